/*
 * Implements the dynamic_entrys queries directly on Room's runtime classes. The constructor builds
 * one insertion adapter and two shared statements, all tied to the given database. Each write runs
 * inside a transaction and commits only if setTransactionSuccessful is reached; an exception skips
 * that call, so endTransaction rolls the work back. The read is deferred into a Single, so the
 * SELECT runs when the Single is subscribed, on the subscriber's thread, and each row is mapped to
 * DynamicEntryInfo by column name.
 */
package com.heytap.yoli.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the dynamic_entrys table.
 */
public final class DynamicEntryDaoImpl implements DynamicEntryDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfDynamicEntryInfo;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllFreeEntrances;
    private final SharedSQLiteStatement __preparedStmtOfUpdateFreeEntrance;

    public DynamicEntryDaoImpl(RoomDatabase database) {
        this.__db = database;
        // Fills the eleven placeholders of the INSERT OR REPLACE statement from one
        // DynamicEntryInfo. The positions used in bind must match the column list in createQuery
        // one for one; moving a column in only one place stores values in the wrong columns.
        this.__insertionAdapterOfDynamicEntryInfo = new EntityInsertionAdapter<DynamicEntryInfo>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `dynamic_entrys`(`id`,`url`,`title`,`description`,`iconUrl`,`order`,`startTime`,`endTime`,`updateTime`,`clicked`,`directType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DynamicEntryInfo value) {
                // bindString rejects null, so each string getter except getDirectType must return
                // a non-null value here; only directType can be stored as SQL NULL.
                stmt.bindString(1, value.getId());
                stmt.bindString(2, value.getUrl());
                stmt.bindString(3, value.getTitle());
                stmt.bindString(4, value.getDescription());
                stmt.bindString(5, value.getIconUrl());
                stmt.bindLong(6, value.getOrder());
                stmt.bindLong(7, value.getStartTime());
                stmt.bindLong(8, value.getEndTime());
                stmt.bindLong(9, value.getUpdateTime());
                stmt.bindLong(10, value.getClicked());
                if (value.getDirectType() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDirectType());
                }
            }
        };
        // A shared statement is compiled once and handed out by acquire; every caller must release
        // what it acquired so that the next call can reuse it.
        this.__preparedStmtOfDeleteAllFreeEntrances = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM dynamic_entrys";
            }
        };
        this.__preparedStmtOfUpdateFreeEntrance = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE dynamic_entrys SET clicked = ? WHERE id = ?";
            }
        };
    }

    @Override
    public void insetAll(List<DynamicEntryInfo> list) {
        // One transaction covers the whole list, so the insert is all or nothing: if any row
        // fails, none of the list is kept.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDynamicEntryInfo.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAllFreeEntrances() {
        // The statement is acquired before the transaction and released after endTransaction in
        // the finally block, so it goes back to the pool even when the delete throws.
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteAllFreeEntrances.acquire();
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllFreeEntrances.release(stmt);
        }
    }

    @Override
    public int updateFreeEntrance(int click, String id) {
        SupportSQLiteStatement stmt = this.__preparedStmtOfUpdateFreeEntrance.acquire();
        this.__db.beginTransaction();
        try {
            stmt.bindLong(1, click);
            // A null id binds SQL NULL, and id = NULL is never true in SQL, so the update then
            // changes no row and returns 0.
            if (id == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindString(2, id);
            }
            // The count of changed rows, for example 1 when the id exists once and 0 when it is
            // absent.
            int _result = stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateFreeEntrance.release(stmt);
        }
    }

    @Override
    public Single<List<DynamicEntryInfo>> getFreeEntrances() {
        // The statement takes no arguments and is acquired once, outside the callable, so every
        // subscription of the returned Single reruns this same statement.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM dynamic_entrys", 0);
        return Single.fromCallable(new Callable<List<DynamicEntryInfo>>() {
            @Override
            public List<DynamicEntryInfo> call() throws Exception {
                Cursor _cursor = DynamicEntryDaoImpl.this.__db.query(_statement);
                try {
                    // Column indexes are looked up by name once, before the loop; if a column is
                    // missing, getColumnIndexOrThrow fails the Single with an error.
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
                    int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    int _cursorIndexOfIconUrl = _cursor.getColumnIndexOrThrow("iconUrl");
                    int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
                    int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
                    int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
                    int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
                    int _cursorIndexOfClicked = _cursor.getColumnIndexOrThrow("clicked");
                    int _cursorIndexOfDirectType = _cursor.getColumnIndexOrThrow("directType");
                    // The list is sized from the row count, so an empty table gives an empty list,
                    // not null.
                    List<DynamicEntryInfo> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        DynamicEntryInfo _item = new DynamicEntryInfo(
                                _cursor.getString(_cursorIndexOfId),
                                _cursor.getString(_cursorIndexOfUrl),
                                _cursor.getString(_cursorIndexOfTitle),
                                _cursor.getString(_cursorIndexOfDescription),
                                _cursor.getString(_cursorIndexOfIconUrl),
                                _cursor.getInt(_cursorIndexOfOrder),
                                _cursor.getLong(_cursorIndexOfStartTime),
                                _cursor.getLong(_cursorIndexOfEndTime),
                                _cursor.getLong(_cursorIndexOfUpdateTime),
                                _cursor.getInt(_cursorIndexOfClicked),
                                _cursor.getString(_cursorIndexOfDirectType));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when mapping throws; the statement stays acquired
                    // because later subscriptions may run it again.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement is returned only when the callable is garbage collected,
                // since any subscription until then can still run it.
                _statement.release();
            }
        });
    }
}
