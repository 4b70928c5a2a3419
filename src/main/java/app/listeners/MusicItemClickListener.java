/*
 * Handles taps on the music activity's list in one of two ways, chosen by the activity's mode
 * field: either the tapped item is downloaded or the list is played.
 */
package app.listeners;

import android.os.RemoteException;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.free.mp3.activity.MusicActivity;

public final class MusicItemClickListener implements OnItemClickListener {
    public final MusicActivity activity;

    public MusicItemClickListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // In mode 4 the item goes to the download service and the method returns whether or not
        // the call throws, so that mode never starts playback.
        if (activity.mode == 4) {
            try {
                activity.downloadService.startDownload(activity.musicListAdapter.getItem(position));
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
                return;
            }
        }
        // In every other mode, the adapter's full list and the position go to the music service,
        // and a RemoteException is only printed.
        try {
            activity.musicService.play(activity.musicListAdapter.getData(), position);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
