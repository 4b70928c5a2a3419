package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.free.mp3.activity.SousuoActivity;
import com.free.mp3.activity.popup.EditPopup;

/**
 * Opens the edit popup for a search result with action 0 and no list. The no-op callback is set so
 * that finishing leaves the result row in place.
 */
public final class SousuoEditClickListener implements OnItemChildClickListener {
    public final SousuoActivity activity;

    public SousuoEditClickListener(SousuoActivity activity2) {
        this.activity = activity2;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemChildClickListener
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        SousuoActivity activity2 = this.activity;
        if (activity2.editPopup == null) {
            activity2.editPopup = new EditPopup(activity2);
        }
        EditPopup editPopup = activity2.editPopup;
        editPopup.listener = SousuoEditPopupCallback.INSTANCE;
        editPopup.showMusicOptions(activity2.musicListAdapter.getItem(i), 0, null);
    }
}
