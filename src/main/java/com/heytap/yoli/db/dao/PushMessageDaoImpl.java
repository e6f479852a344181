/*
 * Stores push messages in the push_message table and reads them back, mapping thirty columns to
 * and from a VideoPushMessage. Writes go through two insert adapters, one that replaces on
 * conflict and one that fails, and four reusable delete statements, all built once in the
 * constructor against the same RoomDatabase and each run inside its own transaction. The lookup by
 * globalId and the count run at once on the caller's thread, while three list queries return an
 * RxJava Single that queries on subscription and one returns a paging DataSource.Factory. Two
 * methods wrap superclass logic in a transaction so that its steps commit or roll back together.
 * Every read that builds messages uses the same column-by-name mapping, so a new column needs
 * matching changes in the insert SQL, both bind methods and each mapping block.
 */
package com.heytap.yoli.db.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.mid_kit.common.bean.VideoPushMessage;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PushMessageDaoImpl extends PushMessageDao {
  /**
   * Database that every statement, query and transaction in this class runs against. The adapters
   * and shared statements are built on it too, so their writes join whatever transaction the
   * calling method has opened on this database.
   */
  private final RoomDatabase __db;

  /**
   * Adapter for INSERT OR REPLACE, used only by insertOrReplace. A row that collides with an
   * existing key or unique value replaces the stored row instead of raising an error.
   */
  private final EntityInsertionAdapter<VideoPushMessage> __insertionAdapterOfVideoPushMessage;

  /**
   * Adapter for INSERT OR FAIL, used only by insertReturnId. A constraint conflict stops the
   * statement with an exception, so an existing row is never overwritten through this path.
   */
  private final EntityInsertionAdapter<VideoPushMessage> __insertionAdapterOfVideoPushMessage_1;

  /**
   * Reusable DELETE keyed on globalId. deleteMessage acquires it, binds the id and releases it on
   * every call, so it is prepared once and bound many times.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

  /**
   * Reusable DELETE of every row whose expiredTime is below a single cutoff, used by the
   * one-argument deleteExpireMessages.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOvertimeMessages;

  /**
   * Reusable DELETE that applies a different age rule to rows with expiredTime 0 than to the
   * others, used by the three-argument deleteExpireMessages.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOvertimeMessages_1;

  /**
   * Reusable DELETE with no condition, used by deleteAllMessages to empty the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessages;

  /**
   * Sets up every write statement before any call is made, so each method only binds values and
   * executes. The anonymous classes supply SQL text and binding; preparing and reusing the
   * statements is left to the Room base classes.
   */
  public PushMessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoPushMessage = new EntityInsertionAdapter<VideoPushMessage>(__db) {
      @Override
      public String createQuery() {
        // The order of this column list sets the placeholder numbers that bind uses: rowId is 1,
        // globalId 3, force 27 and highestPriority 30. nullif(?, 0) turns a rowId of 0 into NULL
        // before it reaches the table, so 0 is never stored as an id. For example, rowId 0 is
        // written as NULL while rowId 17 is written as 17; if rowId is the table key, OR REPLACE
        // then overwrites any row 17 already present.
        return "INSERT OR REPLACE INTO `push_message`(`rowId`,`requestCode`,`globalId`,`rule`,`title`,`largeIcon`,`bigPicture`,`showSmallIcon`,`content`,`url`,`targetUrl`,`backUrl`,`label`,`taskID`,`style`,`level`,`pushType`,`type`,`timeoutHour`,`expiredTime`,`receiveTime`,`appPushStyle`,`autoDismissTime`,`appPushImageUrl`,`showInBar`,`showBadge`,`force`,`isolated`,`occasion`,`highestPriority`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoPushMessage value) {
        // Placeholder 1 feeds nullif(?, 0), so a primitive rowId of 0 reaches SQLite as NULL and
        // any other value is used as given.
        stmt.bindLong(1, value.getRowId());
        stmt.bindLong(2, value.getRequestCode());
        // Each nullable text field binds NULL when absent, because bindString on Android's SQLite
        // statements rejects a Java null argument.
        if (value.getGlobalId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGlobalId());
        }
        if (value.getRule() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRule());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getLargeIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLargeIcon());
        }
        if (value.getBigPicture() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBigPicture());
        }
        // showSmallIcon is a nullable Boolean kept as three values: null is stored as NULL, true
        // as 1 and false as 0, so a reader can tell an unset flag from false.
        final Integer _tmp;
        _tmp = value.getShowSmallIcon() == null ? null : (value.getShowSmallIcon() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        if (value.getContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContent());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl());
        }
        if (value.getTargetUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTargetUrl());
        }
        if (value.getBackUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBackUrl());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLabel());
        }
        if (value.getTaskID() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTaskID());
        }
        // style and level are primitives, so this adapter always writes them as numbers and never
        // as NULL.
        stmt.bindLong(15, value.getStyle());
        stmt.bindLong(16, value.getLevel());
        if (value.getPushType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPushType());
        }
        // type, timeoutHour and the two times go in as plain numbers; expiredTime and receiveTime
        // are the values the delete and filter queries below compare against the current time.
        stmt.bindLong(18, value.getType());
        stmt.bindLong(19, value.getTimeoutHour());
        stmt.bindLong(20, value.getExpiredTime());
        stmt.bindLong(21, value.getReceiveTime());
        stmt.bindLong(22, value.getAppPushStyle());
        stmt.bindLong(23, value.getAutoDismissTime());
        // appPushImageUrl is the one nullable text field among the numeric display settings and
        // follows the same NULL rule as the earlier text fields.
        if (value.getAppPushImageUrl() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAppPushImageUrl());
        }
        stmt.bindLong(25, value.getShowInBar());
        stmt.bindLong(26, value.getShowBadge());
        final int _tmp_1;
        // force is a primitive boolean, so unlike showSmallIcon it has no null case: true is
        // written as 1 and false as 0.
        _tmp_1 = value.getForce() ? 1 : 0;
        stmt.bindLong(27, _tmp_1);
        stmt.bindLong(28, value.getIsolated());
        stmt.bindLong(29, value.getOccasion());
        stmt.bindLong(30, value.getHighestPriority());
      }
    };
    // Second adapter for the same table, differing from the first only in its conflict clause;
    // both are created here and kept for the lifetime of this object.
    this.__insertionAdapterOfVideoPushMessage_1 = new EntityInsertionAdapter<VideoPushMessage>(__db) {
      @Override
      public String createQuery() {
        // Same column list and placeholder layout as the replacing adapter, only OR FAIL differs.
        // The two statements and the read mapping must stay in step, or values land in the wrong
        // columns.
        return "INSERT OR FAIL INTO `push_message`(`rowId`,`requestCode`,`globalId`,`rule`,`title`,`largeIcon`,`bigPicture`,`showSmallIcon`,`content`,`url`,`targetUrl`,`backUrl`,`label`,`taskID`,`style`,`level`,`pushType`,`type`,`timeoutHour`,`expiredTime`,`receiveTime`,`appPushStyle`,`autoDismissTime`,`appPushImageUrl`,`showInBar`,`showBadge`,`force`,`isolated`,`occasion`,`highestPriority`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoPushMessage value) {
        // Binding here matches the replacing adapter index for index; a column added or moved must
        // be changed in both bind methods.
        stmt.bindLong(1, value.getRowId());
        stmt.bindLong(2, value.getRequestCode());
        if (value.getGlobalId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGlobalId());
        }
        if (value.getRule() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRule());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getLargeIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLargeIcon());
        }
        if (value.getBigPicture() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBigPicture());
        }
        final Integer _tmp;
        // A NULL written here for an unset showSmallIcon reads back as a null Boolean in the
        // mapping blocks, so the round trip keeps the unset state.
        _tmp = value.getShowSmallIcon() == null ? null : (value.getShowSmallIcon() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        if (value.getContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContent());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl());
        }
        if (value.getTargetUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTargetUrl());
        }
        if (value.getBackUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBackUrl());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLabel());
        }
        if (value.getTaskID() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTaskID());
        }
        stmt.bindLong(15, value.getStyle());
        stmt.bindLong(16, value.getLevel());
        // pushType is text, unlike the numeric type bound next, so it needs the null check while
        // type does not.
        if (value.getPushType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPushType());
        }
        stmt.bindLong(18, value.getType());
        stmt.bindLong(19, value.getTimeoutHour());
        stmt.bindLong(20, value.getExpiredTime());
        stmt.bindLong(21, value.getReceiveTime());
        stmt.bindLong(22, value.getAppPushStyle());
        stmt.bindLong(23, value.getAutoDismissTime());
        if (value.getAppPushImageUrl() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAppPushImageUrl());
        }
        stmt.bindLong(25, value.getShowInBar());
        stmt.bindLong(26, value.getShowBadge());
        final int _tmp_1;
        // Same 1 or 0 encoding of force as the replacing adapter; readers treat any nonzero value
        // as true.
        _tmp_1 = value.getForce() ? 1 : 0;
        stmt.bindLong(27, _tmp_1);
        stmt.bindLong(28, value.getIsolated());
        stmt.bindLong(29, value.getOccasion());
        stmt.bindLong(30, value.getHighestPriority());
      }
    };
    this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQL equality never matches NULL, so rows whose globalId is NULL are never removed by
        // this statement, and binding a null id removes nothing.
        final String _query = "DELETE FROM push_message WHERE globalId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOvertimeMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than: a row whose expiredTime equals the cutoff survives, while a row with
        // expiredTime 0 is removed by any positive cutoff. With cutoff 500, rows at 0 and 499 go
        // and rows at 500 and 501 stay.
        final String _query = "DELETE FROM push_message WHERE expiredTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOvertimeMessages_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders are, in order, the current time and a receive-age limit for rows with
        // expiredTime 0, then the current time and an expiry allowance for all other rows. Example
        // with time 1000, receive limit 300 and allowance 0: expiredTime 0 with receiveTime 600
        // gives 400 > 300 and is deleted; expiredTime 1000 gives 0 >= 0 and is deleted;
        // expiredTime 1001 gives -1 >= 0 and is kept. The first branch is strict, the second
        // inclusive.
        final String _query = "DELETE FROM push_message WHERE CASE expiredTime WHEN 0 THEN "
                + "?-receiveTime > ? ELSE ?-expiredTime >= ? END";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so one execution removes every row regardless of its times.
        final String _query = "DELETE FROM push_message";
        return _query;
      }
    };
  }

  /**
   * Writes one message, replacing a conflicting row, inside a transaction. If the insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the write back.
   */
  @Override
  public void insertOrReplace(VideoPushMessage message) {
    // The transaction nests into any outer transaction already open on this thread, so a caller
    // can group this write with others and commit them together.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoPushMessage.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts with OR FAIL and returns the id that the insert produced. A conflict throws before the
   * success mark, so the transaction rolls back and no id is returned.
   */
  @Override
  public long insertReturnId(VideoPushMessage message) {
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the row id SQLite reports for the new row; with a rowId of 0
      // mapped to NULL by the SQL, that id is the one the database assigned.
      long _result = __insertionAdapterOfVideoPushMessage_1.insertAndReturnId(message);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass insertIfAbsent inside one transaction, so whatever queries and inserts it
   * performs commit together or not at all. Its return value is passed through unchanged.
   */
  @Override
  public long insertIfAbsent(VideoPushMessage message) {
    __db.beginTransaction();
    try {
      // The superclass method is called rather than reimplemented, so its statements share the
      // transaction opened just above.
      long _result = super.insertIfAbsent(message);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass getAndDeleteMessage inside one transaction, so whatever reads and deletes
   * it performs apply together or are all rolled back if one throws. The message it returns is
   * passed through unchanged, including null.
   */
  @Override
  public VideoPushMessage getAndDeleteMessage(String globalId) {
    __db.beginTransaction();
    try {
      VideoPushMessage _result = super.getAndDeleteMessage(globalId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the rows matching globalId and returns how many were removed, 0 when none match. A
   * null globalId binds NULL, which equality never matches, so it removes nothing and returns 0.
   */
  @Override
  public int deleteMessage(String globalId) {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it is handed back even when the delete throws and the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessage.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (globalId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, globalId);
      }
      // executeUpdateDelete returns the number of rows removed, which becomes the method's result
      // once the transaction is marked successful.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is not returned to the pool while its
      // transaction is still open.
      __preparedStmtOfDeleteMessage.release(_stmt);
    }
  }

  @Override
  public void deleteExpireMessages(long timeValue) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOvertimeMessages.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The only placeholder is the cutoff itself; no arithmetic is done in Java.
      _stmt.bindLong(_argIndex, timeValue);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOvertimeMessages.release(_stmt);
    }
  }

  /**
   * Deletes rows under two age rules chosen per row by whether expiredTime is 0, and returns the
   * deleted count. The binding order differs from the parameter order: receiveTimeCount fills
   * placeholder 2 and expiredTimeCount placeholder 4.
   */
  @Override
  public int deleteExpireMessages(long currentTime, long expiredTimeCount,
      long receiveTimeCount) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOvertimeMessages_1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // currentTime is bound twice, once for each CASE branch, because each ? in the SQL is a
      // separate placeholder.
      _stmt.bindLong(_argIndex, currentTime);
      _argIndex = 2;
      // Placeholder 2 is compared with currentTime minus receiveTime, the age of rows whose
      // expiredTime is 0; a row is deleted only when that age is strictly greater.
      _stmt.bindLong(_argIndex, receiveTimeCount);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, currentTime);
      _argIndex = 4;
      // Placeholder 4 is the allowed gap after expiredTime; with 0, a row is deleted as soon as
      // currentTime reaches its expiredTime, and with 60 it stays until currentTime is at least 60
      // past it.
      _stmt.bindLong(_argIndex, expiredTimeCount);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOvertimeMessages_1.release(_stmt);
    }
  }

  /**
   * Empties the table in one transaction; if the delete throws, the rollback leaves every row in
   * place.
   */
  @Override
  public void deleteAllMessages() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessages.acquire();
    __db.beginTransaction();
    try {
      // The deleted count is ignored, so callers cannot tell an already empty table from a full
      // one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMessages.release(_stmt);
    }
  }

  /**
   * Returns every message, newest receiveTime first, as a Single. Nothing is queried until the
   * Single is subscribed, and each subscription runs the query again on whatever thread it
   * subscribes on.
   */
  @Override
  public Single<List<VideoPushMessage>> getAllPushMessages() {
    final String _sql = "SELECT * FROM push_message ORDER BY receiveTime DESC";
    // The query has no placeholders and is created once here, then reused by every subscription to
    // the returned Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<VideoPushMessage>>() {
      @Override
      public List<VideoPushMessage> call() throws Exception {
        // The query runs on the subscribing thread; this code does no thread switching, so the
        // caller chooses the scheduler.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are resolved by name once per query rather than per row.
          // getColumnIndexOrThrow throws if the result lacks a column, which reaches the
          // subscriber as an error on the Single.
          final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("rowId");
          final int _cursorIndexOfRequestCode = _cursor.getColumnIndexOrThrow("requestCode");
          final int _cursorIndexOfGlobalId = _cursor.getColumnIndexOrThrow("globalId");
          final int _cursorIndexOfRule = _cursor.getColumnIndexOrThrow("rule");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfLargeIcon = _cursor.getColumnIndexOrThrow("largeIcon");
          final int _cursorIndexOfBigPicture = _cursor.getColumnIndexOrThrow("bigPicture");
          final int _cursorIndexOfShowSmallIcon = _cursor.getColumnIndexOrThrow("showSmallIcon");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfTargetUrl = _cursor.getColumnIndexOrThrow("targetUrl");
          final int _cursorIndexOfBackUrl = _cursor.getColumnIndexOrThrow("backUrl");
          final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
          final int _cursorIndexOfTaskID = _cursor.getColumnIndexOrThrow("taskID");
          final int _cursorIndexOfStyle = _cursor.getColumnIndexOrThrow("style");
          final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
          final int _cursorIndexOfPushType = _cursor.getColumnIndexOrThrow("pushType");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfTimeoutHour = _cursor.getColumnIndexOrThrow("timeoutHour");
          final int _cursorIndexOfExpiredTime = _cursor.getColumnIndexOrThrow("expiredTime");
          final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
          final int _cursorIndexOfAppPushStyle = _cursor.getColumnIndexOrThrow("appPushStyle");
          final int _cursorIndexOfAutoDismissTime = _cursor.getColumnIndexOrThrow("autoDismissTime");
          final int _cursorIndexOfAppPushImageUrl = _cursor.getColumnIndexOrThrow("appPushImageUrl");
          final int _cursorIndexOfShowInBar = _cursor.getColumnIndexOrThrow("showInBar");
          final int _cursorIndexOfShowBadge = _cursor.getColumnIndexOrThrow("showBadge");
          final int _cursorIndexOfForce = _cursor.getColumnIndexOrThrow("force");
          final int _cursorIndexOfIsolated = _cursor.getColumnIndexOrThrow("isolated");
          final int _cursorIndexOfOccasion = _cursor.getColumnIndexOrThrow("occasion");
          final int _cursorIndexOfHighestPriority = _cursor.getColumnIndexOrThrow("highestPriority");
          // Capacity is the cursor's row count, so the list does not grow while filling; an empty
          // table gives an empty list, never null.
          final List<VideoPushMessage> _result = new ArrayList<VideoPushMessage>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row once in the ORDER
          // BY sequence.
          while(_cursor.moveToNext()) {
            final VideoPushMessage _item;
            _item = new VideoPushMessage();
            final long _tmpRowId;
            // rowId is read back as stored, so an entity from this list carries its database id
            // and writing it back through the adapters targets the same row.
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
            _item.setRowId(_tmpRowId);
            final int _tmpRequestCode;
            _tmpRequestCode = _cursor.getInt(_cursorIndexOfRequestCode);
            _item.setRequestCode(_tmpRequestCode);
            final String _tmpGlobalId;
            _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
            _item.setGlobalId(_tmpGlobalId);
            final String _tmpRule;
            _tmpRule = _cursor.getString(_cursorIndexOfRule);
            _item.setRule(_tmpRule);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpLargeIcon;
            _tmpLargeIcon = _cursor.getString(_cursorIndexOfLargeIcon);
            _item.setLargeIcon(_tmpLargeIcon);
            final String _tmpBigPicture;
            _tmpBigPicture = _cursor.getString(_cursorIndexOfBigPicture);
            _item.setBigPicture(_tmpBigPicture);
            final Integer _tmpShowSmallIcon;
            // isNull is checked before reading so a NULL showSmallIcon becomes a null Boolean
            // instead of being read as a number.
            if (_cursor.isNull(_cursorIndexOfShowSmallIcon)) {
              _tmpShowSmallIcon = null;
            } else {
              _tmpShowSmallIcon = _cursor.getInt(_cursorIndexOfShowSmallIcon);
            }
            final Boolean _tmpShowSmallIcon_1;
            if (_tmpShowSmallIcon == null) {
              _tmpShowSmallIcon_1 = null;
            } else {
              // Any nonzero stored value counts as true, not only 1.
              _tmpShowSmallIcon_1 = _tmpShowSmallIcon != 0;
            }
            _item.setShowSmallIcon(_tmpShowSmallIcon_1);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmpTargetUrl;
            _tmpTargetUrl = _cursor.getString(_cursorIndexOfTargetUrl);
            _item.setTargetUrl(_tmpTargetUrl);
            final String _tmpBackUrl;
            _tmpBackUrl = _cursor.getString(_cursorIndexOfBackUrl);
            _item.setBackUrl(_tmpBackUrl);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            _item.setLabel(_tmpLabel);
            final String _tmpTaskID;
            _tmpTaskID = _cursor.getString(_cursorIndexOfTaskID);
            _item.setTaskID(_tmpTaskID);
            final int _tmpStyle;
            _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
            _item.setStyle(_tmpStyle);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            final String _tmpPushType;
            _tmpPushType = _cursor.getString(_cursorIndexOfPushType);
            _item.setPushType(_tmpPushType);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpTimeoutHour;
            _tmpTimeoutHour = _cursor.getInt(_cursorIndexOfTimeoutHour);
            _item.setTimeoutHour(_tmpTimeoutHour);
            final long _tmpExpiredTime;
            // expiredTime and receiveTime are read as long, matching how the adapters bind them,
            // so large time values are not cut down to int.
            _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
            _item.setExpiredTime(_tmpExpiredTime);
            final long _tmpReceiveTime;
            _tmpReceiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
            _item.setReceiveTime(_tmpReceiveTime);
            final int _tmpAppPushStyle;
            _tmpAppPushStyle = _cursor.getInt(_cursorIndexOfAppPushStyle);
            _item.setAppPushStyle(_tmpAppPushStyle);
            final int _tmpAutoDismissTime;
            _tmpAutoDismissTime = _cursor.getInt(_cursorIndexOfAutoDismissTime);
            _item.setAutoDismissTime(_tmpAutoDismissTime);
            final String _tmpAppPushImageUrl;
            _tmpAppPushImageUrl = _cursor.getString(_cursorIndexOfAppPushImageUrl);
            _item.setAppPushImageUrl(_tmpAppPushImageUrl);
            final int _tmpShowInBar;
            _tmpShowInBar = _cursor.getInt(_cursorIndexOfShowInBar);
            _item.setShowInBar(_tmpShowInBar);
            final int _tmpShowBadge;
            _tmpShowBadge = _cursor.getInt(_cursorIndexOfShowBadge);
            _item.setShowBadge(_tmpShowBadge);
            final boolean _tmpForce;
            final int _tmp;
            // force has no null branch: the stored number is converted straight to a primitive
            // boolean, nonzero meaning true.
            _tmp = _cursor.getInt(_cursorIndexOfForce);
            _tmpForce = _tmp != 0;
            _item.setForce(_tmpForce);
            final int _tmpIsolated;
            _tmpIsolated = _cursor.getInt(_cursorIndexOfIsolated);
            _item.setIsolated(_tmpIsolated);
            final int _tmpOccasion;
            _tmpOccasion = _cursor.getInt(_cursorIndexOfOccasion);
            _item.setOccasion(_tmpOccasion);
            final int _tmpHighestPriority;
            _tmpHighestPriority = _cursor.getInt(_cursorIndexOfHighestPriority);
            _item.setHighestPriority(_tmpHighestPriority);
            // Each row becomes a new VideoPushMessage; no object is reused between rows or between
            // subscriptions.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally even when a lookup or setter throws; the query object
          // is not released here because later subscriptions reuse it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is released only when this callable is garbage-collected, which is when
        // no subscription can run it again.
        _statement.release();
      }
    });
  }

  /**
   * Looks up one message on the calling thread and returns the first row whose globalId equals the
   * argument, or null when none does. A null argument binds NULL, matches nothing and so returns
   * null.
   */
  @Override
  public VideoPushMessage getMessageByGlobalId(String globalId) {
    final String _sql = "SELECT * FROM push_message where globalId=?";
    // Unlike the Single-returning queries, this query object serves a single call and is released
    // in finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (globalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, globalId);
    }
    // The query runs immediately; the method blocks the calling thread until the row is read.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("rowId");
      final int _cursorIndexOfRequestCode = _cursor.getColumnIndexOrThrow("requestCode");
      final int _cursorIndexOfGlobalId = _cursor.getColumnIndexOrThrow("globalId");
      final int _cursorIndexOfRule = _cursor.getColumnIndexOrThrow("rule");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfLargeIcon = _cursor.getColumnIndexOrThrow("largeIcon");
      final int _cursorIndexOfBigPicture = _cursor.getColumnIndexOrThrow("bigPicture");
      final int _cursorIndexOfShowSmallIcon = _cursor.getColumnIndexOrThrow("showSmallIcon");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfTargetUrl = _cursor.getColumnIndexOrThrow("targetUrl");
      final int _cursorIndexOfBackUrl = _cursor.getColumnIndexOrThrow("backUrl");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
      final int _cursorIndexOfTaskID = _cursor.getColumnIndexOrThrow("taskID");
      final int _cursorIndexOfStyle = _cursor.getColumnIndexOrThrow("style");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfPushType = _cursor.getColumnIndexOrThrow("pushType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTimeoutHour = _cursor.getColumnIndexOrThrow("timeoutHour");
      final int _cursorIndexOfExpiredTime = _cursor.getColumnIndexOrThrow("expiredTime");
      final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
      final int _cursorIndexOfAppPushStyle = _cursor.getColumnIndexOrThrow("appPushStyle");
      final int _cursorIndexOfAutoDismissTime = _cursor.getColumnIndexOrThrow("autoDismissTime");
      final int _cursorIndexOfAppPushImageUrl = _cursor.getColumnIndexOrThrow("appPushImageUrl");
      final int _cursorIndexOfShowInBar = _cursor.getColumnIndexOrThrow("showInBar");
      final int _cursorIndexOfShowBadge = _cursor.getColumnIndexOrThrow("showBadge");
      final int _cursorIndexOfForce = _cursor.getColumnIndexOrThrow("force");
      final int _cursorIndexOfIsolated = _cursor.getColumnIndexOrThrow("isolated");
      final int _cursorIndexOfOccasion = _cursor.getColumnIndexOrThrow("occasion");
      final int _cursorIndexOfHighestPriority = _cursor.getColumnIndexOrThrow("highestPriority");
      final VideoPushMessage _result;
      // Only the first row is mapped. If several rows share a globalId the rest are ignored, and
      // which row comes first is not fixed because the SQL has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new VideoPushMessage();
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        _result.setRowId(_tmpRowId);
        final int _tmpRequestCode;
        _tmpRequestCode = _cursor.getInt(_cursorIndexOfRequestCode);
        _result.setRequestCode(_tmpRequestCode);
        final String _tmpGlobalId;
        _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
        _result.setGlobalId(_tmpGlobalId);
        final String _tmpRule;
        _tmpRule = _cursor.getString(_cursorIndexOfRule);
        _result.setRule(_tmpRule);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpLargeIcon;
        _tmpLargeIcon = _cursor.getString(_cursorIndexOfLargeIcon);
        _result.setLargeIcon(_tmpLargeIcon);
        final String _tmpBigPicture;
        _tmpBigPicture = _cursor.getString(_cursorIndexOfBigPicture);
        _result.setBigPicture(_tmpBigPicture);
        final Integer _tmpShowSmallIcon;
        // Same null-preserving read of showSmallIcon as the list queries, so a message fetched
        // alone and one fetched in a list agree.
        if (_cursor.isNull(_cursorIndexOfShowSmallIcon)) {
          _tmpShowSmallIcon = null;
        } else {
          _tmpShowSmallIcon = _cursor.getInt(_cursorIndexOfShowSmallIcon);
        }
        final Boolean _tmpShowSmallIcon_1;
        if (_tmpShowSmallIcon == null) {
          _tmpShowSmallIcon_1 = null;
        } else {
          _tmpShowSmallIcon_1 = _tmpShowSmallIcon != 0;
        }
        _result.setShowSmallIcon(_tmpShowSmallIcon_1);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final String _tmpTargetUrl;
        _tmpTargetUrl = _cursor.getString(_cursorIndexOfTargetUrl);
        _result.setTargetUrl(_tmpTargetUrl);
        final String _tmpBackUrl;
        _tmpBackUrl = _cursor.getString(_cursorIndexOfBackUrl);
        _result.setBackUrl(_tmpBackUrl);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _result.setLabel(_tmpLabel);
        final String _tmpTaskID;
        _tmpTaskID = _cursor.getString(_cursorIndexOfTaskID);
        _result.setTaskID(_tmpTaskID);
        final int _tmpStyle;
        _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
        _result.setStyle(_tmpStyle);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _result.setLevel(_tmpLevel);
        final String _tmpPushType;
        _tmpPushType = _cursor.getString(_cursorIndexOfPushType);
        _result.setPushType(_tmpPushType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpTimeoutHour;
        _tmpTimeoutHour = _cursor.getInt(_cursorIndexOfTimeoutHour);
        _result.setTimeoutHour(_tmpTimeoutHour);
        final long _tmpExpiredTime;
        // expiredTime comes back as a long; callers comparing it against the current time get the
        // same value the delete and filter queries use.
        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
        _result.setExpiredTime(_tmpExpiredTime);
        final long _tmpReceiveTime;
        _tmpReceiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
        _result.setReceiveTime(_tmpReceiveTime);
        final int _tmpAppPushStyle;
        _tmpAppPushStyle = _cursor.getInt(_cursorIndexOfAppPushStyle);
        _result.setAppPushStyle(_tmpAppPushStyle);
        final int _tmpAutoDismissTime;
        _tmpAutoDismissTime = _cursor.getInt(_cursorIndexOfAutoDismissTime);
        _result.setAutoDismissTime(_tmpAutoDismissTime);
        final String _tmpAppPushImageUrl;
        _tmpAppPushImageUrl = _cursor.getString(_cursorIndexOfAppPushImageUrl);
        _result.setAppPushImageUrl(_tmpAppPushImageUrl);
        final int _tmpShowInBar;
        _tmpShowInBar = _cursor.getInt(_cursorIndexOfShowInBar);
        _result.setShowInBar(_tmpShowInBar);
        final int _tmpShowBadge;
        _tmpShowBadge = _cursor.getInt(_cursorIndexOfShowBadge);
        _result.setShowBadge(_tmpShowBadge);
        final boolean _tmpForce;
        final int _tmp;
        // force again maps nonzero to true with no null case.
        _tmp = _cursor.getInt(_cursorIndexOfForce);
        _tmpForce = _tmp != 0;
        _result.setForce(_tmpForce);
        final int _tmpIsolated;
        _tmpIsolated = _cursor.getInt(_cursorIndexOfIsolated);
        _result.setIsolated(_tmpIsolated);
        final int _tmpOccasion;
        _tmpOccasion = _cursor.getInt(_cursorIndexOfOccasion);
        _result.setOccasion(_tmpOccasion);
        final int _tmpHighestPriority;
        _tmpHighestPriority = _cursor.getInt(_cursorIndexOfHighestPriority);
        _result.setHighestPriority(_tmpHighestPriority);
      } else {
        // No matching row yields null rather than an empty message, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and query object are both released here, so nothing is held once the method
      // returns.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts messages matching by globalId alone when strictSearch is true, or by any of globalId,
   * title or url when it is false.
   */
  @Override
  public int countMessages(boolean strictSearch, String globalId, String title, String url) {
    // The CASE picks the comparison per query: with strictSearch true only globalId = ?2 counts;
    // with false a row counts if globalId, title or url matches. Example: a row with the given
    // title but another globalId is counted only when strictSearch is false.
    final String _sql = "SELECT count(*) FROM push_message WHERE CASE WHEN ? THEN globalId=? ELSE globalId=? or title=? or url=? END";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    final int _tmp;
    // SQLite has no boolean type, so the flag is bound as 1 or 0 and CASE WHEN treats 1 as true
    // and 0 as false.
    _tmp = strictSearch ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (globalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, globalId);
    }
    // globalId is bound again at placeholder 3 because the loose branch has its own ?, separate
    // from placeholder 2 in the strict branch.
    _argIndex = 3;
    if (globalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, globalId);
    }
    _argIndex = 4;
    // A null title or url binds NULL, which = never matches, so that field drops out of the loose
    // search; all three null gives 0.
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    _argIndex = 5;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) always returns one row, so the 0 fallback only covers a cursor with no rows at
      // all.
      if(_cursor.moveToFirst()) {
        // The count is the single result column, read by position 0.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a paging factory over messages whose expiredTime is after currentTimeValue, newest
   * receiveTime first. The cutoff is bound once here, so every data source the factory creates,
   * including those made after an invalidation, keeps filtering with that same time.
   */
  @Override
  public DataSource.Factory<Integer, VideoPushMessage> getValidMessagesPaged(
      long currentTimeValue) {
    // Strict greater-than: with the same value given to deleteExpireMessages(long), a row whose
    // expiredTime equals it is neither listed here nor deleted there. A row with expiredTime 0 is
    // never listed for a non-negative time.
    final String _sql = "SELECT * FROM push_message WHERE expiredTime > ? ORDER BY receiveTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // currentTimeValue is fixed at this point, not when pages load; a later page uses the time of
    // this call.
    _statement.bindLong(_argIndex, currentTimeValue);
    // Each create call builds a fresh LimitOffsetDataSource, and all of them share the one bound
    // query object.
    return new DataSource.Factory<Integer, VideoPushMessage>() {
      @Override
      public LimitOffsetDataSource<VideoPushMessage> create() {
        // false means page queries are not wrapped in a transaction, and the table name lets the
        // data source observe push_message and invalidate itself when that table changes.
        return new LimitOffsetDataSource<VideoPushMessage>(__db, _statement, false, "push_message") {
          @Override
          protected List<VideoPushMessage> convertRows(Cursor cursor) {
            final int _cursorIndexOfRowId = cursor.getColumnIndexOrThrow("rowId");
            final int _cursorIndexOfRequestCode = cursor.getColumnIndexOrThrow("requestCode");
            final int _cursorIndexOfGlobalId = cursor.getColumnIndexOrThrow("globalId");
            final int _cursorIndexOfRule = cursor.getColumnIndexOrThrow("rule");
            final int _cursorIndexOfTitle = cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfLargeIcon = cursor.getColumnIndexOrThrow("largeIcon");
            final int _cursorIndexOfBigPicture = cursor.getColumnIndexOrThrow("bigPicture");
            final int _cursorIndexOfShowSmallIcon = cursor.getColumnIndexOrThrow("showSmallIcon");
            final int _cursorIndexOfContent = cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfUrl = cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfTargetUrl = cursor.getColumnIndexOrThrow("targetUrl");
            final int _cursorIndexOfBackUrl = cursor.getColumnIndexOrThrow("backUrl");
            final int _cursorIndexOfLabel = cursor.getColumnIndexOrThrow("label");
            final int _cursorIndexOfTaskID = cursor.getColumnIndexOrThrow("taskID");
            final int _cursorIndexOfStyle = cursor.getColumnIndexOrThrow("style");
            final int _cursorIndexOfLevel = cursor.getColumnIndexOrThrow("level");
            final int _cursorIndexOfPushType = cursor.getColumnIndexOrThrow("pushType");
            final int _cursorIndexOfType = cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfTimeoutHour = cursor.getColumnIndexOrThrow("timeoutHour");
            final int _cursorIndexOfExpiredTime = cursor.getColumnIndexOrThrow("expiredTime");
            final int _cursorIndexOfReceiveTime = cursor.getColumnIndexOrThrow("receiveTime");
            final int _cursorIndexOfAppPushStyle = cursor.getColumnIndexOrThrow("appPushStyle");
            final int _cursorIndexOfAutoDismissTime = cursor.getColumnIndexOrThrow("autoDismissTime");
            final int _cursorIndexOfAppPushImageUrl = cursor.getColumnIndexOrThrow("appPushImageUrl");
            final int _cursorIndexOfShowInBar = cursor.getColumnIndexOrThrow("showInBar");
            final int _cursorIndexOfShowBadge = cursor.getColumnIndexOrThrow("showBadge");
            final int _cursorIndexOfForce = cursor.getColumnIndexOrThrow("force");
            final int _cursorIndexOfIsolated = cursor.getColumnIndexOrThrow("isolated");
            final int _cursorIndexOfOccasion = cursor.getColumnIndexOrThrow("occasion");
            final int _cursorIndexOfHighestPriority = cursor.getColumnIndexOrThrow("highestPriority");
            // The list is sized to the rows in this page's cursor, not the whole result.
            final List<VideoPushMessage> _result = new ArrayList<VideoPushMessage>(cursor.getCount());
            while(cursor.moveToNext()) {
              final VideoPushMessage _item;
              _item = new VideoPushMessage();
              final long _tmpRowId;
              _tmpRowId = cursor.getLong(_cursorIndexOfRowId);
              _item.setRowId(_tmpRowId);
              final int _tmpRequestCode;
              _tmpRequestCode = cursor.getInt(_cursorIndexOfRequestCode);
              _item.setRequestCode(_tmpRequestCode);
              final String _tmpGlobalId;
              _tmpGlobalId = cursor.getString(_cursorIndexOfGlobalId);
              _item.setGlobalId(_tmpGlobalId);
              final String _tmpRule;
              _tmpRule = cursor.getString(_cursorIndexOfRule);
              _item.setRule(_tmpRule);
              final String _tmpTitle;
              _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              _item.setTitle(_tmpTitle);
              final String _tmpLargeIcon;
              _tmpLargeIcon = cursor.getString(_cursorIndexOfLargeIcon);
              _item.setLargeIcon(_tmpLargeIcon);
              final String _tmpBigPicture;
              _tmpBigPicture = cursor.getString(_cursorIndexOfBigPicture);
              _item.setBigPicture(_tmpBigPicture);
              final Integer _tmpShowSmallIcon;
              // A NULL showSmallIcon stays null in paged results too, matching the other readers.
              if (cursor.isNull(_cursorIndexOfShowSmallIcon)) {
                _tmpShowSmallIcon = null;
              } else {
                _tmpShowSmallIcon = cursor.getInt(_cursorIndexOfShowSmallIcon);
              }
              final Boolean _tmpShowSmallIcon_1;
              if (_tmpShowSmallIcon == null) {
                _tmpShowSmallIcon_1 = null;
              } else {
                _tmpShowSmallIcon_1 = _tmpShowSmallIcon != 0;
              }
              _item.setShowSmallIcon(_tmpShowSmallIcon_1);
              final String _tmpContent;
              _tmpContent = cursor.getString(_cursorIndexOfContent);
              _item.setContent(_tmpContent);
              final String _tmpUrl;
              _tmpUrl = cursor.getString(_cursorIndexOfUrl);
              _item.setUrl(_tmpUrl);
              final String _tmpTargetUrl;
              _tmpTargetUrl = cursor.getString(_cursorIndexOfTargetUrl);
              _item.setTargetUrl(_tmpTargetUrl);
              final String _tmpBackUrl;
              _tmpBackUrl = cursor.getString(_cursorIndexOfBackUrl);
              _item.setBackUrl(_tmpBackUrl);
              final String _tmpLabel;
              _tmpLabel = cursor.getString(_cursorIndexOfLabel);
              _item.setLabel(_tmpLabel);
              final String _tmpTaskID;
              _tmpTaskID = cursor.getString(_cursorIndexOfTaskID);
              _item.setTaskID(_tmpTaskID);
              final int _tmpStyle;
              _tmpStyle = cursor.getInt(_cursorIndexOfStyle);
              _item.setStyle(_tmpStyle);
              final int _tmpLevel;
              _tmpLevel = cursor.getInt(_cursorIndexOfLevel);
              _item.setLevel(_tmpLevel);
              final String _tmpPushType;
              _tmpPushType = cursor.getString(_cursorIndexOfPushType);
              _item.setPushType(_tmpPushType);
              final int _tmpType;
              _tmpType = cursor.getInt(_cursorIndexOfType);
              _item.setType(_tmpType);
              final int _tmpTimeoutHour;
              _tmpTimeoutHour = cursor.getInt(_cursorIndexOfTimeoutHour);
              _item.setTimeoutHour(_tmpTimeoutHour);
              final long _tmpExpiredTime;
              _tmpExpiredTime = cursor.getLong(_cursorIndexOfExpiredTime);
              _item.setExpiredTime(_tmpExpiredTime);
              final long _tmpReceiveTime;
              _tmpReceiveTime = cursor.getLong(_cursorIndexOfReceiveTime);
              _item.setReceiveTime(_tmpReceiveTime);
              final int _tmpAppPushStyle;
              _tmpAppPushStyle = cursor.getInt(_cursorIndexOfAppPushStyle);
              _item.setAppPushStyle(_tmpAppPushStyle);
              final int _tmpAutoDismissTime;
              _tmpAutoDismissTime = cursor.getInt(_cursorIndexOfAutoDismissTime);
              _item.setAutoDismissTime(_tmpAutoDismissTime);
              final String _tmpAppPushImageUrl;
              _tmpAppPushImageUrl = cursor.getString(_cursorIndexOfAppPushImageUrl);
              _item.setAppPushImageUrl(_tmpAppPushImageUrl);
              final int _tmpShowInBar;
              _tmpShowInBar = cursor.getInt(_cursorIndexOfShowInBar);
              _item.setShowInBar(_tmpShowInBar);
              final int _tmpShowBadge;
              _tmpShowBadge = cursor.getInt(_cursorIndexOfShowBadge);
              _item.setShowBadge(_tmpShowBadge);
              final boolean _tmpForce;
              final int _tmp;
              // Stored force values other than 0 read back as true here as in the other mappings.
              _tmp = cursor.getInt(_cursorIndexOfForce);
              _tmpForce = _tmp != 0;
              _item.setForce(_tmpForce);
              final int _tmpIsolated;
              _tmpIsolated = cursor.getInt(_cursorIndexOfIsolated);
              _item.setIsolated(_tmpIsolated);
              final int _tmpOccasion;
              _tmpOccasion = cursor.getInt(_cursorIndexOfOccasion);
              _item.setOccasion(_tmpOccasion);
              final int _tmpHighestPriority;
              _tmpHighestPriority = cursor.getInt(_cursorIndexOfHighestPriority);
              _item.setHighestPriority(_tmpHighestPriority);
              _result.add(_item);
            }
            // The page list may be empty, which the paging library takes as no rows for that
            // range.
            return _result;
          }
        };
      }
    };
  }

  /**
   * Like getAllPushMessages but keeps only rows with expiredTime after currentTimeValue and
   * returns at most limitCount of them, newest first, still deferred until subscription.
   */
  @Override
  public Single<List<VideoPushMessage>> getValidMessages(long currentTimeValue, int limitCount) {
    final String _sql = "SELECT * FROM push_message WHERE expiredTime > ? ORDER BY receiveTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both arguments are bound when this method is called, not when the Single is subscribed, so a
    // later subscription still filters with the original time.
    _statement.bindLong(_argIndex, currentTimeValue);
    _argIndex = 2;
    // limitCount fills the LIMIT placeholder; SQLite treats a negative LIMIT as no upper bound, so
    // -1 returns every row that passes the time filter.
    _statement.bindLong(_argIndex, limitCount);
    return Single.fromCallable(new Callable<List<VideoPushMessage>>() {
      @Override
      public List<VideoPushMessage> call() throws Exception {
        // Each subscription runs the same bound query again, so results can differ if the table
        // changed between subscriptions.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("rowId");
          final int _cursorIndexOfRequestCode = _cursor.getColumnIndexOrThrow("requestCode");
          final int _cursorIndexOfGlobalId = _cursor.getColumnIndexOrThrow("globalId");
          final int _cursorIndexOfRule = _cursor.getColumnIndexOrThrow("rule");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfLargeIcon = _cursor.getColumnIndexOrThrow("largeIcon");
          final int _cursorIndexOfBigPicture = _cursor.getColumnIndexOrThrow("bigPicture");
          final int _cursorIndexOfShowSmallIcon = _cursor.getColumnIndexOrThrow("showSmallIcon");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfTargetUrl = _cursor.getColumnIndexOrThrow("targetUrl");
          final int _cursorIndexOfBackUrl = _cursor.getColumnIndexOrThrow("backUrl");
          final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
          final int _cursorIndexOfTaskID = _cursor.getColumnIndexOrThrow("taskID");
          final int _cursorIndexOfStyle = _cursor.getColumnIndexOrThrow("style");
          final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
          final int _cursorIndexOfPushType = _cursor.getColumnIndexOrThrow("pushType");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfTimeoutHour = _cursor.getColumnIndexOrThrow("timeoutHour");
          final int _cursorIndexOfExpiredTime = _cursor.getColumnIndexOrThrow("expiredTime");
          final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
          final int _cursorIndexOfAppPushStyle = _cursor.getColumnIndexOrThrow("appPushStyle");
          final int _cursorIndexOfAutoDismissTime = _cursor.getColumnIndexOrThrow("autoDismissTime");
          final int _cursorIndexOfAppPushImageUrl = _cursor.getColumnIndexOrThrow("appPushImageUrl");
          final int _cursorIndexOfShowInBar = _cursor.getColumnIndexOrThrow("showInBar");
          final int _cursorIndexOfShowBadge = _cursor.getColumnIndexOrThrow("showBadge");
          final int _cursorIndexOfForce = _cursor.getColumnIndexOrThrow("force");
          final int _cursorIndexOfIsolated = _cursor.getColumnIndexOrThrow("isolated");
          final int _cursorIndexOfOccasion = _cursor.getColumnIndexOrThrow("occasion");
          final int _cursorIndexOfHighestPriority = _cursor.getColumnIndexOrThrow("highestPriority");
          // An empty list, never null, comes back when no message is still valid.
          final List<VideoPushMessage> _result = new ArrayList<VideoPushMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoPushMessage _item;
            _item = new VideoPushMessage();
            final long _tmpRowId;
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
            _item.setRowId(_tmpRowId);
            final int _tmpRequestCode;
            _tmpRequestCode = _cursor.getInt(_cursorIndexOfRequestCode);
            _item.setRequestCode(_tmpRequestCode);
            final String _tmpGlobalId;
            _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
            _item.setGlobalId(_tmpGlobalId);
            final String _tmpRule;
            _tmpRule = _cursor.getString(_cursorIndexOfRule);
            _item.setRule(_tmpRule);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpLargeIcon;
            _tmpLargeIcon = _cursor.getString(_cursorIndexOfLargeIcon);
            _item.setLargeIcon(_tmpLargeIcon);
            final String _tmpBigPicture;
            _tmpBigPicture = _cursor.getString(_cursorIndexOfBigPicture);
            _item.setBigPicture(_tmpBigPicture);
            final Integer _tmpShowSmallIcon;
            // showSmallIcon keeps its null state here as in every other reader.
            if (_cursor.isNull(_cursorIndexOfShowSmallIcon)) {
              _tmpShowSmallIcon = null;
            } else {
              _tmpShowSmallIcon = _cursor.getInt(_cursorIndexOfShowSmallIcon);
            }
            final Boolean _tmpShowSmallIcon_1;
            if (_tmpShowSmallIcon == null) {
              _tmpShowSmallIcon_1 = null;
            } else {
              _tmpShowSmallIcon_1 = _tmpShowSmallIcon != 0;
            }
            _item.setShowSmallIcon(_tmpShowSmallIcon_1);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmpTargetUrl;
            _tmpTargetUrl = _cursor.getString(_cursorIndexOfTargetUrl);
            _item.setTargetUrl(_tmpTargetUrl);
            final String _tmpBackUrl;
            _tmpBackUrl = _cursor.getString(_cursorIndexOfBackUrl);
            _item.setBackUrl(_tmpBackUrl);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            _item.setLabel(_tmpLabel);
            final String _tmpTaskID;
            _tmpTaskID = _cursor.getString(_cursorIndexOfTaskID);
            _item.setTaskID(_tmpTaskID);
            final int _tmpStyle;
            _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
            _item.setStyle(_tmpStyle);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            final String _tmpPushType;
            _tmpPushType = _cursor.getString(_cursorIndexOfPushType);
            _item.setPushType(_tmpPushType);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpTimeoutHour;
            _tmpTimeoutHour = _cursor.getInt(_cursorIndexOfTimeoutHour);
            _item.setTimeoutHour(_tmpTimeoutHour);
            final long _tmpExpiredTime;
            _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
            _item.setExpiredTime(_tmpExpiredTime);
            final long _tmpReceiveTime;
            _tmpReceiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
            _item.setReceiveTime(_tmpReceiveTime);
            final int _tmpAppPushStyle;
            _tmpAppPushStyle = _cursor.getInt(_cursorIndexOfAppPushStyle);
            _item.setAppPushStyle(_tmpAppPushStyle);
            final int _tmpAutoDismissTime;
            _tmpAutoDismissTime = _cursor.getInt(_cursorIndexOfAutoDismissTime);
            _item.setAutoDismissTime(_tmpAutoDismissTime);
            final String _tmpAppPushImageUrl;
            _tmpAppPushImageUrl = _cursor.getString(_cursorIndexOfAppPushImageUrl);
            _item.setAppPushImageUrl(_tmpAppPushImageUrl);
            final int _tmpShowInBar;
            _tmpShowInBar = _cursor.getInt(_cursorIndexOfShowInBar);
            _item.setShowInBar(_tmpShowInBar);
            final int _tmpShowBadge;
            _tmpShowBadge = _cursor.getInt(_cursorIndexOfShowBadge);
            _item.setShowBadge(_tmpShowBadge);
            final boolean _tmpForce;
            final int _tmp;
            // force maps nonzero to true, the same rule as the other readers.
            _tmp = _cursor.getInt(_cursorIndexOfForce);
            _tmpForce = _tmp != 0;
            _item.setForce(_tmpForce);
            final int _tmpIsolated;
            _tmpIsolated = _cursor.getInt(_cursorIndexOfIsolated);
            _item.setIsolated(_tmpIsolated);
            final int _tmpOccasion;
            _tmpOccasion = _cursor.getInt(_cursorIndexOfOccasion);
            _item.setOccasion(_tmpOccasion);
            final int _tmpHighestPriority;
            _tmpHighestPriority = _cursor.getInt(_cursorIndexOfHighestPriority);
            _item.setHighestPriority(_tmpHighestPriority);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every exit path, while the bound query object stays alive for
          // later subscriptions.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query object is freed once this callable is garbage-collected.
        _statement.release();
      }
    });
  }

  /**
   * Same as getValidMessages with the added condition that appPushStyle is 4 or 5; the limit
   * applies after that filter, so up to limitCount rows of those two styles are returned.
   */
  @Override
  public Single<List<VideoPushMessage>> getValidAssistantMessages(long currentTimeValue,
      int limitCount) {
    // The OR pair is in parentheses so the expiredTime test applies to both styles; without them
    // AND would bind first and an expired row with appPushStyle 5 would be returned.
    final String _sql = "SELECT * FROM push_message WHERE expiredTime > ? AND (appPushStyle = 4 OR appPushStyle = 5)  ORDER BY receiveTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, currentTimeValue);
    _argIndex = 2;
    // limitCount counts only rows that pass both the time and the style filter, since LIMIT
    // applies after WHERE.
    _statement.bindLong(_argIndex, limitCount);
    return Single.fromCallable(new Callable<List<VideoPushMessage>>() {
      @Override
      public List<VideoPushMessage> call() throws Exception {
        // The query runs when the Single is subscribed, on the subscribing thread, using the
        // values bound when the method was called.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("rowId");
          final int _cursorIndexOfRequestCode = _cursor.getColumnIndexOrThrow("requestCode");
          final int _cursorIndexOfGlobalId = _cursor.getColumnIndexOrThrow("globalId");
          final int _cursorIndexOfRule = _cursor.getColumnIndexOrThrow("rule");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfLargeIcon = _cursor.getColumnIndexOrThrow("largeIcon");
          final int _cursorIndexOfBigPicture = _cursor.getColumnIndexOrThrow("bigPicture");
          final int _cursorIndexOfShowSmallIcon = _cursor.getColumnIndexOrThrow("showSmallIcon");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfTargetUrl = _cursor.getColumnIndexOrThrow("targetUrl");
          final int _cursorIndexOfBackUrl = _cursor.getColumnIndexOrThrow("backUrl");
          final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
          final int _cursorIndexOfTaskID = _cursor.getColumnIndexOrThrow("taskID");
          final int _cursorIndexOfStyle = _cursor.getColumnIndexOrThrow("style");
          final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
          final int _cursorIndexOfPushType = _cursor.getColumnIndexOrThrow("pushType");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfTimeoutHour = _cursor.getColumnIndexOrThrow("timeoutHour");
          final int _cursorIndexOfExpiredTime = _cursor.getColumnIndexOrThrow("expiredTime");
          final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
          final int _cursorIndexOfAppPushStyle = _cursor.getColumnIndexOrThrow("appPushStyle");
          final int _cursorIndexOfAutoDismissTime = _cursor.getColumnIndexOrThrow("autoDismissTime");
          final int _cursorIndexOfAppPushImageUrl = _cursor.getColumnIndexOrThrow("appPushImageUrl");
          final int _cursorIndexOfShowInBar = _cursor.getColumnIndexOrThrow("showInBar");
          final int _cursorIndexOfShowBadge = _cursor.getColumnIndexOrThrow("showBadge");
          final int _cursorIndexOfForce = _cursor.getColumnIndexOrThrow("force");
          final int _cursorIndexOfIsolated = _cursor.getColumnIndexOrThrow("isolated");
          final int _cursorIndexOfOccasion = _cursor.getColumnIndexOrThrow("occasion");
          final int _cursorIndexOfHighestPriority = _cursor.getColumnIndexOrThrow("highestPriority");
          // The list capacity matches the filtered row count; an empty result gives an empty list.
          final List<VideoPushMessage> _result = new ArrayList<VideoPushMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoPushMessage _item;
            _item = new VideoPushMessage();
            final long _tmpRowId;
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
            _item.setRowId(_tmpRowId);
            final int _tmpRequestCode;
            _tmpRequestCode = _cursor.getInt(_cursorIndexOfRequestCode);
            _item.setRequestCode(_tmpRequestCode);
            final String _tmpGlobalId;
            _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
            _item.setGlobalId(_tmpGlobalId);
            final String _tmpRule;
            _tmpRule = _cursor.getString(_cursorIndexOfRule);
            _item.setRule(_tmpRule);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpLargeIcon;
            _tmpLargeIcon = _cursor.getString(_cursorIndexOfLargeIcon);
            _item.setLargeIcon(_tmpLargeIcon);
            final String _tmpBigPicture;
            _tmpBigPicture = _cursor.getString(_cursorIndexOfBigPicture);
            _item.setBigPicture(_tmpBigPicture);
            final Integer _tmpShowSmallIcon;
            // A NULL showSmallIcon is kept as null rather than read as a number.
            if (_cursor.isNull(_cursorIndexOfShowSmallIcon)) {
              _tmpShowSmallIcon = null;
            } else {
              _tmpShowSmallIcon = _cursor.getInt(_cursorIndexOfShowSmallIcon);
            }
            final Boolean _tmpShowSmallIcon_1;
            if (_tmpShowSmallIcon == null) {
              _tmpShowSmallIcon_1 = null;
            } else {
              _tmpShowSmallIcon_1 = _tmpShowSmallIcon != 0;
            }
            _item.setShowSmallIcon(_tmpShowSmallIcon_1);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmpTargetUrl;
            _tmpTargetUrl = _cursor.getString(_cursorIndexOfTargetUrl);
            _item.setTargetUrl(_tmpTargetUrl);
            final String _tmpBackUrl;
            _tmpBackUrl = _cursor.getString(_cursorIndexOfBackUrl);
            _item.setBackUrl(_tmpBackUrl);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            _item.setLabel(_tmpLabel);
            final String _tmpTaskID;
            _tmpTaskID = _cursor.getString(_cursorIndexOfTaskID);
            _item.setTaskID(_tmpTaskID);
            final int _tmpStyle;
            _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
            _item.setStyle(_tmpStyle);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            final String _tmpPushType;
            _tmpPushType = _cursor.getString(_cursorIndexOfPushType);
            _item.setPushType(_tmpPushType);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpTimeoutHour;
            _tmpTimeoutHour = _cursor.getInt(_cursorIndexOfTimeoutHour);
            _item.setTimeoutHour(_tmpTimeoutHour);
            final long _tmpExpiredTime;
            _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
            _item.setExpiredTime(_tmpExpiredTime);
            final long _tmpReceiveTime;
            _tmpReceiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
            _item.setReceiveTime(_tmpReceiveTime);
            final int _tmpAppPushStyle;
            _tmpAppPushStyle = _cursor.getInt(_cursorIndexOfAppPushStyle);
            _item.setAppPushStyle(_tmpAppPushStyle);
            final int _tmpAutoDismissTime;
            _tmpAutoDismissTime = _cursor.getInt(_cursorIndexOfAutoDismissTime);
            _item.setAutoDismissTime(_tmpAutoDismissTime);
            final String _tmpAppPushImageUrl;
            _tmpAppPushImageUrl = _cursor.getString(_cursorIndexOfAppPushImageUrl);
            _item.setAppPushImageUrl(_tmpAppPushImageUrl);
            final int _tmpShowInBar;
            _tmpShowInBar = _cursor.getInt(_cursorIndexOfShowInBar);
            _item.setShowInBar(_tmpShowInBar);
            final int _tmpShowBadge;
            _tmpShowBadge = _cursor.getInt(_cursorIndexOfShowBadge);
            _item.setShowBadge(_tmpShowBadge);
            final boolean _tmpForce;
            final int _tmp;
            // force is read as a number and any nonzero value becomes true.
            _tmp = _cursor.getInt(_cursorIndexOfForce);
            _tmpForce = _tmp != 0;
            _item.setForce(_tmpForce);
            final int _tmpIsolated;
            _tmpIsolated = _cursor.getInt(_cursorIndexOfIsolated);
            _item.setIsolated(_tmpIsolated);
            final int _tmpOccasion;
            _tmpOccasion = _cursor.getInt(_cursorIndexOfOccasion);
            _item.setOccasion(_tmpOccasion);
            final int _tmpHighestPriority;
            _tmpHighestPriority = _cursor.getInt(_cursorIndexOfHighestPriority);
            _item.setHighestPriority(_tmpHighestPriority);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping throws, so a failed subscription does not leave
          // it open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query object is released only when this callable is collected, after which the
        // Single cannot run it again.
        _statement.release();
      }
    });
  }
}
