/*
 * Stores video history rows in the history_mode table and reads them back through Room, overriding
 * the reads and writes of HistoryDao. The constructor builds three reusable statements on the
 * shared RoomDatabase: a 35-column insert, a delete by id and a delete of rows older than a cutoff
 * date. Each write method wraps one of these statements, or the inherited HistoryDao logic, in a
 * begin/mark-successful/end transaction, so an exception rolls the change back. Each read method
 * binds its arguments when called and copies every cursor row back into a HistoryMode column by
 * column. Five reads defer the query into an RxJava Single, while the lookup by video id runs at
 * once on the calling thread.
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
import com.heytap.yoli.pluginmanager.plugin_api.bean.convert.RelationInfoConvert;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every statement and query in this class runs against the one database handle passed to the
 * constructor, so the writes done by the adapters join the transactions that the methods below
 * open on that handle.
 */
public final class HistoryModeDao extends HistoryDao {
    /**
     * Owns every transaction opened here. The adapters and the shared statement are built on this
     * same instance, so their writes take part in those transactions.
     */
    private final RoomDatabase db;
    /**
     * Built once and reused by insertHistory. It holds the INSERT text and the mapping from each
     * HistoryMode getter to a numbered placeholder.
     */
    private final EntityInsertionAdapter insertAdapter;
    /**
     * Deletes entities by primary key only. Every other field of a passed HistoryMode is ignored.
     */
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    /**
     * Pooled statement for the date-cutoff delete. A caller must acquire it and later release it,
     * as deleteHistoryBefor does, so the compiled statement is reused rather than rebuilt.
     */
    private final SharedSQLiteStatement deleteBeforeStatement;

    /**
     * Takes the database that all three statements bind to. Nothing is read or written until one
     * of the methods below is called.
     */
    public HistoryModeDao(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<HistoryMode>(roomDatabase) {
            @Override
            public String createQuery() {
                // The column list and the 35 placeholders are positional: placeholder n fills
                // column n, and bind below fills them in the same order. Adding or moving a column
                // means changing the list, the placeholder count and every bind index together.
                // nullif(?, 0) stores an id of 0 as NULL instead of a literal 0. OR ABORT makes a
                // constraint conflict, such as an id already present, abort this statement and
                // throw.
                return "INSERT OR ABORT INTO `history_mode`(`id`,`video_id`,`uid`,`title`,`source`,`source_name`,`url`,`video_duration`,`date`,`video_play_url`,`likes`,`played_cnt`,`video_desc`,`comment_url`,`statistic_id`,`comment_cnt`,`article_id`,`video_type`,`is_favorite`,`transparent`,`mediaNo`,`pocketboy_senior_name`,`pocketboy_video_type`,`is_pocket`,`relationInfo`,`track_param`,`dash_type`,`codec_type`,`is_like`,`statistic_name`,`share_url`,`publisher_info`,`video_size`,`channel_id`,`category`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryMode value) {
                // The id passes through the nullif wrapper above. An id of 0 becomes NULL, and any
                // other value is stored as given.
                stmt.bindLong(1, value.getId());
                // Each nullable text field follows the same rule. A null getter result binds SQL
                // NULL, because the Android string binder rejects null values; any other value
                // binds as text at its fixed index.
                if (value.getVideoId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getVideoId());
                }
                // uid is bound as a number with no null branch, unlike the text fields around it.
                // getAllHistory(int) filters on this column.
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
                // Duration and date are bound as numbers. date is the column that every range
                // query, the delete by cutoff and the ORDER BY clauses compare against.
                stmt.bindLong(8, value.getVideoDuration());
                stmt.bindLong(9, value.getDate());
                if (value.getVideoPlayUrl() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getVideoPlayUrl());
                }
                // likes and played_cnt sit at indices 11 and 12 because of their place in the
                // column list, not because of their type.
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
                // comment_cnt falls between two text columns at index 16. Only its position in the
                // INSERT list decides the index.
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
                // Booleans are stored as 1 or 0. The readers turn any non-zero value back into
                // true, so a stored 2 would also read as true.
                stmt.bindLong(19, (long) (value.isFavorite() ? 1 : 0));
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
                // is_pocket uses the same 1/0 encoding as is_favorite and is_like.
                stmt.bindLong(24, (long) (value.getIsPocket() ? 1 : 0));
                // relationInfo is not stored as the entity holds it. RelationInfoConvert turns it
                // into text first, and a null result is stored as NULL. The readers reverse this
                // with revertRelationInfo, so the two converter methods must stay inverse to each
                // other for a row to round-trip.
                String relationInfo = RelationInfoConvert.convertRelationInfo(value.getRelationInfo());
                if (relationInfo == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, relationInfo);
                }
                if (value.getTrackParam() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getTrackParam());
                }
                // The typeCode field is written into the dash_type column. The readers map
                // dash_type back through setTypeCode, so the field name and the column name differ
                // but the pairing holds in both directions.
                stmt.bindLong(27, value.getTypeCode());
                if (value.getCodecType() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getCodecType());
                }
                // is_like at index 29 uses the same 1/0 encoding.
                stmt.bindLong(29, (long) (value.isLike() ? 1 : 0));
                if (value.getStatisticName() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getStatisticName());
                }
                if (value.getShareUrl() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getShareUrl());
                }
                if (value.getPublisherInfo() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getPublisherInfo());
                }
                // video_size is bound as a long and read back with getLong, so sizes beyond the
                // int range keep their value.
                stmt.bindLong(33, value.getVideoSize());
                if (value.getChannelId() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getChannelId());
                }
                // category is the 35th and last placeholder. The bind count must equal the 35
                // question marks in the INSERT, or the statement fails to bind.
                if (value.getCategory() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getCategory());
                }
            }
        };
        // Built on the same database as the insert adapter. handleMultiple runs this statement
        // once for each entity it is given.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<HistoryMode>(roomDatabase) {
            @Override
            public String createQuery() {
                // Matches on id alone. An entity whose id is not in the table deletes nothing and
                // raises no error.
                return "DELETE FROM `history_mode` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryMode value) {
                // Only the id is bound, taken from the passed entity as it is. The readers restore
                // this id with setId, so items they return can be deleted here.
                stmt.bindLong(1, value.getId());
            }
        };
        // Plain statement with one parameter and no entity adapter. It is the only write here that
        // takes a raw timestamp.
        this.deleteBeforeStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // The comparison is a strict less-than, so a row whose date equals the cutoff is
                // kept. getAllHistoryOneMonthAgo uses the same comparison, so for the same
                // argument this deletes exactly the rows that query would return.
                return "Delete FROM history_mode WHERE date < ?";
            }
        };
    }

    /**
     * Inserts one row inside its own transaction. If the insert throws, for example on an id
     * conflict under OR ABORT, the row is not written because the transaction ends without being
     * marked successful.
     */
    @Override
    public void insertHistory(HistoryMode history) {
        this.db.beginTransaction();
        try {
            this.insertAdapter.insert(history);
            // Success must be marked after the insert and before endTransaction. Without this
            // call, endTransaction discards the write.
            this.db.setTransactionSuccessful();
        } finally {
            // Runs in finally so the transaction is closed on both the success path and the
            // exception path. Leaving it open would keep it active on this thread for later calls.
            this.db.endTransaction();
        }
    }

    /**
     * Deletes every passed entity by id in one transaction, so either all the deletes commit or,
     * if one throws, none do. An empty list commits an empty transaction and changes nothing.
     */
    @Override
    public void deleteHistory(List<HistoryMode> historys) {
        this.db.beginTransaction();
        try {
            // handleMultiple binds and runs the delete once per element. Its count of affected
            // rows is not used here.
            this.deleteAdapter.handleMultiple(historys);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Runs the inherited HistoryDao update inside a transaction on this database. Every statement
     * it issues then commits or rolls back together.
     */
    @Override
    public void updateHistory(HistoryMode historyMode) {
        this.db.beginTransaction();
        try {
            // The super call does all the work. This override only adds the surrounding
            // transaction.
            super.updateHistory(historyMode);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Same wrapping as updateHistory: the inherited cleanup runs as one unit, and an exception
     * from it rolls back any deletes already made.
     */
    @Override
    public void deleteOneMonthAgo() {
        this.db.beginTransaction();
        try {
            // Success is marked only if the inherited call returns normally.
            super.deleteOneMonthAgo();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Deletes every row whose date is below time with one statement. Example: with rows dated 100,
     * 200 and 300 and time 200, only the row dated 100 is removed.
     */
    @Override
    public void deleteHistoryBefor(long time) {
        // The pooled statement is acquired before the transaction starts. The finally block gives
        // it back whether or not the delete succeeds.
        SupportSQLiteStatement stmt = this.deleteBeforeStatement.acquire();
        this.db.beginTransaction();
        try {
            // Binding happens inside the try, so a failure here still ends the transaction and
            // releases the statement.
            stmt.bindLong(1, time);
            // executeUpdateDelete returns the number of rows it deleted, which this method drops.
            // Zero matches is not an error.
            stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            // Returns the statement to its shared slot, so the next call reuses the compiled
            // statement instead of building a new one.
            this.deleteBeforeStatement.release(stmt);
        }
    }

    /**
     * Returns every row of the table, largest date first, wrapped in a Single. Nothing is read
     * until the Single is subscribed.
     */
    @Override
    public Single<List<HistoryMode>> getAllHistory() {
        // The query has no parameters, so the argument count is 0. The callable below captures the
        // statement and reuses it on each subscription.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * FROM history_mode ORDER BY date DESC", 0);
        // fromCallable runs call() on whatever thread subscribes. An exception, such as a missing
        // column, reaches the subscriber as an error instead of being thrown from this method.
        return Single.fromCallable(new Callable<List<HistoryMode>>() {
            @Override
            public List<HistoryMode> call() throws Exception {
                // The query runs at subscription time, so it sees the rows that exist then, not
                // the rows present when getAllHistory was called.
                Cursor _cursor = HistoryModeDao.this.db.query(_statement);
                try {
                    // Column positions are looked up by name once per query, before the loop.
                    // getColumnIndexOrThrow throws IllegalArgumentException if a column is
                    // missing, which fails the Single.
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("video_id");
                    int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
                    int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
                    int _cursorIndexOfSourcename = _cursor.getColumnIndexOrThrow("source_name");
                    int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
                    int _cursorIndexOfVideoDuration = _cursor.getColumnIndexOrThrow("video_duration");
                    int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    int _cursorIndexOfVideoPlayUrl = _cursor.getColumnIndexOrThrow("video_play_url");
                    int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
                    int _cursorIndexOfPlayedCnt = _cursor.getColumnIndexOrThrow("played_cnt");
                    int _cursorIndexOfVideoDesc = _cursor.getColumnIndexOrThrow("video_desc");
                    int _cursorIndexOfCommentUrl = _cursor.getColumnIndexOrThrow("comment_url");
                    int _cursorIndexOfStatisticid = _cursor.getColumnIndexOrThrow("statistic_id");
                    int _cursorIndexOfCommentCnt = _cursor.getColumnIndexOrThrow("comment_cnt");
                    int _cursorIndexOfArticleId = _cursor.getColumnIndexOrThrow("article_id");
                    int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("video_type");
                    int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
                    int _cursorIndexOfTransparent = _cursor.getColumnIndexOrThrow("transparent");
                    int _cursorIndexOfMediaNo = _cursor.getColumnIndexOrThrow("mediaNo");
                    int _cursorIndexOfPocketBoySeniorName = _cursor.getColumnIndexOrThrow("pocketboy_senior_name");
                    int _cursorIndexOfPocketBoyVideoType = _cursor.getColumnIndexOrThrow("pocketboy_video_type");
                    int _cursorIndexOfIsPocket = _cursor.getColumnIndexOrThrow("is_pocket");
                    int _cursorIndexOfRelationInfo = _cursor.getColumnIndexOrThrow("relationInfo");
                    int _cursorIndexOfTrackParam = _cursor.getColumnIndexOrThrow("track_param");
                    // dash_type feeds the typeCode field, matching the insert side.
                    int _cursorIndexOfTypeCode = _cursor.getColumnIndexOrThrow("dash_type");
                    int _cursorIndexOfCodecType = _cursor.getColumnIndexOrThrow("codec_type");
                    int _cursorIndexOfIsLike = _cursor.getColumnIndexOrThrow("is_like");
                    int _cursorIndexOfStatisticName = _cursor.getColumnIndexOrThrow("statistic_name");
                    int _cursorIndexOfShareUrl = _cursor.getColumnIndexOrThrow("share_url");
                    int _cursorIndexOfPublisherInfo = _cursor.getColumnIndexOrThrow("publisher_info");
                    int _cursorIndexOfVideoSize = _cursor.getColumnIndexOrThrow("video_size");
                    int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channel_id");
                    int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
                    // The list is sized to the row count up front. An empty table gives an empty
                    // list, never null.
                    List<HistoryMode> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // The constructor takes title, source, url, duration and date. Every other
                        // column is copied in through setters afterwards.
                        HistoryMode item = new HistoryMode(_cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfSource), _cursor.getString(_cursorIndexOfUrl), _cursor.getInt(_cursorIndexOfVideoDuration), _cursor.getLong(_cursorIndexOfDate));
                        // setId restores the stored key. This lets the item be passed later to
                        // deleteHistory, which deletes by this id.
                        item.setId(_cursor.getInt(_cursorIndexOfId));
                        item.setVideoId(_cursor.getString(_cursorIndexOfVideoId));
                        item.setUid(_cursor.getLong(_cursorIndexOfUid));
                        item.setSourcename(_cursor.getString(_cursorIndexOfSourcename));
                        item.setVideoPlayUrl(_cursor.getString(_cursorIndexOfVideoPlayUrl));
                        item.setLikes(_cursor.getInt(_cursorIndexOfLikes));
                        item.setPlayedCnt(_cursor.getInt(_cursorIndexOfPlayedCnt));
                        item.setVideoDesc(_cursor.getString(_cursorIndexOfVideoDesc));
                        item.setCommentUrl(_cursor.getString(_cursorIndexOfCommentUrl));
                        item.setStatisticid(_cursor.getString(_cursorIndexOfStatisticid));
                        item.setCommentCnt(_cursor.getInt(_cursorIndexOfCommentCnt));
                        item.setArticleId(_cursor.getString(_cursorIndexOfArticleId));
                        item.setVideoType(_cursor.getString(_cursorIndexOfVideoType));
                        // Any non-zero is_favorite reads as true, the inverse of the 1/0 encoding
                        // used on insert.
                        item.setFavorite(_cursor.getInt(_cursorIndexOfFavorite) != 0);
                        item.setTransparent(_cursor.getString(_cursorIndexOfTransparent));
                        item.setMediaNo(_cursor.getString(_cursorIndexOfMediaNo));
                        item.setPocketBoySeniorName(_cursor.getString(_cursorIndexOfPocketBoySeniorName));
                        item.setPocketBoyVideoType(_cursor.getString(_cursorIndexOfPocketBoyVideoType));
                        item.setIsPocket(_cursor.getInt(_cursorIndexOfIsPocket) != 0);
                        // revertRelationInfo rebuilds the value from the text that
                        // convertRelationInfo produced during insert.
                        item.setRelationInfo(RelationInfoConvert.revertRelationInfo(_cursor.getString(_cursorIndexOfRelationInfo)));
                        item.setTrackParam(_cursor.getString(_cursorIndexOfTrackParam));
                        item.setTypeCode(_cursor.getInt(_cursorIndexOfTypeCode));
                        item.setCodecType(_cursor.getString(_cursorIndexOfCodecType));
                        item.setLike(_cursor.getInt(_cursorIndexOfIsLike) != 0);
                        item.setStatisticName(_cursor.getString(_cursorIndexOfStatisticName));
                        item.setShareUrl(_cursor.getString(_cursorIndexOfShareUrl));
                        item.setPublisherInfo(_cursor.getString(_cursorIndexOfPublisherInfo));
                        item.setVideoSize(_cursor.getLong(_cursorIndexOfVideoSize));
                        item.setChannelId(_cursor.getString(_cursorIndexOfChannelId));
                        item.setCategory(_cursor.getString(_cursorIndexOfCategory));
                        _result.add(item);
                    }
                    // Rows arrive in the query's date order and the loop appends them, so index 0
                    // holds the largest date.
                    return _result;
                } finally {
                    // The cursor is closed in finally, so it does not stay open if the mapping
                    // loop throws.
                    _cursor.close();
                }
            }

            // The pooled query is given back only when this callable is garbage-collected. Until
            // then it stays bound and can be used by every subscription to the returned Single.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same mapping as the unfiltered getAllHistory, limited to rows whose uid equals the argument.
     * Example: with uid 7, only rows stored with uid 7 come back, largest date first.
     */
    @Override
    public Single<List<HistoryMode>> getAllHistory(int uid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * FROM history_mode WHERE uid = ? ORDER BY date DESC", 1);
        // The int uid is widened to long for binding. Binding happens once, when this method is
        // called, so every subscription filters by the same uid.
        _statement.bindLong(1, uid);
        return Single.fromCallable(new Callable<List<HistoryMode>>() {
            @Override
            public List<HistoryMode> call() throws Exception {
                // The query runs here, on subscription, with the uid fixed when the Single was
                // built.
                Cursor _cursor = HistoryModeDao.this.db.query(_statement);
                try {
                    // Indices are resolved again for this cursor. Select * returns the full column
                    // set, so every name below must exist in the table.
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("video_id");
                    int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
                    int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
                    int _cursorIndexOfSourcename = _cursor.getColumnIndexOrThrow("source_name");
                    int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
                    int _cursorIndexOfVideoDuration = _cursor.getColumnIndexOrThrow("video_duration");
                    int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    int _cursorIndexOfVideoPlayUrl = _cursor.getColumnIndexOrThrow("video_play_url");
                    int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
                    int _cursorIndexOfPlayedCnt = _cursor.getColumnIndexOrThrow("played_cnt");
                    int _cursorIndexOfVideoDesc = _cursor.getColumnIndexOrThrow("video_desc");
                    int _cursorIndexOfCommentUrl = _cursor.getColumnIndexOrThrow("comment_url");
                    int _cursorIndexOfStatisticid = _cursor.getColumnIndexOrThrow("statistic_id");
                    int _cursorIndexOfCommentCnt = _cursor.getColumnIndexOrThrow("comment_cnt");
                    int _cursorIndexOfArticleId = _cursor.getColumnIndexOrThrow("article_id");
                    int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("video_type");
                    int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
                    int _cursorIndexOfTransparent = _cursor.getColumnIndexOrThrow("transparent");
                    int _cursorIndexOfMediaNo = _cursor.getColumnIndexOrThrow("mediaNo");
                    int _cursorIndexOfPocketBoySeniorName = _cursor.getColumnIndexOrThrow("pocketboy_senior_name");
                    int _cursorIndexOfPocketBoyVideoType = _cursor.getColumnIndexOrThrow("pocketboy_video_type");
                    int _cursorIndexOfIsPocket = _cursor.getColumnIndexOrThrow("is_pocket");
                    int _cursorIndexOfRelationInfo = _cursor.getColumnIndexOrThrow("relationInfo");
                    int _cursorIndexOfTrackParam = _cursor.getColumnIndexOrThrow("track_param");
                    int _cursorIndexOfTypeCode = _cursor.getColumnIndexOrThrow("dash_type");
                    int _cursorIndexOfCodecType = _cursor.getColumnIndexOrThrow("codec_type");
                    int _cursorIndexOfIsLike = _cursor.getColumnIndexOrThrow("is_like");
                    int _cursorIndexOfStatisticName = _cursor.getColumnIndexOrThrow("statistic_name");
                    int _cursorIndexOfShareUrl = _cursor.getColumnIndexOrThrow("share_url");
                    int _cursorIndexOfPublisherInfo = _cursor.getColumnIndexOrThrow("publisher_info");
                    int _cursorIndexOfVideoSize = _cursor.getColumnIndexOrThrow("video_size");
                    int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channel_id");
                    int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
                    // A uid with no rows yields an empty list rather than an error.
                    List<HistoryMode> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Constructor arguments and setters mirror the unfiltered reader, so the
                        // two methods return identical items for the same row.
                        HistoryMode item = new HistoryMode(_cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfSource), _cursor.getString(_cursorIndexOfUrl), _cursor.getInt(_cursorIndexOfVideoDuration), _cursor.getLong(_cursorIndexOfDate));
                        item.setId(_cursor.getInt(_cursorIndexOfId));
                        item.setVideoId(_cursor.getString(_cursorIndexOfVideoId));
                        item.setUid(_cursor.getLong(_cursorIndexOfUid));
                        item.setSourcename(_cursor.getString(_cursorIndexOfSourcename));
                        item.setVideoPlayUrl(_cursor.getString(_cursorIndexOfVideoPlayUrl));
                        item.setLikes(_cursor.getInt(_cursorIndexOfLikes));
                        item.setPlayedCnt(_cursor.getInt(_cursorIndexOfPlayedCnt));
                        item.setVideoDesc(_cursor.getString(_cursorIndexOfVideoDesc));
                        item.setCommentUrl(_cursor.getString(_cursorIndexOfCommentUrl));
                        item.setStatisticid(_cursor.getString(_cursorIndexOfStatisticid));
                        item.setCommentCnt(_cursor.getInt(_cursorIndexOfCommentCnt));
                        item.setArticleId(_cursor.getString(_cursorIndexOfArticleId));
                        item.setVideoType(_cursor.getString(_cursorIndexOfVideoType));
                        // Booleans decode with != 0, the inverse of the 1/0 binding in the insert
                        // adapter.
                        item.setFavorite(_cursor.getInt(_cursorIndexOfFavorite) != 0);
                        item.setTransparent(_cursor.getString(_cursorIndexOfTransparent));
                        item.setMediaNo(_cursor.getString(_cursorIndexOfMediaNo));
                        item.setPocketBoySeniorName(_cursor.getString(_cursorIndexOfPocketBoySeniorName));
                        item.setPocketBoyVideoType(_cursor.getString(_cursorIndexOfPocketBoyVideoType));
                        item.setIsPocket(_cursor.getInt(_cursorIndexOfIsPocket) != 0);
                        // Relation info goes through the same converter pair as on insert.
                        item.setRelationInfo(RelationInfoConvert.revertRelationInfo(_cursor.getString(_cursorIndexOfRelationInfo)));
                        item.setTrackParam(_cursor.getString(_cursorIndexOfTrackParam));
                        item.setTypeCode(_cursor.getInt(_cursorIndexOfTypeCode));
                        item.setCodecType(_cursor.getString(_cursorIndexOfCodecType));
                        item.setLike(_cursor.getInt(_cursorIndexOfIsLike) != 0);
                        item.setStatisticName(_cursor.getString(_cursorIndexOfStatisticName));
                        item.setShareUrl(_cursor.getString(_cursorIndexOfShareUrl));
                        item.setPublisherInfo(_cursor.getString(_cursorIndexOfPublisherInfo));
                        item.setVideoSize(_cursor.getLong(_cursorIndexOfVideoSize));
                        item.setChannelId(_cursor.getString(_cursorIndexOfChannelId));
                        item.setCategory(_cursor.getString(_cursorIndexOfCategory));
                        _result.add(item);
                    }
                    // The returned list reflects only the rows matching the captured uid, in
                    // descending date order.
                    return _result;
                } finally {
                    // Closing the cursor here does not release the statement. That is left to
                    // finalize below, so the Single can be subscribed again.
                    _cursor.close();
                }
            }

            // Returns the bound statement to Room's pool once the callable is no longer reachable.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns rows dated at or after monthTime, largest date first. It is the counterpart of
     * getAllHistoryOneMonthAgo, which takes rows strictly before the same value. Example: with
     * monthTime 1000, a row dated 1000 comes back here and a row dated 999 comes back there, so no
     * row appears in both.
     */
    @Override
    public Single<List<HistoryMode>> getAllHistoryOneMonth(final long monthTime) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * FROM history_mode WHERE date >= ? ORDER BY date DESC", 1);
        // monthTime is bound exactly as given. The caller computes the cutoff; this method does no
        // date arithmetic.
        _statement.bindLong(1, monthTime);
        return Single.fromCallable(new Callable<List<HistoryMode>>() {
            @Override
            public List<HistoryMode> call() throws Exception {
                // Runs on subscription against the cutoff bound above. Subscribing again later
                // still compares against the original monthTime, not a fresh one.
                Cursor _cursor = HistoryModeDao.this.db.query(_statement);
                try {
                    // Column names here must match those written by the insert adapter. A renamed
                    // column fails this lookup at subscription time.
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("video_id");
                    int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
                    int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
                    int _cursorIndexOfSourcename = _cursor.getColumnIndexOrThrow("source_name");
                    int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
                    int _cursorIndexOfVideoDuration = _cursor.getColumnIndexOrThrow("video_duration");
                    int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    int _cursorIndexOfVideoPlayUrl = _cursor.getColumnIndexOrThrow("video_play_url");
                    int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
                    int _cursorIndexOfPlayedCnt = _cursor.getColumnIndexOrThrow("played_cnt");
                    int _cursorIndexOfVideoDesc = _cursor.getColumnIndexOrThrow("video_desc");
                    int _cursorIndexOfCommentUrl = _cursor.getColumnIndexOrThrow("comment_url");
                    int _cursorIndexOfStatisticid = _cursor.getColumnIndexOrThrow("statistic_id");
                    int _cursorIndexOfCommentCnt = _cursor.getColumnIndexOrThrow("comment_cnt");
                    int _cursorIndexOfArticleId = _cursor.getColumnIndexOrThrow("article_id");
                    int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("video_type");
                    int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
                    int _cursorIndexOfTransparent = _cursor.getColumnIndexOrThrow("transparent");
                    int _cursorIndexOfMediaNo = _cursor.getColumnIndexOrThrow("mediaNo");
                    int _cursorIndexOfPocketBoySeniorName = _cursor.getColumnIndexOrThrow("pocketboy_senior_name");
                    int _cursorIndexOfPocketBoyVideoType = _cursor.getColumnIndexOrThrow("pocketboy_video_type");
                    int _cursorIndexOfIsPocket = _cursor.getColumnIndexOrThrow("is_pocket");
                    int _cursorIndexOfRelationInfo = _cursor.getColumnIndexOrThrow("relationInfo");
                    int _cursorIndexOfTrackParam = _cursor.getColumnIndexOrThrow("track_param");
                    int _cursorIndexOfTypeCode = _cursor.getColumnIndexOrThrow("dash_type");
                    int _cursorIndexOfCodecType = _cursor.getColumnIndexOrThrow("codec_type");
                    int _cursorIndexOfIsLike = _cursor.getColumnIndexOrThrow("is_like");
                    int _cursorIndexOfStatisticName = _cursor.getColumnIndexOrThrow("statistic_name");
                    int _cursorIndexOfShareUrl = _cursor.getColumnIndexOrThrow("share_url");
                    int _cursorIndexOfPublisherInfo = _cursor.getColumnIndexOrThrow("publisher_info");
                    int _cursorIndexOfVideoSize = _cursor.getColumnIndexOrThrow("video_size");
                    int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channel_id");
                    int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
                    // A cutoff later than every stored date leaves the cursor empty and returns an
                    // empty list.
                    List<HistoryMode> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // title, source, url, duration and date go through the constructor. The
                        // loop copies the remaining columns one by one.
                        HistoryMode item = new HistoryMode(_cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfSource), _cursor.getString(_cursorIndexOfUrl), _cursor.getInt(_cursorIndexOfVideoDuration), _cursor.getLong(_cursorIndexOfDate));
                        item.setId(_cursor.getInt(_cursorIndexOfId));
                        item.setVideoId(_cursor.getString(_cursorIndexOfVideoId));
                        item.setUid(_cursor.getLong(_cursorIndexOfUid));
                        item.setSourcename(_cursor.getString(_cursorIndexOfSourcename));
                        item.setVideoPlayUrl(_cursor.getString(_cursorIndexOfVideoPlayUrl));
                        item.setLikes(_cursor.getInt(_cursorIndexOfLikes));
                        item.setPlayedCnt(_cursor.getInt(_cursorIndexOfPlayedCnt));
                        item.setVideoDesc(_cursor.getString(_cursorIndexOfVideoDesc));
                        item.setCommentUrl(_cursor.getString(_cursorIndexOfCommentUrl));
                        item.setStatisticid(_cursor.getString(_cursorIndexOfStatisticid));
                        item.setCommentCnt(_cursor.getInt(_cursorIndexOfCommentCnt));
                        item.setArticleId(_cursor.getString(_cursorIndexOfArticleId));
                        item.setVideoType(_cursor.getString(_cursorIndexOfVideoType));
                        // Non-zero reads as favorite.
                        item.setFavorite(_cursor.getInt(_cursorIndexOfFavorite) != 0);
                        item.setTransparent(_cursor.getString(_cursorIndexOfTransparent));
                        item.setMediaNo(_cursor.getString(_cursorIndexOfMediaNo));
                        item.setPocketBoySeniorName(_cursor.getString(_cursorIndexOfPocketBoySeniorName));
                        item.setPocketBoyVideoType(_cursor.getString(_cursorIndexOfPocketBoyVideoType));
                        item.setIsPocket(_cursor.getInt(_cursorIndexOfIsPocket) != 0);
                        // The stored text is turned back into relation info for each row.
                        item.setRelationInfo(RelationInfoConvert.revertRelationInfo(_cursor.getString(_cursorIndexOfRelationInfo)));
                        item.setTrackParam(_cursor.getString(_cursorIndexOfTrackParam));
                        item.setTypeCode(_cursor.getInt(_cursorIndexOfTypeCode));
                        item.setCodecType(_cursor.getString(_cursorIndexOfCodecType));
                        item.setLike(_cursor.getInt(_cursorIndexOfIsLike) != 0);
                        item.setStatisticName(_cursor.getString(_cursorIndexOfStatisticName));
                        item.setShareUrl(_cursor.getString(_cursorIndexOfShareUrl));
                        item.setPublisherInfo(_cursor.getString(_cursorIndexOfPublisherInfo));
                        item.setVideoSize(_cursor.getLong(_cursorIndexOfVideoSize));
                        item.setChannelId(_cursor.getString(_cursorIndexOfChannelId));
                        item.setCategory(_cursor.getString(_cursorIndexOfCategory));
                        _result.add(item);
                    }
                    // Only rows on or after the cutoff are in the list, still largest date first.
                    return _result;
                } finally {
                    // Closes the cursor even if a row fails to map.
                    _cursor.close();
                }
            }

            // The statement holding the bound cutoff is released only when this callable is
            // collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns rows dated strictly before monthTime, largest date first. For the same argument,
     * these are exactly the rows deleteHistoryBefor would remove.
     */
    @Override
    public Single<List<HistoryMode>> getAllHistoryOneMonthAgo(final long monthTime) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * FROM history_mode WHERE date < ? ORDER BY date DESC", 1);
        // The cutoff is bound once, when the method is called. Each subscription reuses it.
        _statement.bindLong(1, monthTime);
        return Single.fromCallable(new Callable<List<HistoryMode>>() {
            @Override
            public List<HistoryMode> call() throws Exception {
                // Executed per subscription, against whatever rows exist at that moment.
                Cursor _cursor = HistoryModeDao.this.db.query(_statement);
                try {
                    // The lookup by name keeps the mapping correct even if the column order in the
                    // table differs from the insert list.
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("video_id");
                    int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
                    int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
                    int _cursorIndexOfSourcename = _cursor.getColumnIndexOrThrow("source_name");
                    int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
                    int _cursorIndexOfVideoDuration = _cursor.getColumnIndexOrThrow("video_duration");
                    int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    int _cursorIndexOfVideoPlayUrl = _cursor.getColumnIndexOrThrow("video_play_url");
                    int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
                    int _cursorIndexOfPlayedCnt = _cursor.getColumnIndexOrThrow("played_cnt");
                    int _cursorIndexOfVideoDesc = _cursor.getColumnIndexOrThrow("video_desc");
                    int _cursorIndexOfCommentUrl = _cursor.getColumnIndexOrThrow("comment_url");
                    int _cursorIndexOfStatisticid = _cursor.getColumnIndexOrThrow("statistic_id");
                    int _cursorIndexOfCommentCnt = _cursor.getColumnIndexOrThrow("comment_cnt");
                    int _cursorIndexOfArticleId = _cursor.getColumnIndexOrThrow("article_id");
                    int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("video_type");
                    int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
                    int _cursorIndexOfTransparent = _cursor.getColumnIndexOrThrow("transparent");
                    int _cursorIndexOfMediaNo = _cursor.getColumnIndexOrThrow("mediaNo");
                    int _cursorIndexOfPocketBoySeniorName = _cursor.getColumnIndexOrThrow("pocketboy_senior_name");
                    int _cursorIndexOfPocketBoyVideoType = _cursor.getColumnIndexOrThrow("pocketboy_video_type");
                    int _cursorIndexOfIsPocket = _cursor.getColumnIndexOrThrow("is_pocket");
                    int _cursorIndexOfRelationInfo = _cursor.getColumnIndexOrThrow("relationInfo");
                    int _cursorIndexOfTrackParam = _cursor.getColumnIndexOrThrow("track_param");
                    int _cursorIndexOfTypeCode = _cursor.getColumnIndexOrThrow("dash_type");
                    int _cursorIndexOfCodecType = _cursor.getColumnIndexOrThrow("codec_type");
                    int _cursorIndexOfIsLike = _cursor.getColumnIndexOrThrow("is_like");
                    int _cursorIndexOfStatisticName = _cursor.getColumnIndexOrThrow("statistic_name");
                    int _cursorIndexOfShareUrl = _cursor.getColumnIndexOrThrow("share_url");
                    int _cursorIndexOfPublisherInfo = _cursor.getColumnIndexOrThrow("publisher_info");
                    int _cursorIndexOfVideoSize = _cursor.getColumnIndexOrThrow("video_size");
                    int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channel_id");
                    int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
                    // If every row is newer than the cutoff, the result is an empty list.
                    List<HistoryMode> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Items are built exactly as in the other readers, so a row maps to the
                        // same HistoryMode whichever reader returns it.
                        HistoryMode item = new HistoryMode(_cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfSource), _cursor.getString(_cursorIndexOfUrl), _cursor.getInt(_cursorIndexOfVideoDuration), _cursor.getLong(_cursorIndexOfDate));
                        item.setId(_cursor.getInt(_cursorIndexOfId));
                        item.setVideoId(_cursor.getString(_cursorIndexOfVideoId));
                        item.setUid(_cursor.getLong(_cursorIndexOfUid));
                        item.setSourcename(_cursor.getString(_cursorIndexOfSourcename));
                        item.setVideoPlayUrl(_cursor.getString(_cursorIndexOfVideoPlayUrl));
                        item.setLikes(_cursor.getInt(_cursorIndexOfLikes));
                        item.setPlayedCnt(_cursor.getInt(_cursorIndexOfPlayedCnt));
                        item.setVideoDesc(_cursor.getString(_cursorIndexOfVideoDesc));
                        item.setCommentUrl(_cursor.getString(_cursorIndexOfCommentUrl));
                        item.setStatisticid(_cursor.getString(_cursorIndexOfStatisticid));
                        item.setCommentCnt(_cursor.getInt(_cursorIndexOfCommentCnt));
                        item.setArticleId(_cursor.getString(_cursorIndexOfArticleId));
                        item.setVideoType(_cursor.getString(_cursorIndexOfVideoType));
                        item.setFavorite(_cursor.getInt(_cursorIndexOfFavorite) != 0);
                        item.setTransparent(_cursor.getString(_cursorIndexOfTransparent));
                        item.setMediaNo(_cursor.getString(_cursorIndexOfMediaNo));
                        item.setPocketBoySeniorName(_cursor.getString(_cursorIndexOfPocketBoySeniorName));
                        item.setPocketBoyVideoType(_cursor.getString(_cursorIndexOfPocketBoyVideoType));
                        item.setIsPocket(_cursor.getInt(_cursorIndexOfIsPocket) != 0);
                        // Relation info is rebuilt from its stored text form.
                        item.setRelationInfo(RelationInfoConvert.revertRelationInfo(_cursor.getString(_cursorIndexOfRelationInfo)));
                        item.setTrackParam(_cursor.getString(_cursorIndexOfTrackParam));
                        item.setTypeCode(_cursor.getInt(_cursorIndexOfTypeCode));
                        item.setCodecType(_cursor.getString(_cursorIndexOfCodecType));
                        item.setLike(_cursor.getInt(_cursorIndexOfIsLike) != 0);
                        item.setStatisticName(_cursor.getString(_cursorIndexOfStatisticName));
                        item.setShareUrl(_cursor.getString(_cursorIndexOfShareUrl));
                        item.setPublisherInfo(_cursor.getString(_cursorIndexOfPublisherInfo));
                        item.setVideoSize(_cursor.getLong(_cursorIndexOfVideoSize));
                        item.setChannelId(_cursor.getString(_cursorIndexOfChannelId));
                        item.setCategory(_cursor.getString(_cursorIndexOfCategory));
                        _result.add(item);
                    }
                    // The list holds only older rows, in the query's descending date order.
                    return _result;
                } finally {
                    // The cursor is always closed here. The statement stays held for finalize.
                    _cursor.close();
                }
            }

            // Gives the pooled query back when the callable is finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns rows dated at or after monthTime whose channel_id equals either productId or
     * channelId, largest date first. Both arguments are compared against the same channel_id
     * column. Example: productId "a" and channelId "b" return rows in channel a or b; passing the
     * same value twice behaves like a single match.
     */
    @Override
    public Single<List<HistoryMode>> getAllSmallVideo(final long monthTime, final String productId, final String channelId) {
        // The three placeholders are bound in order: the date cutoff first, then the two values
        // inside the OR.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * FROM history_mode WHERE  date >= ? AND (channel_id = ? OR channel_id = ?)   ORDER BY date DESC", 3);
        // The date cutoff is inclusive, as in getAllHistoryOneMonth.
        _statement.bindLong(1, monthTime);
        // A null argument binds SQL NULL. channel_id = NULL is never true in SQL, so that side of
        // the OR matches no row, and with both arguments null the result is empty.
        if (productId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, productId);
        }
        // Same null handling as productId, applied to the third placeholder.
        if (channelId == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, channelId);
        }
        return Single.fromCallable(new Callable<List<HistoryMode>>() {
            @Override
            public List<HistoryMode> call() throws Exception {
                // The query runs on subscription with all three values captured when the method
                // was called.
                Cursor _cursor = HistoryModeDao.this.db.query(_statement);
                try {
                    // The column lookup matches the other readers, since the query still selects
                    // every column.
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("video_id");
                    int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
                    int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
                    int _cursorIndexOfSourcename = _cursor.getColumnIndexOrThrow("source_name");
                    int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
                    int _cursorIndexOfVideoDuration = _cursor.getColumnIndexOrThrow("video_duration");
                    int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    int _cursorIndexOfVideoPlayUrl = _cursor.getColumnIndexOrThrow("video_play_url");
                    int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
                    int _cursorIndexOfPlayedCnt = _cursor.getColumnIndexOrThrow("played_cnt");
                    int _cursorIndexOfVideoDesc = _cursor.getColumnIndexOrThrow("video_desc");
                    int _cursorIndexOfCommentUrl = _cursor.getColumnIndexOrThrow("comment_url");
                    int _cursorIndexOfStatisticid = _cursor.getColumnIndexOrThrow("statistic_id");
                    int _cursorIndexOfCommentCnt = _cursor.getColumnIndexOrThrow("comment_cnt");
                    int _cursorIndexOfArticleId = _cursor.getColumnIndexOrThrow("article_id");
                    int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("video_type");
                    int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
                    int _cursorIndexOfTransparent = _cursor.getColumnIndexOrThrow("transparent");
                    int _cursorIndexOfMediaNo = _cursor.getColumnIndexOrThrow("mediaNo");
                    int _cursorIndexOfPocketBoySeniorName = _cursor.getColumnIndexOrThrow("pocketboy_senior_name");
                    int _cursorIndexOfPocketBoyVideoType = _cursor.getColumnIndexOrThrow("pocketboy_video_type");
                    int _cursorIndexOfIsPocket = _cursor.getColumnIndexOrThrow("is_pocket");
                    int _cursorIndexOfRelationInfo = _cursor.getColumnIndexOrThrow("relationInfo");
                    int _cursorIndexOfTrackParam = _cursor.getColumnIndexOrThrow("track_param");
                    int _cursorIndexOfTypeCode = _cursor.getColumnIndexOrThrow("dash_type");
                    int _cursorIndexOfCodecType = _cursor.getColumnIndexOrThrow("codec_type");
                    int _cursorIndexOfIsLike = _cursor.getColumnIndexOrThrow("is_like");
                    int _cursorIndexOfStatisticName = _cursor.getColumnIndexOrThrow("statistic_name");
                    int _cursorIndexOfShareUrl = _cursor.getColumnIndexOrThrow("share_url");
                    int _cursorIndexOfPublisherInfo = _cursor.getColumnIndexOrThrow("publisher_info");
                    int _cursorIndexOfVideoSize = _cursor.getColumnIndexOrThrow("video_size");
                    int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channel_id");
                    int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
                    // A cutoff or channel pair with no matches gives an empty list.
                    List<HistoryMode> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Base fields go through the constructor, as in the other readers.
                        HistoryMode item = new HistoryMode(_cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfSource), _cursor.getString(_cursorIndexOfUrl), _cursor.getInt(_cursorIndexOfVideoDuration), _cursor.getLong(_cursorIndexOfDate));
                        item.setId(_cursor.getInt(_cursorIndexOfId));
                        item.setVideoId(_cursor.getString(_cursorIndexOfVideoId));
                        item.setUid(_cursor.getLong(_cursorIndexOfUid));
                        item.setSourcename(_cursor.getString(_cursorIndexOfSourcename));
                        item.setVideoPlayUrl(_cursor.getString(_cursorIndexOfVideoPlayUrl));
                        item.setLikes(_cursor.getInt(_cursorIndexOfLikes));
                        item.setPlayedCnt(_cursor.getInt(_cursorIndexOfPlayedCnt));
                        item.setVideoDesc(_cursor.getString(_cursorIndexOfVideoDesc));
                        item.setCommentUrl(_cursor.getString(_cursorIndexOfCommentUrl));
                        item.setStatisticid(_cursor.getString(_cursorIndexOfStatisticid));
                        item.setCommentCnt(_cursor.getInt(_cursorIndexOfCommentCnt));
                        item.setArticleId(_cursor.getString(_cursorIndexOfArticleId));
                        item.setVideoType(_cursor.getString(_cursorIndexOfVideoType));
                        item.setFavorite(_cursor.getInt(_cursorIndexOfFavorite) != 0);
                        item.setTransparent(_cursor.getString(_cursorIndexOfTransparent));
                        item.setMediaNo(_cursor.getString(_cursorIndexOfMediaNo));
                        item.setPocketBoySeniorName(_cursor.getString(_cursorIndexOfPocketBoySeniorName));
                        item.setPocketBoyVideoType(_cursor.getString(_cursorIndexOfPocketBoyVideoType));
                        item.setIsPocket(_cursor.getInt(_cursorIndexOfIsPocket) != 0);
                        item.setRelationInfo(RelationInfoConvert.revertRelationInfo(_cursor.getString(_cursorIndexOfRelationInfo)));
                        item.setTrackParam(_cursor.getString(_cursorIndexOfTrackParam));
                        item.setTypeCode(_cursor.getInt(_cursorIndexOfTypeCode));
                        item.setCodecType(_cursor.getString(_cursorIndexOfCodecType));
                        item.setLike(_cursor.getInt(_cursorIndexOfIsLike) != 0);
                        item.setStatisticName(_cursor.getString(_cursorIndexOfStatisticName));
                        item.setShareUrl(_cursor.getString(_cursorIndexOfShareUrl));
                        item.setPublisherInfo(_cursor.getString(_cursorIndexOfPublisherInfo));
                        item.setVideoSize(_cursor.getLong(_cursorIndexOfVideoSize));
                        // channel_id is copied back onto the item, so callers can tell which of
                        // the two values each row matched.
                        item.setChannelId(_cursor.getString(_cursorIndexOfChannelId));
                        item.setCategory(_cursor.getString(_cursorIndexOfCategory));
                        _result.add(item);
                    }
                    // The result holds only rows passing both the date test and the channel test.
                    return _result;
                } finally {
                    // Cursor closed on every path out of the try.
                    _cursor.close();
                }
            }

            // Releases the statement bound with the cutoff and both channel values once the
            // callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Looks up rows by video_id at once on the calling thread, unlike the readers that return a
     * Single, and opens no transaction. It returns a list because nothing here treats video_id as
     * unique: each matching row becomes its own item.
     */
    @Override
    public List<HistoryMode> getHistoryByID(String relationId) {
        // The statement comes from Room's pool and must be released. Here that happens in the
        // finally block, since no Single outlives this call.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * FROM history_mode WHERE video_id = ?", 1);
        // A null relationId binds NULL. video_id = NULL matches nothing, so the result is then an
        // empty list.
        if (relationId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, relationId);
        }
        // The query runs immediately. Any exception propagates to the caller after the finally
        // block has closed the cursor and released the statement.
        Cursor _cursor = this.db.query(_statement);
        try {
            // The same name-based index lookup as the asynchronous readers. A missing column
            // throws IllegalArgumentException directly to the caller.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("video_id");
            int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
            int _cursorIndexOfSourcename = _cursor.getColumnIndexOrThrow("source_name");
            int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            int _cursorIndexOfVideoDuration = _cursor.getColumnIndexOrThrow("video_duration");
            int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            int _cursorIndexOfVideoPlayUrl = _cursor.getColumnIndexOrThrow("video_play_url");
            int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
            int _cursorIndexOfPlayedCnt = _cursor.getColumnIndexOrThrow("played_cnt");
            int _cursorIndexOfVideoDesc = _cursor.getColumnIndexOrThrow("video_desc");
            int _cursorIndexOfCommentUrl = _cursor.getColumnIndexOrThrow("comment_url");
            int _cursorIndexOfStatisticid = _cursor.getColumnIndexOrThrow("statistic_id");
            int _cursorIndexOfCommentCnt = _cursor.getColumnIndexOrThrow("comment_cnt");
            int _cursorIndexOfArticleId = _cursor.getColumnIndexOrThrow("article_id");
            int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("video_type");
            int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
            int _cursorIndexOfTransparent = _cursor.getColumnIndexOrThrow("transparent");
            int _cursorIndexOfMediaNo = _cursor.getColumnIndexOrThrow("mediaNo");
            int _cursorIndexOfPocketBoySeniorName = _cursor.getColumnIndexOrThrow("pocketboy_senior_name");
            int _cursorIndexOfPocketBoyVideoType = _cursor.getColumnIndexOrThrow("pocketboy_video_type");
            int _cursorIndexOfIsPocket = _cursor.getColumnIndexOrThrow("is_pocket");
            int _cursorIndexOfRelationInfo = _cursor.getColumnIndexOrThrow("relationInfo");
            int _cursorIndexOfTrackParam = _cursor.getColumnIndexOrThrow("track_param");
            int _cursorIndexOfTypeCode = _cursor.getColumnIndexOrThrow("dash_type");
            int _cursorIndexOfCodecType = _cursor.getColumnIndexOrThrow("codec_type");
            int _cursorIndexOfIsLike = _cursor.getColumnIndexOrThrow("is_like");
            int _cursorIndexOfStatisticName = _cursor.getColumnIndexOrThrow("statistic_name");
            int _cursorIndexOfShareUrl = _cursor.getColumnIndexOrThrow("share_url");
            int _cursorIndexOfPublisherInfo = _cursor.getColumnIndexOrThrow("publisher_info");
            int _cursorIndexOfVideoSize = _cursor.getColumnIndexOrThrow("video_size");
            int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channel_id");
            int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
            // No match gives an empty list, so callers test for emptiness rather than null.
            List<HistoryMode> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Items are built exactly as in the readers that return a Single.
                HistoryMode item = new HistoryMode(_cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfSource), _cursor.getString(_cursorIndexOfUrl), _cursor.getInt(_cursorIndexOfVideoDuration), _cursor.getLong(_cursorIndexOfDate));
                item.setId(_cursor.getInt(_cursorIndexOfId));
                item.setVideoId(_cursor.getString(_cursorIndexOfVideoId));
                item.setUid(_cursor.getLong(_cursorIndexOfUid));
                item.setSourcename(_cursor.getString(_cursorIndexOfSourcename));
                item.setVideoPlayUrl(_cursor.getString(_cursorIndexOfVideoPlayUrl));
                item.setLikes(_cursor.getInt(_cursorIndexOfLikes));
                item.setPlayedCnt(_cursor.getInt(_cursorIndexOfPlayedCnt));
                item.setVideoDesc(_cursor.getString(_cursorIndexOfVideoDesc));
                item.setCommentUrl(_cursor.getString(_cursorIndexOfCommentUrl));
                item.setStatisticid(_cursor.getString(_cursorIndexOfStatisticid));
                item.setCommentCnt(_cursor.getInt(_cursorIndexOfCommentCnt));
                item.setArticleId(_cursor.getString(_cursorIndexOfArticleId));
                item.setVideoType(_cursor.getString(_cursorIndexOfVideoType));
                item.setFavorite(_cursor.getInt(_cursorIndexOfFavorite) != 0);
                item.setTransparent(_cursor.getString(_cursorIndexOfTransparent));
                item.setMediaNo(_cursor.getString(_cursorIndexOfMediaNo));
                item.setPocketBoySeniorName(_cursor.getString(_cursorIndexOfPocketBoySeniorName));
                item.setPocketBoyVideoType(_cursor.getString(_cursorIndexOfPocketBoyVideoType));
                item.setIsPocket(_cursor.getInt(_cursorIndexOfIsPocket) != 0);
                // Relation info is restored with the same converter used on insert.
                item.setRelationInfo(RelationInfoConvert.revertRelationInfo(_cursor.getString(_cursorIndexOfRelationInfo)));
                item.setTrackParam(_cursor.getString(_cursorIndexOfTrackParam));
                item.setTypeCode(_cursor.getInt(_cursorIndexOfTypeCode));
                item.setCodecType(_cursor.getString(_cursorIndexOfCodecType));
                item.setLike(_cursor.getInt(_cursorIndexOfIsLike) != 0);
                item.setStatisticName(_cursor.getString(_cursorIndexOfStatisticName));
                item.setShareUrl(_cursor.getString(_cursorIndexOfShareUrl));
                item.setPublisherInfo(_cursor.getString(_cursorIndexOfPublisherInfo));
                item.setVideoSize(_cursor.getLong(_cursorIndexOfVideoSize));
                item.setChannelId(_cursor.getString(_cursorIndexOfChannelId));
                item.setCategory(_cursor.getString(_cursorIndexOfCategory));
                _result.add(item);
            }
            // Duplicates of the same video_id appear as separate items, in the order the cursor
            // returns them, since this query has no ORDER BY.
            return _result;
        } finally {
            // The cursor is closed before the statement is released, and both steps run even when
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
