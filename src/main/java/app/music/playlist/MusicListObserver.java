package app.music.playlist;

import app.callback.mvp.BaseView;
import com.free.mp3.entity.BaseObserver;
import com.free.mp3.entity.greendao.MusicEntity;

import java.util.List;

public class MusicListObserver extends BaseObserver {
    public final MusicListPresenter model;

    public MusicListObserver(MusicListPresenter model, BaseView view) {
        super(view);
        this.model = model;
    }

    @Override
    public void onNext(Object value) {
        List<MusicEntity> list = (List<MusicEntity>) value;
        super.onNext(list);
        // The view may already be detached, so the queue is shown only while one is still
        // attached.
        if (model.view != null) {
            model.view.showQueue(list);
        }
    }
}
