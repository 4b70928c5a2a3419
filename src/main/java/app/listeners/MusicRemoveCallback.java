/*
 * Removes a row from the music activity's list adapter once the edit popup reports that it has
 * finished.
 */
package app.listeners;

import com.free.mp3.activity.MusicActivity;
import com.free.mp3.activity.popup.EditPopup.EditListener;

public final class MusicRemoveCallback implements EditListener {
    public final MusicActivity activity;
    public final int position;

    /**
     * The position is the row index taken when the popup was opened, and onFinish uses it
     * unchanged.
     */
    public MusicRemoveCallback(MusicActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override // com.free.mp3.activity.popup.EditPopup.EditListener
    public final void onFinish() {
        activity.musicListAdapter.removeAt(position);
    }
}
