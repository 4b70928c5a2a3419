/*
 * Used in place of DaoMaster.OpenHelper, so a schema version change triggers a migration instead
 * of leaving the old tables in place.
 */
package com.free.mp3.entity.greendao;

import android.content.Context;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

import app.listeners.DaoTableCallback;

/**
 * Opens a music database file; on a schema upgrade every table is recreated and the rows of the
 * columns both schemas share are kept.
 */
public class GreenDaoUpgradeHelper extends DaoMaster.OpenHelper {
    public GreenDaoUpgradeHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not consulted, so any upgrade migrates all four DAOs
        // listed here.
        MigrationHelper.migrate(db, new DaoTableCallback(null),
                HistoryEntityDao.class, JoinMusicListDao.class, MusicEntityDao.class, SongListEntityDao.class);
    }
}
