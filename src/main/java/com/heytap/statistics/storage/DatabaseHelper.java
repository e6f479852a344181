/*
 * Owns the SQLite file that buffers statistics records and hands out one shared writable handle to
 * it through getSQLiteDatabase, opening it on first use. A fresh database gets every table from
 * onCreate. On any version change, up or down, updateTables renames each existing table to a _temp
 * copy, recreates the whole schema, copies rows back by the columns the old table had, and drops
 * the copies. If that rebuild throws, the listed tables are dropped and recreated empty, so a
 * failed migration loses buffered rows but leaves a complete schema. Every table and column name
 * comes from DbContract.
 */
package com.heytap.statistics.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.heytap.statistics.util.Logger2;

import static com.heytap.statistics.storage.DbContract.*;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "DatabaseHelper";
    /**
     * Created once, only inside the lock in getSQLiteDatabase, and built from the application
     * context so the static field does not hold the caller's own context.
     */
    private static DatabaseHelper mDatabaseHelper = null;
    /**
     * Volatile so the unlocked first check in getSQLiteDatabase sees a handle that another thread
     * published inside the lock.
     */
    private static volatile SQLiteDatabase mSQLiteDatabase = null;

    /**
     * Double-checked lock: the outer test skips locking on the common path, and the inner test
     * stops two threads that both saw a null or closed handle from both opening it. A closed
     * handle is replaced by a new getWritableDatabase call on the same helper, and that call is
     * where onCreate, onUpgrade or onDowngrade run.
     */
    static SQLiteDatabase getSQLiteDatabase(Context context) {
        if (mSQLiteDatabase == null || !mSQLiteDatabase.isOpen()) {
            synchronized (DatabaseHelper.class) {
                if (mSQLiteDatabase == null || !mSQLiteDatabase.isOpen()) {
                    if (mDatabaseHelper == null) {
                        mDatabaseHelper = new DatabaseHelper(context.getApplicationContext());
                    }
                    mSQLiteDatabase = mDatabaseHelper.getWritableDatabase();
                }
            }
        }
        return mSQLiteDatabase;
    }

    private DatabaseHelper(Context context) {
        // Passing DB_VERSION is what makes the helper call onUpgrade or onDowngrade when the
        // stored version differs; the null factory means default cursors.
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        createTables(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Logger2.i(TAG,"onUpgrade oldVersion: %s, newVersion: %s" , oldVersion, newVersion);
        // There are no per-version steps: whatever oldVersion is, the same full rebuild runs, so a
        // schema change only needs createTables edited and DB_VERSION changed.
        updateTables(sqLiteDatabase, DbContract.tableNames);
    }

    @Override
    public void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Logger2.i(TAG,"onDowngrade oldVersion: %s, newVersion: %s" , oldVersion, newVersion);
        // Downgrades reuse the rebuild, so opening with a lower version keeps the old columns that
        // still exist in the new schema instead of raising the helper's default downgrade error.
        updateTables(sqLiteDatabase, DbContract.tableNames);
    }

    /**
     * 重建所有表，并把旧表中的数据迁移到新表
     */
    private void updateTables(SQLiteDatabase sqLiteDatabase, String[] tableNames) {
        try {
            // A null or empty list returns before any transaction is begun, leaving the schema
            // untouched.
            if (null == tableNames || tableNames.length == 0) {
                return;
            }
            // Rename, recreate and copy are grouped in one transaction so the whole rebuild
            // commits together.
            sqLiteDatabase.beginTransaction();
            // 首先将原有表备份，增加_temp 后缀
            String tempMark = "_temp";
            for (String tableName : tableNames) {
                // Only tables that already exist are renamed; a table new in this version has
                // nothing to back up and is simply created below.
                if (tabIsExist(sqLiteDatabase, tableName)) {
                    String backUpTableName = tableName + tempMark;
                    String renameSQL = "ALTER TABLE " + tableName + " RENAME TO " + backUpTableName;
                    sqLiteDatabase.execSQL(renameSQL);
                }
            }
            // 重新创建所有表
            createTables(sqLiteDatabase);
            // 将旧数据插入到新表，移除_temp 表
            for (String tableName : tableNames) {
                String backUpTableName = tableName + tempMark;
                // Copying runs only for tables renamed above, for example table_action_temp for
                // table_action.
                if (tabIsExist(sqLiteDatabase, backUpTableName)) {
                    // The column list comes from the old table, so columns added in the new schema
                    // get their declared defaults; for example, old base event rows gain app_id =
                    // Integer.MAX_VALUE. Copying _id keeps the old row ids.
                    String columnNames = getColumnNames(sqLiteDatabase, backUpTableName);
                    // A failed copy, for example when an old column no longer exists in the new
                    // table, is swallowed: that table starts empty and the loop moves on to the
                    // next one.
                    try {
                        String migrationSQL = "INSERT INTO " + tableName + " (" + columnNames + ") "
                                + " SELECT " + columnNames + " FROM "
                                + backUpTableName;
                        sqLiteDatabase.execSQL(migrationSQL);
                    } catch (Exception ignored) {
                    }
                    // The backup is dropped whether or not the copy worked, so a pass that reaches
                    // setTransactionSuccessful leaves no _temp table behind.
                    String deleteTemp = "DROP TABLE IF EXISTS " + backUpTableName;
                    sqLiteDatabase.execSQL(deleteTemp);
                }
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            //升级数据库失败，删除旧表，重建表
            deleteTables(sqLiteDatabase, tableNames);
            // 重新创建所有表
            createTables(sqLiteDatabase);
            // Marking the fallback successful commits the dropped and recreated empty tables, so
            // the database still opens with every table present.
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            // endTransaction has its own try so a failure there is printed rather than thrown out
            // of onUpgrade or onDowngrade.
            try {
                sqLiteDatabase.endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断tab是否存在
     *
     * @param sqLiteDatabase
     * @param tabName
     * @return null == tabName ? false : result
     */
    private boolean tabIsExist(SQLiteDatabase sqLiteDatabase, String tabName) {
        // A null name counts as missing without touching the database.
        if(null == tabName) {
            return false;
        }
        // Stays false if the query throws, so an error reads as "table missing" and updateTables
        // skips that table.
        boolean result = false;
        Cursor cursor = null;
        try {
            // Counts sqlite_master rows of type table with the trimmed name; the name goes into
            // the SQL text itself, and the callers in this class pass only DbContract names and
            // their _temp forms.
            String sql = "select count(*) as c from sqlite_master where type ='table' and name ='"
                    + tabName.trim() + "' ";
            cursor = sqLiteDatabase.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {
        } finally {
            if (null != cursor) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
        Logger2.d(TAG,"tabIsExist tabName: %s, result: %s", tabName, result);
        return result;
    }

    /**
     * 获取表字段，表信息中没有 name 列时返回 null
     */
    private String getColumnNames(SQLiteDatabase db, String tableName) {
        Cursor cursor = null;
        String[] columnNames = null;
        try {
            String query = "PRAGMA table_info(" + tableName + ")";
            cursor = db.rawQuery(query, null);
            if (null != cursor) {
                int count = cursor.getColumnIndex("name");
                if (-1 != count) {
                    // The array is sized from the row count, so each row fills exactly one slot,
                    // in the table's column order.
                    columnNames = new String[cursor.getCount()];
                    int position = 0;
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        columnNames[position] = cursor.getString(count);
                        position++;
                        cursor.moveToNext();
                    }
                } else {
                    // Returns before any string is built; the finally block still closes the
                    // cursor.
                    return null;
                }
            }
        } catch (Exception e) {
        } finally {
            if (null != cursor) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Joins with commas and no spaces: columns _id, action_id and action_amount give
        // "_id,action_id,action_amount". If the query threw, columnNames stays null and an empty
        // string comes back, which makes the later INSERT fail and be swallowed.
        StringBuffer stringBuilder = new StringBuffer();
        if (columnNames != null) {
            for (int i = 0; i < columnNames.length; i++) {
                if (i == columnNames.length - 1) {
                    stringBuilder.append(columnNames[i]);
                } else {
                    stringBuilder.append(columnNames[i] + ",");
                }
            }
        }
        Logger2.d(TAG,"DBHelper-getColumnNames: %s", stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * Uses plain CREATE TABLE without IF NOT EXISTS, so every target name must be free first, as
     * the renames in updateTables and the drops in the fallback make it. Each table created here
     * appears in DbContract.tableNames, which is what clears the way for all of them.
     */
    private void createTables(SQLiteDatabase sqLiteDatabase) {
        // action 表
        sqLiteDatabase.execSQL("CREATE TABLE " + actionTable + " (" + idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT ," + actionId
                + " INTEGER ," + actionAmount + " INTEGER ," + actionDate + " Text ," + actionRecordTime + " INTEGER" + ");");

        // app_start 表
        sqLiteDatabase.execSQL("CREATE TABLE " + appStartTable + " (" + idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT ," + appStartSsoid
                + " Text," + appStartRegid + " Text," + appStartTime + " Text , " + appStartRecordTime + " INTEGER"
                + ");");
        // app_log 表
        sqLiteDatabase.execSQL("CREATE TABLE " + appLogTable + " (" + idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT," + appLogType
                + " Text," + appLogEventTime + " INTEGER," + appLogBody + " Text);");

        // page_visit 表 数据结构与app_log一致
        sqLiteDatabase.execSQL("CREATE TABLE " + pageVisitTable + " (" + idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT," + pageVisitType
                + " Text," + pageVisitEventTime + " INTEGER," + pageVisitBody + " Text);");

        // Exception 表
        sqLiteDatabase.execSQL("CREATE TABLE " + exceptionTable + " (" + idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT," + exceptionCount
                + " INTEGER," + exceptionEventTime + " INTEGER," + exceptionAppVersion + " Text," + exceptionMd5 + " Text," + exceptionBody + " Text" + ");");

        // 特殊 app_start 表
        sqLiteDatabase.execSQL("CREATE TABLE " + specialAppStartTable + " (" + idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT," + specialAppStartAppId
                + " INTEGER," + specialAppStartSsoid + " Text," +   specialAppStartRegid + " Text,"+ specialAppStartTime + " Text,"
                + specialAppStartRecordTime + " INTEGER);");

        // 下载日志表
        sqLiteDatabase.execSQL("CREATE TABLE " + downloadActionAppTable + " (" + idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + downloadActionNetwork + " Text,"
                + downloadActionAppVersion + " INTEGER," + downloadActionEventId + " INTEGER," + downloadActionEventTime
                + " INTEGER," + downloadActionDownSeqId + " Text," + downloadActionDownStatus + " INTEGER,"
                + downloadActionPreDownStatus + " INTEGER,"
                + downloadActionDownType + " INTEGER," + downloadActionVipOpen + " INTEGER," + downloadActionSourceName
                + " Text,"+ downloadActionSourceVersion + " INTEGER,"  + downloadActionFileUrl + " Text," + downloadActionFileSize + " INTEGER,"
                + downloadActionFileName + " Text," + downloadActionFileType + " Text," + downloadActionDownTime + " INTEGER,"
                + downloadActionDownSize + " INTEGER," + downloadActionDuration + " INTEGER," + downloadActionReason +  " INTEGER," + downloadActionIsStart +  " INTEGER);");

        // 基础事件表
        sqLiteDatabase.execSQL("CREATE TABLE " + baseEventTable + " (" + idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT," + baseEventType
                + " Text," + baseEventEventTime + " INTEGER," + baseEventBody + " Text," + isRealtime + " INTEGER," + APP_ID + " INTEGER NOT NULL DEFAULT " + Integer.MAX_VALUE + ");");

        // 公共数据表
        sqLiteDatabase.execSQL("CREATE TABLE " + commonInfoTable + " (" + idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT," + commonBody
                + " Text," + commonType + " Text," + recordTime + " INTEGER," + isRealtime + " INTEGER," + APP_ID + " INTEGER NOT NULL DEFAULT " + Integer.MAX_VALUE + ");");

        // 未验证的公共数据表
        sqLiteDatabase.execSQL("CREATE TABLE " + commonInfoNotVerifyTable + " (" + idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT," + commonBody
                + " Text," + commonType + " Text," + recordTime + " INTEGER," + isRealtime + " INTEGER," + APP_ID + " INTEGER NOT NULL DEFAULT " + Integer.MAX_VALUE + ");");

        // 对账记录表
        sqLiteDatabase.execSQL("CREATE TABLE " + balanceOfAccountTable + " ("
                + idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT"
                + "," + START_TIME + " INTEGER NOT NULL DEFAULT 0"
                + "," + END_TIME + " INTEGER NOT NULL DEFAULT 0"
                + "," + postCount + " INTEGER NOT NULL DEFAULT 0"
                + "," + successCount + " INTEGER NOT NULL DEFAULT 0"
                + "," + failCount + " INTEGER NOT NULL DEFAULT 0"
                + "," + CHANNEL + " Text"
                + ");");
    }

    /**
     * @description: 根据表名删除表
     * @param sqLiteDatabase
     * @param tableNames
     */
    private void deleteTables(SQLiteDatabase sqLiteDatabase, String[] tableNames) {
        // A single try wraps the loop: the first DROP that fails stops the remaining drops, and
        // the error is swallowed so the caller goes on to createTables.
        try {
            for (int i = 0; tableNames != null && i < tableNames.length; i++) {
                String sql = "DROP TABLE IF EXISTS " + tableNames[i];
                sqLiteDatabase.execSQL(sql);
            }
        } catch (Exception e) {
        }
    }

}
