/*
 * Adapts SQLiteOpenHelper so that database creation, upgrade and downgrade are handed to the
 * DbActionListener held in a DbParams, whose name and version choose the file and the target
 * schema. Each lifecycle hook logs its arguments and then forwards them unchanged, and skips
 * forwarding when the params or the listener is null.
 */
package com.ixtavio.cmn.an.io.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixtavio.cmn.an.log.CmnLogger;

/**
 * 数据库帮助类
 */
public class CmnSqliteHelper extends SQLiteOpenHelper {

    private static final String TAG = "CmnSqliteHelper";

    private DbParams mDbParams;

    /**
     * The Context decides where the file is placed, so passing a DBOutContext sends it to that
     * context's directory. dbParams must not be null, because its name and version are read in the
     * super call before the field is assigned.
     */
    public CmnSqliteHelper(final Context context, final DbParams dbParams) {
        super(context, dbParams.dbName, null, dbParams.dbVer);

        this.mDbParams = dbParams;
        CmnLogger.d(TAG, "CmnSqliteHelper init .set DBParams finished.dbParams=" + (null != mDbParams ? mDbParams.toString() : "null"));
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        CmnLogger.d(TAG, "onCreate db=" + (null != db ? db : "null"));

        if (null != mDbParams && (null != mDbParams.action)) {
            mDbParams.action.onCreate(db);
        }
    }

    @Override
    public void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        CmnLogger.d(TAG, "onDowngrade db=" + (null != db ? db : "null") + ",oldVer=" + oldVersion + ",newVer=" + newVersion);

        if (null != mDbParams && (null != mDbParams.action)) {
            mDbParams.action.onDowngrade(db, oldVersion, newVersion);
        }
    }

    /**
     * SQLiteOpenHelper calls this when the stored version is lower than dbVer; for example, a
     * stored version of 1 with dbVer 2 arrives here as oldVersion 1 and newVersion 2.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        CmnLogger.d(TAG, "onUpgrade db=" + (null != db ? db : "null") + ",oldVer=" + oldVersion + ",newVer=" + newVersion);

        if (null != mDbParams && (null != mDbParams.action)) {
            mDbParams.action.onUpgrade(db, oldVersion, newVersion);
        }
    }

}
