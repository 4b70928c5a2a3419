/*
 * Shows the songs of a song list on the SongListPresenter's view and logs their count. Errors are
 * logged with their message after the base handling.
 */
package app.music.playlist;

import com.free.mp3.entity.BaseObserver;
import com.free.mp3.entity.greendao.MusicEntity;

import java.util.List;

import app.callback.mvp.BaseView;
import app.common.DebugLog;

public class SongListMusicObserver extends BaseObserver<List<MusicEntity>> {
    public final SongListPresenter presenter;

    public SongListMusicObserver(SongListPresenter presenter, BaseView baseView, boolean showLoading) {
        // showLoading is handed to the base observer as is.
        super(baseView, showLoading);
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<MusicEntity> songs) {
        super.onNext(songs);
        DebugLog.logDebug("sonid=onNext===" + songs.size());
        presenter.view.showMusic(songs);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        DebugLog.logDebug("sonid=error===" + e.getMessage());

    }
}
