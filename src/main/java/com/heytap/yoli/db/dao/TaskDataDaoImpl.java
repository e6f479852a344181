/*
 * Implements the task_data operations on a RoomDatabase by binding TaskData fields into SQLite
 * statements and mapping cursor rows back into TaskData objects. Each write uses an insertion
 * adapter or a reusable statement held in a field, and runs inside a transaction that commits only
 * if setTransactionSuccessful is reached before endTransaction. Each read takes a pooled
 * RoomSQLiteQuery per call, binds its arguments in placeholder order, and closes the cursor and
 * releases the query in finally. A null string argument binds SQL NULL, which an = comparison
 * never matches, so null-uid lookups and deletes touch no rows.
 */
package com.heytap.yoli.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskData;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class TaskDataDaoImpl implements TaskDataDao {
    /**
     * Database that every statement, cursor query and transaction in this class runs against; it
     * is set once in the constructor.
     */
    private final RoomDatabase __db;

    /**
     * Binds one TaskData into the six-placeholder INSERT OR REPLACE. The same adapter serves every
     * insert call.
     */
    private final EntityInsertionAdapter __insertionAdapterOfTaskData;

    /**
     * Reusable DELETE statement: acquire hands it out and release must follow, so that the next
     * call can take it again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllTasks;

    /**
     * Same reuse rule as the statement above; its single placeholder is filled on each
     * deleteAllTasksByUid call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllTasksByUid;

    /**
     * Only builds the helper objects. Each SQL string is compiled when it is first acquired, so
     * the constructor itself executes no SQL.
     */
    public TaskDataDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTaskData = new EntityInsertionAdapter<TaskData>(__db) {
            @Override
            public String createQuery() {
                // The column order fixes the bind indices used in bind: taskId 1, eventType 2,
                // title 3, condition 4, doneToast 5, uid 6. A row that clashes with an existing
                // unique key replaces it instead of failing the insert.
                return "INSERT OR REPLACE INTO `task_data`(`taskId`,`eventType`,`title`,`condition`,`doneToast`,`uid`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TaskData value) {
                // Nullable strings are routed through bindNull because bindString is never given
                // null; a missing taskId is stored as NULL.
                if (value.getTaskId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTaskId());
                }
                // The int fields eventType and condition are widened and bound with bindLong, so
                // they always get a value and never NULL.
                stmt.bindLong(2, value.getEventType());
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                stmt.bindLong(4, value.getCondition());
                if (value.getDoneToast() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDoneToast());
                }
                // A null uid is stored as NULL, and such a row is then never found by the uid = ?
                // queries below.
                if (value.getUid() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUid());
                }
            }
        };
        this.__preparedStmtOfDeleteAllTasks = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM task_data";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllTasksByUid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM task_data WHERE uid = ?";
                return _query;
            }
        };
    }

    @Override
    public long[] insert(List<TaskData> values) {
        // One transaction covers the whole batch, so it is all-or-nothing: if any row throws,
        // endTransaction rolls back the rows this call already wrote.
        __db.beginTransaction();
        try {
            // Yields one row ID per list element, in list order.
            long[] _result = __insertionAdapterOfTaskData.insertAndReturnIdsArray(values);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteAllTasks() {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back for reuse even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTasks.acquire();
        __db.beginTransaction();
        try {
            // Number of rows removed: for example 3 for a table holding three tasks, and 0 when
            // the table is empty.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllTasks.release(_stmt);
        }
    }

    @Override
    public int deleteAllTasksByUid(String uid) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTasksByUid.acquire();
        __db.beginTransaction();
        try {
            // SQLite bind positions start at 1; this is the only placeholder.
            int _argIndex = 1;
            // A null uid binds NULL, and uid = NULL is never true in SQL, so the delete removes
            // nothing and returns 0, even when rows do have a NULL uid.
            if (uid == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, uid);
            }
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllTasksByUid.release(_stmt);
        }
    }


    @Override
    public List<TaskData> queryAllTasks() {
        final String _sql = "SELECT * FROM task_data";
        // The argument count 0 matches the SQL, which has no placeholders. The query object comes
        // from a pool and is returned by release in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws
            // if a named column is absent, so this mapping must change together with the table
            // schema.
            final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
            final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eventType");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfCondition = _cursor.getColumnIndexOrThrow("condition");
            final int _cursorIndexOfDoneToast = _cursor.getColumnIndexOrThrow("doneToast");
            final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            // Pre-sized to the row count. An empty table yields an empty list, never null.
            final List<TaskData> _result = new ArrayList<TaskData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final TaskData _item;
                _item = new TaskData();
                final String _tmpTaskId;
                // getString returns null for a NULL column, so strings stored through bindNull
                // come back as null.
                _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                _item.setTaskId(_tmpTaskId);
                final int _tmpEventType;
                _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
                _item.setEventType(_tmpEventType);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final int _tmpCondition;
                _tmpCondition = _cursor.getInt(_cursorIndexOfCondition);
                _item.setCondition(_tmpCondition);
                final String _tmpDoneToast;
                _tmpDoneToast = _cursor.getString(_cursorIndexOfDoneToast);
                _item.setDoneToast(_tmpDoneToast);
                final String _tmpUid;
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
                _item.setUid(_tmpUid);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, and both steps run even if a
            // getter throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<TaskData> queryAllTasksByUid(String uid) {
        final String _sql = "SELECT * FROM task_data WHERE uid = ?";
        // The count of 1 matches the single uid placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // With a null uid the WHERE clause matches no row, so the result is an empty list.
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
            final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eventType");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfCondition = _cursor.getColumnIndexOrThrow("condition");
            final int _cursorIndexOfDoneToast = _cursor.getColumnIndexOrThrow("doneToast");
            final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            // Each matching row becomes a fresh TaskData, filled through its setters in the same
            // way as in queryAllTasks.
            final List<TaskData> _result = new ArrayList<TaskData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final TaskData _item;
                _item = new TaskData();
                final String _tmpTaskId;
                _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                _item.setTaskId(_tmpTaskId);
                final int _tmpEventType;
                _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
                _item.setEventType(_tmpEventType);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final int _tmpCondition;
                _tmpCondition = _cursor.getInt(_cursorIndexOfCondition);
                _item.setCondition(_tmpCondition);
                final String _tmpDoneToast;
                _tmpDoneToast = _cursor.getString(_cursorIndexOfDoneToast);
                _item.setDoneToast(_tmpDoneToast);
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
    public TaskData queryTaskByEventType(int eventType) {
        final String _sql = "SELECT * FROM task_data WHERE eventType = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int event type is widened to long for binding.
        _statement.bindLong(_argIndex, eventType);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
            final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eventType");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfCondition = _cursor.getColumnIndexOrThrow("condition");
            final int _cursorIndexOfDoneToast = _cursor.getColumnIndexOrThrow("doneToast");
            final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            final TaskData _result;
            // Only the first row is read. Further rows with the same eventType are ignored, and
            // with no rows the method returns null instead of throwing.
            if(_cursor.moveToFirst()) {
                _result = new TaskData();
                final String _tmpTaskId;
                _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                _result.setTaskId(_tmpTaskId);
                final int _tmpEventType;
                _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
                _result.setEventType(_tmpEventType);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final int _tmpCondition;
                _tmpCondition = _cursor.getInt(_cursorIndexOfCondition);
                _result.setCondition(_tmpCondition);
                final String _tmpDoneToast;
                _tmpDoneToast = _cursor.getString(_cursorIndexOfDoneToast);
                _result.setDoneToast(_tmpDoneToast);
                final String _tmpUid;
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
                _result.setUid(_tmpUid);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on both the found and the not-found path, so neither the cursor nor the pooled
            // query is left open.
            _cursor.close();
            _statement.release();
        }
    }
}
