/*
 * Stores and loads FeedsVideoInterestInfo records in the SQLite table feeds_video_interest_info
 * through a Room RoomDatabase. The constructor builds one insertion adapter and four reusable
 * statements. Each write method acquires its statement, binds parameters, runs inside a
 * transaction and releases the statement in a finally block. Rows are written with INSERT OR
 * REPLACE across 79 columns, and list, map and object fields are turned into strings by the
 * converter classes. Two readers share the same channel_id query and the same row mapping: one is
 * deferred inside an RxJava Single and the other runs on the caller's thread. Bind positions in
 * the insert and column names in both readers must stay in step with the column list in the insert
 * SQL.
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
import com.heytap.yoli.pluginmanager.plugin_api.bean.convert.LongVideoPosterGroupConvert;
import com.heytap.yoli.pluginmanager.plugin_api.bean.convert.PagePositionItemConvert;
import com.heytap.yoli.pluginmanager.plugin_api.bean.convert.RelationInfoConvert;
import com.heytap.yoli.pluginmanager.plugin_api.bean.convert.SlideTopicStyleConvert;
import com.heytap.yoli.pluginmanager.plugin_api.bean.convert.SowingItemConvert;
import com.heytap.yoli.pluginmanager.plugin_api.bean.convert.StringListConvert;
import com.heytap.yoli.pluginmanager.plugin_api.bean.convert.TrackingConvert;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements FeedsVideoInterestDao against one RoomDatabase. Every field is final and set once in
 * the constructor. The statement objects are shared by all calls on this instance, so concurrent
 * callers contend for the same cached compiled statements. Room hands a second caller a fresh
 * statement while the cached one is in use.
 */
public final class FeedInterestDaoImpl implements FeedsVideoInterestDao {
    /**
     * Database that every statement and query here runs against. It also owns the transactions
     * that each write method opens and closes around its statement.
     */
    private final RoomDatabase __db;
    /**
     * Used only by deleteAll. Its SQL removes the rows of one channel_id, not every row in the
     * table, so callers clearing a single channel leave other channels intact.
     */
    private final SharedSQLiteStatement __deleteAllStatement;
    /**
     * Used only by deleteFeedById. It removes rows whose articleId equals the bound value.
     */
    private final SharedSQLiteStatement __deleteByIdStatement;
    /**
     * Declared with the raw EntityInsertionAdapter type but built as an adapter for
     * FeedsVideoInterestInfo. Used only by insetAll. Its bind method fills 79 positions that
     * correspond one to one with the column list in its createQuery text.
     */
    private final EntityInsertionAdapter __insertionAdapterOfFeedsVideoInterestInfo;
    /**
     * Despite its name, this statement is used by updateCollect. It writes only the isFavorite
     * column and leaves isLike and likeCnt as they are.
     */
    private final SharedSQLiteStatement __updateFavoriteStatement;
    /**
     * Used by updateFavorite. It writes isLike and likeCnt together in one statement, so both
     * values always change in the same update.
     */
    private final SharedSQLiteStatement __updateLikeStatement;

    /**
     * Only creates the statement wrappers and stores the database. The SQL text returned by each
     * createQuery is compiled when a statement is first acquired, so constructing this DAO does no
     * database work.
     */
    public FeedInterestDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Room calls bind once per entity on the shared insert statement. Parameter index N must
        // correspond to the Nth column name in createQuery, so adding, removing or reordering a
        // column means changing both places and the column lookups in getInfos and getInfosBlock.
        this.__insertionAdapterOfFeedsVideoInterestInfo = new EntityInsertionAdapter<FeedsVideoInterestInfo>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, FeedsVideoInterestInfo feedsVideoInterestInfo) {
                // Every nullable String follows this pattern. A null value is bound as SQL NULL
                // with bindNull, because the platform's bindString rejects a null argument with an
                // IllegalArgumentException.
                if (feedsVideoInterestInfo.getArticleId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, feedsVideoInterestInfo.getArticleId());
                }
                if (feedsVideoInterestInfo.getChannelId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, feedsVideoInterestInfo.getChannelId());
                }
                if (feedsVideoInterestInfo.getFormId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, feedsVideoInterestInfo.getFormId());
                }
                if (feedsVideoInterestInfo.getLeftLabelsName() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, feedsVideoInterestInfo.getLeftLabelsName());
                }
                if (feedsVideoInterestInfo.getLabel() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, feedsVideoInterestInfo.getLabel());
                }
                if (feedsVideoInterestInfo.getLeftLabelsColor() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, feedsVideoInterestInfo.getLeftLabelsColor());
                }
                if (feedsVideoInterestInfo.getTitle() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, feedsVideoInterestInfo.getTitle());
                }
                if (feedsVideoInterestInfo.getVideoUrl() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, feedsVideoInterestInfo.getVideoUrl());
                }
                // Values passed to bindLong have no null branch, so these columns never receive
                // NULL from this adapter. For example, an unset count on the entity is stored as
                // whatever number the getter returns, not as NULL.
                supportSQLiteStatement.bindLong(9, feedsVideoInterestInfo.getVideoLength());
                if (feedsVideoInterestInfo.getVideoImageUrl() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, feedsVideoInterestInfo.getVideoImageUrl());
                }
                supportSQLiteStatement.bindLong(11, feedsVideoInterestInfo.getVideoViewCnt());
                supportSQLiteStatement.bindLong(12, feedsVideoInterestInfo.getViewCnt());
                supportSQLiteStatement.bindLong(13, feedsVideoInterestInfo.getLikeCnt());
                supportSQLiteStatement.bindLong(14, feedsVideoInterestInfo.getCommentCnt());
                if (feedsVideoInterestInfo.getCommentUrl() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, feedsVideoInterestInfo.getCommentUrl());
                }
                if (feedsVideoInterestInfo.getStatisticsid() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, feedsVideoInterestInfo.getStatisticsid());
                }
                if (feedsVideoInterestInfo.getStatisticsName() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, feedsVideoInterestInfo.getStatisticsName());
                }
                if (feedsVideoInterestInfo.getShareUrl() == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, feedsVideoInterestInfo.getShareUrl());
                }
                if (feedsVideoInterestInfo.getSourceName() == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, feedsVideoInterestInfo.getSourceName());
                }
                if (feedsVideoInterestInfo.getTransparent() == null) {
                    supportSQLiteStatement.bindNull(20);
                } else {
                    supportSQLiteStatement.bindString(20, feedsVideoInterestInfo.getTransparent());
                }
                supportSQLiteStatement.bindLong(21, feedsVideoInterestInfo.getPublishTime());
                // Booleans are stored as 1 or 0. Both readers turn any non-zero value back into
                // true, so a row holding 1 reads as isLike true and a row holding 0 reads as
                // false.
                supportSQLiteStatement.bindLong(22, feedsVideoInterestInfo.isLike() ? 1L : 0L);
                supportSQLiteStatement.bindLong(23, feedsVideoInterestInfo.getStyleType());
                if (feedsVideoInterestInfo.getSourceMedia() == null) {
                    supportSQLiteStatement.bindNull(24);
                } else {
                    supportSQLiteStatement.bindString(24, feedsVideoInterestInfo.getSourceMedia());
                }
                supportSQLiteStatement.bindLong(25, feedsVideoInterestInfo.getVideoSize());
                supportSQLiteStatement.bindLong(26, feedsVideoInterestInfo.getVideoSizeByte());
                // The converter turns the words field into a single string, and a null result
                // becomes SQL NULL. The readers pass the stored text to
                // FilterWordsConvert.revertFilterWords, so the two methods must stay inverse for a
                // value to survive a write and read round trip.
                String convertFilterWords = FilterWordsConvert.convertFilterWords(feedsVideoInterestInfo.getWords());
                if (convertFilterWords == null) {
                    supportSQLiteStatement.bindNull(27);
                } else {
                    supportSQLiteStatement.bindString(27, convertFilterWords);
                }
                if (feedsVideoInterestInfo.getSummary() == null) {
                    supportSQLiteStatement.bindNull(28);
                } else {
                    supportSQLiteStatement.bindString(28, feedsVideoInterestInfo.getSummary());
                }
                if (feedsVideoInterestInfo.getSource() == null) {
                    supportSQLiteStatement.bindNull(29);
                } else {
                    supportSQLiteStatement.bindString(29, feedsVideoInterestInfo.getSource());
                }
                if (feedsVideoInterestInfo.getCategory() == null) {
                    supportSQLiteStatement.bindNull(30);
                } else {
                    supportSQLiteStatement.bindString(30, feedsVideoInterestInfo.getCategory());
                }
                if (feedsVideoInterestInfo.getCategoryListStr() == null) {
                    supportSQLiteStatement.bindNull(31);
                } else {
                    supportSQLiteStatement.bindString(31, feedsVideoInterestInfo.getCategoryListStr());
                }
                if (feedsVideoInterestInfo.getTraceId() == null) {
                    supportSQLiteStatement.bindNull(32);
                } else {
                    supportSQLiteStatement.bindString(32, feedsVideoInterestInfo.getTraceId());
                }
                if (feedsVideoInterestInfo.getImageUrl() == null) {
                    supportSQLiteStatement.bindNull(33);
                } else {
                    supportSQLiteStatement.bindString(33, feedsVideoInterestInfo.getImageUrl());
                }
                if (feedsVideoInterestInfo.getUrl() == null) {
                    supportSQLiteStatement.bindNull(34);
                } else {
                    supportSQLiteStatement.bindString(34, feedsVideoInterestInfo.getUrl());
                }
                // TrackingConvert and ImageObjConvert also name their writer convertFilterWords,
                // but each belongs to its own class. On read, each column is handed to the revert
                // method of the same class that wrote it.
                String convertFilterWords2 = TrackingConvert.convertFilterWords(feedsVideoInterestInfo.getTracking());
                if (convertFilterWords2 == null) {
                    supportSQLiteStatement.bindNull(35);
                } else {
                    supportSQLiteStatement.bindString(35, convertFilterWords2);
                }
                String convertFilterWords3 = ImageObjConvert.convertFilterWords(feedsVideoInterestInfo.getImageObjs());
                if (convertFilterWords3 == null) {
                    supportSQLiteStatement.bindNull(36);
                } else {
                    supportSQLiteStatement.bindString(36, convertFilterWords3);
                }
                // Like the other long-bound values, adTypeCode, pkgSize, exposeType and
                // openAppDetail at positions 37 and 44 to 46 are written without a null check. The
                // readers use getInt for these four columns.
                supportSQLiteStatement.bindLong(37, feedsVideoInterestInfo.getAdTypeCode());
                if (feedsVideoInterestInfo.getThirdpartyExposeUrl() == null) {
                    supportSQLiteStatement.bindNull(38);
                } else {
                    supportSQLiteStatement.bindString(38, feedsVideoInterestInfo.getThirdpartyExposeUrl());
                }
                if (feedsVideoInterestInfo.getAdThirdpartyExposeUrl() == null) {
                    supportSQLiteStatement.bindNull(39);
                } else {
                    supportSQLiteStatement.bindString(39, feedsVideoInterestInfo.getAdThirdpartyExposeUrl());
                }
                if (feedsVideoInterestInfo.getAdThirdpartyclickUrl() == null) {
                    supportSQLiteStatement.bindNull(40);
                } else {
                    supportSQLiteStatement.bindString(40, feedsVideoInterestInfo.getAdThirdpartyclickUrl());
                }
                if (feedsVideoInterestInfo.getAdMultiThirdpartyExposeUrl() == null) {
                    supportSQLiteStatement.bindNull(41);
                } else {
                    supportSQLiteStatement.bindString(41, feedsVideoInterestInfo.getAdMultiThirdpartyExposeUrl());
                }
                if (feedsVideoInterestInfo.getAdMultiThirdpartyclickUrl() == null) {
                    supportSQLiteStatement.bindNull(42);
                } else {
                    supportSQLiteStatement.bindString(42, feedsVideoInterestInfo.getAdMultiThirdpartyclickUrl());
                }
                if (feedsVideoInterestInfo.getPkgName() == null) {
                    supportSQLiteStatement.bindNull(43);
                } else {
                    supportSQLiteStatement.bindString(43, feedsVideoInterestInfo.getPkgName());
                }
                supportSQLiteStatement.bindLong(44, feedsVideoInterestInfo.getPkgSize());
                supportSQLiteStatement.bindLong(45, feedsVideoInterestInfo.getExposeType());
                supportSQLiteStatement.bindLong(46, feedsVideoInterestInfo.getOpenAppDetail());
                if (feedsVideoInterestInfo.getInstantAppLink() == null) {
                    supportSQLiteStatement.bindNull(47);
                } else {
                    supportSQLiteStatement.bindString(47, feedsVideoInterestInfo.getInstantAppLink());
                }
                if (feedsVideoInterestInfo.getDeeplink() == null) {
                    supportSQLiteStatement.bindNull(48);
                } else {
                    supportSQLiteStatement.bindString(48, feedsVideoInterestInfo.getDeeplink());
                }
                if (feedsVideoInterestInfo.getMediaNo() == null) {
                    supportSQLiteStatement.bindNull(49);
                } else {
                    supportSQLiteStatement.bindString(49, feedsVideoInterestInfo.getMediaNo());
                }
                if (feedsVideoInterestInfo.getDownloadLabel() == null) {
                    supportSQLiteStatement.bindNull(50);
                } else {
                    supportSQLiteStatement.bindString(50, feedsVideoInterestInfo.getDownloadLabel());
                }
                if (feedsVideoInterestInfo.getViewLabel() == null) {
                    supportSQLiteStatement.bindNull(51);
                } else {
                    supportSQLiteStatement.bindString(51, feedsVideoInterestInfo.getViewLabel());
                }
                // beHotTime is bound as a long, and both readers fetch it back with getLong, so
                // the full 64-bit value is kept.
                supportSQLiteStatement.bindLong(52, feedsVideoInterestInfo.getBeHotTime());
                if (feedsVideoInterestInfo.getPublisherInfo() == null) {
                    supportSQLiteStatement.bindNull(53);
                } else {
                    supportSQLiteStatement.bindString(53, feedsVideoInterestInfo.getPublisherInfo());
                }
                // isFavorite comes from the entity being inserted. Re-inserting a record therefore
                // overwrites any value set earlier by updateCollect with whatever the entity
                // currently holds.
                supportSQLiteStatement.bindLong(54, feedsVideoInterestInfo.isFavorite() ? 1L : 0L);
                if (feedsVideoInterestInfo.getVideoType() == null) {
                    supportSQLiteStatement.bindNull(55);
                } else {
                    supportSQLiteStatement.bindString(55, feedsVideoInterestInfo.getVideoType());
                }
                // Position 56 is the column dash_type in the insert SQL, and it is filled from
                // getTypeCode(). Both readers load dash_type back through setTypeCode. Position 57
                // is codec_type, filled from getCodecType().
                supportSQLiteStatement.bindLong(56, feedsVideoInterestInfo.getTypeCode());
                if (feedsVideoInterestInfo.getCodecType() == null) {
                    supportSQLiteStatement.bindNull(57);
                } else {
                    supportSQLiteStatement.bindString(57, feedsVideoInterestInfo.getCodecType());
                }
                // Positions 58 to 62 each hold one converter-produced string for sowingItems,
                // iconGroup, posterGroup, slideTopicStyle and relationInfo, in that order. A null
                // from any converter becomes NULL for that column alone.
                String convertFilterWords4 = SowingItemConvert.convertFilterWords(feedsVideoInterestInfo.getSowingItems());
                if (convertFilterWords4 == null) {
                    supportSQLiteStatement.bindNull(58);
                } else {
                    supportSQLiteStatement.bindString(58, convertFilterWords4);
                }
                String convertIconGroup = IconGroupConvert.convertIconGroup(feedsVideoInterestInfo.getIconGroup());
                if (convertIconGroup == null) {
                    supportSQLiteStatement.bindNull(59);
                } else {
                    supportSQLiteStatement.bindString(59, convertIconGroup);
                }
                String convertLongVideoPosterGroup = LongVideoPosterGroupConvert.convertLongVideoPosterGroup(feedsVideoInterestInfo.getPosterGroup());
                if (convertLongVideoPosterGroup == null) {
                    supportSQLiteStatement.bindNull(60);
                } else {
                    supportSQLiteStatement.bindString(60, convertLongVideoPosterGroup);
                }
                String convertSlideTopicStyle = SlideTopicStyleConvert.convertSlideTopicStyle(feedsVideoInterestInfo.getSlideTopicStyle());
                if (convertSlideTopicStyle == null) {
                    supportSQLiteStatement.bindNull(61);
                } else {
                    supportSQLiteStatement.bindString(61, convertSlideTopicStyle);
                }
                String convertRelationInfo = RelationInfoConvert.convertRelationInfo(feedsVideoInterestInfo.getRelationInfo());
                if (convertRelationInfo == null) {
                    supportSQLiteStatement.bindNull(62);
                } else {
                    supportSQLiteStatement.bindString(62, convertRelationInfo);
                }
                // videoPlayUrls and realPlayUrls both go through
                // StringListConvert.convertStringMap. The readers use revertStringMap for each, so
                // both columns share one text format.
                String convertStringMap = StringListConvert.convertStringMap(feedsVideoInterestInfo.getVideoPlayUrls());
                if (convertStringMap == null) {
                    supportSQLiteStatement.bindNull(63);
                } else {
                    supportSQLiteStatement.bindString(63, convertStringMap);
                }
                String convertStringMap2 = StringListConvert.convertStringMap(feedsVideoInterestInfo.getRealPlayUrls());
                if (convertStringMap2 == null) {
                    supportSQLiteStatement.bindNull(64);
                } else {
                    supportSQLiteStatement.bindString(64, convertStringMap2);
                }
                supportSQLiteStatement.bindLong(65, feedsVideoInterestInfo.getUrlInvalideTime());
                // videoSizes uses a separate converter, convertMapIntegerLong, and is read back by
                // StringListConvert.revertStringMapIngegerLong. Do not swap it with the string-map
                // pair used for positions 63 and 64.
                String convertMapIntegerLong = StringListConvert.convertMapIntegerLong(feedsVideoInterestInfo.getVideoSizes());
                if (convertMapIntegerLong == null) {
                    supportSQLiteStatement.bindNull(66);
                } else {
                    supportSQLiteStatement.bindString(66, convertMapIntegerLong);
                }
                if (feedsVideoInterestInfo.getSubTitle() == null) {
                    supportSQLiteStatement.bindNull(67);
                } else {
                    supportSQLiteStatement.bindString(67, feedsVideoInterestInfo.getSubTitle());
                }
                supportSQLiteStatement.bindLong(68, feedsVideoInterestInfo.isClear() ? 1L : 0L);
                if (feedsVideoInterestInfo.getJumptype() == null) {
                    supportSQLiteStatement.bindNull(69);
                } else {
                    supportSQLiteStatement.bindString(69, feedsVideoInterestInfo.getJumptype());
                }
                if (feedsVideoInterestInfo.getShowrule() == null) {
                    supportSQLiteStatement.bindNull(70);
                } else {
                    supportSQLiteStatement.bindString(70, feedsVideoInterestInfo.getShowrule());
                }
                if (feedsVideoInterestInfo.getRefreshtype() == null) {
                    supportSQLiteStatement.bindNull(71);
                } else {
                    supportSQLiteStatement.bindString(71, feedsVideoInterestInfo.getRefreshtype());
                }
                if (feedsVideoInterestInfo.getJumpvalue() == null) {
                    supportSQLiteStatement.bindNull(72);
                } else {
                    supportSQLiteStatement.bindString(72, feedsVideoInterestInfo.getJumpvalue());
                }
                if (feedsVideoInterestInfo.getTrackParam() == null) {
                    supportSQLiteStatement.bindNull(73);
                } else {
                    supportSQLiteStatement.bindString(73, feedsVideoInterestInfo.getTrackParam());
                }
                // realTimeData at position 74 goes through
                // PagePositionItemConvert.convertFilterWords. The readers use
                // PagePositionItemConvert.revertFilterWords for the same column.
                String convertFilterWords5 = PagePositionItemConvert.convertFilterWords(feedsVideoInterestInfo.getRealTimeData());
                if (convertFilterWords5 == null) {
                    supportSQLiteStatement.bindNull(74);
                } else {
                    supportSQLiteStatement.bindString(74, convertFilterWords5);
                }
                if (feedsVideoInterestInfo.getIssuedReason() == null) {
                    supportSQLiteStatement.bindNull(75);
                } else {
                    supportSQLiteStatement.bindString(75, feedsVideoInterestInfo.getIssuedReason());
                }
                // The values for positions 76 to 78 are read from public fields rather than
                // getters. Both readers assign those same fields directly, so the entity exposes
                // them as fields in both directions.
                String videosVideoId = feedsVideoInterestInfo.videosVideoId;
                if (videosVideoId == null) {
                    supportSQLiteStatement.bindNull(76);
                } else {
                    supportSQLiteStatement.bindString(76, videosVideoId);
                }
                String tkRef = feedsVideoInterestInfo.tkRef;
                if (tkRef == null) {
                    supportSQLiteStatement.bindNull(77);
                } else {
                    supportSQLiteStatement.bindString(77, tkRef);
                }
                String tkCon = feedsVideoInterestInfo.tkCon;
                if (tkCon == null) {
                    supportSQLiteStatement.bindNull(78);
                } else {
                    supportSQLiteStatement.bindString(78, tkCon);
                }
                // Position 79 is the last parameter. It must match the 79th placeholder and the
                // last name, contentType, in the column list below.
                supportSQLiteStatement.bindLong(79, feedsVideoInterestInfo.getContentType());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // With OR REPLACE, a new row that conflicts with an existing row on a unique or
                // primary-key constraint causes SQLite to delete the old row and insert the new
                // one. Every column then comes from the new entity, including likeCnt, isLike and
                // isFavorite, so no value of the replaced row survives.
                return "INSERT OR REPLACE INTO `feeds_video_interest_info`(`articleId`,`channel_id`,`formId`,`leftLabelsName`,`label`,`leftLabelsColor`,`title`,`videoUrl`,`videoLength`,`videoImageUrl`,`videoViewCnt`,`viewCnt`,`likeCnt`,`commentCnt`,`commentUrl`,`statisticsid`,`statisticsName`,`shareUrl`,`sourceName`,`transparent`,`publishTime`,`isLike`,`styleType`,`sourceMedia`,`videoSize`,`videoSizeByte`,`words`,`summary`,`source`,`category`,`categoryListStr`,`traceId`,`imageUrl`,`url`,`tracking`,`imageObjs`,`adTypeCode`,`thirdpartyExposeUrl`,`adThirdpartyExposeUrl`,`adThirdpartyclickUrl`,`adMultiThirdpartyExposeUrl`,`adMultiThirdpartyclickUrl`,`pkgName`,`pkgSize`,`exposeType`,`openAppDetail`,`instantAppLink`,`deeplink`,`mediaNo`,`downloadLabel`,`viewLabel`,`beHotTime`,`publisherInfo`,`isFavorite`,`videoType`,`dash_type`,`codec_type`,`sowingItems`,`iconGroup`,`posterGroup`,`slideTopicStyle`,`relationInfo`,`videoPlayUrls`,`realPlayUrls`,`urlInvalideTime`,`videoSizes`,`subTitle`,`isClear`,`jumptype`,`showrule`,`refreshtype`,`jumpvalue`,`track_param`,`realTimeData`,`issuedReason`,`videosVideoId`,`tkRef`,`tkCon`,`contentType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Despite the field name, the SQL deletes by channel_id, so only rows of the channel bound
        // by deleteAll are removed.
        this.__deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The single placeholder is the channel id. When deleteAll binds NULL, "channel_id
                // = NULL" is never true in SQL, so no row is deleted.
                return "DELETE FROM feeds_video_interest_info WHERE channel_id = ?";
            }
        };
        this.__deleteByIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // When deleteFeedById binds NULL, no row matches, for the same reason as in the
                // channel delete.
                return "DELETE FROM feeds_video_interest_info WHERE articleId=?";
            }
        };
        this.__updateLikeStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Parameter order is isLike first, likeCnt second and articleId third.
                // updateFavorite binds its arguments in exactly that order.
                return "UPDATE feeds_video_interest_info SET isLike = ?,likeCnt = ? WHERE articleId = ? ";
            }
        };
        this.__updateFavoriteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Parameter order is isFavorite first and articleId second, matching the binds in
                // updateCollect.
                return "UPDATE feeds_video_interest_info SET isFavorite = ? WHERE articleId = ? ";
            }
        };
    }

    /**
     * Writes the whole list in one transaction. Either every element is stored, with conflicts
     * resolved by OR REPLACE, or, if any insert throws, none of them are. An empty list opens and
     * commits an empty transaction and leaves the table unchanged.
     */
    @Override // com.heytap.yoli.db.dao.FeedsVideoInterestDao
    public void insetAll(List<FeedsVideoInterestInfo> list) {
        // The transaction is opened before the adapter runs. The whole list then commits at once
        // instead of paying for one commit per row, and a failure midway can roll back the rows
        // already written.
        this.__db.beginTransaction();
        try {
            // The adapter acquires the shared insert statement, runs bind and executeInsert for
            // each element in list order, and releases the statement. If the list holds two
            // entities that conflict on a unique key, the later one replaces the earlier.
            this.__insertionAdapterOfFeedsVideoInterestInfo.insert(list);
            // Reached only when every insert succeeded. If an exception skips this line,
            // endTransaction below rolls back every row written in this call.
            this.__db.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure alike, so the transaction opened above is always
            // closed. The exception, if any, still propagates to the caller.
            this.__db.endTransaction();
        }
    }

    /**
     * Removes every row whose channel_id equals str, not the whole table. The number of deleted
     * rows is not returned, so callers cannot tell whether anything matched. A null str deletes
     * nothing.
     */
    @Override // com.heytap.yoli.db.dao.FeedsVideoInterestDao
    public void deleteAll(String str) {
        // The statement is acquired before the transaction starts and released after it ends. The
        // finally block returns it to the shared slot even when binding or execution throws.
        SupportSQLiteStatement acquire = this.__deleteAllStatement.acquire();
        this.__db.beginTransaction();
        try {
            if (str == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, str);
            }
            // executeUpdateDelete returns the number of affected rows, but that count is discarded
            // here. For example, clearing a channel with 20 cached rows and clearing an empty
            // channel look the same to the caller.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Release comes after endTransaction, so the compiled statement is handed back for
            // reuse only once this call's transaction is finished, whether it committed or rolled
            // back.
            this.__deleteAllStatement.release(acquire);
        }
    }

    /**
     * Removes the rows whose articleId equals str, inside its own transaction. A null str matches
     * nothing, and the affected-row count is discarded as in deleteAll.
     */
    @Override // com.heytap.yoli.db.dao.FeedsVideoInterestDao
    public void deleteFeedById(String str) {
        SupportSQLiteStatement acquire = this.__deleteByIdStatement.acquire();
        this.__db.beginTransaction();
        try {
            if (str == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, str);
            }
            // If articleId has no match, the delete changes nothing and the method still commits
            // normally. No exception signals a missing row.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__deleteByIdStatement.release(acquire);
        }
    }

    /**
     * This method runs the like statement, so it writes isLike and likeCnt for the matching
     * articleId and leaves isFavorite untouched. isFavorite is only changed by updateCollect and
     * by a full re-insert. It returns the number of rows changed, which is 0 when no row has that
     * articleId or when articleId is null, because SQL "articleId = NULL" is never true.
     */
    @Override // com.heytap.yoli.db.dao.FeedsVideoInterestDao
    public int updateFavorite(boolean isLike, int likeCnt, String articleId) {
        // The statement from __updateLikeStatement is the one whose SQL writes isLike and likeCnt.
        // The binds below follow its placeholder order, so a call with (true, 12, "a1") runs SET
        // isLike = 1, likeCnt = 12 WHERE articleId = 'a1'.
        SupportSQLiteStatement acquire = this.__updateLikeStatement.acquire();
        this.__db.beginTransaction();
        try {
            acquire.bindLong(1, isLike ? 1L : 0L);
            // likeCnt is stored exactly as given, with no check or clamping. A negative or stale
            // count passed in by a caller becomes the stored value.
            acquire.bindLong(2, likeCnt);
            if (articleId == null) {
                acquire.bindNull(3);
            } else {
                acquire.bindString(3, articleId);
            }
            // The count is the number of rows whose articleId matched. It exceeds 1 only if
            // several rows share that articleId, and it is 0 when none does.
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            // Returning from inside try still runs the finally block. The transaction is committed
            // and the statement released before the value reaches the caller.
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__updateLikeStatement.release(acquire);
        }
    }

    /**
     * Sets isFavorite to 1 or 0 for every row with the given articleId, leaving isLike and likeCnt
     * unchanged. For example, (false, "a1") runs SET isFavorite = 0 WHERE articleId = 'a1'. It
     * returns the number of rows changed, which is 0 for an unknown or null articleId.
     */
    @Override // com.heytap.yoli.db.dao.FeedsVideoInterestDao
    public int updateCollect(boolean isFavorite, String articleId) {
        SupportSQLiteStatement acquire = this.__updateFavoriteStatement.acquire();
        this.__db.beginTransaction();
        try {
            acquire.bindLong(1, isFavorite ? 1L : 0L);
            if (articleId == null) {
                acquire.bindNull(2);
            } else {
                acquire.bindString(2, articleId);
            }
            // As in updateFavorite, the count reflects rows matched by articleId. A caller can use
            // 0 to detect that the record was not cached.
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__updateFavoriteStatement.release(acquire);
        }
    }

    /**
     * Binds the channel id immediately on the calling thread, but the database read happens only
     * when the returned Single is subscribed, on whatever scheduler the subscriber uses. Each
     * subscription reruns the query and emits a new list. A null str, or a channel with no rows,
     * emits an empty list rather than an error.
     */
    @Override // com.heytap.yoli.db.dao.FeedsVideoInterestDao
    public Single<List<FeedsVideoInterestInfo>> getInfos(String str) {
        // RoomSQLiteQuery.acquire takes a pooled query object able to hold one argument. The same
        // bound object is captured by the Callable below and reused by every subscription.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM feeds_video_interest_info WHERE channel_id = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // Exceptions thrown inside call, such as a missing column, are delivered to the subscriber
        // as onError rather than thrown from getInfos itself.
        return Single.fromCallable(new Callable<List<FeedsVideoInterestInfo>>() {
            @Override // java.util.concurrent.Callable
            public List<FeedsVideoInterestInfo> call() throws Exception {
                // Runs the bound SELECT against the current contents of the table, so rows
                // inserted or deleted between subscriptions are reflected in later emissions.
                Cursor query = FeedInterestDaoImpl.this.__db.query(acquire);
                try {
                    // Column positions are looked up once per query, not once per row.
                    // getColumnIndexOrThrow throws IllegalArgumentException if any of the 79 names
                    // is absent, so a table lacking a column fails before any row is read.
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("articleId");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("channel_id");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("formId");
                    int columnIndexOrThrow4 = query.getColumnIndexOrThrow("leftLabelsName");
                    int columnIndexOrThrow5 = query.getColumnIndexOrThrow("label");
                    int columnIndexOrThrow6 = query.getColumnIndexOrThrow("leftLabelsColor");
                    int columnIndexOrThrow7 = query.getColumnIndexOrThrow("title");
                    int columnIndexOrThrow8 = query.getColumnIndexOrThrow("videoUrl");
                    int columnIndexOrThrow9 = query.getColumnIndexOrThrow("videoLength");
                    int columnIndexOrThrow10 = query.getColumnIndexOrThrow("videoImageUrl");
                    int columnIndexOrThrow11 = query.getColumnIndexOrThrow("videoViewCnt");
                    int columnIndexOrThrow12 = query.getColumnIndexOrThrow("viewCnt");
                    int columnIndexOrThrow13 = query.getColumnIndexOrThrow("likeCnt");
                    int columnIndexOrThrow14 = query.getColumnIndexOrThrow("commentCnt");
                    int columnIndexOrThrow15 = query.getColumnIndexOrThrow("commentUrl");
                    int columnIndexOrThrow16 = query.getColumnIndexOrThrow("statisticsid");
                    int columnIndexOrThrow17 = query.getColumnIndexOrThrow("statisticsName");
                    int columnIndexOrThrow18 = query.getColumnIndexOrThrow("shareUrl");
                    int columnIndexOrThrow19 = query.getColumnIndexOrThrow("sourceName");
                    int columnIndexOrThrow20 = query.getColumnIndexOrThrow("transparent");
                    int columnIndexOrThrow21 = query.getColumnIndexOrThrow("publishTime");
                    int columnIndexOrThrow22 = query.getColumnIndexOrThrow("isLike");
                    int columnIndexOrThrow23 = query.getColumnIndexOrThrow("styleType");
                    int columnIndexOrThrow24 = query.getColumnIndexOrThrow("sourceMedia");
                    int columnIndexOrThrow25 = query.getColumnIndexOrThrow("videoSize");
                    int columnIndexOrThrow26 = query.getColumnIndexOrThrow("videoSizeByte");
                    int columnIndexOrThrow27 = query.getColumnIndexOrThrow("words");
                    int columnIndexOrThrow28 = query.getColumnIndexOrThrow("summary");
                    int columnIndexOrThrow29 = query.getColumnIndexOrThrow("source");
                    int columnIndexOrThrow30 = query.getColumnIndexOrThrow("category");
                    int columnIndexOrThrow31 = query.getColumnIndexOrThrow("categoryListStr");
                    int columnIndexOrThrow32 = query.getColumnIndexOrThrow("traceId");
                    int columnIndexOrThrow33 = query.getColumnIndexOrThrow("imageUrl");
                    int columnIndexOrThrow34 = query.getColumnIndexOrThrow("url");
                    int columnIndexOrThrow35 = query.getColumnIndexOrThrow("tracking");
                    int columnIndexOrThrow36 = query.getColumnIndexOrThrow("imageObjs");
                    int columnIndexOrThrow37 = query.getColumnIndexOrThrow("adTypeCode");
                    int columnIndexOrThrow38 = query.getColumnIndexOrThrow("thirdpartyExposeUrl");
                    int columnIndexOrThrow39 = query.getColumnIndexOrThrow("adThirdpartyExposeUrl");
                    int columnIndexOrThrow40 = query.getColumnIndexOrThrow("adThirdpartyclickUrl");
                    int columnIndexOrThrow41 = query.getColumnIndexOrThrow("adMultiThirdpartyExposeUrl");
                    int columnIndexOrThrow42 = query.getColumnIndexOrThrow("adMultiThirdpartyclickUrl");
                    int columnIndexOrThrow43 = query.getColumnIndexOrThrow("pkgName");
                    int columnIndexOrThrow44 = query.getColumnIndexOrThrow("pkgSize");
                    int columnIndexOrThrow45 = query.getColumnIndexOrThrow("exposeType");
                    int columnIndexOrThrow46 = query.getColumnIndexOrThrow("openAppDetail");
                    int columnIndexOrThrow47 = query.getColumnIndexOrThrow("instantAppLink");
                    int columnIndexOrThrow48 = query.getColumnIndexOrThrow("deeplink");
                    int columnIndexOrThrow49 = query.getColumnIndexOrThrow("mediaNo");
                    int columnIndexOrThrow50 = query.getColumnIndexOrThrow("downloadLabel");
                    int columnIndexOrThrow51 = query.getColumnIndexOrThrow("viewLabel");
                    int columnIndexOrThrow52 = query.getColumnIndexOrThrow("beHotTime");
                    int columnIndexOrThrow53 = query.getColumnIndexOrThrow("publisherInfo");
                    int columnIndexOrThrow54 = query.getColumnIndexOrThrow("isFavorite");
                    int columnIndexOrThrow55 = query.getColumnIndexOrThrow("videoType");
                    // dash_type and codec_type are the two snake-case names here besides
                    // channel_id and track_param. The index looked up for dash_type feeds
                    // setTypeCode further down.
                    int columnIndexOrThrow56 = query.getColumnIndexOrThrow("dash_type");
                    int columnIndexOrThrow57 = query.getColumnIndexOrThrow("codec_type");
                    int columnIndexOrThrow58 = query.getColumnIndexOrThrow("sowingItems");
                    int columnIndexOrThrow59 = query.getColumnIndexOrThrow("iconGroup");
                    int columnIndexOrThrow60 = query.getColumnIndexOrThrow("posterGroup");
                    int columnIndexOrThrow61 = query.getColumnIndexOrThrow("slideTopicStyle");
                    int columnIndexOrThrow62 = query.getColumnIndexOrThrow("relationInfo");
                    int columnIndexOrThrow63 = query.getColumnIndexOrThrow("videoPlayUrls");
                    int columnIndexOrThrow64 = query.getColumnIndexOrThrow("realPlayUrls");
                    int columnIndexOrThrow65 = query.getColumnIndexOrThrow("urlInvalideTime");
                    int columnIndexOrThrow66 = query.getColumnIndexOrThrow("videoSizes");
                    int columnIndexOrThrow67 = query.getColumnIndexOrThrow("subTitle");
                    int columnIndexOrThrow68 = query.getColumnIndexOrThrow("isClear");
                    int columnIndexOrThrow69 = query.getColumnIndexOrThrow("jumptype");
                    int columnIndexOrThrow70 = query.getColumnIndexOrThrow("showrule");
                    int columnIndexOrThrow71 = query.getColumnIndexOrThrow("refreshtype");
                    int columnIndexOrThrow72 = query.getColumnIndexOrThrow("jumpvalue");
                    int columnIndexOrThrow73 = query.getColumnIndexOrThrow("track_param");
                    int columnIndexOrThrow74 = query.getColumnIndexOrThrow("realTimeData");
                    int columnIndexOrThrow75 = query.getColumnIndexOrThrow("issuedReason");
                    int columnIndexOrThrow76 = query.getColumnIndexOrThrow("videosVideoId");
                    int columnIndexOrThrow77 = query.getColumnIndexOrThrow("tkRef");
                    int columnIndexOrThrow78 = query.getColumnIndexOrThrow("tkCon");
                    int columnIndexOrThrow79 = query.getColumnIndexOrThrow("contentType");
                    // The initial capacity is the cursor's row count, so adding the rows below
                    // never grows the list. For example, 30 matching rows give a list created with
                    // room for exactly 30.
                    ArrayList<FeedsVideoInterestInfo> arrayList = new ArrayList<>(query.getCount());
                    // The cursor starts before the first row, so moveToNext positions on row one.
                    // When there are no rows, the loop body never runs and an empty list is
                    // returned.
                    while (query.moveToNext()) {
                        FeedsVideoInterestInfo feedsVideoInterestInfo = new FeedsVideoInterestInfo();
                        feedsVideoInterestInfo.setArticleId(query.getString(columnIndexOrThrow));
                        feedsVideoInterestInfo.setChannelId(query.getString(columnIndexOrThrow2));
                        feedsVideoInterestInfo.setFormId(query.getString(columnIndexOrThrow3));
                        feedsVideoInterestInfo.setLeftLabelsName(query.getString(columnIndexOrThrow4));
                        feedsVideoInterestInfo.setLabel(query.getString(columnIndexOrThrow5));
                        feedsVideoInterestInfo.setLeftLabelsColor(query.getString(columnIndexOrThrow6));
                        feedsVideoInterestInfo.setTitle(query.getString(columnIndexOrThrow7));
                        feedsVideoInterestInfo.setVideoUrl(query.getString(columnIndexOrThrow8));
                        // getInt and getLong on an Android cursor return 0 for a NULL column
                        // value, so numeric fields of a row that stored NULL come back as 0 rather
                        // than failing.
                        feedsVideoInterestInfo.setVideoLength(query.getInt(columnIndexOrThrow9));
                        feedsVideoInterestInfo.setVideoImageUrl(query.getString(columnIndexOrThrow10));
                        feedsVideoInterestInfo.setVideoViewCnt(query.getInt(columnIndexOrThrow11));
                        feedsVideoInterestInfo.setViewCnt(query.getInt(columnIndexOrThrow12));
                        feedsVideoInterestInfo.setLikeCnt(query.getInt(columnIndexOrThrow13));
                        feedsVideoInterestInfo.setCommentCnt(query.getInt(columnIndexOrThrow14));
                        feedsVideoInterestInfo.setCommentUrl(query.getString(columnIndexOrThrow15));
                        feedsVideoInterestInfo.setStatisticsid(query.getString(columnIndexOrThrow16));
                        feedsVideoInterestInfo.setStatisticsName(query.getString(columnIndexOrThrow17));
                        feedsVideoInterestInfo.setShareUrl(query.getString(columnIndexOrThrow18));
                        feedsVideoInterestInfo.setSourceName(query.getString(columnIndexOrThrow19));
                        feedsVideoInterestInfo.setTransparent(query.getString(columnIndexOrThrow20));
                        feedsVideoInterestInfo.setPublishTime(query.getInt(columnIndexOrThrow21));
                        // Any non-zero stored value becomes true, so a row holding 2 in isLike
                        // would also read as liked.
                        feedsVideoInterestInfo.setLike(query.getInt(columnIndexOrThrow22) != 0);
                        feedsVideoInterestInfo.setStyleType(query.getInt(columnIndexOrThrow23));
                        feedsVideoInterestInfo.setSourceMedia(query.getString(columnIndexOrThrow24));
                        feedsVideoInterestInfo.setVideoSize(query.getLong(columnIndexOrThrow25));
                        feedsVideoInterestInfo.setVideoSizeByte(query.getLong(columnIndexOrThrow26));
                        // query.getString returns null for a NULL column, and that null is passed
                        // straight to the revert method. How each converter treats null therefore
                        // decides what these fields hold for such a row.
                        feedsVideoInterestInfo.setWords(FilterWordsConvert.revertFilterWords(query.getString(columnIndexOrThrow27)));
                        feedsVideoInterestInfo.setSummary(query.getString(columnIndexOrThrow28));
                        feedsVideoInterestInfo.setSource(query.getString(columnIndexOrThrow29));
                        feedsVideoInterestInfo.setCategory(query.getString(columnIndexOrThrow30));
                        feedsVideoInterestInfo.setCategoryListStr(query.getString(columnIndexOrThrow31));
                        feedsVideoInterestInfo.setTraceId(query.getString(columnIndexOrThrow32));
                        feedsVideoInterestInfo.setImageUrl(query.getString(columnIndexOrThrow33));
                        feedsVideoInterestInfo.setUrl(query.getString(columnIndexOrThrow34));
                        feedsVideoInterestInfo.setTracking(TrackingConvert.revertFilterWords(query.getString(columnIndexOrThrow35)));
                        feedsVideoInterestInfo.setImageObjs(ImageObjConvert.revertFilterWords(query.getString(columnIndexOrThrow36)));
                        feedsVideoInterestInfo.setAdTypeCode(query.getInt(columnIndexOrThrow37));
                        feedsVideoInterestInfo.setThirdpartyExposeUrl(query.getString(columnIndexOrThrow38));
                        feedsVideoInterestInfo.setAdThirdpartyExposeUrl(query.getString(columnIndexOrThrow39));
                        feedsVideoInterestInfo.setAdThirdpartyclickUrl(query.getString(columnIndexOrThrow40));
                        feedsVideoInterestInfo.setAdMultiThirdpartyExposeUrl(query.getString(columnIndexOrThrow41));
                        feedsVideoInterestInfo.setAdMultiThirdpartyclickUrl(query.getString(columnIndexOrThrow42));
                        feedsVideoInterestInfo.setPkgName(query.getString(columnIndexOrThrow43));
                        feedsVideoInterestInfo.setPkgSize(query.getInt(columnIndexOrThrow44));
                        feedsVideoInterestInfo.setExposeType(query.getInt(columnIndexOrThrow45));
                        feedsVideoInterestInfo.setOpenAppDetail(query.getInt(columnIndexOrThrow46));
                        feedsVideoInterestInfo.setInstantAppLink(query.getString(columnIndexOrThrow47));
                        feedsVideoInterestInfo.setDeeplink(query.getString(columnIndexOrThrow48));
                        feedsVideoInterestInfo.setMediaNo(query.getString(columnIndexOrThrow49));
                        feedsVideoInterestInfo.setDownloadLabel(query.getString(columnIndexOrThrow50));
                        feedsVideoInterestInfo.setViewLabel(query.getString(columnIndexOrThrow51));
                        feedsVideoInterestInfo.setBeHotTime(query.getLong(columnIndexOrThrow52));
                        feedsVideoInterestInfo.setPublisherInfo(query.getString(columnIndexOrThrow53));
                        // isFavorite is restored with the same non-zero test as isLike, matching
                        // the 1 or 0 written by the insert adapter and by updateCollect.
                        feedsVideoInterestInfo.setFavorite(query.getInt(columnIndexOrThrow54) != 0);
                        feedsVideoInterestInfo.setVideoType(query.getString(columnIndexOrThrow55));
                        // The dash_type column is loaded into typeCode, mirroring the insert
                        // adapter, which writes getTypeCode() into dash_type.
                        feedsVideoInterestInfo.setTypeCode(query.getInt(columnIndexOrThrow56));
                        feedsVideoInterestInfo.setCodecType(query.getString(columnIndexOrThrow57));
                        feedsVideoInterestInfo.setSowingItems(SowingItemConvert.revertFilterWords(query.getString(columnIndexOrThrow58)));
                        feedsVideoInterestInfo.setIconGroup(IconGroupConvert.revertIconGroup(query.getString(columnIndexOrThrow59)));
                        feedsVideoInterestInfo.setPosterGroup(LongVideoPosterGroupConvert.revertLongVideoPosterGroup(query.getString(columnIndexOrThrow60)));
                        feedsVideoInterestInfo.setSlideTopicStyle(SlideTopicStyleConvert.revertSlideTopicStyle(query.getString(columnIndexOrThrow61)));
                        feedsVideoInterestInfo.setRelationInfo(RelationInfoConvert.revertRelationInfo(query.getString(columnIndexOrThrow62)));
                        feedsVideoInterestInfo.setVideoPlayUrls(StringListConvert.revertStringMap(query.getString(columnIndexOrThrow63)));
                        feedsVideoInterestInfo.setRealPlayUrls(StringListConvert.revertStringMap(query.getString(columnIndexOrThrow64)));
                        feedsVideoInterestInfo.setUrlInvalideTime(query.getLong(columnIndexOrThrow65));
                        feedsVideoInterestInfo.setVideoSizes(StringListConvert.revertStringMapIngegerLong(query.getString(columnIndexOrThrow66)));
                        feedsVideoInterestInfo.setSubTitle(query.getString(columnIndexOrThrow67));
                        feedsVideoInterestInfo.setClear(query.getInt(columnIndexOrThrow68) != 0);
                        feedsVideoInterestInfo.setJumptype(query.getString(columnIndexOrThrow69));
                        feedsVideoInterestInfo.setShowrule(query.getString(columnIndexOrThrow70));
                        feedsVideoInterestInfo.setRefreshtype(query.getString(columnIndexOrThrow71));
                        feedsVideoInterestInfo.setJumpvalue(query.getString(columnIndexOrThrow72));
                        feedsVideoInterestInfo.setTrackParam(query.getString(columnIndexOrThrow73));
                        feedsVideoInterestInfo.setRealTimeData(PagePositionItemConvert.revertFilterWords(query.getString(columnIndexOrThrow74)));
                        feedsVideoInterestInfo.setIssuedReason(query.getString(columnIndexOrThrow75));
                        // The three public fields are assigned directly, matching the insert
                        // adapter, which reads them directly. A NULL column leaves them null.
                        feedsVideoInterestInfo.videosVideoId = query.getString(columnIndexOrThrow76);
                        feedsVideoInterestInfo.tkRef = query.getString(columnIndexOrThrow77);
                        feedsVideoInterestInfo.tkCon = query.getString(columnIndexOrThrow78);
                        feedsVideoInterestInfo.setContentType(query.getInt(columnIndexOrThrow79));
                        arrayList.add(feedsVideoInterestInfo);
                    }
                    // Each run returns a new list of newly built entities. Changing one emitted
                    // list does not affect the table or later emissions.
                    return arrayList;
                } finally {
                    // The cursor is closed on success and on any exception. The pooled query
                    // object is not released here because later subscriptions still need it.
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is returned to Room only when the garbage collector finalizes
                // this Callable. Until then it stays bound to the channel id given to getInfos,
                // which is what lets repeated subscriptions rerun the same query.
                acquire.release();
            }
        });
    }

    /**
     * Synchronous twin of getInfos: it builds the same query and the same row mapping, but runs on
     * the calling thread and returns the list directly. A null str or an unknown channel yields an
     * empty list.
     */
    @Override // com.heytap.yoli.db.dao.FeedsVideoInterestDao
    public List<FeedsVideoInterestInfo> getInfosBlock(String str) {
        // Acquired from the same pool as in getInfos, but here it is released in the finally block
        // below as soon as the cursor has been read.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM feeds_video_interest_info WHERE channel_id = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // The query runs immediately, so the caller blocks until every matching row has been read
        // into entities.
        Cursor query = this.__db.query(acquire);
        try {
            // Each lookup mirrors the one in getInfos. A column renamed in the insert SQL must be
            // renamed here too, or this method throws IllegalArgumentException before reading
            // rows.
            int columnIndexOrThrow = query.getColumnIndexOrThrow("articleId");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("channel_id");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("formId");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("leftLabelsName");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("label");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("leftLabelsColor");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("title");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("videoUrl");
            int columnIndexOrThrow9 = query.getColumnIndexOrThrow("videoLength");
            int columnIndexOrThrow10 = query.getColumnIndexOrThrow("videoImageUrl");
            int columnIndexOrThrow11 = query.getColumnIndexOrThrow("videoViewCnt");
            int columnIndexOrThrow12 = query.getColumnIndexOrThrow("viewCnt");
            int columnIndexOrThrow13 = query.getColumnIndexOrThrow("likeCnt");
            int columnIndexOrThrow14 = query.getColumnIndexOrThrow("commentCnt");
            int columnIndexOrThrow15 = query.getColumnIndexOrThrow("commentUrl");
            int columnIndexOrThrow16 = query.getColumnIndexOrThrow("statisticsid");
            int columnIndexOrThrow17 = query.getColumnIndexOrThrow("statisticsName");
            int columnIndexOrThrow18 = query.getColumnIndexOrThrow("shareUrl");
            int columnIndexOrThrow19 = query.getColumnIndexOrThrow("sourceName");
            int columnIndexOrThrow20 = query.getColumnIndexOrThrow("transparent");
            int columnIndexOrThrow21 = query.getColumnIndexOrThrow("publishTime");
            int columnIndexOrThrow22 = query.getColumnIndexOrThrow("isLike");
            int columnIndexOrThrow23 = query.getColumnIndexOrThrow("styleType");
            int columnIndexOrThrow24 = query.getColumnIndexOrThrow("sourceMedia");
            int columnIndexOrThrow25 = query.getColumnIndexOrThrow("videoSize");
            int columnIndexOrThrow26 = query.getColumnIndexOrThrow("videoSizeByte");
            int columnIndexOrThrow27 = query.getColumnIndexOrThrow("words");
            int columnIndexOrThrow28 = query.getColumnIndexOrThrow("summary");
            int columnIndexOrThrow29 = query.getColumnIndexOrThrow("source");
            int columnIndexOrThrow30 = query.getColumnIndexOrThrow("category");
            int columnIndexOrThrow31 = query.getColumnIndexOrThrow("categoryListStr");
            int columnIndexOrThrow32 = query.getColumnIndexOrThrow("traceId");
            int columnIndexOrThrow33 = query.getColumnIndexOrThrow("imageUrl");
            int columnIndexOrThrow34 = query.getColumnIndexOrThrow("url");
            int columnIndexOrThrow35 = query.getColumnIndexOrThrow("tracking");
            int columnIndexOrThrow36 = query.getColumnIndexOrThrow("imageObjs");
            int columnIndexOrThrow37 = query.getColumnIndexOrThrow("adTypeCode");
            int columnIndexOrThrow38 = query.getColumnIndexOrThrow("thirdpartyExposeUrl");
            int columnIndexOrThrow39 = query.getColumnIndexOrThrow("adThirdpartyExposeUrl");
            int columnIndexOrThrow40 = query.getColumnIndexOrThrow("adThirdpartyclickUrl");
            int columnIndexOrThrow41 = query.getColumnIndexOrThrow("adMultiThirdpartyExposeUrl");
            int columnIndexOrThrow42 = query.getColumnIndexOrThrow("adMultiThirdpartyclickUrl");
            int columnIndexOrThrow43 = query.getColumnIndexOrThrow("pkgName");
            int columnIndexOrThrow44 = query.getColumnIndexOrThrow("pkgSize");
            int columnIndexOrThrow45 = query.getColumnIndexOrThrow("exposeType");
            int columnIndexOrThrow46 = query.getColumnIndexOrThrow("openAppDetail");
            int columnIndexOrThrow47 = query.getColumnIndexOrThrow("instantAppLink");
            int columnIndexOrThrow48 = query.getColumnIndexOrThrow("deeplink");
            int columnIndexOrThrow49 = query.getColumnIndexOrThrow("mediaNo");
            int columnIndexOrThrow50 = query.getColumnIndexOrThrow("downloadLabel");
            int columnIndexOrThrow51 = query.getColumnIndexOrThrow("viewLabel");
            int columnIndexOrThrow52 = query.getColumnIndexOrThrow("beHotTime");
            int columnIndexOrThrow53 = query.getColumnIndexOrThrow("publisherInfo");
            int columnIndexOrThrow54 = query.getColumnIndexOrThrow("isFavorite");
            int columnIndexOrThrow55 = query.getColumnIndexOrThrow("videoType");
            int columnIndexOrThrow56 = query.getColumnIndexOrThrow("dash_type");
            int columnIndexOrThrow57 = query.getColumnIndexOrThrow("codec_type");
            int columnIndexOrThrow58 = query.getColumnIndexOrThrow("sowingItems");
            int columnIndexOrThrow59 = query.getColumnIndexOrThrow("iconGroup");
            int columnIndexOrThrow60 = query.getColumnIndexOrThrow("posterGroup");
            int columnIndexOrThrow61 = query.getColumnIndexOrThrow("slideTopicStyle");
            int columnIndexOrThrow62 = query.getColumnIndexOrThrow("relationInfo");
            int columnIndexOrThrow63 = query.getColumnIndexOrThrow("videoPlayUrls");
            int columnIndexOrThrow64 = query.getColumnIndexOrThrow("realPlayUrls");
            int columnIndexOrThrow65 = query.getColumnIndexOrThrow("urlInvalideTime");
            int columnIndexOrThrow66 = query.getColumnIndexOrThrow("videoSizes");
            int columnIndexOrThrow67 = query.getColumnIndexOrThrow("subTitle");
            int columnIndexOrThrow68 = query.getColumnIndexOrThrow("isClear");
            int columnIndexOrThrow69 = query.getColumnIndexOrThrow("jumptype");
            int columnIndexOrThrow70 = query.getColumnIndexOrThrow("showrule");
            int columnIndexOrThrow71 = query.getColumnIndexOrThrow("refreshtype");
            int columnIndexOrThrow72 = query.getColumnIndexOrThrow("jumpvalue");
            int columnIndexOrThrow73 = query.getColumnIndexOrThrow("track_param");
            int columnIndexOrThrow74 = query.getColumnIndexOrThrow("realTimeData");
            int columnIndexOrThrow75 = query.getColumnIndexOrThrow("issuedReason");
            int columnIndexOrThrow76 = query.getColumnIndexOrThrow("videosVideoId");
            int columnIndexOrThrow77 = query.getColumnIndexOrThrow("tkRef");
            int columnIndexOrThrow78 = query.getColumnIndexOrThrow("tkCon");
            int columnIndexOrThrow79 = query.getColumnIndexOrThrow("contentType");
            // Sized from the cursor's row count, as in getInfos, so a channel with no rows yields
            // an empty list with capacity 0.
            ArrayList<FeedsVideoInterestInfo> arrayList = new ArrayList<>(query.getCount());
            // Iterates rows in the order SQLite returns them. The query has no ORDER BY, so
            // callers should not rely on insertion order.
            while (query.moveToNext()) {
                FeedsVideoInterestInfo feedsVideoInterestInfo = new FeedsVideoInterestInfo();
                feedsVideoInterestInfo.setArticleId(query.getString(columnIndexOrThrow));
                feedsVideoInterestInfo.setChannelId(query.getString(columnIndexOrThrow2));
                feedsVideoInterestInfo.setFormId(query.getString(columnIndexOrThrow3));
                feedsVideoInterestInfo.setLeftLabelsName(query.getString(columnIndexOrThrow4));
                feedsVideoInterestInfo.setLabel(query.getString(columnIndexOrThrow5));
                feedsVideoInterestInfo.setLeftLabelsColor(query.getString(columnIndexOrThrow6));
                feedsVideoInterestInfo.setTitle(query.getString(columnIndexOrThrow7));
                feedsVideoInterestInfo.setVideoUrl(query.getString(columnIndexOrThrow8));
                feedsVideoInterestInfo.setVideoLength(query.getInt(columnIndexOrThrow9));
                feedsVideoInterestInfo.setVideoImageUrl(query.getString(columnIndexOrThrow10));
                feedsVideoInterestInfo.setVideoViewCnt(query.getInt(columnIndexOrThrow11));
                feedsVideoInterestInfo.setViewCnt(query.getInt(columnIndexOrThrow12));
                feedsVideoInterestInfo.setLikeCnt(query.getInt(columnIndexOrThrow13));
                feedsVideoInterestInfo.setCommentCnt(query.getInt(columnIndexOrThrow14));
                feedsVideoInterestInfo.setCommentUrl(query.getString(columnIndexOrThrow15));
                feedsVideoInterestInfo.setStatisticsid(query.getString(columnIndexOrThrow16));
                feedsVideoInterestInfo.setStatisticsName(query.getString(columnIndexOrThrow17));
                feedsVideoInterestInfo.setShareUrl(query.getString(columnIndexOrThrow18));
                feedsVideoInterestInfo.setSourceName(query.getString(columnIndexOrThrow19));
                feedsVideoInterestInfo.setTransparent(query.getString(columnIndexOrThrow20));
                feedsVideoInterestInfo.setPublishTime(query.getInt(columnIndexOrThrow21));
                feedsVideoInterestInfo.setLike(query.getInt(columnIndexOrThrow22) != 0);
                feedsVideoInterestInfo.setStyleType(query.getInt(columnIndexOrThrow23));
                feedsVideoInterestInfo.setSourceMedia(query.getString(columnIndexOrThrow24));
                feedsVideoInterestInfo.setVideoSize(query.getLong(columnIndexOrThrow25));
                feedsVideoInterestInfo.setVideoSizeByte(query.getLong(columnIndexOrThrow26));
                feedsVideoInterestInfo.setWords(FilterWordsConvert.revertFilterWords(query.getString(columnIndexOrThrow27)));
                feedsVideoInterestInfo.setSummary(query.getString(columnIndexOrThrow28));
                feedsVideoInterestInfo.setSource(query.getString(columnIndexOrThrow29));
                feedsVideoInterestInfo.setCategory(query.getString(columnIndexOrThrow30));
                feedsVideoInterestInfo.setCategoryListStr(query.getString(columnIndexOrThrow31));
                feedsVideoInterestInfo.setTraceId(query.getString(columnIndexOrThrow32));
                feedsVideoInterestInfo.setImageUrl(query.getString(columnIndexOrThrow33));
                feedsVideoInterestInfo.setUrl(query.getString(columnIndexOrThrow34));
                feedsVideoInterestInfo.setTracking(TrackingConvert.revertFilterWords(query.getString(columnIndexOrThrow35)));
                feedsVideoInterestInfo.setImageObjs(ImageObjConvert.revertFilterWords(query.getString(columnIndexOrThrow36)));
                feedsVideoInterestInfo.setAdTypeCode(query.getInt(columnIndexOrThrow37));
                feedsVideoInterestInfo.setThirdpartyExposeUrl(query.getString(columnIndexOrThrow38));
                feedsVideoInterestInfo.setAdThirdpartyExposeUrl(query.getString(columnIndexOrThrow39));
                feedsVideoInterestInfo.setAdThirdpartyclickUrl(query.getString(columnIndexOrThrow40));
                feedsVideoInterestInfo.setAdMultiThirdpartyExposeUrl(query.getString(columnIndexOrThrow41));
                feedsVideoInterestInfo.setAdMultiThirdpartyclickUrl(query.getString(columnIndexOrThrow42));
                feedsVideoInterestInfo.setPkgName(query.getString(columnIndexOrThrow43));
                feedsVideoInterestInfo.setPkgSize(query.getInt(columnIndexOrThrow44));
                feedsVideoInterestInfo.setExposeType(query.getInt(columnIndexOrThrow45));
                feedsVideoInterestInfo.setOpenAppDetail(query.getInt(columnIndexOrThrow46));
                feedsVideoInterestInfo.setInstantAppLink(query.getString(columnIndexOrThrow47));
                feedsVideoInterestInfo.setDeeplink(query.getString(columnIndexOrThrow48));
                feedsVideoInterestInfo.setMediaNo(query.getString(columnIndexOrThrow49));
                feedsVideoInterestInfo.setDownloadLabel(query.getString(columnIndexOrThrow50));
                feedsVideoInterestInfo.setViewLabel(query.getString(columnIndexOrThrow51));
                feedsVideoInterestInfo.setBeHotTime(query.getLong(columnIndexOrThrow52));
                feedsVideoInterestInfo.setPublisherInfo(query.getString(columnIndexOrThrow53));
                // A stored 0 gives false and any other integer gives true, so the value written by
                // updateCollect comes back unchanged.
                feedsVideoInterestInfo.setFavorite(query.getInt(columnIndexOrThrow54) != 0);
                feedsVideoInterestInfo.setVideoType(query.getString(columnIndexOrThrow55));
                // As in getInfos, typeCode is filled from the dash_type column.
                feedsVideoInterestInfo.setTypeCode(query.getInt(columnIndexOrThrow56));
                feedsVideoInterestInfo.setCodecType(query.getString(columnIndexOrThrow57));
                feedsVideoInterestInfo.setSowingItems(SowingItemConvert.revertFilterWords(query.getString(columnIndexOrThrow58)));
                feedsVideoInterestInfo.setIconGroup(IconGroupConvert.revertIconGroup(query.getString(columnIndexOrThrow59)));
                feedsVideoInterestInfo.setPosterGroup(LongVideoPosterGroupConvert.revertLongVideoPosterGroup(query.getString(columnIndexOrThrow60)));
                feedsVideoInterestInfo.setSlideTopicStyle(SlideTopicStyleConvert.revertSlideTopicStyle(query.getString(columnIndexOrThrow61)));
                feedsVideoInterestInfo.setRelationInfo(RelationInfoConvert.revertRelationInfo(query.getString(columnIndexOrThrow62)));
                feedsVideoInterestInfo.setVideoPlayUrls(StringListConvert.revertStringMap(query.getString(columnIndexOrThrow63)));
                feedsVideoInterestInfo.setRealPlayUrls(StringListConvert.revertStringMap(query.getString(columnIndexOrThrow64)));
                feedsVideoInterestInfo.setUrlInvalideTime(query.getLong(columnIndexOrThrow65));
                feedsVideoInterestInfo.setVideoSizes(StringListConvert.revertStringMapIngegerLong(query.getString(columnIndexOrThrow66)));
                feedsVideoInterestInfo.setSubTitle(query.getString(columnIndexOrThrow67));
                feedsVideoInterestInfo.setClear(query.getInt(columnIndexOrThrow68) != 0);
                feedsVideoInterestInfo.setJumptype(query.getString(columnIndexOrThrow69));
                feedsVideoInterestInfo.setShowrule(query.getString(columnIndexOrThrow70));
                feedsVideoInterestInfo.setRefreshtype(query.getString(columnIndexOrThrow71));
                feedsVideoInterestInfo.setJumpvalue(query.getString(columnIndexOrThrow72));
                feedsVideoInterestInfo.setTrackParam(query.getString(columnIndexOrThrow73));
                feedsVideoInterestInfo.setRealTimeData(PagePositionItemConvert.revertFilterWords(query.getString(columnIndexOrThrow74)));
                feedsVideoInterestInfo.setIssuedReason(query.getString(columnIndexOrThrow75));
                feedsVideoInterestInfo.videosVideoId = query.getString(columnIndexOrThrow76);
                feedsVideoInterestInfo.tkRef = query.getString(columnIndexOrThrow77);
                feedsVideoInterestInfo.tkCon = query.getString(columnIndexOrThrow78);
                feedsVideoInterestInfo.setContentType(query.getInt(columnIndexOrThrow79));
                arrayList.add(feedsVideoInterestInfo);
            }
            // Returning from inside try still runs the finally block, so the cursor is closed and
            // the query released before the list reaches the caller.
            return arrayList;
        } finally {
            // The cursor is closed first and the pooled query released second. Both happen even
            // when a column lookup or a converter throws, so neither the cursor nor the pooled
            // query object leaks on failure.
            query.close();
            acquire.release();
        }
    }
}
