package app.listeners;

import android.content.Intent;
import android.view.View;

import com.free.mp3.activity.MainActivity;
import com.free.mp3.activity.SettingActivity;

import java.util.Objects;

/**
 * Opens the settings screen. It holds only the activity and adds no extras to the intent.
 */
public final class MainOpenSettingsListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainOpenSettingsListener(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity activity2 = this.activity;
        Objects.requireNonNull(activity2);
        activity2.startActivity(new Intent(activity2, SettingActivity.class));
    }
}
