/*
 * Maps StudentClassModel objects to rows of STUDENT_CLASS_MODEL for greenDAO, in the same shape as
 * MemberModelDao but with eight text columns. createTable and dropTable manage the table,
 * bindValues fills insert and update statements, and readKey and readEntity rebuild keys and
 * entities from a cursor. The column order is id, className, studentsNmu, classIndex, remarks,
 * recordTime, the three subscribe columns, then the select flag; Properties ordinals, the CREATE
 * text, the texts array and the readEntity offsets all follow it.
 */
package com.vellarix.callclassmjb.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.vellarix.callclassmjb.model.StudentClassModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STUDENT_CLASS_MODEL", in the form greenDAO generates.
 */
public class StudentClassModelDao extends AbstractDao<StudentClassModel, Long> {

    public static final String TABLENAME = "STUDENT_CLASS_MODEL";

    /**
     * Properties of entity StudentClassModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the cursor offset readEntity reads that field from, and equals the
         * bind index minus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClassName = new Property(1, String.class, "className", false, "CLASS_NAME");
        public final static Property StudentsNmu = new Property(2, String.class, "studentsNmu", false, "STUDENTS_NMU");
        public final static Property ClassIndex = new Property(3, String.class, "classIndex", false, "CLASS_INDEX");
        public final static Property Remarks = new Property(4, String.class, "remarks", false, "REMARKS");
        public final static Property RecordTime = new Property(5, String.class, "recordTime", false, "RECORD_TIME");
        public final static Property Subscribe1 = new Property(6, String.class, "subscribe1", false, "SUBSCRIBE1");
        public final static Property Subscribe2 = new Property(7, String.class, "subscribe2", false, "SUBSCRIBE2");
        public final static Property Subscribe3 = new Property(8, String.class, "subscribe3", false, "SUBSCRIBE3");
        public final static Property IsSelect = new Property(9, boolean.class, "isSelect", false, "IS_SELECT");
    }

    public StudentClassModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint makes CREATE fail if the table exists; onCreate passes false, since
        // it runs only on a new file.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"STUDENT_CLASS_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLASS_NAME\" TEXT," + // 1: className
                "\"STUDENTS_NMU\" TEXT," + // 2: studentsNmu
                "\"CLASS_INDEX\" TEXT," + // 3: classIndex
                "\"REMARKS\" TEXT," + // 4: remarks
                "\"RECORD_TIME\" TEXT," + // 5: recordTime
                "\"SUBSCRIBE1\" TEXT," + // 6: subscribe1
                "\"SUBSCRIBE2\" TEXT," + // 7: subscribe2
                "\"SUBSCRIBE3\" TEXT," + // 8: subscribe3
                "\"IS_SELECT\" INTEGER NOT NULL );"); // 9: isSelect
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table is absent; DevOpenHelper passes
        // true on upgrade.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STUDENT_CLASS_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StudentClassModel entity) {
        // Clearing first means a null field left unbound below is stored as SQL NULL rather than a
        // value from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound id lets SQLite pick the next rowid for the INTEGER PRIMARY KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Array order must match the column order: texts[0] is className and texts[7] is
        // subscribe3.
        String[] texts = {entity.getClassName(), entity.getStudentsNmu(), entity.getClassIndex(),
                entity.getRemarks(), entity.getRecordTime(), entity.getSubscribe1(),
                entity.getSubscribe2(), entity.getSubscribe3()};
        // Bind index is i + 2, skipping the id at 1: className binds to 2, and subscribe3 at i = 7
        // binds to 9.
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 2, texts[i]);
            }
        }
        // IS_SELECT takes the last index, 10, and is bound on every call because the column is NOT
        // NULL.
        stmt.bindLong(10, entity.isSelect() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StudentClassModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column, at the given offset, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StudentClassModel readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the overload below, so both paths share one
        // column mapping.
        StudentClassModel entity = new StudentClassModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StudentClassModel entity, int offset) {
        // Each text column checks isNull first, so a SQL NULL comes back as a Java null rather
        // than a string.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClassName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStudentsNmu(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClassIndex(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemarks(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRecordTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSubscribe1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSubscribe2(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSubscribe3(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Any nonzero stored value becomes true.
        entity.setSelect(cursor.getShort(offset + 9) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(StudentClassModel entity, long rowId) {
        // Stores SQLite's rowid in the entity, so hasKey reports true for it afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StudentClassModel entity) {
        // Returns null for a null entity as well as for an unsaved one.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(StudentClassModel entity) {
        // True once the entity has an id, from an insert or from being read back.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to update existing rows of this table in place.
        return true;
    }
}
