/*
 * Saves a song list's new track order once a drag ends in SonglistDetailsActivity. The start and
 * moving callbacks do nothing, so the order is written once per drag rather than once per step.
 * The end handler wraps SortSongListAction in an Rx create; the action gets the presenter, the
 * list entity and the adapter's current items. The chain runs through the scheduler transformer
 * and the view's lifecycle binding, and SongListSongsObserver receives the result.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.free.mp3.activity.SonglistDetailsActivity;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.SongListEntity;

import app.common.SchedulerTransformer;
import app.music.playlist.SortSongListAction;
import app.music.playlist.SongListSongsObserver;
import app.music.playlist.SongListSongsPresenter;

import java.util.List;

public class SonglistDetailsDragListener implements OnItemDragListener {
    public final SonglistDetailsActivity activity;

    public SonglistDetailsDragListener(SonglistDetailsActivity songlistDetailsActivity) {
        this.activity = songlistDetailsActivity;
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        SongListSongsPresenter songListSongsPresenter = this.activity.presenter;
        // The adapter's own list is handed over as it stands when the drag ends; no copy is made
        // here.
        List<MusicEntity> data = this.activity.musicAdapter.getData();
        SongListEntity songListEntity = this.activity.songList;
        // The sort action does nothing until the subscribe call below.
        io.reactivex.rxjava3.core.Observable observable = new io.reactivex.rxjava3.internal.operators.observable.ObservableCreate<>(new SortSongListAction(songListSongsPresenter, songListEntity, data));
        observable.compose(SchedulerTransformer.INSTANCE)
                .compose(songListSongsPresenter.view.bindToLifecycle())
                .subscribe(new SongListSongsObserver(songListSongsPresenter, songListSongsPresenter.view));

    }
}
