/*
 * Stores and reads video feed entries in the Room table feeds_video_interest_info. One insertion
 * adapter writes whole entities with INSERT OR REPLACE, and four shared, reusable statements
 * handle the deletes and the like and favorite updates. Every write runs inside its own
 * transaction on the shared database, so each call commits fully or not at all. Reads select rows
 * by channel_id and rebuild FeedsVideoInterestInfo objects column by column, either lazily inside
 * an RxJava Single or at once on the calling thread. Structured fields pass through converter
 * classes that turn them into strings on write and back into objects on read.
 */
package com.heytap.yoli.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.convert.FilterWordsConvert;
import com.heytap.yoli.pluginmanager.plugin_api.bean.convert.IconGroupConvert;
import com.heytap.yoli.pluginmanager.plugin_api.bean.convert.ImageObjConvert;
import com.heytap.yoli.pluginmanager.plugin_api.bean.convert.PagePositionItemConvert;
import com.heytap.yoli.pluginmanager.plugin_api.bean.convert.SowingItemConvert;
import com.heytap.yoli.pluginmanager.plugin_api.bean.convert.StringListConvert;
import com.heytap.yoli.pluginmanager.plugin_api.bean.convert.TrackingConvert;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements FeedsVideoInterestDao against one RoomDatabase. The statements are compiled lazily by
 * their createQuery methods and reused across calls, so the instance is meant to live as long as
 * the database it wraps.
 */
public final class FeedsVideoInterestDaoImpl implements FeedsVideoInterestDao {
  /**
   * Database that every statement, query and transaction in this class goes through; the write
   * methods use it to begin, mark successful and end transactions.
   */
  private final RoomDatabase __db;

  /**
   * Turns a FeedsVideoInterestInfo into one INSERT OR REPLACE row; used only by insetAll, which
   * supplies the surrounding transaction.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFeedsVideoInterestInfo;

  /**
   * Reusable delete keyed by channel_id, despite its name removing only the rows of a single
   * channel rather than the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable delete of the rows whose articleId equals the bound value.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFeedById;

  /**
   * Reusable update that writes both isLike and likeCnt for one articleId; updateFavorite is the
   * method that drives it.
   */
  private final SharedSQLiteStatement __preparedStmtOfupdateLike;

  /**
   * Reusable update that writes only the isFavorite flag for one articleId; driven by
   * updateCollect.
   */
  private final SharedSQLiteStatement __preparedStmtOfupdateCollect;

  /**
   * Builds the adapter and the four shared statements up front, but no SQL is compiled here: each
   * createQuery runs only when its statement is first acquired.
   */
  public FeedsVideoInterestDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter's createQuery and bind must agree on column order, because bind addresses
    // placeholders purely by position.
    this.__insertionAdapterOfFeedsVideoInterestInfo = new EntityInsertionAdapter<FeedsVideoInterestInfo>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that when a new row breaks a uniqueness constraint of the table,
        // the conflicting row is removed and the new one stored, so inserting an entry that is
        // already stored overwrites it instead of failing. The bind method fills positions 1 to 69
        // in the order of this column list, so adding or moving a column means changing both
        // places together.
        return "INSERT OR REPLACE INTO `feeds_video_interest_info`(`articleId`,`channel_id`,`formId`,`leftLabelsName`,`leftLabelsColor`,`title`,`videoUrl`,`videoLength`,`videoImageUrl`,`videoViewCnt`,`likeCnt`,`commentCnt`,`commentUrl`,`statisticsid`,`statisticsName`,`shareUrl`,`sourceName`,`transparent`,`publishTime`,`isLike`,`styleType`,`sourceMedia`,`videoSize`,`videoSizeByte`,`words`,`summary`,`source`,`category`,`traceId`,`imageUrl`,`url`,`tracking`,`imageObjs`,`adTypeCode`,`thirdpartyExposeUrl`,`adThirdpartyExposeUrl`,`adThirdpartyclickUrl`,`adMultiThirdpartyExposeUrl`,`adMultiThirdpartyclickUrl`,`pkgName`,`pkgSize`,`exposeType`,`openAppDetail`,`instantAppLink`,`deeplink`,`mediaNo`,`downloadLabel`,`viewLabel`,`beHotTime`,`publisherInfo`,`isFavorite`,`videoType`,`sowingItems`,`iconGroup`,`videoPlayUrls`,`realPlayUrls`,`urlInvalideTime`,`videoSizes`,`subTitle`,`isClear`,`jumptype`,`showrule`,`refreshtype`,`jumpvalue`,`track_param`,`realTimeData`,`issuedReason`,`videosVideoId`,`contentType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies every field of one entity into the statement by 1-based position. Nullable strings
      // become SQL NULL when absent, primitive numbers are bound as 64-bit integers, booleans are
      // stored as 1 or 0, and list, map and object fields are first turned into strings by their
      // converters. For example, an entry with title null and isLike true binds NULL at position 6
      // and 1 at position 20.
      @Override
      public void bind(SupportSQLiteStatement stmt, FeedsVideoInterestInfo value) {
        // Each nullable getter is checked first because bindString does not take null; a missing
        // value is stored as SQL NULL instead.
        if (value.getArticleId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getArticleId());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannelId());
        }
        if (value.getFormId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFormId());
        }
        if (value.getLeftLabelsName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLeftLabelsName());
        }
        if (value.getLeftLabelsColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLeftLabelsColor());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVideoUrl());
        }
        // Numeric getters are bound directly with no null check, so these columns always get a
        // number, 0 when the field was never set.
        stmt.bindLong(8, value.getVideoLength());
        if (value.getVideoImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVideoImageUrl());
        }
        stmt.bindLong(10, value.getVideoViewCnt());
        stmt.bindLong(11, value.getLikeCnt());
        stmt.bindLong(12, value.getCommentCnt());
        if (value.getCommentUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCommentUrl());
        }
        if (value.getStatisticsid() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStatisticsid());
        }
        if (value.getStatisticsName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStatisticsName());
        }
        if (value.getShareUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getShareUrl());
        }
        if (value.getSourceName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSourceName());
        }
        if (value.getTransparent() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTransparent());
        }
        stmt.bindLong(19, value.getPublishTime());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as the integer 1 for true and 0 for
        // false; the read paths turn any nonzero value back into true.
        _tmp = value.isLike() ? 1 : 0;
        stmt.bindLong(20, _tmp);
        stmt.bindLong(21, value.getStyleType());
        if (value.getSourceMedia() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSourceMedia());
        }
        stmt.bindLong(23, value.getVideoSize());
        stmt.bindLong(24, value.getVideoSizeByte());
        final String _tmp_1;
        // The words collection is stored as the single string that FilterWordsConvert produces;
        // when the converter returns null the column is set to NULL rather than an empty string.
        _tmp_1 = FilterWordsConvert.convertFilterWords(value.getWords());
        if (_tmp_1 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_1);
        }
        if (value.getSummary() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSummary());
        }
        if (value.getSource() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getSource());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCategory());
        }
        if (value.getTraceId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getTraceId());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getImageUrl());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getUrl());
        }
        final String _tmp_2;
        // Tracking data is serialized through TrackingConvert and stored as text, with NULL when
        // the converter yields nothing.
        _tmp_2 = TrackingConvert.convertFilterWords(value.getTracking());
        if (_tmp_2 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_2);
        }
        final String _tmp_3;
        // Image objects are serialized through ImageObjConvert; the read paths pass the stored
        // string back to ImageObjConvert.revertFilterWords.
        _tmp_3 = ImageObjConvert.convertFilterWords(value.getImageObjs());
        if (_tmp_3 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_3);
        }
        // The ad type code and the package, expose and detail values that follow are plain numbers
        // and need no conversion.
        stmt.bindLong(34, value.getAdTypeCode());
        if (value.getThirdpartyExposeUrl() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getThirdpartyExposeUrl());
        }
        if (value.getAdThirdpartyExposeUrl() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getAdThirdpartyExposeUrl());
        }
        if (value.getAdThirdpartyclickUrl() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getAdThirdpartyclickUrl());
        }
        if (value.getAdMultiThirdpartyExposeUrl() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getAdMultiThirdpartyExposeUrl());
        }
        if (value.getAdMultiThirdpartyclickUrl() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getAdMultiThirdpartyclickUrl());
        }
        if (value.getPkgName() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getPkgName());
        }
        stmt.bindLong(41, value.getPkgSize());
        stmt.bindLong(42, value.getExposeType());
        stmt.bindLong(43, value.getOpenAppDetail());
        if (value.getInstantAppLink() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getInstantAppLink());
        }
        if (value.getDeeplink() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getDeeplink());
        }
        if (value.getMediaNo() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getMediaNo());
        }
        if (value.getDownloadLabel() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getDownloadLabel());
        }
        if (value.getViewLabel() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getViewLabel());
        }
        stmt.bindLong(49, value.getBeHotTime());
        if (value.getPublisherInfo() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getPublisherInfo());
        }
        final int _tmp_4;
        // The favorite flag uses the same 1 or 0 encoding as isLike, which is also what
        // updateCollect writes, so both paths leave the column in the same form.
        _tmp_4 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(51, _tmp_4);
        if (value.getVideoType() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getVideoType());
        }
        final String _tmp_5;
        // Sowing items and the icon group each go through their own converter class, and a null
        // result from either stores NULL.
        _tmp_5 = SowingItemConvert.convertFilterWords(value.getSowingItems());
        if (_tmp_5 == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = IconGroupConvert.convertIconGroup(value.getIconGroup());
        if (_tmp_6 == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, _tmp_6);
        }
        final String _tmp_7;
        // Both play URL maps use StringListConvert.convertStringMap, and the read paths restore
        // them with revertStringMap, so the two methods form one pair.
        _tmp_7 = StringListConvert.convertStringMap(value.getVideoPlayUrls());
        if (_tmp_7 == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = StringListConvert.convertStringMap(value.getRealPlayUrls());
        if (_tmp_8 == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, _tmp_8);
        }
        stmt.bindLong(57, value.getUrlInvalideTime());
        final String _tmp_9;
        // The video size map is encoded with a separate method, convertMapIntegerLong, and read
        // back with revertStringMapIngegerLong, not with the plain string-map pair.
        _tmp_9 = StringListConvert.convertMapIntegerLong(value.getVideoSizes());
        if (_tmp_9 == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, _tmp_9);
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getSubTitle());
        }
        final int _tmp_10;
        // The isClear flag is encoded as 1 or 0 like the other two booleans.
        _tmp_10 = value.isClear() ? 1 : 0;
        stmt.bindLong(60, _tmp_10);
        if (value.getJumptype() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getJumptype());
        }
        if (value.getShowrule() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getShowrule());
        }
        if (value.getRefreshtype() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.getRefreshtype());
        }
        if (value.getJumpvalue() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.getJumpvalue());
        }
        if (value.getTrackParam() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.getTrackParam());
        }
        final String _tmp_11;
        // Real-time data is serialized with PagePositionItemConvert and restored with that class's
        // revertFilterWords on read.
        _tmp_11 = PagePositionItemConvert.convertFilterWords(value.getRealTimeData());
        if (_tmp_11 == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, _tmp_11);
        }
        if (value.getIssuedReason() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, value.getIssuedReason());
        }
        // videosVideoId is read directly as a field of the entity, with no getter, and is written
        // back the same way on read.
        if (value.videosVideoId == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, value.videosVideoId);
        }
        // The last position, 69, matches contentType, the final column in the INSERT list; any new
        // column must be appended in both places at the same index.
        stmt.bindLong(69, value.getContentType());
      }
    };
    // A null channel id binds NULL, and because channel_id = NULL is never true in SQL, such a
    // call deletes no rows.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feeds_video_interest_info WHERE channel_id = ?";
        return _query;
      }
    };
    // Matching by articleId, this delete removes every row carrying that id if there is more than
    // one.
    this.__preparedStmtOfDeleteFeedById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feeds_video_interest_info WHERE articleId=?";
        return _query;
      }
    };
    // Placeholder order is isLike, then likeCnt, then articleId; updateFavorite binds positions 1,
    // 2 and 3 in exactly that order.
    this.__preparedStmtOfupdateLike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feeds_video_interest_info SET isLike = ?,likeCnt = ? WHERE articleId = ? ";
        return _query;
      }
    };
    // Placeholder order is isFavorite, then articleId, bound at positions 1 and 2 by
    // updateCollect.
    this.__preparedStmtOfupdateCollect = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feeds_video_interest_info SET isFavorite = ? WHERE articleId = ? ";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction, so either every entry is stored or, if any insert
   * throws, none are. An empty list inserts nothing but still commits the empty transaction.
   */
  @Override
  public void insetAll(final List<FeedsVideoInterestInfo> videoInfoList) {
    // The transaction must begin before the adapter runs so that all row inserts share it instead
    // of each committing on its own.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedsVideoInterestInfo.insert(videoInfoList);
      // Marking success only after every insert returns is what makes the commit all-or-nothing;
      // if an exception skips this call, endTransaction rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed, committing when marked successful and
      // rolling back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Deletes the rows for one articleId inside a transaction and reports no count; a null id
   * matches nothing, because articleId = NULL is never true.
   */
  @Override
  public void deleteFeedById(final String articleId) {
    // The shared statement is acquired before the transaction begins and handed back in finally,
    // so it is released on both the success and the failure paths.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFeedById.acquire();
    __db.beginTransaction();
    try {
      if (articleId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, articleId);
      }
      // executeUpdateDelete runs the DELETE; the number of removed rows it returns is dropped
      // here, unlike in the update methods.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing the statement lets the next call through this field reuse the same compiled SQL;
      // it comes after endTransaction so the statement is not handed out while its transaction is
      // still open.
      __preparedStmtOfDeleteFeedById.release(_stmt);
    }
  }

  /**
   * Despite its name, this removes only the rows of the given channel, and a null channelId
   * removes none.
   */
  @Override
  public void deleteAll(final String channelId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The channel id is rebound on every call because the shared statement keeps whatever value
      // the previous caller bound.
      if (channelId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, channelId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Same cleanup order as the other writes: close the transaction first, then return the
      // statement to the shared holder.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Despite its name, this writes the like state and like count rather than the favorite flag, and
   * returns the number of rows changed. For example, updateFavorite(true, 12, "a1") binds 1, 12
   * and "a1" and returns 1 when one row has that articleId, or 0 when none does or articleId is
   * null.
   */
  @Override
  public int updateFavorite(final boolean isLike, final int likeCnt, final String articleId) {
    // Uses the like statement, so the SQL it runs sets isLike and likeCnt together.
    final SupportSQLiteStatement _stmt = __preparedStmtOfupdateLike.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // The boolean is turned into 1 or 0 to match the encoding the insertion adapter uses for the
      // same column.
      _tmp = isLike ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, likeCnt);
      _argIndex = 3;
      if (articleId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, articleId);
      }
      // The row count is taken inside the try so it can be returned after the success mark; a
      // thrown exception leaves the transaction unmarked, and it rolls back.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Cleanup runs on every exit, including the normal return, because the return value is
      // computed before the finally block executes.
      __db.endTransaction();
      __preparedStmtOfupdateLike.release(_stmt);
    }
  }

  /**
   * Sets only the isFavorite flag for one articleId and returns how many rows changed. For
   * example, updateCollect(false, "a1") stores 0 and returns 1 for a single matching row, or 0
   * when no row matches.
   */
  @Override
  public int updateCollect(final boolean isFavorite, final String articleId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfupdateCollect.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // Stored as 1 or 0 so that later reads, which test for nonzero, restore the same boolean.
      _tmp = isFavorite ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (articleId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, articleId);
      }
      // Returns the affected row count so callers can tell whether the article was stored at all.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfupdateCollect.release(_stmt);
    }
  }

  /**
   * Returns a Single that does no work until it is subscribed to; only the query object and its
   * bound channel id are prepared now. Each subscription runs call again, re-executing the query
   * with the same bound argument and building a fresh list.
   */
  @Override
  public Single<List<FeedsVideoInterestInfo>> getInfos(final String channelId) {
    // The same SELECT is used by getInfosBlock, and both copies must stay in step with the column
    // names that the mapping loop resolves.
    final String _sql = "SELECT * FROM feeds_video_interest_info WHERE channel_id = ?";
    // Gets a query object from Room's pool sized for one argument; it is handed back later by
    // finalize, not at the end of call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // fromCallable defers the database access to whichever thread the subscriber's scheduler
    // chooses, and any exception thrown in call reaches the subscriber as an error.
    return Single.fromCallable(new Callable<List<FeedsVideoInterestInfo>>() {
      @Override
      public List<FeedsVideoInterestInfo> call() throws Exception {
        // Each call opens a new cursor on the shared query object and closes it in finally, so
        // repeated subscriptions do not leave cursors open.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up once per query instead of once per row;
          // getColumnIndexOrThrow throws if the table lacks a column, so a schema without any of
          // these columns fails here before any row is read.
          final int _cursorIndexOfArticleId = _cursor.getColumnIndexOrThrow("articleId");
          final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channel_id");
          final int _cursorIndexOfFormId = _cursor.getColumnIndexOrThrow("formId");
          final int _cursorIndexOfLeftLabelsName = _cursor.getColumnIndexOrThrow("leftLabelsName");
          final int _cursorIndexOfLeftLabelsColor = _cursor.getColumnIndexOrThrow("leftLabelsColor");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("videoUrl");
          final int _cursorIndexOfVideoLength = _cursor.getColumnIndexOrThrow("videoLength");
          final int _cursorIndexOfVideoImageUrl = _cursor.getColumnIndexOrThrow("videoImageUrl");
          final int _cursorIndexOfVideoViewCnt = _cursor.getColumnIndexOrThrow("videoViewCnt");
          final int _cursorIndexOfLikeCnt = _cursor.getColumnIndexOrThrow("likeCnt");
          final int _cursorIndexOfCommentCnt = _cursor.getColumnIndexOrThrow("commentCnt");
          final int _cursorIndexOfCommentUrl = _cursor.getColumnIndexOrThrow("commentUrl");
          final int _cursorIndexOfStatisticsid = _cursor.getColumnIndexOrThrow("statisticsid");
          final int _cursorIndexOfStatisticsName = _cursor.getColumnIndexOrThrow("statisticsName");
          final int _cursorIndexOfShareUrl = _cursor.getColumnIndexOrThrow("shareUrl");
          final int _cursorIndexOfSourceName = _cursor.getColumnIndexOrThrow("sourceName");
          final int _cursorIndexOfTransparent = _cursor.getColumnIndexOrThrow("transparent");
          final int _cursorIndexOfPublishTime = _cursor.getColumnIndexOrThrow("publishTime");
          final int _cursorIndexOfIsLike = _cursor.getColumnIndexOrThrow("isLike");
          final int _cursorIndexOfStyleType = _cursor.getColumnIndexOrThrow("styleType");
          final int _cursorIndexOfSourceMedia = _cursor.getColumnIndexOrThrow("sourceMedia");
          final int _cursorIndexOfVideoSize = _cursor.getColumnIndexOrThrow("videoSize");
          final int _cursorIndexOfVideoSizeByte = _cursor.getColumnIndexOrThrow("videoSizeByte");
          final int _cursorIndexOfWords = _cursor.getColumnIndexOrThrow("words");
          final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
          final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
          final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
          final int _cursorIndexOfTraceId = _cursor.getColumnIndexOrThrow("traceId");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfTracking = _cursor.getColumnIndexOrThrow("tracking");
          final int _cursorIndexOfImageObjs = _cursor.getColumnIndexOrThrow("imageObjs");
          final int _cursorIndexOfAdTypeCode = _cursor.getColumnIndexOrThrow("adTypeCode");
          final int _cursorIndexOfThirdpartyExposeUrl = _cursor.getColumnIndexOrThrow("thirdpartyExposeUrl");
          final int _cursorIndexOfAdThirdpartyExposeUrl = _cursor.getColumnIndexOrThrow("adThirdpartyExposeUrl");
          final int _cursorIndexOfAdThirdpartyclickUrl = _cursor.getColumnIndexOrThrow("adThirdpartyclickUrl");
          final int _cursorIndexOfAdMultiThirdpartyExposeUrl = _cursor.getColumnIndexOrThrow("adMultiThirdpartyExposeUrl");
          final int _cursorIndexOfAdMultiThirdpartyclickUrl = _cursor.getColumnIndexOrThrow("adMultiThirdpartyclickUrl");
          final int _cursorIndexOfPkgName = _cursor.getColumnIndexOrThrow("pkgName");
          final int _cursorIndexOfPkgSize = _cursor.getColumnIndexOrThrow("pkgSize");
          final int _cursorIndexOfExposeType = _cursor.getColumnIndexOrThrow("exposeType");
          final int _cursorIndexOfOpenAppDetail = _cursor.getColumnIndexOrThrow("openAppDetail");
          final int _cursorIndexOfInstantAppLink = _cursor.getColumnIndexOrThrow("instantAppLink");
          final int _cursorIndexOfDeeplink = _cursor.getColumnIndexOrThrow("deeplink");
          final int _cursorIndexOfMediaNo = _cursor.getColumnIndexOrThrow("mediaNo");
          final int _cursorIndexOfDownloadLabel = _cursor.getColumnIndexOrThrow("downloadLabel");
          final int _cursorIndexOfViewLabel = _cursor.getColumnIndexOrThrow("viewLabel");
          final int _cursorIndexOfBeHotTime = _cursor.getColumnIndexOrThrow("beHotTime");
          final int _cursorIndexOfPublisherInfo = _cursor.getColumnIndexOrThrow("publisherInfo");
          final int _cursorIndexOfIsFavorite = _cursor.getColumnIndexOrThrow("isFavorite");
          final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("videoType");
          final int _cursorIndexOfSowingItems = _cursor.getColumnIndexOrThrow("sowingItems");
          final int _cursorIndexOfIconGroup = _cursor.getColumnIndexOrThrow("iconGroup");
          final int _cursorIndexOfVideoPlayUrls = _cursor.getColumnIndexOrThrow("videoPlayUrls");
          final int _cursorIndexOfRealPlayUrls = _cursor.getColumnIndexOrThrow("realPlayUrls");
          final int _cursorIndexOfUrlInvalideTime = _cursor.getColumnIndexOrThrow("urlInvalideTime");
          final int _cursorIndexOfVideoSizes = _cursor.getColumnIndexOrThrow("videoSizes");
          final int _cursorIndexOfSubTitle = _cursor.getColumnIndexOrThrow("subTitle");
          final int _cursorIndexOfIsClear = _cursor.getColumnIndexOrThrow("isClear");
          final int _cursorIndexOfJumptype = _cursor.getColumnIndexOrThrow("jumptype");
          final int _cursorIndexOfShowrule = _cursor.getColumnIndexOrThrow("showrule");
          final int _cursorIndexOfRefreshtype = _cursor.getColumnIndexOrThrow("refreshtype");
          final int _cursorIndexOfJumpvalue = _cursor.getColumnIndexOrThrow("jumpvalue");
          final int _cursorIndexOfTrackParam = _cursor.getColumnIndexOrThrow("track_param");
          final int _cursorIndexOfRealTimeData = _cursor.getColumnIndexOrThrow("realTimeData");
          final int _cursorIndexOfIssuedReason = _cursor.getColumnIndexOrThrow("issuedReason");
          final int _cursorIndexOfVideosVideoId = _cursor.getColumnIndexOrThrow("videosVideoId");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
          // The list is sized from the cursor's row count, so a channel with no rows gives an
          // empty list, not null.
          final List<FeedsVideoInterestInfo> _result = new ArrayList<FeedsVideoInterestInfo>(_cursor.getCount());
          // moveToNext starts before the first row and returns false after the last, so every row
          // is visited exactly once.
          while(_cursor.moveToNext()) {
            final FeedsVideoInterestInfo _item;
            _item = new FeedsVideoInterestInfo();
            _item.setArticleId(_cursor.getString(_cursorIndexOfArticleId));
            _item.setChannelId(_cursor.getString(_cursorIndexOfChannelId));
            _item.setFormId(_cursor.getString(_cursorIndexOfFormId));
            _item.setLeftLabelsName(_cursor.getString(_cursorIndexOfLeftLabelsName));
            _item.setLeftLabelsColor(_cursor.getString(_cursorIndexOfLeftLabelsColor));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setVideoUrl(_cursor.getString(_cursorIndexOfVideoUrl));
            _item.setVideoLength(_cursor.getInt(_cursorIndexOfVideoLength));
            _item.setVideoImageUrl(_cursor.getString(_cursorIndexOfVideoImageUrl));
            _item.setVideoViewCnt(_cursor.getInt(_cursorIndexOfVideoViewCnt));
            _item.setLikeCnt(_cursor.getInt(_cursorIndexOfLikeCnt));
            _item.setCommentCnt(_cursor.getInt(_cursorIndexOfCommentCnt));
            _item.setCommentUrl(_cursor.getString(_cursorIndexOfCommentUrl));
            _item.setStatisticsid(_cursor.getString(_cursorIndexOfStatisticsid));
            _item.setStatisticsName(_cursor.getString(_cursorIndexOfStatisticsName));
            _item.setShareUrl(_cursor.getString(_cursorIndexOfShareUrl));
            _item.setSourceName(_cursor.getString(_cursorIndexOfSourceName));
            _item.setTransparent(_cursor.getString(_cursorIndexOfTransparent));
            _item.setPublishTime(_cursor.getInt(_cursorIndexOfPublishTime));
            // The stored integer is mapped back to a boolean by testing for nonzero, mirroring the
            // 1 or 0 written on insert.
            final boolean _tmpIsLike;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLike);
            _tmpIsLike = _tmp != 0;
            _item.setLike(_tmpIsLike);
            _item.setStyleType(_cursor.getInt(_cursorIndexOfStyleType));
            _item.setSourceMedia(_cursor.getString(_cursorIndexOfSourceMedia));
            _item.setVideoSize(_cursor.getLong(_cursorIndexOfVideoSize));
            _item.setVideoSizeByte(_cursor.getLong(_cursorIndexOfVideoSizeByte));
            // Serialized columns are handed to the converters' revert methods exactly as read, so
            // a NULL column gives the converter a null string.
            _item.setWords(FilterWordsConvert.revertFilterWords(_cursor.getString(_cursorIndexOfWords)));
            _item.setSummary(_cursor.getString(_cursorIndexOfSummary));
            _item.setSource(_cursor.getString(_cursorIndexOfSource));
            _item.setCategory(_cursor.getString(_cursorIndexOfCategory));
            _item.setTraceId(_cursor.getString(_cursorIndexOfTraceId));
            _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
            _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
            _item.setTracking(TrackingConvert.revertFilterWords(_cursor.getString(_cursorIndexOfTracking)));
            _item.setImageObjs(ImageObjConvert.revertFilterWords(_cursor.getString(_cursorIndexOfImageObjs)));
            _item.setAdTypeCode(_cursor.getInt(_cursorIndexOfAdTypeCode));
            _item.setThirdpartyExposeUrl(_cursor.getString(_cursorIndexOfThirdpartyExposeUrl));
            _item.setAdThirdpartyExposeUrl(_cursor.getString(_cursorIndexOfAdThirdpartyExposeUrl));
            _item.setAdThirdpartyclickUrl(_cursor.getString(_cursorIndexOfAdThirdpartyclickUrl));
            _item.setAdMultiThirdpartyExposeUrl(_cursor.getString(_cursorIndexOfAdMultiThirdpartyExposeUrl));
            _item.setAdMultiThirdpartyclickUrl(_cursor.getString(_cursorIndexOfAdMultiThirdpartyclickUrl));
            _item.setPkgName(_cursor.getString(_cursorIndexOfPkgName));
            _item.setPkgSize(_cursor.getInt(_cursorIndexOfPkgSize));
            _item.setExposeType(_cursor.getInt(_cursorIndexOfExposeType));
            _item.setOpenAppDetail(_cursor.getInt(_cursorIndexOfOpenAppDetail));
            _item.setInstantAppLink(_cursor.getString(_cursorIndexOfInstantAppLink));
            _item.setDeeplink(_cursor.getString(_cursorIndexOfDeeplink));
            _item.setMediaNo(_cursor.getString(_cursorIndexOfMediaNo));
            _item.setDownloadLabel(_cursor.getString(_cursorIndexOfDownloadLabel));
            _item.setViewLabel(_cursor.getString(_cursorIndexOfViewLabel));
            _item.setBeHotTime(_cursor.getLong(_cursorIndexOfBeHotTime));
            _item.setPublisherInfo(_cursor.getString(_cursorIndexOfPublisherInfo));
            final boolean _tmpIsFavorite;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_4 != 0;
            _item.setFavorite(_tmpIsFavorite);
            _item.setVideoType(_cursor.getString(_cursorIndexOfVideoType));
            _item.setSowingItems(SowingItemConvert.revertFilterWords(_cursor.getString(_cursorIndexOfSowingItems)));
            _item.setIconGroup(IconGroupConvert.revertIconGroup(_cursor.getString(_cursorIndexOfIconGroup)));
            // Both play URL columns are rebuilt with revertStringMap, the counterpart of the
            // convertStringMap call used when writing.
            _item.setVideoPlayUrls(StringListConvert.revertStringMap(_cursor.getString(_cursorIndexOfVideoPlayUrls)));
            _item.setRealPlayUrls(StringListConvert.revertStringMap(_cursor.getString(_cursorIndexOfRealPlayUrls)));
            _item.setUrlInvalideTime(_cursor.getLong(_cursorIndexOfUrlInvalideTime));
            // The video size map is rebuilt with revertStringMapIngegerLong, matching
            // convertMapIntegerLong on the write side.
            _item.setVideoSizes(StringListConvert.revertStringMapIngegerLong(_cursor.getString(_cursorIndexOfVideoSizes)));
            _item.setSubTitle(_cursor.getString(_cursorIndexOfSubTitle));
            final boolean _tmpIsClear;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsClear);
            _tmpIsClear = _tmp_10 != 0;
            _item.setClear(_tmpIsClear);
            _item.setJumptype(_cursor.getString(_cursorIndexOfJumptype));
            _item.setShowrule(_cursor.getString(_cursorIndexOfShowrule));
            _item.setRefreshtype(_cursor.getString(_cursorIndexOfRefreshtype));
            _item.setJumpvalue(_cursor.getString(_cursorIndexOfJumpvalue));
            _item.setTrackParam(_cursor.getString(_cursorIndexOfTrackParam));
            _item.setRealTimeData(PagePositionItemConvert.revertFilterWords(_cursor.getString(_cursorIndexOfRealTimeData)));
            _item.setIssuedReason(_cursor.getString(_cursorIndexOfIssuedReason));
            // Assigned as a field directly, the same way the insertion adapter reads it.
            _item.videosVideoId = _cursor.getString(_cursorIndexOfVideosVideoId);
            _item.setContentType(_cursor.getInt(_cursorIndexOfContentType));
            _result.add(_item);
          }
          // The list is returned from inside the try, and the finally block still closes the
          // cursor before the Single emits the value.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query object once this Callable is finalized, so the bound statement
      // stays usable for every subscription made while the Single is still referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the same channel query as getInfos, but at once on the calling thread, returning the
   * finished list directly. A null channelId matches no rows and gives an empty list.
   */
  @Override
  public List<FeedsVideoInterestInfo> getInfosBlock(final String channelId) {
    final String _sql = "SELECT * FROM feeds_video_interest_info WHERE channel_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // Unlike the Single version, this query runs immediately, so the caller's thread waits for the
    // database.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are resolved once before the loop; a missing column throws here, and finally still
      // closes the cursor and releases the query.
      final int _cursorIndexOfArticleId = _cursor.getColumnIndexOrThrow("articleId");
      final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channel_id");
      final int _cursorIndexOfFormId = _cursor.getColumnIndexOrThrow("formId");
      final int _cursorIndexOfLeftLabelsName = _cursor.getColumnIndexOrThrow("leftLabelsName");
      final int _cursorIndexOfLeftLabelsColor = _cursor.getColumnIndexOrThrow("leftLabelsColor");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("videoUrl");
      final int _cursorIndexOfVideoLength = _cursor.getColumnIndexOrThrow("videoLength");
      final int _cursorIndexOfVideoImageUrl = _cursor.getColumnIndexOrThrow("videoImageUrl");
      final int _cursorIndexOfVideoViewCnt = _cursor.getColumnIndexOrThrow("videoViewCnt");
      final int _cursorIndexOfLikeCnt = _cursor.getColumnIndexOrThrow("likeCnt");
      final int _cursorIndexOfCommentCnt = _cursor.getColumnIndexOrThrow("commentCnt");
      final int _cursorIndexOfCommentUrl = _cursor.getColumnIndexOrThrow("commentUrl");
      final int _cursorIndexOfStatisticsid = _cursor.getColumnIndexOrThrow("statisticsid");
      final int _cursorIndexOfStatisticsName = _cursor.getColumnIndexOrThrow("statisticsName");
      final int _cursorIndexOfShareUrl = _cursor.getColumnIndexOrThrow("shareUrl");
      final int _cursorIndexOfSourceName = _cursor.getColumnIndexOrThrow("sourceName");
      final int _cursorIndexOfTransparent = _cursor.getColumnIndexOrThrow("transparent");
      final int _cursorIndexOfPublishTime = _cursor.getColumnIndexOrThrow("publishTime");
      final int _cursorIndexOfIsLike = _cursor.getColumnIndexOrThrow("isLike");
      final int _cursorIndexOfStyleType = _cursor.getColumnIndexOrThrow("styleType");
      final int _cursorIndexOfSourceMedia = _cursor.getColumnIndexOrThrow("sourceMedia");
      final int _cursorIndexOfVideoSize = _cursor.getColumnIndexOrThrow("videoSize");
      final int _cursorIndexOfVideoSizeByte = _cursor.getColumnIndexOrThrow("videoSizeByte");
      final int _cursorIndexOfWords = _cursor.getColumnIndexOrThrow("words");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfTraceId = _cursor.getColumnIndexOrThrow("traceId");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfTracking = _cursor.getColumnIndexOrThrow("tracking");
      final int _cursorIndexOfImageObjs = _cursor.getColumnIndexOrThrow("imageObjs");
      final int _cursorIndexOfAdTypeCode = _cursor.getColumnIndexOrThrow("adTypeCode");
      final int _cursorIndexOfThirdpartyExposeUrl = _cursor.getColumnIndexOrThrow("thirdpartyExposeUrl");
      final int _cursorIndexOfAdThirdpartyExposeUrl = _cursor.getColumnIndexOrThrow("adThirdpartyExposeUrl");
      final int _cursorIndexOfAdThirdpartyclickUrl = _cursor.getColumnIndexOrThrow("adThirdpartyclickUrl");
      final int _cursorIndexOfAdMultiThirdpartyExposeUrl = _cursor.getColumnIndexOrThrow("adMultiThirdpartyExposeUrl");
      final int _cursorIndexOfAdMultiThirdpartyclickUrl = _cursor.getColumnIndexOrThrow("adMultiThirdpartyclickUrl");
      final int _cursorIndexOfPkgName = _cursor.getColumnIndexOrThrow("pkgName");
      final int _cursorIndexOfPkgSize = _cursor.getColumnIndexOrThrow("pkgSize");
      final int _cursorIndexOfExposeType = _cursor.getColumnIndexOrThrow("exposeType");
      final int _cursorIndexOfOpenAppDetail = _cursor.getColumnIndexOrThrow("openAppDetail");
      final int _cursorIndexOfInstantAppLink = _cursor.getColumnIndexOrThrow("instantAppLink");
      final int _cursorIndexOfDeeplink = _cursor.getColumnIndexOrThrow("deeplink");
      final int _cursorIndexOfMediaNo = _cursor.getColumnIndexOrThrow("mediaNo");
      final int _cursorIndexOfDownloadLabel = _cursor.getColumnIndexOrThrow("downloadLabel");
      final int _cursorIndexOfViewLabel = _cursor.getColumnIndexOrThrow("viewLabel");
      final int _cursorIndexOfBeHotTime = _cursor.getColumnIndexOrThrow("beHotTime");
      final int _cursorIndexOfPublisherInfo = _cursor.getColumnIndexOrThrow("publisherInfo");
      final int _cursorIndexOfIsFavorite = _cursor.getColumnIndexOrThrow("isFavorite");
      final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("videoType");
      final int _cursorIndexOfSowingItems = _cursor.getColumnIndexOrThrow("sowingItems");
      final int _cursorIndexOfIconGroup = _cursor.getColumnIndexOrThrow("iconGroup");
      final int _cursorIndexOfVideoPlayUrls = _cursor.getColumnIndexOrThrow("videoPlayUrls");
      final int _cursorIndexOfRealPlayUrls = _cursor.getColumnIndexOrThrow("realPlayUrls");
      final int _cursorIndexOfUrlInvalideTime = _cursor.getColumnIndexOrThrow("urlInvalideTime");
      final int _cursorIndexOfVideoSizes = _cursor.getColumnIndexOrThrow("videoSizes");
      final int _cursorIndexOfSubTitle = _cursor.getColumnIndexOrThrow("subTitle");
      final int _cursorIndexOfIsClear = _cursor.getColumnIndexOrThrow("isClear");
      final int _cursorIndexOfJumptype = _cursor.getColumnIndexOrThrow("jumptype");
      final int _cursorIndexOfShowrule = _cursor.getColumnIndexOrThrow("showrule");
      final int _cursorIndexOfRefreshtype = _cursor.getColumnIndexOrThrow("refreshtype");
      final int _cursorIndexOfJumpvalue = _cursor.getColumnIndexOrThrow("jumpvalue");
      final int _cursorIndexOfTrackParam = _cursor.getColumnIndexOrThrow("track_param");
      final int _cursorIndexOfRealTimeData = _cursor.getColumnIndexOrThrow("realTimeData");
      final int _cursorIndexOfIssuedReason = _cursor.getColumnIndexOrThrow("issuedReason");
      final int _cursorIndexOfVideosVideoId = _cursor.getColumnIndexOrThrow("videosVideoId");
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
      // Sized from getCount, so the list starts with room for every matching row and is empty when
      // nothing matches.
      final List<FeedsVideoInterestInfo> _result = new ArrayList<FeedsVideoInterestInfo>(_cursor.getCount());
      // Each row becomes a new entity; the field mapping is identical to the one in getInfos, so a
      // change to one copy must be repeated in the other.
      while(_cursor.moveToNext()) {
        final FeedsVideoInterestInfo _item;
        _item = new FeedsVideoInterestInfo();
        _item.setArticleId(_cursor.getString(_cursorIndexOfArticleId));
        _item.setChannelId(_cursor.getString(_cursorIndexOfChannelId));
        _item.setFormId(_cursor.getString(_cursorIndexOfFormId));
        _item.setLeftLabelsName(_cursor.getString(_cursorIndexOfLeftLabelsName));
        _item.setLeftLabelsColor(_cursor.getString(_cursorIndexOfLeftLabelsColor));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setVideoUrl(_cursor.getString(_cursorIndexOfVideoUrl));
        _item.setVideoLength(_cursor.getInt(_cursorIndexOfVideoLength));
        _item.setVideoImageUrl(_cursor.getString(_cursorIndexOfVideoImageUrl));
        _item.setVideoViewCnt(_cursor.getInt(_cursorIndexOfVideoViewCnt));
        _item.setLikeCnt(_cursor.getInt(_cursorIndexOfLikeCnt));
        _item.setCommentCnt(_cursor.getInt(_cursorIndexOfCommentCnt));
        _item.setCommentUrl(_cursor.getString(_cursorIndexOfCommentUrl));
        _item.setStatisticsid(_cursor.getString(_cursorIndexOfStatisticsid));
        _item.setStatisticsName(_cursor.getString(_cursorIndexOfStatisticsName));
        _item.setShareUrl(_cursor.getString(_cursorIndexOfShareUrl));
        _item.setSourceName(_cursor.getString(_cursorIndexOfSourceName));
        _item.setTransparent(_cursor.getString(_cursorIndexOfTransparent));
        _item.setPublishTime(_cursor.getInt(_cursorIndexOfPublishTime));
        final boolean _tmpIsLike;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLike);
        _tmpIsLike = _tmp != 0;
        _item.setLike(_tmpIsLike);
        _item.setStyleType(_cursor.getInt(_cursorIndexOfStyleType));
        _item.setSourceMedia(_cursor.getString(_cursorIndexOfSourceMedia));
        _item.setVideoSize(_cursor.getLong(_cursorIndexOfVideoSize));
        _item.setVideoSizeByte(_cursor.getLong(_cursorIndexOfVideoSizeByte));
        _item.setWords(FilterWordsConvert.revertFilterWords(_cursor.getString(_cursorIndexOfWords)));
        _item.setSummary(_cursor.getString(_cursorIndexOfSummary));
        _item.setSource(_cursor.getString(_cursorIndexOfSource));
        _item.setCategory(_cursor.getString(_cursorIndexOfCategory));
        _item.setTraceId(_cursor.getString(_cursorIndexOfTraceId));
        _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setTracking(TrackingConvert.revertFilterWords(_cursor.getString(_cursorIndexOfTracking)));
        _item.setImageObjs(ImageObjConvert.revertFilterWords(_cursor.getString(_cursorIndexOfImageObjs)));
        _item.setAdTypeCode(_cursor.getInt(_cursorIndexOfAdTypeCode));
        _item.setThirdpartyExposeUrl(_cursor.getString(_cursorIndexOfThirdpartyExposeUrl));
        _item.setAdThirdpartyExposeUrl(_cursor.getString(_cursorIndexOfAdThirdpartyExposeUrl));
        _item.setAdThirdpartyclickUrl(_cursor.getString(_cursorIndexOfAdThirdpartyclickUrl));
        _item.setAdMultiThirdpartyExposeUrl(_cursor.getString(_cursorIndexOfAdMultiThirdpartyExposeUrl));
        _item.setAdMultiThirdpartyclickUrl(_cursor.getString(_cursorIndexOfAdMultiThirdpartyclickUrl));
        _item.setPkgName(_cursor.getString(_cursorIndexOfPkgName));
        _item.setPkgSize(_cursor.getInt(_cursorIndexOfPkgSize));
        _item.setExposeType(_cursor.getInt(_cursorIndexOfExposeType));
        _item.setOpenAppDetail(_cursor.getInt(_cursorIndexOfOpenAppDetail));
        _item.setInstantAppLink(_cursor.getString(_cursorIndexOfInstantAppLink));
        _item.setDeeplink(_cursor.getString(_cursorIndexOfDeeplink));
        _item.setMediaNo(_cursor.getString(_cursorIndexOfMediaNo));
        _item.setDownloadLabel(_cursor.getString(_cursorIndexOfDownloadLabel));
        _item.setViewLabel(_cursor.getString(_cursorIndexOfViewLabel));
        _item.setBeHotTime(_cursor.getLong(_cursorIndexOfBeHotTime));
        _item.setPublisherInfo(_cursor.getString(_cursorIndexOfPublisherInfo));
        final boolean _tmpIsFavorite;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_4 != 0;
        _item.setFavorite(_tmpIsFavorite);
        _item.setVideoType(_cursor.getString(_cursorIndexOfVideoType));
        _item.setSowingItems(SowingItemConvert.revertFilterWords(_cursor.getString(_cursorIndexOfSowingItems)));
        _item.setIconGroup(IconGroupConvert.revertIconGroup(_cursor.getString(_cursorIndexOfIconGroup)));
        _item.setVideoPlayUrls(StringListConvert.revertStringMap(_cursor.getString(_cursorIndexOfVideoPlayUrls)));
        _item.setRealPlayUrls(StringListConvert.revertStringMap(_cursor.getString(_cursorIndexOfRealPlayUrls)));
        _item.setUrlInvalideTime(_cursor.getLong(_cursorIndexOfUrlInvalideTime));
        _item.setVideoSizes(StringListConvert.revertStringMapIngegerLong(_cursor.getString(_cursorIndexOfVideoSizes)));
        _item.setSubTitle(_cursor.getString(_cursorIndexOfSubTitle));
        final boolean _tmpIsClear;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsClear);
        _tmpIsClear = _tmp_10 != 0;
        _item.setClear(_tmpIsClear);
        _item.setJumptype(_cursor.getString(_cursorIndexOfJumptype));
        _item.setShowrule(_cursor.getString(_cursorIndexOfShowrule));
        _item.setRefreshtype(_cursor.getString(_cursorIndexOfRefreshtype));
        _item.setJumpvalue(_cursor.getString(_cursorIndexOfJumpvalue));
        _item.setTrackParam(_cursor.getString(_cursorIndexOfTrackParam));
        _item.setRealTimeData(PagePositionItemConvert.revertFilterWords(_cursor.getString(_cursorIndexOfRealTimeData)));
        _item.setIssuedReason(_cursor.getString(_cursorIndexOfIssuedReason));
        _item.videosVideoId = _cursor.getString(_cursorIndexOfVideosVideoId);
        _item.setContentType(_cursor.getInt(_cursorIndexOfContentType));
        _result.add(_item);
      }
      // The result is fully built before the cursor is closed, so the returned objects no longer
      // depend on the cursor.
      return _result;
    } finally {
      // The cursor is closed before the query is released, so the pooled query object is not
      // handed back while a cursor opened from it is still open.
      _cursor.close();
      // Here the pooled query is released as soon as the rows are read, since nothing runs later;
      // getInfos instead defers this to finalize.
      _statement.release();
    }
  }
}
