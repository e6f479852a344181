/*
 * Implements SowingItemDao for the banner_sowing_item table on a RoomDatabase. The constructor
 * compiles an insert-or-replace adapter and a shared delete-all statement, and both writes run
 * inside a transaction that commits only if the statement finishes. getSowingItems defers its
 * query into a Single and maps every row, by column name, through SowingItem's eleven-argument
 * constructor. The boolean isImmersion is stored as 1 or 0 and read back as "not zero". An empty
 * table produces an empty list rather than an error.
 */
package com.heytap.yoli.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SowingItemDaoImpl implements SowingItemDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<SowingItem> insertionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public SowingItemDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SowingItem>(database) {
            @Override
            public String createQuery() {
                // The 11 placeholders are filled by position in bind(), so this column list and
                // the bind indexes must change together.
                return "INSERT OR REPLACE INTO `banner_sowing_item`(`sowingId`,`picUrl`,`picType`,`picValue`,`picOrder`,`status`,`startTime`,`endTime`,`sowingName`,`source`,`isImmersion`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SowingItem value) {
                // Every String field, including sowingId, is null-checked because bindString
                // rejects null, and a null value is stored as SQL NULL.
                if (value.getSowingId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSowingId());
                }

                if (value.getPicUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPicUrl());
                }

                if (value.getPicType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPicType());
                }

                if (value.getPicValue() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPicValue());
                }

                stmt.bindLong(5, value.getPicOrder());
                if (value.getStatus() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getStatus());
                }

                stmt.bindLong(7, value.getStartTime());
                stmt.bindLong(8, value.getEndTime());
                if (value.getSowingName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSowingName());
                }

                if (value.getSource() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getSource());
                }

                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                stmt.bindLong(11, value.isImmersion() ? 1L : 0L);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM banner_sowing_item";
            }
        };
    }

    @Override
    public void insetAll(List<SowingItem> sowingItems) {
        this.database.beginTransaction();

        try {
            this.insertionAdapter.insert(sowingItems);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAllSowingItems() {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it returns to the pool even when the delete throws.
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }

    }

    @Override
    public Single<List<SowingItem>> getSowingItems() {
        String _sql = "SELECT * FROM banner_sowing_item";
        // Takes a query with no arguments from Room's pool. It is released only in finalize()
        // because every subscription reuses it.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Single.fromCallable(new Callable<List<SowingItem>>() {
            @Override
            public List<SowingItem> call() throws Exception {
                // Each subscription runs the full query again, on the thread the Single is
                // subscribed on.
                Cursor _cursor = SowingItemDaoImpl.this.database.query(_statement);

                try {
                    int _cursorIndexOfSowingId = _cursor.getColumnIndexOrThrow("sowingId");
                    int _cursorIndexOfPicUrl = _cursor.getColumnIndexOrThrow("picUrl");
                    int _cursorIndexOfPicType = _cursor.getColumnIndexOrThrow("picType");
                    int _cursorIndexOfPicValue = _cursor.getColumnIndexOrThrow("picValue");
                    int _cursorIndexOfPicOrder = _cursor.getColumnIndexOrThrow("picOrder");
                    int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
                    int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
                    int _cursorIndexOfSowingName = _cursor.getColumnIndexOrThrow("sowingName");
                    int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
                    int _cursorIndexOfIsImmersion = _cursor.getColumnIndexOrThrow("isImmersion");
                    // The list is presized to the cursor's row count. An empty table returns an
                    // empty list, so subscribers get onSuccess, not an error.
                    List<SowingItem> _result = new ArrayList<>(_cursor.getCount());

                    // The cursor starts before the first row, so moveToNext visits every row in
                    // the order SQLite returns them.
                    while (_cursor.moveToNext()) {
                        String _tmpSowingId = _cursor.getString(_cursorIndexOfSowingId);
                        String _tmpPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
                        String _tmpPicType = _cursor.getString(_cursorIndexOfPicType);
                        String _tmpPicValue = _cursor.getString(_cursorIndexOfPicValue);
                        int _tmpPicOrder = _cursor.getInt(_cursorIndexOfPicOrder);
                        String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        long _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        long _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                        String _tmpSowingName = _cursor.getString(_cursorIndexOfSowingName);
                        String _tmpSource = _cursor.getString(_cursorIndexOfSource);
                        // Any non-zero stored value reads as true, so 1 gives true and 0 gives
                        // false.
                        boolean _tmpIsImmersion = _cursor.getInt(_cursorIndexOfIsImmersion) != 0;
                        // Arguments are passed by position, so their order must match the
                        // parameter order of SowingItem's constructor.
                        SowingItem _item = new SowingItem(_tmpSowingId, _tmpPicUrl, _tmpPicType, _tmpPicValue, _tmpPicOrder, _tmpStatus, _tmpStartTime, _tmpEndTime, _tmpSowingName, _tmpSource, _tmpIsImmersion);
                        _result.add(_item);
                    }

                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releasing here, when the callable is collected, keeps the query available to
                // every subscription up to that point.
                _statement.release();
            }
        });
    }
}
