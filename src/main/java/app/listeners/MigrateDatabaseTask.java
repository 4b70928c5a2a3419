/*
 * Imports a music database kept in external storage into the app's own greenDAO session when
 * subscribed. It opens the file through GreenDaoUpgradeHelper and migrates the three entity tables
 * with DaoTableCallback. It then reads every song list, song and join row and upserts them into
 * the activity's session. The helper is closed before TRUE is emitted and the stream completes.
 * ObservableCreate catches what subscribe throws, so a failed open, migration or insert reaches
 * the subscriber as an error.
 */
package app.listeners;

import android.database.sqlite.SQLiteDatabase;

import com.free.mp3.activity.MainActivity;
import com.free.mp3.entity.greendao.DaoMaster;
import com.free.mp3.entity.greendao.DaoSession;
import com.free.mp3.entity.greendao.GreenDaoUpgradeHelper;
import com.free.mp3.entity.greendao.JoinMusicList;
import com.free.mp3.entity.greendao.JoinMusicListDao;
import com.free.mp3.entity.greendao.MusicEntity;
import com.free.mp3.entity.greendao.MusicEntityDao;
import com.free.mp3.entity.greendao.SongListEntity;
import com.free.mp3.entity.greendao.SongListEntityDao;
import com.github.yuweiguocn.library.greendao.MigrationHelper;

import app.ads.AdUtils;

import java.util.List;

public final class MigrateDatabaseTask implements io.reactivex.rxjava3.core.ObservableOnSubscribe {
    public final MainActivity activity;

    public MigrateDatabaseTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void subscribe(io.reactivex.rxjava3.core.ObservableEmitter emitter) {
        // This is the same path that UpgradeCheckClickListener copies the app database to.
        GreenDaoUpgradeHelper greenDaoUpgradeHelper = new GreenDaoUpgradeHelper(activity, AdUtils.getStorageRootPath() + ".musicjp/music.db");
        SQLiteDatabase writableDatabase = greenDaoUpgradeHelper.getWritableDatabase();
        MigrationHelper.ReCreateAllTableListener daoTableCallback = new DaoTableCallback(activity);
        MigrationHelper.migrate(writableDatabase, daoTableCallback, MusicEntityDao.class, JoinMusicListDao.class, SongListEntityDao.class);
        // This session reads the external file and is separate from activity.daoSession, which
        // receives the rows.
        DaoSession session = new DaoMaster(writableDatabase).newSession();
        List<SongListEntity> songLists = session.getSongListEntityDao().queryBuilder().list();
        // insertOrReplace overwrites rows that share a key, so running the import twice adds no
        // duplicates.
        activity.daoSession.getSongListEntityDao().insertOrReplaceInTx(songLists);
        List<MusicEntity> musics = session.getMusicEntityDao().queryBuilder().list();
        activity.daoSession.getMusicEntityDao().insertOrReplaceInTx(musics);
        List<JoinMusicList> joins = session.getJoinMusicListDao().queryBuilder().list();
        activity.daoSession.getJoinMusicListDao().insertOrReplaceInTx(joins);
        greenDaoUpgradeHelper.close();
        emitter.onNext(Boolean.TRUE);
        emitter.onComplete();
    }
}
