/*
 * Adds the songs one at a time, in list order, waiting for each before starting the next, all on
 * the thread that subscribe runs on.
 */
package app.music.playlist;

import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.SongListEntity;

import java.util.List;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

/**
 * Adds several songs to a song list, each through AddMusicToListAction (which saves the list and
 * posts MusicRefreshEvent for each), then answers true once.
 */
public final class SongListAdder implements ObservableOnSubscribe<Boolean> {
    public final RecentMusicPresenter presenter;
    public final SongListEntity songList;
    public final List<MusicEntity> musics;

    public SongListAdder(RecentMusicPresenter presenter, SongListEntity songList, List<MusicEntity> musics) {
        this.presenter = presenter;
        this.songList = songList;
        this.musics = musics;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        for (MusicEntity music : musics) {
            // blockingFirst subscribes and waits for the action's first value. If an action fails,
            // its exception is rethrown here, which stops the loop and ends this source with
            // onError, so the songs after it are not added.
            new ObservableCreate(new AddMusicToListAction(presenter, songList, music)).blockingFirst();
        }
        // An empty list of songs still answers true.
        emitter.onNext(true);
        emitter.onComplete();
    }
}
