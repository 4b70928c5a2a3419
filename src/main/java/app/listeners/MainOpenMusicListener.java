package app.listeners;

import android.content.Intent;
import android.view.View;

import com.free.mp3.activity.MainActivity;
import com.free.mp3.activity.MusicActivity;

import java.util.Objects;

/**
 * Opens MusicActivity with INTENT_KEY 2. The other MusicActivity launchers here differ only in
 * this value.
 */
public final class MainOpenMusicListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainOpenMusicListener(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity activity2 = this.activity;
        Objects.requireNonNull(activity2);
        activity2.startActivity(new Intent(activity2, MusicActivity.class).putExtra("INTENT_KEY", 2));
    }
}
