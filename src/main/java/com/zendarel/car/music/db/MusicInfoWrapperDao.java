/*
 * Maps MusicInfoWrapper objects to rows of the musicHistory SQLite table and back, for the
 * greenDAO base class. createTable and dropTable manage the schema. The two bindValues overloads
 * copy entity fields into a prepared statement's parameters, and readKey and the two readEntity
 * methods read them back from a cursor. All of these share one fixed column order, the one listed
 * in Properties: a field's Property ordinal is its cursor column relative to offset, and one less
 * than its bind index. After an insert, updateKeyAfterInsert writes the row id SQLite assigned
 * back into the entity, so later updates and deletes can find the row.
 */
package com.zendarel.car.music.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zendarel.car.music.bean.MusicInfoWrapper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "musicHistory".
 */
public class MusicInfoWrapperDao extends AbstractDao<MusicInfoWrapper, Long> {

    /**
     * createTable and dropTable spell this name out in their SQL instead of using the constant, so
     * a rename has to change all three places.
     */
    public static final String TABLENAME = "musicHistory";

    /**
     * Properties of entity MusicInfoWrapper.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is read from cursor position offset plus ordinal and bound at ordinal
         * plus one; for example Singer has ordinal 16, is read from offset + 16 and is bound to
         * index 17. Only Id is flagged as the primary key, and its column is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Lastplaytime = new Property(1, Long.class, "lastplaytime", false, "LASTPLAYTIME");
        public final static Property ContentId = new Property(2, String.class, "contentId", false, "CONTENT_ID");
        /**
         * Properties with primitive types (int, boolean) are exactly the NOT NULL columns in
         * createTable, so they are always bound and read without a null check. The Long and String
         * properties may be null.
         */
        public final static Property ContentType = new Property(3, int.class, "contentType", false, "CONTENT_TYPE");
        public final static Property ContentName = new Property(4, String.class, "contentName", false, "CONTENT_NAME");
        public final static Property ContentIndex = new Property(5, int.class, "contentIndex", false, "CONTENT_INDEX");
        public final static Property Pic = new Property(6, String.class, "pic", false, "PIC");
        public final static Property CollectFlag = new Property(7, int.class, "collectFlag", false, "COLLECT_FLAG");
        public final static Property ContentPackageId = new Property(8, String.class, "contentPackageId", false, "CONTENT_PACKAGE_ID");
        public final static Property PlayUrl = new Property(9, String.class, "playUrl", false, "PLAY_URL");
        public final static Property PlayBqUrl = new Property(10, String.class, "playBqUrl", false, "PLAY_BQ_URL");
        public final static Property PlayHqUrl = new Property(11, String.class, "playHqUrl", false, "PLAY_HQ_URL");
        public final static Property PlaySqUrl = new Property(12, String.class, "playSqUrl", false, "PLAY_SQ_URL");
        public final static Property LrcUrl = new Property(13, String.class, "lrcUrl", false, "LRC_URL");
        public final static Property SongAuthor = new Property(14, String.class, "songAuthor", false, "SONG_AUTHOR");
        public final static Property LyricAuthor = new Property(15, String.class, "lyricAuthor", false, "LYRIC_AUTHOR");
        public final static Property Singer = new Property(16, String.class, "singer", false, "SINGER");
        public final static Property Album = new Property(17, String.class, "album", false, "ALBUM");
        public final static Property Tag = new Property(18, String.class, "tag", false, "TAG");
        public final static Property Duration = new Property(19, String.class, "duration", false, "DURATION");
        public final static Property IsLocal = new Property(20, boolean.class, "isLocal", false, "IS_LOCAL");
        public final static Property LocalPath = new Property(21, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property SongBizType = new Property(22, int.class, "songBizType", false, "SONG_BIZ_TYPE");
    }


    /**
     * Builds the DAO without a session; the second constructor also passes the DaoSession to the
     * base class.
     */
    public MusicInfoWrapperDao(DaoConfig config) {
        super(config);
    }
    
    public MusicInfoWrapperDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing; with false, the CREATE fails if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite makes it the rowid, so an insert
        // that leaves it unbound gets a generated id. CONTENT_ID is UNIQUE: a second plain insert
        // with the same contentId fails on the constraint, while several rows with a null
        // contentId do not conflict.
        db.execSQL("CREATE TABLE " + constraint + "\"musicHistory\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LASTPLAYTIME\" INTEGER," + // 1: lastplaytime
                "\"CONTENT_ID\" TEXT UNIQUE ," + // 2: contentId
                "\"CONTENT_TYPE\" INTEGER NOT NULL ," + // 3: contentType
                "\"CONTENT_NAME\" TEXT," + // 4: contentName
                "\"CONTENT_INDEX\" INTEGER NOT NULL ," + // 5: contentIndex
                "\"PIC\" TEXT," + // 6: pic
                "\"COLLECT_FLAG\" INTEGER NOT NULL ," + // 7: collectFlag
                "\"CONTENT_PACKAGE_ID\" TEXT," + // 8: contentPackageId
                "\"PLAY_URL\" TEXT," + // 9: playUrl
                "\"PLAY_BQ_URL\" TEXT," + // 10: playBqUrl
                "\"PLAY_HQ_URL\" TEXT," + // 11: playHqUrl
                "\"PLAY_SQ_URL\" TEXT," + // 12: playSqUrl
                "\"LRC_URL\" TEXT," + // 13: lrcUrl
                "\"SONG_AUTHOR\" TEXT," + // 14: songAuthor
                "\"LYRIC_AUTHOR\" TEXT," + // 15: lyricAuthor
                "\"SINGER\" TEXT," + // 16: singer
                "\"ALBUM\" TEXT," + // 17: album
                "\"TAG\" TEXT," + // 18: tag
                "\"DURATION\" TEXT," + // 19: duration
                "\"IS_LOCAL\" INTEGER NOT NULL ," + // 20: isLocal
                "\"LOCAL_PATH\" TEXT," + // 21: localPath
                "\"SONG_BIZ_TYPE\" INTEGER NOT NULL );"); // 22: songBizType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists decides whether dropping a table that is not there is quietly accepted or
        // raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"musicHistory\"";
        db.execSQL(sql);
    }

    /**
     * Copies one entity into the statement's parameters in Properties order, with each bind index
     * equal to the ordinal plus one. This overload takes greenDAO's DatabaseStatement wrapper and
     * must stay identical to the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicInfoWrapper entity) {
        // Null fields are skipped rather than bound, so clearing first is what leaves a skipped
        // parameter as NULL. Without it, a statement bound earlier would keep the previous
        // entity's value for that column.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the insert sends NULL for _id and SQLite picks the rowid,
        // which updateKeyAfterInsert then copies back.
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
        // contentType, contentIndex and collectFlag are primitives and are bound unconditionally,
        // matching their NOT NULL columns.
        stmt.bindLong(4, entity.getContentType());
 
        String contentName = entity.getContentName();
        if (contentName != null) {
            stmt.bindString(5, contentName);
        }
        stmt.bindLong(6, entity.getContentIndex());
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(7, pic);
        }
        stmt.bindLong(8, entity.getCollectFlag());
 
        String contentPackageId = entity.getContentPackageId();
        if (contentPackageId != null) {
            stmt.bindString(9, contentPackageId);
        }
 
        String playUrl = entity.getPlayUrl();
        if (playUrl != null) {
            stmt.bindString(10, playUrl);
        }
 
        String playBqUrl = entity.getPlayBqUrl();
        if (playBqUrl != null) {
            stmt.bindString(11, playBqUrl);
        }
 
        String playHqUrl = entity.getPlayHqUrl();
        if (playHqUrl != null) {
            stmt.bindString(12, playHqUrl);
        }
 
        String playSqUrl = entity.getPlaySqUrl();
        if (playSqUrl != null) {
            stmt.bindString(13, playSqUrl);
        }
 
        String lrcUrl = entity.getLrcUrl();
        if (lrcUrl != null) {
            stmt.bindString(14, lrcUrl);
        }
 
        String songAuthor = entity.getSongAuthor();
        if (songAuthor != null) {
            stmt.bindString(15, songAuthor);
        }
 
        String lyricAuthor = entity.getLyricAuthor();
        if (lyricAuthor != null) {
            stmt.bindString(16, lyricAuthor);
        }
 
        String singer = entity.getSinger();
        if (singer != null) {
            stmt.bindString(17, singer);
        }
 
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(18, album);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(19, tag);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(20, duration);
        }
        // isLocal is stored as 1 for true and 0 for false; readEntity turns any non-zero value
        // back into true.
        stmt.bindLong(21, entity.getIsLocal() ? 1L: 0L);
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(22, localPath);
        }
        // Index 23 is the last of the 23 columns, so the statement must list its columns in this
        // same order.
        stmt.bindLong(23, entity.getSongBizType());
    }

    /**
     * Same mapping as the DatabaseStatement overload, here for a raw Android SQLiteStatement. A
     * column added to one overload must be added to the other at the same index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MusicInfoWrapper entity) {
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
        stmt.bindLong(4, entity.getContentType());
 
        String contentName = entity.getContentName();
        if (contentName != null) {
            stmt.bindString(5, contentName);
        }
        stmt.bindLong(6, entity.getContentIndex());
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(7, pic);
        }
        stmt.bindLong(8, entity.getCollectFlag());
 
        String contentPackageId = entity.getContentPackageId();
        if (contentPackageId != null) {
            stmt.bindString(9, contentPackageId);
        }
 
        String playUrl = entity.getPlayUrl();
        if (playUrl != null) {
            stmt.bindString(10, playUrl);
        }
 
        String playBqUrl = entity.getPlayBqUrl();
        if (playBqUrl != null) {
            stmt.bindString(11, playBqUrl);
        }
 
        String playHqUrl = entity.getPlayHqUrl();
        if (playHqUrl != null) {
            stmt.bindString(12, playHqUrl);
        }
 
        String playSqUrl = entity.getPlaySqUrl();
        if (playSqUrl != null) {
            stmt.bindString(13, playSqUrl);
        }
 
        String lrcUrl = entity.getLrcUrl();
        if (lrcUrl != null) {
            stmt.bindString(14, lrcUrl);
        }
 
        String songAuthor = entity.getSongAuthor();
        if (songAuthor != null) {
            stmt.bindString(15, songAuthor);
        }
 
        String lyricAuthor = entity.getLyricAuthor();
        if (lyricAuthor != null) {
            stmt.bindString(16, lyricAuthor);
        }
 
        String singer = entity.getSinger();
        if (singer != null) {
            stmt.bindString(17, singer);
        }
 
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(18, album);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(19, tag);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(20, duration);
        }
        stmt.bindLong(21, entity.getIsLocal() ? 1L: 0L);
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(22, localPath);
        }
        stmt.bindLong(23, entity.getSongBizType());
    }

    /**
     * Reads only the primary key from column offset; a NULL _id gives null rather than a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MusicInfoWrapper readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor, whose argument order must match
        // the column order. offset is where this entity's first column sits in the cursor: with
        // offset 5, id comes from column 5 and songBizType from column 27. Nullable columns are
        // checked with isNull so they come back as null; NOT NULL columns are read directly.
        MusicInfoWrapper entity = new MusicInfoWrapper(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // lastplaytime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contentId
            cursor.getInt(offset + 3), // contentType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contentName
            cursor.getInt(offset + 5), // contentIndex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pic
            cursor.getInt(offset + 7), // collectFlag
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // contentPackageId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // playUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // playBqUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // playHqUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // playSqUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // lrcUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // songAuthor
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // lyricAuthor
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // singer
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // album
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // tag
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // duration
            cursor.getShort(offset + 20) != 0, // isLocal
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // localPath
            cursor.getInt(offset + 22) // songBizType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MusicInfoWrapper entity, int offset) {
        // Fills an existing entity instead of creating one, using the same column positions as the
        // constructor-based readEntity. Every field is overwritten, the id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLastplaytime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setContentId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContentType(cursor.getInt(offset + 3));
        entity.setContentName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContentIndex(cursor.getInt(offset + 5));
        entity.setPic(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCollectFlag(cursor.getInt(offset + 7));
        entity.setContentPackageId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPlayUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPlayBqUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPlayHqUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPlaySqUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLrcUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSongAuthor(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLyricAuthor(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSinger(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAlbum(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTag(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDuration(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // getShort reads the 0/1 INTEGER written by bindValues, and any non-zero value becomes
        // true.
        entity.setIsLocal(cursor.getShort(offset + 20) != 0);
        entity.setLocalPath(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSongBizType(cursor.getInt(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MusicInfoWrapper entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row. Storing it makes hasKey return true
        // afterwards, so the entity can be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MusicInfoWrapper entity) {
        // Accepts a null entity and returns null for it. Otherwise it returns the id, which stays
        // null until the entity has been inserted or loaded.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MusicInfoWrapper entity) {
        // Unlike getKey, this calls getId directly, so the entity must not be null. It returns
        // true once an id is set, for example by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks the entity as changeable in place, which is what the setter-based
        // readEntity overload and updateKeyAfterInsert rely on when they write into an existing
        // object.
        return true;
    }
    
}
