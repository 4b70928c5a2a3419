/*
 * Opens the songlist screen when the bound view in the main activity is clicked, using the main
 * activity as the context of an explicit intent that carries no extras.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.free.mp3.activity.MainActivity;
import com.free.mp3.activity.SonglistActivity;

public final class MainOpenSonglistListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainOpenSonglistListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, SonglistActivity.class));
    }
}
