/*
 * Maps SongListEntity objects to rows of the SONG_LIST_ENTITY table for greenDAO. createTable and
 * dropTable manage the schema, bindValues writes an entity's fields into an insert or update
 * statement, and the readEntity methods rebuild an entity from a cursor starting at a given column
 * offset. Property ordinals, statement bind indexes (ordinal plus one) and cursor offsets must all
 * follow the same column order, so a column change has to touch every one of them. Loaded entities
 * are given the DaoSession. One cached query finds the lists joined to a music entity through
 * JoinMusicList.
 */
package com.free.mp3.entity.greendao;

import java.util.List;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "SONG_LIST_ENTITY".
*/
public class SongListEntityDao extends AbstractDao<SongListEntity, Long> {

    /**
     * Must match the name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "SONG_LIST_ENTITY";

    /**
     * Properties of entity SongListEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column; the true argument marks it as the primary key, the value
         * readKey, getKey and updateKeyAfterInsert work with.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        /**
         * Sort and Len are primitive int, so their columns are NOT NULL and they are bound and
         * read without any null check.
         */
        public final static Property Sort = new Property(3, int.class, "sort", false, "SORT");
        public final static Property Pic = new Property(4, String.class, "pic", false, "PIC");
        public final static Property Pic_uri = new Property(5, String.class, "pic_uri", false, "PIC_URI");
        public final static Property Len = new Property(6, int.class, "len", false, "LEN");
    }

    /**
     * Kept so attachEntity can hand it to each entity this DAO attaches.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call of _queryMusicEntity_SongListEntities and reused for every later
     * mId; only its parameter changes between calls.
     */
    private Query<SongListEntity> musicEntity_SongListEntitiesQuery;

    public SongListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY AUTOINCREMENT means an insert with _id left unbound gets a new row
        // id, which updateKeyAfterInsert then writes back into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"SONG_LIST_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"NAME\" TEXT," + // 1: name
                "\"TYPE\" TEXT," + // 2: type
                "\"SORT\" INTEGER NOT NULL ," + // 3: sort
                "\"PIC\" TEXT," + // 4: pic
                "\"PIC_URI\" TEXT," + // 5: pic_uri
                "\"LEN\" INTEGER NOT NULL );"); // 6: len
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SONG_LIST_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SongListEntity entity) {
        // Statements are reused, and null fields below are skipped rather than bound; clearing
        // first makes a skipped field NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // Bind index is the ordinal plus one: _id (ordinal 0) goes to parameter 1, len
            // (ordinal 6) to parameter 7.
            stmt.bindLong(1, _id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
        stmt.bindLong(4, entity.getSort());
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(5, pic);
        }
 
        String pic_uri = entity.getPic_uri();
        if (pic_uri != null) {
            stmt.bindString(6, pic_uri);
        }
        stmt.bindLong(7, entity.getLen());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SongListEntity entity) {
        // Same bindings as the DatabaseStatement variant, for the platform SQLiteStatement; the
        // two must be changed together.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
        stmt.bindLong(4, entity.getSort());
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(5, pic);
        }
 
        String pic_uri = entity.getPic_uri();
        if (pic_uri != null) {
            stmt.bindString(6, pic_uri);
        }
        stmt.bindLong(7, entity.getLen());
    }

    @Override
    protected final void attachEntity(SongListEntity entity) {
        super.attachEntity(entity);
        // Runs after the base class has registered the entity, so every attached entity carries
        // the session it was loaded through.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset + 0; a NULL there gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SongListEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; the offset lets the row start after other columns, as
        // when a query selects more than this table.
        SongListEntity entity = new SongListEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.getInt(offset + 3), // sort
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pic
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pic_uri
            cursor.getInt(offset + 6) // len
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SongListEntity entity, int offset) {
        // Fills an existing entity in place, using the same offsets as the constructor form above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSort(cursor.getInt(offset + 3));
        entity.setPic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPic_uri(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLen(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SongListEntity entity, long rowId) {
        // Stores the row id SQLite assigned, so the entity now has a key; the first insert into an
        // empty table gives 1.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SongListEntity entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SongListEntity entity) {
        // Unlike getKey, this dereferences entity, so a null entity throws NullPointerException.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "songListEntities" to-many relationship of MusicEntity. */
    public List<SongListEntity> _queryMusicEntity_SongListEntities(Long mId) {
        // Synchronized on this DAO so two threads cannot both build the query; the mId used while
        // building only seeds parameter 0, which is set again on every call.
        synchronized (this) {
            if (musicEntity_SongListEntitiesQuery == null) {
                QueryBuilder<SongListEntity> queryBuilder = queryBuilder();
                // Joins JoinMusicList rows whose LId equals this table's key and keeps those whose
                // MId is the given id, giving the lists linked to that music entity.
                queryBuilder.join(JoinMusicList.class, JoinMusicListDao.Properties.LId)
                    .where(JoinMusicListDao.Properties.MId.eq(mId));
                musicEntity_SongListEntitiesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query object, so setting the parameter here
        // does not disturb another thread using the cached query.
        Query<SongListEntity> query = musicEntity_SongListEntitiesQuery.forCurrentThread();
        // Without this the result would always be for the mId of the first call, the one the query
        // was built with.
        query.setParameter(0, mId);
        return query.list();
    }

}
