/*
 * Stores WheelViewBean objects in the WHEEL_VIEW_BEAN table through greenDAO, which drives every
 * hook here. The five columns, _id, YEAR, MONTH, DAY and HOUR, are all addressed by position.
 * Their Properties ordinals, the CREATE TABLE order and the cursor offsets run from 0 to 4, and
 * the bind indexes run from 1 to 5. Date parts are kept as TEXT, so the table stores whatever
 * strings the entity holds, and a null becomes NULL. After an insert, the assigned row id is
 * written back into the entity so it can be updated later.
 */
package com.talvator.smart.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.talvator.smart.bean.WheelViewBean;

/**
 * DAO for table "WHEEL_VIEW_BEAN".
*/
public class WheelViewBeanDao extends AbstractDao<WheelViewBean, Long> {

    /**
     * Must stay equal to the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "WHEEL_VIEW_BEAN";

    /**
     * Properties of entity WheelViewBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark the key, mapped to "_id"; it pairs with bind index 1
         * and cursor offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Year = new Property(1, String.class, "year", false, "YEAR");
        public final static Property Month = new Property(2, String.class, "month", false, "MONTH");
        public final static Property Day = new Property(3, String.class, "day", false, "DAY");
        /**
         * Hour is the last column: ordinal 4, bind index 5, cursor offset + 4.
         */
        public final static Property Hour = new Property(4, String.class, "hour", false, "HOUR");
    }


    public WheelViewBeanDao(DaoConfig config) {
        super(config);
    }

    public WheelViewBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating the table again on an existing database is harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WHEEL_VIEW_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"YEAR\" TEXT," + // 1: year
                "\"MONTH\" TEXT," + // 2: month
                "\"DAY\" TEXT," + // 3: day
                "\"HOUR\" TEXT);"); // 4: hour
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WHEEL_VIEW_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WheelViewBean entity) {
        // Clears values left on the reused statement. Without this, a null month would be skipped
        // below and the previous entity's month would be saved instead.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so AUTOINCREMENT assigns the key on insert.
            stmt.bindLong(1, id);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(2, year);
        }
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(3, month);
        }
 
        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(4, day);
        }
 
        String hour = entity.getHour();
        if (hour != null) {
            stmt.bindString(5, hour);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WheelViewBean entity) {
        // Mirror of the DatabaseStatement overload for the Android SQLiteStatement type; the
        // indexes must match it.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(2, year);
        }
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(3, month);
        }
 
        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(4, day);
        }
 
        String hour = entity.getHour();
        if (hour != null) {
            stmt.bindString(5, hour);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the entity's first column, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WheelViewBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from five consecutive columns starting at offset. For example,
        // offset 2 reads _id at 2 and HOUR at 6, so joined queries can place this entity after
        // other columns.
        WheelViewBean entity = new WheelViewBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // year
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // month
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // day
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // hour
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WheelViewBean entity, int offset) {
        // Refills an existing object in place; a NULL column sets that field to null rather than
        // keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setYear(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMonth(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDay(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHour(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WheelViewBean entity, long rowId) {
        // Copies the SQLite row id into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WheelViewBean entity) {
        // Null-tolerant: a null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WheelViewBean entity) {
        // The entity must not be null; false means it has not been inserted or read yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to update and refresh rows of this table.
        return true;
    }
    
}
