/*
 * Maps MemberModel objects to rows of MEMBER_MODEL for greenDAO. createTable and dropTable manage
 * the table, bindValues writes an entity into an insert or update statement, and readKey and
 * readEntity rebuild keys and entities from a cursor. Both directions use one column order, id,
 * then five text columns, then the select flag, so the Properties ordinals, the CREATE text,
 * bindValues and readEntity must change together.
 */
package com.vellarix.callclassmjb.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.vellarix.callclassmjb.model.MemberModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MEMBER_MODEL", in the form greenDAO generates.
 */
public class MemberModelDao extends AbstractDao<MemberModel, Long> {

    public static final String TABLENAME = "MEMBER_MODEL";

    /**
     * Properties of entity MemberModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor offset readEntity uses; the last argument is the SQL column
         * name, and only Id is marked as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Index = new Property(2, String.class, "index", false, "INDEX");
        public final static Property StudentClass = new Property(3, String.class, "studentClass", false, "STUDENT_CLASS");
        public final static Property Remarks = new Property(4, String.class, "remarks", false, "REMARKS");
        public final static Property RecordTime = new Property(5, String.class, "recordTime", false, "RECORD_TIME");
        public final static Property IsSelect = new Property(6, boolean.class, "isSelect", false, "IS_SELECT");
    }

    public MemberModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "MEMBER_MODEL",
        // which does nothing when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MEMBER_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"INDEX\" TEXT," + // 2: index
                "\"STUDENT_CLASS\" TEXT," + // 3: studentClass
                "\"REMARKS\" TEXT," + // 4: remarks
                "\"RECORD_TIME\" TEXT," + // 5: recordTime
                "\"IS_SELECT\" INTEGER NOT NULL );"); // 6: isSelect
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEMBER_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MemberModel entity) {
        // The statement object is reused, so old bindings are cleared first; any field left
        // unbound below then goes in as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, and SQLite gives the INTEGER PRIMARY KEY column the next
            // rowid.
            stmt.bindLong(1, id);
        }
        String[] texts = {entity.getName(), entity.getIndex(), entity.getStudentClass(),
                entity.getRemarks(), entity.getRecordTime()};
        // Text columns start at bind index 2 because parameters count from 1 and index 1 is the
        // id: name goes to 2, index to 3, and recordTime to 6.
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 2, texts[i]);
            }
        }
        // IS_SELECT is NOT NULL, so it is bound on every call, as 1 or 0.
        stmt.bindLong(7, entity.isSelect() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MemberModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets a row be read from a cursor whose columns start further along; offset + 0 is
        // _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MemberModel readEntity(Cursor cursor, int offset) {
        MemberModel entity = new MemberModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MemberModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIndex(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStudentClass(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemarks(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRecordTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Any nonzero value reads back as true; no null check is needed because the column is NOT
        // NULL.
        entity.setSelect(cursor.getShort(offset + 6) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(MemberModel entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity, so hasKey reports true for it
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MemberModel entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MemberModel entity) {
        // Unlike getKey, this does not accept a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
