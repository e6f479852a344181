/*
 * Implements AbtDao over a Room database table named abt_info, holding id, key, value, expires and
 * maxAge columns. Writes go through prepared adapters or through superclass methods, each wrapped
 * in its own transaction so a failure rolls back the whole call. getAll returns a lazy Single that
 * queries the table on subscription. findByKey queries immediately on the caller's thread. Both
 * read paths map each cursor row into a new AbtInfo in the same way.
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

public final class AbtInfoDao extends AbtDao {
    /**
     * Shared by both adapters and both queries, so all work in this class goes through one
     * database connection pool.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<AbtInfo> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<AbtInfo> deleteAdapter;

    public AbtInfoDao(RoomDatabase database) {
        __db = database;
        // The bind indexes 1 to 5 match the placeholders in createQuery in column order. Nullable
        // fields are bound as SQL NULL instead of being skipped, so every placeholder gets a
        // value.
        insertAdapter = new EntityInsertionAdapter<AbtInfo>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, AbtInfo abtInfo) {
                statement.bindLong(1, abtInfo.getId());
                if (abtInfo.getKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, abtInfo.getKey());
                }
                if (abtInfo.getValue() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, abtInfo.getValue());
                }
                if (abtInfo.getExpires() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, abtInfo.getExpires());
                }
                if (abtInfo.getMaxAge() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, abtInfo.getMaxAge());
                }
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL. For an INTEGER PRIMARY KEY this makes
                // SQLite pick a new rowid: id 0 gives a fresh row, while id 7 targets row 7. OR
                // ABORT makes a conflict, such as an existing id, fail the statement and throw.
                return "INSERT OR ABORT INTO `abt_info`(`id`,`key`,`value`,`expires`,`maxAge`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
        deleteAdapter = new EntityDeletionOrUpdateAdapter<AbtInfo>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, AbtInfo abtInfo) {
                // Only the id is bound, so rows are matched by id alone and the other fields of
                // the passed object are ignored.
                statement.bindLong(1, abtInfo.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `abt_info` WHERE `id` = ?";
            }
        };
    }

    @Override
    public void insert(AbtInfo abtInfo) {
        // endTransaction commits only if setTransactionSuccessful ran first. An exception from the
        // insert skips that call, so finally rolls the insert back while the exception still
        // propagates.
        __db.beginTransaction();
        try {
            insertAdapter.insert(abtInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(List<AbtInfo> abtInfoList) {
        __db.beginTransaction();
        try {
            // Deletes each element by id inside one transaction, so a failure partway undoes the
            // earlier deletes. An empty list deletes nothing and still commits.
            deleteAdapter.handleMultiple(abtInfoList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByKeys(List<AbtInfo> infoList) {
        __db.beginTransaction();
        try {
            // Whatever the superclass does here runs inside this transaction, so all of its
            // statements commit or roll back together.
            super.deleteByKeys(infoList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void replace(AbtInfo abtInfo) {
        __db.beginTransaction();
        try {
            // Same wrapping as deleteByKeys. The superclass's work becomes one atomic unit, so a
            // partly applied replace cannot remain after a failure.
            super.replace(abtInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Single<List<AbtInfo>> getAll() {
        // The statement is acquired when getAll is called, but fromCallable runs the query only on
        // subscription. Each subscription re-reads the table with this same statement.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("Select * FROM abt_info", 0);
        return Single.fromCallable(new Callable<List<AbtInfo>>() {
            @Override
            public List<AbtInfo> call() throws Exception {
                Cursor cursor = __db.query(statement);
                List<AbtInfo> list;
                try {
                    // Column indexes are looked up by name once per query. A missing column throws
                    // before any row is read.
                    int idColumn = cursor.getColumnIndexOrThrow("id");
                    int keyColumn = cursor.getColumnIndexOrThrow("key");
                    int valueColumn = cursor.getColumnIndexOrThrow("value");
                    int expiresColumn = cursor.getColumnIndexOrThrow("expires");
                    int maxAgeColumn = cursor.getColumnIndexOrThrow("maxAge");
                    // Presizes the list to the row count. An empty table yields an empty list, not
                    // null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        AbtInfo abtInfo = new AbtInfo();
                        abtInfo.setId(cursor.getInt(idColumn));
                        abtInfo.setKey(cursor.getString(keyColumn));
                        abtInfo.setValue(cursor.getString(valueColumn));
                        // Checking isNull first keeps a NULL expiry as null. Without the check,
                        // getLong would return a number such as 0 in its place.
                        abtInfo.setExpires(cursor.isNull(expiresColumn) ? null
                                : Long.valueOf(cursor.getLong(expiresColumn)));
                        abtInfo.setMaxAge(cursor.getString(maxAgeColumn));
                        list.add(abtInfo);
                    }
                } finally {
                    // Closing in finally releases the cursor even when mapping throws.
                    cursor.close();
                }
                return list;
            }

            @Override
            protected void finalize() {
                // The pooled statement is returned only when this callable is garbage-collected,
                // not after each run. This is what allows repeated subscriptions to reuse it.
                statement.release();
            }
        });
    }

    @Override
    public List<AbtInfo> findByKey(String key) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * FROM abt_info WHERE key = ?", 1);
        // A null key binds NULL. In SQL, key = NULL is never true, so findByKey(null) returns an
        // empty list even if rows have a NULL key.
        if (key == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, key);
        }
        Cursor cursor = __db.query(query);
        List<AbtInfo> list;
        try {
            int idColumn = cursor.getColumnIndexOrThrow("id");
            int keyColumn = cursor.getColumnIndexOrThrow("key");
            int valueColumn = cursor.getColumnIndexOrThrow("value");
            int expiresColumn = cursor.getColumnIndexOrThrow("expires");
            int maxAgeColumn = cursor.getColumnIndexOrThrow("maxAge");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AbtInfo abtInfo = new AbtInfo();
                abtInfo.setId(cursor.getInt(idColumn));
                abtInfo.setKey(cursor.getString(keyColumn));
                abtInfo.setValue(cursor.getString(valueColumn));
                abtInfo.setExpires(cursor.isNull(expiresColumn) ? null : Long.valueOf(cursor.getLong(expiresColumn)));
                abtInfo.setMaxAge(cursor.getString(maxAgeColumn));
                list.add(abtInfo);
            }
        } finally {
            cursor.close();
            // Released right after its single use, unlike getAll's statement, which must outlive
            // the call that creates it.
            query.release();
        }
        return list;
    }
}
