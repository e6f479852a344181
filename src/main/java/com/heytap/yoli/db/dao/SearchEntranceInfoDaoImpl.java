/*
 * Stores and reads SearchEntranceInfo rows in the search_entrance_info table through hand-written
 * SQL on a RoomDatabase. The constructor compiles the write statements once: an insert-or-replace
 * adapter, an update adapter and two shared delete statements. Each write method wraps its
 * statement in a begin, mark-successful, end transaction, so a throwing statement rolls back. The
 * reads look up one row by activityId or by direction and map its columns by name into a fresh
 * SearchEntranceInfo. The blocking lookups return null when nothing matches, and the Single
 * variant reports an EmptyResultSetException instead.
 */
package com.heytap.yoli.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.yoli.pluginmanager.plugin_api.bean.SearchEntranceInfo;

import io.reactivex.Single;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SearchEntranceInfoDaoImpl implements SearchEntranceDao {
    /**
     * Every statement here is compiled against this database, and each write runs inside its
     * beginTransaction/endTransaction pair.
     */
    private final RoomDatabase database;
    /**
     * Used by insert(). Because its SQL is "INSERT OR REPLACE", a row that collides with an
     * existing one on a unique constraint replaces that row instead of failing.
     */
    private final EntityInsertionAdapter<SearchEntranceInfo> insertionAdapter;
    /**
     * Used by update(). "UPDATE OR ABORT" makes a constraint violation throw out of the statement,
     * so update() leaves its transaction unmarked and the change is rolled back.
     */
    private final EntityDeletionOrUpdateAdapter<SearchEntranceInfo> updateAdapter;
    /**
     * Shared statements are lent out by acquire() and must be handed back with release() so later
     * calls can reuse the compiled statement.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement deleteByDirectionStatement;

    public SearchEntranceInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SearchEntranceInfo>(database) {
            @Override
            public String createQuery() {
                // The 15 placeholders are filled by position in bind() below. Adding or reordering
                // a column means changing this column list and the bind indexes together.
                return "INSERT OR REPLACE INTO `search_entrance_info`(`activityId`,`iconUrl`,`version`,`name`,`jumpType`,`jumpValue`,`returnTabType`,`returnTabValue`,`bubbleFrequency`,`bubbleCopywriting`,`lastShowTime`,`startTime`,`endTime`,`jumpTypeStr`,`direction`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchEntranceInfo value) {
                stmt.bindLong(1, value.getActivityId());
                if (value.getIconUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getIconUrl());
                }

                if (value.getVersion() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getVersion());
                }

                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }

                stmt.bindLong(5, value.getJumpType());
                if (value.getJumpValue() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getJumpValue());
                }

                if (value.getReturnTabType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getReturnTabType());
                }

                if (value.getReturnTabValue() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getReturnTabValue());
                }

                stmt.bindLong(9, value.getBubbleFrequency());
                if (value.getBubbleCopywriting() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getBubbleCopywriting());
                }

                // The three time fields are bound as 64-bit integers and read back with getLong,
                // so they keep their full value.
                stmt.bindLong(11, value.getLastShowTime());
                stmt.bindLong(12, value.getStartTime());
                stmt.bindLong(13, value.getEndTime());
                if (value.getJumpTypeStr() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getJumpTypeStr());
                }

                if (value.getDirection() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getDirection());
                }

            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<SearchEntranceInfo>(database) {
            @Override
            public String createQuery() {
                // There are sixteen placeholders. Placeholders 1 to 15 set every column, and 16
                // selects the row by activityId. Both 1 and 16 receive the same id, so an update
                // rewrites the other columns of the matched row without moving it to another id.
                // An object whose activityId has no row changes nothing.
                return "UPDATE OR ABORT `search_entrance_info` SET `activityId` = ?,`iconUrl` = ?,`version` = ?,`name` = ?,`jumpType` = ?,`jumpValue` = ?,`returnTabType` = ?,`returnTabValue` = ?,`bubbleFrequency` = ?,`bubbleCopywriting` = ?,`lastShowTime` = ?,`startTime` = ?,`endTime` = ?,`jumpTypeStr` = ?,`direction` = ? WHERE `activityId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchEntranceInfo value) {
                stmt.bindLong(1, value.getActivityId());
                if (value.getIconUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getIconUrl());
                }

                if (value.getVersion() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getVersion());
                }

                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }

                stmt.bindLong(5, value.getJumpType());
                if (value.getJumpValue() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getJumpValue());
                }

                if (value.getReturnTabType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getReturnTabType());
                }

                if (value.getReturnTabValue() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getReturnTabValue());
                }

                stmt.bindLong(9, value.getBubbleFrequency());
                if (value.getBubbleCopywriting() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getBubbleCopywriting());
                }

                stmt.bindLong(11, value.getLastShowTime());
                stmt.bindLong(12, value.getStartTime());
                stmt.bindLong(13, value.getEndTime());
                if (value.getJumpTypeStr() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getJumpTypeStr());
                }

                if (value.getDirection() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getDirection());
                }

                // For example, an info with activityId 7 binds 7 at both index 1 and index 16,
                // which gives "SET activityId = 7, ... WHERE activityId = 7".
                stmt.bindLong(16, value.getActivityId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM search_entrance_info";
            }
        };
        this.deleteByDirectionStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // When NULL is bound here, "direction = ?" is never true in SQL, so no row is
                // deleted.
                return "DELETE FROM search_entrance_info WHERE direction = ?";
            }
        };
    }

    @Override
    public void insert(SearchEntranceInfo bean) {
        // setTransactionSuccessful is reached only if the insert did not throw. endTransaction in
        // finally then commits the insert, or rolls it back if it failed.
        this.database.beginTransaction();

        try {
            this.insertionAdapter.insert(bean);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(SearchEntranceInfo info) {
        this.database.beginTransaction();

        try {
            // handle() returns the number of rows changed, and that count is dropped here. Callers
            // cannot tell whether any row matched.
            this.updateAdapter.handle(info);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteSearchEntranceInfos() {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back to the pool whether the delete succeeds or throws.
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
    public void deleteSearchEntranceInfos(String direction) {
        SupportSQLiteStatement _stmt = this.deleteByDirectionStatement.acquire();
        this.database.beginTransaction();

        try {
            // A null direction binds NULL, which matches no row. As a result,
            // deleteSearchEntranceInfos(null) removes nothing, including rows whose direction is
            // null. The no-argument overload is the one that clears the table.
            if (direction == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, direction);
            }

            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByDirectionStatement.release(_stmt);
        }

    }

    @Override
    public SearchEntranceInfo getSearchEntranceInfo(int id) {
        String _sql = "SELECT * FROM search_entrance_info WHERE activityId = ?";
        // Takes a query object with one argument slot from Room's pool. It must be released once
        // the cursor is done.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        // Runs synchronously on the calling thread and outside any transaction.
        Cursor _cursor = this.database.query(_statement);

        SearchEntranceInfo _result;
        try {
            // Column indexes are resolved by name, so the mapping does not depend on the column
            // order of "SELECT *". A missing column throws IllegalArgumentException before any row
            // is read.
            int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("activityId");
            int _cursorIndexOfIconUrl = _cursor.getColumnIndexOrThrow("iconUrl");
            int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfJumpType = _cursor.getColumnIndexOrThrow("jumpType");
            int _cursorIndexOfJumpValue = _cursor.getColumnIndexOrThrow("jumpValue");
            int _cursorIndexOfReturnTabType = _cursor.getColumnIndexOrThrow("returnTabType");
            int _cursorIndexOfReturnTabValue = _cursor.getColumnIndexOrThrow("returnTabValue");
            int _cursorIndexOfBubbleFrequency = _cursor.getColumnIndexOrThrow("bubbleFrequency");
            int _cursorIndexOfBubbleCopywriting = _cursor.getColumnIndexOrThrow("bubbleCopywriting");
            int _cursorIndexOfLastShowTime = _cursor.getColumnIndexOrThrow("lastShowTime");
            int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
            int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
            int _cursorIndexOfJumpTypeStr = _cursor.getColumnIndexOrThrow("jumpTypeStr");
            int _cursorIndexOfDirection = _cursor.getColumnIndexOrThrow("direction");
            // Only the first row is mapped. Further matches are ignored, and no match yields null,
            // so callers must null-check the result.
            if (_cursor.moveToFirst()) {
                SearchEntranceInfo _item = new SearchEntranceInfo();
                _item.setActivityId(_cursor.getInt(_cursorIndexOfActivityId));
                _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                _item.setVersion(_cursor.getString(_cursorIndexOfVersion));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setJumpType(_cursor.getInt(_cursorIndexOfJumpType));
                _item.setJumpValue(_cursor.getString(_cursorIndexOfJumpValue));
                _item.setReturnTabType(_cursor.getString(_cursorIndexOfReturnTabType));
                _item.setReturnTabValue(_cursor.getString(_cursorIndexOfReturnTabValue));
                _item.setBubbleFrequency(_cursor.getInt(_cursorIndexOfBubbleFrequency));
                _item.setBubbleCopywriting(_cursor.getString(_cursorIndexOfBubbleCopywriting));
                _item.setLastShowTime(_cursor.getLong(_cursorIndexOfLastShowTime));
                _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
                _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
                _item.setJumpTypeStr(_cursor.getString(_cursorIndexOfJumpTypeStr));
                _item.setDirection(_cursor.getString(_cursorIndexOfDirection));
                _result = _item;
            } else {
                _result = null;
            }

            return _result;
        } finally {
            // The cursor is closed and the statement returned to the pool even if the mapping
            // throws.
            _cursor.close();
            _statement.release();
        }

    }

    @Override
    public SearchEntranceInfo getSearchEntranceInfo(String direction) {
        // A null direction binds NULL, matches nothing and makes this method return null.
        String _sql = "SELECT * FROM search_entrance_info WHERE direction = ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (direction == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, direction);
        }

        Cursor _cursor = this.database.query(_statement);

        SearchEntranceInfo _result;
        try {
            int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("activityId");
            int _cursorIndexOfIconUrl = _cursor.getColumnIndexOrThrow("iconUrl");
            int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfJumpType = _cursor.getColumnIndexOrThrow("jumpType");
            int _cursorIndexOfJumpValue = _cursor.getColumnIndexOrThrow("jumpValue");
            int _cursorIndexOfReturnTabType = _cursor.getColumnIndexOrThrow("returnTabType");
            int _cursorIndexOfReturnTabValue = _cursor.getColumnIndexOrThrow("returnTabValue");
            int _cursorIndexOfBubbleFrequency = _cursor.getColumnIndexOrThrow("bubbleFrequency");
            int _cursorIndexOfBubbleCopywriting = _cursor.getColumnIndexOrThrow("bubbleCopywriting");
            int _cursorIndexOfLastShowTime = _cursor.getColumnIndexOrThrow("lastShowTime");
            int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
            int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
            int _cursorIndexOfJumpTypeStr = _cursor.getColumnIndexOrThrow("jumpTypeStr");
            int _cursorIndexOfDirection = _cursor.getColumnIndexOrThrow("direction");
            // With no ORDER BY, SQLite decides which row comes first when several rows share a
            // direction.
            if (_cursor.moveToFirst()) {
                SearchEntranceInfo _item = new SearchEntranceInfo();
                _item.setActivityId(_cursor.getInt(_cursorIndexOfActivityId));
                _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                _item.setVersion(_cursor.getString(_cursorIndexOfVersion));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setJumpType(_cursor.getInt(_cursorIndexOfJumpType));
                _item.setJumpValue(_cursor.getString(_cursorIndexOfJumpValue));
                _item.setReturnTabType(_cursor.getString(_cursorIndexOfReturnTabType));
                _item.setReturnTabValue(_cursor.getString(_cursorIndexOfReturnTabValue));
                _item.setBubbleFrequency(_cursor.getInt(_cursorIndexOfBubbleFrequency));
                _item.setBubbleCopywriting(_cursor.getString(_cursorIndexOfBubbleCopywriting));
                _item.setLastShowTime(_cursor.getLong(_cursorIndexOfLastShowTime));
                _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
                _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
                _item.setJumpTypeStr(_cursor.getString(_cursorIndexOfJumpTypeStr));
                _item.setDirection(_cursor.getString(_cursorIndexOfDirection));
                _result = _item;
            } else {
                _result = null;
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

    }

    @Override
    public Single<SearchEntranceInfo> getSearchEntranceInfoSg(String direction) {
        String _sql = "SELECT * FROM search_entrance_info WHERE direction = ?";
        // The argument is bound now, when the method is called. The query itself waits until the
        // Single is subscribed.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (direction == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, direction);
        }

        return Single.fromCallable(new Callable<SearchEntranceInfo>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public SearchEntranceInfo call() throws Exception {
                // Runs on whatever thread the Single is subscribed on. Each subscription reads the
                // table again.
                Cursor _cursor = SearchEntranceInfoDaoImpl.this.database.query(_statement);

                SearchEntranceInfo _result;
                try {
                    int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("activityId");
                    int _cursorIndexOfIconUrl = _cursor.getColumnIndexOrThrow("iconUrl");
                    int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
                    int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    int _cursorIndexOfJumpType = _cursor.getColumnIndexOrThrow("jumpType");
                    int _cursorIndexOfJumpValue = _cursor.getColumnIndexOrThrow("jumpValue");
                    int _cursorIndexOfReturnTabType = _cursor.getColumnIndexOrThrow("returnTabType");
                    int _cursorIndexOfReturnTabValue = _cursor.getColumnIndexOrThrow("returnTabValue");
                    int _cursorIndexOfBubbleFrequency = _cursor.getColumnIndexOrThrow("bubbleFrequency");
                    int _cursorIndexOfBubbleCopywriting = _cursor.getColumnIndexOrThrow("bubbleCopywriting");
                    int _cursorIndexOfLastShowTime = _cursor.getColumnIndexOrThrow("lastShowTime");
                    int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
                    int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
                    int _cursorIndexOfJumpTypeStr = _cursor.getColumnIndexOrThrow("jumpTypeStr");
                    int _cursorIndexOfDirection = _cursor.getColumnIndexOrThrow("direction");
                    if (_cursor.moveToFirst()) {
                        SearchEntranceInfo _item = new SearchEntranceInfo();
                        _item.setActivityId(_cursor.getInt(_cursorIndexOfActivityId));
                        _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
                        _item.setVersion(_cursor.getString(_cursorIndexOfVersion));
                        _item.setName(_cursor.getString(_cursorIndexOfName));
                        _item.setJumpType(_cursor.getInt(_cursorIndexOfJumpType));
                        _item.setJumpValue(_cursor.getString(_cursorIndexOfJumpValue));
                        _item.setReturnTabType(_cursor.getString(_cursorIndexOfReturnTabType));
                        _item.setReturnTabValue(_cursor.getString(_cursorIndexOfReturnTabValue));
                        _item.setBubbleFrequency(_cursor.getInt(_cursorIndexOfBubbleFrequency));
                        _item.setBubbleCopywriting(_cursor.getString(_cursorIndexOfBubbleCopywriting));
                        _item.setLastShowTime(_cursor.getLong(_cursorIndexOfLastShowTime));
                        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
                        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
                        _item.setJumpTypeStr(_cursor.getString(_cursorIndexOfJumpTypeStr));
                        _item.setDirection(_cursor.getString(_cursorIndexOfDirection));
                        _result = _item;
                    } else {
                        _result = null;
                    }

                    // A Single must emit exactly one non-null value, so an empty result is sent to
                    // onError as EmptyResultSetException. The exception message includes the SQL
                    // text.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    } else {
                        return _result;
                    }
                } finally {
                    // Only the cursor is closed here. The statement is kept for later
                    // subscriptions and released in finalize().
                    _cursor.close();
                }
            }
        });
    }
}
