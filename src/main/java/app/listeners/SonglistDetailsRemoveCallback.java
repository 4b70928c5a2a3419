package app.listeners;

import com.free.mp3.activity.SonglistDetailsActivity;
import com.free.mp3.activity.popup.EditPopup.EditListener;

/**
 * Runs when the edit popup finishes and removes the song at the row position captured when the
 * popup was opened.
 */
public final class SonglistDetailsRemoveCallback implements EditListener {
    public final SonglistDetailsActivity activity;
    public final int position;

    public SonglistDetailsRemoveCallback(SonglistDetailsActivity activity2, int i) {
        this.activity = activity2;
        this.position = i;
    }

    @Override // com.free.mp3.activity.popup.EditPopup.EditListener
    public final void onFinish() {
        SonglistDetailsActivity activity2 = this.activity;
        int i = this.position;
        activity2.musicAdapter.removeAt(i);
    }
}
