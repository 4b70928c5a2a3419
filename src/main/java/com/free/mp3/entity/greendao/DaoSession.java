/*
 * Per-session holder of the four DAOs. For each one it copies the registered DaoConfig from the
 * master's map, gives the copy its own identity scope, and builds the DAO on that copy. It then
 * registers each DAO against its entity class, so the inherited session methods can route any
 * entity to its DAO. Each session has its own cache, so objects from different sessions are
 * distinct copies of the same rows.
 */
package com.free.mp3.entity.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig historyEntityDaoConfig;
    private final DaoConfig joinMusicListDaoConfig;
    private final DaoConfig musicEntityDaoConfig;
    private final DaoConfig songListEntityDaoConfig;

    private final HistoryEntityDao historyEntityDao;
    private final JoinMusicListDao joinMusicListDao;
    private final MusicEntityDao musicEntityDao;
    private final SongListEntityDao songListEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so that initIdentityScope gives this session its own cache instead
        // of altering the master's shared template. If the master never registered the DAO class,
        // daoConfigMap.get returns null and this line throws.
        historyEntityDaoConfig = daoConfigMap.get(HistoryEntityDao.class).clone();
        historyEntityDaoConfig.initIdentityScope(type);

        joinMusicListDaoConfig = daoConfigMap.get(JoinMusicListDao.class).clone();
        joinMusicListDaoConfig.initIdentityScope(type);

        musicEntityDaoConfig = daoConfigMap.get(MusicEntityDao.class).clone();
        musicEntityDaoConfig.initIdentityScope(type);

        songListEntityDaoConfig = daoConfigMap.get(SongListEntityDao.class).clone();
        songListEntityDaoConfig.initIdentityScope(type);

        // The DAOs receive the already scoped configs, so they must be built after the
        // clone-and-init steps above.
        historyEntityDao = new HistoryEntityDao(historyEntityDaoConfig, this);
        joinMusicListDao = new JoinMusicListDao(joinMusicListDaoConfig, this);
        musicEntityDao = new MusicEntityDao(musicEntityDaoConfig, this);
        songListEntityDao = new SongListEntityDao(songListEntityDaoConfig, this);

        // Mapping entity class to DAO lets the generic session methods, such as insert, load or
        // delete by entity, find the right DAO.
        registerDao(HistoryEntity.class, historyEntityDao);
        registerDao(JoinMusicList.class, joinMusicListDao);
        registerDao(MusicEntity.class, musicEntityDao);
        registerDao(SongListEntity.class, songListEntityDao);
    }

    public HistoryEntityDao getHistoryEntityDao() {
        return historyEntityDao;
    }

    public JoinMusicListDao getJoinMusicListDao() {
        return joinMusicListDao;
    }

    public MusicEntityDao getMusicEntityDao() {
        return musicEntityDao;
    }

    public SongListEntityDao getSongListEntityDao() {
        return songListEntityDao;
    }

}
