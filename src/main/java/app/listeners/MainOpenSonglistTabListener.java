package app.listeners;

import android.content.Intent;
import android.view.View;

import com.free.mp3.activity.MainActivity;
import com.free.mp3.activity.SonglistActivity;

import java.util.Objects;

/**
 * Does the same as MainOpenSonglistListener: opens the song list screen without extras.
 */
public final class MainOpenSonglistTabListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainOpenSonglistTabListener(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity activity2 = this.activity;
        Objects.requireNonNull(activity2);
        activity2.startActivity(new Intent(activity2, SonglistActivity.class));
    }
}
