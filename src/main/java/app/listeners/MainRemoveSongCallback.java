/*
 * Removes a song row from the main activity's list adapter once the edit popup reports that it has
 * finished.
 */
package app.listeners;

import com.free.mp3.activity.MainActivity;
import com.free.mp3.activity.popup.EditPopup.EditListener;

public final class MainRemoveSongCallback implements EditListener {
    public final MainActivity activity;
    public final int position;

    /**
     * The position is the row index taken when the popup was opened, and onFinish uses it
     * unchanged.
     */
    public MainRemoveSongCallback(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override // com.free.mp3.activity.popup.EditPopup.EditListener
    public final void onFinish() {
        activity.musicListAdapter.removeAt(position);
    }
}
