/*
 * Opens the songlist screen from the main activity on click; its code matches
 * MainOpenSonglistListener exactly, with an explicit intent that carries no extras.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.free.mp3.activity.MainActivity;
import com.free.mp3.activity.SonglistActivity;

public final class MainOpenSonglistTabListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainOpenSonglistTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, SonglistActivity.class));
    }
}
