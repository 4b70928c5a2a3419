/*
 * Opens the edit popup for a song row in the songlist details screen and wires it to remove that
 * row when the popup finishes.
 */
package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.free.mp3.activity.SonglistDetailsActivity;
import com.free.mp3.activity.popup.EditPopup;

public final class SonglistDetailsEditListener implements OnItemChildClickListener {
    public final SonglistDetailsActivity activity;

    public SonglistDetailsEditListener(SonglistDetailsActivity activity) {
        this.activity = activity;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemChildClickListener
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The popup is created lazily and cached on the activity, so later taps reuse the same
        // instance.
        if (activity.editPopup == null) {
            activity.editPopup = new EditPopup(activity);
        }
        EditPopup editPopup = activity.editPopup;
        // The listener is replaced on every tap so that onFinish removes the row just tapped; 3
        // and the activity's songList go to showMusicOptions as given.
        editPopup.listener = new SonglistDetailsRemoveCallback(activity, position);
        editPopup.showMusicOptions(activity.musicAdapter.getItem(position), 3, activity.songList);
    }
}
