/*
 * Stores and reads AbtInfo rows in the abt_info table through one RoomDatabase. The constructor
 * builds an insert statement and a delete-by-id statement once. Each write method opens a
 * transaction, runs its statement or the inherited AbtDao logic, marks success and ends the
 * transaction, so a throw rolls the work back. getAllABTInfo defers its query into an RxJava
 * Single that runs on subscription, while getInfoByID queries at once on the caller's thread and
 * filters by key.
 */
package com.heytap.yoli.abt;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AbtInfoDaoImpl extends AbtDao {
    private final RoomDatabase database;

    // Both adapters are built once here and shared by every later write call.
    private final EntityInsertionAdapter insertionAdapter;

    private final EntityDeletionOrUpdateAdapter deletionAdapter;

    public AbtInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AbtInfo>(database) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, and any other id is inserted as given. OR
                // ABORT makes a constraint violation throw, and insertInfo's transaction then
                // rolls the insert back.
                return "INSERT OR ABORT INTO `abt_info`(`id`,`key`,`value`,`expires`,`maxAge`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AbtInfo value) {
                // Parameters follow the INSERT column order: id, key, value, expires, maxAge. A
                // null key, value, expires or maxAge is bound as SQL NULL, while id is always
                // bound as a long.
                stmt.bindLong(1, value.getId());
                if (value.getKey() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getKey());
                }
                if (value.getValue() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getValue());
                }
                if (value.getExpires() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getExpires());
                }
                if (value.getMaxAge() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMaxAge());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<AbtInfo>(database) {
            @Override
            public String createQuery() {
                // Rows are matched by id alone, so the other fields of a passed AbtInfo do not
                // affect which row is removed.
                return "DELETE FROM `abt_info` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AbtInfo value) {
                stmt.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public void insertInfo(AbtInfo info) {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        database.beginTransaction();
        try {
            insertionAdapter.insert(info);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteInfo(List<AbtInfo> infoList) {
        database.beginTransaction();
        try {
            // handleMultiple runs the delete once per element inside this single transaction, so
            // the list is removed all together or not at all. An empty list deletes nothing.
            deletionAdapter.handleMultiple(infoList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(final List<AbtInfo> infoList) {
        database.beginTransaction();
        try {
            // The inherited delete runs inside this transaction, so all the database work it does
            // commits or rolls back as one.
            super.delete(infoList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(final AbtInfo obj) {
        database.beginTransaction();
        try {
            // This follows the same pattern as delete: the inherited update commits only if it
            // returns without throwing.
            super.update(obj);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }


    @Override
    public Single<List<AbtInfo>> getAllABTInfo() {
        final String _sql = "Select * FROM abt_info";
        // The statement is acquired once per getAllABTInfo call and shared by every subscription
        // to the returned Single. It goes back to the pool only in the callable's finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Single.fromCallable(new Callable<List<AbtInfo>>() {
            @Override
            public List<AbtInfo> call() throws Exception {
                // The query runs each time the Single is subscribed, on the subscribing thread,
                // not when getAllABTInfo is called.
                Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
                    final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
                    final int _cursorIndexOfExpires = _cursor.getColumnIndexOrThrow("expires");
                    final int _cursorIndexOfMaxAge = _cursor.getColumnIndexOrThrow("maxAge");
                    // An empty table gives an empty list, not null.
                    final List<AbtInfo> _result = new ArrayList<AbtInfo>(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        final AbtInfo _item;
                        _item = new AbtInfo();
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setKey(_cursor.getString(_cursorIndexOfKey));
                        _item.setValue(_cursor.getString(_cursorIndexOfValue));
                        final Long _tmpExpires;
                        // The isNull check keeps a missing expiry as null instead of reading it as
                        // a number.
                        if (_cursor.isNull(_cursorIndexOfExpires)) {
                            _tmpExpires = null;
                        } else {
                            _tmpExpires = _cursor.getLong(_cursorIndexOfExpires);
                        }
                        _item.setExpires(_tmpExpires);
                        _item.setMaxAge(_cursor.getString(_cursorIndexOfMaxAge));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<AbtInfo> getInfoByID(final String id) {
        // Despite the parameter name, rows are filtered on the key column. A null id binds NULL,
        // and key = NULL matches no row, so the result is empty.
        final String _sql = "Select * FROM abt_info WHERE key = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
            final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
            final int _cursorIndexOfExpires = _cursor.getColumnIndexOrThrow("expires");
            final int _cursorIndexOfMaxAge = _cursor.getColumnIndexOrThrow("maxAge");
            final List<AbtInfo> _result = new ArrayList<AbtInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AbtInfo _item;
                _item = new AbtInfo();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setKey(_cursor.getString(_cursorIndexOfKey));
                _item.setValue(_cursor.getString(_cursorIndexOfValue));
                final Long _tmpExpires;
                if (_cursor.isNull(_cursorIndexOfExpires)) {
                    _tmpExpires = null;
                } else {
                    _tmpExpires = _cursor.getLong(_cursorIndexOfExpires);
                }
                _item.setExpires(_tmpExpires);
                _item.setMaxAge(_cursor.getString(_cursorIndexOfMaxAge));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released right after the cursor closes, since this query finishes
            // before the method returns.
            _statement.release();
        }
    }
}
