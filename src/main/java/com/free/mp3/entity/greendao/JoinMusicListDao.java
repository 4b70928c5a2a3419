/*
 * Converts JoinMusicList link rows to and from JOIN_MUSIC_LIST for greenDAO. bindValues fills
 * statement slots 1 to 4 in column order, readEntity rebuilds an object from four cursor columns
 * starting at an offset, and updateKeyAfterInsert writes the generated row id back. The two link
 * columns are nullable, but the sort column is not, so it is always bound and always read.
 */
package com.free.mp3.entity.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "JOIN_MUSIC_LIST".
*/
public class JoinMusicListDao extends AbstractDao<JoinMusicList, Long> {

    public static final String TABLENAME = "JOIN_MUSIC_LIST";

    /**
     * Properties of entity JoinMusicList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Neither link column is declared unique, so the same song can be linked to the same list
         * more than once.
         */
        public final static Property LId = new Property(1, Long.class, "lId", false, "L_ID");
        public final static Property MId = new Property(2, Long.class, "mId", false, "M_ID");
        public final static Property Sort = new Property(3, int.class, "sort", false, "SORT");
    }


    public JoinMusicListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SORT is NOT NULL with no default, so every insert must bind it, which bindValues does
        // unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_MUSIC_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"L_ID\" INTEGER," + // 1: lId
                "\"M_ID\" INTEGER," + // 2: mId
                "\"SORT\" INTEGER NOT NULL );"); // 3: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOIN_MUSIC_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JoinMusicList entity) {
        // Clearing first turns any skipped null lId or mId into NULL, rather than a value left
        // over from the last entity bound to this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long lId = entity.getLId();
        if (lId != null) {
            stmt.bindLong(2, lId);
        }
 
        Long mId = entity.getMId();
        if (mId != null) {
            stmt.bindLong(3, mId);
        }
        // sort is a primitive int and never null, so it is bound without the null checks used for
        // the Long fields; for example, sort 3 binds 3 into slot 4.
        stmt.bindLong(4, entity.getSort());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, JoinMusicList entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long lId = entity.getLId();
        if (lId != null) {
            stmt.bindLong(2, lId);
        }
 
        Long mId = entity.getMId();
        if (mId != null) {
            stmt.bindLong(3, mId);
        }
        stmt.bindLong(4, entity.getSort());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the given offset, without building the whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public JoinMusicList readEntity(Cursor cursor, int offset) {
        // Column order must match Properties: offset+0 is id, +1 lId, +2 mId and +3 sort. With
        // offset 5 in a joined cursor, sort is read from column 8.
        JoinMusicList entity = new JoinMusicList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // lId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // mId
            cursor.getInt(offset + 3) // sort
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, JoinMusicList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        // getInt is read without an isNull check because the column is NOT NULL.
        entity.setSort(cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(JoinMusicList entity, long rowId) {
        // Called after an insert with SQLite's new row id, for example 42, which becomes this
        // link's id so it can later be updated or deleted.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(JoinMusicList entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JoinMusicList entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
