/*
 * Emits the songs that belong to one song list, looked up through the presenter's model by the
 * list's _id, and then completes.
 */
package app.music.playlist;

import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.SongListEntity;

import java.util.List;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * 本地歌单音乐
 */

public final class SongListMusicOnSubscribe implements ObservableOnSubscribe<List<MusicEntity>> {

    public final SongListPresenter presenter;

    /**
     * Its _id selects the songs; it must be non-null when the observable is subscribed.
     */
    public final SongListEntity songList;

    @Override
    public final void subscribe(ObservableEmitter<List<MusicEntity>> emitter) {
        // The model is read at subscription time, not when this object is constructed.
        List<MusicEntity> songsInList = presenter.model.getSongsInList(songList.get_id());
        emitter.onNext(songsInList);
        emitter.onComplete();
    }

    public SongListMusicOnSubscribe(SongListPresenter presenter, SongListEntity songList) {
        this.presenter = presenter;
        this.songList = songList;
    }
}
