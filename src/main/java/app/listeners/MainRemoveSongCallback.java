package app.listeners;

import com.free.mp3.activity.MainActivity;
import com.free.mp3.activity.popup.EditPopup.EditListener;

/**
 * Called by the edit popup when an action finishes. It removes the row at the position captured
 * when the popup was opened.
 */
public final class MainRemoveSongCallback implements EditListener {
    public final MainActivity activity;
    public final int position;

    public MainRemoveSongCallback(MainActivity activity2, int i) {
        this.activity = activity2;
        this.position = i;
    }

    @Override // com.free.mp3.activity.popup.EditPopup.EditListener
    public final void onFinish() {
        MainActivity activity2 = this.activity;
        int i = this.position;
        activity2.musicListAdapter.removeAt(i);
    }
}
