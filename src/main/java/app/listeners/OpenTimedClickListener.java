/*
 * Starts TimedActivity from the settings screen when the bound view is clicked. It passes no
 * extras and uses the activity itself as the launching context.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.free.mp3.activity.SettingActivity;
import com.free.mp3.activity.TimedActivity;

public final class OpenTimedClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public OpenTimedClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, TimedActivity.class));
    }
}
