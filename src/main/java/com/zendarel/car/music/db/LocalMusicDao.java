/*
 * Maps LocalMusic entities to rows of the localMusic table through greenDAO. The column list in
 * createTable, the bind positions in bindValues and the cursor offsets in readEntity all follow
 * one order, id through cover, so a column change has to be made in every one of them alike.
 * Inserts bind values by 1-based position, reads take columns from the given offset onward, and
 * the row id SQLite returns after an insert is written back as the entity's id.
 */
package com.zendarel.car.music.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zendarel.car.music.bean.LocalMusic;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "localMusic".
 */
public class LocalMusicDao extends AbstractDao<LocalMusic, Long> {

    /**
     * createTable and dropTable spell this name out again in their SQL, so renaming it means
     * changing those strings too.
     */
    public static final String TABLENAME = "localMusic";

    /**
     * Properties of entity LocalMusic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The order follows LocalMusic's full constructor, which readEntity calls: localId and
         * cover come after album.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The first argument is the column ordinal, equal to the cursor offset in readEntity and
         * one less than the bind index in bindValues; the last is the SQL column name, and Id maps
         * to _id as the primary key.
         */
        public final static Property Lastplaytime = new Property(1, Long.class, "lastplaytime", false, "LASTPLAYTIME");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
        /**
         * Duration is a primitive long, so its column is NOT NULL and it is bound and read with no
         * null check.
         */
        public final static Property Duration = new Property(4, long.class, "duration", false, "DURATION");
        public final static Property Signer = new Property(5, String.class, "signer", false, "SIGNER");
        public final static Property Album = new Property(6, String.class, "album", false, "ALBUM");
        public final static Property LocalId = new Property(7, Long.class, "localId", false, "LOCAL_ID");
        public final static Property Cover = new Property(8, String.class, "cover", false, "COVER");
    }


    public LocalMusicDao(DaoConfig config) {
        super(config);
    }
    
    public LocalMusicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table already exists; without it a
        // second create fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id declared INTEGER PRIMARY KEY is SQLite's row id, so an insert that leaves it NULL
        // gets a new key from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"localMusic\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LASTPLAYTIME\" INTEGER," + // 1: lastplaytime
                "\"NAME\" TEXT," + // 2: name
                "\"PATH\" TEXT," + // 3: path
                "\"DURATION\" INTEGER NOT NULL ," + // 4: duration
                "\"SIGNER\" TEXT," + // 5: signer
                "\"ALBUM\" TEXT," + // 6: album
                "\"LOCAL_ID\" INTEGER," + // 7: localId
                "\"COVER\" TEXT);"); // 8: cover
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"localMusic\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalMusic entity) {
        // Null fields skip binding below, so this reset is what leaves them NULL; without it a
        // value from the previous entity would fill that column.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns the key; a set id writes the row under that
        // key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long lastplaytime = entity.getLastplaytime();
        if (lastplaytime != null) {
            stmt.bindLong(2, lastplaytime);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
        stmt.bindLong(5, entity.getDuration());
 
        String signer = entity.getSigner();
        if (signer != null) {
            stmt.bindString(6, signer);
        }
 
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(7, album);
        }
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(8, localId);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(9, cover);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalMusic entity) {
        // Same bindings as the DatabaseStatement version, for the plain SQLite statement; the two
        // must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long lastplaytime = entity.getLastplaytime();
        if (lastplaytime != null) {
            stmt.bindLong(2, lastplaytime);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
        stmt.bindLong(5, entity.getDuration());
 
        String signer = entity.getSigner();
        if (signer != null) {
            stmt.bindString(6, signer);
        }
 
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(7, album);
        }
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(8, localId);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(9, cover);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset 0; a NULL there gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalMusic readEntity(Cursor cursor, int offset) {
        // Builds the entity through its full constructor, whose parameter order must match these
        // offsets; offset is where this entity's columns begin in the cursor.
        LocalMusic entity = new LocalMusic( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // lastplaytime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // path
            cursor.getLong(offset + 4), // duration
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // signer
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // album
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // localId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // cover
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalMusic entity, int offset) {
        // Refills an existing entity in place from the same columns as the constructor-based
        // readEntity, so the two must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLastplaytime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDuration(cursor.getLong(offset + 4));
        entity.setSigner(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAlbum(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLocalId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setCover(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalMusic entity, long rowId) {
        // Writes the row id SQLite chose back into the entity, so after an insert its id is set
        // and hasKey turns true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalMusic entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalMusic entity) {
        // True once an id is set, whether by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
