/*
 * Lazily builds one process-wide command thread for core.db at schema version 2 and hands it to
 * registered database objects. init builds and opens that thread only on its first call. getDb
 * runs init with the app context if needed, looks up the registered object, checks that it extends
 * AbstractBaseDb and injects the command thread. uninit closes the helper but leaves the
 * initialized flag set.
 */
package com.garvato.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.user.UserInfo;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Db模块初始化管理类，专门为Db模块服务
 */

public class DbManager implements EventCompat {
    private static final String TAG = "DbManager";
    private static DbThread dbThread;
    private static final int dbVersion = 2;
    private static final AtomicBoolean mInitialized = new AtomicBoolean(false);

    public static void init(final Context context) {
        // compareAndSet lets only one caller proceed even when calls race. The flag is never
        // reset, so calling init after uninit returns here.
        if (!mInitialized.compareAndSet(false, true)) {
            return;
        }
        MLog.info(TAG, "DbManager init");
        if (dbThread == null) {
            dbThread = new BaseDbThread("CoreDbThread", "core.db") {
                @Override
                public void createDbHelper(String dbName) {
                    MLog.info(TAG, "DbManager createDbHelper for " + dbName);
                    dbHelper = new DbHelper(context, dbName, dbVersion) {
                        @Override
                        public void onOpen(SQLiteDatabase db) {
                        }

                        @Override
                        protected void onDbUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) throws SQLException {
                            // Moving from version 1 drops the channel and user tables and
                            // recreates only the user table. Any other old version gets no schema
                            // change.
                            if (oldVersion == 1) {
                                TableUtils.dropTable(connectionSource, ChannelInfo.class,true);
                                TableUtils.dropTable(connectionSource, UserInfo.class,true);
                                TableUtils.createTable(connectionSource, UserInfo.class);
                            }
                        }

                        @Override
                        protected void onDbCreate(SQLiteDatabase db, ConnectionSource connectionSource) throws SQLException {
                            // A new database gets only the UserInfo table.
                            TableUtils.createTable(connectionSource, UserInfo.class);
                        }
                    };
                    try {
                        // Forces the create or upgrade to happen now, on the background scheduler.
                        // A failure is only logged, and dbHelper stays assigned.
                        dbHelper.getWritableDatabase();
                    } catch (Throwable e) {
                        MLog.error(TAG, "DBManager CoreDbThread can not get writable database. " + e);
                    }
                }
            };
            dbThread.open();
        }
    }

    public static void uninit() {
        if (dbThread != null) {
            dbThread.closeDbHelper();
        }
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }

    /**
     * Throws IllegalArgumentException if cls has no registered object or that object does not
     * extend AbstractBaseDb.
     */
    public static <T> T getDb(Class<T> cls) {
        if (!mInitialized.get()) {
            init(BasicConfig.getInstance().getAppContext());
        }
        Object core = CoreManager.getCore(cls);
        if (core == null) {
            throw new IllegalArgumentException("param cls:" + cls.getName() + " should be registered first!");
        }

        if (!(core instanceof AbstractBaseDb)) {
            throw new IllegalArgumentException("param cls:" + cls.getName() + " impl should extends AbstractBaseDb");
        }

        ((AbstractBaseDb) core).setDbContext(dbThread);

        return (T)core;
    }
}
