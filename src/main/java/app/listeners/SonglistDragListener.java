/*
 * Saves the order of song lists once a drag ends in SonglistActivity. The start and moving
 * callbacks are empty, so one save runs per drag. The whole adapter list goes to SongListSaver
 * inside an Rx create, then through the scheduler transformer and the view's lifecycle binding.
 * RecentMusicObserver receives the result.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.free.mp3.activity.SonglistActivity;
import com.free.mp3.entity.greendao.SongListEntity;

import app.common.SchedulerTransformer;
import app.music.playlist.RecentMusicObserver;
import app.music.playlist.RecentMusicPresenter;
import app.music.playlist.SongListSaver;

import java.util.List;

public class SonglistDragListener implements OnItemDragListener {
    public final SonglistActivity activity;

    public SonglistDragListener(SonglistActivity songlistActivity) {
        this.activity = songlistActivity;
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        RecentMusicPresenter recentMusicPresenter = this.activity.presenter;
        // The adapter's list as it stands at the end of the drag is passed by reference; no copy
        // is made here.
        List<SongListEntity> data = this.activity.songlistAdapter.getData();
        io.reactivex.rxjava3.core.Observable observable = new io.reactivex.rxjava3.internal.operators.observable.ObservableCreate<>(new SongListSaver(recentMusicPresenter, data));
        observable.compose(SchedulerTransformer.INSTANCE)
                .compose(recentMusicPresenter.view.bindToLifecycle())
                .subscribe(new RecentMusicObserver(recentMusicPresenter, recentMusicPresenter.view));

    }
}
