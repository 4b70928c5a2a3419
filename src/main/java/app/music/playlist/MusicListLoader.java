/*
 * Emits once the songs that the presenter's repository reports with download state true, which
 * MusicListObserver then shows as the queue.
 */
package app.music.playlist;

import com.free.mp3.entity.greendao.MusicEntity;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.List;

public final class MusicListLoader implements ObservableOnSubscribe {
    public final MusicListPresenter presenter;

    public MusicListLoader(MusicListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        List<MusicEntity> list = presenter.model.getMusicByDownloadState(true);
        emitter.onNext(list);
        emitter.onComplete();
    }
}
