/*
 * Finishes a rename in memory: when RenameSongListAction emits true, it copies newName onto the
 * held song list and reports it to the view through onSongListSaved. On false, nothing is shown.
 */
package app.music.playlist;

import app.callback.mvp.BaseView;
import com.free.mp3.entity.BaseObserver;
import com.free.mp3.entity.greendao.SongListEntity;

public class RenameSongListObserver extends BaseObserver {
    public final PlaylistModel presenter;
    public final SongListEntity songList;

    public final String newName;

    public RenameSongListObserver(PlaylistModel presenter, BaseView view, SongListEntity songList, String newName) {
        super(view);
        this.presenter = presenter;
        this.songList = songList;
        this.newName = newName;
    }

    @Override
    public void onNext(Object value) {
        Boolean result = (Boolean) value;
        super.onNext(result);
        if (result) {
            songList.setName(newName);
            presenter.view.onSongListSaved(songList);
        }
    }


}
