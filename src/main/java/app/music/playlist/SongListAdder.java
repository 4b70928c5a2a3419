package app.music.playlist;

import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.JoinMusicList;
import com.free.mp3.entity.greendao.JoinMusicListDao;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.MusicEntityDao;
import com.free.mp3.entity.greendao.SongListEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.event.MusicRefreshEvent;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Adds several songs to a song list, each the way AddMusicToListAction adds one: a song already in
 * the list is skipped; a new one goes to the top (sort 0, the others renumbered from 1), becomes
 * the cover and counts in len.
 */
public final class SongListAdder implements ObservableOnSubscribe<Boolean> {
    public final RecentMusicPresenter presenter;
    public final SongListEntity songList;
    public final List<MusicEntity> musics;

    public SongListAdder(RecentMusicPresenter presenter, SongListEntity songList, List<MusicEntity> musics) {
        this.presenter = presenter;
        this.songList = songList;
        this.musics = musics;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        MusicEntityDao musicDao = BaseApp.getInstance().daoSession.getMusicEntityDao();
        JoinMusicListDao joinDao = BaseApp.getInstance().daoSession.getJoinMusicListDao();
        for (MusicEntity music : musics) {
            List<MusicEntity> stored = musicDao.queryBuilder().where(MusicEntityDao.Properties.Id.eq(music.getId())).list();
            Long mId = stored.isEmpty() ? musicDao.insertOrReplace(music) : stored.get(0).get_id();
            if (joinDao.queryBuilder().where(JoinMusicListDao.Properties.LId.eq(songList.get_id()),
                    JoinMusicListDao.Properties.MId.eq(mId)).count() == 0) {
                List<JoinMusicList> joins = joinDao.queryBuilder().where(JoinMusicListDao.Properties.LId.eq(songList.get_id()))
                        .orderAsc(JoinMusicListDao.Properties.Sort).list();
                for (int i = 0; i < joins.size(); i++) {
                    joins.get(i).setSort(i + 1);
                }
                joinDao.saveInTx(joins);
                JoinMusicList join = new JoinMusicList();
                join.setLId(songList.get_id());
                join.setMId(mId);
                joinDao.insert(join);
                songList.setAudioCover(null);
                if (music.getIsLocalMusic()) {
                    songList.setPic_uri(music.getUrl());
                    songList.setPic("");
                } else {
                    songList.setPic(music.getPic());
                    songList.setPic_uri("");
                }
                songList.setLen(songList.getLen() + 1);
            }
        }
        songList.resetMusicEntities();
        BaseApp.getInstance().daoSession.getSongListEntityDao().save(songList);
        EventBus.getDefault().post(new MusicRefreshEvent());
        emitter.onNext(true);
        emitter.onComplete();
    }
}
