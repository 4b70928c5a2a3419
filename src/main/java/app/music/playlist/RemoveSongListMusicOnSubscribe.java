/*
 * Source for removing one song from any song list. The repository deletes the join rows, and the
 * song's own row stays.
 */
package app.music.playlist;

import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.SongListEntity;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Calls removeSongFromList for the given list and song as passed, then always emits true and
 * completes.
 */
public final class RemoveSongListMusicOnSubscribe implements ObservableOnSubscribe<Boolean> {

    public final MusicDeletePresenter presenter;

    public final SongListEntity songList;

    public final MusicEntity music;

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        // Only songList's _id and music's _id are read, and both are matched together, so the song
        // stays in every other list.
        presenter.model.removeSongFromList(songList, music);
        // The true carries no outcome. An exception thrown in removeSongFromList goes to onError
        // instead, since ObservableCreate catches it.
        emitter.onNext(true);
        emitter.onComplete();
    }

    public RemoveSongListMusicOnSubscribe(MusicDeletePresenter presenter, SongListEntity songList,
                                          MusicEntity music) {
        this.presenter = presenter;
        this.songList = songList;
        this.music = music;
    }
}
