package app.listeners;

import android.view.View;

import com.free.mp3.activity.SettingActivity;

public final class SettingActionClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingActionClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.shareApp();
    }
}
