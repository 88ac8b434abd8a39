/*
 * Maps VoiceBookWrapper objects to the "voicebook" SQLite table through greenDAO's AbstractDao,
 * keyed by a Long row id. The static createTable and dropTable manage the schema. The two
 * bindValues overloads write an entity's six fields into statement parameters 1 to 6, and readKey
 * and both readEntity methods read them back from cursor columns offset+0 to offset+5. Column
 * order is shared by the Properties ordinals, the CREATE TABLE text, the bind indices and the
 * cursor offsets, so all four must change together. After an insert, updateKeyAfterInsert copies
 * SQLite's new row id onto the entity, which getKey and hasKey then report.
 */
package com.zendarel.car.music.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zendarel.car.music.bean.VoiceBookWrapper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VoiceBookWrapperDao extends AbstractDao<VoiceBookWrapper, Long> {

    public static final String TABLENAME = "voicebook";

    /**
     * Properties of entity VoiceBookWrapper.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag tie this property to the "_id" column, to bind index
         * 1 and to cursor offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Lastplaytime = new Property(1, Long.class, "lastplaytime", false, "LASTPLAYTIME");
        /**
         * CONTENT_ID is declared UNIQUE below, so inserting a second row with the same non-null
         * contentId fails in SQLite; SQLite does not treat NULLs as duplicates, so several rows
         * may have a null contentId.
         */
        public final static Property ContentId = new Property(2, String.class, "contentId", false, "CONTENT_ID");
        public final static Property ContentPic = new Property(3, String.class, "contentPic", false, "CONTENT_PIC");
        public final static Property ContentName = new Property(4, String.class, "contentName", false, "CONTENT_NAME");
        public final static Property Writer = new Property(5, String.class, "writer", false, "WRITER");
    }


    public VoiceBookWrapperDao(DaoConfig config) {
        super(config);
    }
    
    public VoiceBookWrapperDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is an alias for SQLite's rowid, so a row inserted with a
        // NULL id gets the next row id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"voicebook\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LASTPLAYTIME\" INTEGER," + // 1: lastplaytime
                "\"CONTENT_ID\" TEXT UNIQUE ," + // 2: contentId
                "\"CONTENT_PIC\" TEXT," + // 3: contentPic
                "\"CONTENT_NAME\" TEXT," + // 4: contentName
                "\"WRITER\" TEXT);"); // 5: writer
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"voicebook\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VoiceBookWrapper entity) {
        // Clearing first makes every parameter skipped below bind as SQL NULL, instead of keeping
        // a value from an earlier entity when the statement is reused.
        stmt.clearBindings();
 
        // A null id is left unbound, so it stays NULL and SQLite assigns the row id. Each bind
        // index is the property ordinal plus one because statement parameters are 1-based.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long lastplaytime = entity.getLastplaytime();
        if (lastplaytime != null) {
            stmt.bindLong(2, lastplaytime);
        }
 
        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(3, contentId);
        }
 
        String contentPic = entity.getContentPic();
        if (contentPic != null) {
            stmt.bindString(4, contentPic);
        }
 
        String contentName = entity.getContentName();
        if (contentName != null) {
            stmt.bindString(5, contentName);
        }
 
        String writer = entity.getWriter();
        if (writer != null) {
            stmt.bindString(6, writer);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, for the platform SQLiteStatement; both must
     * use identical indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VoiceBookWrapper entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long lastplaytime = entity.getLastplaytime();
        if (lastplaytime != null) {
            stmt.bindLong(2, lastplaytime);
        }
 
        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(3, contentId);
        }
 
        String contentPic = entity.getContentPic();
        if (contentPic != null) {
            stmt.bindString(4, contentPic);
        }
 
        String contentName = entity.getContentName();
        if (contentName != null) {
            stmt.bindString(5, contentName);
        }
 
        String writer = entity.getWriter();
        if (writer != null) {
            stmt.bindString(6, writer);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row segment that starts at offset. The isNull check
        // keeps an SQL NULL as null instead of reading it as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VoiceBookWrapper readEntity(Cursor cursor, int offset) {
        // The offset lets the row segment sit after other columns; with offset 3, id is read from
        // column 3 and writer from column 8.
        VoiceBookWrapper entity = new VoiceBookWrapper( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // lastplaytime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contentId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contentPic
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contentName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // writer
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VoiceBookWrapper entity, int offset) {
        // Refills an existing instance in place, using the same column mapping as the constructor
        // call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLastplaytime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setContentId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContentPic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContentName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWriter(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VoiceBookWrapper entity, long rowId) {
        // The rowId returned by the insert becomes the entity's id, so later updates and deletes
        // keyed by getKey find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VoiceBookWrapper entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VoiceBookWrapper entity) {
        // An entity whose id is still null counts as not yet stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update operations on entities of this table.
        return true;
    }
    
}
