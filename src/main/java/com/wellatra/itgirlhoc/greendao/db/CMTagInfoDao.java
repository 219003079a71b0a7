/*
 * Persists TagRecord entities in the SQLite table CMTAG_INFO through greenDAO. createTable and
 * dropTable manage the table, the two bindValues methods write an entity into an insert or update
 * statement, and the two readEntity methods build an entity from a cursor row or refresh one. The
 * column order 0 to 7 in Properties must stay the same in all of these. The Long key comes from
 * the autoincrement rowid and is copied back onto the entity by updateKeyAfterInsert.
 */
package com.wellatra.itgirlhoc.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.wellatra.itgirlhoc.ui.tag.localtag.TagRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps TagRecord to CMTAG_INFO. The record's type is stored in CHANNEL_ID.
 */
public class CMTagInfoDao extends AbstractDao<TagRecord, Long> {

    public static final String TABLENAME = "CMTAG_INFO";

    /**
     * Properties of entity TagRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: bindValues binds at position plus one, and
         * readEntity reads at offset plus position. The boolean marks the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TagId = new Property(1, Integer.class, "tagId", false, "TAG_ID");
        public final static Property TagName = new Property(2, String.class, "tagName", false, "TAG_NAME");
        public final static Property TagImage = new Property(3, String.class, "tagImage", false, "TAG_IMAGE");
        public final static Property TagDesc = new Property(4, String.class, "tagDesc", false, "TAG_DESC");
        /**
         * TagRecord's getType value is bound at index 6 and read back from cursor offset 5.
         */
        public final static Property ChannelId = new Property(5, Integer.class, "channelId", false, "CHANNEL_ID");
        public final static Property UserId = new Property(6, String.class, "userId", false, "USER_ID");
        public final static Property Json = new Property(7, String.class, "json", false, "JSON");
    }


    public CMTagInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, where a
        // plain CREATE TABLE would fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT lets SQLite assign _id when none is bound; all other columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CMTAG_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TAG_ID\" INTEGER," + // 1: tagId
                "\"TAG_NAME\" TEXT," + // 2: tagName
                "\"TAG_IMAGE\" TEXT," + // 3: tagImage
                "\"TAG_DESC\" TEXT," + // 4: tagDesc
                "\"CHANNEL_ID\" INTEGER," + // 5: channelId
                "\"USER_ID\" TEXT," + // 6: userId
                "\"JSON\" TEXT);"); // 7: json
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CMTAG_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TagRecord entity) {
        // A null field skips its bind, so the slot has to start empty; without this a value bound
        // for an earlier entity on the same statement would be written instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so SQLite picks the next rowid on insert; for example, a new
        // record inserted as row 5 gets id 5 from updateKeyAfterInsert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindLong(2, tagId);
        }

        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(3, tagName);
        }

        String tagImage = entity.getTagImage();
        if (tagImage != null) {
            stmt.bindString(4, tagImage);
        }

        String tagDesc = entity.getTagDesc();
        if (tagDesc != null) {
            stmt.bindString(5, tagDesc);
        }

        // The bind index is always the property index plus one: type is property 5, so it goes to
        // index 6.
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(6, type);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(8, json);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TagRecord entity) {
        // Same binding for the platform statement type; a column change has to be made in both
        // overloads.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindLong(2, tagId);
        }

        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(3, tagName);
        }

        String tagImage = entity.getTagImage();
        if (tagImage != null) {
            stmt.bindString(4, tagImage);
        }

        String tagDesc = entity.getTagDesc();
        if (tagDesc != null) {
            stmt.bindString(5, tagDesc);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(6, type);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(8, json);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column of property 0; each property is read at offset plus its
        // index.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TagRecord readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so an SQL NULL becomes a Java null and not 0.
        TagRecord entity = new TagRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // tagId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tagName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tagImage
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tagDesc
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // json
        );
        return entity;
    }

    /**
     * TagRecord has no setters for tagImage and tagDesc, so a refresh leaves those two as they
     * are.
     */
    @Override
    public void readEntity(Cursor cursor, TagRecord entity, int offset) {
        // Cursor offsets 3 and 4 are not read here.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTagId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTagName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setJson(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(TagRecord entity, long rowId) {
        // Stores the rowid the insert produced, so a later update or delete addresses the same
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TagRecord entity) {
        // Tolerates a null entity and returns null; hasKey has no such check and dereferences its
        // argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TagRecord entity) {
        // False means no row key is known for this entity yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
