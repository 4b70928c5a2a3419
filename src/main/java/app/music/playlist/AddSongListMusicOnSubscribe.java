package app.music.playlist;

import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.SongListEntity;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Calls removeSongFromList for the given list and song as passed, then always emits true and
 * completes.
 */
public final class AddSongListMusicOnSubscribe implements ObservableOnSubscribe<Boolean> {

    public final MusicDeletePresenter presenter;

    public final SongListEntity songList;

    public final MusicEntity music;

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        MusicDeletePresenter presenter = this.presenter;
        SongListEntity bean = this.songList;
        MusicEntity music = this.music;
        presenter.model.removeSongFromList(bean, music);
        emitter.onNext(true);
        emitter.onComplete();
    }

    public AddSongListMusicOnSubscribe(MusicDeletePresenter presenter, SongListEntity bean,
                                       MusicEntity music) {
        this.presenter = presenter;
        this.songList = bean;
        this.music = music;
    }
}
