/*
 * Opens the search screen's edit popup for the tapped result, creating the popup once on the
 * activity and reusing it afterwards. It installs the shared no-op SousuoEditPopupCallback, so
 * finishing the popup changes nothing in the result list, and calls showMusicOptions with 0 and no
 * songlist.
 */
package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.free.mp3.activity.SousuoActivity;
import com.free.mp3.activity.popup.EditPopup;

public final class SousuoEditClickListener implements OnItemChildClickListener {
    public final SousuoActivity activity;

    public SousuoEditClickListener(SousuoActivity activity) {
        this.activity = activity;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemChildClickListener
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (activity.editPopup == null) {
            activity.editPopup = new EditPopup(activity);
        }
        EditPopup editPopup = activity.editPopup;
        editPopup.listener = SousuoEditPopupCallback.INSTANCE;
        editPopup.showMusicOptions(activity.musicListAdapter.getItem(position), 0, null);
    }
}
