/*
 * Plays the tapped row of the songlist details list by handing the adapter's whole data list and
 * the position to the activity's music service.
 */
package app.listeners;

import android.os.RemoteException;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.free.mp3.activity.SonglistDetailsActivity;

public final class SonglistDetailsPlayListener implements OnItemClickListener {
    public final SonglistDetailsActivity activity;

    public SonglistDetailsPlayListener(SonglistDetailsActivity activity) {
        this.activity = activity;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        try {
            activity.musicService.play(activity.musicAdapter.getData(), position);
        } catch (RemoteException e) {
            // A RemoteException from the service is only printed; the listener neither retries nor
            // reports it to the user.
            e.printStackTrace();
        }
    }
}
