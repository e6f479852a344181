/*
 * Stores and reads task records in the live_task_data SQLite table through Room, mapping each
 * LiveTaskData object to nineteen columns and back. The constructor prepares reusable statement
 * holders: an insert-or-replace adapter, a full-row update keyed by taskId, and four shared SQL
 * statements, one for progress updates and three for deletes. Each write method wraps its
 * statement in a database transaction, while the three readers run a SELECT, look up column
 * positions by name, and copy each row into a new LiveTaskData. The boxGift value goes through
 * GiftConverter as JSON text in both directions, and the nullable boxDoubling flag travels as 1, 0
 * or NULL.
 */
package com.heytap.live.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.live.business_module.usertasks.bean.LiveTaskData;
import com.heytap.live.business_module.usertasks.bean.converter.GiftConverter;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements LiveTaskDao on top of a single RoomDatabase; every field is final, so the statement
 * holders are created once per instance and shared by every call.
 */
public final class LiveTaskDaoImpl implements LiveTaskDao {
    /**
     * Database that every query and transaction goes through; the adapters and shared statements
     * below are bound to this same instance in the constructor.
     */
    private final RoomDatabase database;

    /**
     * Writes whole rows with INSERT OR REPLACE, so a row that conflicts on a unique or primary key
     * is overwritten rather than making the insert fail.
     */
    private final EntityInsertionAdapter<LiveTaskData> insertionAdapter;

    /**
     * One converter instance shared by insert, update and all three readers; toJson turns the gift
     * value into the text stored in boxGift, and fromJson rebuilds it from that text.
     */
    private final GiftConverter boxGiftConverter = new GiftConverter();

    /**
     * Rewrites every column of the row whose taskId equals the task's id; updateTask is its only
     * user.
     */
    private final EntityDeletionOrUpdateAdapter<LiveTaskData> updateAdapter;

    /**
     * Reusable UPDATE that changes only taskCurrentSec and taskStatus, matched by taskName; it is
     * acquired and released around each updateProgress call.
     */
    private final SharedSQLiteStatement updateProgressStatement;

    /**
     * Reusable statement that empties the table; used by deleteAll.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Reusable delete matched by taskName; used by deleteByName.
     */
    private final SharedSQLiteStatement deleteByNameStatement;

    /**
     * Reusable delete matched by the integer taskType; used by deleteByType.
     */
    private final SharedSQLiteStatement deleteByTypeStatement;

    /**
     * Only builds the SQL text holders and their binders; nothing is executed against the database
     * here.
     */
    public LiveTaskDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<LiveTaskData>(__db) {
            @Override
            public String createQuery() {
                // The nineteen placeholders are filled by bind below in exactly this column order,
                // so adding or moving a column means changing the list, the count of question
                // marks and every bind index together.
                return "INSERT OR REPLACE INTO `live_task_data`(`taskId`,`taskName`,`taskTitle`,`taskDesc`,`taskFormula`,`taskMaxEXP`,`taskType`,`taskStatus`,`taskJumpURL`,`taskCreateTime`,`taskUpdateTime`,`taskTotal`,`taskCurrent`,`taskTotalSec`,`taskCurrentSec`,`taskAnchorId`,`taskDynamicDesc`,`boxGift`,`boxDoubling`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LiveTaskData value) {
                // SQLite parameter indices start at 1. Each String field is checked for null
                // first, because bindString rejects null, and bindNull stores SQL NULL in its
                // place.
                stmt.bindLong(1, value.getTaskId());
                if (value.getTaskName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTaskName());
                }
                if (value.getTaskTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTaskTitle());
                }
                if (value.getTaskDesc() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTaskDesc());
                }
                if (value.getTaskFormula() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTaskFormula());
                }
                // These numeric fields, together with the timestamps and counters below, are bound
                // as integers with no null check.
                stmt.bindLong(6, value.getTaskMaxEXP());
                stmt.bindLong(7, value.getTaskType());
                stmt.bindLong(8, value.getTaskStatus());
                if (value.getTaskJumpURL() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getTaskJumpURL());
                }
                stmt.bindLong(10, value.getTaskCreateTime());
                stmt.bindLong(11, value.getTaskUpdateTime());
                stmt.bindLong(12, value.getTaskTotal());
                stmt.bindLong(13, value.getTaskCurrent());
                stmt.bindLong(14, value.getTaskTotalSec());
                stmt.bindLong(15, value.getTaskCurrentSec());
                if (value.getTaskAnchorId() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getTaskAnchorId());
                }
                if (value.getTaskDynamicDesc() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getTaskDynamicDesc());
                }
                // The gift object is stored as JSON text; if toJson returns null, the column is
                // set to NULL instead.
                String _tmp = boxGiftConverter.toJson(value.getBoxGift());
                if (_tmp == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp);
                }
                // The nullable Boolean becomes three states: true is stored as 1, false as 0 and
                // null as SQL NULL, so the readers can tell an unset flag apart from false. For
                // example, Boolean.FALSE binds 0 at index 19.
                final Integer _tmp_1 = value.getBoxDoubling() == null ? null : (value.getBoxDoubling() ? 1 : 0);
                if (_tmp_1 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, _tmp_1);
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<LiveTaskData>(__db) {
            @Override
            public String createQuery() {
                // Same nineteen columns as the insert, plus a twentieth placeholder for the WHERE
                // clause. OR ABORT makes a constraint violation throw, which skips
                // setTransactionSuccessful in updateTask, so the transaction rolls back.
                return "UPDATE OR ABORT `live_task_data` SET `taskId` = ?,`taskName` = ?,`taskTitle` = ?,`taskDesc` = ?,`taskFormula` = ?,`taskMaxEXP` = ?,`taskType` = ?,`taskStatus` = ?,`taskJumpURL` = ?,`taskCreateTime` = ?,`taskUpdateTime` = ?,`taskTotal` = ?,`taskCurrent` = ?,`taskTotalSec` = ?,`taskCurrentSec` = ?,`taskAnchorId` = ?,`taskDynamicDesc` = ?,`boxGift` = ?,`boxDoubling` = ? WHERE `taskId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LiveTaskData value) {
                // Indices 1 to 19 repeat the insert binding exactly; keep both bind methods in
                // step whenever columns change.
                stmt.bindLong(1, value.getTaskId());
                if (value.getTaskName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTaskName());
                }
                if (value.getTaskTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTaskTitle());
                }
                if (value.getTaskDesc() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTaskDesc());
                }
                if (value.getTaskFormula() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTaskFormula());
                }
                stmt.bindLong(6, value.getTaskMaxEXP());
                stmt.bindLong(7, value.getTaskType());
                stmt.bindLong(8, value.getTaskStatus());
                if (value.getTaskJumpURL() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getTaskJumpURL());
                }
                stmt.bindLong(10, value.getTaskCreateTime());
                stmt.bindLong(11, value.getTaskUpdateTime());
                stmt.bindLong(12, value.getTaskTotal());
                stmt.bindLong(13, value.getTaskCurrent());
                stmt.bindLong(14, value.getTaskTotalSec());
                stmt.bindLong(15, value.getTaskCurrentSec());
                if (value.getTaskAnchorId() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getTaskAnchorId());
                }
                if (value.getTaskDynamicDesc() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getTaskDynamicDesc());
                }
                String _tmp = boxGiftConverter.toJson(value.getBoxGift());
                if (_tmp == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp);
                }
                final Integer _tmp_1 = value.getBoxDoubling() == null ? null : (value.getBoxDoubling() ? 1 : 0);
                if (_tmp_1 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, _tmp_1);
                }
                // Index 20 binds the WHERE taskId from the same object as index 1, so the row is
                // located by the id the task already carries. If no row has that id, nothing is
                // changed.
                stmt.bindLong(20, value.getTaskId());
            }
        };
        this.updateProgressStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches by taskName, not taskId, so every row with that name gets the new
                // seconds and status.
                final String _query = "UPDATE live_task_data SET taskCurrentSec = ?,taskStatus = ? WHERE taskName = ? ";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row in the table is removed.
                final String _query = "DELETE FROM live_task_data";
                return _query;
            }
        };
        this.deleteByNameStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row whose name equals the bound value.
                final String _query = "DELETE FROM live_task_data WHERE taskName = ?";
                return _query;
            }
        };
        this.deleteByTypeStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes all tasks of one numeric type, the same key that getTasksByType reads
                // by.
                final String _query = "DELETE FROM live_task_data WHERE taskType = ?";
                return _query;
            }
        };
    }

    /**
     * Inserts the whole list inside one transaction, so if any insert throws, none of the rows are
     * kept. The returned array holds one row id per task in list order; an empty list gives an
     * empty array.
     */
    @Override
    public long[] insertTasks(List<LiveTaskData> tasks) {
        database.beginTransaction();
        try {
            long[] _result = insertionAdapter.insertAndReturnIdsArray(tasks);
            // Marks the transaction as successful before returning; without this call,
            // endTransaction in the finally block would roll the inserts back.
            database.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on every path, committing after success or rolling back after an exception.
            database.endTransaction();
        }
    }

    /**
     * Updates the stored row whose taskId matches the given task, inside a transaction. A task
     * with no matching row leaves the table unchanged and raises no error.
     */
    @Override
    public void updateTask(LiveTaskData task) {
        database.beginTransaction();
        try {
            updateAdapter.handle(task);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Sets the current seconds and status of every task named taskName. The shared statement is
     * taken from its holder before the transaction begins and handed back in finally after the
     * transaction ends, so it is returned even when execution throws.
     */
    @Override
    public void updateProgress(int currentSec, int newStatus, String taskName) {
        final SupportSQLiteStatement _stmt = updateProgressStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, currentSec);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, newStatus);
            _argIndex = 3;
            // A null name is bound as NULL; because taskName = NULL is never true in SQL, such a
            // call updates no rows.
            if (taskName == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, taskName);
            }
            // The affected-row count returned here is not passed on, so this method does not
            // report whether any task matched.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateProgressStatement.release(_stmt);
        }
    }

    /**
     * Empties live_task_data in one transaction; the release after endTransaction returns the
     * statement so the next call can reuse it.
     */
    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Deletes the rows named taskName; as in updateProgress, a null name matches nothing and
     * deletes no rows.
     */
    @Override
    public void deleteByName(String taskName) {
        final SupportSQLiteStatement _stmt = deleteByNameStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            if (taskName == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, taskName);
            }
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByNameStatement.release(_stmt);
        }
    }

    /**
     * Deletes every task whose taskType equals the given value; a type with no rows leaves the
     * table unchanged.
     */
    @Override
    public void deleteByType(int taskType) {
        final SupportSQLiteStatement _stmt = deleteByTypeStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, taskType);
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByTypeStatement.release(_stmt);
        }
    }

    /**
     * Returns a Single that runs the name lookup when it is subscribed to, not when this method is
     * called; the SQL and its argument are bound now, and every subscription reuses that same
     * bound statement. When no row matches, the Single fails with EmptyResultSetException, since a
     * Single cannot emit null.
     */
    @Override
    public Single<LiveTaskData> observeTaskByName(String taskName) {
        final String _sql = "SELECT * FROM live_task_data WHERE taskName = ?";
        // Takes a pooled query object sized for one argument; it must go back to Room's pool with
        // release once it is no longer needed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (taskName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, taskName);
        }
        return Single.fromCallable(new Callable<LiveTaskData>() {
            @Override
            public LiveTaskData call() throws Exception {
                // Runs on the thread the Single is subscribed on, because fromCallable adds no
                // scheduler of its own.
                final Cursor _cursor = database.query(_statement);
                try {
                    // Column positions are found by name once per query; getColumnIndexOrThrow
                    // throws if any listed column is missing from the result, which makes the
                    // Single fail.
                    final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
                    final int _cursorIndexOfTaskName = _cursor.getColumnIndexOrThrow("taskName");
                    final int _cursorIndexOfTaskTitle = _cursor.getColumnIndexOrThrow("taskTitle");
                    final int _cursorIndexOfTaskDesc = _cursor.getColumnIndexOrThrow("taskDesc");
                    final int _cursorIndexOfTaskFormula = _cursor.getColumnIndexOrThrow("taskFormula");
                    final int _cursorIndexOfTaskMaxEXP = _cursor.getColumnIndexOrThrow("taskMaxEXP");
                    final int _cursorIndexOfTaskType = _cursor.getColumnIndexOrThrow("taskType");
                    final int _cursorIndexOfTaskStatus = _cursor.getColumnIndexOrThrow("taskStatus");
                    final int _cursorIndexOfTaskJumpURL = _cursor.getColumnIndexOrThrow("taskJumpURL");
                    final int _cursorIndexOfTaskCreateTime = _cursor.getColumnIndexOrThrow("taskCreateTime");
                    final int _cursorIndexOfTaskUpdateTime = _cursor.getColumnIndexOrThrow("taskUpdateTime");
                    final int _cursorIndexOfTaskTotal = _cursor.getColumnIndexOrThrow("taskTotal");
                    final int _cursorIndexOfTaskCurrent = _cursor.getColumnIndexOrThrow("taskCurrent");
                    final int _cursorIndexOfTaskTotalSec = _cursor.getColumnIndexOrThrow("taskTotalSec");
                    final int _cursorIndexOfTaskCurrentSec = _cursor.getColumnIndexOrThrow("taskCurrentSec");
                    final int _cursorIndexOfTaskAnchorId = _cursor.getColumnIndexOrThrow("taskAnchorId");
                    final int _cursorIndexOfTaskDynamicDesc = _cursor.getColumnIndexOrThrow("taskDynamicDesc");
                    final int _cursorIndexOfBoxGift = _cursor.getColumnIndexOrThrow("boxGift");
                    final int _cursorIndexOfBoxDoubling = _cursor.getColumnIndexOrThrow("boxDoubling");
                    final LiveTaskData _result;
                    // Only the first matching row is read, and any further rows with the same name
                    // are ignored.
                    if (_cursor.moveToFirst()) {
                        _result = new LiveTaskData();
                        _result.setTaskId(_cursor.getLong(_cursorIndexOfTaskId));
                        _result.setTaskName(_cursor.getString(_cursorIndexOfTaskName));
                        _result.setTaskTitle(_cursor.getString(_cursorIndexOfTaskTitle));
                        _result.setTaskDesc(_cursor.getString(_cursorIndexOfTaskDesc));
                        _result.setTaskFormula(_cursor.getString(_cursorIndexOfTaskFormula));
                        _result.setTaskMaxEXP(_cursor.getLong(_cursorIndexOfTaskMaxEXP));
                        _result.setTaskType(_cursor.getInt(_cursorIndexOfTaskType));
                        _result.setTaskStatus(_cursor.getInt(_cursorIndexOfTaskStatus));
                        _result.setTaskJumpURL(_cursor.getString(_cursorIndexOfTaskJumpURL));
                        _result.setTaskCreateTime(_cursor.getLong(_cursorIndexOfTaskCreateTime));
                        _result.setTaskUpdateTime(_cursor.getLong(_cursorIndexOfTaskUpdateTime));
                        _result.setTaskTotal(_cursor.getInt(_cursorIndexOfTaskTotal));
                        _result.setTaskCurrent(_cursor.getInt(_cursorIndexOfTaskCurrent));
                        _result.setTaskTotalSec(_cursor.getInt(_cursorIndexOfTaskTotalSec));
                        _result.setTaskCurrentSec(_cursor.getInt(_cursorIndexOfTaskCurrentSec));
                        _result.setTaskAnchorId(_cursor.getString(_cursorIndexOfTaskAnchorId));
                        _result.setTaskDynamicDesc(_cursor.getString(_cursorIndexOfTaskDynamicDesc));
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfBoxGift);
                        // The boxGift text is passed to fromJson even when it is NULL, so the
                        // converter decides what a missing gift turns into.
                        _result.setBoxGift(boxGiftConverter.fromJson(_tmp));
                        final Integer _tmp_1;
                        // isNull is checked first because getInt cannot signal NULL, and reading
                        // it directly would turn an unset flag into a number. For example, a
                        // stored 1 gives true, a stored 0 gives false, and NULL stays null.
                        if (_cursor.isNull(_cursorIndexOfBoxDoubling)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfBoxDoubling);
                        }
                        _result.setBoxDoubling(_tmp_1 == null ? null : _tmp_1 != 0);
                    } else {
                        _result = null;
                    }
                    // An empty cursor leaves _result null; throwing here turns that into an error
                    // signal for subscribers, and the message includes the SQL text.
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every path, including the throw above, while the
                    // query object stays bound for later subscriptions.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query object is handed back only when this callable is
                // garbage-collected, since any later subscription may still run it.
                _statement.release();
            }
        });
    }

    /**
     * Runs the same lookup synchronously on the calling thread and returns null instead of
     * throwing when no task has that name. When several rows match, the first one the cursor
     * returns is used.
     */
    @Override
    public LiveTaskData getTaskByName(String taskName) {
        final String _sql = "SELECT * FROM live_task_data WHERE taskName = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (taskName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, taskName);
        }
        // The query runs right away, and the row mapping below matches observeTaskByName field for
        // field.
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
            final int _cursorIndexOfTaskName = _cursor.getColumnIndexOrThrow("taskName");
            final int _cursorIndexOfTaskTitle = _cursor.getColumnIndexOrThrow("taskTitle");
            final int _cursorIndexOfTaskDesc = _cursor.getColumnIndexOrThrow("taskDesc");
            final int _cursorIndexOfTaskFormula = _cursor.getColumnIndexOrThrow("taskFormula");
            final int _cursorIndexOfTaskMaxEXP = _cursor.getColumnIndexOrThrow("taskMaxEXP");
            final int _cursorIndexOfTaskType = _cursor.getColumnIndexOrThrow("taskType");
            final int _cursorIndexOfTaskStatus = _cursor.getColumnIndexOrThrow("taskStatus");
            final int _cursorIndexOfTaskJumpURL = _cursor.getColumnIndexOrThrow("taskJumpURL");
            final int _cursorIndexOfTaskCreateTime = _cursor.getColumnIndexOrThrow("taskCreateTime");
            final int _cursorIndexOfTaskUpdateTime = _cursor.getColumnIndexOrThrow("taskUpdateTime");
            final int _cursorIndexOfTaskTotal = _cursor.getColumnIndexOrThrow("taskTotal");
            final int _cursorIndexOfTaskCurrent = _cursor.getColumnIndexOrThrow("taskCurrent");
            final int _cursorIndexOfTaskTotalSec = _cursor.getColumnIndexOrThrow("taskTotalSec");
            final int _cursorIndexOfTaskCurrentSec = _cursor.getColumnIndexOrThrow("taskCurrentSec");
            final int _cursorIndexOfTaskAnchorId = _cursor.getColumnIndexOrThrow("taskAnchorId");
            final int _cursorIndexOfTaskDynamicDesc = _cursor.getColumnIndexOrThrow("taskDynamicDesc");
            final int _cursorIndexOfBoxGift = _cursor.getColumnIndexOrThrow("boxGift");
            final int _cursorIndexOfBoxDoubling = _cursor.getColumnIndexOrThrow("boxDoubling");
            final LiveTaskData _result;
            if (_cursor.moveToFirst()) {
                _result = new LiveTaskData();
                _result.setTaskId(_cursor.getLong(_cursorIndexOfTaskId));
                _result.setTaskName(_cursor.getString(_cursorIndexOfTaskName));
                _result.setTaskTitle(_cursor.getString(_cursorIndexOfTaskTitle));
                _result.setTaskDesc(_cursor.getString(_cursorIndexOfTaskDesc));
                _result.setTaskFormula(_cursor.getString(_cursorIndexOfTaskFormula));
                _result.setTaskMaxEXP(_cursor.getLong(_cursorIndexOfTaskMaxEXP));
                _result.setTaskType(_cursor.getInt(_cursorIndexOfTaskType));
                _result.setTaskStatus(_cursor.getInt(_cursorIndexOfTaskStatus));
                _result.setTaskJumpURL(_cursor.getString(_cursorIndexOfTaskJumpURL));
                _result.setTaskCreateTime(_cursor.getLong(_cursorIndexOfTaskCreateTime));
                _result.setTaskUpdateTime(_cursor.getLong(_cursorIndexOfTaskUpdateTime));
                _result.setTaskTotal(_cursor.getInt(_cursorIndexOfTaskTotal));
                _result.setTaskCurrent(_cursor.getInt(_cursorIndexOfTaskCurrent));
                _result.setTaskTotalSec(_cursor.getInt(_cursorIndexOfTaskTotalSec));
                _result.setTaskCurrentSec(_cursor.getInt(_cursorIndexOfTaskCurrentSec));
                _result.setTaskAnchorId(_cursor.getString(_cursorIndexOfTaskAnchorId));
                _result.setTaskDynamicDesc(_cursor.getString(_cursorIndexOfTaskDynamicDesc));
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfBoxGift);
                _result.setBoxGift(boxGiftConverter.fromJson(_tmp));
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfBoxDoubling)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfBoxDoubling);
                }
                _result.setBoxDoubling(_tmp_1 == null ? null : _tmp_1 != 0);
            } else {
                _result = null;
            }
            // Null here means no row matched, so callers must check for it before use.
            return _result;
        } finally {
            // Both the cursor and the pooled query object are released here after success or
            // failure, unlike in observeTaskByName, which keeps its query bound.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every task of the given type as a new list, in the order the cursor yields them;
     * when no row matches, the list is empty, never null.
     */
    @Override
    public List<LiveTaskData> getTasksByType(int type) {
        final String _sql = "SELECT * FROM live_task_data WHERE taskType = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
            final int _cursorIndexOfTaskName = _cursor.getColumnIndexOrThrow("taskName");
            final int _cursorIndexOfTaskTitle = _cursor.getColumnIndexOrThrow("taskTitle");
            final int _cursorIndexOfTaskDesc = _cursor.getColumnIndexOrThrow("taskDesc");
            final int _cursorIndexOfTaskFormula = _cursor.getColumnIndexOrThrow("taskFormula");
            final int _cursorIndexOfTaskMaxEXP = _cursor.getColumnIndexOrThrow("taskMaxEXP");
            final int _cursorIndexOfTaskType = _cursor.getColumnIndexOrThrow("taskType");
            final int _cursorIndexOfTaskStatus = _cursor.getColumnIndexOrThrow("taskStatus");
            final int _cursorIndexOfTaskJumpURL = _cursor.getColumnIndexOrThrow("taskJumpURL");
            final int _cursorIndexOfTaskCreateTime = _cursor.getColumnIndexOrThrow("taskCreateTime");
            final int _cursorIndexOfTaskUpdateTime = _cursor.getColumnIndexOrThrow("taskUpdateTime");
            final int _cursorIndexOfTaskTotal = _cursor.getColumnIndexOrThrow("taskTotal");
            final int _cursorIndexOfTaskCurrent = _cursor.getColumnIndexOrThrow("taskCurrent");
            final int _cursorIndexOfTaskTotalSec = _cursor.getColumnIndexOrThrow("taskTotalSec");
            final int _cursorIndexOfTaskCurrentSec = _cursor.getColumnIndexOrThrow("taskCurrentSec");
            final int _cursorIndexOfTaskAnchorId = _cursor.getColumnIndexOrThrow("taskAnchorId");
            final int _cursorIndexOfTaskDynamicDesc = _cursor.getColumnIndexOrThrow("taskDynamicDesc");
            final int _cursorIndexOfBoxGift = _cursor.getColumnIndexOrThrow("boxGift");
            final int _cursorIndexOfBoxDoubling = _cursor.getColumnIndexOrThrow("boxDoubling");
            // The list is presized to the cursor's row count; a count of 0 simply gives an empty
            // list.
            final List<LiveTaskData> _result = new ArrayList<LiveTaskData>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and
            // returns false after the last one.
            while (_cursor.moveToNext()) {
                final LiveTaskData _item;
                _item = new LiveTaskData();
                _item.setTaskId(_cursor.getLong(_cursorIndexOfTaskId));
                _item.setTaskName(_cursor.getString(_cursorIndexOfTaskName));
                _item.setTaskTitle(_cursor.getString(_cursorIndexOfTaskTitle));
                _item.setTaskDesc(_cursor.getString(_cursorIndexOfTaskDesc));
                _item.setTaskFormula(_cursor.getString(_cursorIndexOfTaskFormula));
                _item.setTaskMaxEXP(_cursor.getLong(_cursorIndexOfTaskMaxEXP));
                _item.setTaskType(_cursor.getInt(_cursorIndexOfTaskType));
                _item.setTaskStatus(_cursor.getInt(_cursorIndexOfTaskStatus));
                _item.setTaskJumpURL(_cursor.getString(_cursorIndexOfTaskJumpURL));
                _item.setTaskCreateTime(_cursor.getLong(_cursorIndexOfTaskCreateTime));
                _item.setTaskUpdateTime(_cursor.getLong(_cursorIndexOfTaskUpdateTime));
                _item.setTaskTotal(_cursor.getInt(_cursorIndexOfTaskTotal));
                _item.setTaskCurrent(_cursor.getInt(_cursorIndexOfTaskCurrent));
                _item.setTaskTotalSec(_cursor.getInt(_cursorIndexOfTaskTotalSec));
                _item.setTaskCurrentSec(_cursor.getInt(_cursorIndexOfTaskCurrentSec));
                _item.setTaskAnchorId(_cursor.getString(_cursorIndexOfTaskAnchorId));
                _item.setTaskDynamicDesc(_cursor.getString(_cursorIndexOfTaskDynamicDesc));
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfBoxGift);
                // Each row gets its own fromJson call on the shared converter, so every item holds
                // its own decoded gift value.
                _item.setBoxGift(boxGiftConverter.fromJson(_tmp));
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfBoxDoubling)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfBoxDoubling);
                }
                // Same three-state mapping as the single-row readers: any non-zero value becomes
                // true, 0 becomes false and NULL stays null.
                _item.setBoxDoubling(_tmp_1 == null ? null : _tmp_1 != 0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Returns the pooled query object whether the loop finished or threw, so the pool gets
            // it back on every path.
            _statement.release();
        }
    }
}
