// Stand-in for the udbauth login SDK's LogDatabase (not served by any registry): the SQLite table
// where LogManager2 keeps encoded log records until an upload succeeds.
package com.yy.udbauth.log;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class LogDatabase extends SQLiteOpenHelper {
    private static final String DB_NAME = "udbauth_log.db";
    private static final String TABLE = "log";

    public static class LogRecord {
        public final long id;
        public final String data;
        public final int attemptTimes;

        LogRecord(long id, String data, int attemptTimes) {
            this.id = id;
            this.data = data;
            this.attemptTimes = attemptTimes;
        }
    }

    public LogDatabase(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT NOT NULL, attempt_times INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized long insert(String data) {
        ContentValues v = new ContentValues();
        v.put("data", data);
        return getWritableDatabase().insert(TABLE, null, v);
    }

    public synchronized List<LogRecord> queryAll() {
        List<LogRecord> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query(TABLE, new String[]{"id", "data", "attempt_times"}, null, null, null, null, "id");
        try {
            while (c.moveToNext()) {
                list.add(new LogRecord(c.getLong(0), c.getString(1), c.getInt(2)));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public synchronized void delete(long id) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }

    public synchronized void increaseAttemptTimes(long id) {
        getWritableDatabase().execSQL("UPDATE " + TABLE + " SET attempt_times = attempt_times + 1 WHERE id = ?", new Object[]{id});
    }
}
