package app.listeners;

import android.content.Intent;
import android.view.View;

import com.free.mp3.activity.MainActivity;
import com.free.mp3.activity.SonglistActivity;

import java.util.Objects;

/**
 * Opens the song list screen with no extras. MainOpenSonglistTabListener does the same from
 * another view.
 */
public final class MainOpenSonglistListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainOpenSonglistListener(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity activity2 = this.activity;
        Objects.requireNonNull(activity2);
        activity2.startActivity(new Intent(activity2, SonglistActivity.class));
    }
}
