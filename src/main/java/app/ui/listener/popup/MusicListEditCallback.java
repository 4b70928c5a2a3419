package app.ui.listener.popup;

import com.free.mp3.activity.popup.EditPopup;
import com.free.mp3.activity.popup.MusicListPopup;

public final class MusicListEditCallback implements EditPopup.EditListener {
    public final int position;
    public final MusicListPopup popup;

    public MusicListEditCallback(MusicListPopup musicListPopup, int i) {
        this.popup = musicListPopup;
        this.position = i;
    }

    @Override
    public final void onFinish() {
        MusicListPopup musicListPopup = this.popup;
        int i = this.position;
        // The position is fixed when the edit starts, so the list must not shrink or reorder
        // before onFinish.
        musicListPopup.adapter.removeAt(i);
    }
}
