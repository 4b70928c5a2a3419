/*
 * Opens the app store page for this app's own package name. It passes the application context, not
 * the activity, to IntentLauncher.openAppStore.
 */
package app.listeners;

import android.view.View;

import com.free.mp3.activity.SettingActivity;

import app.common.IntentLauncher;

public final class RateAppClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public RateAppClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        IntentLauncher.openAppStore(this.activity.getApplicationContext(), this.activity.getPackageName());
    }
}
