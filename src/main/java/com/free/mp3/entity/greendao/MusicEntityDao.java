/*
 * Maps MusicEntity objects to rows of the MUSIC_ENTITY SQLite table through greenDAO's
 * AbstractDao, keyed by the auto-increment _id column. Three orders must stay aligned: the
 * ordinals in Properties, the column order in createTable, and the positions used by bindValues
 * (parameters 1 to 32) and readEntity (cursor columns offset+0 to offset+31). The per-day play
 * counts are kept in the entity as a map and stored as JSON text through MusicPlayConverter, one
 * instance of which the read and write paths share. A lazily built join query, shared by all
 * threads, loads the songs linked to a song list through JoinMusicList rows.
 */
package com.free.mp3.entity.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "MUSIC_ENTITY".
*/
public class MusicEntityDao extends AbstractDao<MusicEntity, Long> {

    /**
     * Only the table name constant; createTable and dropTable spell "MUSIC_ENTITY" in their SQL
     * themselves, so a rename has to touch both places.
     */
    public static final String TABLENAME = "MUSIC_ENTITY";

    /**
     * Properties of entity MusicEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag; each ordinal equals the cursor offset readEntity
         * uses and is one less than the parameter index bindValues uses, so _id is bound at 1 and
         * read at offset+0.
         */
        public final static org.greenrobot.greendao.Property _id = new org.greenrobot.greendao.Property(0, Long.class, "_id", true, "_id");
        public final static org.greenrobot.greendao.Property AlbumId = new org.greenrobot.greendao.Property(1, String.class, "albumId", false, "ALBUM_ID");
        public final static org.greenrobot.greendao.Property Title = new org.greenrobot.greendao.Property(2, String.class, "title", false, "TITLE");
        public final static org.greenrobot.greendao.Property Author = new org.greenrobot.greendao.Property(3, String.class, "author", false, "AUTHOR");
        /**
         * This text id is separate from the _id primary key and its column is declared UNIQUE, so
         * inserting a second row with the same non-null id fails with a constraint error, while
         * SQLite allows several rows whose id is NULL.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(4, String.class, "id", false, "ID");
        public final static org.greenrobot.greendao.Property Pic = new org.greenrobot.greendao.Property(5, String.class, "pic", false, "PIC");
        public final static org.greenrobot.greendao.Property Lrc = new org.greenrobot.greendao.Property(6, String.class, "lrc", false, "LRC");
        public final static org.greenrobot.greendao.Property Album = new org.greenrobot.greendao.Property(7, String.class, "album", false, "ALBUM");
        public final static org.greenrobot.greendao.Property Mus_school = new org.greenrobot.greendao.Property(8, String.class, "mus_school", false, "MUS_SCHOOL");
        public final static org.greenrobot.greendao.Property Publish_date = new org.greenrobot.greendao.Property(9, String.class, "publish_date", false, "PUBLISH_DATE");
        public final static org.greenrobot.greendao.Property Created_at = new org.greenrobot.greendao.Property(10, String.class, "created_at", false, "CREATED_AT");
        public final static org.greenrobot.greendao.Property Is_my = new org.greenrobot.greendao.Property(11, String.class, "is_my", false, "IS_MY");
        public final static org.greenrobot.greendao.Property Url = new org.greenrobot.greendao.Property(12, String.class, "url", false, "URL");
        public final static org.greenrobot.greendao.Property Path = new org.greenrobot.greendao.Property(13, String.class, "path", false, "PATH");
        public final static org.greenrobot.greendao.Property Desc = new org.greenrobot.greendao.Property(14, String.class, "desc", false, "DESC");
        public final static org.greenrobot.greendao.Property FileName = new org.greenrobot.greendao.Property(15, String.class, "fileName", false, "FILE_NAME");
        /**
         * Boolean properties are stored as INTEGER columns holding 1 for true and 0 for false, and
         * are read back as true for any non-zero value.
         */
        public final static org.greenrobot.greendao.Property IsLocalSonglist = new org.greenrobot.greendao.Property(16, boolean.class, "isLocalSonglist", false, "IS_LOCAL_SONGLIST");
        public final static org.greenrobot.greendao.Property FileSize = new org.greenrobot.greendao.Property(17, long.class, "fileSize", false, "FILE_SIZE");
        public final static org.greenrobot.greendao.Property IsDownload = new org.greenrobot.greendao.Property(18, boolean.class, "isDownload", false, "IS_DOWNLOAD");
        public final static org.greenrobot.greendao.Property IsDownloadSuccess = new org.greenrobot.greendao.Property(19, boolean.class, "isDownloadSuccess", false, "IS_DOWNLOAD_SUCCESS");
        public final static org.greenrobot.greendao.Property IsLocalMusic = new org.greenrobot.greendao.Property(20, boolean.class, "isLocalMusic", false, "IS_LOCAL_MUSIC");
        public final static org.greenrobot.greendao.Property Progress = new org.greenrobot.greendao.Property(21, String.class, "progress", false, "PROGRESS");
        public final static org.greenrobot.greendao.Property Sort = new org.greenrobot.greendao.Property(22, int.class, "sort", false, "SORT");
        /**
         * Declared with String, the column's type, because the entity's LinkedHashMap is stored as
         * JSON text; a query condition on this property compares against that JSON string, not
         * against the map.
         */
        public final static org.greenrobot.greendao.Property DaysPlayCount = new org.greenrobot.greendao.Property(23, String.class, "daysPlayCount", false, "DAYS_PLAY_COUNT");
        public final static org.greenrobot.greendao.Property WeekPlayCount = new org.greenrobot.greendao.Property(24, int.class, "weekPlayCount", false, "WEEK_PLAY_COUNT");
        public final static org.greenrobot.greendao.Property MonthPlayCount = new org.greenrobot.greendao.Property(25, int.class, "monthPlayCount", false, "MONTH_PLAY_COUNT");
        public final static org.greenrobot.greendao.Property LastPlayTime = new org.greenrobot.greendao.Property(26, long.class, "lastPlayTime", false, "LAST_PLAY_TIME");
        public final static org.greenrobot.greendao.Property Country = new org.greenrobot.greendao.Property(27, String.class, "country", false, "COUNTRY");
        public final static org.greenrobot.greendao.Property Time = new org.greenrobot.greendao.Property(28, String.class, "time", false, "TIME");
        public final static org.greenrobot.greendao.Property Duration = new org.greenrobot.greendao.Property(29, long.class, "duration", false, "DURATION");
        public final static org.greenrobot.greendao.Property Likecount = new org.greenrobot.greendao.Property(30, long.class, "likecount", false, "LIKECOUNT");
        /**
         * Last ordinal; a new column needs ordinal 32, a matching clause at the end of
         * createTable, parameter index 33 in both bindValues overloads, cursor offset+32 in both
         * readEntity methods, and a matching entity constructor argument.
         */
        public final static org.greenrobot.greendao.Property Is_mv = new org.greenrobot.greendao.Property(31, int.class, "is_mv", false, "IS_MV");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands null to
     * each entity.
     */
    private DaoSession daoSession;

    /**
     * One converter per DAO, used by both bindValues overloads on write and by both readEntity
     * methods on read, so stored text and parsed maps go through the same Gson setup.
     */
    private final MusicPlayConverter daysPlayCountConverter = new MusicPlayConverter();

    public MusicEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session so attachEntity can pass it on to each entity this DAO attaches.
     */
    public MusicEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // again on an existing table does not fail; with false a second call raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns for primitive fields are NOT NULL because bindValues always binds them, while
        // nullable TEXT columns are left unbound, and so NULL, when the entity's field is null.
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ALBUM_ID\" TEXT," + // 1: albumId
                "\"TITLE\" TEXT," + // 2: title
                "\"AUTHOR\" TEXT," + // 3: author
                "\"ID\" TEXT UNIQUE ," + // 4: id
                "\"PIC\" TEXT," + // 5: pic
                "\"LRC\" TEXT," + // 6: lrc
                "\"ALBUM\" TEXT," + // 7: album
                "\"MUS_SCHOOL\" TEXT," + // 8: mus_school
                "\"PUBLISH_DATE\" TEXT," + // 9: publish_date
                "\"CREATED_AT\" TEXT," + // 10: created_at
                "\"IS_MY\" TEXT," + // 11: is_my
                "\"URL\" TEXT," + // 12: url
                "\"PATH\" TEXT," + // 13: path
                "\"DESC\" TEXT," + // 14: desc
                "\"FILE_NAME\" TEXT," + // 15: fileName
                "\"IS_LOCAL_SONGLIST\" INTEGER NOT NULL ," + // 16: isLocalSonglist
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 17: fileSize
                "\"IS_DOWNLOAD\" INTEGER NOT NULL ," + // 18: isDownload
                "\"IS_DOWNLOAD_SUCCESS\" INTEGER NOT NULL ," + // 19: isDownloadSuccess
                "\"IS_LOCAL_MUSIC\" INTEGER NOT NULL ," + // 20: isLocalMusic
                "\"PROGRESS\" TEXT," + // 21: progress
                "\"SORT\" INTEGER NOT NULL ," + // 22: sort
                "\"DAYS_PLAY_COUNT\" TEXT," + // 23: daysPlayCount
                "\"WEEK_PLAY_COUNT\" INTEGER NOT NULL ," + // 24: weekPlayCount
                "\"MONTH_PLAY_COUNT\" INTEGER NOT NULL ," + // 25: monthPlayCount
                "\"LAST_PLAY_TIME\" INTEGER NOT NULL ," + // 26: lastPlayTime
                "\"COUNTRY\" TEXT," + // 27: country
                "\"TIME\" TEXT," + // 28: time
                "\"DURATION\" INTEGER NOT NULL ," + // 29: duration
                "\"LIKECOUNT\" INTEGER NOT NULL ," + // 30: likecount
                "\"IS_MV\" INTEGER NOT NULL );"); // 31: is_mv
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true the statement reads DROP TABLE IF EXISTS "MUSIC_ENTITY", so dropping
        // a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MusicEntity entity) {
        // Statements are reused across entities and SQLite keeps bindings until cleared, so
        // without this a null field, which is skipped below, would be written with the previous
        // entity's value instead of NULL.
        stmt.clearBindings();
 
        // _id is bound only when set; left unbound it is NULL, and SQLite's AUTOINCREMENT then
        // assigns the next row id on insert.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindString(2, albumId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(5, id);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(6, pic);
        }
 
        String lrc = entity.getLrc();
        if (lrc != null) {
            stmt.bindString(7, lrc);
        }
 
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(8, album);
        }
 
        String mus_school = entity.getMus_school();
        if (mus_school != null) {
            stmt.bindString(9, mus_school);
        }
 
        String publish_date = entity.getPublish_date();
        if (publish_date != null) {
            stmt.bindString(10, publish_date);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(11, created_at);
        }
 
        String is_my = entity.getIs_my();
        if (is_my != null) {
            stmt.bindString(12, is_my);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(13, url);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(14, path);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(15, desc);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(16, fileName);
        }
        // Booleans become 1L or 0L, so an entity with isLocalSonglist true stores 1 in
        // IS_LOCAL_SONGLIST.
        stmt.bindLong(17, entity.getIsLocalSonglist() ? 1L: 0L);
        // Primitive fields such as fileSize are bound without a null check, matching their NOT
        // NULL columns; a value of 0 is stored as 0, not NULL.
        stmt.bindLong(18, entity.getFileSize());
        stmt.bindLong(19, entity.getIsDownload() ? 1L: 0L);
        stmt.bindLong(20, entity.getIsDownloadSuccess() ? 1L: 0L);
        stmt.bindLong(21, entity.getIsLocalMusic() ? 1L: 0L);
 
        String progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(22, progress);
        }
        stmt.bindLong(23, entity.getSort());
 
        // A non-null map is written as Gson JSON text, for example a map with key "k" and count 2
        // becomes {"k":2}; a null map leaves parameter 24 NULL.
        LinkedHashMap<String, Integer> daysPlayCount = entity.getDaysPlayCount();
        if (daysPlayCount != null) {
            stmt.bindString(24, daysPlayCountConverter.convertToDatabaseValue(daysPlayCount));
        }
        stmt.bindLong(25, entity.getWeekPlayCount());
        stmt.bindLong(26, entity.getMonthPlayCount());
        stmt.bindLong(27, entity.getLastPlayTime());
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(28, country);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(29, time);
        }
        stmt.bindLong(30, entity.getDuration());
        stmt.bindLong(31, entity.getLikecount());
        // Parameter 32 is the last one, one past the final ordinal 31 for is_mv.
        stmt.bindLong(32, entity.getIs_mv());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MusicEntity entity) {
        // Same binding as the DatabaseStatement overload, index for index, for the plain Android
        // statement type; a column change must be made identically in both overloads.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindString(2, albumId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(5, id);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(6, pic);
        }
 
        String lrc = entity.getLrc();
        if (lrc != null) {
            stmt.bindString(7, lrc);
        }
 
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(8, album);
        }
 
        String mus_school = entity.getMus_school();
        if (mus_school != null) {
            stmt.bindString(9, mus_school);
        }
 
        String publish_date = entity.getPublish_date();
        if (publish_date != null) {
            stmt.bindString(10, publish_date);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(11, created_at);
        }
 
        String is_my = entity.getIs_my();
        if (is_my != null) {
            stmt.bindString(12, is_my);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(13, url);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(14, path);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(15, desc);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(16, fileName);
        }
        stmt.bindLong(17, entity.getIsLocalSonglist() ? 1L: 0L);
        stmt.bindLong(18, entity.getFileSize());
        stmt.bindLong(19, entity.getIsDownload() ? 1L: 0L);
        stmt.bindLong(20, entity.getIsDownloadSuccess() ? 1L: 0L);
        stmt.bindLong(21, entity.getIsLocalMusic() ? 1L: 0L);
 
        String progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(22, progress);
        }
        stmt.bindLong(23, entity.getSort());
 
        LinkedHashMap<String, Integer> daysPlayCount = entity.getDaysPlayCount();
        if (daysPlayCount != null) {
            stmt.bindString(24, daysPlayCountConverter.convertToDatabaseValue(daysPlayCount));
        }
        stmt.bindLong(25, entity.getWeekPlayCount());
        stmt.bindLong(26, entity.getMonthPlayCount());
        stmt.bindLong(27, entity.getLastPlayTime());
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(28, country);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(29, time);
        }
        stmt.bindLong(30, entity.getDuration());
        stmt.bindLong(31, entity.getLikecount());
        stmt.bindLong(32, entity.getIs_mv());
    }

    @Override
    public final void attachEntity(MusicEntity entity) {
        // After the base class step, passes the stored session to the entity; this is null if the
        // DAO was built without a session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset+0; a NULL _id column yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MusicEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor order, which matches the ordinals; the offset
        // lets a cursor carry other columns first, so with offset 5 the _id comes from column 5
        // and is_mv from column 36. Nullable columns become null through isNull checks, booleans
        // are true for any non-zero short, and a NULL days-play-count column gives a null map
        // without calling the converter.
        MusicEntity entity = new MusicEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // albumId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // author
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pic
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lrc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // album
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mus_school
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // publish_date
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // created_at
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // is_my
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // url
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // path
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // desc
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // fileName
            cursor.getShort(offset + 16) != 0, // isLocalSonglist
            cursor.getLong(offset + 17), // fileSize
            cursor.getShort(offset + 18) != 0, // isDownload
            cursor.getShort(offset + 19) != 0, // isDownloadSuccess
            cursor.getShort(offset + 20) != 0, // isLocalMusic
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // progress
            cursor.getInt(offset + 22), // sort
            cursor.isNull(offset + 23) ? null : daysPlayCountConverter.convertToEntityProperty(cursor.getString(offset + 23)), // daysPlayCount
            cursor.getInt(offset + 24), // weekPlayCount
            cursor.getInt(offset + 25), // monthPlayCount
            cursor.getLong(offset + 26), // lastPlayTime
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // country
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // time
            cursor.getLong(offset + 29), // duration
            cursor.getLong(offset + 30), // likecount
            cursor.getInt(offset + 31) // is_mv
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MusicEntity entity, int offset) {
        // Overwrites every field of an existing instance using the same column mapping as the
        // constructor form, so fields whose column is NULL are set to null rather than left
        // unchanged.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlbumId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLrc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAlbum(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMus_school(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPublish_date(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreated_at(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIs_my(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPath(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDesc(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFileName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsLocalSonglist(cursor.getShort(offset + 16) != 0);
        entity.setFileSize(cursor.getLong(offset + 17));
        entity.setIsDownload(cursor.getShort(offset + 18) != 0);
        entity.setIsDownloadSuccess(cursor.getShort(offset + 19) != 0);
        entity.setIsLocalMusic(cursor.getShort(offset + 20) != 0);
        entity.setProgress(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSort(cursor.getInt(offset + 22));
        // A stored JSON string is parsed into a new LinkedHashMap that replaces the entity's
        // current map; a NULL column sets the field to null.
        entity.setDaysPlayCount(cursor.isNull(offset + 23) ? null : daysPlayCountConverter.convertToEntityProperty(cursor.getString(offset + 23)));
        entity.setWeekPlayCount(cursor.getInt(offset + 24));
        entity.setMonthPlayCount(cursor.getInt(offset + 25));
        entity.setLastPlayTime(cursor.getLong(offset + 26));
        entity.setCountry(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setTime(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setDuration(cursor.getLong(offset + 29));
        entity.setLikecount(cursor.getLong(offset + 30));
        entity.setIs_mv(cursor.getInt(offset + 31));
     }
    
    @Override
    public final Long updateKeyAfterInsert(MusicEntity entity, long rowId) {
        // In SQLite an INTEGER PRIMARY KEY column is the rowid, so the rowId returned by an insert
        // becomes the entity's _id and is also returned as the key.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MusicEntity entity) {
        // Returns null both for a null entity and for an entity that has not been inserted and so
        // has no _id.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MusicEntity entity) {
        // True once _id is set, whether by the caller or by updateKeyAfterInsert after an insert.
        return entity.get_id() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // Marks this entity's rows as updatable in place, not read-only.
        return true;
    }
    
    /** Loads the songs joined to the song list with the given id. */
    public List<MusicEntity> _querySongListEntity_MusicEntities(Long lId) {
        // The lock makes concurrent first callers build the query only once; the built query is
        // then shared by all threads, which is why each call takes a thread-bound copy below.
        synchronized (this) {
            if (songListEntity_MusicEntitiesQuery == null) {
                QueryBuilder<MusicEntity> queryBuilder = queryBuilder();
                // The one-property join links JoinMusicList's MId to this table's primary key _id,
                // and the LId condition becomes query parameter 0.
                queryBuilder.join(JoinMusicList.class, JoinMusicListDao.Properties.MId).where(JoinMusicListDao.Properties.LId.eq(lId));
                songListEntity_MusicEntitiesQuery = queryBuilder.build();
            }
        }
        Query<MusicEntity> query = songListEntity_MusicEntitiesQuery.forCurrentThread();
        // The first call bakes its lId into the shared query, so resetting parameter 0 is what
        // makes later calls with another lId return that list's songs instead of the first list's.
        query.setParameter(0, lId);
        // Returns all matching songs, or an empty list when no JoinMusicList row has this LId.
        return query.list();
    }

    /**
     * Null until the first call to _querySongListEntity_MusicEntities; after that it is reused for
     * every song list id.
     */
    private Query<MusicEntity> songListEntity_MusicEntitiesQuery;

}
