/*
 * Opens the edit popup for a song in the music list popup when its R.id.ix child view is clicked.
 * It sets a callback that removes the row once editing finishes.
 */
package app.ui.listener.popup;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.free.mp3.activity.popup.EditPopup;
import com.free.mp3.activity.popup.MusicListPopup;
import com.mp3.download.music.downloader.download.mp3.free.R;

public final class MusicListPopupEditClickListener implements OnItemChildClickListener {
    public final MusicListPopup popup;

    public MusicListPopupEditClickListener(MusicListPopup musicListPopup) {
        this.popup = musicListPopup;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (view.getId() == R.id.ix) {
            // The EditPopup is made once and then reused. Each click swaps in a new listener for
            // the clicked position.
            if (popup.editPopup == null) {
                popup.editPopup = new EditPopup(popup.context);
            }
            EditPopup editPopup = popup.editPopup;
            editPopup.listener = new MusicListEditCallback(popup, position);
            editPopup.showMusicOptions(popup.adapter.getItem(position), 6, null);
        }
    }
}
