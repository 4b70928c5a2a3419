/*
 * Starts playback from the tapped row of the music list popup by handing the whole list and the
 * position to the music service.
 */
package app.ui.listener.popup;

import android.os.RemoteException;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.free.mp3.activity.popup.MusicListPopup;
import com.free.mp3.base.BaseActivity;

public final class MusicListPopupPlayClickListener implements OnItemClickListener {
    public final MusicListPopup popup;

    public MusicListPopupPlayClickListener(MusicListPopup musicListPopup) {
        this.popup = musicListPopup;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The popup's context must be a BaseActivity, or the cast fails. A RemoteException from
        // the service is printed and not rethrown.
        try {
            ((BaseActivity) popup.context).musicService.play(popup.adapter.getData(), position);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
