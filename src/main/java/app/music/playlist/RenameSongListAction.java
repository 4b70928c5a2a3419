/*
 * Renames a stored song list and emits whether it did. The list is reloaded by its primary key,
 * and the new name is written to that stored copy. The passed entity is left unchanged here;
 * RenameSongListObserver applies the name to it when true comes back. A MusicRefreshEvent is
 * posted only after a successful save.
 */
package app.music.playlist;

import app.event.MusicRefreshEvent;
import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.SongListEntity;
import com.free.mp3.entity.greendao.SongListEntityDao;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public final class RenameSongListAction implements ObservableOnSubscribe {
    public final PlaylistModel presenter;
    public final SongListEntity songList;
    public final String newName;

    public RenameSongListAction(PlaylistModel presenter, SongListEntity songList, String newName) {
        this.presenter = presenter;
        this.songList = songList;
        this.newName = newName;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        QueryBuilder qb = BaseApp.getInstance().daoSession.getSongListEntityDao().queryBuilder();
        boolean result = false;
        qb.where(SongListEntityDao.Properties._id.eq(songList.get_id()));
        List list = qb.list();
        // only a song list that is still stored gets renamed
        if (list != null && list.size() > 0) {
            ((SongListEntity) list.get(0)).setName(newName);
            BaseApp.getInstance().daoSession.getSongListEntityDao().save((SongListEntity) list.get(0));
            result = true;
            EventBus.getDefault().post(new MusicRefreshEvent());
        }
        // False means the list was not found, and in that case no event is posted.
        emitter.onNext(result);
        emitter.onComplete();
    }
}
