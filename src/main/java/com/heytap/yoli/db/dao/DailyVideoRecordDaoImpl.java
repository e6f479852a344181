/*
 * Implements DailyVideoRecordDao on a RoomDatabase: one write path and three read paths over the
 * daily_video_record table. The write runs an insert-or-replace through a prepared adapter inside
 * a transaction. Each read binds its arguments when the method is called, but only runs the query
 * when the returned Single is subscribed. A read ends in EmptyResultSetException when no row comes
 * back. Its pooled statement is released only when the callable is finalized.
 */
package com.heytap.yoli.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.yoli.pluginmanager.plugin_api.bean.DailyVideoRecord;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class DailyVideoRecordDaoImpl implements DailyVideoRecordDao {
  /**
   * Shared by the insertion adapter, the write transaction and every read callable.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor so every insertOrReplace reuses the same INSERT OR REPLACE
   * statement.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDailyVideoRecord;

  public DailyVideoRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDailyVideoRecord = new EntityInsertionAdapter<DailyVideoRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `daily_video_record`(`docId`,`date`,`videoType`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyVideoRecord value) {
        // Placeholders 1..3 follow the column list order docId, date, videoType; a null string is
        // bound as SQL NULL instead of failing.
        if (value.docId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.docId);
        }
        // date is a primitive long, so it is always bound and never NULL.
        stmt.bindLong(2, value.date);
        if (value.videoType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.videoType);
        }
      }
    };
  }

  @Override
  public void insertOrReplace(final DailyVideoRecord dailyVideoRecord) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
    // back; on success endTransaction commits.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyVideoRecord.insert(dailyVideoRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<DailyVideoRecord> getVideoRecord(final String docId) {
    final String _sql = "SELECT * FROM daily_video_record where docId=?";
    // The argument is bound now, so a later subscription queries the docId captured here, not a
    // newer value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (docId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, docId);
    }
    return Single.fromCallable(new Callable<DailyVideoRecord>() {
      @Override
      public DailyVideoRecord call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are looked up by name, so column order in the table does not matter; a missing
          // column throws.
          final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("docId");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("videoType");
          final DailyVideoRecord _result;
          // Only the first matching row is read; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            _result = new DailyVideoRecord();
            final String _tmpDocId;
            _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
            _result.docId = _tmpDocId;
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            _result.date = _tmpDate;
            final String _tmpVideoType;
            _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
            _result.videoType = _tmpVideoType;
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty result becomes an error the subscriber receives
          // in onError.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even when mapping or the empty-result
          // check throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when this callable is garbage-collected, so
        // resubscribing reruns the same bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> getVideoRecordsNum(final long date, final String videoType) {
    // count(*) without GROUP BY always returns one non-null row, so the empty-result error below
    // is not reached; a missing match yields 0.
    final String _sql = "SELECT count(*) FROM daily_video_record where date=? and videoType =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    _argIndex = 2;
    // A null videoType binds NULL, and "videoType = NULL" is never true in SQL, so the count is
    // then 0 even if rows with a NULL type exist.
    if (videoType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoType);
    }
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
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
  public Single<Integer> getVideoRecordsNumAll(final long date) {
    // Same as getVideoRecordsNum but counts rows of every videoType for the date, e.g. two rows of
    // different types on one date give 2.
    final String _sql = "SELECT count(*) FROM daily_video_record where date=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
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
}
