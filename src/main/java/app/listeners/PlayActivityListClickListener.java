/*
 * When the player's top-bar right button is pressed, opens SonglistActivity with INTENT_KEY 1 and
 * the current song under INTENT_KEY2. When no song is current, the press does nothing.
 */
package app.listeners;

import android.content.Intent;

import com.free.mp3.activity.PlayActivity;
import com.free.mp3.activity.SonglistActivity;
import com.free.mp3.activity.view.BaseTopBar;

public final class PlayActivityListClickListener implements BaseTopBar.BarRightClickListener {
    public final PlayActivity activity;

    public PlayActivityListClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override // com.free.mp3.activity.view.BaseTopBar.BarRightClickListener
    public final void onRightClick() {
        if (activity.currentSong != null) {
            activity.startActivity(new Intent(activity, SonglistActivity.class).putExtra("INTENT_KEY", 1).putExtra("INTENT_KEY2", activity.currentSong));
        }
    }
}
