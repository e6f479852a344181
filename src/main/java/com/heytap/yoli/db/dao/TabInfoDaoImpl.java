/*
 * Stores and reads TabInfo rows in the tab_infos table through Room. The constructor builds two
 * reusable statements bound to the given database: an insert-or-replace adapter that maps fifteen
 * TabInfo properties onto the table's columns, and a shared delete-all statement. insetAll and
 * deleteAllTabInfos each run their write inside a transaction on the calling thread. getTabInfos
 * instead returns a Single that runs its SELECT only when subscribed and turns each cursor row
 * back into a new TabInfo.
 */
package com.heytap.yoli.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.yoli.pluginmanager.plugin_api.bean.TabInfo;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TabInfoDaoImpl implements TabInfoDao {
    /**
     * Database that owns the connections and transactions every method below goes through.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfTabInfo;
    /**
     * Compiled once and reused; deleteAllTabInfos must acquire it before use and release it
     * afterwards so later calls can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllTabInfos;

    public TabInfoDaoImpl(RoomDatabase database) {
        this.__db = database;
        // The adapter turns each TabInfo into one execution of the INSERT below; the placeholder
        // order in createQuery is the contract that bind must follow.
        this.__insertionAdapterOfTabInfo = new EntityInsertionAdapter<TabInfo>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes with an existing row on a uniqueness
                // constraint is removed and the new row written, so inserting the same tab twice
                // leaves a single row.
                return "INSERT OR REPLACE INTO `tab_infos`(`entryId`,`entryName`,`entryPicUrl`,`order`,`entryType`,`entryValue`,`startTime`,`endTime`,`unfocusPicUrl`,`transparnetPicUrl`,`showBubble`,`bubbleCopywriting`,`entryDplValue`,`bubblePicUrl`,`bubbleShowMax`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TabInfo value) {
                // Each nullable String is bound as SQL NULL when absent, since bindString does not
                // accept a null value.
                if (value.getEntryId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getEntryId());
                }
                if (value.getEntryName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEntryName());
                }
                if (value.getEntryPicUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEntryPicUrl());
                }
                // Numeric properties have no null branch and are bound as 64-bit integers through
                // bindLong.
                stmt.bindLong(4, value.getOrder());
                if (value.getEntryType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getEntryType());
                }
                if (value.getEntryValue() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getEntryValue());
                }
                stmt.bindLong(7, value.getStartTime());
                stmt.bindLong(8, value.getEndTime());
                if (value.getUnfocusPicUrl() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUnfocusPicUrl());
                }
                if (value.getTransparnetPicUrl() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getTransparnetPicUrl());
                }
                stmt.bindLong(11, value.getShowBubble());
                if (value.getBubbleCopywriting() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getBubbleCopywriting());
                }
                if (value.getEntryDplValue() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getEntryDplValue());
                }
                if (value.getBubblePicUrl() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getBubblePicUrl());
                }
                stmt.bindLong(15, value.getBubbleShowMax());
            }
        };
        // One compiled DELETE, reused across calls whenever it is not already in use.
        this.__preparedStmtOfDeleteAllTabInfos = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM tab_infos";
            }
        };
    }

    @Override
    public void insetAll(List<TabInfo> tabInfoList) {
        // The batch runs in a single transaction so it is all-or-nothing: if any row fails,
        // setTransactionSuccessful is skipped and endTransaction rolls back the rows already
        // written. An empty list simply commits an empty transaction.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfTabInfo.insert(tabInfoList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAllTabInfos() {
        // The statement is acquired before the transaction begins and released only in the finally
        // block, after endTransaction, so it goes back to the pool even if the delete throws.
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteAllTabInfos.acquire();
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllTabInfos.release(stmt);
        }
    }

    @Override
    public Single<List<TabInfo>> getTabInfos() {
        // Takes no bind arguments; the query object is prepared now but executed only when the
        // Single is subscribed, on whatever thread subscribes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tab_infos", 0);
        return Single.fromCallable(new Callable<List<TabInfo>>() {
            @Override
            public List<TabInfo> call() throws Exception {
                // Column positions are resolved by name once per query. getColumnIndexOrThrow
                // throws IllegalArgumentException if a column is missing, and the Single delivers
                // that as an error.
                Cursor _cursor = TabInfoDaoImpl.this.__db.query(_statement);
                try {
                    int _cursorIndexOfEntryId = _cursor.getColumnIndexOrThrow("entryId");
                    int _cursorIndexOfEntryName = _cursor.getColumnIndexOrThrow("entryName");
                    int _cursorIndexOfEntryPicUrl = _cursor.getColumnIndexOrThrow("entryPicUrl");
                    int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
                    int _cursorIndexOfEntryType = _cursor.getColumnIndexOrThrow("entryType");
                    int _cursorIndexOfEntryValue = _cursor.getColumnIndexOrThrow("entryValue");
                    int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
                    int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
                    int _cursorIndexOfUnfocusPicUrl = _cursor.getColumnIndexOrThrow("unfocusPicUrl");
                    int _cursorIndexOfTransparnetPicUrl = _cursor.getColumnIndexOrThrow("transparnetPicUrl");
                    int _cursorIndexOfShowBubble = _cursor.getColumnIndexOrThrow("showBubble");
                    int _cursorIndexOfBubbleCopywriting = _cursor.getColumnIndexOrThrow("bubbleCopywriting");
                    int _cursorIndexOfEntryDplValue = _cursor.getColumnIndexOrThrow("entryDplValue");
                    int _cursorIndexOfBubblePicUrl = _cursor.getColumnIndexOrThrow("bubblePicUrl");
                    int _cursorIndexOfBubbleShowMax = _cursor.getColumnIndexOrThrow("bubbleShowMax");
                    // Presized with the row count; an empty table yields an empty list rather than
                    // an error.
                    List<TabInfo> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        TabInfo _item = new TabInfo();
                        _item.setEntryId(_cursor.getString(_cursorIndexOfEntryId));
                        _item.setEntryName(_cursor.getString(_cursorIndexOfEntryName));
                        _item.setEntryPicUrl(_cursor.getString(_cursorIndexOfEntryPicUrl));
                        _item.setOrder(_cursor.getInt(_cursorIndexOfOrder));
                        _item.setEntryType(_cursor.getString(_cursorIndexOfEntryType));
                        _item.setEntryValue(_cursor.getString(_cursorIndexOfEntryValue));
                        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
                        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
                        _item.setUnfocusPicUrl(_cursor.getString(_cursorIndexOfUnfocusPicUrl));
                        _item.setTransparnetPicUrl(_cursor.getString(_cursorIndexOfTransparnetPicUrl));
                        _item.setShowBubble(_cursor.getInt(_cursorIndexOfShowBubble));
                        _item.setBubbleCopywriting(_cursor.getString(_cursorIndexOfBubbleCopywriting));
                        _item.setEntryDplValue(_cursor.getString(_cursorIndexOfEntryDplValue));
                        _item.setBubblePicUrl(_cursor.getString(_cursorIndexOfBubblePicUrl));
                        _item.setBubbleShowMax(_cursor.getInt(_cursorIndexOfBubbleShowMax));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even if a column read throws partway
                    // through the loop.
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
