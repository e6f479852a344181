/*
 * Stores viewing-history rows in the history_mode table and reads them back as HistoryMode
 * objects, using a RoomDatabase passed in at construction. The constructor builds three reusable
 * helpers once: an insert that maps 32 columns from a HistoryMode, a delete matched by id, and a
 * statement that removes rows dated before a cutoff. Writes run at once inside a transaction that
 * commits only if the step finishes without an exception; two of them take their body from the
 * superclass. The list queries bind their arguments at call time but run only when the returned
 * Single is subscribed, while getHistoryByID runs its query immediately on the calling thread. All
 * six reads map cursor rows back to objects with the same column-by-column code, undoing the
 * insert's NULL and 1/0 encoding.
 */
package com.heytap.yoli.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Overrides the history methods of FeedsVideoInterestDao2 with direct SQL against history_mode.
 * Besides the database handle it holds only the three statement helpers, all set in the
 * constructor and never replaced, so one instance serves any number of calls. A change to the
 * table's columns must be made in the insert list, its bind method and all six cursor readers
 * together, or reads will throw and writes will fill the wrong columns.
 */
public final class HistoryDaoImpl extends FeedsVideoInterestDao2 {
    /**
     * Database every statement and query here runs on; its transaction calls wrap each write, and
     * its query method produces the cursors that the readers below walk.
     */
    private final RoomDatabase __db;

    /**
     * Holds the compiled INSERT for a whole HistoryMode row so it is reused across insertHistory
     * calls instead of being prepared each time.
     */
    private final EntityInsertionAdapter __insertionAdapterOfHistoryMode;

    /**
     * Deletes rows matched on the id column alone; every other field of the HistoryMode passed in
     * is ignored, so an object carrying the wrong id removes a different row or none.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfHistoryMode;

    /**
     * Reusable DELETE with a single date marker; deleteBefore acquires it, binds the cutoff and
     * hands it back after each call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

    /**
     * Only wires the three helpers to the database; none of them runs SQL here, and their query
     * text is only requested when a helper is first acquired.
     */
    public HistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Insert helper: createQuery supplies the statement text and bind fills it from one object
        // each time insert is called.
        this.__insertionAdapterOfHistoryMode = new EntityInsertionAdapter<HistoryMode>(__db) {
            @Override
            public String createQuery() {
                // Column list and markers must stay in the same order as the bind indexes below:
                // 32 columns, 32 markers, and position n is filled by bind call n. nullif(?, 0)
                // sends an id of 0 as NULL, so an object whose id is still 0 gets a key chosen by
                // SQLite when id is an INTEGER PRIMARY KEY, while a nonzero id is stored as given.
                // OR ABORT makes a duplicate key or other constraint failure throw and undo this
                // statement instead of overwriting the existing row.
                return "INSERT OR ABORT INTO `history_mode`(`id`,`video_id`,`uid`,`title`,`source`,`source_name`,`url`,`video_duration`,`date`,`video_play_url`,`likes`,`played_cnt`,`video_desc`,`comment_url`,`statistic_id`,`comment_cnt`,`article_id`,`video_type`,`is_favorite`,`transparent`,`mediaNo`,`pocketboy_senior_name`,`pocketboy_video_type`,`is_pocket`,`track_param`,`is_like`,`statistic_name`,`share_url`,`publisher_info`,`video_size`,`channel_id`,`category`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills the 32 markers from one HistoryMode: each string getter is checked so a
            // missing value is stored as SQL NULL, because bindString does not accept null;
            // numeric values are bound as 64-bit integers, and the three boolean flags are stored
            // as 1 or 0.
            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryMode value) {
                // Passes through nullif in the SQL, so 0 here becomes NULL in the row: an id of 0
                // inserts with a fresh key, while an id of 57 inserts as 57 and makes the insert
                // abort if id is the key and 57 is already present.
                stmt.bindLong(1, value.getId());
                if (value.getVideoId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getVideoId());
                }
                // uid comes from a primitive getter and is always bound as a number; there is no
                // null branch here, unlike the string columns around it.
                stmt.bindLong(3, value.getUid());
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                if (value.getSource() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSource());
                }
                if (value.getSourcename() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSourcename());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUrl());
                }
                // Duration and date are bound without a null check. date is the value every filter
                // and ORDER BY in this class compares, so a row saved with date 0 sorts last in
                // the newest-first lists and is removed by deleteBefore for any positive cutoff.
                stmt.bindLong(8, value.getVideoDuration());
                stmt.bindLong(9, value.getDate());
                if (value.getVideoPlayUrl() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getVideoPlayUrl());
                }
                stmt.bindLong(11, value.getLikes());
                stmt.bindLong(12, value.getPlayedCnt());
                if (value.getVideoDesc() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getVideoDesc());
                }
                if (value.getCommentUrl() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getCommentUrl());
                }
                if (value.getStatisticid() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getStatisticid());
                }
                stmt.bindLong(16, value.getCommentCnt());
                if (value.getArticleId() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getArticleId());
                }
                if (value.getVideoType() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getVideoType());
                }
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false;
                // the readers turn any nonzero value back into true.
                final int _tmp;
                _tmp = value.isFavorite() ? 1 : 0;
                stmt.bindLong(19, _tmp);
                if (value.getTransparent() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getTransparent());
                }
                if (value.getMediaNo() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getMediaNo());
                }
                if (value.getPocketBoySeniorName() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getPocketBoySeniorName());
                }
                if (value.getPocketBoyVideoType() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getPocketBoyVideoType());
                }
                // Same 1/0 encoding as is_favorite, read through getIsPocket and stored in
                // is_pocket at position 24.
                final int _tmp_1;
                _tmp_1 = value.getIsPocket() ? 1 : 0;
                stmt.bindLong(24, _tmp_1);
                if (value.getTrackParam() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getTrackParam());
                }
                // is_like at position 26 gets the same 1/0 encoding as the other two flags.
                final int _tmp_2;
                _tmp_2 = value.isLike() ? 1 : 0;
                stmt.bindLong(26, _tmp_2);
                if (value.getStatisticName() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getStatisticName());
                }
                if (value.getShareUrl() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getShareUrl());
                }
                if (value.getPublisherInfo() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getPublisherInfo());
                }
                // video_size is bound as a long and read back with getLong, so sizes larger than
                // the int range keep their value across a save and load.
                stmt.bindLong(30, value.getVideoSize());
                if (value.getChannelId() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getChannelId());
                }
                // Index 32 is the last marker and must line up with category, the last column of
                // the insert list; adding a column means adding a marker, a bind call here and a
                // read in each query.
                if (value.getCategory() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getCategory());
                }
            }
        };
        // Delete helper keyed on id; handleMultiple runs it once per list element and returns the
        // number of rows removed, which deleteHistory does not use.
        this.__deletionAdapterOfHistoryMode = new EntityDeletionOrUpdateAdapter<HistoryMode>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `history_mode` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryMode value) {
                // Only the id is bound. An object built in memory and never read back still holds
                // the id it was given; if that is 0 it matches only a row whose id is 0, and
                // objects inserted with id 0 were stored with a different key by nullif.
                stmt.bindLong(1, value.getId());
            }
        };
        // Shared DELETE statement: acquire hands out the cached compiled statement, and when
        // another caller already holds it a separate one is prepared, so two concurrent
        // deleteBefore calls do not share bindings.
        this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Strict less-than, so a row dated exactly at the cutoff is kept. With a cutoff of
                // 1000, rows dated 999 and 0 are deleted and a row dated 1000 stays; rows with a
                // NULL date compare as unknown and are never deleted by this statement.
                final String _query = "Delete FROM history_mode WHERE date < ?";
                return _query;
            }
        };
    }

    @Override
    public void insertHistory(HistoryMode historyMode) {
        // The insert gets its own transaction so a failure, for example an OR ABORT conflict,
        // skips setTransactionSuccessful and endTransaction rolls it back. Called inside an outer
        // transaction, this one nests and the outer commit decides. The insert call used here does
        // not hand back the new key, so an object saved with id 0 still holds 0 afterwards and
        // must be reloaded before it can be deleted by id.
        __db.beginTransaction();
        try {
            __insertionAdapterOfHistoryMode.insert(historyMode);
            // Marks the transaction for commit; it sits last in the try so that nothing which can
            // throw runs after the work has been marked good.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on success and on exception alike: it commits when the line above was reached
            // and rolls back otherwise, and leaving it out would keep the transaction open on this
            // connection.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteHistory(List<HistoryMode> historys) {
        // Removes each element of the list by id inside one transaction, so either every matching
        // row goes or, if a delete throws, none do. A repeated id in the list is harmless because
        // its second delete matches nothing, and an empty list simply opens and commits an empty
        // transaction.
        __db.beginTransaction();
        try {
            __deletionAdapterOfHistoryMode.handleMultiple(historys);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateHistory(HistoryMode historyMode) {
        // The body comes from the superclass; wrapping it here makes whatever it writes through
        // this database commit or roll back as one unit. If it calls other methods of this DAO,
        // Java dispatches them to the overrides in this class, and their own transactions nest
        // inside this one.
        __db.beginTransaction();
        try {
            HistoryDaoImpl.super.updateHistory(historyMode);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteOneMonthAgo() {
        // Same wrapping as updateHistory: the superclass body runs inside one transaction that
        // commits only if it returns without an exception.
        __db.beginTransaction();
        try {
            HistoryDaoImpl.super.deleteOneMonthAgo();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteBefore(long time) {
        // The shared statement is acquired before the transaction and released after
        // endTransaction in the finally block, so it is handed back even when the delete throws;
        // releasing it earlier would let another caller rebind it while this call still uses it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // Index 1 is the only marker in the DELETE. Passing the same value as to
            // getAllHistoryOneMonthAgo removes exactly the rows that query lists, since both test
            // date < ?.
            _stmt.bindLong(_argIndex, time);
            // The count of deleted rows returned here is dropped; a cutoff that matches no row is
            // not an error and still commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteBefore.release(_stmt);
        }
    }

    @Override
    public Single<List<HistoryMode>> getAllHistoryList() {
        // Every row regardless of uid, largest date first. SQLite treats NULL as smaller than any
        // value, so rows with a NULL date come last, and rows with equal dates come back in an
        // order SQLite does not fix.
        final String _sql = "Select * FROM history_mode ORDER BY date DESC";
        // The second argument is the number of markers in the SQL, zero here; acquire takes a
        // pooled query object, which finalize below hands back with release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Nothing touches the database yet: the Callable runs only when the Single is subscribed,
        // on whatever thread the subscriber chooses, and runs again on each new subscription,
        // returning a fresh list every time.
        return Single.fromCallable(new Callable<List<HistoryMode>>() {
            @Override
            public List<HistoryMode> call() throws Exception {
                // Runs the query at subscription time; the getColumnIndexOrThrow calls below throw
                // IllegalArgumentException if a column is absent from the result, before any row
                // is mapped.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("video_id");
                    final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
                    final int _cursorIndexOfSourcename = _cursor.getColumnIndexOrThrow("source_name");
                    final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
                    final int _cursorIndexOfVideoDuration = _cursor.getColumnIndexOrThrow("video_duration");
                    final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    final int _cursorIndexOfVideoPlayUrl = _cursor.getColumnIndexOrThrow("video_play_url");
                    final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
                    final int _cursorIndexOfPlayedCnt = _cursor.getColumnIndexOrThrow("played_cnt");
                    final int _cursorIndexOfVideoDesc = _cursor.getColumnIndexOrThrow("video_desc");
                    final int _cursorIndexOfCommentUrl = _cursor.getColumnIndexOrThrow("comment_url");
                    final int _cursorIndexOfStatisticid = _cursor.getColumnIndexOrThrow("statistic_id");
                    final int _cursorIndexOfCommentCnt = _cursor.getColumnIndexOrThrow("comment_cnt");
                    final int _cursorIndexOfArticleId = _cursor.getColumnIndexOrThrow("article_id");
                    final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("video_type");
                    final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
                    final int _cursorIndexOfTransparent = _cursor.getColumnIndexOrThrow("transparent");
                    final int _cursorIndexOfMediaNo = _cursor.getColumnIndexOrThrow("mediaNo");
                    final int _cursorIndexOfPocketBoySeniorName = _cursor.getColumnIndexOrThrow("pocketboy_senior_name");
                    final int _cursorIndexOfPocketBoyVideoType = _cursor.getColumnIndexOrThrow("pocketboy_video_type");
                    final int _cursorIndexOfIsPocket = _cursor.getColumnIndexOrThrow("is_pocket");
                    final int _cursorIndexOfTrackParam = _cursor.getColumnIndexOrThrow("track_param");
                    final int _cursorIndexOfLike = _cursor.getColumnIndexOrThrow("is_like");
                    final int _cursorIndexOfStatisticName = _cursor.getColumnIndexOrThrow("statistic_name");
                    final int _cursorIndexOfShareUrl = _cursor.getColumnIndexOrThrow("share_url");
                    final int _cursorIndexOfPublisherInfo = _cursor.getColumnIndexOrThrow("publisher_info");
                    final int _cursorIndexOfVideoSize = _cursor.getColumnIndexOrThrow("video_size");
                    final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channel_id");
                    final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
                    // Capacity is set from the row count so the list does not grow while filling;
                    // an empty table yields an empty list, never null.
                    final List<HistoryMode> _result = new ArrayList<HistoryMode>(_cursor.getCount());
                    // A fresh cursor sits before the first row, so moveToNext visits each row once
                    // and returns false after the last one, ending the loop.
                    while(_cursor.moveToNext()) {
                        final HistoryMode _item;
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpSource;
                        _tmpSource = _cursor.getString(_cursorIndexOfSource);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final int _tmpVideoDuration;
                        _tmpVideoDuration = _cursor.getInt(_cursorIndexOfVideoDuration);
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        // Five columns go through the constructor and the rest through setters.
                        // The constructor takes title, source, url, duration and date in that
                        // order; title, source and url are all strings, so swapping two of them
                        // here would compile and silently store values in the wrong fields.
                        _item = new HistoryMode(_tmpTitle,_tmpSource,_tmpUrl,_tmpVideoDuration,_tmpDate);
                        final int _tmpId;
                        // Reading id back gives the key SQLite chose for rows inserted with id 0,
                        // so objects from this list carry usable ids for deleteHistory.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpVideoId;
                        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                        _item.setVideoId(_tmpVideoId);
                        final long _tmpUid;
                        // uid is read with getLong, matching the long value bound on insert.
                        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                        _item.setUid(_tmpUid);
                        final String _tmpSourcename;
                        _tmpSourcename = _cursor.getString(_cursorIndexOfSourcename);
                        _item.setSourcename(_tmpSourcename);
                        final String _tmpVideoPlayUrl;
                        _tmpVideoPlayUrl = _cursor.getString(_cursorIndexOfVideoPlayUrl);
                        _item.setVideoPlayUrl(_tmpVideoPlayUrl);
                        final int _tmpLikes;
                        _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
                        _item.setLikes(_tmpLikes);
                        final int _tmpPlayedCnt;
                        _tmpPlayedCnt = _cursor.getInt(_cursorIndexOfPlayedCnt);
                        _item.setPlayedCnt(_tmpPlayedCnt);
                        final String _tmpVideoDesc;
                        _tmpVideoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
                        _item.setVideoDesc(_tmpVideoDesc);
                        final String _tmpCommentUrl;
                        _tmpCommentUrl = _cursor.getString(_cursorIndexOfCommentUrl);
                        _item.setCommentUrl(_tmpCommentUrl);
                        final String _tmpStatisticid;
                        _tmpStatisticid = _cursor.getString(_cursorIndexOfStatisticid);
                        _item.setStatisticid(_tmpStatisticid);
                        final int _tmpCommentCnt;
                        _tmpCommentCnt = _cursor.getInt(_cursorIndexOfCommentCnt);
                        _item.setCommentCnt(_tmpCommentCnt);
                        final String _tmpArticleId;
                        _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
                        _item.setArticleId(_tmpArticleId);
                        final String _tmpVideoType;
                        _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
                        _item.setVideoType(_tmpVideoType);
                        final boolean _tmpIsFavorite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                        // Any nonzero stored value counts as true: 1 gives true, 0 gives false,
                        // and a NULL column, which an Android cursor returns as 0 from getInt,
                        // also gives false.
                        _tmpIsFavorite = _tmp != 0;
                        _item.setFavorite(_tmpIsFavorite);
                        final String _tmpTransparent;
                        _tmpTransparent = _cursor.getString(_cursorIndexOfTransparent);
                        _item.setTransparent(_tmpTransparent);
                        final String _tmpMediaNo;
                        _tmpMediaNo = _cursor.getString(_cursorIndexOfMediaNo);
                        _item.setMediaNo(_tmpMediaNo);
                        final String _tmpPocketboySeniorName;
                        _tmpPocketboySeniorName = _cursor.getString(_cursorIndexOfPocketBoySeniorName);
                        _item.setPocketBoySeniorName(_tmpPocketboySeniorName);
                        final String _tmpPocketboyVideoType;
                        _tmpPocketboyVideoType = _cursor.getString(_cursorIndexOfPocketBoyVideoType);
                        _item.setPocketBoyVideoType(_tmpPocketboyVideoType);
                        final boolean _tmpIsPocket;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPocket);
                        // is_pocket and is_like below are decoded the same way, nonzero meaning
                        // true.
                        _tmpIsPocket = _tmp_1 != 0;
                        _item.setIsPocket(_tmpIsPocket);
                        final String _tmpTrackParam;
                        _tmpTrackParam = _cursor.getString(_cursorIndexOfTrackParam);
                        _item.setTrackParam(_tmpTrackParam);
                        final boolean _tmpIsLike;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfLike);
                        _tmpIsLike = _tmp_2 != 0;
                        _item.setLike(_tmpIsLike);
                        final String _tmpStatisticName;
                        _tmpStatisticName = _cursor.getString(_cursorIndexOfStatisticName);
                        _item.setStatisticName(_tmpStatisticName);
                        final String _tmpShareUrl;
                        _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
                        _item.setShareUrl(_tmpShareUrl);
                        final String _tmpPublisherInfo;
                        _tmpPublisherInfo = _cursor.getString(_cursorIndexOfPublisherInfo);
                        _item.setPublisherInfo(_tmpPublisherInfo);
                        final long _tmpVideoSize;
                        _tmpVideoSize = _cursor.getLong(_cursorIndexOfVideoSize);
                        _item.setVideoSize(_tmpVideoSize);
                        final String _tmpChannelId;
                        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                        _item.setChannelId(_tmpChannelId);
                        final String _tmpCategory;
                        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        _item.setCategory(_tmpCategory);
                        // Each row produces a new HistoryMode, so the list never holds the same
                        // object twice even when two rows share a video_id.
                        _result.add(_item);
                    }
                    // The list becomes the Single's success value; an exception from the query or
                    // the column lookups reaches the subscriber as the Single's error instead.
                    return _result;
                } finally {
                    // Closed whether mapping finishes or throws, so each subscription frees the
                    // cursor it opened.
                    _cursor.close();
                }
            }

            // The pooled query is released only when this Callable is garbage-collected, not at
            // the end of call(), because the Single may be subscribed again and will then reuse
            // the same bound query; handing it back to the pool earlier could let another query
            // overwrite its SQL or arguments.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<HistoryMode>> getAllHistory(int uid) {
        // Only rows whose uid equals the argument, newest first; a uid with no saved history gives
        // an empty list rather than an error.
        final String _sql = "Select * FROM history_mode WHERE uid = ? ORDER BY date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int argument is widened to long to match the long uid column. It is bound now, when
        // the method is called, so the value is fixed for every later subscription of the returned
        // Single.
        _statement.bindLong(_argIndex, uid);
        return Single.fromCallable(new Callable<List<HistoryMode>>() {
            @Override
            public List<HistoryMode> call() throws Exception {
                // Query runs only on subscription, with the uid bound above.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("video_id");
                    final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
                    final int _cursorIndexOfSourcename = _cursor.getColumnIndexOrThrow("source_name");
                    final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
                    final int _cursorIndexOfVideoDuration = _cursor.getColumnIndexOrThrow("video_duration");
                    final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    final int _cursorIndexOfVideoPlayUrl = _cursor.getColumnIndexOrThrow("video_play_url");
                    final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
                    final int _cursorIndexOfPlayedCnt = _cursor.getColumnIndexOrThrow("played_cnt");
                    final int _cursorIndexOfVideoDesc = _cursor.getColumnIndexOrThrow("video_desc");
                    final int _cursorIndexOfCommentUrl = _cursor.getColumnIndexOrThrow("comment_url");
                    final int _cursorIndexOfStatisticid = _cursor.getColumnIndexOrThrow("statistic_id");
                    final int _cursorIndexOfCommentCnt = _cursor.getColumnIndexOrThrow("comment_cnt");
                    final int _cursorIndexOfArticleId = _cursor.getColumnIndexOrThrow("article_id");
                    final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("video_type");
                    final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
                    final int _cursorIndexOfTransparent = _cursor.getColumnIndexOrThrow("transparent");
                    final int _cursorIndexOfMediaNo = _cursor.getColumnIndexOrThrow("mediaNo");
                    final int _cursorIndexOfPocketBoySeniorName = _cursor.getColumnIndexOrThrow("pocketboy_senior_name");
                    final int _cursorIndexOfPocketBoyVideoType = _cursor.getColumnIndexOrThrow("pocketboy_video_type");
                    final int _cursorIndexOfIsPocket = _cursor.getColumnIndexOrThrow("is_pocket");
                    final int _cursorIndexOfTrackParam = _cursor.getColumnIndexOrThrow("track_param");
                    final int _cursorIndexOfLike = _cursor.getColumnIndexOrThrow("is_like");
                    final int _cursorIndexOfStatisticName = _cursor.getColumnIndexOrThrow("statistic_name");
                    final int _cursorIndexOfShareUrl = _cursor.getColumnIndexOrThrow("share_url");
                    final int _cursorIndexOfPublisherInfo = _cursor.getColumnIndexOrThrow("publisher_info");
                    final int _cursorIndexOfVideoSize = _cursor.getColumnIndexOrThrow("video_size");
                    final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channel_id");
                    final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
                    // Pre-sized from the count of rows for this uid; zero rows gives an empty
                    // list.
                    final List<HistoryMode> _result = new ArrayList<HistoryMode>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final HistoryMode _item;
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpSource;
                        _tmpSource = _cursor.getString(_cursorIndexOfSource);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final int _tmpVideoDuration;
                        _tmpVideoDuration = _cursor.getInt(_cursorIndexOfVideoDuration);
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        // Same field mapping as getAllHistoryList; a change to HistoryMode's
                        // columns must be repeated in all six readers in this class.
                        _item = new HistoryMode(_tmpTitle,_tmpSource,_tmpUrl,_tmpVideoDuration,_tmpDate);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpVideoId;
                        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                        _item.setVideoId(_tmpVideoId);
                        final long _tmpUid;
                        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                        _item.setUid(_tmpUid);
                        final String _tmpSourcename;
                        _tmpSourcename = _cursor.getString(_cursorIndexOfSourcename);
                        _item.setSourcename(_tmpSourcename);
                        final String _tmpVideoPlayUrl;
                        _tmpVideoPlayUrl = _cursor.getString(_cursorIndexOfVideoPlayUrl);
                        _item.setVideoPlayUrl(_tmpVideoPlayUrl);
                        final int _tmpLikes;
                        _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
                        _item.setLikes(_tmpLikes);
                        final int _tmpPlayedCnt;
                        _tmpPlayedCnt = _cursor.getInt(_cursorIndexOfPlayedCnt);
                        _item.setPlayedCnt(_tmpPlayedCnt);
                        final String _tmpVideoDesc;
                        _tmpVideoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
                        _item.setVideoDesc(_tmpVideoDesc);
                        final String _tmpCommentUrl;
                        _tmpCommentUrl = _cursor.getString(_cursorIndexOfCommentUrl);
                        _item.setCommentUrl(_tmpCommentUrl);
                        final String _tmpStatisticid;
                        _tmpStatisticid = _cursor.getString(_cursorIndexOfStatisticid);
                        _item.setStatisticid(_tmpStatisticid);
                        final int _tmpCommentCnt;
                        _tmpCommentCnt = _cursor.getInt(_cursorIndexOfCommentCnt);
                        _item.setCommentCnt(_tmpCommentCnt);
                        final String _tmpArticleId;
                        _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
                        _item.setArticleId(_tmpArticleId);
                        final String _tmpVideoType;
                        _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
                        _item.setVideoType(_tmpVideoType);
                        final boolean _tmpIsFavorite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                        _tmpIsFavorite = _tmp != 0;
                        _item.setFavorite(_tmpIsFavorite);
                        final String _tmpTransparent;
                        _tmpTransparent = _cursor.getString(_cursorIndexOfTransparent);
                        _item.setTransparent(_tmpTransparent);
                        final String _tmpMediaNo;
                        _tmpMediaNo = _cursor.getString(_cursorIndexOfMediaNo);
                        _item.setMediaNo(_tmpMediaNo);
                        final String _tmpPocketboySeniorName;
                        _tmpPocketboySeniorName = _cursor.getString(_cursorIndexOfPocketBoySeniorName);
                        _item.setPocketBoySeniorName(_tmpPocketboySeniorName);
                        final String _tmpPocketboyVideoType;
                        _tmpPocketboyVideoType = _cursor.getString(_cursorIndexOfPocketBoyVideoType);
                        _item.setPocketBoyVideoType(_tmpPocketboyVideoType);
                        final boolean _tmpIsPocket;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPocket);
                        _tmpIsPocket = _tmp_1 != 0;
                        _item.setIsPocket(_tmpIsPocket);
                        final String _tmpTrackParam;
                        _tmpTrackParam = _cursor.getString(_cursorIndexOfTrackParam);
                        _item.setTrackParam(_tmpTrackParam);
                        final boolean _tmpIsLike;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfLike);
                        _tmpIsLike = _tmp_2 != 0;
                        _item.setLike(_tmpIsLike);
                        final String _tmpStatisticName;
                        _tmpStatisticName = _cursor.getString(_cursorIndexOfStatisticName);
                        _item.setStatisticName(_tmpStatisticName);
                        final String _tmpShareUrl;
                        _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
                        _item.setShareUrl(_tmpShareUrl);
                        final String _tmpPublisherInfo;
                        _tmpPublisherInfo = _cursor.getString(_cursorIndexOfPublisherInfo);
                        _item.setPublisherInfo(_tmpPublisherInfo);
                        final long _tmpVideoSize;
                        _tmpVideoSize = _cursor.getLong(_cursorIndexOfVideoSize);
                        _item.setVideoSize(_tmpVideoSize);
                        final String _tmpChannelId;
                        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                        _item.setChannelId(_tmpChannelId);
                        final String _tmpCategory;
                        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        _item.setCategory(_tmpCategory);
                        _result.add(_item);
                    }
                    // Returned as the Single's value; errors from the cursor come out as the
                    // Single's error.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Released on garbage collection for the same reason as in getAllHistoryList: the
            // Single may run the bound query more than once.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<HistoryMode>> getAllHistoryOneMonth(long time) {
        // Inclusive lower bound: rows dated at or after the cutoff, newest first. With a cutoff of
        // 1000, rows dated 1000 and 1500 are returned and 999 is not; with the same cutoff, every
        // row with a non-null date appears in exactly one of this list and
        // getAllHistoryOneMonthAgo's.
        final String _sql = "Select * FROM history_mode WHERE date >= ? ORDER BY date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The cutoff is fixed when this method is called, not when the Single runs, so a Single
        // kept and subscribed later still filters by the original value.
        _statement.bindLong(_argIndex, time);
        return Single.fromCallable(new Callable<List<HistoryMode>>() {
            @Override
            public List<HistoryMode> call() throws Exception {
                // Executes at subscription with the cutoff bound at call time.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("video_id");
                    final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
                    final int _cursorIndexOfSourcename = _cursor.getColumnIndexOrThrow("source_name");
                    final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
                    final int _cursorIndexOfVideoDuration = _cursor.getColumnIndexOrThrow("video_duration");
                    final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    final int _cursorIndexOfVideoPlayUrl = _cursor.getColumnIndexOrThrow("video_play_url");
                    final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
                    final int _cursorIndexOfPlayedCnt = _cursor.getColumnIndexOrThrow("played_cnt");
                    final int _cursorIndexOfVideoDesc = _cursor.getColumnIndexOrThrow("video_desc");
                    final int _cursorIndexOfCommentUrl = _cursor.getColumnIndexOrThrow("comment_url");
                    final int _cursorIndexOfStatisticid = _cursor.getColumnIndexOrThrow("statistic_id");
                    final int _cursorIndexOfCommentCnt = _cursor.getColumnIndexOrThrow("comment_cnt");
                    final int _cursorIndexOfArticleId = _cursor.getColumnIndexOrThrow("article_id");
                    final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("video_type");
                    final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
                    final int _cursorIndexOfTransparent = _cursor.getColumnIndexOrThrow("transparent");
                    final int _cursorIndexOfMediaNo = _cursor.getColumnIndexOrThrow("mediaNo");
                    final int _cursorIndexOfPocketBoySeniorName = _cursor.getColumnIndexOrThrow("pocketboy_senior_name");
                    final int _cursorIndexOfPocketBoyVideoType = _cursor.getColumnIndexOrThrow("pocketboy_video_type");
                    final int _cursorIndexOfIsPocket = _cursor.getColumnIndexOrThrow("is_pocket");
                    final int _cursorIndexOfTrackParam = _cursor.getColumnIndexOrThrow("track_param");
                    final int _cursorIndexOfLike = _cursor.getColumnIndexOrThrow("is_like");
                    final int _cursorIndexOfStatisticName = _cursor.getColumnIndexOrThrow("statistic_name");
                    final int _cursorIndexOfShareUrl = _cursor.getColumnIndexOrThrow("share_url");
                    final int _cursorIndexOfPublisherInfo = _cursor.getColumnIndexOrThrow("publisher_info");
                    final int _cursorIndexOfVideoSize = _cursor.getColumnIndexOrThrow("video_size");
                    final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channel_id");
                    final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
                    // Result may be empty when every row is older than the cutoff.
                    final List<HistoryMode> _result = new ArrayList<HistoryMode>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final HistoryMode _item;
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpSource;
                        _tmpSource = _cursor.getString(_cursorIndexOfSource);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final int _tmpVideoDuration;
                        _tmpVideoDuration = _cursor.getInt(_cursorIndexOfVideoDuration);
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        // Same constructor-then-setters mapping as the other readers.
                        _item = new HistoryMode(_tmpTitle,_tmpSource,_tmpUrl,_tmpVideoDuration,_tmpDate);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpVideoId;
                        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                        _item.setVideoId(_tmpVideoId);
                        final long _tmpUid;
                        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                        _item.setUid(_tmpUid);
                        final String _tmpSourcename;
                        _tmpSourcename = _cursor.getString(_cursorIndexOfSourcename);
                        _item.setSourcename(_tmpSourcename);
                        final String _tmpVideoPlayUrl;
                        _tmpVideoPlayUrl = _cursor.getString(_cursorIndexOfVideoPlayUrl);
                        _item.setVideoPlayUrl(_tmpVideoPlayUrl);
                        final int _tmpLikes;
                        _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
                        _item.setLikes(_tmpLikes);
                        final int _tmpPlayedCnt;
                        _tmpPlayedCnt = _cursor.getInt(_cursorIndexOfPlayedCnt);
                        _item.setPlayedCnt(_tmpPlayedCnt);
                        final String _tmpVideoDesc;
                        _tmpVideoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
                        _item.setVideoDesc(_tmpVideoDesc);
                        final String _tmpCommentUrl;
                        _tmpCommentUrl = _cursor.getString(_cursorIndexOfCommentUrl);
                        _item.setCommentUrl(_tmpCommentUrl);
                        final String _tmpStatisticid;
                        _tmpStatisticid = _cursor.getString(_cursorIndexOfStatisticid);
                        _item.setStatisticid(_tmpStatisticid);
                        final int _tmpCommentCnt;
                        _tmpCommentCnt = _cursor.getInt(_cursorIndexOfCommentCnt);
                        _item.setCommentCnt(_tmpCommentCnt);
                        final String _tmpArticleId;
                        _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
                        _item.setArticleId(_tmpArticleId);
                        final String _tmpVideoType;
                        _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
                        _item.setVideoType(_tmpVideoType);
                        final boolean _tmpIsFavorite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                        _tmpIsFavorite = _tmp != 0;
                        _item.setFavorite(_tmpIsFavorite);
                        final String _tmpTransparent;
                        _tmpTransparent = _cursor.getString(_cursorIndexOfTransparent);
                        _item.setTransparent(_tmpTransparent);
                        final String _tmpMediaNo;
                        _tmpMediaNo = _cursor.getString(_cursorIndexOfMediaNo);
                        _item.setMediaNo(_tmpMediaNo);
                        final String _tmpPocketboySeniorName;
                        _tmpPocketboySeniorName = _cursor.getString(_cursorIndexOfPocketBoySeniorName);
                        _item.setPocketBoySeniorName(_tmpPocketboySeniorName);
                        final String _tmpPocketboyVideoType;
                        _tmpPocketboyVideoType = _cursor.getString(_cursorIndexOfPocketBoyVideoType);
                        _item.setPocketBoyVideoType(_tmpPocketboyVideoType);
                        final boolean _tmpIsPocket;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPocket);
                        _tmpIsPocket = _tmp_1 != 0;
                        _item.setIsPocket(_tmpIsPocket);
                        final String _tmpTrackParam;
                        _tmpTrackParam = _cursor.getString(_cursorIndexOfTrackParam);
                        _item.setTrackParam(_tmpTrackParam);
                        final boolean _tmpIsLike;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfLike);
                        _tmpIsLike = _tmp_2 != 0;
                        _item.setLike(_tmpIsLike);
                        final String _tmpStatisticName;
                        _tmpStatisticName = _cursor.getString(_cursorIndexOfStatisticName);
                        _item.setStatisticName(_tmpStatisticName);
                        final String _tmpShareUrl;
                        _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
                        _item.setShareUrl(_tmpShareUrl);
                        final String _tmpPublisherInfo;
                        _tmpPublisherInfo = _cursor.getString(_cursorIndexOfPublisherInfo);
                        _item.setPublisherInfo(_tmpPublisherInfo);
                        final long _tmpVideoSize;
                        _tmpVideoSize = _cursor.getLong(_cursorIndexOfVideoSize);
                        _item.setVideoSize(_tmpVideoSize);
                        final String _tmpChannelId;
                        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                        _item.setChannelId(_tmpChannelId);
                        final String _tmpCategory;
                        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        _item.setCategory(_tmpCategory);
                        _result.add(_item);
                    }
                    // Newest row first, as ordered by the SQL; an empty list when nothing is at or
                    // after the cutoff.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Deferred release, matching the other Single-returning queries, so a second
            // subscription still finds its bound query intact.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<HistoryMode>> getAllHistoryOneMonthAgo(long time) {
        // Strict upper bound, the complement of getAllHistoryOneMonth for the same cutoff. It uses
        // the same predicate as deleteBefore, so reading this list first shows exactly the rows
        // deleteBefore with that value would remove: cutoff 1000 lists dates 999 and 0 but not
        // 1000.
        final String _sql = "Select * FROM history_mode WHERE date < ? ORDER BY date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound at call time; resubscribing reuses this same cutoff.
        _statement.bindLong(_argIndex, time);
        return Single.fromCallable(new Callable<List<HistoryMode>>() {
            @Override
            public List<HistoryMode> call() throws Exception {
                // Runs on subscription; rows with a NULL date fail date < ? and never appear here.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("video_id");
                    final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
                    final int _cursorIndexOfSourcename = _cursor.getColumnIndexOrThrow("source_name");
                    final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
                    final int _cursorIndexOfVideoDuration = _cursor.getColumnIndexOrThrow("video_duration");
                    final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    final int _cursorIndexOfVideoPlayUrl = _cursor.getColumnIndexOrThrow("video_play_url");
                    final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
                    final int _cursorIndexOfPlayedCnt = _cursor.getColumnIndexOrThrow("played_cnt");
                    final int _cursorIndexOfVideoDesc = _cursor.getColumnIndexOrThrow("video_desc");
                    final int _cursorIndexOfCommentUrl = _cursor.getColumnIndexOrThrow("comment_url");
                    final int _cursorIndexOfStatisticid = _cursor.getColumnIndexOrThrow("statistic_id");
                    final int _cursorIndexOfCommentCnt = _cursor.getColumnIndexOrThrow("comment_cnt");
                    final int _cursorIndexOfArticleId = _cursor.getColumnIndexOrThrow("article_id");
                    final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("video_type");
                    final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
                    final int _cursorIndexOfTransparent = _cursor.getColumnIndexOrThrow("transparent");
                    final int _cursorIndexOfMediaNo = _cursor.getColumnIndexOrThrow("mediaNo");
                    final int _cursorIndexOfPocketBoySeniorName = _cursor.getColumnIndexOrThrow("pocketboy_senior_name");
                    final int _cursorIndexOfPocketBoyVideoType = _cursor.getColumnIndexOrThrow("pocketboy_video_type");
                    final int _cursorIndexOfIsPocket = _cursor.getColumnIndexOrThrow("is_pocket");
                    final int _cursorIndexOfTrackParam = _cursor.getColumnIndexOrThrow("track_param");
                    final int _cursorIndexOfLike = _cursor.getColumnIndexOrThrow("is_like");
                    final int _cursorIndexOfStatisticName = _cursor.getColumnIndexOrThrow("statistic_name");
                    final int _cursorIndexOfShareUrl = _cursor.getColumnIndexOrThrow("share_url");
                    final int _cursorIndexOfPublisherInfo = _cursor.getColumnIndexOrThrow("publisher_info");
                    final int _cursorIndexOfVideoSize = _cursor.getColumnIndexOrThrow("video_size");
                    final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channel_id");
                    final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
                    // Sized to the number of rows older than the cutoff.
                    final List<HistoryMode> _result = new ArrayList<HistoryMode>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final HistoryMode _item;
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpSource;
                        _tmpSource = _cursor.getString(_cursorIndexOfSource);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final int _tmpVideoDuration;
                        _tmpVideoDuration = _cursor.getInt(_cursorIndexOfVideoDuration);
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        // Same mapping as the other readers; keep all six in step.
                        _item = new HistoryMode(_tmpTitle,_tmpSource,_tmpUrl,_tmpVideoDuration,_tmpDate);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpVideoId;
                        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                        _item.setVideoId(_tmpVideoId);
                        final long _tmpUid;
                        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                        _item.setUid(_tmpUid);
                        final String _tmpSourcename;
                        _tmpSourcename = _cursor.getString(_cursorIndexOfSourcename);
                        _item.setSourcename(_tmpSourcename);
                        final String _tmpVideoPlayUrl;
                        _tmpVideoPlayUrl = _cursor.getString(_cursorIndexOfVideoPlayUrl);
                        _item.setVideoPlayUrl(_tmpVideoPlayUrl);
                        final int _tmpLikes;
                        _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
                        _item.setLikes(_tmpLikes);
                        final int _tmpPlayedCnt;
                        _tmpPlayedCnt = _cursor.getInt(_cursorIndexOfPlayedCnt);
                        _item.setPlayedCnt(_tmpPlayedCnt);
                        final String _tmpVideoDesc;
                        _tmpVideoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
                        _item.setVideoDesc(_tmpVideoDesc);
                        final String _tmpCommentUrl;
                        _tmpCommentUrl = _cursor.getString(_cursorIndexOfCommentUrl);
                        _item.setCommentUrl(_tmpCommentUrl);
                        final String _tmpStatisticid;
                        _tmpStatisticid = _cursor.getString(_cursorIndexOfStatisticid);
                        _item.setStatisticid(_tmpStatisticid);
                        final int _tmpCommentCnt;
                        _tmpCommentCnt = _cursor.getInt(_cursorIndexOfCommentCnt);
                        _item.setCommentCnt(_tmpCommentCnt);
                        final String _tmpArticleId;
                        _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
                        _item.setArticleId(_tmpArticleId);
                        final String _tmpVideoType;
                        _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
                        _item.setVideoType(_tmpVideoType);
                        final boolean _tmpIsFavorite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                        _tmpIsFavorite = _tmp != 0;
                        _item.setFavorite(_tmpIsFavorite);
                        final String _tmpTransparent;
                        _tmpTransparent = _cursor.getString(_cursorIndexOfTransparent);
                        _item.setTransparent(_tmpTransparent);
                        final String _tmpMediaNo;
                        _tmpMediaNo = _cursor.getString(_cursorIndexOfMediaNo);
                        _item.setMediaNo(_tmpMediaNo);
                        final String _tmpPocketboySeniorName;
                        _tmpPocketboySeniorName = _cursor.getString(_cursorIndexOfPocketBoySeniorName);
                        _item.setPocketBoySeniorName(_tmpPocketboySeniorName);
                        final String _tmpPocketboyVideoType;
                        _tmpPocketboyVideoType = _cursor.getString(_cursorIndexOfPocketBoyVideoType);
                        _item.setPocketBoyVideoType(_tmpPocketboyVideoType);
                        final boolean _tmpIsPocket;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPocket);
                        _tmpIsPocket = _tmp_1 != 0;
                        _item.setIsPocket(_tmpIsPocket);
                        final String _tmpTrackParam;
                        _tmpTrackParam = _cursor.getString(_cursorIndexOfTrackParam);
                        _item.setTrackParam(_tmpTrackParam);
                        final boolean _tmpIsLike;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfLike);
                        _tmpIsLike = _tmp_2 != 0;
                        _item.setLike(_tmpIsLike);
                        final String _tmpStatisticName;
                        _tmpStatisticName = _cursor.getString(_cursorIndexOfStatisticName);
                        _item.setStatisticName(_tmpStatisticName);
                        final String _tmpShareUrl;
                        _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
                        _item.setShareUrl(_tmpShareUrl);
                        final String _tmpPublisherInfo;
                        _tmpPublisherInfo = _cursor.getString(_cursorIndexOfPublisherInfo);
                        _item.setPublisherInfo(_tmpPublisherInfo);
                        final long _tmpVideoSize;
                        _tmpVideoSize = _cursor.getLong(_cursorIndexOfVideoSize);
                        _item.setVideoSize(_tmpVideoSize);
                        final String _tmpChannelId;
                        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                        _item.setChannelId(_tmpChannelId);
                        final String _tmpCategory;
                        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        _item.setCategory(_tmpCategory);
                        _result.add(_item);
                    }
                    // Newest of the old rows first; empty when no row is older than the cutoff.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Query object kept until garbage collection so resubscribing can reuse it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<HistoryMode>> getAllSmallVideo(long time, String smallVideoChannelId,
            String partnerChannelId) {
        // The parentheses keep the date test applied to both channels. Without them AND binds
        // tighter than OR, so rows of the second channel would be returned at any date: with
        // cutoff 1000 and channels A and B, a row dated 500 on channel B is excluded here but
        // would pass the unbracketed form.
        final String _sql = "Select * FROM history_mode WHERE  date >= ? AND (channel_id = ? OR channel_id = ?)   ORDER BY date DESC";
        // Three markers: the cutoff, then the two channel ids, in the order they appear in the
        // SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, time);
        _argIndex = 2;
        // A null channel argument binds NULL, and channel_id = NULL is never true in SQL, so that
        // side of the OR matches nothing; with both arguments null the result is empty. Rows whose
        // channel_id is NULL are never returned by this query.
        if (smallVideoChannelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, smallVideoChannelId);
        }
        // Passing the same id for both channels is allowed and just filters by that one channel; a
        // row is returned once even if it matches both sides.
        _argIndex = 3;
        if (partnerChannelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, partnerChannelId);
        }
        return Single.fromCallable(new Callable<List<HistoryMode>>() {
            @Override
            public List<HistoryMode> call() throws Exception {
                // Runs at subscription with all three arguments bound at call time.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("video_id");
                    final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
                    final int _cursorIndexOfSourcename = _cursor.getColumnIndexOrThrow("source_name");
                    final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
                    final int _cursorIndexOfVideoDuration = _cursor.getColumnIndexOrThrow("video_duration");
                    final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    final int _cursorIndexOfVideoPlayUrl = _cursor.getColumnIndexOrThrow("video_play_url");
                    final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
                    final int _cursorIndexOfPlayedCnt = _cursor.getColumnIndexOrThrow("played_cnt");
                    final int _cursorIndexOfVideoDesc = _cursor.getColumnIndexOrThrow("video_desc");
                    final int _cursorIndexOfCommentUrl = _cursor.getColumnIndexOrThrow("comment_url");
                    final int _cursorIndexOfStatisticid = _cursor.getColumnIndexOrThrow("statistic_id");
                    final int _cursorIndexOfCommentCnt = _cursor.getColumnIndexOrThrow("comment_cnt");
                    final int _cursorIndexOfArticleId = _cursor.getColumnIndexOrThrow("article_id");
                    final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("video_type");
                    final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
                    final int _cursorIndexOfTransparent = _cursor.getColumnIndexOrThrow("transparent");
                    final int _cursorIndexOfMediaNo = _cursor.getColumnIndexOrThrow("mediaNo");
                    final int _cursorIndexOfPocketBoySeniorName = _cursor.getColumnIndexOrThrow("pocketboy_senior_name");
                    final int _cursorIndexOfPocketBoyVideoType = _cursor.getColumnIndexOrThrow("pocketboy_video_type");
                    final int _cursorIndexOfIsPocket = _cursor.getColumnIndexOrThrow("is_pocket");
                    final int _cursorIndexOfTrackParam = _cursor.getColumnIndexOrThrow("track_param");
                    final int _cursorIndexOfLike = _cursor.getColumnIndexOrThrow("is_like");
                    final int _cursorIndexOfStatisticName = _cursor.getColumnIndexOrThrow("statistic_name");
                    final int _cursorIndexOfShareUrl = _cursor.getColumnIndexOrThrow("share_url");
                    final int _cursorIndexOfPublisherInfo = _cursor.getColumnIndexOrThrow("publisher_info");
                    final int _cursorIndexOfVideoSize = _cursor.getColumnIndexOrThrow("video_size");
                    final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channel_id");
                    final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
                    // Sized to the rows matching both the date and the channel test.
                    final List<HistoryMode> _result = new ArrayList<HistoryMode>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final HistoryMode _item;
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpSource;
                        _tmpSource = _cursor.getString(_cursorIndexOfSource);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final int _tmpVideoDuration;
                        _tmpVideoDuration = _cursor.getInt(_cursorIndexOfVideoDuration);
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        // Same mapping as the other readers; channel_id is read back below, so
                        // callers can tell which of the two channels a row came from.
                        _item = new HistoryMode(_tmpTitle,_tmpSource,_tmpUrl,_tmpVideoDuration,_tmpDate);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpVideoId;
                        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                        _item.setVideoId(_tmpVideoId);
                        final long _tmpUid;
                        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                        _item.setUid(_tmpUid);
                        final String _tmpSourcename;
                        _tmpSourcename = _cursor.getString(_cursorIndexOfSourcename);
                        _item.setSourcename(_tmpSourcename);
                        final String _tmpVideoPlayUrl;
                        _tmpVideoPlayUrl = _cursor.getString(_cursorIndexOfVideoPlayUrl);
                        _item.setVideoPlayUrl(_tmpVideoPlayUrl);
                        final int _tmpLikes;
                        _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
                        _item.setLikes(_tmpLikes);
                        final int _tmpPlayedCnt;
                        _tmpPlayedCnt = _cursor.getInt(_cursorIndexOfPlayedCnt);
                        _item.setPlayedCnt(_tmpPlayedCnt);
                        final String _tmpVideoDesc;
                        _tmpVideoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
                        _item.setVideoDesc(_tmpVideoDesc);
                        final String _tmpCommentUrl;
                        _tmpCommentUrl = _cursor.getString(_cursorIndexOfCommentUrl);
                        _item.setCommentUrl(_tmpCommentUrl);
                        final String _tmpStatisticid;
                        _tmpStatisticid = _cursor.getString(_cursorIndexOfStatisticid);
                        _item.setStatisticid(_tmpStatisticid);
                        final int _tmpCommentCnt;
                        _tmpCommentCnt = _cursor.getInt(_cursorIndexOfCommentCnt);
                        _item.setCommentCnt(_tmpCommentCnt);
                        final String _tmpArticleId;
                        _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
                        _item.setArticleId(_tmpArticleId);
                        final String _tmpVideoType;
                        _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
                        _item.setVideoType(_tmpVideoType);
                        final boolean _tmpIsFavorite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                        _tmpIsFavorite = _tmp != 0;
                        _item.setFavorite(_tmpIsFavorite);
                        final String _tmpTransparent;
                        _tmpTransparent = _cursor.getString(_cursorIndexOfTransparent);
                        _item.setTransparent(_tmpTransparent);
                        final String _tmpMediaNo;
                        _tmpMediaNo = _cursor.getString(_cursorIndexOfMediaNo);
                        _item.setMediaNo(_tmpMediaNo);
                        final String _tmpPocketboySeniorName;
                        _tmpPocketboySeniorName = _cursor.getString(_cursorIndexOfPocketBoySeniorName);
                        _item.setPocketBoySeniorName(_tmpPocketboySeniorName);
                        final String _tmpPocketboyVideoType;
                        _tmpPocketboyVideoType = _cursor.getString(_cursorIndexOfPocketBoyVideoType);
                        _item.setPocketBoyVideoType(_tmpPocketboyVideoType);
                        final boolean _tmpIsPocket;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPocket);
                        _tmpIsPocket = _tmp_1 != 0;
                        _item.setIsPocket(_tmpIsPocket);
                        final String _tmpTrackParam;
                        _tmpTrackParam = _cursor.getString(_cursorIndexOfTrackParam);
                        _item.setTrackParam(_tmpTrackParam);
                        final boolean _tmpIsLike;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfLike);
                        _tmpIsLike = _tmp_2 != 0;
                        _item.setLike(_tmpIsLike);
                        final String _tmpStatisticName;
                        _tmpStatisticName = _cursor.getString(_cursorIndexOfStatisticName);
                        _item.setStatisticName(_tmpStatisticName);
                        final String _tmpShareUrl;
                        _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
                        _item.setShareUrl(_tmpShareUrl);
                        final String _tmpPublisherInfo;
                        _tmpPublisherInfo = _cursor.getString(_cursorIndexOfPublisherInfo);
                        _item.setPublisherInfo(_tmpPublisherInfo);
                        final long _tmpVideoSize;
                        _tmpVideoSize = _cursor.getLong(_cursorIndexOfVideoSize);
                        _item.setVideoSize(_tmpVideoSize);
                        final String _tmpChannelId;
                        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                        _item.setChannelId(_tmpChannelId);
                        final String _tmpCategory;
                        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        _item.setCategory(_tmpCategory);
                        _result.add(_item);
                    }
                    // Newest first across both channels, interleaved by date rather than grouped
                    // by channel.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Released on garbage collection like the other Single-returning queries.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<HistoryMode> getHistoryByID(String videoID) {
        // No ORDER BY, so when several rows share a video_id their order is whatever SQLite
        // yields; a caller wanting one entry must choose among them itself.
        final String _sql = "Select * FROM history_mode WHERE video_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, and video_id = NULL matches no row, so the method returns an empty
        // list instead of throwing.
        if (videoID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, videoID);
        }
        // Runs immediately on the calling thread and blocks until every row is mapped, unlike the
        // Single-returning queries above, which wait for a subscription.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("video_id");
            final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
            final int _cursorIndexOfSourcename = _cursor.getColumnIndexOrThrow("source_name");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfVideoDuration = _cursor.getColumnIndexOrThrow("video_duration");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfVideoPlayUrl = _cursor.getColumnIndexOrThrow("video_play_url");
            final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
            final int _cursorIndexOfPlayedCnt = _cursor.getColumnIndexOrThrow("played_cnt");
            final int _cursorIndexOfVideoDesc = _cursor.getColumnIndexOrThrow("video_desc");
            final int _cursorIndexOfCommentUrl = _cursor.getColumnIndexOrThrow("comment_url");
            final int _cursorIndexOfStatisticid = _cursor.getColumnIndexOrThrow("statistic_id");
            final int _cursorIndexOfCommentCnt = _cursor.getColumnIndexOrThrow("comment_cnt");
            final int _cursorIndexOfArticleId = _cursor.getColumnIndexOrThrow("article_id");
            final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("video_type");
            final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
            final int _cursorIndexOfTransparent = _cursor.getColumnIndexOrThrow("transparent");
            final int _cursorIndexOfMediaNo = _cursor.getColumnIndexOrThrow("mediaNo");
            final int _cursorIndexOfPocketBoySeniorName = _cursor.getColumnIndexOrThrow("pocketboy_senior_name");
            final int _cursorIndexOfPocketBoyVideoType = _cursor.getColumnIndexOrThrow("pocketboy_video_type");
            final int _cursorIndexOfIsPocket = _cursor.getColumnIndexOrThrow("is_pocket");
            final int _cursorIndexOfTrackParam = _cursor.getColumnIndexOrThrow("track_param");
            final int _cursorIndexOfLike = _cursor.getColumnIndexOrThrow("is_like");
            final int _cursorIndexOfStatisticName = _cursor.getColumnIndexOrThrow("statistic_name");
            final int _cursorIndexOfShareUrl = _cursor.getColumnIndexOrThrow("share_url");
            final int _cursorIndexOfPublisherInfo = _cursor.getColumnIndexOrThrow("publisher_info");
            final int _cursorIndexOfVideoSize = _cursor.getColumnIndexOrThrow("video_size");
            final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channel_id");
            final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
            // Usually holds zero or a few rows: only those whose video_id equals the argument.
            final List<HistoryMode> _result = new ArrayList<HistoryMode>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final HistoryMode _item;
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpSource;
                _tmpSource = _cursor.getString(_cursorIndexOfSource);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final int _tmpVideoDuration;
                _tmpVideoDuration = _cursor.getInt(_cursorIndexOfVideoDuration);
                final long _tmpDate;
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                // Same mapping as the five Single-based readers; a column change must be applied
                // here too.
                _item = new HistoryMode(_tmpTitle,_tmpSource,_tmpUrl,_tmpVideoDuration,_tmpDate);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpVideoId;
                _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                _item.setVideoId(_tmpVideoId);
                final long _tmpUid;
                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                _item.setUid(_tmpUid);
                final String _tmpSourcename;
                _tmpSourcename = _cursor.getString(_cursorIndexOfSourcename);
                _item.setSourcename(_tmpSourcename);
                final String _tmpVideoPlayUrl;
                _tmpVideoPlayUrl = _cursor.getString(_cursorIndexOfVideoPlayUrl);
                _item.setVideoPlayUrl(_tmpVideoPlayUrl);
                final int _tmpLikes;
                _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
                _item.setLikes(_tmpLikes);
                final int _tmpPlayedCnt;
                _tmpPlayedCnt = _cursor.getInt(_cursorIndexOfPlayedCnt);
                _item.setPlayedCnt(_tmpPlayedCnt);
                final String _tmpVideoDesc;
                _tmpVideoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
                _item.setVideoDesc(_tmpVideoDesc);
                final String _tmpCommentUrl;
                _tmpCommentUrl = _cursor.getString(_cursorIndexOfCommentUrl);
                _item.setCommentUrl(_tmpCommentUrl);
                final String _tmpStatisticid;
                _tmpStatisticid = _cursor.getString(_cursorIndexOfStatisticid);
                _item.setStatisticid(_tmpStatisticid);
                final int _tmpCommentCnt;
                _tmpCommentCnt = _cursor.getInt(_cursorIndexOfCommentCnt);
                _item.setCommentCnt(_tmpCommentCnt);
                final String _tmpArticleId;
                _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
                _item.setArticleId(_tmpArticleId);
                final String _tmpVideoType;
                _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
                _item.setVideoType(_tmpVideoType);
                final boolean _tmpIsFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpIsFavorite = _tmp != 0;
                _item.setFavorite(_tmpIsFavorite);
                final String _tmpTransparent;
                _tmpTransparent = _cursor.getString(_cursorIndexOfTransparent);
                _item.setTransparent(_tmpTransparent);
                final String _tmpMediaNo;
                _tmpMediaNo = _cursor.getString(_cursorIndexOfMediaNo);
                _item.setMediaNo(_tmpMediaNo);
                final String _tmpPocketboySeniorName;
                _tmpPocketboySeniorName = _cursor.getString(_cursorIndexOfPocketBoySeniorName);
                _item.setPocketBoySeniorName(_tmpPocketboySeniorName);
                final String _tmpPocketboyVideoType;
                _tmpPocketboyVideoType = _cursor.getString(_cursorIndexOfPocketBoyVideoType);
                _item.setPocketBoyVideoType(_tmpPocketboyVideoType);
                final boolean _tmpIsPocket;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPocket);
                _tmpIsPocket = _tmp_1 != 0;
                _item.setIsPocket(_tmpIsPocket);
                final String _tmpTrackParam;
                _tmpTrackParam = _cursor.getString(_cursorIndexOfTrackParam);
                _item.setTrackParam(_tmpTrackParam);
                final boolean _tmpIsLike;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfLike);
                _tmpIsLike = _tmp_2 != 0;
                _item.setLike(_tmpIsLike);
                final String _tmpStatisticName;
                _tmpStatisticName = _cursor.getString(_cursorIndexOfStatisticName);
                _item.setStatisticName(_tmpStatisticName);
                final String _tmpShareUrl;
                _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
                _item.setShareUrl(_tmpShareUrl);
                final String _tmpPublisherInfo;
                _tmpPublisherInfo = _cursor.getString(_cursorIndexOfPublisherInfo);
                _item.setPublisherInfo(_tmpPublisherInfo);
                final long _tmpVideoSize;
                _tmpVideoSize = _cursor.getLong(_cursorIndexOfVideoSize);
                _item.setVideoSize(_tmpVideoSize);
                final String _tmpChannelId;
                _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                _item.setChannelId(_tmpChannelId);
                final String _tmpCategory;
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                _item.setCategory(_tmpCategory);
                _result.add(_item);
            }
            // A plain list, empty when no row has this video_id.
            return _result;
        } finally {
            // Runs on success and on exception, closing the cursor before the query object goes
            // back to the pool.
            _cursor.close();
            // Released right away because this query object is used exactly once, unlike the
            // Single methods, which keep theirs until garbage collection.
            _statement.release();
        }
    }
}
