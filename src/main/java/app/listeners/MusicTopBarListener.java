/*
 * Handles the right-hand button of the music activity's top bar by starting MusicActivity again
 * with INTENT_KEY set to 4, using the current activity as the launch context.
 */
package app.listeners;

import android.content.Intent;

import com.free.mp3.activity.MusicActivity;
import com.free.mp3.activity.view.BaseTopBar.BarRightClickListener;

public final class MusicTopBarListener implements BarRightClickListener {
    public final MusicActivity activity;

    public MusicTopBarListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override // com.free.mp3.activity.view.BaseTopBar.BarRightClickListener
    public final void onRightClick() {
        activity.startActivity(new Intent(activity, MusicActivity.class).putExtra("INTENT_KEY", 4));
    }
}
