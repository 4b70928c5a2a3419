/*
 * Stores a new song order inside one song list and refreshes the list's cover, running as an
 * RxJava source. For each song it finds the join row that links the song's _id to the list's _id
 * and rewrites that row's sort. It then reloads the list row by _id and points its cover at the
 * first song. Afterwards it posts a MusicRefreshEvent so screens reload, emits one value and
 * completes.
 */
package app.music.playlist;

import app.event.MusicRefreshEvent;
import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.JoinMusicList;
import com.free.mp3.entity.greendao.JoinMusicListDao;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.SongListEntity;
import com.free.mp3.entity.greendao.SongListEntityDao;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public final class SortSongListAction implements ObservableOnSubscribe {
    public final SongListSongsPresenter presenter;
    public final SongListEntity songList;
    /**
     * Raw List whose elements are cast to MusicEntity; the order of its elements is the order that
     * gets saved.
     */
    public final List musics;

    public SortSongListAction(SongListSongsPresenter presenter, SongListEntity songList, List musics) {
        this.presenter = presenter;
        this.songList = songList;
        this.musics = musics;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        AbstractDao joinMusicListDao = BaseApp.getInstance().daoSession.getJoinMusicListDao();
        AbstractDao songListEntityDao = BaseApp.getInstance().daoSession.getSongListEntityDao();
        int size = musics.size();
        // each song's position in the given list becomes its sort order
        for (int i = 0; i < size; i++) {
            // A fresh QueryBuilder is made for each song because where conditions added to one
            // builder accumulate.
            QueryBuilder qb = joinMusicListDao.queryBuilder();
            // Only an existing link between this song and this list is updated; a song not yet in
            // the list is skipped, never inserted.
            qb.where(JoinMusicListDao.Properties.MId.eq(((MusicEntity) musics.get(i)).get_id()),
                    JoinMusicListDao.Properties.LId.eq(songList.get_id()));
            // If the same song and list pair had several join rows, all of them would match, but
            // only the first is updated.
            List list = qb.list();
            if (list != null && list.size() > 0) {
                ((JoinMusicList) list.get(0)).setSort(i);
                // Sorts here start at 0, so the third song gets 0-based sort 2, unlike the 1-based
                // numbering in CreateSongListAction and AddMusicToListAction.
                joinMusicListDao.insertOrReplace((JoinMusicList) list.get(0));
            }
        }
        // When the list row is found, musics must hold at least one song, because the cover is
        // read from index 0.
        QueryBuilder qb = songListEntityDao.queryBuilder();
        qb.where(SongListEntityDao.Properties._id.eq(songList.get_id()));
        List list = qb.list();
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
            // save updates the row rather than inserting one, because the entity was loaded with
            // its key.
            BaseApp.getInstance().daoSession.getSongListEntityDao().save((SongListEntity) list.get(0));
        }
        EventBus.getDefault().post(new MusicRefreshEvent());
        // The emitted value is always FALSE, however many rows matched.
        emitter.onNext(Boolean.FALSE);
        emitter.onComplete();
    }
}
