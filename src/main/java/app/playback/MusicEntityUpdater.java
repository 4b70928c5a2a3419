/*
 * Records one play of a track as an RxJava mapping step. It makes sure the track has a row in the
 * music table, then adds one to its per-day play counter and stamps its last play time. It then
 * rewrites the track's link in the recent list (one list for MVs, one for other tracks), trims
 * that list to 30 entries, posts an update event and resets the cached relation on the recent list
 * entity. The input to apply is ignored and an empty string is returned. All database work runs
 * synchronously on whatever thread applies the function.
 */
package app.playback;

import app.constant.MusicConstants;
import app.event.SongListUpdateEvent;
import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.JoinMusicList;
import com.free.mp3.entity.greendao.JoinMusicListDao;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.MusicEntityDao;
import com.free.mp3.entity.greendao.SongListEntity;
import com.free.mp3.entity.greendao.SongListEntityDao;
import com.free.mp3.fuwu.PlayerService;

import io.reactivex.rxjava3.functions.Function;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public final class MusicEntityUpdater implements Function {
    public MusicEntityUpdater(PlayerService mPlayerService, MusicEntity musicEntity) {
        this.service = mPlayerService;
        this.entity = musicEntity;
    }

    @Override
    public final Object apply(Object o) {
        JoinMusicList joinMusicList;
        Objects.requireNonNull(this.service.appRepository);
        AbstractDao<MusicEntity, Long> musicEntityDao = BaseApp.getInstance().daoSession.getMusicEntityDao();
        QueryBuilder<MusicEntity> musicQuery = musicEntityDao.queryBuilder();
        // Matches on the Id property from the entity, not on the _id row key, which is read from
        // the stored row afterwards.
        musicQuery.where(MusicEntityDao.Properties.Id.eq(entity.getId()), new WhereCondition[0]);
        List<MusicEntity> resultList = musicQuery.list();
        // 取重复的数据
        MusicEntity genuineEntity;
        Long _id;
        // With no matching row, the passed entity gets setIsLocalSonglist(true) and is inserted,
        // and insertOrReplace returns its new key. Otherwise the first stored match is updated
        // instead of the passed object, so counts build up on the database row.
        if (resultList == null || resultList.size() == 0) {
            entity.setIsLocalSonglist(true);
            genuineEntity = entity;
            _id = musicEntityDao.insertOrReplace(entity);
        } else {
            genuineEntity = resultList.get(0);
            _id = resultList.get(0).get_id();
        }
        LinkedHashMap<String, Integer> daysPlayCountFromDB = genuineEntity.getDaysPlayCount();
        if (daysPlayCountFromDB == null) {
            daysPlayCountFromDB = new LinkedHashMap<>();
        }
        // The key is the year and day-of-year joined by an underscore. The first play on day 45
        // stores 1 under "<year>_45", and a second play that day raises it to 2.
        String dayKey = Calendar.getInstance().get(Calendar.YEAR) + "_" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (daysPlayCountFromDB.containsKey(dayKey)) {
            daysPlayCountFromDB.put(dayKey, daysPlayCountFromDB.get(dayKey) + 1);
        } else {
            daysPlayCountFromDB.put(dayKey, 1);
        }

        genuineEntity.setDaysPlayCount(daysPlayCountFromDB);
        genuineEntity.setLastPlayTime(System.currentTimeMillis());
        musicEntityDao.save(genuineEntity);
        AbstractDao<JoinMusicList, Long> joinMusicListDao = BaseApp.getInstance().daoSession.getJoinMusicListDao();
        QueryBuilder<JoinMusicList> joinQuery = joinMusicListDao.queryBuilder();
        Property lIdProperty = JoinMusicListDao.Properties.LId;
        // Non-MV songs go into list RECENT_LIST_ID and MVs into RECENT_MV_LIST_ID. The same choice is repeated in
        // every query below and must stay consistent.
        joinQuery.where(lIdProperty.eq(genuineEntity.getIs_mv() == 0 ? MusicConstants.RECENT_LIST_ID : MusicConstants.RECENT_MV_LIST_ID), JoinMusicListDao.Properties.MId.eq(_id));
        List<JoinMusicList> joinList = joinQuery.list();
        // A missing link is created fresh. An existing link is deleted and inserted again with its
        // id cleared, so the same song and list pair is written back under a newly assigned key.
        if (joinList == null || joinList.size() == 0) {
            joinMusicList = new JoinMusicList();
            joinMusicList.setLId(genuineEntity.getIs_mv() == 0 ? MusicConstants.RECENT_LIST_ID : MusicConstants.RECENT_MV_LIST_ID);
            joinMusicList.setMId(_id);
            joinMusicListDao.insert(joinMusicList);
        } else {
            joinMusicListDao.delete(joinList.get(0));
            joinList.get(0).setId(null);
            joinMusicListDao.insert(joinList.get(0));
        }
        QueryBuilder<JoinMusicList> recentQuery = joinMusicListDao.queryBuilder();
        recentQuery.where(lIdProperty.eq(genuineEntity.getIs_mv() == 0 ? MusicConstants.RECENT_LIST_ID : MusicConstants.RECENT_MV_LIST_ID), new WhereCondition[0]);
        List<JoinMusicList> recentList = recentQuery.list();
        // 超过 30 条时删除最早的一条
        if (recentList.size() > 30) {
            QueryBuilder<MusicEntity> oldestQuery = musicEntityDao.queryBuilder();
            oldestQuery.where(MusicEntityDao.Properties._id.eq(recentList.get(0).getMId()), new WhereCondition[0]);
            List<MusicEntity> oldestList = oldestQuery.list();
            joinMusicListDao.deleteByKey(recentList.get(0).getId());
            oldestList.get(0).resetSongListEntities();
        }
        // The update event is posted whether or not a row was trimmed.
        EventBus.getDefault().post(new SongListUpdateEvent());
        AbstractDao<SongListEntity, Long> songListEntityDao = BaseApp.getInstance().daoSession.getSongListEntityDao();
        QueryBuilder<SongListEntity> songListQuery = songListEntityDao.queryBuilder();
        songListQuery.where(SongListEntityDao.Properties._id.eq(genuineEntity.getIs_mv() == 0 ? MusicConstants.RECENT_LIST_ID : MusicConstants.RECENT_MV_LIST_ID), new WhereCondition[0]);
        // resetMusicEntities clears the cached to-many relation so the next read reloads it from
        // the join table. get(0) expects the recent list row to exist.
        songListQuery.list().get(0).resetMusicEntities();
        return "";
    }

    public final PlayerService service;
    public final MusicEntity entity;
}
