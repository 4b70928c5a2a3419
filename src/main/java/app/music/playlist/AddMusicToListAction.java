/*
 * Adds one song to a song list and emits once. The song is looked up by its Id and inserted when
 * absent, which gives its row key mId. A JoinMusicList row linking the list's _id to mId is added
 * only if none exists; before that, the list's current entries are renumbered, and afterwards the
 * list's cover and length are updated. The list is then saved, a MusicRefreshEvent is posted and
 * true is emitted, even when the song was already in the list.
 */
package app.music.playlist;

import app.event.MusicRefreshEvent;
import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.JoinMusicList;
import com.free.mp3.entity.greendao.JoinMusicListDao;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.MusicEntityDao;
import com.free.mp3.entity.greendao.SongListEntity;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public final class AddMusicToListAction implements ObservableOnSubscribe {
    public final RecentMusicPresenter presenter;
    public final SongListEntity songList;
    public final MusicEntity music;

    public AddMusicToListAction(RecentMusicPresenter presenter, SongListEntity songList, MusicEntity music) {
        this.presenter = presenter;
        this.songList = songList;
        this.music = music;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        AbstractDao musicDao = BaseApp.getInstance().daoSession.getMusicEntityDao();

        QueryBuilder qb = musicDao.queryBuilder();
        qb.where(MusicEntityDao.Properties.Id.eq(music.getId()));
        Long mId;
        List musicList = qb.list();
        if (musicList == null || musicList.size() == 0) {
            // insertOrReplace returns the stored row's key, so mId is set on both branches before
            // the join lookup needs it.
            mId = musicDao.insertOrReplace(music);
        } else {
            // If several rows share this Id, the key of the first returned row is used.
            mId = ((MusicEntity) musicList.get(0)).get_id();
        }

        AbstractDao dao = BaseApp.getInstance().daoSession.getJoinMusicListDao();
        qb = dao.queryBuilder();
        qb.where(JoinMusicListDao.Properties.LId.eq(songList.get_id()), JoinMusicListDao.Properties.MId.eq(mId));
        List result = qb.list();
        // 歌单中不存在该歌曲
        if (result == null || result.size() == 0) {
            // 重新对歌单中的所有歌曲进行排序
            qb = BaseApp.getInstance().daoSession.getJoinMusicListDao().queryBuilder();
            qb.where(JoinMusicListDao.Properties.LId.eq(songList.get_id()));
            qb.orderAsc(JoinMusicListDao.Properties.Sort);

            result = qb.list();
            if (result != null && result.size() > 0) {
                // Rewrites Sort as consecutive positions that keep the existing order, e.g. sorts
                // 3, 7, 9 become 1, 2, 3.
                for (int i = 0; i < result.size(); i++) {
                    ((JoinMusicList) result.get(i)).setSort(i + 1);
                }
                BaseApp.getInstance().daoSession.getJoinMusicListDao().saveInTx(result);
            }
            // 添加歌曲
            JoinMusicList entity = new JoinMusicList();
            entity.setLId(songList.get_id());
            entity.setMId(mId);
            dao.insert(entity);

            // The cover follows the new song: a local song supplies its file URL as pic_uri, an
            // online one its pic, and the other field is blanked so only one source is set.
            songList.setAudioCover(null);
            if (music.getIsLocalMusic()) {
                songList.setPic_uri(music.getUrl());
                songList.setPic("");
            } else {
                songList.setPic(music.getPic());
                songList.setPic_uri("");
            }
            // len grows only when a join row was actually inserted.
            songList.setLen(songList.getLen() + 1);
        }
        // Runs for duplicates too, so the cached songs are dropped and the list row is saved
        // either way.
        songList.resetMusicEntities();
        BaseApp.getInstance().daoSession.getSongListEntityDao().save(songList);
        EventBus.getDefault().post(new MusicRefreshEvent());
        emitter.onNext(true);
        emitter.onComplete();
    }
}
