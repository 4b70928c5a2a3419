/*
 * Wraps a MusicApi and a greenDAO DaoSession, both public fields. The methods here use only the
 * database. Whether a song is in a list is held in JoinMusicList rows, where LId is the list and
 * MId is the song's _id, so adding to or removing from a list touches only those rows. The
 * download list is the list whose id is MusicConstants.downloadListId.
 */
package app.music.data;

import com.free.mp3.entity.greendao.DaoSession;
import com.free.mp3.entity.greendao.JoinMusicList;
import com.free.mp3.entity.greendao.JoinMusicListDao;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.MusicEntityDao;
import com.free.mp3.entity.greendao.SongListEntity;
import com.free.mp3.entity.greendao.SongListEntityDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.util.List;

import app.constant.MusicConstants;
import app.music.api.MusicApi;

/**
 * The app's one data source: the server API and the song database.
 */
public class MusicRepository {
    public MusicApi api;
    public DaoSession daoSession;

    public MusicRepository(MusicApi api, DaoSession daoSession) {
        this.api = api;
        this.daoSession = daoSession;
    }

    /**
     * Songs of a list in the list's order: sort ascending; among equal sorts the latest link first,
     * so the newest play heads the recent list.
     */
    public List<MusicEntity> getSongsInList(Long lId) {
        QueryBuilder<MusicEntity> qb = daoSession.getMusicEntityDao().queryBuilder();
        // J1 is the alias greenDAO gives this first join, so SORT and _id in the order clause are
        // JoinMusicList columns, not MusicEntity's.
        qb.join(JoinMusicList.class, JoinMusicListDao.Properties.MId).where(JoinMusicListDao.Properties.LId.eq(lId));
        // For example, links (sort 0, _id 5) and (sort 0, _id 9) return the song of link 9 first.
        return qb.orderRaw("J1.\"SORT\" ASC, J1.\"_id\" DESC").list();
    }

    /**
     * Songs of the download list: finished ones for true, those still downloading for false.
     */
    public List<MusicEntity> getMusicByDownloadState(boolean success) {
        QueryBuilder<MusicEntity> qb = daoSession.getMusicEntityDao().queryBuilder();
        // The state filter and the list filter must both hold, so a song flagged done but no
        // longer linked to the download list is not returned.
        qb.where(MusicEntityDao.Properties.IsDownloadSuccess.eq(success));
        qb.join(JoinMusicList.class, JoinMusicListDao.Properties.MId).where(JoinMusicListDao.Properties.LId.eq(MusicConstants.downloadListId));
        return qb.orderRaw("J1.\"SORT\" ASC, J1.\"_id\" DESC").list();
    }

    /**
     * The user's song lists (type "LOCAL") in their sort order.
     */
    public List<SongListEntity> getLocalSongLists() {
        // Lists of any other type are left out, and lists with equal Sort values come in no set
        // order.
        return daoSession.getSongListEntityDao().queryBuilder()
                .where(SongListEntityDao.Properties.Type.eq("LOCAL"))
                .orderAsc(SongListEntityDao.Properties.Sort).list();
    }

    /**
     * Removes the song's link to the list; the song row stays.
     */
    public void removeSongFromList(SongListEntity songList, MusicEntity music) {
        JoinMusicListDao dao = daoSession.getJoinMusicListDao();
        // Deletes every link row for that pair, so a song added twice to one list is fully
        // removed. Only songList's _id is read here.
        dao.deleteInTx(dao.queryBuilder().where(JoinMusicListDao.Properties.LId.eq(songList.get_id()),
                JoinMusicListDao.Properties.MId.eq(music.get_id())).list());
    }

    /**
     * Takes the stored song out of the download list, clears its download flags and deletes its
     * file. False when the song is not stored.
     */
    public boolean deleteDownloadedSong(MusicEntity music) {
        // Looks the song up by Id, the key the file name uses, not by _id. The row found, not the
        // argument, is the one updated.
        List<MusicEntity> list = daoSession.getMusicEntityDao().queryBuilder()
                .where(MusicEntityDao.Properties.Id.eq(music.getId())).list();
        if (list.isEmpty()) {
            return false;
        }
        MusicEntity saved = list.get(0);
        JoinMusicListDao dao = daoSession.getJoinMusicListDao();
        // The join is matched with the stored row's _id, since the argument may not carry one.
        dao.deleteInTx(dao.queryBuilder().where(JoinMusicListDao.Properties.LId.eq(MusicConstants.downloadListId),
                JoinMusicListDao.Properties.MId.eq(saved.get_id())).list());
        saved.setIsDownload(false);
        saved.setIsDownloadSuccess(false);
        daoSession.getMusicEntityDao().save(saved);
        // The file path is MUSIC_DIR plus Id. delete's result is not checked, so a missing file
        // still ends in true.
        new File(MusicConstants.MUSIC_DIR + saved.getId()).delete();
        return true;
    }

    /**
     * Stores the song as it is (replacing the row with the same key).
     */
    public void saveMusic(MusicEntity music) {
        // Replacing on the same primary key means every column, download flags included, takes the
        // argument's values.
        daoSession.getMusicEntityDao().insertOrReplace(music);
    }
}
