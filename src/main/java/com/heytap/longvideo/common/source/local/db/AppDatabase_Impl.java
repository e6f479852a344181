/*
 * Concrete database that Room instantiates for AppDatabase at schema version 4. createOpenHelper
 * wraps a delegate whose hooks the open helper calls: createAllTables on a new file, dropAllTables
 * during destructive fallback, and validateMigration after migrations have run. onOpen stores the
 * connection and starts the invalidation tracker, which watches historytb so that Single and
 * observable queries react to writes. clearAllTables empties the table and then compacts the file.
 * historytbDao creates one HistoryDaoImpl lazily and reuses it.
 */
package com.heytap.longvideo.common.source.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.heytap.longvideo.common.source.local.db.dao.HistoryDao;
import com.heytap.longvideo.common.source.local.db.dao.HistoryDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile, so the lock-free read in historytbDao sees a fully constructed DAO.
   */
  private volatile HistoryDao _historyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 passed here must match the version in the @Database annotation. The two hash strings
    // at the end are compared with the value stored in room_master_table, so a schema change
    // without a version bump is detected when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column order is irrelevant here, because validateMigration compares columns by name
        // through a map.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `historytb` (`keys` TEXT NOT NULL, `sid` TEXT NOT NULL, `eid` TEXT, `vid` TEXT, `cpSource` TEXT, `second` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `episode` INTEGER NOT NULL, `contentType` TEXT, `chnid` TEXT, `title` TEXT, `picUrl` TEXT, `appVersion` TEXT, `clientIp` TEXT, `deviceId` TEXT, `userId` TEXT, `episodeTitle` TEXT, `historyTime` INTEGER NOT NULL, `programInfo` TEXT, PRIMARY KEY(`keys`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the expected identity hash in the single row with id 42. Room reads that row back
        // on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"cda4b1e139f5f3940bcab8c05c9e077d\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only historytb is dropped here. Room's own master table is left in place, and
        // createAllTables rewrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `historytb`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The callbacks are those added on the Room builder. Each one runs after the tables exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the tracker started before user callbacks run, so writes
        // made inside those callbacks are seen by observers.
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
        // Capacity 19 matches the column count. The last constructor argument is the primary-key
        // position: 1 for keys and 0 for every other column. The boolean marks which columns are
        // NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsHistorytb = new HashMap<String, TableInfo.Column>(19);
        _columnsHistorytb.put("keys", new TableInfo.Column("keys", "TEXT", true, 1));
        _columnsHistorytb.put("sid", new TableInfo.Column("sid", "TEXT", true, 0));
        _columnsHistorytb.put("eid", new TableInfo.Column("eid", "TEXT", false, 0));
        _columnsHistorytb.put("vid", new TableInfo.Column("vid", "TEXT", false, 0));
        _columnsHistorytb.put("cpSource", new TableInfo.Column("cpSource", "TEXT", false, 0));
        _columnsHistorytb.put("second", new TableInfo.Column("second", "INTEGER", true, 0));
        _columnsHistorytb.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsHistorytb.put("episode", new TableInfo.Column("episode", "INTEGER", true, 0));
        _columnsHistorytb.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0));
        _columnsHistorytb.put("chnid", new TableInfo.Column("chnid", "TEXT", false, 0));
        _columnsHistorytb.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsHistorytb.put("picUrl", new TableInfo.Column("picUrl", "TEXT", false, 0));
        _columnsHistorytb.put("appVersion", new TableInfo.Column("appVersion", "TEXT", false, 0));
        _columnsHistorytb.put("clientIp", new TableInfo.Column("clientIp", "TEXT", false, 0));
        _columnsHistorytb.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0));
        _columnsHistorytb.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsHistorytb.put("episodeTitle", new TableInfo.Column("episodeTitle", "TEXT", false, 0));
        _columnsHistorytb.put("historyTime", new TableInfo.Column("historyTime", "INTEGER", true, 0));
        _columnsHistorytb.put("programInfo", new TableInfo.Column("programInfo", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistorytb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistorytb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistorytb = new TableInfo("historytb", _columnsHistorytb, _foreignKeysHistorytb, _indicesHistorytb);
        // Reads the real schema from the file. Any difference in a column's name, type,
        // nullability or key position throws here, so a faulty migration fails at open time
        // instead of during later reads.
        final TableInfo _existingHistorytb = TableInfo.read(_db, "historytb");
        if (! _infoHistorytb.equals(_existingHistorytb)) {
          throw new IllegalStateException("Migration didn't properly handle historytb(com.heytap.longvideo.common.source.model.db.HistoryDataEntity).\n"
                  + " Expected:\n" + _infoHistorytb + "\n"
                  + " Found:\n" + _existingHistorytb);
        }
      }
    }, "cda4b1e139f5f3940bcab8c05c9e077d", "ee2114c563407f59033946ccabaefe63");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only writes to the tables named here cause registered observers to re-query.
    return new InvalidationTracker(this, "historytb");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `historytb`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends. The full checkpoint moves write-ahead-log pages into the
      // main file. VACUUM cannot run inside a transaction, so it is skipped when the caller still
      // holds an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public HistoryDao historytbDao() {
    // Fast path that avoids the lock once the DAO exists. The locked re-check makes sure racing
    // threads get the same instance.
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDaoImpl(this);
        }
        return _historyDao;
      }
    }
  }
}
