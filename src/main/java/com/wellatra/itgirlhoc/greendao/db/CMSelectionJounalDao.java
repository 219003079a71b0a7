/*
 * Maps ArticleInfo entities to the keyless CMSELECTION_JOUNAL table for greenDAO, with Void as the
 * key type. bindValues writes five fields into statement slots 1 to 5, and readEntity rebuilds an
 * entity from the columns at offset to offset+4. Both use the order articleId, title, author,
 * publishTime, cover, stored in POINT, JOURNAL_ID, SELF_JSON, UPDATE_TIME and USER_ID. Every key
 * method returns null or false, so no row id is ever stored in or read from an entity.
 */
package com.wellatra.itgirlhoc.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.wellatra.itgirlhoc.ui.article.cache.ArticleInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CMSelectionJounalDao extends AbstractDao<ArticleInfo, Void> {

    public static final String TABLENAME = "CMSELECTION_JOUNAL";

    /**
     * Ordinals 0 to 4 follow column order; there is no _id property, and no property is marked as
     * primary key.
     */
    public static class Properties {
        public final static Property Point = new Property(0, Long.class, "point",
                false, "POINT");
        public final static Property JournalId = new Property(1, String.class, "journalId",
                false, "JOURNAL_ID");
        public final static Property SelfJson = new Property(2, String.class, "selfJson",
                false, "SELF_JSON");
        public final static Property UpdateTime = new Property(3, long.class, "updateTime",
                false, "UPDATE_TIME");
        public final static Property UserId = new Property(4, String.class, "userId",
                false, "USER_ID");
    }


    public CMSelectionJounalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without a primary-key column SQLite still keeps an implicit rowid for each row, but this
        // DAO never reads or stores it.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CMSELECTION_JOUNAL\" (" +
                "\"POINT\" INTEGER," + // 0: point
                "\"JOURNAL_ID\" TEXT," + // 1: journalId
                "\"SELF_JSON\" TEXT," + // 2: selfJson
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 3: updateTime
                "\"USER_ID\" TEXT);"); // 4: userId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CMSELECTION_JOUNAL\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ArticleInfo entity) {
        // Clears first because the statement is reused; a null field skips its bind and must end
        // up NULL, not the previous entity's value.
        stmt.clearBindings();

        // Local names follow the column each value is written to, not the getter it comes from.
        Long point = entity.getArticleId();
        if (point != null) {
            stmt.bindLong(1, point);
        }

        String journalId = entity.getTitle();
        if (journalId != null) {
            stmt.bindString(2, journalId);
        }

        String selfJson = entity.getAuthor();
        if (selfJson != null) {
            stmt.bindString(3, selfJson);
        }
        // publishTime is a primitive and always bound, matching the NOT NULL UPDATE_TIME column.
        stmt.bindLong(4, entity.getPublishTime());

        String userId = entity.getCover();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ArticleInfo entity) {
        // Fills the same slots as the DatabaseStatement overload; keep both in step with
        // readEntity.
        stmt.clearBindings();

        Long point = entity.getArticleId();
        if (point != null) {
            stmt.bindLong(1, point);
        }

        String journalId = entity.getTitle();
        if (journalId != null) {
            stmt.bindString(2, journalId);
        }

        String selfJson = entity.getAuthor();
        if (selfJson != null) {
            stmt.bindString(3, selfJson);
        }
        stmt.bindLong(4, entity.getPublishTime());

        String userId = entity.getCover();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public ArticleInfo readEntity(Cursor cursor, int offset) {
        // Only UPDATE_TIME is read without an isNull check, since it is NOT NULL and maps to a
        // primitive.
        ArticleInfo entity = new ArticleInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // point
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // journalId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // selfJson
                cursor.getLong(offset + 3), // updateTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // userId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ArticleInfo entity, int offset) {
        // ArticleInfo is set only through its constructor, and a row without a key is never
        // refreshed in place.
        throw new UnsupportedOperationException("Unsupported for entities without key");
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Void updateKeyAfterInsert(ArticleInfo entity, long rowId) {
        // The rowid SQLite assigns on insert is discarded, and the entity is left unchanged.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(ArticleInfo entity) {
        // Always null, so there is no key by which to look this entity up, cache it, or target it
        // in an update or delete.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ArticleInfo entity) {
        // There is no key column.
        return false;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
