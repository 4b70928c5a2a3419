/*
 * Starts MusicActivity from the main screen with the integer 3 under the INTENT_KEY extra. The
 * receiving activity must read that same key string for the value to have any effect.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.free.mp3.activity.MainActivity;
import com.free.mp3.activity.MusicActivity;

public final class OpenMusicClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenMusicClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity,
                MusicActivity.class).putExtra("INTENT_KEY", 3));
    }
}
