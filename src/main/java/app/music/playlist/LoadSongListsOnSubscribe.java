/*
 * Emits the model's local song lists once and then completes. The presenter field accepts any
 * WeakViewPresenter, so LocalMusicPresenter and RecentMusicPresenter can share it.
 */
package app.music.playlist;

import com.free.mp3.entity.greendao.SongListEntity;

import java.util.List;

import app.callback.mvp.WeakViewPresenter;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class LoadSongListsOnSubscribe implements ObservableOnSubscribe<List<SongListEntity>> {
    public final WeakViewPresenter presenter;

    @Override
    public final void subscribe(ObservableEmitter<List<SongListEntity>> emitter) {
        // The query runs when the observable is subscribed, not when this object is built.
        List<SongListEntity> songListEntities = presenter.model.getLocalSongLists();
        emitter.onNext(songListEntities);
        emitter.onComplete();
    }

    public LoadSongListsOnSubscribe(WeakViewPresenter presenter) {
        this.presenter = presenter;
    }
}
