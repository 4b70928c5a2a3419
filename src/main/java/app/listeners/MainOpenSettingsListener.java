/*
 * Opens the settings screen when the bound view in the main activity is clicked, using the main
 * activity as the context of an explicit intent that carries no extras.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.free.mp3.activity.MainActivity;
import com.free.mp3.activity.SettingActivity;

public final class MainOpenSettingsListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainOpenSettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }
}
