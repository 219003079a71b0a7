/*
 * Maps SelectionArticle entities to the twelve-column CMSELECTION_ARTICLE table for greenDAO.
 * bindValues writes an entity into a prepared statement, and readEntity builds a new entity or
 * refreshes an existing one from a cursor row. The autoincrement _id column is the key and is
 * filled in after insert. Bind slot n and read offset n-1 address the same column, so both sides
 * keep one order: rowId, category, serverId, docId, articleKey, content, isRead, tabPosition, tag,
 * sortOrder, time, subType. These are stored in _id, PAGE_SIZE, POINT, LAST_CURSOR, DOC_ID,
 * SELF_JSON, IS_READED, CHANNEL_ID, USER_ID, TAG_ID, UPDATE_TIME and READING_POSITION.
 */
package com.wellatra.itgirlhoc.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.wellatra.itgirlhoc.ui.article.cache.SelectionArticle;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CMSelectionArticleDao extends AbstractDao<SelectionArticle, Long> {

    public static final String TABLENAME = "CMSELECTION_ARTICLE";

    /**
     * Ordinals run 0 to 11 in column order; boxed types mark columns that may be NULL, and the
     * primitive ones match the NOT NULL columns.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id",
                true, "_id");
        public final static Property PageSize = new Property(1, Integer.class, "pageSize",
                false, "PAGE_SIZE");
        public final static Property Point = new Property(2, Long.class, "point",
                false, "POINT");
        public final static Property LastCursor = new Property(3, String.class, "lastCursor",
                false, "LAST_CURSOR");
        public final static Property DocId = new Property(4, String.class, "docId",
                false, "DOC_ID");
        public final static Property SelfJson = new Property(5, String.class, "selfJson",
                false, "SELF_JSON");
        public final static Property IsReaded = new Property(6, boolean.class, "isReaded",
                false, "IS_READED");
        public final static Property ChannelId = new Property(7, Integer.class, "channelId",
                false, "CHANNEL_ID");
        public final static Property UserId = new Property(8, String.class, "userId",
                false, "USER_ID");

        public final static Property TagId = new Property(9, Integer.class, "tagId",
                false, "TAG_ID");

        public final static Property UpdateTime = new Property(10, long.class, "updateTime",
                false, "UPDATE_TIME");

        public final static Property ReadingPosition = new Property(11, int.class, "readingPosition",
                false, "READING_POSITION");
    }


    public CMSelectionArticleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // IS_READED, UPDATE_TIME and READING_POSITION are NOT NULL because their entity values are
        // primitives and always bound; every other column may hold NULL.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CMSELECTION_ARTICLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PAGE_SIZE\" INTEGER," + // 1: pageSize
                "\"POINT\" INTEGER," + // 2: point
                "\"LAST_CURSOR\" TEXT," + // 3: lastCursor
                "\"DOC_ID\" TEXT," + // 4: docId
                "\"SELF_JSON\" TEXT," + // 5: selfJson
                "\"IS_READED\" INTEGER NOT NULL ," + // 6: isReaded
                "\"CHANNEL_ID\" INTEGER," + // 7: channelId
                "\"USER_ID\" TEXT," + // 8: userId
                "\"TAG_ID\" INTEGER," + // 9: tagId
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 10: updateTime
                "\"READING_POSITION\" INTEGER NOT NULL );"); // 11: readingPosition
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CMSELECTION_ARTICLE\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SelectionArticle entity) {
        // Clearing first matters because the statement is reused: a null field skips its bind, and
        // without the clear that slot would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();

        Long rowId = entity.getRowId();
        // A null rowId leaves _id NULL, so SQLite assigns the next id on insert.
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }

        Integer category = entity.getCategory();
        if (category != null) {
            stmt.bindLong(2, category);
        }

        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(3, serverId);
        }

        String docId = entity.getDocId();
        if (docId != null) {
            stmt.bindString(4, docId);
        }

        String articleKey = entity.getArticleKey();
        if (articleKey != null) {
            stmt.bindString(5, articleKey);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0; readEntity decodes it with
        // getShort != 0, so true is written as 1 and read back as true.
        stmt.bindLong(7, entity.isRead() ? 1l : 0l);

        Integer tabPosition = entity.getTabPosition();
        if (tabPosition != null) {
            stmt.bindLong(8, tabPosition);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(9, tag);
        }

        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(10, sortOrder);
        }
        // time and subType are primitives and always bound, matching the NOT NULL UPDATE_TIME and
        // READING_POSITION columns.
        stmt.bindLong(11, entity.getTime());
        stmt.bindLong(12, entity.getSubType());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SelectionArticle entity) {
        // Mirrors the DatabaseStatement overload slot for slot; a column change has to be made
        // here, there, in createTable, in Properties and in both readEntity methods.
        stmt.clearBindings();

        Long rowId = entity.getRowId();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }

        Integer category = entity.getCategory();
        if (category != null) {
            stmt.bindLong(2, category);
        }

        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(3, serverId);
        }

        String docId = entity.getDocId();
        if (docId != null) {
            stmt.bindString(4, docId);
        }

        String articleKey = entity.getArticleKey();
        if (articleKey != null) {
            stmt.bindString(5, articleKey);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        stmt.bindLong(7, entity.isRead() ? 1l : 0l);

        Integer tabPosition = entity.getTabPosition();
        if (tabPosition != null) {
            stmt.bindLong(8, tabPosition);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(9, tag);
        }

        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(10, sortOrder);
        }
        stmt.bindLong(11, entity.getTime());
        stmt.bindLong(12, entity.getSubType());
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at the row's offset, and a NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public SelectionArticle readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first because the primitive getters cannot
        // return null, so a missing category stays null rather than becoming a number; the offset
        // lets the row start after other columns in a joined query.
        SelectionArticle entity = new SelectionArticle( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // rowId
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // category
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // serverId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // docId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // articleKey
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
                cursor.getShort(offset + 6) != 0, // isRead
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // tabPosition
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tag
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // sortOrder
                cursor.getLong(offset + 10), // updateTime
                cursor.getInt(offset + 11) // subType
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, SelectionArticle entity, int offset) {
        // Refreshes an existing instance in place from the same column layout, so callers holding
        // the object see the stored values without getting a new instance.
        entity.setRowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategory(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setServerId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDocId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setArticleKey(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Uses the same 1 or 0 decoding as the constructor path, so any nonzero value reads as
        // true.
        entity.setRead(cursor.getShort(offset + 6) != 0);
        entity.setTabPosition(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setTag(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSortOrder(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setTime(cursor.getLong(offset + 10));
        entity.setSubType(cursor.getInt(offset + 11));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(SelectionArticle entity, long rowId) {
        // Copies the SQLite-assigned rowid into the entity: an entity with a null rowId inserted
        // as row 42 then returns 42 from getRowId, and getKey uses that value for later updates or
        // deletes.
        entity.setRowId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(SelectionArticle entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getRowId() : null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(SelectionArticle entity) {
        // True once the entity has a rowId, either set before insert or written back by
        // updateKeyAfterInsert.
        return entity.getRowId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO run updates for these entities by their rowId key.
        return true;
    }

}
