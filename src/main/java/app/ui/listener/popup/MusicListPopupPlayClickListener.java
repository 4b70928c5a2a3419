package app.ui.listener.popup;

import android.os.RemoteException;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.free.mp3.activity.popup.MusicListPopup;
import com.free.mp3.base.BaseActivity;

import java.util.Objects;

public final class MusicListPopupPlayClickListener implements OnItemClickListener {
    public final MusicListPopup popup;

    public MusicListPopupPlayClickListener(MusicListPopup musicListPopup) {
        this.popup = musicListPopup;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        MusicListPopup musicListPopup = this.popup;
        Objects.requireNonNull(musicListPopup);
        // context is cast to BaseActivity, so this popup must be shown from one. The whole list
        // goes to the service together with the tapped index.
        try {
            ((BaseActivity) musicListPopup.context).musicService.play(musicListPopup.adapter.getData(), i);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
