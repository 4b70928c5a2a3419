/*
 * Drives the local library screen. startLoader feeds device songs through MusicLoaderCallbacks
 * into LocalMusicCallback, which fills the cache and shows the list. loadSongLists fetches saved
 * song lists through LoadSongListsOnSubscribe and shows them on the LibraryView.
 */
package app.music.playlist;

import android.app.Activity;

import com.free.mp3.entity.BaseObserver;
import com.free.mp3.entity.greendao.SongListEntity;

import java.util.List;

import app.callback.mvp.WeakViewPresenter;
import app.common.SchedulerTransformer;
import app.music.MusicLoaderCallbacks;
import app.music.data.MusicRepository;
import app.view.LibraryView;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

/**
 * 本地音乐的presenter
 */

public class LocalMusicPresenter extends WeakViewPresenter<LibraryView> {
    public LocalMusicPresenter(MusicRepository musicRepository) {
        super(musicRepository);
    }

    public void startLoader(Activity activity) {
        // initLoader with id 1 reuses an existing loader of that id in this activity instead of
        // starting a new one.
        activity.getLoaderManager().initLoader(1, null,
                new MusicLoaderCallbacks(activity, new LocalMusicCallback(this)));
    }

    /**
     * 获取所有本地歌单
     */
    public void loadSongLists() {
        // Uses the same subscribe object as RecentMusicPresenter; only the view that receives
        // showSongLists differs.
        new ObservableCreate<>(new LoadSongListsOnSubscribe(this)).compose(SchedulerTransformer.INSTANCE).compose(view.bindToLifecycle()).subscribe(new BaseObserver<List<SongListEntity>>(view) {
            @Override
            public void onNext(List<SongListEntity> songLists) {
                super.onNext(songLists);
                LocalMusicPresenter.this.view.showSongLists(songLists);
            }
        });
    }
}
