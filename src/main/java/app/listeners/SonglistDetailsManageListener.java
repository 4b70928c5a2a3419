/*
 * Opens the music manager screen for the current songlist, passing INTENT_KEY 0 and the songList
 * as INTENT_KEY2.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.free.mp3.activity.MusicManagerActivity;
import com.free.mp3.activity.SonglistDetailsActivity;

public final class SonglistDetailsManageListener implements View.OnClickListener {
    public final SonglistDetailsActivity activity;

    public SonglistDetailsManageListener(SonglistDetailsActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // When the song adapter holds no data the click does nothing, so the manager screen is
        // never opened for an empty list.
        if (activity.musicAdapter.getData().size() != 0) {
            activity.startActivity(new Intent(activity, MusicManagerActivity.class).putExtra("INTENT_KEY", 0).putExtra("INTENT_KEY2", activity.songList));
        }
    }
}
