/*
 * Loads the songs of one song list from the presenter's repository, keyed by the list's row _id,
 * and emits them once as a single List.
 */
package app.music.playlist;

import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.SongListEntity;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.List;

public final class LoadSongListMusicAction implements ObservableOnSubscribe {
    public final SongListSongsPresenter presenter;
    public final SongListEntity songList;

    public LoadSongListMusicAction(SongListSongsPresenter presenter, SongListEntity songList) {
        this.presenter = presenter;
        this.songList = songList;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // The lookup uses get_id, the list's database key, so it finds songs only for a list that
        // has been saved.
        List<MusicEntity> result = presenter.model.getSongsInList(songList.get_id());
        emitter.onNext(result);
        emitter.onComplete();
    }
}
