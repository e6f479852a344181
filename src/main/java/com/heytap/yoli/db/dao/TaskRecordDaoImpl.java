/*
 * Implements the task_record operations on a RoomDatabase, binding TaskRecord fields into SQLite
 * statements and mapping cursor rows back into TaskRecord objects. The insert, the deletes and the
 * updates each run in a transaction, using an adapter or reusable statement held in a field. The
 * insert returns the row ID; the deletes and updates return how many rows they changed. The
 * updates pick rows by uid and event type, except one that rewrites uid on rows whose taskCategory
 * is 1. Two of the reads run at once and clean up in finally, while queryAllRecords() hands its
 * query to an RxJava Single that runs it on each subscription.
 */
package com.heytap.yoli.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskRecord;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class TaskRecordDaoImpl implements TaskRecordDao {
    /**
     * Database shared by every statement, cursor query and transaction below; it is set once in
     * the constructor.
     */
    private final RoomDatabase __db;

    /**
     * Binds one TaskRecord into the six-placeholder INSERT OR REPLACE. Only articleIds and uid can
     * be stored as NULL; the other four fields are primitives bound with bindLong.
     */
    private final EntityInsertionAdapter __insertionAdapterOfTaskRecord;

    /**
     * Each of these five fields holds one reusable statement for a fixed write query. It is
     * acquired at the start of its method and released in finally, so repeated calls can reuse the
     * compiled SQL.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllDailyRecords;

    private final SharedSQLiteStatement __preparedStmtOfUpdateTime;

    private final SharedSQLiteStatement __preparedStmtOfUpdateCurrent;

    private final SharedSQLiteStatement __preparedStmtOfUpdateAllTemporaryTaskRecords;


    /**
     * Only creates the adapter and the statements. Their SQL is compiled on first use, so building
     * this object runs no query.
     */
    public TaskRecordDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTaskRecord = new EntityInsertionAdapter<TaskRecord>(__db) {
            @Override
            public String createQuery() {
                // The column order sets the bind indices: eventType 1, current 2, articleIds 3,
                // totalPlayTime 4, taskCategory 5, uid 6. A clash with an existing key replaces
                // that row.
                return "INSERT OR REPLACE INTO `task_record`(`eventType`,`current`,`articleIds`,`totalPlayTime`,`taskCategory`,`uid`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TaskRecord value) {
                stmt.bindLong(1, value.getEventType());
                stmt.bindLong(2, value.getCurrent());
                // bindString is never given null; a missing articleIds is stored as NULL.
                if (value.getArticleIds() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getArticleIds());
                }
                stmt.bindLong(4, value.getTotalPlayTime());
                stmt.bindLong(5, value.getTaskCategory());
                // A null uid is stored as NULL, and such a record then never matches the uid = ?
                // lookups or updates in this class.
                if (value.getUid() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUid());
                }
            }
        };
        this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM task_record";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllDailyRecords = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes only rows whose taskCategory is 1 and leaves all others, while
                // deleteAllRecords clears the whole table.
                final String _query = "DELETE FROM task_record WHERE taskCategory = 1";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateTime = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The placeholders run totalPlayTime, uid, eventType. This is not the parameter
                // order of updateTime, so the binds there follow the SQL order.
                final String _query = "UPDATE task_record SET totalPlayTime = ? WHERE uid= ? AND eventType = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateCurrent = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The placeholders run current, articleIds, uid, eventType, four in all and bound
                // in that order.
                final String _query = "UPDATE task_record SET current = ?, articleIds = ? WHERE uid= ? AND eventType = ? ";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateAllTemporaryTaskRecords = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The only placeholder is the new uid in SET; the WHERE clause is fixed.
                final String _query = "UPDATE task_record SET uid = ? WHERE taskCategory = 1 AND uid = ''";
                return _query;
            }
        };
    }

    @Override
    public long insert(final TaskRecord taskRecord) {
        __db.beginTransaction();
        try {
            // Yields the row ID of the inserted row. Because of REPLACE, a conflicting older row
            // is removed rather than causing a failure.
            long _result = __insertionAdapterOfTaskRecord.insertAndReturnId(taskRecord);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteAllRecords() {
        // The statement is taken before the transaction and returned after endTransaction, even
        // when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecords.acquire();
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllRecords.release(_stmt);
        }
    }

    @Override
    public int deleteAllDailyRecords() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDailyRecords.acquire();
        __db.beginTransaction();
        try {
            // Returns the count of rows with taskCategory 1 that were removed, and 0 if there were
            // none.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllDailyRecords.release(_stmt);
        }
    }

    @Override
    public long updateTime(int evenType, long time, String uid) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTime.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, time);
            _argIndex = 2;
            // A null uid binds NULL, which no row matches, so nothing is updated.
            if (uid == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, uid);
            }
            _argIndex = 3;
            _stmt.bindLong(_argIndex, evenType);
            // executeUpdateDelete returns an int; it is widened to the long the interface
            // declares.
            final long _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateTime.release(_stmt);
        }
    }

    @Override
    public long updateCurrent(int evenType, int current, String articleIds, String uid) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCurrent.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, current);
            _argIndex = 2;
            // A null articleIds writes NULL into the matched rows instead of leaving the old value
            // in place.
            if (articleIds == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, articleIds);
            }
            _argIndex = 3;
            if (uid == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, uid);
            }
            _argIndex = 4;
            _stmt.bindLong(_argIndex, evenType);
            final long _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateCurrent.release(_stmt);
        }
    }

    @Override
    public long updateAllTemporaryTaskRecords(String uid) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllTemporaryTaskRecords.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (uid == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, uid);
            }
            final long _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateAllTemporaryTaskRecords.release(_stmt);
        }
    }

    @Override
    public Single<List<TaskRecord>> queryAllRecords() {
        final String _sql = "SELECT * FROM task_record";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Single.fromCallable(new Callable<List<TaskRecord>>() {
            @Override
            public List<TaskRecord> call() throws Exception {
                // Each run opens and closes its own cursor. The shared query object is not
                // released here, because later subscriptions use it again.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eventType");
                    final int _cursorIndexOfCurrent = _cursor.getColumnIndexOrThrow("current");
                    final int _cursorIndexOfArticleIds = _cursor.getColumnIndexOrThrow("articleIds");
                    final int _cursorIndexOfTotalPlayTime = _cursor.getColumnIndexOrThrow("totalPlayTime");
                    final int _cursorIndexOfTaskCategory = _cursor.getColumnIndexOrThrow("taskCategory");
                    final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
                    // Pre-sized to the row count; an empty table makes the Single emit an empty
                    // list.
                    final List<TaskRecord> _result = new ArrayList<TaskRecord>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final TaskRecord _item;
                        _item = new TaskRecord();
                        final int _tmpEventType;
                        _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
                        _item.setEventType(_tmpEventType);
                        final int _tmpCurrent;
                        _tmpCurrent = _cursor.getInt(_cursorIndexOfCurrent);
                        _item.setCurrent(_tmpCurrent);
                        final String _tmpArticleIds;
                        _tmpArticleIds = _cursor.getString(_cursorIndexOfArticleIds);
                        _item.setArticleIds(_tmpArticleIds);
                        final long _tmpTotalPlayTime;
                        _tmpTotalPlayTime = _cursor.getLong(_cursorIndexOfTotalPlayTime);
                        _item.setTotalPlayTime(_tmpTotalPlayTime);
                        final int _tmpTaskCategory;
                        _tmpTaskCategory = _cursor.getInt(_cursorIndexOfTaskCategory);
                        _item.setTaskCategory(_tmpTaskCategory);
                        final String _tmpUid;
                        _tmpUid = _cursor.getString(_cursorIndexOfUid);
                        _item.setUid(_tmpUid);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
            // The pooled query is returned only when the garbage collector finalizes this
            // Callable, so it stays held for as long as the Single can still be subscribed.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<TaskRecord> queryAllRecords(String uid) {
        final String _sql = "SELECT * FROM task_record WHERE uid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eventType");
            final int _cursorIndexOfCurrent = _cursor.getColumnIndexOrThrow("current");
            final int _cursorIndexOfArticleIds = _cursor.getColumnIndexOrThrow("articleIds");
            final int _cursorIndexOfTotalPlayTime = _cursor.getColumnIndexOrThrow("totalPlayTime");
            final int _cursorIndexOfTaskCategory = _cursor.getColumnIndexOrThrow("taskCategory");
            final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            // Each matching row becomes a new TaskRecord. totalPlayTime is read with getLong, and
            // the other numeric fields are read with getInt.
            final List<TaskRecord> _result = new ArrayList<TaskRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final TaskRecord _item;
                _item = new TaskRecord();
                final int _tmpEventType;
                _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
                _item.setEventType(_tmpEventType);
                final int _tmpCurrent;
                _tmpCurrent = _cursor.getInt(_cursorIndexOfCurrent);
                _item.setCurrent(_tmpCurrent);
                final String _tmpArticleIds;
                _tmpArticleIds = _cursor.getString(_cursorIndexOfArticleIds);
                _item.setArticleIds(_tmpArticleIds);
                final long _tmpTotalPlayTime;
                _tmpTotalPlayTime = _cursor.getLong(_cursorIndexOfTotalPlayTime);
                _item.setTotalPlayTime(_tmpTotalPlayTime);
                final int _tmpTaskCategory;
                _tmpTaskCategory = _cursor.getInt(_cursorIndexOfTaskCategory);
                _item.setTaskCategory(_tmpTaskCategory);
                final String _tmpUid;
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
                _item.setUid(_tmpUid);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public TaskRecord queryRecordByEventTypeAndUid(int evenType, String uid) {
        final String _sql = "SELECT * FROM task_record WHERE uid = ? AND eventType = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, evenType);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eventType");
            final int _cursorIndexOfCurrent = _cursor.getColumnIndexOrThrow("current");
            final int _cursorIndexOfArticleIds = _cursor.getColumnIndexOrThrow("articleIds");
            final int _cursorIndexOfTotalPlayTime = _cursor.getColumnIndexOrThrow("totalPlayTime");
            final int _cursorIndexOfTaskCategory = _cursor.getColumnIndexOrThrow("taskCategory");
            final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            final TaskRecord _result;
            // Only the first row is mapped. If more than one row shares the uid and event type,
            // the rest are ignored, and with no match the result is null.
            if(_cursor.moveToFirst()) {
                _result = new TaskRecord();
                final int _tmpEventType;
                _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
                _result.setEventType(_tmpEventType);
                final int _tmpCurrent;
                _tmpCurrent = _cursor.getInt(_cursorIndexOfCurrent);
                _result.setCurrent(_tmpCurrent);
                final String _tmpArticleIds;
                _tmpArticleIds = _cursor.getString(_cursorIndexOfArticleIds);
                _result.setArticleIds(_tmpArticleIds);
                final long _tmpTotalPlayTime;
                _tmpTotalPlayTime = _cursor.getLong(_cursorIndexOfTotalPlayTime);
                _result.setTotalPlayTime(_tmpTotalPlayTime);
                final int _tmpTaskCategory;
                _tmpTaskCategory = _cursor.getInt(_cursorIndexOfTaskCategory);
                _result.setTaskCategory(_tmpTaskCategory);
                final String _tmpUid;
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
                _result.setUid(_tmpUid);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing and release run whether a record was found or not, and even if mapping
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
