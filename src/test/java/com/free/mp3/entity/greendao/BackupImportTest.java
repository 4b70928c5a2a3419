package com.free.mp3.entity.greendao;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.free.mp3.activity.MainActivity;
import com.free.mp3.base.BaseApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import app.ads.AdUtils;
import app.music.data.MusicRepository;
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The main screen's one-time import of the backed-up database: an older schema is migrated and its
 * song lists, songs and links join the app's database.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupImportTest {
    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void theBackupOfAnOlderSchemaIsImportedWithItsRows() {
        File backup = new File(AdUtils.getStorageRootPath() + ".musicjp/music.db");
        backup.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(backup, null);
        // an older MUSIC_ENTITY without most of today's columns
        old.execSQL("CREATE TABLE \"MUSIC_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TITLE\" TEXT,\"ID\" TEXT UNIQUE ,\"IS_DOWNLOAD\" INTEGER NOT NULL )");
        SongListEntityDao.createTable(new org.greenrobot.greendao.database.StandardDatabase(old), false);
        JoinMusicListDao.createTable(new org.greenrobot.greendao.database.StandardDatabase(old), false);
        old.execSQL("INSERT INTO MUSIC_ENTITY (_id, TITLE, ID, IS_DOWNLOAD) VALUES (?, ?, ?, ?)", new Object[]{7, "Old song", "old1", 1});
        old.execSQL("INSERT INTO SONG_LIST_ENTITY (_id, NAME, TYPE, SORT, LEN) VALUES (?, ?, ?, ?, ?)", new Object[]{10, "Old list", "LOCAL", 0, 1});
        old.execSQL("INSERT INTO JOIN_MUSIC_LIST (_id, L_ID, M_ID, SORT) VALUES (?, ?, ?, ?)", new Object[]{5, 10, 7, 0});
        old.setVersion(DaoMaster.SCHEMA_VERSION);
        old.close();

        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        activity.daoSession = BaseApp.getInstance().daoSession;
        activity.importOnFirstLaunch();

        MusicRepository repo = BaseApp.getInstance().apiService;
        List<SongListEntity> lists = repo.getLocalSongLists();
        assertEquals(1, lists.size());
        assertEquals("Old list", lists.get(0).getName());
        List<MusicEntity> songs = repo.getSongsInList(10L);
        assertEquals(1, songs.size());
        assertEquals("Old song", songs.get(0).getTitle());
        assertEquals(true, songs.get(0).getIsDownload());
        assertEquals(0, songs.get(0).getIs_mv());
    }
}
