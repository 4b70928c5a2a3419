/*
 * Reads through the presenter's repository, so the recent songs come in getSongsInList order,
 * latest link first among equal sorts. Each subscription queries again.
 */
package app.music.playlist;

import com.free.mp3.entity.greendao.MusicEntity;

import java.util.List;

import app.constant.MusicConstants;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Emits the songs of the list whose id is MusicConstants.RECENT_LIST_ID. RemoveRecentMusicOnSubscribe removes
 * songs from that same id.
 */
public final class RecentMusicOnSubscribe implements ObservableOnSubscribe<List<MusicEntity>> {

    public final MusicListPresenter presenter;

    @Override
    public final void subscribe(ObservableEmitter<List<MusicEntity>> emitter) {
        List<MusicEntity> songsInList = presenter.model.getSongsInList(MusicConstants.RECENT_LIST_ID);
        // When no song is linked, an empty list is emitted rather than an error.
        emitter.onNext(songsInList);
        emitter.onComplete();
    }

    public RecentMusicOnSubscribe(MusicListPresenter presenter) {
        this.presenter = presenter;
    }
}
