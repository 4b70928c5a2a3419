/*
 * Forwards seek bar moves in the player to the music service's seekTo, so dragging the bar changes
 * the playback position.
 */
package app.listeners;

import com.free.mp3.activity.PlayActivity;
import com.free.mp3.activity.view.SeekBar;

public final class PlayActivitySeekBarListener implements SeekBar.ProgressListener {
    public final PlayActivity activity;

    public PlayActivitySeekBarListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override // com.free.mp3.activity.view.SeekBar.ProgressListener
    public final void onProgressChanged(SeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
        // Progress set from code is ignored, so only the user's drags cause a seek.
        if (fromUser) {
            try {
                activity.musicService.seekTo(progress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
