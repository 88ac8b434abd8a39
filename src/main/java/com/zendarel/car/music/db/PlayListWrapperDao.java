/*
 * Maps PlayListWrapper objects to rows of the five-column playlist SQLite table, for the greenDAO
 * base class, with every column nullable. createTable and dropTable manage the schema. The
 * bindValues overloads copy fields into statement parameters at Property ordinal plus one, and
 * readKey and readEntity read them back from cursor columns at offset plus ordinal. After an
 * insert, updateKeyAfterInsert stores the generated row id in the entity.
 */
package com.zendarel.car.music.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zendarel.car.music.bean.PlayListWrapper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "playlist".
 */
public class PlayListWrapperDao extends AbstractDao<PlayListWrapper, Long> {

    /**
     * createTable and dropTable spell the name out in their SQL, so a rename has to change all
     * three places.
     */
    public static final String TABLENAME = "playlist";

    /**
     * Properties of entity PlayListWrapper.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Every property here is a Long or String, so every column can be null and each bind and
         * read goes through a null check.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Lastplaytime = new Property(1, Long.class, "lastplaytime", false, "LASTPLAYTIME");
        public final static Property ContentId = new Property(2, String.class, "contentId", false, "CONTENT_ID");
        public final static Property ContentPic = new Property(3, String.class, "contentPic", false, "CONTENT_PIC");
        public final static Property ContentName = new Property(4, String.class, "contentName", false, "CONTENT_NAME");
    }


    public PlayListWrapperDao(DaoConfig config) {
        super(config);
    }
    
    public PlayListWrapperDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY, it is SQLite's rowid, so an unbound id is generated
        // on insert. CONTENT_ID UNIQUE rejects a second insert with the same non-null contentId.
        db.execSQL("CREATE TABLE " + constraint + "\"playlist\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LASTPLAYTIME\" INTEGER," + // 1: lastplaytime
                "\"CONTENT_ID\" TEXT UNIQUE ," + // 2: contentId
                "\"CONTENT_PIC\" TEXT," + // 3: contentPic
                "\"CONTENT_NAME\" TEXT);"); // 4: contentName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"playlist\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayListWrapper entity) {
        // Cleared first because null fields are skipped instead of bound, so a statement bound
        // earlier would otherwise keep the previous entity's values. For example, an entity with
        // no contentPic would inherit the last one bound.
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
    }

    /**
     * Same bindings as the DatabaseStatement overload above, for a raw Android SQLiteStatement;
     * the two must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayListWrapper entity) {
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
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id comes back as null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PlayListWrapper readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order, and offset shifts every position; with
        // offset 2, contentName is read from column 6.
        PlayListWrapper entity = new PlayListWrapper(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // lastplaytime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contentId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contentPic
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // contentName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlayListWrapper entity, int offset) {
        // Overwrites every field of the given entity, the id included, from the same positions as
        // the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLastplaytime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setContentId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContentPic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContentName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PlayListWrapper entity, long rowId) {
        // Writes the SQLite-assigned rowid back, so hasKey becomes true and later updates find the
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PlayListWrapper entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PlayListWrapper entity) {
        // Needs a non-null entity, unlike getKey, which returns null for one.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True because the entity has setters, which readEntity and updateKeyAfterInsert use to
        // write into an existing object.
        return true;
    }
    
}
