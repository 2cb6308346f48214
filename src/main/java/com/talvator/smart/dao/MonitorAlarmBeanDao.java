/*
 * Maps MonitorAlarmBean objects to rows of the MONITOR_ALARM_BEAN SQLite table for greenDAO's
 * AbstractDao, which calls these hooks itself. Columns are addressed by fixed position: _id, SID,
 * NAME and VERSION are 0 to 3 in the Properties ordinals, the CREATE TABLE order and the cursor
 * offsets, and 1 to 4 as bind indexes. If any one of these changes, all of them must change with
 * it. On insert, bindValues fills the statement and updateKeyAfterInsert copies the new row id
 * back into the entity.
 */
package com.talvator.smart.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.talvator.smart.bean.MonitorAlarmBean;

/**
 * DAO for table "MONITOR_ALARM_BEAN".
*/
public class MonitorAlarmBeanDao extends AbstractDao<MonitorAlarmBean, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "MONITOR_ALARM_BEAN";

    /**
     * Properties of entity MonitorAlarmBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key, stored in the "_id" column; ordinal 0 matches
         * cursor offset + 0 and bind index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Version = new Property(3, String.class, "version", false, "VERSION");
    }


    public MonitorAlarmBeanDao(DaoConfig config) {
        super(config);
    }

    public MonitorAlarmBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the call does nothing on a database that already has the table
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MONITOR_ALARM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SID\" TEXT," + // 1: sid
                "\"NAME\" TEXT," + // 2: name
                "\"VERSION\" TEXT);"); // 3: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MONITOR_ALARM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MonitorAlarmBean entity) {
        // Statements are reused between entities, and a null field below is skipped rather than
        // bound. Clearing first makes that parameter NULL instead of the previous entity's value;
        // for example, a null name after an entity named "x" would otherwise store "x" again.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, parameter 1 stays NULL and SQLite's INTEGER PRIMARY KEY
            // AUTOINCREMENT picks the next id on insert.
            stmt.bindLong(1, id);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(4, version);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MonitorAlarmBean entity) {
        // Same binding for the Android SQLiteStatement path; keep both overloads in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(4, version);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MonitorAlarmBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; with offset 4, _id is read at
        // 4 and VERSION at 7. A NULL column becomes a null field.
        MonitorAlarmBean entity = new MonitorAlarmBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // version
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MonitorAlarmBean entity, int offset) {
        // Overwrites every field of an existing entity in place, so a NULL column clears a value
        // the entity held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVersion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MonitorAlarmBean entity, long rowId) {
        // rowId is the id SQLite assigned; storing it lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MonitorAlarmBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MonitorAlarmBean entity) {
        // Needs a non-null entity; true only after an insert or a read has set the id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update and refresh existing rows of this table.
        return true;
    }
    
}
