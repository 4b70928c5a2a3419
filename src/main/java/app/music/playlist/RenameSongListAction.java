package app.music.playlist;

import app.util.AppHelper;
import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.SongListEntity;
import com.free.mp3.entity.greendao.SongListEntityDao;
import g.a.a.b.h_2;
import g.a.a.b.i_2;
import g.a.a.f.d.c.d_2;
import l.a.a.c_2;
import l.a.b.k.QueryBuilder;
import l.a.b.k.WhereCondition;

import java.util.List;

public final class RenameSongListAction implements i_2 {
    public final PlaylistModel model;
    public final SongListEntity songList;
    public final String newName;

    public RenameSongListAction(PlaylistModel model, SongListEntity songList, String newName) {
        this.model = model;
        this.songList = songList;
        this.newName = newName;
    }

    @Override
    public final void a(h_2 emitter) {
        d_2.a e = (d_2.a) emitter;
        QueryBuilder qb = BaseApp.getInstance().daoSession.getSongListEntityDao().queryBuilder();
        // The song list is looked up again by its database _id, so the rename applies to the
        // stored row, not to the caller's copy.
        WhereCondition condition = SongListEntityDao.Properties._id.a(songList.get_id());
        boolean result = false;
        qb.a_4.a(condition, new WhereCondition[0]);
        List list = qb.c();
        // only a song list that is still stored gets renamed
        if (list != null && list.size() > 0) {
            ((SongListEntity) list.get(0)).setName(newName);
            BaseApp.getInstance().daoSession.getSongListEntityDao().save((SongListEntity) list.get(0));
            c_2 bus = c_2.b();
            result = true;
            AppHelper.postUpdate(true, bus);
        }
        // The result is true only when a stored row was renamed and saved; an unknown _id gives
        // false and posts no update.
        e.d(result);
        e.b();
    }
}
