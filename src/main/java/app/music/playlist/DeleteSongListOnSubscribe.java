/*
 * Deletes a user-created song list and emits whether anything was removed. Lists whose type is not
 * "LOCAL" are left untouched and produce false. For a local list, the join rows linking it to
 * songs are removed first, then the list itself. A MusicRefreshEvent is posted before the result
 * is emitted.
 */
package app.music.playlist;

import android.text.TextUtils;

import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.JoinMusicListDao;
import com.free.mp3.entity.greendao.SongListEntity;

import org.greenrobot.eventbus.EventBus;

import app.event.MusicRefreshEvent;

import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class DeleteSongListOnSubscribe implements ObservableOnSubscribe<Boolean> {

    public final MusicDeletePresenter presenter;

    public final SongListEntity songList;

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        // Throws before the type check when the presenter has no model, so even a non-local list
        // fails instead of emitting false.
        Objects.requireNonNull(presenter.model);
        boolean deleted = false;
        // only local song lists can be deleted
        if (TextUtils.equals(songList.getType(), "LOCAL")) {
            List joinMusicListEntities = BaseApp.getInstance().daoSession.getJoinMusicListDao().queryBuilder().where(JoinMusicListDao.Properties.LId.eq(songList.get_id())).list();
            BaseApp.getInstance().daoSession.getJoinMusicListDao().deleteInTx(joinMusicListEntities);
            BaseApp.getInstance().daoSession.getSongListEntityDao().deleteInTx(songList);
            EventBus.getDefault().post(new MusicRefreshEvent());
            deleted = true;
        }
        emitter.onNext(deleted);
        emitter.onComplete();
    }

    public DeleteSongListOnSubscribe(MusicDeletePresenter presenter, SongListEntity songList) {
        this.presenter = presenter;
        this.songList = songList;
    }
}
