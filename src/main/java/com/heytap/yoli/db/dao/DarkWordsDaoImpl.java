/*
 * Stores and reads DarkWordsInfo rows in the dark_words table through Room. insetAll writes a list
 * with INSERT OR REPLACE inside one transaction, and deleteAllInfo empties the table. Both readers
 * run SELECT * and map each row through read: getDarkWords defers this inside a Single, while
 * getDarkWordList runs it at once on the calling thread. The insertion adapter and the delete
 * statement are built once here and reused on every call.
 */
package com.heytap.yoli.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.yoli.pluginmanager.plugin_api.bean.DarkWordsInfo;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the dark_words table.
 */
public final class DarkWordsDaoImpl implements DarkWordsDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfDarkWordsInfo;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllInfo;

    public DarkWordsDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfDarkWordsInfo = new EntityInsertionAdapter<DarkWordsInfo>(database) {
            @Override
            public String createQuery() {
                // A row whose key clashes with a stored row replaces it instead of failing the
                // insert. The nine placeholders follow the column order that bind fills.
                return "INSERT OR REPLACE INTO `dark_words`(`id`,`word`,`maxShowTimes`,`frequency`,`effectiveTime`,`expireTime`,`url`,`transparent`,`type`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DarkWordsInfo value) {
                // Nullable string fields get bindNull when they are null, since bindString is not
                // given nulls. The numeric fields come from primitive getters and go straight to
                // bindLong.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getWord() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getWord());
                }
                stmt.bindLong(3, value.getMaxShowTimes());
                stmt.bindLong(4, value.getFrequency());
                stmt.bindLong(5, value.getEffectiveTime());
                stmt.bindLong(6, value.getExpireTime());
                if (value.getUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUrl());
                }
                if (value.getTransparent() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTransparent());
                }
                stmt.bindLong(9, value.getType());
            }
        };
        this.__preparedStmtOfDeleteAllInfo = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM dark_words";
            }
        };
    }

    @Override
    public void insetAll(List<DarkWordsInfo> darkWordsInfos) {
        // The whole list is written in one transaction: if any insert throws, endTransaction runs
        // without setTransactionSuccessful and the whole batch is rolled back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDarkWordsInfo.insert(darkWordsInfos);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAllInfo() {
        // The shared statement is released in finally, so it is returned for reuse even if the
        // delete throws.
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteAllInfo.acquire();
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllInfo.release(stmt);
        }
    }

    @Override
    public Single<List<DarkWordsInfo>> getDarkWords() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM dark_words", 0);
        // fromCallable defers the query until subscription, so it runs on the subscriber's
        // scheduler and runs again on each subscription.
        return Single.fromCallable(new Callable<List<DarkWordsInfo>>() {
            @Override
            public List<DarkWordsInfo> call() throws Exception {
                return read(_statement);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<DarkWordsInfo> getDarkWordList() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM dark_words", 0);
        try {
            return read(_statement);
        } finally {
            // The acquired statement is released whether the read returns a list or throws.
            _statement.release();
        }
    }

    private List<DarkWordsInfo> read(RoomSQLiteQuery _statement) {
        Cursor _cursor = this.__db.query(_statement);
        try {
            // The column indices are resolved once before the loop, and getColumnIndexOrThrow
            // throws if the table lacks one of the columns.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfWord = _cursor.getColumnIndexOrThrow("word");
            int _cursorIndexOfMaxShowTimes = _cursor.getColumnIndexOrThrow("maxShowTimes");
            int _cursorIndexOfFrequency = _cursor.getColumnIndexOrThrow("frequency");
            int _cursorIndexOfEffectiveTime = _cursor.getColumnIndexOrThrow("effectiveTime");
            int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expireTime");
            int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            int _cursorIndexOfTransparent = _cursor.getColumnIndexOrThrow("transparent");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            // The list is sized to the row count; an empty table yields an empty list, never null.
            List<DarkWordsInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                DarkWordsInfo _item = new DarkWordsInfo();
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setWord(_cursor.getString(_cursorIndexOfWord));
                _item.setMaxShowTimes(_cursor.getInt(_cursorIndexOfMaxShowTimes));
                _item.setFrequency(_cursor.getInt(_cursorIndexOfFrequency));
                // The times are read as long and the counts and type as int, matching the values
                // bind stored with bindLong.
                _item.setEffectiveTime(_cursor.getLong(_cursorIndexOfEffectiveTime));
                _item.setExpireTime(_cursor.getLong(_cursorIndexOfExpireTime));
                _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _item.setTransparent(_cursor.getString(_cursorIndexOfTransparent));
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed in finally, so it is freed even if mapping a row throws.
            _cursor.close();
        }
    }
}
