/*
 * Forwards every click on the view it is attached to straight to SettingActivity.shareApp. It
 * holds no state beyond the activity.
 */
package app.listeners;

import android.view.View;

import com.free.mp3.activity.SettingActivity;

public final class SettingShareClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingShareClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.shareApp();
    }
}
