/*
 * Loads the songs of one song list for a SongListSongsView. Its single method builds the load
 * action and runs it through the shared scheduler transformer and the view's lifecycle binding.
 * Each emitted list is then handed to showSongs.
 */
package app.music.playlist;

import com.free.mp3.entity.BaseObserver;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.SongListEntity;

import java.util.List;

import app.callback.mvp.WeakViewPresenter;
import app.common.SchedulerTransformer;
import app.music.data.MusicRepository;
import app.view.SongListSongsView;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

/**
 * sonlist的presenter
 */

public class SongListSongsPresenter extends WeakViewPresenter<SongListSongsView> {
    public SongListSongsPresenter(MusicRepository musicRepository) {
        super(musicRepository);
    }

    /**
     * Loads the given list's songs through LoadSongListMusicAction and passes them to
     * showSongs. True is the observer's second argument, the one SongListMusicObserver names
     * showLoading.
     */
    public void loadSongs(SongListEntity localMusicEntity) {
        // A view must be set before this call: view.bindToLifecycle() runs before subscribing, so
        // a null view throws NullPointerException.
        new ObservableCreate<>(new LoadSongListMusicAction(this, localMusicEntity)).compose(SchedulerTransformer.INSTANCE).compose(view.bindToLifecycle()).subscribe(new BaseObserver<List<MusicEntity>>(view, true) {
            @Override
            public void onNext(List<MusicEntity> songs) {
                super.onNext(songs);
                SongListSongsPresenter.this.view.showSongs(songs);
            }
        });
    }
}
