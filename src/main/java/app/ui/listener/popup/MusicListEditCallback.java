/*
 * When the edit popup finishes, removes the row at the saved position from the music list popup.
 * The position is fixed when this object is made, so it must still point at that row.
 */
package app.ui.listener.popup;

import com.free.mp3.activity.popup.EditPopup;
import com.free.mp3.activity.popup.MusicListPopup;

public final class MusicListEditCallback implements EditPopup.EditListener {
    public final int position;
    public final MusicListPopup popup;

    public MusicListEditCallback(MusicListPopup popup, int position) {
        this.popup = popup;
        this.position = position;
    }

    @Override
    public final void onFinish() {
        popup.adapter.removeAt(position);
    }
}
