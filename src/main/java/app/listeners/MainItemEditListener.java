/*
 * Handles a tap on a child view inside a main-screen song row. It reuses the activity's one
 * EditPopup, or creates it on first use, points the popup's listener at a MainRemoveSongCallback
 * for the tapped position, then opens that song's options.
 */
package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.free.mp3.activity.MainActivity;
import com.free.mp3.activity.popup.EditPopup;

public final class MainItemEditListener implements OnItemChildClickListener {
    public final MainActivity activity;

    public MainItemEditListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The popup lives on the activity, so later taps share it and only swap its listener.
        if (activity.editPopup == null) {
            activity.editPopup = new EditPopup(activity);
        }
        // The listener is set before showing, so the options act on this row's position.
        activity.editPopup.listener = new MainRemoveSongCallback(activity, position);
        activity.editPopup.showMusicOptions(activity.musicListAdapter.getItem(position), 1, null);
    }

}
