package app.listeners;

import com.free.mp3.activity.PlayActivity;
import com.free.mp3.activity.view.SeekBar;
import com.free.mp3.base.BaseActivity;

import java.util.Objects;

public final class PlayActivitySeekBarListener implements SeekBar.ProgressListener {
    public final PlayActivity activity;

    public PlayActivitySeekBarListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override // com.free.mp3.activity.view.SeekBar.ProgressListener
    public final void onProgressChanged(SeekBar seekBar, int i, float f, boolean z) {
        BaseActivity baseActivity = this.activity;
        Objects.requireNonNull(baseActivity);
        // Seeks only when the boolean flag is set; otherwise the progress change is ignored.
        // Errors from the service call are printed, not rethrown.
        if (z) {
            try {
                baseActivity.musicService.seekTo(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
