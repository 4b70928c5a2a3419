/*
 * Closes the music list popup when the view it is set on is clicked.
 */
package app.ui.listener.popup;

import android.view.View;

import com.free.mp3.activity.popup.MusicListPopup;

public final class MusicListPopupDismissClickListener implements View.OnClickListener {
    public final MusicListPopup popup;

    public MusicListPopupDismissClickListener(MusicListPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        this.popup.dismiss();
    }
}
