/*
 * Implements LikeDao directly with Room's low-level classes, writing and reading LikeMode rows of
 * the likes table. The constructor builds two reusable statement adapters over the shared
 * database: one binds all 22 fields into an INSERT OR REPLACE, and the other binds only id into a
 * DELETE. insertLikes and deleteLike run those adapters inside a database transaction. getAllLikes
 * and getPagingLikes wrap the same newest-first SELECT as an RxJava Single and as a paging
 * DataSource.Factory. Both readers map a cursor row to a LikeMode the same way, so a new column
 * must be added to the insert SQL, the bind method and both row mappers.
 */
package com.heytap.yoli.db.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.yoli.pluginmanager.plugin_api.bean.LikeMode;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The raw adapter field types make calls such as insert(like) unchecked, which this annotation
 * silences.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LikeDaoImpl implements LikeDao {
    // The database shared by both adapters, both transactions and every query; each adapter is
    // built against it in the constructor.
    private final RoomDatabase __db;
    // Built once per DAO and reused by every insertLikes call; it holds the INSERT OR REPLACE text
    // and the 22-column binding.
    private final EntityInsertionAdapter __insertionAdapterOfLikeMode;
    // Deletes by primary key only; every other LikeMode field is ignored when deleting.
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLikeMode;


    // Both adapters are created here before any write method can run, because insertLikes and
    // deleteLike use the fields without checking them.
    public LikeDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The anonymous subclass supplies the SQL text and the field binding, and the adapter
        // compiles and reuses the statement across inserts.
        __insertionAdapterOfLikeMode = new EntityInsertionAdapter<LikeMode>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means that inserting a LikeMode whose id already exists overwrites
                // the old row instead of failing, which refreshes all of its fields, including
                // date.
                return "INSERT OR REPLACE INTO `likes`(`id`,`imageUrl`,`title`,`source`,`videoTime`,`playCnt`,`videoUrl`,`videoSize`,`videoSizeByte`,`likes`,`videoDesc`,`commentUrl`,`statisticid`,`commentCnt`,`channelId`,`isLike`,`statisticName`,`shareUrl`,`styleType`,`sourcename`,`date`,`publisherInfo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholder numbers start at 1 and follow the column list in createQuery; changing
            // the order of either one without the other would store values in the wrong columns.
            // Reference-typed fields are checked for null and bound as SQL NULL.
            @Override
            public void bind(SupportSQLiteStatement stmt, LikeMode value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getImageUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getImageUrl());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getSource() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSource());
                }
                // The primitive int and long getters cannot return null, so their values are bound
                // directly with bindLong, and int values widen to long.
                stmt.bindLong(5, value.getVideoTime());
                stmt.bindLong(6, value.getPlayCnt());
                if (value.getVideoUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getVideoUrl());
                }
                stmt.bindLong(8, value.getVideoSize());
                stmt.bindLong(9, value.getVideoSizeByte());
                stmt.bindLong(10, value.getLikes());
                if (value.getVideoDesc() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getVideoDesc());
                }
                if (value.getCommentUrl() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCommentUrl());
                }
                if (value.getStatisticid() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getStatisticid());
                }
                stmt.bindLong(14, value.getCommentCnt());
                if (value.getChannelId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getChannelId());
                }
                // SQLite has no boolean type, so isLike is stored as 1 for true and 0 for false;
                // both readers reverse this with a non-zero test.
                final int _tmp;
                _tmp = value.isLike() ? 1 : 0;
                stmt.bindLong(16, _tmp);
                if (value.getStatisticName() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getStatisticName());
                }
                if (value.getShareUrl() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getShareUrl());
                }
                stmt.bindLong(19, value.getStyleType());
                if (value.getSourcename() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getSourcename());
                }
                // date is a nullable Long, so a missing date is bound as NULL; passing it straight
                // to bindLong would unbox null and throw a NullPointerException.
                if (value.getDate() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindLong(21, value.getDate());
                }
                if (value.getPublisherInfo() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getPublisherInfo());
                }
            }
        };

        // Only the id placeholder is bound, and handleMultiple runs this statement once for each
        // LikeMode in the list.
        __deletionAdapterOfLikeMode = new EntityDeletionOrUpdateAdapter<LikeMode>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `likes` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LikeMode value) {
                // A null id binds NULL, and because `id` = NULL is never true in SQL, such an
                // entry deletes nothing.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
    }


    @Override
    public void insertLikes(LikeMode like) {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the insert back; the exception still reaches the caller.
        __db.beginTransaction();
        try {
            __insertionAdapterOfLikeMode.insert(like);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteLike(List<LikeMode> likes) {
        __db.beginTransaction();
        try {
            // All the deletes share one transaction, so an exception part way through leaves every
            // listed row in place; an empty list commits a transaction with no changes.
            __deletionAdapterOfLikeMode.handleMultiple(likes);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Single<List<LikeMode>> getAllLikes() {
        final String _sql = "Select * FROM likes ORDER BY date DESC";
        // The statement is acquired once, when the Single is built rather than when it is
        // subscribed; the query has no arguments, hence the bind count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // fromCallable delays the query until subscription and runs it again on each subscription,
        // on the subscribing thread, so the caller's scheduler decides where the disk read
        // happens.
        return Single.fromCallable(new Callable<List<LikeMode>>() {
            @Override
            public List<LikeMode> call() throws Exception {
                // The cursor is closed in finally even when a column lookup or a getter throws, so
                // no cursor outlives a call.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column positions are looked up once per query instead of once per row; if
                    // any column is missing, getColumnIndexOrThrow throws
                    // IllegalArgumentException, which reaches subscribers as an error of the
                    // Single.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
                    final int _cursorIndexOfVideoTime = _cursor.getColumnIndexOrThrow("videoTime");
                    final int _cursorIndexOfPlayCnt = _cursor.getColumnIndexOrThrow("playCnt");
                    final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("videoUrl");
                    final int _cursorIndexOfVideoSize = _cursor.getColumnIndexOrThrow("videoSize");
                    final int _cursorIndexOfVideoSizeByte = _cursor.getColumnIndexOrThrow("videoSizeByte");
                    final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
                    final int _cursorIndexOfVideoDesc = _cursor.getColumnIndexOrThrow("videoDesc");
                    final int _cursorIndexOfCommentUrl = _cursor.getColumnIndexOrThrow("commentUrl");
                    final int _cursorIndexOfStatisticid = _cursor.getColumnIndexOrThrow("statisticid");
                    final int _cursorIndexOfCommentCnt = _cursor.getColumnIndexOrThrow("commentCnt");
                    final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channelId");
                    final int _cursorIndexOfIsLike = _cursor.getColumnIndexOrThrow("isLike");
                    final int _cursorIndexOfStatisticName = _cursor.getColumnIndexOrThrow("statisticName");
                    final int _cursorIndexOfShareUrl = _cursor.getColumnIndexOrThrow("shareUrl");
                    final int _cursorIndexOfStyleType = _cursor.getColumnIndexOrThrow("styleType");
                    final int _cursorIndexOfSourcename = _cursor.getColumnIndexOrThrow("sourcename");
                    final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    final int _cursorIndexOfPublisherInfo = _cursor.getColumnIndexOrThrow("publisherInfo");
                    // The list is presized to the row count; an empty table gives an empty list,
                    // not an error.
                    final List<LikeMode> _result = new ArrayList<LikeMode>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once,
                    // in ORDER BY date DESC order.
                    while (_cursor.moveToNext()) {
                        final LikeMode _item;
                        _item = new LikeMode();
                        _item.setId(_cursor.getString(_cursorIndexOfId));
                        _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
                        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                        _item.setSource(_cursor.getString(_cursorIndexOfSource));
                        final int _tmpVideoTime;
                        // Numeric columns are read with getInt or getLong to match the setter
                        // types: videoTime, playCnt, likes, commentCnt and styleType as int, and
                        // the two size fields as long.
                        _tmpVideoTime = _cursor.getInt(_cursorIndexOfVideoTime);
                        _item.setVideoTime(_tmpVideoTime);
                        final int _tmpPlayCnt;
                        _tmpPlayCnt = _cursor.getInt(_cursorIndexOfPlayCnt);
                        _item.setPlayCnt(_tmpPlayCnt);
                        _item.setVideoUrl(_cursor.getString(_cursorIndexOfVideoUrl));
                        final long _tmpVideoSize;
                        _tmpVideoSize = _cursor.getLong(_cursorIndexOfVideoSize);
                        _item.setVideoSize(_tmpVideoSize);
                        final long _tmpVideoSizeByte;
                        _tmpVideoSizeByte = _cursor.getLong(_cursorIndexOfVideoSizeByte);
                        _item.setVideoSizeByte(_tmpVideoSizeByte);
                        final int _tmpLikes;
                        _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
                        _item.setLikes(_tmpLikes);
                        _item.setVideoDesc(_cursor.getString(_cursorIndexOfVideoDesc));
                        _item.setCommentUrl(_cursor.getString(_cursorIndexOfCommentUrl));
                        _item.setStatisticid(_cursor.getString(_cursorIndexOfStatisticid));
                        final int _tmpCommentCnt;
                        _tmpCommentCnt = _cursor.getInt(_cursorIndexOfCommentCnt);
                        _item.setCommentCnt(_tmpCommentCnt);
                        _item.setChannelId(_cursor.getString(_cursorIndexOfChannelId));
                        final boolean _tmpIsLike;
                        final int _tmp;
                        // Reverses the 1/0 encoding from the insert adapter: any non-zero stored
                        // value becomes true, so 1 reads as true and 0 as false.
                        _tmp = _cursor.getInt(_cursorIndexOfIsLike);
                        _tmpIsLike = _tmp != 0;
                        _item.setLike(_tmpIsLike);
                        _item.setStatisticName(_cursor.getString(_cursorIndexOfStatisticName));
                        _item.setShareUrl(_cursor.getString(_cursorIndexOfShareUrl));
                        final int _tmpStyleType;
                        _tmpStyleType = _cursor.getInt(_cursorIndexOfStyleType);
                        _item.setStyleType(_tmpStyleType);
                        _item.setSourcename(_cursor.getString(_cursorIndexOfSourcename));
                        final Long _tmpDate;
                        // date is checked with isNull first, so a stored NULL comes back as a null
                        // Long rather than as a number.
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        }
                        _item.setDate(_tmpDate);
                        _item.setPublisherInfo(_cursor.getString(_cursorIndexOfPublisherInfo));
                        _result.add(_item);
                    }
                    // The list is returned before the finally block closes the cursor, and each
                    // LikeMode already holds copied values, so the result does not depend on the
                    // open cursor.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled statement is returned only when this Callable is garbage collected,
            // because every subscription of the Single reuses the same statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public DataSource.Factory<Integer, LikeMode> getPagingLikes() {
        final String _sql = "Select * FROM likes ORDER BY date DESC";
        // This one statement is shared by every data source the factory creates.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, LikeMode>() {
            @Override
            public LimitOffsetDataSource<LikeMode> create() {
                // LimitOffsetDataSource loads pages of the query with LIMIT and OFFSET and watches
                // the likes table, invalidating itself when that table changes; false means page
                // loads are not wrapped in a transaction.
                return new LimitOffsetDataSource<LikeMode>(__db, _statement, false, "likes") {
                    @Override
                    protected List<LikeMode> convertRows(Cursor cursor) {
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfImageUrl = cursor.getColumnIndexOrThrow("imageUrl");
                        final int _cursorIndexOfTitle = cursor.getColumnIndexOrThrow("title");
                        final int _cursorIndexOfSource = cursor.getColumnIndexOrThrow("source");
                        final int _cursorIndexOfVideoTime = cursor.getColumnIndexOrThrow("videoTime");
                        final int _cursorIndexOfPlayCnt = cursor.getColumnIndexOrThrow("playCnt");
                        final int _cursorIndexOfVideoUrl = cursor.getColumnIndexOrThrow("videoUrl");
                        final int _cursorIndexOfVideoSize = cursor.getColumnIndexOrThrow("videoSize");
                        final int _cursorIndexOfVideoSizeByte = cursor.getColumnIndexOrThrow("videoSizeByte");
                        final int _cursorIndexOfLikes = cursor.getColumnIndexOrThrow("likes");
                        final int _cursorIndexOfVideoDesc = cursor.getColumnIndexOrThrow("videoDesc");
                        final int _cursorIndexOfCommentUrl = cursor.getColumnIndexOrThrow("commentUrl");
                        final int _cursorIndexOfStatisticid = cursor.getColumnIndexOrThrow("statisticid");
                        final int _cursorIndexOfCommentCnt = cursor.getColumnIndexOrThrow("commentCnt");
                        final int _cursorIndexOfChannelId = cursor.getColumnIndexOrThrow("channelId");
                        final int _cursorIndexOfIsLike = cursor.getColumnIndexOrThrow("isLike");
                        final int _cursorIndexOfStatisticName = cursor.getColumnIndexOrThrow("statisticName");
                        final int _cursorIndexOfShareUrl = cursor.getColumnIndexOrThrow("shareUrl");
                        final int _cursorIndexOfStyleType = cursor.getColumnIndexOrThrow("styleType");
                        final int _cursorIndexOfSourcename = cursor.getColumnIndexOrThrow("sourcename");
                        final int _cursorIndexOfDate = cursor.getColumnIndexOrThrow("date");
                        final int _cursorIndexOfPublisherInfo = cursor.getColumnIndexOrThrow("publisherInfo");
                        // The presize comes from the page cursor, so a short last page allocates
                        // only what it needs.
                        final List<LikeMode> _result = new ArrayList<LikeMode>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final LikeMode _item;
                            _item = new LikeMode();
                            _item.setId(cursor.getString(_cursorIndexOfId));
                            _item.setImageUrl(cursor.getString(_cursorIndexOfImageUrl));
                            _item.setTitle(cursor.getString(_cursorIndexOfTitle));
                            _item.setSource(cursor.getString(_cursorIndexOfSource));
                            final int _tmpVideoTime;
                            _tmpVideoTime = cursor.getInt(_cursorIndexOfVideoTime);
                            _item.setVideoTime(_tmpVideoTime);
                            final int _tmpPlayCnt;
                            _tmpPlayCnt = cursor.getInt(_cursorIndexOfPlayCnt);
                            _item.setPlayCnt(_tmpPlayCnt);
                            _item.setVideoUrl(cursor.getString(_cursorIndexOfVideoUrl));
                            final long _tmpVideoSize;
                            _tmpVideoSize = cursor.getLong(_cursorIndexOfVideoSize);
                            _item.setVideoSize(_tmpVideoSize);
                            final long _tmpVideoSizeByte;
                            _tmpVideoSizeByte = cursor.getLong(_cursorIndexOfVideoSizeByte);
                            _item.setVideoSizeByte(_tmpVideoSizeByte);
                            final int _tmpLikes;
                            _tmpLikes = cursor.getInt(_cursorIndexOfLikes);
                            _item.setLikes(_tmpLikes);
                            _item.setVideoDesc(cursor.getString(_cursorIndexOfVideoDesc));
                            _item.setCommentUrl(cursor.getString(_cursorIndexOfCommentUrl));
                            _item.setStatisticid(cursor.getString(_cursorIndexOfStatisticid));
                            final int _tmpCommentCnt;
                            _tmpCommentCnt = cursor.getInt(_cursorIndexOfCommentCnt);
                            _item.setCommentCnt(_tmpCommentCnt);
                            _item.setChannelId(cursor.getString(_cursorIndexOfChannelId));
                            final boolean _tmpIsLike;
                            final int _tmp;
                            // Same non-zero test as getAllLikes: a stored 1 becomes true and a
                            // stored 0 becomes false.
                            _tmp = cursor.getInt(_cursorIndexOfIsLike);
                            _tmpIsLike = _tmp != 0;
                            _item.setLike(_tmpIsLike);
                            _item.setStatisticName(cursor.getString(_cursorIndexOfStatisticName));
                            _item.setShareUrl(cursor.getString(_cursorIndexOfShareUrl));
                            final int _tmpStyleType;
                            _tmpStyleType = cursor.getInt(_cursorIndexOfStyleType);
                            _item.setStyleType(_tmpStyleType);
                            _item.setSourcename(cursor.getString(_cursorIndexOfSourcename));
                            final Long _tmpDate;
                            // The same isNull check keeps a missing date as null on paged reads.
                            if (cursor.isNull(_cursorIndexOfDate)) {
                                _tmpDate = null;
                            } else {
                                _tmpDate = cursor.getLong(_cursorIndexOfDate);
                            }
                            _item.setDate(_tmpDate);
                            _item.setPublisherInfo(cursor.getString(_cursorIndexOfPublisherInfo));
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }
}
