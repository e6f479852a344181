/*
 * Stores and reads push messages in the push_message table through Room, as the concrete form of
 * PushMessageDao. The constructor prepares two insert adapters (replace-on-conflict and
 * fail-on-conflict) and four reusable delete statements, all bound to one RoomDatabase. Write
 * methods follow one pattern: acquire a pooled statement or adapter, bind arguments, run it inside
 * a transaction, and in finally end the transaction and release the statement. Read methods turn
 * each cursor row into a VideoPushMessage column by column. Three return an RxJava Single that
 * defers the query until subscription, one returns a paging DataSource.Factory, and two query at
 * once on the caller's thread.
 */
package com.heytap.yoli.db.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.mid_kit.common.bean.VideoPushMessage;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Overrides the abstract queries of PushMessageDao with hand-bound SQL. insertPushMessageWithExtra
 * and deleteEntity wrap the superclass versions in a transaction, so all the writes the superclass
 * makes through this object commit or roll back together. Column names, placeholder positions and
 * cursor mappings are repeated in each method. Renaming, adding or removing a push_message column
 * means editing both insert queries, both bind methods and all five row mappers in the same way.
 */
public final class PushMessageDao2 extends PushMessageDao {
    /**
     * Every adapter and statement below is built on this database. Every transaction begins and
     * ends on it, and every read queries through it. It is the only state the methods share
     * besides the prepared statements.
     */
    private final RoomDatabase database;
    /**
     * Used only by insertPushMessage. It writes a whole VideoPushMessage and lets a conflicting
     * row be replaced.
     */
    private final EntityInsertionAdapter insertOrReplaceAdapter;
    /**
     * Used only by insertVideoPushMessageEntity. It writes the same 32 columns but fails on a
     * conflict instead of replacing.
     */
    private final EntityInsertionAdapter insertOrFailAdapter;
    /**
     * Reusable statement for deleteMessage. One compiled statement is handed out per acquire and
     * has to be released before it can be reused.
     */
    private final SharedSQLiteStatement deleteByGlobalIdStatement;
    /**
     * Reusable statement for the one-argument deleteExpireMessages. It compares only expiredTime.
     */
    private final SharedSQLiteStatement deleteExpiredStatement;
    /**
     * Reusable statement for the three-argument deleteExpireMessages. It picks between a
     * receiveTime test and an expiredTime test for each row.
     */
    private final SharedSQLiteStatement deleteExpiredByReceiveTimeStatement;
    /**
     * Reusable statement for deleteAllMessages, which empties the table without a WHERE clause.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only builds the statement holders. No SQL runs here, and each createQuery string is used
     * when its statement is acquired. The database passed in has to outlive this object, because
     * every later call goes through it.
     */
    public PushMessageDao2(RoomDatabase database) {
        this.database = database;
        // Replace-on-conflict insert. If the new row collides with a unique or primary key on an
        // existing row, SQLite deletes the old row and writes this one.
        insertOrReplaceAdapter = new EntityInsertionAdapter<VideoPushMessage>(database) {
            @Override
            public String createQuery() {
                // Lists 32 columns and 32 placeholders, in the order bind fills them. The first
                // value is wrapped in nullif(?, 0). A rowId of 0 is stored as NULL and leaves the
                // key to SQLite, while a rowId of 7 is written as 7 and would replace an existing
                // row with key 7.
                return "INSERT OR REPLACE INTO `push_message`(`rowId`,`requestCode`,`globalId`,`rule`,`title`,`largeIcon`,`bigPicture`,`showSmallIcon`,`content`,`url`,`targetUrl`,`backUrl`,`label`,`taskID`,`style`,`level`,`pushType`,`type`,`timeoutHour`,`expiredTime`,`receiveTime`,`appPushStyle`,`autoDismissTime`,`appPushImageUrl`,`showInBar`,`showBadge`,`force`,`isolated`,`occasion`,`weightValue`,`highestPriority`,`pushMsgExtend`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 32 from the entity's getters. Each index has to match the
            // column's position in createQuery, or values land in the wrong columns without any
            // error. Text fields and the Boolean showSmallIcon are checked for null. The other
            // fields are bound as integers directly.
            @Override
            public void bind(SupportSQLiteStatement stmt, VideoPushMessage entity) {
                // rowId is always bound as a number. The nullif in the SQL, not this line, turns 0
                // into NULL.
                stmt.bindLong(1, entity.getRowId());
                stmt.bindLong(2, (long) entity.getRequestCode());
                // A null String is bound with bindNull so the column stores SQL NULL, and
                // bindString only ever gets a non-null value. The same pattern repeats for every
                // text column below.
                if (entity.getGlobalId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getGlobalId());
                }

                if (entity.getRule() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getRule());
                }

                if (entity.getTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getTitle());
                }

                if (entity.getLargeIcon() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getLargeIcon());
                }

                if (entity.getBigPicture() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getBigPicture());
                }

                // showSmallIcon is a nullable Boolean stored as three states. null stays NULL,
                // true becomes 1 and false becomes 0. The readers below reverse this exactly.
                Integer _tmp2;
                if (entity.getShowSmallIcon() == null) {
                    _tmp2 = null;
                } else {
                    _tmp2 = entity.getShowSmallIcon().booleanValue() ? 1 : 0;
                }

                // Binds the converted value. Keeping NULL apart from 0 is what lets a read give
                // back null instead of false.
                if (_tmp2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, (long) _tmp2.intValue());
                }

                if (entity.getContent() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, entity.getContent());
                }

                if (entity.getUrl() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, entity.getUrl());
                }

                if (entity.getTargetUrl() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, entity.getTargetUrl());
                }

                if (entity.getBackUrl() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, entity.getBackUrl());
                }

                if (entity.getLabel() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, entity.getLabel());
                }

                if (entity.getTaskID() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, entity.getTaskID());
                }

                // style and level are bound straight as longs with no null check. The same holds
                // for type, timeoutHour, the two times, appPushStyle, autoDismissTime, showInBar,
                // showBadge, isolated, occasion, weightValue and highestPriority.
                stmt.bindLong(15, (long) entity.getStyle());
                stmt.bindLong(16, (long) entity.getLevel());
                if (entity.getPushType() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, entity.getPushType());
                }

                stmt.bindLong(18, (long) entity.getType());
                stmt.bindLong(19, (long) entity.getTimeoutHour());
                // expiredTime and receiveTime are the two columns the delete and "valid" queries
                // compare against the caller's time arguments. Whatever unit is written here has
                // to match the unit of those arguments.
                stmt.bindLong(20, entity.getExpiredTime());
                stmt.bindLong(21, entity.getReceiveTime());
                stmt.bindLong(22, (long) entity.getAppPushStyle());
                stmt.bindLong(23, (long) entity.getAutoDismissTime());
                if (entity.getAppPushImageUrl() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, entity.getAppPushImageUrl());
                }

                stmt.bindLong(25, (long) entity.getShowInBar());
                stmt.bindLong(26, (long) entity.getShowBadge());
                // force is a plain boolean stored as 1 or 0. The readers treat any nonzero value
                // as true.
                stmt.bindLong(27, (long) (entity.getForce() ? 1 : 0));
                stmt.bindLong(28, entity.getIsolated());
                stmt.bindLong(29, entity.getOccasion());
                stmt.bindLong(30, entity.getWeightValue());
                stmt.bindLong(31, (long) entity.getHighestPriority());
                // pushMsgExtend fills the last placeholder, 32. A new column would go after it in
                // both the column list and the VALUES list.
                if (entity.getPushMsgExtend() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, entity.getPushMsgExtend());
                }

            }
        };
        // Fail-on-conflict insert. A constraint violation stops the statement, leaves the existing
        // row untouched, and throws to the caller of insertAndReturnId.
        insertOrFailAdapter = new EntityInsertionAdapter<VideoPushMessage>(database) {
            @Override
            public String createQuery() {
                // Same column list and nullif handling as the replace adapter. Only the OR FAIL
                // conflict clause differs, so the two strings must be edited together.
                return "INSERT OR FAIL INTO `push_message`(`rowId`,`requestCode`,`globalId`,`rule`,`title`,`largeIcon`,`bigPicture`,`showSmallIcon`,`content`,`url`,`targetUrl`,`backUrl`,`label`,`taskID`,`style`,`level`,`pushType`,`type`,`timeoutHour`,`expiredTime`,`receiveTime`,`appPushStyle`,`autoDismissTime`,`appPushImageUrl`,`showInBar`,`showBadge`,`force`,`isolated`,`occasion`,`weightValue`,`highestPriority`,`pushMsgExtend`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // A line-for-line copy of the replace adapter's bind. Any change to binding order or
            // null handling has to be made in both places.
            @Override
            public void bind(SupportSQLiteStatement stmt, VideoPushMessage entity) {
                stmt.bindLong(1, entity.getRowId());
                stmt.bindLong(2, (long) entity.getRequestCode());
                if (entity.getGlobalId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getGlobalId());
                }

                if (entity.getRule() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getRule());
                }

                if (entity.getTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getTitle());
                }

                if (entity.getLargeIcon() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getLargeIcon());
                }

                if (entity.getBigPicture() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getBigPicture());
                }

                // Same three-state conversion of showSmallIcon as above: null to NULL, true to 1,
                // false to 0.
                Integer _tmp2;
                if (entity.getShowSmallIcon() == null) {
                    _tmp2 = null;
                } else {
                    _tmp2 = entity.getShowSmallIcon().booleanValue() ? 1 : 0;
                }

                if (_tmp2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, (long) _tmp2.intValue());
                }

                if (entity.getContent() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, entity.getContent());
                }

                if (entity.getUrl() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, entity.getUrl());
                }

                if (entity.getTargetUrl() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, entity.getTargetUrl());
                }

                if (entity.getBackUrl() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, entity.getBackUrl());
                }

                if (entity.getLabel() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, entity.getLabel());
                }

                if (entity.getTaskID() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, entity.getTaskID());
                }

                stmt.bindLong(15, (long) entity.getStyle());
                stmt.bindLong(16, (long) entity.getLevel());
                if (entity.getPushType() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, entity.getPushType());
                }

                stmt.bindLong(18, (long) entity.getType());
                stmt.bindLong(19, (long) entity.getTimeoutHour());
                stmt.bindLong(20, entity.getExpiredTime());
                stmt.bindLong(21, entity.getReceiveTime());
                stmt.bindLong(22, (long) entity.getAppPushStyle());
                stmt.bindLong(23, (long) entity.getAutoDismissTime());
                if (entity.getAppPushImageUrl() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, entity.getAppPushImageUrl());
                }

                stmt.bindLong(25, (long) entity.getShowInBar());
                stmt.bindLong(26, (long) entity.getShowBadge());
                // force goes in as 1 or 0, the same as in the replace adapter.
                stmt.bindLong(27, (long) (entity.getForce() ? 1 : 0));
                stmt.bindLong(28, entity.getIsolated());
                stmt.bindLong(29, entity.getOccasion());
                stmt.bindLong(30, entity.getWeightValue());
                stmt.bindLong(31, (long) entity.getHighestPriority());
                if (entity.getPushMsgExtend() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, entity.getPushMsgExtend());
                }

            }
        };
        // Deletes by exact globalId match. It is reached only through deleteMessage, which binds
        // the single placeholder.
        deleteByGlobalIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // If globalId is bound as NULL, "globalId = NULL" is never true in SQL. A null
                // argument therefore deletes nothing, and rows whose globalId is NULL cannot be
                // removed this way.
                return "DELETE FROM push_message WHERE globalId = ?";
            }
        };
        // Deletes every row whose expiredTime is before the time given to
        // deleteExpireMessages(long).
        deleteExpiredStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The test is strictly less-than. With nowTime 1000, rows with expiredTime 999 or
                // 0 go, and a row with expiredTime 1000 stays.
                return "DELETE FROM push_message WHERE expiredTime < ?";
            }
        };
        // Holds the two-branch expiry test used by deleteExpireMessages(long, long, long). Its
        // four placeholders are bound in that method.
        deleteExpiredByReceiveTimeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Rows with expiredTime 0 are judged by age since receiveTime. All other rows are
                // judged by distance past expiredTime. Example: ?1=1000, ?2=300. receiveTime 600
                // gives 400 > 300, so the row is deleted. receiveTime 750 gives 250, so it stays.
                // Note the first branch uses strict > and the second uses >=.
                return "DELETE FROM push_message WHERE CASE expiredTime WHEN 0 THEN ?-receiveTime > ? ELSE ?-expiredTime >= ? END";
            }
        };
        // Deletes every row in push_message.
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // With no WHERE clause the whole table is cleared in one statement.
                // executeUpdateDelete reports how many rows that was, though deleteAllMessages
                // does not return it.
                return "DELETE FROM push_message";
            }
        };
    }

    /**
     * Writes or replaces one message inside its own transaction. Nothing is returned, so a caller
     * who needs the row id must use insertVideoPushMessageEntity.
     */
    @Override
    public void insertPushMessage(VideoPushMessage entity) {
        database.beginTransaction();
        try {
            // The adapter acquires its pooled statement, binds the entity through bind, runs the
            // insert and releases the statement.
            insertOrReplaceAdapter.insert(entity);
            // Reached only if insert returns normally. If it throws, this is skipped and
            // endTransaction rolls the insert back before the exception reaches the caller.
            database.setTransactionSuccessful();
        } finally {
            // Commits if the transaction was marked successful, otherwise rolls back. It runs on
            // every path out of the try block.
            database.endTransaction();
        }
    }

    /**
     * Inserts one message with OR FAIL and returns its new row id. A conflicting row makes the
     * insert throw, and nothing is changed.
     */
    @Override
    public long insertVideoPushMessageEntity(VideoPushMessage entity) {
        database.beginTransaction();
        try {
            // insertAndReturnId runs the insert and returns the id SQLite assigned. With a rowId
            // of 0 that is a fresh key chosen by SQLite, because of the nullif.
            long insertId = insertOrFailAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            // The id is returned from inside try, but the finally block still commits before the
            // value reaches the caller.
            return insertId;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs the superclass's insertPushMessageWithExtra inside one transaction. Any inserts it
     * makes through this object either all commit or all roll back.
     */
    @Override
    public long insertPushMessageWithExtra(VideoPushMessage entity) {
        database.beginTransaction();
        try {
            // Calls the inherited logic rather than an adapter. Overridden methods it calls still
            // land in this class, so their own transactions nest inside this one.
            long entry_id = super.insertPushMessageWithExtra(entity);
            database.setTransactionSuccessful();
            return entry_id;
        } finally {
            // Ends the outer transaction. A failure anywhere in the superclass call rolls back
            // everything written since beginTransaction.
            database.endTransaction();
        }

    }

    /**
     * Runs the superclass's deleteEntity inside one transaction and returns whatever it returns.
     * Any reads and deletes it makes through this object see and change a consistent table.
     */
    @Override
    public VideoPushMessage deleteEntity(String globalId) {
        database.beginTransaction();
        try {
            // The returned object comes from the superclass. Its content and null handling are
            // decided there, not here.
            VideoPushMessage deleted = super.deleteEntity(globalId);
            database.setTransactionSuccessful();
            return deleted;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes rows whose globalId equals the argument and returns how many were removed. A null
     * globalId matches nothing and returns 0.
     */
    @Override
    public int deleteMessage(String globalId) {
        // The statement is acquired before the transaction begins. The finally below always
        // returns it to its holder, even when binding or executing throws.
        SupportSQLiteStatement _stmt = deleteByGlobalIdStatement.acquire();
        database.beginTransaction();
        try {
            // Null is bound with bindNull to keep bindString off a null value. As explained at the
            // query, this matches no rows.
            if (globalId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, globalId);
            }

            // executeUpdateDelete returns the number of rows this statement changed, for example 0
            // when no message has that id and 1 for a single match.
            int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            // The transaction is ended before the statement is released. Both sit in finally, so a
            // failed delete still frees the statement for the next caller.
            database.endTransaction();
            deleteByGlobalIdStatement.release(_stmt);
        }
    }

    /**
     * Removes messages whose expiredTime is strictly below nowTime. The row count is discarded, so
     * the caller cannot tell whether anything was deleted.
     */
    @Override
    public void deleteExpireMessages(long nowTime) {
        SupportSQLiteStatement _stmt = deleteExpiredStatement.acquire();
        database.beginTransaction();
        try {
            // nowTime is the only argument and is compared against expiredTime, so it has to use
            // the same unit as the stored expiredTime values.
            _stmt.bindLong(1, nowTime);
            // The returned count is ignored. Use the three-argument overload if the number of
            // deleted rows matters.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteExpiredStatement.release(_stmt);
        }

    }

    /**
     * Deletes by age. Rows with expiredTime 0 go when nowTime minus receiveTime exceeds timeout.
     * Other rows go when nowTime minus expiredTime is at least currentTime. Returns the number of
     * deleted rows. The two time arguments are not interchangeable. currentTime is used as the
     * threshold in the second branch, not as the current clock.
     */
    @Override
    public int deleteExpireMessages(long nowTime, long currentTime, long timeout) {
        SupportSQLiteStatement _stmt = deleteExpiredByReceiveTimeStatement.acquire();
        database.beginTransaction();
        try {
            // Placeholder 1 is the minuend in the receiveTime branch. With nowTime 1000 and
            // receiveTime 600 the age is 400.
            _stmt.bindLong(1, nowTime);
            // Placeholder 2 is the age limit for rows without an expiry. With timeout 300, age 400
            // deletes the row and age 250 keeps it.
            _stmt.bindLong(2, timeout);
            // Placeholder 3 is the same nowTime again. SQLite numbers each plain "?" separately,
            // so the value has to be bound a second time for the ELSE branch.
            _stmt.bindLong(3, nowTime);
            // Placeholder 4 is the threshold for rows that have an expiredTime. With nowTime 1000,
            // expiredTime 900 and currentTime 50, 1000 - 900 = 100 >= 50, so the row is deleted.
            // With currentTime 150 it is kept.
            _stmt.bindLong(4, currentTime);
            // The count covers both branches together, such as two rows removed by age plus one
            // removed past expiry giving 3.
            int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            deleteExpiredByReceiveTimeStatement.release(_stmt);
        }
    }

    /**
     * Clears the whole table in one transaction. The row count from executeUpdateDelete is not
     * passed back.
     */
    @Override
    public void deleteAllMessages() {
        SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // A failure here rolls back the transaction, so the table is left as it was instead of
            // partly cleared.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Returns every stored message, newest receiveTime first, expired or not. The query does not
     * run when this method is called. It runs each time the returned Single is subscribed.
     */
    @Override
    public Single<List<VideoPushMessage>> getAllPushMessages() {
        final String _sql = "SELECT * FROM push_message ORDER BY receiveTime DESC";
        // The query object is taken from Room's pool now and reused by every subscription. It is
        // returned to the pool only by finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // fromCallable runs call on the subscribing thread, or the one chosen with subscribeOn.
        // Each subscription re-reads the table, so two subscriptions can see different results.
        return Single.fromCallable(new Callable<List<VideoPushMessage>>() {
            @Override
            public List<VideoPushMessage> call() throws Exception {
                // A fresh cursor per call. Because the SQL has no arguments, sharing the statement
                // across calls does not change what is queried.
                final Cursor _cursor = database.query(_statement);
                try {
                    // Column positions are looked up once before the loop. getColumnIndexOrThrow
                    // throws IllegalArgumentException if the table lacks one of these names, and
                    // that surfaces as an error on the Single.
                    final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("rowId");
                    final int _cursorIndexOfRequestCode = _cursor.getColumnIndexOrThrow("requestCode");
                    final int _cursorIndexOfGlobalId = _cursor.getColumnIndexOrThrow("globalId");
                    final int _cursorIndexOfRule = _cursor.getColumnIndexOrThrow("rule");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfLargeIcon = _cursor.getColumnIndexOrThrow("largeIcon");
                    final int _cursorIndexOfBigPicture = _cursor.getColumnIndexOrThrow("bigPicture");
                    final int _cursorIndexOfShowSmallIcon = _cursor.getColumnIndexOrThrow("showSmallIcon");
                    final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
                    final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
                    final int _cursorIndexOfTargetUrl = _cursor.getColumnIndexOrThrow("targetUrl");
                    final int _cursorIndexOfBackUrl = _cursor.getColumnIndexOrThrow("backUrl");
                    final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
                    final int _cursorIndexOfTaskID = _cursor.getColumnIndexOrThrow("taskID");
                    final int _cursorIndexOfStyle = _cursor.getColumnIndexOrThrow("style");
                    final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
                    final int _cursorIndexOfPushType = _cursor.getColumnIndexOrThrow("pushType");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfTimeoutHour = _cursor.getColumnIndexOrThrow("timeoutHour");
                    final int _cursorIndexOfExpiredTime = _cursor.getColumnIndexOrThrow("expiredTime");
                    final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
                    final int _cursorIndexOfAppPushStyle = _cursor.getColumnIndexOrThrow("appPushStyle");
                    final int _cursorIndexOfAutoDismissTime = _cursor.getColumnIndexOrThrow("autoDismissTime");
                    final int _cursorIndexOfAppPushImageUrl = _cursor.getColumnIndexOrThrow("appPushImageUrl");
                    final int _cursorIndexOfShowInBar = _cursor.getColumnIndexOrThrow("showInBar");
                    final int _cursorIndexOfShowBadge = _cursor.getColumnIndexOrThrow("showBadge");
                    final int _cursorIndexOfForce = _cursor.getColumnIndexOrThrow("force");
                    final int _cursorIndexOfIsolated = _cursor.getColumnIndexOrThrow("isolated");
                    final int _cursorIndexOfOccasion = _cursor.getColumnIndexOrThrow("occasion");
                    final int _cursorIndexOfWeightValue = _cursor.getColumnIndexOrThrow("weightValue");
                    final int _cursorIndexOfHighestPriority = _cursor.getColumnIndexOrThrow("highestPriority");
                    final int _cursorIndexOfPushMsgExtend = _cursor.getColumnIndexOrThrow("pushMsgExtend");
                    // The list is sized to the row count up front. An empty table gives an empty
                    // list, not an error or null.
                    final List<VideoPushMessage> _result = new ArrayList<VideoPushMessage>(_cursor.getCount());
                    // moveToNext starts before the first row, so the loop sees every row in the
                    // ORDER BY order, and each row becomes a new VideoPushMessage.
                    while (_cursor.moveToNext()) {
                        final VideoPushMessage _item;
                        _item = new VideoPushMessage();
                        final long _tmpRowId;
                        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
                        _item.setRowId(_tmpRowId);
                        final int _tmpRequestCode;
                        _tmpRequestCode = _cursor.getInt(_cursorIndexOfRequestCode);
                        _item.setRequestCode(_tmpRequestCode);
                        final String _tmpGlobalId;
                        _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
                        _item.setGlobalId(_tmpGlobalId);
                        final String _tmpRule;
                        _tmpRule = _cursor.getString(_cursorIndexOfRule);
                        _item.setRule(_tmpRule);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item.setTitle(_tmpTitle);
                        final String _tmpLargeIcon;
                        _tmpLargeIcon = _cursor.getString(_cursorIndexOfLargeIcon);
                        _item.setLargeIcon(_tmpLargeIcon);
                        final String _tmpBigPicture;
                        _tmpBigPicture = _cursor.getString(_cursorIndexOfBigPicture);
                        _item.setBigPicture(_tmpBigPicture);
                        final Boolean _tmpShowSmallIcon;
                        final Integer _tmp;
                        // NULL is checked before getInt because a cursor gives 0 for a NULL
                        // integer column. Without this check a stored "no value" would come back
                        // as false instead of null.
                        if (_cursor.isNull(_cursorIndexOfShowSmallIcon)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfShowSmallIcon);
                        }
                        if (_tmp == null) {
                            _tmpShowSmallIcon = null;
                        } else {
                            // Any nonzero stored value reads as true. For example 1 gives true and
                            // 0 gives false, which matches how bind writes it.
                            _tmpShowSmallIcon = _tmp != 0;
                        }
                        _item.setShowSmallIcon(_tmpShowSmallIcon);
                        final String _tmpContent;
                        _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        _item.setContent(_tmpContent);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        _item.setUrl(_tmpUrl);
                        final String _tmpTargetUrl;
                        _tmpTargetUrl = _cursor.getString(_cursorIndexOfTargetUrl);
                        _item.setTargetUrl(_tmpTargetUrl);
                        final String _tmpBackUrl;
                        _tmpBackUrl = _cursor.getString(_cursorIndexOfBackUrl);
                        _item.setBackUrl(_tmpBackUrl);
                        final String _tmpLabel;
                        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        _item.setLabel(_tmpLabel);
                        final String _tmpTaskID;
                        _tmpTaskID = _cursor.getString(_cursorIndexOfTaskID);
                        _item.setTaskID(_tmpTaskID);
                        final int _tmpStyle;
                        _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
                        _item.setStyle(_tmpStyle);
                        final int _tmpLevel;
                        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                        _item.setLevel(_tmpLevel);
                        final String _tmpPushType;
                        _tmpPushType = _cursor.getString(_cursorIndexOfPushType);
                        _item.setPushType(_tmpPushType);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item.setType(_tmpType);
                        final int _tmpTimeoutHour;
                        _tmpTimeoutHour = _cursor.getInt(_cursorIndexOfTimeoutHour);
                        _item.setTimeoutHour(_tmpTimeoutHour);
                        final long _tmpExpiredTime;
                        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
                        _item.setExpiredTime(_tmpExpiredTime);
                        final long _tmpReceiveTime;
                        _tmpReceiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
                        _item.setReceiveTime(_tmpReceiveTime);
                        final int _tmpAppPushStyle;
                        _tmpAppPushStyle = _cursor.getInt(_cursorIndexOfAppPushStyle);
                        _item.setAppPushStyle(_tmpAppPushStyle);
                        final int _tmpAutoDismissTime;
                        _tmpAutoDismissTime = _cursor.getInt(_cursorIndexOfAutoDismissTime);
                        _item.setAutoDismissTime(_tmpAutoDismissTime);
                        final String _tmpAppPushImageUrl;
                        _tmpAppPushImageUrl = _cursor.getString(_cursorIndexOfAppPushImageUrl);
                        _item.setAppPushImageUrl(_tmpAppPushImageUrl);
                        final int _tmpShowInBar;
                        _tmpShowInBar = _cursor.getInt(_cursorIndexOfShowInBar);
                        _item.setShowInBar(_tmpShowInBar);
                        final int _tmpShowBadge;
                        _tmpShowBadge = _cursor.getInt(_cursorIndexOfShowBadge);
                        _item.setShowBadge(_tmpShowBadge);
                        // force is read as a plain boolean. A NULL in this column would read as 0
                        // and give false, because no isNull check is made here.
                        final boolean _tmpForce;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfForce);
                        _tmpForce = _tmp_1 != 0;
                        _item.setForce(_tmpForce);
                        final int _tmpIsolated;
                        _tmpIsolated = _cursor.getInt(_cursorIndexOfIsolated);
                        _item.setIsolated(_tmpIsolated);
                        final int _tmpOccasion;
                        _tmpOccasion = _cursor.getInt(_cursorIndexOfOccasion);
                        _item.setOccasion(_tmpOccasion);
                        final int _tmpWeightValue;
                        _tmpWeightValue = _cursor.getInt(_cursorIndexOfWeightValue);
                        _item.setWeightValue(_tmpWeightValue);
                        final int _tmpHighestPriority;
                        _tmpHighestPriority = _cursor.getInt(_cursorIndexOfHighestPriority);
                        _item.setHighestPriority(_tmpHighestPriority);
                        final String _tmpPushMsgExtend;
                        _tmpPushMsgExtend = _cursor.getString(_cursorIndexOfPushMsgExtend);
                        _item.setPushMsgExtend(_tmpPushMsgExtend);
                        _result.add(_item);
                    }
                    // The list is handed to the Single as its single success value.
                    return _result;
                } finally {
                    // Closed in finally, so a missing column or a failing setter still frees the
                    // cursor. The pooled statement stays held until finalize.
                    _cursor.close();
                }
            }

            // Releases the shared query only when the callable is garbage-collected. Until then
            // every subscription to the returned Single reuses the same acquired statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Looks up one message by globalId, synchronously on the caller's thread. It returns null when
     * no row matches, including when globalId is null.
     */
    @Override
    public VideoPushMessage getPushMessages(String globalId) {
        final String _sql = "SELECT * FROM push_message where globalId=?";
        // The query object takes one argument and, unlike in the Single-based reads, is released
        // in this method's own finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null globalId is bound as NULL. "globalId=NULL" is never true, so the lookup ends in
        // the null result below.
        if (globalId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, globalId);
        }
        // Runs at once, in contrast to the deferred reads, so the caller is responsible for
        // choosing a thread where blocking on the database is acceptable.
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("rowId");
            final int _cursorIndexOfRequestCode = _cursor.getColumnIndexOrThrow("requestCode");
            final int _cursorIndexOfGlobalId = _cursor.getColumnIndexOrThrow("globalId");
            final int _cursorIndexOfRule = _cursor.getColumnIndexOrThrow("rule");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfLargeIcon = _cursor.getColumnIndexOrThrow("largeIcon");
            final int _cursorIndexOfBigPicture = _cursor.getColumnIndexOrThrow("bigPicture");
            final int _cursorIndexOfShowSmallIcon = _cursor.getColumnIndexOrThrow("showSmallIcon");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfTargetUrl = _cursor.getColumnIndexOrThrow("targetUrl");
            final int _cursorIndexOfBackUrl = _cursor.getColumnIndexOrThrow("backUrl");
            final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
            final int _cursorIndexOfTaskID = _cursor.getColumnIndexOrThrow("taskID");
            final int _cursorIndexOfStyle = _cursor.getColumnIndexOrThrow("style");
            final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
            final int _cursorIndexOfPushType = _cursor.getColumnIndexOrThrow("pushType");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfTimeoutHour = _cursor.getColumnIndexOrThrow("timeoutHour");
            final int _cursorIndexOfExpiredTime = _cursor.getColumnIndexOrThrow("expiredTime");
            final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
            final int _cursorIndexOfAppPushStyle = _cursor.getColumnIndexOrThrow("appPushStyle");
            final int _cursorIndexOfAutoDismissTime = _cursor.getColumnIndexOrThrow("autoDismissTime");
            final int _cursorIndexOfAppPushImageUrl = _cursor.getColumnIndexOrThrow("appPushImageUrl");
            final int _cursorIndexOfShowInBar = _cursor.getColumnIndexOrThrow("showInBar");
            final int _cursorIndexOfShowBadge = _cursor.getColumnIndexOrThrow("showBadge");
            final int _cursorIndexOfForce = _cursor.getColumnIndexOrThrow("force");
            final int _cursorIndexOfIsolated = _cursor.getColumnIndexOrThrow("isolated");
            final int _cursorIndexOfOccasion = _cursor.getColumnIndexOrThrow("occasion");
            final int _cursorIndexOfWeightValue = _cursor.getColumnIndexOrThrow("weightValue");
            final int _cursorIndexOfHighestPriority = _cursor.getColumnIndexOrThrow("highestPriority");
            final int _cursorIndexOfPushMsgExtend = _cursor.getColumnIndexOrThrow("pushMsgExtend");
            final VideoPushMessage _result;
            // Only the first row is mapped. There is no ORDER BY, so if several rows share this
            // globalId, which one comes back is up to SQLite.
            if (_cursor.moveToFirst()) {
                _result = new VideoPushMessage();
                final long _tmpRowId;
                _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
                _result.setRowId(_tmpRowId);
                final int _tmpRequestCode;
                _tmpRequestCode = _cursor.getInt(_cursorIndexOfRequestCode);
                _result.setRequestCode(_tmpRequestCode);
                final String _tmpGlobalId;
                _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
                _result.setGlobalId(_tmpGlobalId);
                final String _tmpRule;
                _tmpRule = _cursor.getString(_cursorIndexOfRule);
                _result.setRule(_tmpRule);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final String _tmpLargeIcon;
                _tmpLargeIcon = _cursor.getString(_cursorIndexOfLargeIcon);
                _result.setLargeIcon(_tmpLargeIcon);
                final String _tmpBigPicture;
                _tmpBigPicture = _cursor.getString(_cursorIndexOfBigPicture);
                _result.setBigPicture(_tmpBigPicture);
                final Boolean _tmpShowSmallIcon;
                final Integer _tmp;
                // Same NULL-preserving read of showSmallIcon as in the list readers: NULL gives
                // null, 0 gives false, anything else gives true.
                if (_cursor.isNull(_cursorIndexOfShowSmallIcon)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfShowSmallIcon);
                }
                if (_tmp == null) {
                    _tmpShowSmallIcon = null;
                } else {
                    _tmpShowSmallIcon = _tmp != 0;
                }
                _result.setShowSmallIcon(_tmpShowSmallIcon);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _result.setContent(_tmpContent);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _result.setUrl(_tmpUrl);
                final String _tmpTargetUrl;
                _tmpTargetUrl = _cursor.getString(_cursorIndexOfTargetUrl);
                _result.setTargetUrl(_tmpTargetUrl);
                final String _tmpBackUrl;
                _tmpBackUrl = _cursor.getString(_cursorIndexOfBackUrl);
                _result.setBackUrl(_tmpBackUrl);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                _result.setLabel(_tmpLabel);
                final String _tmpTaskID;
                _tmpTaskID = _cursor.getString(_cursorIndexOfTaskID);
                _result.setTaskID(_tmpTaskID);
                final int _tmpStyle;
                _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
                _result.setStyle(_tmpStyle);
                final int _tmpLevel;
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                _result.setLevel(_tmpLevel);
                final String _tmpPushType;
                _tmpPushType = _cursor.getString(_cursorIndexOfPushType);
                _result.setPushType(_tmpPushType);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _result.setType(_tmpType);
                final int _tmpTimeoutHour;
                _tmpTimeoutHour = _cursor.getInt(_cursorIndexOfTimeoutHour);
                _result.setTimeoutHour(_tmpTimeoutHour);
                final long _tmpExpiredTime;
                _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
                _result.setExpiredTime(_tmpExpiredTime);
                final long _tmpReceiveTime;
                _tmpReceiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
                _result.setReceiveTime(_tmpReceiveTime);
                final int _tmpAppPushStyle;
                _tmpAppPushStyle = _cursor.getInt(_cursorIndexOfAppPushStyle);
                _result.setAppPushStyle(_tmpAppPushStyle);
                final int _tmpAutoDismissTime;
                _tmpAutoDismissTime = _cursor.getInt(_cursorIndexOfAutoDismissTime);
                _result.setAutoDismissTime(_tmpAutoDismissTime);
                final String _tmpAppPushImageUrl;
                _tmpAppPushImageUrl = _cursor.getString(_cursorIndexOfAppPushImageUrl);
                _result.setAppPushImageUrl(_tmpAppPushImageUrl);
                final int _tmpShowInBar;
                _tmpShowInBar = _cursor.getInt(_cursorIndexOfShowInBar);
                _result.setShowInBar(_tmpShowInBar);
                final int _tmpShowBadge;
                _tmpShowBadge = _cursor.getInt(_cursorIndexOfShowBadge);
                _result.setShowBadge(_tmpShowBadge);
                final boolean _tmpForce;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfForce);
                _tmpForce = _tmp_1 != 0;
                _result.setForce(_tmpForce);
                final int _tmpIsolated;
                _tmpIsolated = _cursor.getInt(_cursorIndexOfIsolated);
                _result.setIsolated(_tmpIsolated);
                final int _tmpOccasion;
                _tmpOccasion = _cursor.getInt(_cursorIndexOfOccasion);
                _result.setOccasion(_tmpOccasion);
                final int _tmpWeightValue;
                _tmpWeightValue = _cursor.getInt(_cursorIndexOfWeightValue);
                _result.setWeightValue(_tmpWeightValue);
                final int _tmpHighestPriority;
                _tmpHighestPriority = _cursor.getInt(_cursorIndexOfHighestPriority);
                _result.setHighestPriority(_tmpHighestPriority);
                final String _tmpPushMsgExtend;
                _tmpPushMsgExtend = _cursor.getString(_cursorIndexOfPushMsgExtend);
                _result.setPushMsgExtend(_tmpPushMsgExtend);
            } else {
                // No matching row leaves the result null instead of an empty object, so callers
                // must check before using it.
                _result = null;
            }
            return _result;
        } finally {
            // Cursor first, then the pooled query. Both happen on every exit, including a throw
            // from getColumnIndexOrThrow.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts messages that look like duplicates and returns that count, where 0 means none. With
     * queryGlobalId true only globalId is compared. With it false, a row counts if any one of
     * globalId, title or url matches.
     */
    @Override
    public int hasVideoPushMessageEntity(boolean queryGlobalId, String globalId, String title, String linkUrl) {
        // The first argument picks matching by globalId alone or by globalId, title or url
        final String _sql = "SELECT count(*) FROM push_message WHERE CASE WHEN ? THEN globalId=? ELSE globalId=? or title=? or url=? END";
        // Five placeholders. The CASE flag takes one, and globalId needs two because each branch
        // has its own.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        // The boolean is sent as 1 or 0, and SQLite's CASE WHEN treats 1 as true and 0 as false.
        // The flag therefore picks the branch per query, not per row.
        _statement.bindLong(_argIndex, queryGlobalId ? 1 : 0);
        _argIndex = 2;
        // Placeholder 2 serves the globalId-only branch. A null globalId is bound as NULL, and
        // that comparison never matches.
        if (globalId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, globalId);
        }
        _argIndex = 3;
        // The same globalId is bound again for placeholder 3, used by the three-way branch.
        // Leaving it unbound would compare against NULL and match nothing.
        if (globalId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, globalId);
        }
        _argIndex = 4;
        // A null title binds NULL. title=NULL is never true, so only globalId or url can match in
        // the three-way branch.
        if (title == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, title);
        }
        _argIndex = 5;
        // A null linkUrl likewise drops the url test. For example, queryGlobalId false, globalId
        // "a", title null and linkUrl null counts only rows whose globalId is "a".
        if (linkUrl == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, linkUrl);
        }
        Cursor _cursor = database.query(_statement);
        try {
            int _result = 0;
            // count(*) always gives exactly one row. The preset 0 only matters if the cursor were
            // somehow empty.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Gives a paging factory over messages whose expiredTime is after currentTime, newest
     * receiveTime first. currentTime is fixed when this method is called, so later pages and
     * reloads keep using that same cutoff.
     */
    @Override
    public DataSource.Factory<Integer, VideoPushMessage> getValidMessagesDataSource(long currentTime) {
        final String _sql = "SELECT * FROM push_message WHERE expiredTime > ? ORDER BY receiveTime DESC";
        // The query is acquired and bound once, here, and not released anywhere in this method.
        // Every data source the factory creates shares this one bound statement.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Strict greater-than. With currentTime 1000, a row with expiredTime 1000 or 0 is left out
        // and one with 1001 is included.
        _statement.bindLong(_argIndex, currentTime);
        // The paging library calls create for a first load and again after each invalidation, and
        // each call returns a new data source over the same bound query.
        return new DataSource.Factory<Integer, VideoPushMessage>() {
            @Override
            public LimitOffsetDataSource<VideoPushMessage> create() {
                // false means the row count and page loads are not wrapped in a single
                // transaction. "push_message" is the table watched for changes, so any write to it
                // invalidates this data source and leads to a new one from create.
                return new LimitOffsetDataSource<VideoPushMessage>(database, _statement, false, "push_message") {
                    @Override
                    protected List<VideoPushMessage> convertRows(Cursor cursor) {
                        // Called for each page's cursor. The data source closes that cursor, so it
                        // is not closed here.
                        final int _cursorIndexOfRowId = cursor.getColumnIndexOrThrow("rowId");
                        final int _cursorIndexOfRequestCode = cursor.getColumnIndexOrThrow("requestCode");
                        final int _cursorIndexOfGlobalId = cursor.getColumnIndexOrThrow("globalId");
                        final int _cursorIndexOfRule = cursor.getColumnIndexOrThrow("rule");
                        final int _cursorIndexOfTitle = cursor.getColumnIndexOrThrow("title");
                        final int _cursorIndexOfLargeIcon = cursor.getColumnIndexOrThrow("largeIcon");
                        final int _cursorIndexOfBigPicture = cursor.getColumnIndexOrThrow("bigPicture");
                        final int _cursorIndexOfShowSmallIcon = cursor.getColumnIndexOrThrow("showSmallIcon");
                        final int _cursorIndexOfContent = cursor.getColumnIndexOrThrow("content");
                        final int _cursorIndexOfUrl = cursor.getColumnIndexOrThrow("url");
                        final int _cursorIndexOfTargetUrl = cursor.getColumnIndexOrThrow("targetUrl");
                        final int _cursorIndexOfBackUrl = cursor.getColumnIndexOrThrow("backUrl");
                        final int _cursorIndexOfLabel = cursor.getColumnIndexOrThrow("label");
                        final int _cursorIndexOfTaskID = cursor.getColumnIndexOrThrow("taskID");
                        final int _cursorIndexOfStyle = cursor.getColumnIndexOrThrow("style");
                        final int _cursorIndexOfLevel = cursor.getColumnIndexOrThrow("level");
                        final int _cursorIndexOfPushType = cursor.getColumnIndexOrThrow("pushType");
                        final int _cursorIndexOfType = cursor.getColumnIndexOrThrow("type");
                        final int _cursorIndexOfTimeoutHour = cursor.getColumnIndexOrThrow("timeoutHour");
                        final int _cursorIndexOfExpiredTime = cursor.getColumnIndexOrThrow("expiredTime");
                        final int _cursorIndexOfReceiveTime = cursor.getColumnIndexOrThrow("receiveTime");
                        final int _cursorIndexOfAppPushStyle = cursor.getColumnIndexOrThrow("appPushStyle");
                        final int _cursorIndexOfAutoDismissTime = cursor.getColumnIndexOrThrow("autoDismissTime");
                        final int _cursorIndexOfAppPushImageUrl = cursor.getColumnIndexOrThrow("appPushImageUrl");
                        final int _cursorIndexOfShowInBar = cursor.getColumnIndexOrThrow("showInBar");
                        final int _cursorIndexOfShowBadge = cursor.getColumnIndexOrThrow("showBadge");
                        final int _cursorIndexOfForce = cursor.getColumnIndexOrThrow("force");
                        final int _cursorIndexOfIsolated = cursor.getColumnIndexOrThrow("isolated");
                        final int _cursorIndexOfOccasion = cursor.getColumnIndexOrThrow("occasion");
                        final int _cursorIndexOfWeightValue = cursor.getColumnIndexOrThrow("weightValue");
                        final int _cursorIndexOfHighestPriority = cursor.getColumnIndexOrThrow("highestPriority");
                        final int _cursorIndexOfPushMsgExtend = cursor.getColumnIndexOrThrow("pushMsgExtend");
                        // Sized to the rows in this page only, not the whole result. The page size
                        // and offset come from the paging library.
                        final List<VideoPushMessage> _result = new ArrayList<VideoPushMessage>(cursor.getCount());
                        // Maps rows in the cursor's order, which keeps the receiveTime DESC order
                        // within and across pages.
                        while (cursor.moveToNext()) {
                            final VideoPushMessage _item;
                            _item = new VideoPushMessage();
                            final long _tmpRowId;
                            _tmpRowId = cursor.getLong(_cursorIndexOfRowId);
                            _item.setRowId(_tmpRowId);
                            final int _tmpRequestCode;
                            _tmpRequestCode = cursor.getInt(_cursorIndexOfRequestCode);
                            _item.setRequestCode(_tmpRequestCode);
                            final String _tmpGlobalId;
                            _tmpGlobalId = cursor.getString(_cursorIndexOfGlobalId);
                            _item.setGlobalId(_tmpGlobalId);
                            final String _tmpRule;
                            _tmpRule = cursor.getString(_cursorIndexOfRule);
                            _item.setRule(_tmpRule);
                            final String _tmpTitle;
                            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                            _item.setTitle(_tmpTitle);
                            final String _tmpLargeIcon;
                            _tmpLargeIcon = cursor.getString(_cursorIndexOfLargeIcon);
                            _item.setLargeIcon(_tmpLargeIcon);
                            final String _tmpBigPicture;
                            _tmpBigPicture = cursor.getString(_cursorIndexOfBigPicture);
                            _item.setBigPicture(_tmpBigPicture);
                            final Boolean _tmpShowSmallIcon;
                            final Integer _tmp;
                            // NULL-aware read of showSmallIcon, the same as the other readers, so
                            // paged items and Single results agree.
                            if (cursor.isNull(_cursorIndexOfShowSmallIcon)) {
                                _tmp = null;
                            } else {
                                _tmp = cursor.getInt(_cursorIndexOfShowSmallIcon);
                            }
                            if (_tmp == null) {
                                _tmpShowSmallIcon = null;
                            } else {
                                _tmpShowSmallIcon = _tmp != 0;
                            }
                            _item.setShowSmallIcon(_tmpShowSmallIcon);
                            final String _tmpContent;
                            _tmpContent = cursor.getString(_cursorIndexOfContent);
                            _item.setContent(_tmpContent);
                            final String _tmpUrl;
                            _tmpUrl = cursor.getString(_cursorIndexOfUrl);
                            _item.setUrl(_tmpUrl);
                            final String _tmpTargetUrl;
                            _tmpTargetUrl = cursor.getString(_cursorIndexOfTargetUrl);
                            _item.setTargetUrl(_tmpTargetUrl);
                            final String _tmpBackUrl;
                            _tmpBackUrl = cursor.getString(_cursorIndexOfBackUrl);
                            _item.setBackUrl(_tmpBackUrl);
                            final String _tmpLabel;
                            _tmpLabel = cursor.getString(_cursorIndexOfLabel);
                            _item.setLabel(_tmpLabel);
                            final String _tmpTaskID;
                            _tmpTaskID = cursor.getString(_cursorIndexOfTaskID);
                            _item.setTaskID(_tmpTaskID);
                            final int _tmpStyle;
                            _tmpStyle = cursor.getInt(_cursorIndexOfStyle);
                            _item.setStyle(_tmpStyle);
                            final int _tmpLevel;
                            _tmpLevel = cursor.getInt(_cursorIndexOfLevel);
                            _item.setLevel(_tmpLevel);
                            final String _tmpPushType;
                            _tmpPushType = cursor.getString(_cursorIndexOfPushType);
                            _item.setPushType(_tmpPushType);
                            final int _tmpType;
                            _tmpType = cursor.getInt(_cursorIndexOfType);
                            _item.setType(_tmpType);
                            final int _tmpTimeoutHour;
                            _tmpTimeoutHour = cursor.getInt(_cursorIndexOfTimeoutHour);
                            _item.setTimeoutHour(_tmpTimeoutHour);
                            final long _tmpExpiredTime;
                            _tmpExpiredTime = cursor.getLong(_cursorIndexOfExpiredTime);
                            _item.setExpiredTime(_tmpExpiredTime);
                            final long _tmpReceiveTime;
                            _tmpReceiveTime = cursor.getLong(_cursorIndexOfReceiveTime);
                            _item.setReceiveTime(_tmpReceiveTime);
                            final int _tmpAppPushStyle;
                            _tmpAppPushStyle = cursor.getInt(_cursorIndexOfAppPushStyle);
                            _item.setAppPushStyle(_tmpAppPushStyle);
                            final int _tmpAutoDismissTime;
                            _tmpAutoDismissTime = cursor.getInt(_cursorIndexOfAutoDismissTime);
                            _item.setAutoDismissTime(_tmpAutoDismissTime);
                            final String _tmpAppPushImageUrl;
                            _tmpAppPushImageUrl = cursor.getString(_cursorIndexOfAppPushImageUrl);
                            _item.setAppPushImageUrl(_tmpAppPushImageUrl);
                            final int _tmpShowInBar;
                            _tmpShowInBar = cursor.getInt(_cursorIndexOfShowInBar);
                            _item.setShowInBar(_tmpShowInBar);
                            final int _tmpShowBadge;
                            _tmpShowBadge = cursor.getInt(_cursorIndexOfShowBadge);
                            _item.setShowBadge(_tmpShowBadge);
                            final boolean _tmpForce;
                            final int _tmp_1;
                            // Nonzero force reads as true, matching the 1 or 0 written by both
                            // insert adapters.
                            _tmp_1 = cursor.getInt(_cursorIndexOfForce);
                            _tmpForce = _tmp_1 != 0;
                            _item.setForce(_tmpForce);
                            final int _tmpIsolated;
                            _tmpIsolated = cursor.getInt(_cursorIndexOfIsolated);
                            _item.setIsolated(_tmpIsolated);
                            final int _tmpOccasion;
                            _tmpOccasion = cursor.getInt(_cursorIndexOfOccasion);
                            _item.setOccasion(_tmpOccasion);
                            final int _tmpWeightValue;
                            _tmpWeightValue = cursor.getInt(_cursorIndexOfWeightValue);
                            _item.setWeightValue(_tmpWeightValue);
                            final int _tmpHighestPriority;
                            _tmpHighestPriority = cursor.getInt(_cursorIndexOfHighestPriority);
                            _item.setHighestPriority(_tmpHighestPriority);
                            final String _tmpPushMsgExtend;
                            _tmpPushMsgExtend = cursor.getString(_cursorIndexOfPushMsgExtend);
                            _item.setPushMsgExtend(_tmpPushMsgExtend);
                            _result.add(_item);
                        }
                        // The returned page must not be empty when the cursor had rows, or the
                        // paging library would stop loading.
                        return _result;
                    }
                };
            }
        };
    }


    /**
     * Returns at most count unexpired messages, newest receiveTime first, as a deferred Single.
     * Both arguments are bound now, so every subscription sees the same cutoff and limit but
     * re-reads the table.
     */
    @Override
    public Single<List<VideoPushMessage>> getValidMessages(long currentTime, int count) {
        // Same filter and order as the paging query, plus LIMIT. With count 20 and 35 unexpired
        // rows, the 20 with the highest receiveTime come back.
        final String _sql = "SELECT * FROM push_message WHERE expiredTime > ? ORDER BY receiveTime DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // expiredTime must be strictly greater than this value, so a message expiring at exactly
        // currentTime is excluded.
        _statement.bindLong(_argIndex, currentTime);
        _argIndex = 2;
        // count is widened to long for LIMIT. A count of 0 gives an empty list, and in SQLite a
        // negative LIMIT means no limit, so every unexpired row is returned.
        _statement.bindLong(_argIndex, count);
        // The query runs only on subscription, on the subscribing thread, and again on each new
        // subscription.
        return Single.fromCallable(new Callable<List<VideoPushMessage>>() {
            @Override
            public List<VideoPushMessage> call() throws Exception {
                // Opens a new cursor over the shared, already-bound statement, which keeps its
                // arguments from the outer call.
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("rowId");
                    final int _cursorIndexOfRequestCode = _cursor.getColumnIndexOrThrow("requestCode");
                    final int _cursorIndexOfGlobalId = _cursor.getColumnIndexOrThrow("globalId");
                    final int _cursorIndexOfRule = _cursor.getColumnIndexOrThrow("rule");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfLargeIcon = _cursor.getColumnIndexOrThrow("largeIcon");
                    final int _cursorIndexOfBigPicture = _cursor.getColumnIndexOrThrow("bigPicture");
                    final int _cursorIndexOfShowSmallIcon = _cursor.getColumnIndexOrThrow("showSmallIcon");
                    final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
                    final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
                    final int _cursorIndexOfTargetUrl = _cursor.getColumnIndexOrThrow("targetUrl");
                    final int _cursorIndexOfBackUrl = _cursor.getColumnIndexOrThrow("backUrl");
                    final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
                    final int _cursorIndexOfTaskID = _cursor.getColumnIndexOrThrow("taskID");
                    final int _cursorIndexOfStyle = _cursor.getColumnIndexOrThrow("style");
                    final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
                    final int _cursorIndexOfPushType = _cursor.getColumnIndexOrThrow("pushType");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfTimeoutHour = _cursor.getColumnIndexOrThrow("timeoutHour");
                    final int _cursorIndexOfExpiredTime = _cursor.getColumnIndexOrThrow("expiredTime");
                    final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
                    final int _cursorIndexOfAppPushStyle = _cursor.getColumnIndexOrThrow("appPushStyle");
                    final int _cursorIndexOfAutoDismissTime = _cursor.getColumnIndexOrThrow("autoDismissTime");
                    final int _cursorIndexOfAppPushImageUrl = _cursor.getColumnIndexOrThrow("appPushImageUrl");
                    final int _cursorIndexOfShowInBar = _cursor.getColumnIndexOrThrow("showInBar");
                    final int _cursorIndexOfShowBadge = _cursor.getColumnIndexOrThrow("showBadge");
                    final int _cursorIndexOfForce = _cursor.getColumnIndexOrThrow("force");
                    final int _cursorIndexOfIsolated = _cursor.getColumnIndexOrThrow("isolated");
                    final int _cursorIndexOfOccasion = _cursor.getColumnIndexOrThrow("occasion");
                    final int _cursorIndexOfWeightValue = _cursor.getColumnIndexOrThrow("weightValue");
                    final int _cursorIndexOfHighestPriority = _cursor.getColumnIndexOrThrow("highestPriority");
                    final int _cursorIndexOfPushMsgExtend = _cursor.getColumnIndexOrThrow("pushMsgExtend");
                    // An empty or fully expired table yields an empty list, so subscribers get a
                    // success with no items rather than an error.
                    final List<VideoPushMessage> _result = new ArrayList<VideoPushMessage>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final VideoPushMessage _item;
                        _item = new VideoPushMessage();
                        final long _tmpRowId;
                        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
                        _item.setRowId(_tmpRowId);
                        final int _tmpRequestCode;
                        _tmpRequestCode = _cursor.getInt(_cursorIndexOfRequestCode);
                        _item.setRequestCode(_tmpRequestCode);
                        final String _tmpGlobalId;
                        _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
                        _item.setGlobalId(_tmpGlobalId);
                        final String _tmpRule;
                        _tmpRule = _cursor.getString(_cursorIndexOfRule);
                        _item.setRule(_tmpRule);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item.setTitle(_tmpTitle);
                        final String _tmpLargeIcon;
                        _tmpLargeIcon = _cursor.getString(_cursorIndexOfLargeIcon);
                        _item.setLargeIcon(_tmpLargeIcon);
                        final String _tmpBigPicture;
                        _tmpBigPicture = _cursor.getString(_cursorIndexOfBigPicture);
                        _item.setBigPicture(_tmpBigPicture);
                        final Boolean _tmpShowSmallIcon;
                        final Integer _tmp;
                        // Same three-state read for showSmallIcon. NULL gives null and must not be
                        // collapsed to false.
                        if (_cursor.isNull(_cursorIndexOfShowSmallIcon)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfShowSmallIcon);
                        }
                        if (_tmp == null) {
                            _tmpShowSmallIcon = null;
                        } else {
                            _tmpShowSmallIcon = _tmp != 0;
                        }
                        _item.setShowSmallIcon(_tmpShowSmallIcon);
                        final String _tmpContent;
                        _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        _item.setContent(_tmpContent);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        _item.setUrl(_tmpUrl);
                        final String _tmpTargetUrl;
                        _tmpTargetUrl = _cursor.getString(_cursorIndexOfTargetUrl);
                        _item.setTargetUrl(_tmpTargetUrl);
                        final String _tmpBackUrl;
                        _tmpBackUrl = _cursor.getString(_cursorIndexOfBackUrl);
                        _item.setBackUrl(_tmpBackUrl);
                        final String _tmpLabel;
                        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        _item.setLabel(_tmpLabel);
                        final String _tmpTaskID;
                        _tmpTaskID = _cursor.getString(_cursorIndexOfTaskID);
                        _item.setTaskID(_tmpTaskID);
                        final int _tmpStyle;
                        _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
                        _item.setStyle(_tmpStyle);
                        final int _tmpLevel;
                        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                        _item.setLevel(_tmpLevel);
                        final String _tmpPushType;
                        _tmpPushType = _cursor.getString(_cursorIndexOfPushType);
                        _item.setPushType(_tmpPushType);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item.setType(_tmpType);
                        final int _tmpTimeoutHour;
                        _tmpTimeoutHour = _cursor.getInt(_cursorIndexOfTimeoutHour);
                        _item.setTimeoutHour(_tmpTimeoutHour);
                        final long _tmpExpiredTime;
                        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
                        _item.setExpiredTime(_tmpExpiredTime);
                        final long _tmpReceiveTime;
                        _tmpReceiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
                        _item.setReceiveTime(_tmpReceiveTime);
                        final int _tmpAppPushStyle;
                        _tmpAppPushStyle = _cursor.getInt(_cursorIndexOfAppPushStyle);
                        _item.setAppPushStyle(_tmpAppPushStyle);
                        final int _tmpAutoDismissTime;
                        _tmpAutoDismissTime = _cursor.getInt(_cursorIndexOfAutoDismissTime);
                        _item.setAutoDismissTime(_tmpAutoDismissTime);
                        final String _tmpAppPushImageUrl;
                        _tmpAppPushImageUrl = _cursor.getString(_cursorIndexOfAppPushImageUrl);
                        _item.setAppPushImageUrl(_tmpAppPushImageUrl);
                        final int _tmpShowInBar;
                        _tmpShowInBar = _cursor.getInt(_cursorIndexOfShowInBar);
                        _item.setShowInBar(_tmpShowInBar);
                        final int _tmpShowBadge;
                        _tmpShowBadge = _cursor.getInt(_cursorIndexOfShowBadge);
                        _item.setShowBadge(_tmpShowBadge);
                        final boolean _tmpForce;
                        final int _tmp_1;
                        // Any nonzero force value is read back as true.
                        _tmp_1 = _cursor.getInt(_cursorIndexOfForce);
                        _tmpForce = _tmp_1 != 0;
                        _item.setForce(_tmpForce);
                        final int _tmpIsolated;
                        _tmpIsolated = _cursor.getInt(_cursorIndexOfIsolated);
                        _item.setIsolated(_tmpIsolated);
                        final int _tmpOccasion;
                        _tmpOccasion = _cursor.getInt(_cursorIndexOfOccasion);
                        _item.setOccasion(_tmpOccasion);
                        final int _tmpWeightValue;
                        _tmpWeightValue = _cursor.getInt(_cursorIndexOfWeightValue);
                        _item.setWeightValue(_tmpWeightValue);
                        final int _tmpHighestPriority;
                        _tmpHighestPriority = _cursor.getInt(_cursorIndexOfHighestPriority);
                        _item.setHighestPriority(_tmpHighestPriority);
                        final String _tmpPushMsgExtend;
                        _tmpPushMsgExtend = _cursor.getString(_cursorIndexOfPushMsgExtend);
                        _item.setPushMsgExtend(_tmpPushMsgExtend);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is always closed here. The statement itself is released only in
                    // finalize below.
                    _cursor.close();
                }
            }

            // Returns the shared, bound query to Room's pool when this callable is
            // garbage-collected, not after each run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<VideoPushMessage>> getValidAssistantMessages(long currentTime, int count) {
        // Same expiry cutoff, ordering and LIMIT as getValidMessages, narrowed to rows whose
        // appPushStyle is 4 or 5. Rows with any other appPushStyle are left out even if unexpired.
        final String _sql = "SELECT * FROM push_message WHERE expiredTime > ? AND (appPushStyle = 4 OR appPushStyle = 5)  ORDER BY receiveTime DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Strict cutoff. With currentTime 1000, expiredTime 1000 is excluded and 1001 is kept, the
        // same as in getValidMessages.
        _statement.bindLong(_argIndex, currentTime);
        _argIndex = 2;
        // LIMIT applies after the appPushStyle filter, so count 5 gives up to five rows of style 4
        // or 5, not five rows checked before filtering.
        _statement.bindLong(_argIndex, count);
        // Deferred like the other Single reads: nothing is queried until subscription, and each
        // subscription queries again with the bound arguments.
        return Single.fromCallable(new Callable<List<VideoPushMessage>>() {
            @Override
            public List<VideoPushMessage> call() throws Exception {
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("rowId");
                    final int _cursorIndexOfRequestCode = _cursor.getColumnIndexOrThrow("requestCode");
                    final int _cursorIndexOfGlobalId = _cursor.getColumnIndexOrThrow("globalId");
                    final int _cursorIndexOfRule = _cursor.getColumnIndexOrThrow("rule");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfLargeIcon = _cursor.getColumnIndexOrThrow("largeIcon");
                    final int _cursorIndexOfBigPicture = _cursor.getColumnIndexOrThrow("bigPicture");
                    final int _cursorIndexOfShowSmallIcon = _cursor.getColumnIndexOrThrow("showSmallIcon");
                    final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
                    final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
                    final int _cursorIndexOfTargetUrl = _cursor.getColumnIndexOrThrow("targetUrl");
                    final int _cursorIndexOfBackUrl = _cursor.getColumnIndexOrThrow("backUrl");
                    final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
                    final int _cursorIndexOfTaskID = _cursor.getColumnIndexOrThrow("taskID");
                    final int _cursorIndexOfStyle = _cursor.getColumnIndexOrThrow("style");
                    final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
                    final int _cursorIndexOfPushType = _cursor.getColumnIndexOrThrow("pushType");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfTimeoutHour = _cursor.getColumnIndexOrThrow("timeoutHour");
                    final int _cursorIndexOfExpiredTime = _cursor.getColumnIndexOrThrow("expiredTime");
                    final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
                    final int _cursorIndexOfAppPushStyle = _cursor.getColumnIndexOrThrow("appPushStyle");
                    final int _cursorIndexOfAutoDismissTime = _cursor.getColumnIndexOrThrow("autoDismissTime");
                    final int _cursorIndexOfAppPushImageUrl = _cursor.getColumnIndexOrThrow("appPushImageUrl");
                    final int _cursorIndexOfShowInBar = _cursor.getColumnIndexOrThrow("showInBar");
                    final int _cursorIndexOfShowBadge = _cursor.getColumnIndexOrThrow("showBadge");
                    final int _cursorIndexOfForce = _cursor.getColumnIndexOrThrow("force");
                    final int _cursorIndexOfIsolated = _cursor.getColumnIndexOrThrow("isolated");
                    final int _cursorIndexOfOccasion = _cursor.getColumnIndexOrThrow("occasion");
                    final int _cursorIndexOfWeightValue = _cursor.getColumnIndexOrThrow("weightValue");
                    final int _cursorIndexOfHighestPriority = _cursor.getColumnIndexOrThrow("highestPriority");
                    final int _cursorIndexOfPushMsgExtend = _cursor.getColumnIndexOrThrow("pushMsgExtend");
                    // Sized to the filtered, limited result. With count 5 it holds no more than
                    // five items.
                    final List<VideoPushMessage> _result = new ArrayList<VideoPushMessage>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final VideoPushMessage _item;
                        _item = new VideoPushMessage();
                        final long _tmpRowId;
                        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
                        _item.setRowId(_tmpRowId);
                        final int _tmpRequestCode;
                        _tmpRequestCode = _cursor.getInt(_cursorIndexOfRequestCode);
                        _item.setRequestCode(_tmpRequestCode);
                        final String _tmpGlobalId;
                        _tmpGlobalId = _cursor.getString(_cursorIndexOfGlobalId);
                        _item.setGlobalId(_tmpGlobalId);
                        final String _tmpRule;
                        _tmpRule = _cursor.getString(_cursorIndexOfRule);
                        _item.setRule(_tmpRule);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item.setTitle(_tmpTitle);
                        final String _tmpLargeIcon;
                        _tmpLargeIcon = _cursor.getString(_cursorIndexOfLargeIcon);
                        _item.setLargeIcon(_tmpLargeIcon);
                        final String _tmpBigPicture;
                        _tmpBigPicture = _cursor.getString(_cursorIndexOfBigPicture);
                        _item.setBigPicture(_tmpBigPicture);
                        final Boolean _tmpShowSmallIcon;
                        final Integer _tmp;
                        // Keeps a NULL showSmallIcon as null, the same as every other reader.
                        if (_cursor.isNull(_cursorIndexOfShowSmallIcon)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfShowSmallIcon);
                        }
                        if (_tmp == null) {
                            _tmpShowSmallIcon = null;
                        } else {
                            _tmpShowSmallIcon = _tmp != 0;
                        }
                        _item.setShowSmallIcon(_tmpShowSmallIcon);
                        final String _tmpContent;
                        _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        _item.setContent(_tmpContent);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        _item.setUrl(_tmpUrl);
                        final String _tmpTargetUrl;
                        _tmpTargetUrl = _cursor.getString(_cursorIndexOfTargetUrl);
                        _item.setTargetUrl(_tmpTargetUrl);
                        final String _tmpBackUrl;
                        _tmpBackUrl = _cursor.getString(_cursorIndexOfBackUrl);
                        _item.setBackUrl(_tmpBackUrl);
                        final String _tmpLabel;
                        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        _item.setLabel(_tmpLabel);
                        final String _tmpTaskID;
                        _tmpTaskID = _cursor.getString(_cursorIndexOfTaskID);
                        _item.setTaskID(_tmpTaskID);
                        final int _tmpStyle;
                        _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
                        _item.setStyle(_tmpStyle);
                        final int _tmpLevel;
                        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                        _item.setLevel(_tmpLevel);
                        final String _tmpPushType;
                        _tmpPushType = _cursor.getString(_cursorIndexOfPushType);
                        _item.setPushType(_tmpPushType);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item.setType(_tmpType);
                        final int _tmpTimeoutHour;
                        _tmpTimeoutHour = _cursor.getInt(_cursorIndexOfTimeoutHour);
                        _item.setTimeoutHour(_tmpTimeoutHour);
                        final long _tmpExpiredTime;
                        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
                        _item.setExpiredTime(_tmpExpiredTime);
                        final long _tmpReceiveTime;
                        _tmpReceiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
                        _item.setReceiveTime(_tmpReceiveTime);
                        final int _tmpAppPushStyle;
                        // appPushStyle is read back as stored, so each returned item holds 4 or 5
                        // here.
                        _tmpAppPushStyle = _cursor.getInt(_cursorIndexOfAppPushStyle);
                        _item.setAppPushStyle(_tmpAppPushStyle);
                        final int _tmpAutoDismissTime;
                        _tmpAutoDismissTime = _cursor.getInt(_cursorIndexOfAutoDismissTime);
                        _item.setAutoDismissTime(_tmpAutoDismissTime);
                        final String _tmpAppPushImageUrl;
                        _tmpAppPushImageUrl = _cursor.getString(_cursorIndexOfAppPushImageUrl);
                        _item.setAppPushImageUrl(_tmpAppPushImageUrl);
                        final int _tmpShowInBar;
                        _tmpShowInBar = _cursor.getInt(_cursorIndexOfShowInBar);
                        _item.setShowInBar(_tmpShowInBar);
                        final int _tmpShowBadge;
                        _tmpShowBadge = _cursor.getInt(_cursorIndexOfShowBadge);
                        _item.setShowBadge(_tmpShowBadge);
                        final boolean _tmpForce;
                        final int _tmp_1;
                        // Nonzero force reads as true, the same conversion used across all the
                        // readers.
                        _tmp_1 = _cursor.getInt(_cursorIndexOfForce);
                        _tmpForce = _tmp_1 != 0;
                        _item.setForce(_tmpForce);
                        final int _tmpIsolated;
                        _tmpIsolated = _cursor.getInt(_cursorIndexOfIsolated);
                        _item.setIsolated(_tmpIsolated);
                        final int _tmpOccasion;
                        _tmpOccasion = _cursor.getInt(_cursorIndexOfOccasion);
                        _item.setOccasion(_tmpOccasion);
                        final int _tmpWeightValue;
                        _tmpWeightValue = _cursor.getInt(_cursorIndexOfWeightValue);
                        _item.setWeightValue(_tmpWeightValue);
                        final int _tmpHighestPriority;
                        _tmpHighestPriority = _cursor.getInt(_cursorIndexOfHighestPriority);
                        _item.setHighestPriority(_tmpHighestPriority);
                        final String _tmpPushMsgExtend;
                        _tmpPushMsgExtend = _cursor.getString(_cursorIndexOfPushMsgExtend);
                        _item.setPushMsgExtend(_tmpPushMsgExtend);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the acquired query when the callable is collected. Until then, repeated
            // subscriptions share the one statement with its two bound arguments.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

}
