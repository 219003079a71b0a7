/*
 * Maps LatestCursor entities to the five-column CMLATEST_CURSOR table for greenDAO, whose generic
 * insert, load and query code calls these methods. bindValues writes an entity into statement
 * slots 1 to 5, and readEntity reads the same columns back from offset to offset+4. Both use the
 * order cursorId, type, cursor, time, userId, stored in _id, CHANNEL_ID, LAST_CURSOR, UPDATE_TIME
 * and USER_ID. The autoincrement _id column is the key: it is taken from the entity when set, and
 * otherwise SQLite assigns it and it is copied back after insert.
 */
package com.wellatra.itgirlhoc.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.wellatra.itgirlhoc.ui.article.cache.LatestCursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CMLatestCursorDao extends AbstractDao<LatestCursor, Long> {

    public static final String TABLENAME = "CMLATEST_CURSOR";

    /**
     * Each Property's ordinal is its column's position, which is one less than its bind slot and
     * equal to its read offset from the start of the row.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChannelId = new Property(1, int.class, "channelId", false, "CHANNEL_ID");
        public final static Property LastCursor = new Property(2, String.class, "lastCursor", false, "LAST_CURSOR");
        public final static Property UpdateTime = new Property(3, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
    }


    public CMLatestCursorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists an existing table is left alone instead of the statement failing; the
        // NOT NULL columns are the ones backed by primitive fields.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CMLATEST_CURSOR\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CHANNEL_ID\" INTEGER NOT NULL ," + // 1: channelId
                "\"LAST_CURSOR\" TEXT," + // 2: lastCursor
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 3: updateTime
                "\"USER_ID\" TEXT);"); // 4: userId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CMLATEST_CURSOR\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LatestCursor entity) {
        // The statement is reused across entities, so a slot left unbound for a null field would
        // otherwise keep the previous entity's value; after clearing, that slot inserts as NULL.
        stmt.clearBindings();

        Long cursorId = entity.getCursorId();
        // A null id leaves slot 1 NULL so SQLite picks the id; for example cursorId null, type 3,
        // cursor null, time 1000 and userId u bind only slots 2, 4 and 5, leaving _id and
        // LAST_CURSOR NULL.
        if (cursorId != null) {
            stmt.bindLong(1, cursorId);
        }
        stmt.bindLong(2, entity.getType());

        String cursor = entity.getCursor();
        if (cursor != null) {
            stmt.bindString(3, cursor);
        }
        stmt.bindLong(4, entity.getTime());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LatestCursor entity) {
        // Fills the same slots as the DatabaseStatement overload, so both must change together
        // with readEntity.
        stmt.clearBindings();

        Long cursorId = entity.getCursorId();
        if (cursorId != null) {
            stmt.bindLong(1, cursorId);
        }
        stmt.bindLong(2, entity.getType());

        String cursor = entity.getCursor();
        if (cursor != null) {
            stmt.bindString(3, cursor);
        }
        stmt.bindLong(4, entity.getTime());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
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
    public LatestCursor readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull because the primitive getters cannot return null;
        // CHANNEL_ID and UPDATE_TIME are NOT NULL and are read directly.
        LatestCursor entity = new LatestCursor( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cursorId
                cursor.getInt(offset + 1), // channelId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cursor
                cursor.getLong(offset + 3), // updateTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // userId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, LatestCursor entity, int offset) {
        entity.setCursorId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setCursor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(LatestCursor entity, long rowId) {
        // The earlier example entity, inserted as row 7, now has cursorId 7, so later updates and
        // deletes target that row.
        entity.setCursorId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(LatestCursor entity) {
        return entity != null ? entity.getCursorId() : null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(LatestCursor entity) {
        return entity.getCursorId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
