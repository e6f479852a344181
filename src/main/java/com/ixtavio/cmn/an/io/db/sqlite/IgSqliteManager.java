/*
 * Keeps one process-wide SQLiteDatabase that is opened on first request with fixed settings and
 * shared by every caller. openDB and closeDB form a counted pair: each open increments a counter,
 * and the database closes only when a close brings that counter to zero. openDBOnlyOnce and
 * closeDBOnlyOnce leave the counter alone; they open if needed and close without condition. All
 * four methods are static synchronized, so the shared field and counter change under one class
 * lock.
 */
package com.ixtavio.cmn.an.io.db.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixtavio.cmn.an.io.db.CmnSqliteHelper;
import com.ixtavio.cmn.an.io.db.DBOutContext;
import com.ixtavio.cmn.an.io.db.DbActionListener;
import com.ixtavio.cmn.an.io.db.DbParams;
import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.strings.StringUtils;

import java.util.concurrent.atomic.AtomicInteger;

public final class IgSqliteManager {

    private static final String TAG = "IgSqliteHelper";

    //数据库,单例模式唯一数据库
    private static SQLiteDatabase database;

    /**
     * Holds openDB calls minus closeDB calls. It is incremented in a finally block, so even a
     * failed or skipped open counts and needs a matching closeDB.
     */
    private static AtomicInteger openCount = new AtomicInteger(0);

    public static synchronized SQLiteDatabase openDB(final Context context) {
        try {
            if ((null == database) && (null != context)) {
                // Fixed parameters: the file test.db, version 1, the do-nothing listener, and no
                // custom directory, so with these values the isOut branch below is not taken.
                DbParams params = new DbParams.Builder().setDbName("test.db")
                        .setDbVer(1).setIdbAction(noOpListener).setOut(false).setOurDir("").build();

                CmnSqliteHelper sqliteHelper = null;
                if (params.isOut && !StringUtils.isNullOrEmpty(params.outDir)) {
                    DBOutContext dbOutContext = new DBOutContext(context.getApplicationContext(), params.outDir);
                    sqliteHelper = new CmnSqliteHelper(dbOutContext, params);
                } else {
                    sqliteHelper = new CmnSqliteHelper(context.getApplicationContext(), params);
                }

                // On the first open, getReadableDatabase may create or upgrade the file, which
                // runs the helper's onCreate or onUpgrade.
                database = sqliteHelper.getReadableDatabase();
            }
        } catch (Exception e) {
            // Any failure, including one thrown by build(), is logged, and the current database is
            // returned, which may be null.
            CmnLogger.w(TAG, "");
        } finally {
            CmnLogger.d(TAG, "openDB count=" + openCount.incrementAndGet());
        }
        return database;
    }

    public static synchronized void closeDB() {
        try {
            // Decrements before checking: after two openDB calls, the first closeDB leaves the
            // count at 1 and the database open, and the second reaches 0 and closes it.
            int count = openCount.decrementAndGet();
            CmnLogger.d(TAG, "closeDB count=" + count);
            if (null != database && database.isOpen() && (count == 0)) {
                database.close();
                database = null;
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "");
        }
    }

    /**
     * 打开数据库但不计入打开次数，已打开时直接返回。
     * @param context context
     * @return SqliteDatabase
     */
    public static synchronized SQLiteDatabase openDBOnlyOnce(final Context context) {
        try {
            if ((null == database) && (null != context)) {
                DbParams params = new DbParams.Builder().setDbName("test.db")
                        .setDbVer(1).setIdbAction(noOpListener).setOut(false).setOurDir("").build();

                CmnSqliteHelper sqliteHelper = null;
                if (params.isOut && !StringUtils.isNullOrEmpty(params.outDir)) {
                    // Unlike openDB, this uses the passed Context directly instead of the
                    // application context.
                    DBOutContext dbOutContext = new DBOutContext(context, params.outDir);
                    sqliteHelper = new CmnSqliteHelper(dbOutContext, params);
                } else {
                    sqliteHelper = new CmnSqliteHelper(context, params);
                }

                database = sqliteHelper.getReadableDatabase();
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "");
        }
        return database;
    }

    /**
     * 直接关闭数据库，不检查打开次数。
     * @see IgSqliteManager#openDBOnlyOnce(Context)
     */
    public static synchronized void closeDBOnlyOnce() {
        try {
            // Closes whatever openCount says, and leaves the counter at its current value.
            if (null != database && database.isOpen()) {
                database.close();
                database = null;
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "");
        }
    }

    /**
     * Listener with empty callbacks, needed because build() rejects a null listener; creating or
     * upgrading the database therefore changes no schema.
     */
    private static final DbActionListener noOpListener = new DbActionListener() {
        @Override
        public void onCreate(final SQLiteDatabase db) {

        }

        @Override
        public void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {

        }

        @Override
        public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {

        }
    };
}
