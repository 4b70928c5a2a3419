/*
 * Removes a song row from the songlist details adapter once the edit popup reports that it has
 * finished.
 */
package app.listeners;

import com.free.mp3.activity.SonglistDetailsActivity;
import com.free.mp3.activity.popup.EditPopup.EditListener;

public final class SonglistDetailsRemoveCallback implements EditListener {
    public final SonglistDetailsActivity activity;
    public final int position;

    /**
     * The position is the row index taken when the popup was opened, and onFinish uses it
     * unchanged.
     */
    public SonglistDetailsRemoveCallback(SonglistDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override // com.free.mp3.activity.popup.EditPopup.EditListener
    public final void onFinish() {
        activity.musicAdapter.removeAt(position);
    }
}
