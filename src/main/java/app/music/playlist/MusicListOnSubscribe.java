/*
 * Emits the songs whose download state is false, once, and then completes;
 * MusicListPresenter.loadDownloading subscribes to it.
 */
package app.music.playlist;

import com.free.mp3.entity.greendao.MusicEntity;

import java.util.List;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class MusicListOnSubscribe implements ObservableOnSubscribe<List<MusicEntity>> {

    public final MusicListPresenter presenter;

    @Override
    public final void subscribe(ObservableEmitter<List<MusicEntity>> emitter) {
        // The model is read again at each subscription, so every call sees its current state.
        List<MusicEntity> songsInList = presenter.model.getMusicByDownloadState(false);
        emitter.onNext(songsInList);
        emitter.onComplete();
    }

    public MusicListOnSubscribe(MusicListPresenter presenter) {
        this.presenter = presenter;
    }
}
