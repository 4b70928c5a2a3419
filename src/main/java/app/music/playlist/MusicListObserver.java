/*
 * Receives the song list emitted by MusicListLoader and shows it as the queue on the presenter's
 * view.
 */
package app.music.playlist;

import app.callback.mvp.BaseView;
import com.free.mp3.entity.BaseObserver;
import com.free.mp3.entity.greendao.MusicEntity;

import java.util.List;

public class MusicListObserver extends BaseObserver {
    public final MusicListPresenter presenter;

    public MusicListObserver(MusicListPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object value) {
        List<MusicEntity> list = (List<MusicEntity>) value;
        super.onNext(list);
        // The view may be detached by the time the result arrives; the list is then dropped
        // without an error.
        if (presenter.view != null) {
            presenter.view.showQueue(list);
        }
    }
}
