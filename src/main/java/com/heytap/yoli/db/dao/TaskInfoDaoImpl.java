/*
 * Implements the taskList queries on Room's runtime classes. The constructor builds an INSERT OR
 * REPLACE adapter and a shared DELETE statement, and each write runs in a transaction that commits
 * only after setTransactionSuccessful. Both read methods build a query and pass it to the private
 * query helper. That helper maps the rows to TaskInfo on the calling thread and then releases the
 * statement, so each read blocks its caller until every row has been mapped.
 */
package com.heytap.yoli.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the taskList table. Every TEXT column is NOT NULL, so strings are bound as they are.
 */
public final class TaskInfoDaoImpl implements TaskDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfTaskInfo;
    private final SharedSQLiteStatement __preparedStmtOfNukeTable;

    public TaskInfoDaoImpl(RoomDatabase database) {
        this.__db = database;
        // Fills the sixteen placeholders of the insert from one TaskInfo; each string is passed
        // straight to bindString, which throws on null.
        this.__insertionAdapterOfTaskInfo = new EntityInsertionAdapter<TaskInfo>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `taskList`(`id`,`title`,`description`,`icon`,`credits`,`type`,`condition`,`priority`,`status`,`effectAt`,`expireAt`,`version`,`url`,`deepLink`,`instantLink`,`taskGroupType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TaskInfo value) {
                // Positions 1 to 16 must follow the column list in createQuery; moving a column in
                // only one of the two places writes values into the wrong columns.
                stmt.bindLong(1, value.getId());
                stmt.bindString(2, value.getTitle());
                stmt.bindString(3, value.getDescription());
                stmt.bindString(4, value.getIcon());
                stmt.bindLong(5, value.getCredits());
                stmt.bindLong(6, value.getType());
                stmt.bindLong(7, value.getCondition());
                stmt.bindLong(8, value.getPriority());
                stmt.bindLong(9, value.getStatus());
                stmt.bindLong(10, value.getEffectAt());
                stmt.bindLong(11, value.getExpireAt());
                stmt.bindLong(12, value.getVersion());
                stmt.bindString(13, value.getUrl());
                stmt.bindString(14, value.getDeepLink());
                stmt.bindString(15, value.getInstantLink());
                stmt.bindLong(16, value.getTaskGroupType());
            }
        };
        this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM taskList";
            }
        };
    }

    @Override
    public void insertTasks(List<TaskInfo> tasks) {
        // The whole list is written in one transaction, so one failing row rolls back every row of
        // this call.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfTaskInfo.insert(tasks);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void nukeTable() {
        // The statement is acquired before the transaction and released after it in the finally
        // block, so it goes back to its pool even when the delete throws.
        SupportSQLiteStatement stmt = this.__preparedStmtOfNukeTable.acquire();
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfNukeTable.release(stmt);
        }
    }

    @Override
    public List<TaskInfo> queryTask(int groupType) {
        // Returns the rows of one group with the highest priority first; for example, priorities
        // 1, 5 and 3 come back as 5, 3, 1, and ties have no defined order.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM taskList WHERE taskGroupType = ? ORDER BY priority desc ", 1);
        _statement.bindLong(1, groupType);
        return query(_statement);
    }

    @Override
    public List<TaskInfo> queryAllTask() {
        // The query has no arguments and no ORDER BY, so rows come back in whatever order SQLite
        // returns them.
        return query(RoomSQLiteQuery.acquire("SELECT * FROM taskList", 0));
    }

    /**
     * Takes ownership of the statement and releases it in the finally block, so a caller must not
     * reuse or release it afterwards.
     */
    private List<TaskInfo> query(RoomSQLiteQuery _statement) {
        Cursor _cursor = this.__db.query(_statement);
        try {
            // Indexes are resolved by name once, before the loop; a missing column makes
            // getColumnIndexOrThrow throw to the caller.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
            int _cursorIndexOfCredits = _cursor.getColumnIndexOrThrow("credits");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfCondition = _cursor.getColumnIndexOrThrow("condition");
            int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfEffectAt = _cursor.getColumnIndexOrThrow("effectAt");
            int _cursorIndexOfExpireAt = _cursor.getColumnIndexOrThrow("expireAt");
            int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
            int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            int _cursorIndexOfDeepLink = _cursor.getColumnIndexOrThrow("deepLink");
            int _cursorIndexOfInstantLink = _cursor.getColumnIndexOrThrow("instantLink");
            int _cursorIndexOfTaskGroupType = _cursor.getColumnIndexOrThrow("taskGroupType");
            // An empty result gives an empty list, never null.
            List<TaskInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new TaskInfo(
                        _cursor.getInt(_cursorIndexOfId),
                        _cursor.getString(_cursorIndexOfTitle),
                        _cursor.getString(_cursorIndexOfDescription),
                        _cursor.getString(_cursorIndexOfIcon),
                        _cursor.getInt(_cursorIndexOfCredits),
                        _cursor.getInt(_cursorIndexOfType),
                        _cursor.getInt(_cursorIndexOfCondition),
                        _cursor.getInt(_cursorIndexOfPriority),
                        _cursor.getInt(_cursorIndexOfStatus),
                        _cursor.getLong(_cursorIndexOfEffectAt),
                        _cursor.getLong(_cursorIndexOfExpireAt),
                        _cursor.getInt(_cursorIndexOfVersion),
                        _cursor.getString(_cursorIndexOfUrl),
                        _cursor.getString(_cursorIndexOfDeepLink),
                        _cursor.getString(_cursorIndexOfInstantLink),
                        _cursor.getInt(_cursorIndexOfTaskGroupType)));
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to Room's pool, and both steps
            // run even if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
