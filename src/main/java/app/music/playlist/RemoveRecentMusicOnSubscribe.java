/*
 * Builds a SongListEntity that carries nothing but the recent list's id and hands it, with the
 * song, to removeSongFromList. That method reads only the list's _id.
 */
package app.music.playlist;

import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.SongListEntity;

import app.constant.MusicConstants;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Emits true after calling removeSongFromList for the list whose id is MusicConstants.RECENT_LIST_ID. It
 * never emits false, whatever the removal did.
 */
public final class RemoveRecentMusicOnSubscribe implements ObservableOnSubscribe<Boolean> {

    /**
     * The presenter gives model, the MusicRepository, and music must carry its _id for the join
     * rows to match.
     */
    public final MusicDeletePresenter presenter;

    public final MusicEntity music;

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        // Only the id is set on this new entity before it is passed to removeSongFromList.
        SongListEntity recentList = new SongListEntity();
        recentList.set_id(MusicConstants.RECENT_LIST_ID);
        // Every link between that list and the song's _id is removed, even if there are several. A
        // song not in the list changes nothing.
        presenter.model.removeSongFromList(recentList, music);
        emitter.onNext(true);
        emitter.onComplete();
    }

    public RemoveRecentMusicOnSubscribe(MusicDeletePresenter presenter, MusicEntity music) {
        this.presenter = presenter;
        this.music = music;
    }
}
