/*
 * Opens MusicManagerActivity with INTENT_KEY 0 from the music list popup, but only when the
 * popup's list holds at least one song. With an empty list, the click does nothing.
 */
package app.ui.listener.popup;

import android.content.Intent;
import android.view.View;

import com.free.mp3.activity.MusicManagerActivity;
import com.free.mp3.activity.popup.MusicListPopup;

public final class MusicListPopupManageClickListener implements View.OnClickListener {
    public final MusicListPopup popup;

    public MusicListPopupManageClickListener(MusicListPopup musicListPopup) {
        this.popup = musicListPopup;
    }

    @Override
    public final void onClick(View view) {
        if (popup.adapter.getData().size() != 0) {
            popup.context.startActivity(new Intent(popup.context, MusicManagerActivity.class).putExtra("INTENT_KEY", 0));
        }
    }
}
