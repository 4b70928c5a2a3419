package app.listeners;

import android.os.RemoteException;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.free.mp3.activity.SousuoActivity;
import com.free.mp3.activity.popup.PlayPopup;

import java.util.Objects;

import app.ads.AdUtils;

public final class SousuoItemClickListener implements OnItemClickListener {
    public final SousuoActivity activity;

    public SousuoItemClickListener(SousuoActivity activity2) {
        this.activity = activity2;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        SousuoActivity activity2 = this.activity;
        Objects.requireNonNull(activity2);
        // The remote flag "play_dialog" decides between asking the user through the play popup and
        // queueing the song at once.
        if (AdUtils.getRemoteBoolean("play_dialog")) {
            if (activity2.playPopup == null) {
                // The popup is created once and then reused. Its listener is replaced on each tap
                // so that the callback holds this row's position.
                activity2.playPopup = new PlayPopup(activity2);
            }
            PlayPopup playPopup = activity2.playPopup;
            playPopup.listener = new SousuoPlayChoiceCallback(activity2, i);
            playPopup.showPopupWindow();
            return;
        }
        try {
            activity2.musicService.addToQueue(activity2.musicListAdapter.getItem(i));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
