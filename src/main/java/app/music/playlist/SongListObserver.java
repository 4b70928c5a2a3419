/*
 * Passes an emitted song list, such as the new one from CreateSongListAction, to the presenter's
 * view through onSongListSaved after BaseObserver handles the value.
 */
package app.music.playlist;

import app.callback.mvp.BaseView;
import com.free.mp3.entity.BaseObserver;
import com.free.mp3.entity.greendao.SongListEntity;

public class SongListObserver extends BaseObserver {
    public final PlaylistModel presenter;

    public SongListObserver(PlaylistModel presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object value) {
        SongListEntity songList = (SongListEntity) value;
        super.onNext(songList);
        presenter.view.onSongListSaved(songList);
    }
}
