/*
 * Stores TaskRecord2 rows in the live_task_record table through Room. The constructor builds one
 * insert adapter and three shared statements, and the write methods reuse them. The two reads
 * build a new RoomSQLiteQuery on each call. Every write takes the same steps: acquire the
 * statement, begin a transaction, bind and execute, mark success, then end the transaction and
 * release the statement in finally. Both reads turn cursor rows into records through readRecord,
 * which finds columns by name. getRecordByName queries on the calling thread, while
 * observeAllRecords waits until it is subscribed.
 */
package com.heytap.live.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.live.business_module.usertasks.bean.TaskRecord2;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the live_task_record table, in the form Room generates for
 * {@link LiveTaskRecordDao}. Each write runs in its own transaction.
 */
public final class LiveTaskRecordDaoImpl implements LiveTaskRecordDao {
    /**
     * Connection that every statement, query and transaction in this class runs through.
     */
    private final RoomDatabase database;

    /**
     * Builds and binds the upsert statement. Because of OR REPLACE, a new row that collides with
     * an existing one on a unique key replaces it instead of failing.
     */
    private final EntityInsertionAdapter<TaskRecord2> insertionAdapter;

    /**
     * Compiled once and then shared. Each use pairs acquire with release so the next caller can
     * take the statement back.
     */
    private final SharedSQLiteStatement updateRecordStatement;

    private final SharedSQLiteStatement deleteRecordByNameStatement;

    private final SharedSQLiteStatement deleteAllRecordsStatement;

    public LiveTaskRecordDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<TaskRecord2>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `live_task_record`(`taskId`,`taskType`,`taskStatus`,`taskName`,`taskCurrent`,`taskCurrentSec`,`taskTotal`,`taskTotalSec`,`taskAnchorId`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TaskRecord2 value) {
                stmt.bindLong(1, value.getTaskId());
                stmt.bindLong(2, value.getTaskType());
                stmt.bindLong(3, value.getTaskStatus());
                // Parameter indexes start at 1 and follow the column list in the INSERT.
                // Reordering either the columns or the binds means changing the other as well.
                stmt.bindString(4, value.getTaskName());
                stmt.bindLong(5, value.getTaskCurrent());
                stmt.bindLong(6, value.getTaskCurrentSec());
                stmt.bindLong(7, value.getTaskTotal());
                stmt.bindLong(8, value.getTaskTotalSec());
                stmt.bindString(9, value.getTaskAnchorId());
            }
        };
        this.updateRecordStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on taskName rather than on the key, so every row with that name gets the
                // new progress. taskType, taskTotal and taskTotalSec stay as they were.
                return "UPDATE live_task_record SET taskCurrent = ?, taskCurrentSec = ?, taskStatus = ?, taskAnchorId= ? WHERE taskName = ? ";
            }
        };
        this.deleteRecordByNameStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row whose taskName matches. A name that matches no row changes
                // nothing.
                return "DELETE FROM live_task_record WHERE taskName = ?";
            }
        };
        this.deleteAllRecordsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM live_task_record";
            }
        };
    }

    @Override
    public void insertRecord(TaskRecord2 record) {
        database.beginTransaction();
        try {
            insertionAdapter.insert(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateRecord(int taskCurrent, int taskCurrentSec, int taskStatus, String taskAnchorId, String taskName) {
        // Acquired before the transaction and released only after it ends in finally. The shared
        // statement goes back even when binding or executing throws.
        final SupportSQLiteStatement _stmt = updateRecordStatement.acquire();
        database.beginTransaction();
        try {
            // The bind order matches the placeholders: the four SET values first, then the name
            // for the WHERE clause in slot 5.
            _stmt.bindLong(1, taskCurrent);
            _stmt.bindLong(2, taskCurrentSec);
            _stmt.bindLong(3, taskStatus);
            _stmt.bindString(4, taskAnchorId);
            _stmt.bindString(5, taskName);
            // The affected-row count is ignored, so matching no row at all is not an error.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // If setTransactionSuccessful was not reached, ending the transaction rolls the update
            // back.
            database.endTransaction();
            updateRecordStatement.release(_stmt);
        }
    }

    @Override
    public void deleteRecordByName(String taskName) {
        final SupportSQLiteStatement _stmt = deleteRecordByNameStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.bindString(1, taskName);
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteRecordByNameStatement.release(_stmt);
        }
    }

    @Override
    public void deleteAllRecords() {
        final SupportSQLiteStatement _stmt = deleteAllRecordsStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllRecordsStatement.release(_stmt);
        }
    }

    /**
     * Returns null when no record has the name, although the Kotlin interface declares a non-null
     * result, as Room's generated code does.
     */
    @Override
    public TaskRecord2 getRecordByName(String taskName) {
        // Takes a pooled query with one argument slot. The finally block returns it after the
        // cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM live_task_record WHERE taskName = ?", 1);
        _statement.bindString(1, taskName);
        final Cursor _cursor = database.query(_statement);
        try {
            // Reads only the first matching row. Any other rows with the same name are ignored.
            return _cursor.moveToFirst() ? readRecord(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The query runs on each subscription, on the subscriber's scheduler. An empty table gives an
     * empty list.
     */
    @Override
    public Single<List<TaskRecord2>> observeAllRecords() {
        // Acquired once when the Single is built, not on each subscription. Every subscription
        // reuses the same query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM live_task_record", 0);
        return Single.fromCallable(new Callable<List<TaskRecord2>>() {
            @Override
            public List<TaskRecord2> call() {
                final Cursor _cursor = database.query(_statement);
                try {
                    // Sized from the row count up front, so adding rows never grows the list.
                    final List<TaskRecord2> _result = new ArrayList<TaskRecord2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readRecord(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the query to Room's pool only when the callable is collected, because
                // the Single may be subscribed more than once.
                _statement.release();
            }
        });
    }

    /**
     * Finds each column by name, so the mapping works with SELECT * whatever the column order. A
     * column that is missing makes getColumnIndexOrThrow throw IllegalArgumentException.
     */
    private static TaskRecord2 readRecord(Cursor cursor) {
        final TaskRecord2 record = new TaskRecord2();
        // taskId is read as a long and every other number as an int, matching the setters.
        record.setTaskId(cursor.getLong(cursor.getColumnIndexOrThrow("taskId")));
        record.setTaskType(cursor.getInt(cursor.getColumnIndexOrThrow("taskType")));
        record.setTaskStatus(cursor.getInt(cursor.getColumnIndexOrThrow("taskStatus")));
        record.setTaskName(cursor.getString(cursor.getColumnIndexOrThrow("taskName")));
        record.setTaskCurrent(cursor.getInt(cursor.getColumnIndexOrThrow("taskCurrent")));
        record.setTaskCurrentSec(cursor.getInt(cursor.getColumnIndexOrThrow("taskCurrentSec")));
        record.setTaskTotal(cursor.getInt(cursor.getColumnIndexOrThrow("taskTotal")));
        record.setTaskTotalSec(cursor.getInt(cursor.getColumnIndexOrThrow("taskTotalSec")));
        record.setTaskAnchorId(cursor.getString(cursor.getColumnIndexOrThrow("taskAnchorId")));
        return record;
    }
}
