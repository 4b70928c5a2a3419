/*
 * Opens the create-song-list popup from SonglistActivity. The popup is built on the first click
 * and stored on the activity, so later clicks reuse that one instance.
 */
package app.listeners;

import android.view.View;

import com.free.mp3.activity.SonglistActivity;
import com.free.mp3.activity.popup.CreateSonglistPopup;

public final class CreateSonglistClickListener implements View.OnClickListener {
    public final SonglistActivity activity;

    public CreateSonglistClickListener(SonglistActivity songlistActivity) {
        this.activity = songlistActivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.createSonglistPopup == null) {
            activity.createSonglistPopup = new CreateSonglistPopup(activity);
        }
        // The same shared popup is shown with a null argument on every click.
        activity.createSonglistPopup.showSonglist(null);
    }
}
