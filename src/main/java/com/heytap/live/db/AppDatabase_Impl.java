/*
 * Implements the Room database for two task tables, `live_task_data` and `live_task_record`, on
 * top of a SupportSQLiteOpenHelper. The open-helper delegate creates the tables and Room's master
 * table, drops them, and after a migration compares the real schema with the expected columns,
 * throwing on any mismatch. On open it keeps the connection and starts invalidation tracking for
 * both tables. clearAllTables empties both tables in one transaction, then checkpoints and
 * vacuums. Each DAO getter builds a single implementation per database instance on first use,
 * through double-checked locking on a volatile field.
 */
package com.heytap.live.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.heytap.live.db.dao.LiveTaskDao;
import com.heytap.live.db.dao.LiveTaskDaoImpl;
import com.heytap.live.db.dao.LiveTaskRecordDao;
import com.heytap.live.db.dao.LiveTaskRecordDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Created lazily; volatile so that a DAO assigned inside the synchronized block is seen by the
   * unlocked fast-path read in getLiveTaskDao.
   */
  private volatile LiveTaskDao taskDataDao;

  /**
   * Same lazy, volatile pattern as taskDataDao, used by getLiveTaskRecordDao.
   */
  private volatile LiveTaskRecordDao taskRecordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 3 is the schema version RoomOpenHelper compares with the stored version to choose
    // between create, migrate or plain open. The two trailing strings are identity hashes it
    // checks against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL except boxDoubling; validateMigration expects exactly this,
        // with notNull false only for boxDoubling, so changing one without the other makes
        // validation throw.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live_task_data` (`taskId` INTEGER NOT NULL, `taskName` TEXT NOT NULL, `taskTitle` TEXT NOT NULL, `taskDesc` TEXT NOT NULL, `taskFormula` TEXT NOT NULL, `taskMaxEXP` INTEGER NOT NULL, `taskType` INTEGER NOT NULL, `taskStatus` INTEGER NOT NULL, `taskJumpURL` TEXT NOT NULL, `taskCreateTime` INTEGER NOT NULL, `taskUpdateTime` INTEGER NOT NULL, `taskTotal` INTEGER NOT NULL, `taskCurrent` INTEGER NOT NULL, `taskTotalSec` INTEGER NOT NULL, `taskCurrentSec` INTEGER NOT NULL, `taskAnchorId` TEXT NOT NULL, `taskDynamicDesc` TEXT NOT NULL, `boxGift` TEXT NOT NULL, `boxDoubling` INTEGER, PRIMARY KEY(`taskId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live_task_record` (`taskId` INTEGER NOT NULL, `taskName` TEXT NOT NULL, `taskType` INTEGER NOT NULL, `taskTotal` INTEGER NOT NULL, `taskCurrent` INTEGER NOT NULL, `taskTotalSec` INTEGER NOT NULL, `taskCurrentSec` INTEGER NOT NULL, `taskStatus` INTEGER NOT NULL, `taskAnchorId` TEXT NOT NULL, PRIMARY KEY(`taskId`))");
        // Room's bookkeeping table, created alongside the entity tables so the identity hash can
        // be stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row, so repeated creation overwrites
        // the hash instead of failing on the primary key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8b84852d4b4f65920a6738dfbd4df0f9\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `live_task_data`");
        _db.execSQL("DROP TABLE IF EXISTS `live_task_record`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is skipped; the
        // indexed loop calls each one in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection must be stored before the invalidation tracker is initialised, and before
        // user callbacks run, so they work against this database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Capacity 19 matches the 19 columns. In each Column the last argument is the primary-key
        // position: 1 for taskId, 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsLiveTaskData = new HashMap<String, TableInfo.Column>(19);
        _columnsLiveTaskData.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 1));
        _columnsLiveTaskData.put("taskName", new TableInfo.Column("taskName", "TEXT", true, 0));
        _columnsLiveTaskData.put("taskTitle", new TableInfo.Column("taskTitle", "TEXT", true, 0));
        _columnsLiveTaskData.put("taskDesc", new TableInfo.Column("taskDesc", "TEXT", true, 0));
        _columnsLiveTaskData.put("taskFormula", new TableInfo.Column("taskFormula", "TEXT", true, 0));
        _columnsLiveTaskData.put("taskMaxEXP", new TableInfo.Column("taskMaxEXP", "INTEGER", true, 0));
        _columnsLiveTaskData.put("taskType", new TableInfo.Column("taskType", "INTEGER", true, 0));
        _columnsLiveTaskData.put("taskStatus", new TableInfo.Column("taskStatus", "INTEGER", true, 0));
        _columnsLiveTaskData.put("taskJumpURL", new TableInfo.Column("taskJumpURL", "TEXT", true, 0));
        _columnsLiveTaskData.put("taskCreateTime", new TableInfo.Column("taskCreateTime", "INTEGER", true, 0));
        _columnsLiveTaskData.put("taskUpdateTime", new TableInfo.Column("taskUpdateTime", "INTEGER", true, 0));
        _columnsLiveTaskData.put("taskTotal", new TableInfo.Column("taskTotal", "INTEGER", true, 0));
        _columnsLiveTaskData.put("taskCurrent", new TableInfo.Column("taskCurrent", "INTEGER", true, 0));
        _columnsLiveTaskData.put("taskTotalSec", new TableInfo.Column("taskTotalSec", "INTEGER", true, 0));
        _columnsLiveTaskData.put("taskCurrentSec", new TableInfo.Column("taskCurrentSec", "INTEGER", true, 0));
        _columnsLiveTaskData.put("taskAnchorId", new TableInfo.Column("taskAnchorId", "TEXT", true, 0));
        _columnsLiveTaskData.put("taskDynamicDesc", new TableInfo.Column("taskDynamicDesc", "TEXT", true, 0));
        _columnsLiveTaskData.put("boxGift", new TableInfo.Column("boxGift", "TEXT", true, 0));
        _columnsLiveTaskData.put("boxDoubling", new TableInfo.Column("boxDoubling", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveTaskData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveTaskData = new HashSet<TableInfo.Index>(0);
        // Foreign keys and indices are empty sets, so the existing table must also have none for
        // equals to succeed.
        final TableInfo _infoLiveTaskData = new TableInfo("live_task_data", _columnsLiveTaskData, _foreignKeysLiveTaskData, _indicesLiveTaskData);
        // Reads the schema actually on disk after migration; comparing it with the expected
        // TableInfo catches a migration that left columns, types or nullability wrong.
        final TableInfo _existingLiveTaskData = TableInfo.read(_db, "live_task_data");
        if (! _infoLiveTaskData.equals(_existingLiveTaskData)) {
          // The message carries both the expected and the found schema so the mismatching column
          // can be located.
          throw new IllegalStateException("Migration didn't properly handle live_task_data(com.heytap.live.business_module.usertasks.bean.LiveTaskData).\n"
                  + " Expected:\n" + _infoLiveTaskData + "\n"
                  + " Found:\n" + _existingLiveTaskData);
        }
        // Nine columns, all NOT NULL, with taskId as the only primary-key column.
        final HashMap<String, TableInfo.Column> _columnsLiveTaskRecord = new HashMap<String, TableInfo.Column>(9);
        _columnsLiveTaskRecord.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 1));
        _columnsLiveTaskRecord.put("taskName", new TableInfo.Column("taskName", "TEXT", true, 0));
        _columnsLiveTaskRecord.put("taskType", new TableInfo.Column("taskType", "INTEGER", true, 0));
        _columnsLiveTaskRecord.put("taskTotal", new TableInfo.Column("taskTotal", "INTEGER", true, 0));
        _columnsLiveTaskRecord.put("taskCurrent", new TableInfo.Column("taskCurrent", "INTEGER", true, 0));
        _columnsLiveTaskRecord.put("taskTotalSec", new TableInfo.Column("taskTotalSec", "INTEGER", true, 0));
        _columnsLiveTaskRecord.put("taskCurrentSec", new TableInfo.Column("taskCurrentSec", "INTEGER", true, 0));
        _columnsLiveTaskRecord.put("taskStatus", new TableInfo.Column("taskStatus", "INTEGER", true, 0));
        _columnsLiveTaskRecord.put("taskAnchorId", new TableInfo.Column("taskAnchorId", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveTaskRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveTaskRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveTaskRecord = new TableInfo("live_task_record", _columnsLiveTaskRecord, _foreignKeysLiveTaskRecord, _indicesLiveTaskRecord);
        final TableInfo _existingLiveTaskRecord = TableInfo.read(_db, "live_task_record");
        // Checked only after live_task_data passes, so a failure there is reported first.
        if (! _infoLiveTaskRecord.equals(_existingLiveTaskRecord)) {
          throw new IllegalStateException("Migration didn't properly handle live_task_record(com.heytap.live.business_module.usertasks.bean.LiveTaskRecord).\n"
                  + " Expected:\n" + _infoLiveTaskRecord + "\n"
                  + " Found:\n" + _existingLiveTaskRecord);
        }
      }
    }, "8b84852d4b4f65920a6738dfbd4df0f9", "bcf2a03be657d6eafa00e8b67488507d");
    // configuration.name is the database file name; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite implementation can be
    // swapped without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only these two tables are tracked; observers registered on either one are notified when a
    // write touches it.
    return new InvalidationTracker(this, "live_task_data","live_task_record");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or, if one fails,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `live_task_data`");
      _db.execSQL("DELETE FROM `live_task_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction so the committed deletes are flushed from the WAL into the main
      // file; the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LiveTaskDao getLiveTaskDao() {
    // Fast path without locking once the DAO exists.
    if (taskDataDao != null) {
      return taskDataDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock because another thread may have created the DAO between the
        // first check and entering the block.
        if(taskDataDao == null) {
          taskDataDao = new LiveTaskDaoImpl(this);
        }
        return taskDataDao;
      }
    }
  }

  @Override
  public LiveTaskRecordDao getLiveTaskRecordDao() {
    // Same double-checked pattern as getLiveTaskDao, guarding taskRecordDao with the same monitor.
    if (taskRecordDao != null) {
      return taskRecordDao;
    } else {
      synchronized(this) {
        if(taskRecordDao == null) {
          taskRecordDao = new LiveTaskRecordDaoImpl(this);
        }
        return taskRecordDao;
      }
    }
  }
}
