package app.music.playlist;

import app.callback.mvp.BaseView;
import com.free.mp3.entity.BaseObserver;
import com.free.mp3.entity.greendao.SongListEntity;

public class SongListObserver extends BaseObserver {
    public final PlaylistModel model;

    public SongListObserver(PlaylistModel model, BaseView view) {
        super(view);
        this.model = model;
    }

    @Override
    public void onNext(Object value) {
        SongListEntity songList = (SongListEntity) value;
        super.onNext(songList);
        // Precondition: the presenter's view is still attached when the result arrives, because it
        // is used without a null check.
        model.view.onSongListSaved(songList);
    }
}
