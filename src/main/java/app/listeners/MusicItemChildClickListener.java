/*
 * Handles taps on child views inside MusicActivity's song rows, and the activity's mode picks the
 * response. One mode cancels the song's download and removes the row. The others open the shared
 * EditPopup with an action code chosen per mode and a MusicRemoveCallback tied to the tapped
 * position.
 */
package app.listeners;

import android.os.RemoteException;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.free.mp3.activity.MusicActivity;
import com.free.mp3.activity.popup.EditPopup;

public final class MusicItemChildClickListener implements OnItemChildClickListener {
    public final MusicActivity activity;

    public MusicItemChildClickListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemChildClickListener
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // In mode 4 a child tap cancels the download and drops the row without opening a popup.
        if (activity.mode == 4) {
            try {
                // The flag is cleared before the service call, so it stays false even if
                // cancelDownload throws.
                activity.musicListAdapter.getItem(position).setStartDownload(false);
                activity.downloadService.cancelDownload(activity.musicListAdapter.getItem(position));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // The row is removed whether or not the cancel succeeded.
            activity.musicListAdapter.removeAt(position);
            return;
        }
        // The popup is built once and kept on the activity, and later taps reuse it.
        if (activity.editPopup == null) {
            activity.editPopup = new EditPopup(activity);
        }
        EditPopup editPopup = activity.editPopup;
        // The callback is set before any show call and replaced on every tap, so the popup always
        // reports back for the position tapped most recently.
        editPopup.listener = new MusicRemoveCallback(activity, position);
        // Modes 1, 2 and 3 map to popup actions 2, 4 and 1. Any other mode sets the listener but
        // shows nothing.
        if (activity.mode == 1) {
            editPopup.showMusicOptions(activity.musicListAdapter.getItem(position), 2, null);
        } else if (activity.mode == 2) {
            editPopup.showMusicOptions(activity.musicListAdapter.getItem(position), 4, null);
        } else if (activity.mode == 3) {
            editPopup.showMusicOptions(activity.musicListAdapter.getItem(position), 1, null);
        }
    }
}
