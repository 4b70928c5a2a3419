package app.music.playlist;

import app.util.AppHelper;
import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.JoinMusicList;
import com.free.mp3.entity.greendao.JoinMusicListDao;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.SongListEntity;
import com.free.mp3.entity.greendao.SongListEntityDao;
import g.a.a.b.h_2;
import g.a.a.b.i_2;
import g.a.a.f.d.c.d_2;
import l.a.a.c_2;
import l.a.b.AbstractDao;
import l.a.b.k.QueryBuilder;
import l.a.b.k.WhereCondition;

import java.util.List;

public final class AddMusicsToListAction implements i_2 {
    public final SongListSongsPresenter model;
    public final SongListEntity songList;
    public final List musics;

    public AddMusicsToListAction(SongListSongsPresenter model, SongListEntity songList, List musics) {
        this.model = model;
        this.songList = songList;
        this.musics = musics;
    }

    @Override
    public final void a(h_2 emitter) {
        d_2.a e = (d_2.a) emitter;
        AbstractDao joinMusicListDao = BaseApp.getInstance().daoSession.getJoinMusicListDao();
        AbstractDao songListEntityDao = BaseApp.getInstance().daoSession.getSongListEntityDao();
        int size = musics.size();
        // each song's position in the given list becomes its sort order
        for (int i = 0; i < size; i++) {
            QueryBuilder qb = joinMusicListDao.queryBuilder();
            WhereCondition musicCondition = JoinMusicListDao.Properties.MId.a(((MusicEntity) musics.get(i)).get_id());
            WhereCondition[] listConditions = {JoinMusicListDao.Properties.LId.a(songList.get_id())};
            // Only an existing link between this song and this list is updated; a song not yet in
            // the list is skipped, never inserted.
            qb.a_4.a(musicCondition, listConditions);
            List list = qb.c();
            if (list != null && list.size() > 0) {
                ((JoinMusicList) list.get(0)).setSort(i);
                // Sorts here start at 0, so the third song gets 0-based sort 2, unlike the 1-based
                // numbering in CreateSongListAction and AddMusicToListAction.
                joinMusicListDao.insertOrReplace((JoinMusicList) list.get(0));
            }
        }
        QueryBuilder qb = songListEntityDao.queryBuilder();
        WhereCondition condition = SongListEntityDao.Properties._id.a(songList.get_id());
        qb.a_4.a(condition, new WhereCondition[0]);
        List list = qb.c();
        // The cover change is saved on the stored row reloaded by _id, not on the passed-in
        // entity.
        if (list != null && list.size() > 0) {
            // the cover follows the first song
            MusicEntity first = (MusicEntity) musics.get(0);
            // A local song's url becomes pic_uri and pic is cleared; otherwise its remote pic is
            // used and pic_uri is cleared, so only one is set.
            if (first.getIsLocalMusic()) {
                ((SongListEntity) list.get(0)).setPic_uri(first.getUrl());
                ((SongListEntity) list.get(0)).setPic("");
            } else {
                ((SongListEntity) list.get(0)).setPic(first.getPic());
                ((SongListEntity) list.get(0)).setPic_uri("");
            }
            BaseApp.getInstance().daoSession.getSongListEntityDao().save((SongListEntity) list.get(0));
        }
        AppHelper.postUpdate(true, c_2.b());
        e.d(Boolean.FALSE);
        e.b();
    }
}
