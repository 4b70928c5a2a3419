/*
 * Source that deletes one downloaded song through the presenter's MusicRepository. It reports
 * whether the song was stored, emitting false for a song with no row.
 */
package app.music.playlist;

import com.free.mp3.entity.greendao.MusicEntity;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class DeleteDownloadedMusicOnSubscribe implements ObservableOnSubscribe<Boolean> {

    /**
     * The presenter supplies model, the repository, and music is matched there by its Id.
     */
    public final MusicDeletePresenter presenter;

    public final MusicEntity music;

    /**
     * Emits whatever deleteDownloadedSong returns for the song, then completes. That call runs
     * again on every subscription.
     */
    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        emitter.onNext(presenter.model.deleteDownloadedSong(music));
        emitter.onComplete();
    }

    public DeleteDownloadedMusicOnSubscribe(MusicDeletePresenter presenter, MusicEntity music) {
        this.presenter = presenter;
        this.music = music;
    }
}
