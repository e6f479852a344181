/*
 * Reads and writes history rows in the historytb table, mapping each HistoryDataEntity field to a
 * column and back. The constructor builds one insertion adapter, two adapters for delete and
 * update, and four shared delete statements, all over the same RoomDatabase. The write methods
 * borrow these, run them inside a transaction and return row ids or affected-row counts. The read
 * methods bind their arguments at once but put the query inside an RxJava Single, so the cursor is
 * opened and turned into entities only when the Single is subscribed. The two count methods
 * instead query at once on the calling thread.
 */
package com.heytap.longvideo.common.source.local.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.longvideo.common.source.model.db.HistoryDataEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each write method follows one pattern: begin a transaction, run the statement, mark it
 * successful, and end it in finally. If an exception is thrown before the mark, endTransaction
 * rolls the changes back instead of committing them.
 */
public final class HistoryDaoImpl extends HistoryDao {
  /**
   * Every transaction and query here goes through this one instance, and all adapters and shared
   * statements are built against it.
   */
  private final RoomDatabase database;

  /**
   * Writes whole entities with INSERT OR REPLACE, binding all 19 columns in the order of the
   * column list.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Matches rows only by their keys value; every other field of the entity passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter deletionAdapter;

  /**
   * Rewrites all 19 columns of the row whose keys equals the entity's own keys.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * A shared statement is compiled on first acquire and handed back while it is free, so each use
   * must release it afterwards, as the finally blocks below do.
   */
  private final SharedSQLiteStatement deleteBySidStatement;

  private final SharedSQLiteStatement deleteUserIdNotNullStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Prunes one user's rows past a given position in newest-first order; see deleteOutMax for the
   * binding.
   */
  private final SharedSQLiteStatement deleteOutMaxStatement;

  /**
   * Only creates the adapter and statement holders; no SQL is compiled until one of them is first
   * acquired by a method below.
   */
  public HistoryDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<HistoryDataEntity>(database) {
      @Override
      public String createQuery() {
        // The 19 placeholders follow the column list in order, and bind must fill the same
        // positions. Under OR REPLACE, a row that clashes on a unique or primary key constraint is
        // removed before the new one is written, so writing an entity whose key already exists
        // overwrites the whole row instead of failing.
        return "INSERT OR REPLACE INTO `historytb`(`keys`,`sid`,`eid`,`vid`,`cpSource`,`second`,`duration`,`episode`,`contentType`,`chnid`,`title`,`picUrl`,`appVersion`,`clientIp`,`deviceId`,`userId`,`episodeTitle`,`historyTime`,`programInfo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryDataEntity value) {
        if (value.getKeys() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKeys());
        }
        if (value.sid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sid);
        }
        if (value.eid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.eid);
        }
        if (value.vid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.vid);
        }
        if (value.cpSource == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.cpSource);
        }
        // second, duration and episode are ints widened to long by bindLong; the loaders read them
        // back with getInt.
        stmt.bindLong(6, value.second);
        stmt.bindLong(7, value.duration);
        stmt.bindLong(8, value.episode);
        if (value.contentType == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.contentType);
        }
        if (value.chnid == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.chnid);
        }
        if (value.title == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.title);
        }
        // The horizontalIcon field is stored in the picUrl column, the one place where field and
        // column names differ; the loaders read picUrl back into horizontalIcon.
        if (value.horizontalIcon == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.horizontalIcon);
        }
        if (value.appVersion == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.appVersion);
        }
        if (value.clientIp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.clientIp);
        }
        if (value.deviceId == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.deviceId);
        }
        if (value.userId == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.userId);
        }
        if (value.episodeTitle == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.episodeTitle);
        }
        // historyTime is bound as a full long; the loaders and deleteOutMax sort by this column,
        // largest first.
        stmt.bindLong(18, value.historyTime);
        if (value.programInfo == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.programInfo);
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<HistoryDataEntity>(database) {
      @Override
      public String createQuery() {
        // Only keys identifies the row, so an entity with null keys binds NULL and deletes
        // nothing, because NULL never equals a value under SQL '='.
        return "DELETE FROM `historytb` WHERE `keys` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryDataEntity value) {
        if (value.getKeys() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKeys());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<HistoryDataEntity>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception, so the
        // transaction in update is left unmarked and rolled back.
        return "UPDATE OR ABORT `historytb` SET `keys` = ?,`sid` = ?,`eid` = ?,`vid` = ?,`cpSource` = ?,`second` = ?,`duration` = ?,`episode` = ?,`contentType` = ?,`chnid` = ?,`title` = ?,`picUrl` = ?,`appVersion` = ?,`clientIp` = ?,`deviceId` = ?,`userId` = ?,`episodeTitle` = ?,`historyTime` = ?,`programInfo` = ? WHERE `keys` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryDataEntity value) {
        // Positions 1 to 19 are the SET values, in the same column order as the insert binding.
        if (value.getKeys() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKeys());
        }
        if (value.sid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sid);
        }
        if (value.eid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.eid);
        }
        if (value.vid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.vid);
        }
        if (value.cpSource == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.cpSource);
        }
        stmt.bindLong(6, value.second);
        stmt.bindLong(7, value.duration);
        stmt.bindLong(8, value.episode);
        if (value.contentType == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.contentType);
        }
        if (value.chnid == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.chnid);
        }
        if (value.title == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.title);
        }
        if (value.horizontalIcon == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.horizontalIcon);
        }
        if (value.appVersion == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.appVersion);
        }
        if (value.clientIp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.clientIp);
        }
        if (value.deviceId == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.deviceId);
        }
        if (value.userId == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.userId);
        }
        if (value.episodeTitle == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.episodeTitle);
        }
        stmt.bindLong(18, value.historyTime);
        if (value.programInfo == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.programInfo);
        }
        // Position 20 is the WHERE key, bound from the same getKeys() as position 1, so the SET
        // always writes back the key it matched and an update never moves a row to another keys
        // value.
        if (value.getKeys() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getKeys());
        }
      }
    };
    this.deleteBySidStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every row with this sid, whatever its userId, so the entry is cleared for
        // signed-in and anonymous rows alike.
        final String _query = "DELETE FROM historytb WHERE sid=?";
        return _query;
      }
    };
    this.deleteUserIdNotNullStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every row tied to a user, leaving only the anonymous rows, whose userId is NULL.
        final String _query = "DELETE FROM historytb WHERE userId is NOT NULL";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row is removed, signed-in and anonymous.
        final String _query = "DELETE FROM historytb";
        return _query;
      }
    };
    this.deleteOutMaxStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Parameters 1 and 2 are the userId, 3 the LIMIT offset and 4 the row count, in SQLite's
        // "LIMIT offset, count" order. The subquery orders this user's rows by historyTime, newest
        // first. With offset 50 and rowCount 3 it picks the sids of the 51st to 53rd most recent
        // rows, and those rows are deleted. A null userId matches the anonymous rows.
        final String _query = "DELETE FROM historytb where ifnull(userId,'')=ifnull(?,'') and sid in (select sid from historytb where ifnull(userId,'')=ifnull(?,'') ORDER BY  historyTime DESC Limit ? ,?)";
        return _query;
      }
    };
  }

  @Override
  public Long insert(HistoryDataEntity historyData) {
    database.beginTransaction();
    try {
      long _result = insertionAdapter.insertAndReturnId(historyData);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Long> insert(List<HistoryDataEntity> historyData) {
    database.beginTransaction();
    try {
      List<Long> _result = insertionAdapter.insertAndReturnIdsList(historyData);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int delete(List<HistoryDataEntity> historyData) {
    int _total = 0;
    database.beginTransaction();
    try {
      _total += deletionAdapter.handleMultiple(historyData);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int update(HistoryDataEntity history) {
    int _total = 0;
    database.beginTransaction();
    try {
      _total += updateAdapter.handle(history);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteUserIdNotNullThenInsert(List<HistoryDataEntity> historyDataEntities) {
    database.beginTransaction();
    try {
      super.deleteUserIdNotNullThenInsert(historyDataEntities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int delete(String sid) {
    // The statement is acquired before the transaction and released last in finally, after
    // endTransaction, so it goes back to its holder even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteBySidStatement.acquire();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      // A null sid binds NULL, and 'sid=NULL' is never true in SQL, so delete(null) removes
      // nothing and returns 0.
      if (sid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, sid);
      }
      // executeUpdateDelete returns how many rows the DELETE removed.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteBySidStatement.release(_stmt);
    }
  }

  @Override
  public int deleteUserIdNotNull() {
    final SupportSQLiteStatement _stmt = deleteUserIdNotNullStatement.acquire();
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteUserIdNotNullStatement.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public int deleteOutMax(int offset, int rowCount, String userId) {
    final SupportSQLiteStatement _stmt = deleteOutMaxStatement.acquire();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      // The same userId fills both placeholders, once for the outer filter and once for the
      // subquery. The outer filter keeps other users' rows that share one of the chosen sids from
      // being deleted.
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _argIndex = 2;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _argIndex = 3;
      // Offset and count are int values widened to long. A negative count means no limit in
      // SQLite, so the subquery then takes every row from the given offset.
      _stmt.bindLong(_argIndex, offset);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, rowCount);
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteOutMaxStatement.release(_stmt);
    }
  }

  /**
   * userId=? is a plain equality, so a null userId matches no row and the Single emits an empty
   * list; anonymous rows are read by loadAnonymous instead.
   */
  @Override
  Single<List<HistoryDataEntity>> loadByUserId(String userId) {
    final String _sql = "SELECT * FROM historytb where userId=? ORDER BY historyTime DESC";
    // Arguments are bound now, on the calling thread, so the Single keeps the userId given at call
    // time; the query itself runs only when the Single is subscribed, and runs again on each new
    // subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return Single.fromCallable(new Callable<List<HistoryDataEntity>>() {
      @Override
      public List<HistoryDataEntity> call() throws Exception {
        // fromCallable invokes call() at subscription, so the query runs on whatever thread
        // subscribes.
        final Cursor _cursor = database.query(_statement);
        try {
          // Column positions are looked up by name once per query; getColumnIndexOrThrow throws
          // IllegalArgumentException if a column is absent, and fromCallable delivers that to the
          // subscriber as an error.
          final int _cursorIndexOfKeys = _cursor.getColumnIndexOrThrow("keys");
          final int _cursorIndexOfSid = _cursor.getColumnIndexOrThrow("sid");
          final int _cursorIndexOfEid = _cursor.getColumnIndexOrThrow("eid");
          final int _cursorIndexOfVid = _cursor.getColumnIndexOrThrow("vid");
          final int _cursorIndexOfCpSource = _cursor.getColumnIndexOrThrow("cpSource");
          final int _cursorIndexOfSecond = _cursor.getColumnIndexOrThrow("second");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfEpisode = _cursor.getColumnIndexOrThrow("episode");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfChnid = _cursor.getColumnIndexOrThrow("chnid");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfHorizontalIcon = _cursor.getColumnIndexOrThrow("picUrl");
          final int _cursorIndexOfAppVersion = _cursor.getColumnIndexOrThrow("appVersion");
          final int _cursorIndexOfClientIp = _cursor.getColumnIndexOrThrow("clientIp");
          final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfEpisodeTitle = _cursor.getColumnIndexOrThrow("episodeTitle");
          final int _cursorIndexOfHistoryTime = _cursor.getColumnIndexOrThrow("historyTime");
          final int _cursorIndexOfProgramInfo = _cursor.getColumnIndexOrThrow("programInfo");
          // The list is sized from the cursor's row count, so adding rows does not grow it.
          final List<HistoryDataEntity> _result = new ArrayList<HistoryDataEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryDataEntity _item;
            _item = new HistoryDataEntity();
            final String _tmpKeys;
            // getString returns null for a NULL column, so a string that insert bound as NULL
            // comes back as null.
            _tmpKeys = _cursor.getString(_cursorIndexOfKeys);
            _item.setKeys(_tmpKeys);
            _item.sid = _cursor.getString(_cursorIndexOfSid);
            _item.eid = _cursor.getString(_cursorIndexOfEid);
            _item.vid = _cursor.getString(_cursorIndexOfVid);
            _item.cpSource = _cursor.getString(_cursorIndexOfCpSource);
            _item.second = _cursor.getInt(_cursorIndexOfSecond);
            _item.duration = _cursor.getInt(_cursorIndexOfDuration);
            _item.episode = _cursor.getInt(_cursorIndexOfEpisode);
            _item.contentType = _cursor.getString(_cursorIndexOfContentType);
            _item.chnid = _cursor.getString(_cursorIndexOfChnid);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.horizontalIcon = _cursor.getString(_cursorIndexOfHorizontalIcon);
            _item.appVersion = _cursor.getString(_cursorIndexOfAppVersion);
            _item.clientIp = _cursor.getString(_cursorIndexOfClientIp);
            _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.userId = _cursor.getString(_cursorIndexOfUserId);
            _item.episodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
            _item.historyTime = _cursor.getLong(_cursorIndexOfHistoryTime);
            _item.programInfo = _cursor.getString(_cursorIndexOfProgramInfo);
            _result.add(_item);
          }
          // Rows are newest first by historyTime, from the ORDER BY; the list is empty when
          // nothing matched.
          return _result;
        } finally {
          // Closing in finally frees the cursor even when reading a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  Single<List<HistoryDataEntity>> loadAnonymous() {
    final String _sql = "SELECT * FROM historytb where userId is NULL ORDER BY historyTime DESC";
    // There are no arguments, so the statement is ready as soon as it is acquired.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<HistoryDataEntity>>() {
      @Override
      public List<HistoryDataEntity> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfKeys = _cursor.getColumnIndexOrThrow("keys");
          final int _cursorIndexOfSid = _cursor.getColumnIndexOrThrow("sid");
          final int _cursorIndexOfEid = _cursor.getColumnIndexOrThrow("eid");
          final int _cursorIndexOfVid = _cursor.getColumnIndexOrThrow("vid");
          final int _cursorIndexOfCpSource = _cursor.getColumnIndexOrThrow("cpSource");
          final int _cursorIndexOfSecond = _cursor.getColumnIndexOrThrow("second");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfEpisode = _cursor.getColumnIndexOrThrow("episode");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfChnid = _cursor.getColumnIndexOrThrow("chnid");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfHorizontalIcon = _cursor.getColumnIndexOrThrow("picUrl");
          final int _cursorIndexOfAppVersion = _cursor.getColumnIndexOrThrow("appVersion");
          final int _cursorIndexOfClientIp = _cursor.getColumnIndexOrThrow("clientIp");
          final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfEpisodeTitle = _cursor.getColumnIndexOrThrow("episodeTitle");
          final int _cursorIndexOfHistoryTime = _cursor.getColumnIndexOrThrow("historyTime");
          final int _cursorIndexOfProgramInfo = _cursor.getColumnIndexOrThrow("programInfo");
          // Sized from the row count, as in loadByUserId.
          final List<HistoryDataEntity> _result = new ArrayList<HistoryDataEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryDataEntity _item;
            _item = new HistoryDataEntity();
            final String _tmpKeys;
            _tmpKeys = _cursor.getString(_cursorIndexOfKeys);
            _item.setKeys(_tmpKeys);
            _item.sid = _cursor.getString(_cursorIndexOfSid);
            _item.eid = _cursor.getString(_cursorIndexOfEid);
            _item.vid = _cursor.getString(_cursorIndexOfVid);
            _item.cpSource = _cursor.getString(_cursorIndexOfCpSource);
            _item.second = _cursor.getInt(_cursorIndexOfSecond);
            _item.duration = _cursor.getInt(_cursorIndexOfDuration);
            _item.episode = _cursor.getInt(_cursorIndexOfEpisode);
            _item.contentType = _cursor.getString(_cursorIndexOfContentType);
            _item.chnid = _cursor.getString(_cursorIndexOfChnid);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.horizontalIcon = _cursor.getString(_cursorIndexOfHorizontalIcon);
            _item.appVersion = _cursor.getString(_cursorIndexOfAppVersion);
            _item.clientIp = _cursor.getString(_cursorIndexOfClientIp);
            _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.userId = _cursor.getString(_cursorIndexOfUserId);
            _item.episodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
            _item.historyTime = _cursor.getLong(_cursorIndexOfHistoryTime);
            _item.programInfo = _cursor.getString(_cursorIndexOfProgramInfo);
            _result.add(_item);
          }
          // Newest first; empty when no anonymous row exists.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on garbage collection for the same reason as in loadByUserId.
        _statement.release();
      }
    });
  }

  /**
   * Matches rows with both this sid and this userId. Both use '=', so a null sid or null userId
   * yields an empty list, and anonymous rows are found with loadAnonymousBySid instead. The SQL
   * has no ORDER BY, so rows come back in whatever order SQLite returns them.
   */
  @Override
  Single<List<HistoryDataEntity>> loadBySidAndUserId(String sid, String userId) {
    final String _sql = "SELECT * FROM historytb WHERE sid=? and userId=?";
    // The second argument is the placeholder count, 2 here, giving both bind calls below a slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sid);
    }
    // The userId goes to position 2 to match the order of the placeholders in the WHERE clause.
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return Single.fromCallable(new Callable<List<HistoryDataEntity>>() {
      @Override
      public List<HistoryDataEntity> call() throws Exception {
        // Runs at subscription with the sid and userId bound when the method was called.
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfKeys = _cursor.getColumnIndexOrThrow("keys");
          final int _cursorIndexOfSid = _cursor.getColumnIndexOrThrow("sid");
          final int _cursorIndexOfEid = _cursor.getColumnIndexOrThrow("eid");
          final int _cursorIndexOfVid = _cursor.getColumnIndexOrThrow("vid");
          final int _cursorIndexOfCpSource = _cursor.getColumnIndexOrThrow("cpSource");
          final int _cursorIndexOfSecond = _cursor.getColumnIndexOrThrow("second");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfEpisode = _cursor.getColumnIndexOrThrow("episode");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfChnid = _cursor.getColumnIndexOrThrow("chnid");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfHorizontalIcon = _cursor.getColumnIndexOrThrow("picUrl");
          final int _cursorIndexOfAppVersion = _cursor.getColumnIndexOrThrow("appVersion");
          final int _cursorIndexOfClientIp = _cursor.getColumnIndexOrThrow("clientIp");
          final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfEpisodeTitle = _cursor.getColumnIndexOrThrow("episodeTitle");
          final int _cursorIndexOfHistoryTime = _cursor.getColumnIndexOrThrow("historyTime");
          final int _cursorIndexOfProgramInfo = _cursor.getColumnIndexOrThrow("programInfo");
          final List<HistoryDataEntity> _result = new ArrayList<HistoryDataEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryDataEntity _item;
            _item = new HistoryDataEntity();
            final String _tmpKeys;
            _tmpKeys = _cursor.getString(_cursorIndexOfKeys);
            _item.setKeys(_tmpKeys);
            _item.sid = _cursor.getString(_cursorIndexOfSid);
            _item.eid = _cursor.getString(_cursorIndexOfEid);
            _item.vid = _cursor.getString(_cursorIndexOfVid);
            _item.cpSource = _cursor.getString(_cursorIndexOfCpSource);
            _item.second = _cursor.getInt(_cursorIndexOfSecond);
            _item.duration = _cursor.getInt(_cursorIndexOfDuration);
            _item.episode = _cursor.getInt(_cursorIndexOfEpisode);
            _item.contentType = _cursor.getString(_cursorIndexOfContentType);
            _item.chnid = _cursor.getString(_cursorIndexOfChnid);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.horizontalIcon = _cursor.getString(_cursorIndexOfHorizontalIcon);
            _item.appVersion = _cursor.getString(_cursorIndexOfAppVersion);
            _item.clientIp = _cursor.getString(_cursorIndexOfClientIp);
            _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.userId = _cursor.getString(_cursorIndexOfUserId);
            _item.episodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
            _item.historyTime = _cursor.getLong(_cursorIndexOfHistoryTime);
            _item.programInfo = _cursor.getString(_cursorIndexOfProgramInfo);
            _result.add(_item);
          }
          // Empty when no row has this pair.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  Single<List<HistoryDataEntity>> loadAnonymousBySid(String sid) {
    final String _sql = "SELECT * FROM historytb WHERE sid=? and userId is NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sid);
    }
    // As in the other loaders, nothing is read until the Single is subscribed.
    return Single.fromCallable(new Callable<List<HistoryDataEntity>>() {
      @Override
      public List<HistoryDataEntity> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfKeys = _cursor.getColumnIndexOrThrow("keys");
          final int _cursorIndexOfSid = _cursor.getColumnIndexOrThrow("sid");
          final int _cursorIndexOfEid = _cursor.getColumnIndexOrThrow("eid");
          final int _cursorIndexOfVid = _cursor.getColumnIndexOrThrow("vid");
          final int _cursorIndexOfCpSource = _cursor.getColumnIndexOrThrow("cpSource");
          final int _cursorIndexOfSecond = _cursor.getColumnIndexOrThrow("second");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfEpisode = _cursor.getColumnIndexOrThrow("episode");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfChnid = _cursor.getColumnIndexOrThrow("chnid");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfHorizontalIcon = _cursor.getColumnIndexOrThrow("picUrl");
          final int _cursorIndexOfAppVersion = _cursor.getColumnIndexOrThrow("appVersion");
          final int _cursorIndexOfClientIp = _cursor.getColumnIndexOrThrow("clientIp");
          final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfEpisodeTitle = _cursor.getColumnIndexOrThrow("episodeTitle");
          final int _cursorIndexOfHistoryTime = _cursor.getColumnIndexOrThrow("historyTime");
          final int _cursorIndexOfProgramInfo = _cursor.getColumnIndexOrThrow("programInfo");
          final List<HistoryDataEntity> _result = new ArrayList<HistoryDataEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryDataEntity _item;
            _item = new HistoryDataEntity();
            final String _tmpKeys;
            _tmpKeys = _cursor.getString(_cursorIndexOfKeys);
            _item.setKeys(_tmpKeys);
            _item.sid = _cursor.getString(_cursorIndexOfSid);
            _item.eid = _cursor.getString(_cursorIndexOfEid);
            _item.vid = _cursor.getString(_cursorIndexOfVid);
            _item.cpSource = _cursor.getString(_cursorIndexOfCpSource);
            _item.second = _cursor.getInt(_cursorIndexOfSecond);
            _item.duration = _cursor.getInt(_cursorIndexOfDuration);
            _item.episode = _cursor.getInt(_cursorIndexOfEpisode);
            _item.contentType = _cursor.getString(_cursorIndexOfContentType);
            _item.chnid = _cursor.getString(_cursorIndexOfChnid);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.horizontalIcon = _cursor.getString(_cursorIndexOfHorizontalIcon);
            _item.appVersion = _cursor.getString(_cursorIndexOfAppVersion);
            _item.clientIp = _cursor.getString(_cursorIndexOfClientIp);
            _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.userId = _cursor.getString(_cursorIndexOfUserId);
            _item.episodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
            _item.historyTime = _cursor.getLong(_cursorIndexOfHistoryTime);
            _item.programInfo = _cursor.getString(_cursorIndexOfProgramInfo);
            _result.add(_item);
          }
          // Empty when this sid has no anonymous row.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on garbage collection, since later subscriptions reuse the bound statement.
        _statement.release();
      }
    });
  }

  @Override
  Long countByUserId(String userId) {
    final String _sql = "SELECT count(*) FROM historytb where userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final Long _result;
      // Column 0 of the single row holds the count(*) value.
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the statement are released right after the read, unlike in the Single
      // loaders, because this query runs only once.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  Long countAnonymous() {
    final String _sql = "SELECT count(*) FROM historytb where userId is NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final Long _result;
      // count(*) gives exactly one row, so moveToFirst finds it, and it holds 0 when no anonymous
      // row exists.
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after closing the cursor, so it is not released while the query
      // still reads from it.
      _statement.release();
    }
  }
}
