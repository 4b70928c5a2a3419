/*
 * RxJava map step that records a download in greenDAO. It first marks the music row as downloading
 * or as successfully downloaded, inserting the entity if no row has its Id. It then links that row
 * to the download song list and clears that list's cached songs. For a completed download it also
 * posts a PlayerRefreshEvent. The emitted value is ignored, and the step always returns an empty
 * string.
 */
package app.playback;

import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.JoinMusicList;
import com.free.mp3.entity.greendao.JoinMusicListDao;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.MusicEntityDao;
import com.free.mp3.entity.greendao.SongListEntity;
import com.free.mp3.entity.greendao.SongListEntityDao;
import com.free.mp3.fuwu.XiaZaiService;

import app.constant.MusicConstants;
import app.event.PlayerRefreshEvent;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

public final class SaveDownloadedMusic implements Function {
    public final XiaZaiService service;
    public final MusicEntity musicEntity;
    public final boolean completed;

    public SaveDownloadedMusic(XiaZaiService musicDownloadService, MusicEntity musicEntity, boolean completed) {
        this.service = musicDownloadService;
        this.musicEntity = musicEntity;
        this.completed = completed;
    }

    @Override
    public final Object apply(Object obj) {
        // Mark the stored entity (or insert the new one) as downloading / downloaded
        MusicEntityDao musicEntityDao = BaseApp.getInstance().daoSession.getMusicEntityDao();
        org.greenrobot.greendao.query.QueryBuilder<MusicEntity> musicQuery = musicEntityDao.queryBuilder();
        // Matches on Id, the track identifier, not the _id primary key that the join table stores.
        musicQuery.where(MusicEntityDao.Properties.Id.eq(musicEntity.getId()), new org.greenrobot.greendao.query.WhereCondition[0]);
        List<MusicEntity> list = musicQuery.list();
        Long musicId;
        if (list != null && list.size() != 0) {
            MusicEntity saved = list.get(0);
            saved.setIsDownload(true);
            if (completed) {
                saved.setIsDownloadSuccess(true);
            } else {
                // Completion sets isDownloadSuccess but leaves an earlier startDownload flag as it
                // was.
                saved.setStartDownload(true);
            }
            musicEntityDao.save(saved);
            musicId = saved.get_id();
        } else {
            musicEntity.setIsDownload(true);
            if (completed) {
                musicEntity.setIsDownloadSuccess(true);
            } else {
                musicEntity.setStartDownload(true);
            }
            // Only entities inserted here are flagged as local song-list entries; rows that
            // already existed keep their flag.
            musicEntity.setIsLocalSonglist(true);
            // insertOrReplace returns the row id, which becomes the MId of the join row.
            musicId = musicEntityDao.insertOrReplace(musicEntity);
        }

        // Link the music to the song list
        JoinMusicListDao joinMusicListDao = BaseApp.getInstance().daoSession.getJoinMusicListDao();
        org.greenrobot.greendao.query.QueryBuilder<JoinMusicList> joinQuery = joinMusicListDao.queryBuilder();
        Long listId = MusicConstants.downloadListId;
        // Matches on both the list id and the music row id, so each track links to the download
        // list at most once.
        joinQuery.where(JoinMusicListDao.Properties.LId.eq(listId), new org.greenrobot.greendao.query.WhereCondition[]{JoinMusicListDao.Properties.MId.eq(musicId)});
        List<JoinMusicList> joins = joinQuery.list();
        if (joins != null && joins.size() != 0) {
            // An existing link is written back unchanged, so repeated calls never add duplicate
            // join rows.
            joinMusicListDao.insertOrReplace(joins.get(0));
        } else {
            JoinMusicList join = new JoinMusicList();
            join.setLId(listId);
            join.setMId(musicId);
            joinMusicListDao.insert(join);
        }

        org.greenrobot.greendao.query.QueryBuilder<SongListEntity> songListQuery = BaseApp.getInstance().daoSession.getSongListEntityDao().queryBuilder();
        songListQuery.where(SongListEntityDao.Properties._id.eq(listId), new org.greenrobot.greendao.query.WhereCondition[0]);
        // Expects the download list row to exist; get(0) throws if it does not. Resetting drops
        // greenDAO's cached to-many list, so the next read reloads it with the new link.
        songListQuery.list().get(0).resetMusicEntities();
        if (completed) {
            // Only finished downloads trigger a refresh; the start of a download updates the
            // database silently.
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerRefreshEvent());
        }
        // The mapped value carries no meaning; callers only wait for the database work to finish.
        return "";
    }
}
