/*
 * Wraps ORMLite's create and upgrade callbacks so that subclasses can write table code that throws
 * checked SQLExceptions. Any such failure is logged with the database name and rethrown unchecked.
 */
package com.garvato.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.yy.mobile.util.log.MLog;

import java.sql.SQLException;

/**
 * The ORMLite open helper of one database: subclasses create and upgrade the tables in
 * onDbCreate / onDbUpgrade.
 */
public abstract class DbHelper extends OrmLiteSqliteOpenHelper {
    private static final String TAG = "DbHelper";
    /**
     * Kept only for the log messages; the same name goes to the superclass as the database file
     * name.
     */
    private final String dbName;

    public DbHelper(Context context, String dbName, int dbVersion) {
        // The null argument is the cursor factory, so the default one is used. A dbVersion higher
        // than the stored version leads to onUpgrade.
        super(context, dbName, null, dbVersion);
        this.dbName = dbName;
    }

    public String getDbName() {
        return dbName;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            onDbCreate(database, connectionSource);
        } catch (SQLException e) {
            MLog.error(TAG, "create db " + dbName + " failed", e);
            // The overridden callback cannot throw SQLException, so it is wrapped; rethrowing
            // makes the open fail rather than carry on as if the tables exist.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            onDbUpgrade(database, connectionSource, oldVersion, newVersion);
        } catch (SQLException e) {
            MLog.error(TAG, "upgrade db " + dbName + " failed", e);
            throw new RuntimeException(e);
        }
    }

    protected abstract void onDbCreate(SQLiteDatabase db, ConnectionSource connectionSource) throws SQLException;

    protected abstract void onDbUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) throws SQLException;
}
