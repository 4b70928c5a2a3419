/*
 * Click handler that opens MusicActivity from the main screen, passing nothing but the INTENT_KEY
 * extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.free.mp3.activity.MainActivity;
import com.free.mp3.activity.MusicActivity;

/**
 * Opens MusicActivity with INTENT_KEY 1. Only this value sets it apart from the other
 * MusicActivity launchers here.
 */
public final class MainOpenDownloadedListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainOpenDownloadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The activity itself is the Context, so the new screen starts on top of the main screen's
        // task.
        activity.startActivity(new Intent(activity, MusicActivity.class).putExtra("INTENT_KEY", 1));
    }
}
