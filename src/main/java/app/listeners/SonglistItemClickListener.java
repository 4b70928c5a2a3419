/*
 * Reacts to taps on song list rows in SonglistActivity. Depending on sourceType, a tap either
 * opens SonglistDetailsActivity for the tapped list or builds an action that adds songs to it. The
 * add action takes either one selected song or a list of them. Both add paths hand the action to
 * an Rx create chain built on the presenter. Each path has its own observer, tied to the
 * presenter's view, that receives the outcome.
 */
package app.listeners;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.free.mp3.activity.SonglistActivity;
import com.free.mp3.activity.SonglistDetailsActivity;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.SongListEntity;

import app.common.SchedulerTransformer;
import app.music.playlist.AddMusicToListAction;
import app.music.playlist.RecentMusicPresenter;
import app.music.playlist.SongListAdder;
import app.music.playlist.HistoryObserver;
import app.music.playlist.HistoryRefreshObserver;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

import java.util.List;
import java.util.Objects;

/**
 * What a row tap does depends on the activity's sourceType: 0 opens the list details, 1 adds one
 * selected song, 2 adds several. Any other value does nothing.
 */
public final class SonglistItemClickListener implements OnItemClickListener {
    public final SonglistActivity activity;

    public SonglistItemClickListener(SonglistActivity activity) {
        this.activity = activity;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        int sourceType = activity.sourceType;
        if (sourceType == 0) {
            // The tapped list is sent under INTENT_KEY as a Parcelable. The cast throws
            // ClassCastException if the adapter item does not implement Parcelable.
            activity.startActivity(new Intent(activity, SonglistDetailsActivity.class).putExtra("INTENT_KEY", (Parcelable) activity.songlistAdapter.getItem(position)));
        } else if (sourceType == 1) {
            RecentMusicPresenter recentMusicPresenter = activity.presenter;
            // Whatever selectedMusic holds when the row is tapped, null included, is passed on
            // without a check.
            MusicEntity musicEntity = activity.selectedMusic;
            SongListEntity item = activity.songlistAdapter.getItem(position);
            // Throws NullPointerException before the action is built if the activity has no
            // presenter.
            Objects.requireNonNull(recentMusicPresenter);
            // The add work runs in the create step, so nothing happens until the subscribe call
            // below.
            Observable observable = new ObservableCreate(new AddMusicToListAction(recentMusicPresenter, item, musicEntity));
            // The scheduler transformer is applied first, then the lifecycle binding of the
            // presenter's view.
            observable.compose(SchedulerTransformer.INSTANCE).compose(recentMusicPresenter.view.bindToLifecycle()).subscribe(new HistoryObserver(recentMusicPresenter, recentMusicPresenter.view));
        } else if (sourceType == 2) {
            RecentMusicPresenter recentMusicPresenter = activity.presenter;
            // The list is passed exactly as the activity holds it, with no copy and no null check
            // here.
            List<MusicEntity> list = activity.selectedMusics;
            SongListEntity item = activity.songlistAdapter.getItem(position);
            Objects.requireNonNull(recentMusicPresenter);
            Observable observable = new ObservableCreate(new SongListAdder(recentMusicPresenter, item, list));
            // Same pipeline as the single-song branch, but with the refresh observer.
            observable.compose(SchedulerTransformer.INSTANCE).compose(recentMusicPresenter.view.bindToLifecycle()).subscribe(new HistoryRefreshObserver(recentMusicPresenter, recentMusicPresenter.view));
        }
    }
}
