/*
 * Handles taps on search results according to the remote flag play_dialog. When the flag is true,
 * a cached PlayPopup lets the user choose the action; otherwise the tapped item goes straight into
 * the music service's queue.
 */
package app.listeners;

import android.os.RemoteException;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.free.mp3.activity.SousuoActivity;
import com.free.mp3.activity.popup.PlayPopup;

import app.ads.AdUtils;

public final class SousuoItemClickListener implements OnItemClickListener {
    public final SousuoActivity activity;

    public SousuoItemClickListener(SousuoActivity activity) {
        this.activity = activity;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (AdUtils.getRemoteBoolean("play_dialog")) {
            if (activity.playPopup == null) {
                activity.playPopup = new PlayPopup(activity);
            }
            PlayPopup playPopup = activity.playPopup;
            // A new callback capturing this row's position is installed on every tap, so the
            // popup's choice applies to the row just tapped.
            playPopup.listener = new SousuoPlayChoiceCallback(activity, position);
            playPopup.showPopupWindow();
            return;
        }
        try {
            activity.musicService.addToQueue(activity.musicListAdapter.getItem(position));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
