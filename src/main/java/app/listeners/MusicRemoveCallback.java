package app.listeners;

import com.free.mp3.activity.MusicActivity;
import com.free.mp3.activity.popup.EditPopup.EditListener;

/**
 * Called when the edit popup finishes. It removes the row at the position captured when the popup
 * was opened.
 */
public final class MusicRemoveCallback implements EditListener {
    public final MusicActivity activity;
    public final int position;

    public MusicRemoveCallback(MusicActivity activity2, int i) {
        this.activity = activity2;
        this.position = i;
    }

    @Override // com.free.mp3.activity.popup.EditPopup.EditListener
    public final void onFinish() {
        MusicActivity activity2 = this.activity;
        int i = this.position;
        activity2.musicListAdapter.removeAt(i);
    }
}
