/*
 * Implements the abstract app database on the Room runtime. It declares the SQLite layout of
 * seventeen application tables, checks that layout after a migration, wires table-change tracking,
 * empties the data on request and hands out one lazily built DAO per data area. createOpenHelper
 * packs the create, drop, open and validate steps into a RoomOpenHelper callback, which the open
 * helper drives when the file is created, upgraded or opened; onOpen is where the live database
 * and the invalidation tracker get bound. The table names recur in the create, drop, validate,
 * tracker and clear lists and must stay in step across them, while every DAO getter shares this
 * object's monitor for its one-time construction.
 */
package com.heytap.yoli.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.heytap.yoli.abt.AbtDao;
import com.heytap.yoli.abt.AbtInfoDaoImpl;
import com.heytap.yoli.db.dao.AnnounceDao;
import com.heytap.yoli.db.dao.AnnounceInfoDaoImpl;
import com.heytap.yoli.db.dao.ChannelDao;
import com.heytap.yoli.db.dao.ChannelDaoImpl;
import com.heytap.yoli.db.dao.ClientPushInfoDao;
import com.heytap.yoli.db.dao.ClientPushInfoDaoImpl;
import com.heytap.yoli.db.dao.DailyVideoRecordDao;
import com.heytap.yoli.db.dao.DailyVideoRecordDaoImpl;
import com.heytap.yoli.db.dao.DarkWordsDao;
import com.heytap.yoli.db.dao.DarkWordsDaoImpl;
import com.heytap.yoli.db.dao.DynamicEntryDao;
import com.heytap.yoli.db.dao.DynamicEntryDaoImpl;
import com.heytap.yoli.db.dao.FeedInterestDaoImpl;
import com.heytap.yoli.db.dao.FeedsVideoInterestDao;
import com.heytap.yoli.db.dao.HistoryDao;
import com.heytap.yoli.db.dao.HistoryModeDao;
import com.heytap.yoli.db.dao.LikeDao;
import com.heytap.yoli.db.dao.LikeDaoImpl;
import com.heytap.yoli.db.dao.PushMessageDao;
import com.heytap.yoli.db.dao.PushMessageDao2;
import com.heytap.yoli.db.dao.SearchEntranceDao;
import com.heytap.yoli.db.dao.SearchEntranceInfoDaoImpl;
import com.heytap.yoli.db.dao.SowingItemDao;
import com.heytap.yoli.db.dao.SowingItemDaoImpl;
import com.heytap.yoli.db.dao.TabInfoDao;
import com.heytap.yoli.db.dao.TabInfoDaoImpl;
import com.heytap.yoli.db.dao.TaskDao;
import com.heytap.yoli.db.dao.TaskDataDao;
import com.heytap.yoli.db.dao.TaskDataDaoImpl;
import com.heytap.yoli.db.dao.TaskInfoDaoImpl;
import com.heytap.yoli.db.dao.TaskRecordDao;
import com.heytap.yoli.db.dao.TaskRecordDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each cached DAO field starts null and is filled once by its getter below. volatile lets the
     * getter's unlocked first read see a fully built instance stored by another thread, which the
     * double-checked pattern in those getters depends on.
     */
    private volatile ChannelDao cachedChannelDao;
    /**
     * Filled with a FeedInterestDaoImpl by feedsVideoInterestInfoDao; the field is named after the
     * getter, not after the implementing class.
     */
    private volatile FeedsVideoInterestDao cachedFeedsVideoInterestInfoDao;
    /**
     * Declared as HistoryDao but holds the HistoryModeDao instance that historyDao builds.
     */
    private volatile HistoryDao cachedHistoryDao;
    private volatile DarkWordsDao cachedDarkWordsDao;
    private volatile LikeDao cachedLikeDao;
    private volatile AnnounceDao cachedAnnounceDao;
    private volatile TabInfoDao cachedTabInfoDao;
    /**
     * Backs freeEntranceDao, which stores a DynamicEntryDaoImpl here; the field and getter names
     * differ from the DynamicEntryDao type they carry.
     */
    private volatile DynamicEntryDao cachedFreeEntranceDao;
    private volatile SearchEntranceDao cachedSearchEntranceDao;
    private volatile TaskDao cachedTaskDao;
    /**
     * Holds an AbtInfoDaoImpl, whose class lives in a different package from the other DAO
     * implementations but is cached the same way.
     */
    private volatile AbtDao cachedAbtDao;
    private volatile SowingItemDao cachedSowingItemDao;
    private volatile DailyVideoRecordDao cachedDailyVideoRecordDao;
    /**
     * Declared as PushMessageDao; pushMessageDao fills it with a PushMessageDao2 instance.
     */
    private volatile PushMessageDao cachedPushMessageDao;
    private volatile TaskDataDao cachedTaskDataDao;
    private volatile TaskRecordDao cachedTaskRecordDao;
    private volatile ClientPushInfoDao cachedClientPushInfoDao;

    /**
     * Builds the open helper for this database. The RoomOpenHelper made here checks the schema
     * identity stored in the file against the expected hash and calls back into the delegate
     * methods below to create, drop or validate tables as the case demands. The helper itself
     * comes from the factory held by the configuration, so the schema logic in this method does
     * not depend on which SupportSQLiteOpenHelper implementation is plugged in.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The integer handed to the delegate is the schema version the open helper compares with
        // the file's stored version to decide between create, upgrade and plain open. The two
        // strings passed after the delegate are the identity hashes RoomOpenHelper checks; the
        // first must equal the string that createAllTables writes into room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(53) {
            // Called by the open helper when the file has no schema yet, and again after
            // dropAllTables when a destructive fallback rebuilds it. Each CREATE TABLE uses IF NOT
            // EXISTS, so a table already present is left as it is. Column names, types and NOT
            // NULL flags here must match validateMigration exactly, because a migrated file is
            // later compared against that description and any difference aborts the open.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // channelId is the text primary key. The INTEGER NOT NULL columns, such as
                // isDefaultSubscribed and the theme and doodle start and end times, have no
                // default, so every insert must supply them, while the TEXT colour and image
                // columns may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`channelId` TEXT NOT NULL, `fromId` TEXT, `name` TEXT, `type` TEXT, `source` TEXT, `isDefaultSubscribed` INTEGER NOT NULL, `isRemovable` INTEGER NOT NULL, `needChannel` INTEGER NOT NULL, `colorfulTheme` INTEGER NOT NULL, `backgroundColor` TEXT, `primaryTextColor` TEXT, `secondaryTextColor` TEXT, `themeStartTime` INTEGER NOT NULL, `themeEndTime` INTEGER NOT NULL, `value` TEXT, `autoPlay` TEXT, `channelDoodle` INTEGER NOT NULL, `doodleRegularImg` TEXT, `doodleSelectedImg` TEXT, `doodleStartTime` INTEGER NOT NULL, `doodleEndTime` INTEGER NOT NULL, PRIMARY KEY(`channelId`))");
                // The widest table: 79 columns keyed by articleId. Counters, sizes, times and
                // flags are INTEGER NOT NULL; every other column is nullable TEXT, so values kept
                // in columns such as videoPlayUrls or imageObjs are stored as a single string
                // each.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `feeds_video_interest_info` (`articleId` TEXT NOT NULL, `channel_id` TEXT, `formId` TEXT, `leftLabelsName` TEXT, `label` TEXT, `leftLabelsColor` TEXT, `title` TEXT, `videoUrl` TEXT, `videoLength` INTEGER NOT NULL, `videoImageUrl` TEXT, `videoViewCnt` INTEGER NOT NULL, `viewCnt` INTEGER NOT NULL, `likeCnt` INTEGER NOT NULL, `commentCnt` INTEGER NOT NULL, `commentUrl` TEXT, `statisticsid` TEXT, `statisticsName` TEXT, `shareUrl` TEXT, `sourceName` TEXT, `transparent` TEXT, `publishTime` INTEGER NOT NULL, `isLike` INTEGER NOT NULL, `styleType` INTEGER NOT NULL, `sourceMedia` TEXT, `videoSize` INTEGER NOT NULL, `videoSizeByte` INTEGER NOT NULL, `words` TEXT, `summary` TEXT, `source` TEXT, `category` TEXT, `categoryListStr` TEXT, `traceId` TEXT, `imageUrl` TEXT, `url` TEXT, `tracking` TEXT, `imageObjs` TEXT, `adTypeCode` INTEGER NOT NULL, `thirdpartyExposeUrl` TEXT, `adThirdpartyExposeUrl` TEXT, `adThirdpartyclickUrl` TEXT, `adMultiThirdpartyExposeUrl` TEXT, `adMultiThirdpartyclickUrl` TEXT, `pkgName` TEXT, `pkgSize` INTEGER NOT NULL, `exposeType` INTEGER NOT NULL, `openAppDetail` INTEGER NOT NULL, `instantAppLink` TEXT, `deeplink` TEXT, `mediaNo` TEXT, `downloadLabel` TEXT, `viewLabel` TEXT, `beHotTime` INTEGER NOT NULL, `publisherInfo` TEXT, `isFavorite` INTEGER NOT NULL, `videoType` TEXT, `dash_type` INTEGER NOT NULL, `codec_type` TEXT, `sowingItems` TEXT, `iconGroup` TEXT, `posterGroup` TEXT, `slideTopicStyle` TEXT, `relationInfo` TEXT, `videoPlayUrls` TEXT, `realPlayUrls` TEXT, `urlInvalideTime` INTEGER NOT NULL, `videoSizes` TEXT, `subTitle` TEXT, `isClear` INTEGER NOT NULL, `jumptype` TEXT, `showrule` TEXT, `refreshtype` TEXT, `jumpvalue` TEXT, `track_param` TEXT, `realTimeData` TEXT, `issuedReason` TEXT, `videosVideoId` TEXT, `tkRef` TEXT, `tkCon` TEXT, `contentType` INTEGER NOT NULL, PRIMARY KEY(`articleId`))");
                // Keyed by a surrogate id with AUTOINCREMENT, so SQLite hands out ever-increasing
                // ids and does not reuse the id of a deleted row. video_id is only a nullable
                // column without a unique constraint, so the schema itself allows several rows
                // carrying the same video_id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `history_mode` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `video_id` TEXT, `uid` INTEGER NOT NULL, `title` TEXT, `source` TEXT, `source_name` TEXT, `url` TEXT, `video_duration` INTEGER NOT NULL, `date` INTEGER NOT NULL, `video_play_url` TEXT, `likes` INTEGER NOT NULL, `played_cnt` INTEGER NOT NULL, `video_desc` TEXT, `comment_url` TEXT, `statistic_id` TEXT, `comment_cnt` INTEGER NOT NULL, `article_id` TEXT, `video_type` TEXT, `is_favorite` INTEGER NOT NULL, `transparent` TEXT, `mediaNo` TEXT, `pocketboy_senior_name` TEXT, `pocketboy_video_type` TEXT, `is_pocket` INTEGER NOT NULL, `relationInfo` TEXT, `track_param` TEXT, `dash_type` INTEGER NOT NULL, `codec_type` TEXT, `is_like` INTEGER NOT NULL, `statistic_name` TEXT, `share_url` TEXT, `publisher_info` TEXT, `video_size` INTEGER NOT NULL, `channel_id` TEXT, `category` TEXT)");
                // Keyed by a text id; the show limit, frequency, effective and expire times and
                // type are required integers, while word, url and transparent may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `dark_words` (`id` TEXT NOT NULL, `word` TEXT, `maxShowTimes` INTEGER NOT NULL, `frequency` INTEGER NOT NULL, `effectiveTime` INTEGER NOT NULL, `expireTime` INTEGER NOT NULL, `url` TEXT, `transparent` TEXT, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // date is the one INTEGER column here without NOT NULL, so it may hold null while
                // the other counters and flags must be present; validateMigration mirrors this
                // with notNull false for date.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `likes` (`id` TEXT NOT NULL, `imageUrl` TEXT, `title` TEXT, `source` TEXT, `videoTime` INTEGER NOT NULL, `playCnt` INTEGER NOT NULL, `videoUrl` TEXT, `videoSize` INTEGER NOT NULL, `videoSizeByte` INTEGER NOT NULL, `likes` INTEGER NOT NULL, `videoDesc` TEXT, `commentUrl` TEXT, `statisticid` TEXT, `commentCnt` INTEGER NOT NULL, `channelId` TEXT, `isLike` INTEGER NOT NULL, `statisticName` TEXT, `shareUrl` TEXT, `styleType` INTEGER NOT NULL, `sourcename` TEXT, `date` INTEGER, `publisherInfo` TEXT, PRIMARY KEY(`id`))");
                // Keyed by channelId, so the table holds at most one row per channel id; a second
                // insert with the same channelId collides with the primary key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `announce_info` (`channelId` TEXT NOT NULL, `id` TEXT, `title` TEXT, `subTitle` TEXT, `url` TEXT, `image` TEXT, `isClear` INTEGER NOT NULL, `jumptype` TEXT, `showrule` TEXT, `refreshtype` TEXT, `jumpvalue` TEXT, PRIMARY KEY(`channelId`))");
                // order is an SQL keyword, which is one reason every identifier is back-quoted;
                // without the quotes this statement would not parse. entryId is the key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tab_infos` (`entryId` TEXT NOT NULL, `entryName` TEXT, `entryPicUrl` TEXT, `order` INTEGER NOT NULL, `entryType` TEXT, `entryValue` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `unfocusPicUrl` TEXT, `transparnetPicUrl` TEXT, `showBubble` INTEGER NOT NULL, `bubbleCopywriting` TEXT, `entryDplValue` TEXT, `bubblePicUrl` TEXT, `bubbleShowMax` INTEGER NOT NULL, PRIMARY KEY(`entryId`))");
                // Apart from directType, every column is NOT NULL, the text ones included, so
                // inserts must provide url, title, description and iconUrl.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `dynamic_entrys` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `order` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `clicked` INTEGER NOT NULL, `directType` TEXT, PRIMARY KEY(`id`))");
                // AUTOINCREMENT id as key, and no other column is NOT NULL, so at the schema level
                // key may repeat or be null; expires is a nullable INTEGER, matched by notNull
                // false in validateMigration.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `abt_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT, `value` TEXT, `expires` INTEGER, `maxAge` TEXT)");
                // Keyed by the integer activityId; jumpType is a required INTEGER and jumpTypeStr
                // a separate nullable TEXT column, and both are checked as distinct columns during
                // validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `search_entrance_info` (`activityId` INTEGER NOT NULL, `iconUrl` TEXT, `version` TEXT, `name` TEXT, `jumpType` INTEGER NOT NULL, `jumpValue` TEXT, `returnTabType` TEXT, `returnTabValue` TEXT, `bubbleFrequency` INTEGER NOT NULL, `bubbleCopywriting` TEXT, `lastShowTime` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `jumpTypeStr` TEXT, `direction` TEXT, PRIMARY KEY(`activityId`))");
                // Every column in this table is NOT NULL, text and integer alike, so a row can
                // only be inserted with all sixteen values present.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `taskList` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT NOT NULL, `credits` INTEGER NOT NULL, `type` INTEGER NOT NULL, `condition` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `status` INTEGER NOT NULL, `effectAt` INTEGER NOT NULL, `expireAt` INTEGER NOT NULL, `version` INTEGER NOT NULL, `url` TEXT NOT NULL, `deepLink` TEXT NOT NULL, `instantLink` TEXT NOT NULL, `taskGroupType` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Only sowingName and source may be null; picOrder, status and the start and end
                // times are required along with the picture columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `banner_sowing_item` (`sowingId` TEXT NOT NULL, `picUrl` TEXT NOT NULL, `picType` TEXT NOT NULL, `picValue` TEXT NOT NULL, `picOrder` INTEGER NOT NULL, `status` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `sowingName` TEXT, `source` TEXT, `isImmersion` INTEGER NOT NULL, PRIMARY KEY(`sowingId`))");
                // Three columns keyed by docId, giving one row per docId; date is a required
                // integer and videoType optional text.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_video_record` (`docId` TEXT NOT NULL, `date` INTEGER NOT NULL, `videoType` TEXT, PRIMARY KEY(`docId`))");
                // rowId is the AUTOINCREMENT key, while globalId, a required text column, is made
                // unique by the index created in the next statement. showSmallIcon is the only
                // INTEGER column here that may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `push_message` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `requestCode` INTEGER NOT NULL, `globalId` TEXT NOT NULL, `rule` TEXT, `title` TEXT, `largeIcon` TEXT, `bigPicture` TEXT, `showSmallIcon` INTEGER, `content` TEXT, `url` TEXT, `targetUrl` TEXT, `backUrl` TEXT, `label` TEXT, `taskID` TEXT, `style` INTEGER NOT NULL, `level` INTEGER NOT NULL, `pushType` TEXT, `type` INTEGER NOT NULL, `timeoutHour` INTEGER NOT NULL, `expiredTime` INTEGER NOT NULL, `receiveTime` INTEGER NOT NULL, `appPushStyle` INTEGER NOT NULL, `autoDismissTime` INTEGER NOT NULL, `appPushImageUrl` TEXT, `showInBar` INTEGER NOT NULL, `showBadge` INTEGER NOT NULL, `force` INTEGER NOT NULL, `isolated` INTEGER NOT NULL, `occasion` INTEGER NOT NULL, `weightValue` INTEGER NOT NULL, `highestPriority` INTEGER NOT NULL, `pushMsgExtend` TEXT)");
                // Makes globalId unique across push_message rows: a second row with a globalId
                // already present violates the constraint even though its rowId differs.
                // validateMigration expects this exact index name, the unique flag and globalId as
                // the only column.
                _db.execSQL("CREATE UNIQUE INDEX `index_push_message_globalId` ON `push_message` (`globalId`)");
                // taskId is the text key; eventType and condition are required integers, and uid
                // is nullable text in this table, unlike history_mode where uid is a required
                // integer.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `task_data` (`taskId` TEXT NOT NULL, `eventType` INTEGER NOT NULL, `title` TEXT, `condition` INTEGER NOT NULL, `doneToast` TEXT, `uid` TEXT, PRIMARY KEY(`taskId`))");
                // Keyed by eventType, so the table keeps at most one record per event type;
                // articleIds is a single nullable text column and uid optional text.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `task_record` (`eventType` INTEGER NOT NULL, `current` INTEGER NOT NULL, `articleIds` TEXT, `totalPlayTime` INTEGER NOT NULL, `taskCategory` INTEGER NOT NULL, `uid` TEXT, PRIMARY KEY(`eventType`))");
                // Four required integers keyed by pushId.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `client_push_info` (`pushId` INTEGER NOT NULL, `effectTime` INTEGER NOT NULL, `expireTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`pushId`))");
                // Bookkeeping table for the schema identity; it is not one of the application
                // tables and stays out of the drop, clear and tracker lists.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the expected identity hash into a single row with a fixed id; INSERT OR
                // REPLACE keeps exactly one row even when createAllTables runs again after a drop.
                // The stored string must equal the first hash passed to RoomOpenHelper, which
                // reads it back when the file is opened.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"984742f12e497e6cfc7da2c853a6b8ec\")");
            }

            // Removes every application table; SQLite drops a table's indices with it, so
            // index_push_message_globalId goes away together with push_message. room_master_table
            // stays, and its row is replaced when createAllTables runs afterwards. IF EXISTS lets
            // this succeed on a file that lacks some of the tables.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `channels`");
                _db.execSQL("DROP TABLE IF EXISTS `feeds_video_interest_info`");
                _db.execSQL("DROP TABLE IF EXISTS `history_mode`");
                _db.execSQL("DROP TABLE IF EXISTS `dark_words`");
                _db.execSQL("DROP TABLE IF EXISTS `likes`");
                _db.execSQL("DROP TABLE IF EXISTS `announce_info`");
                _db.execSQL("DROP TABLE IF EXISTS `tab_infos`");
                _db.execSQL("DROP TABLE IF EXISTS `dynamic_entrys`");
                _db.execSQL("DROP TABLE IF EXISTS `abt_info`");
                _db.execSQL("DROP TABLE IF EXISTS `search_entrance_info`");
                _db.execSQL("DROP TABLE IF EXISTS `taskList`");
                _db.execSQL("DROP TABLE IF EXISTS `banner_sowing_item`");
                _db.execSQL("DROP TABLE IF EXISTS `daily_video_record`");
                _db.execSQL("DROP TABLE IF EXISTS `push_message`");
                _db.execSQL("DROP TABLE IF EXISTS `task_data`");
                _db.execSQL("DROP TABLE IF EXISTS `task_record`");
                _db.execSQL("DROP TABLE IF EXISTS `client_push_info`");
            }

            // Runs once after the tables are first created and forwards the event to each callback
            // registered on the database builder, in list order. mCallbacks is null when none were
            // registered, hence the check; the size is read once before the loop.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open of the file, after creation, migration or validation have
            // finished.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Binds the opened database to mDatabase before anything else, so code reached
                // from the tracker setup or from the callbacks below works on this connection.
                mDatabase = _db;
                // Initialises the invalidation tracker on the open database before the user
                // callbacks run, so a callback that queries or observes tables finds change
                // tracking already in place.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // After migrations run, rebuilds the expected description of every table, made of the
            // columns with type, NOT NULL flag and primary-key position plus foreign keys and
            // indices, and compares it with what TableInfo.read finds in the file. The first table
            // that differs aborts with an IllegalStateException listing both sides, so a migration
            // that, say, adds a column as nullable where this code expects NOT NULL fails at open
            // time rather than at a later query. Tables are checked in the order they are created.
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // The map capacity equals the column count, 21 here. In each Column the boolean is
                // the NOT NULL flag and the last number is the column's position in the primary
                // key, 0 meaning not part of it; channelId, as the sole key column, gets 1.
                final HashMap<String, TableInfo.Column> _columnsChannels = new HashMap<String, TableInfo.Column>(21);
                _columnsChannels.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1));
                _columnsChannels.put("fromId", new TableInfo.Column("fromId", "TEXT", false, 0));
                _columnsChannels.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsChannels.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsChannels.put("source", new TableInfo.Column("source", "TEXT", false, 0));
                _columnsChannels.put("isDefaultSubscribed", new TableInfo.Column("isDefaultSubscribed", "INTEGER", true, 0));
                _columnsChannels.put("isRemovable", new TableInfo.Column("isRemovable", "INTEGER", true, 0));
                _columnsChannels.put("needChannel", new TableInfo.Column("needChannel", "INTEGER", true, 0));
                _columnsChannels.put("colorfulTheme", new TableInfo.Column("colorfulTheme", "INTEGER", true, 0));
                _columnsChannels.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", false, 0));
                _columnsChannels.put("primaryTextColor", new TableInfo.Column("primaryTextColor", "TEXT", false, 0));
                _columnsChannels.put("secondaryTextColor", new TableInfo.Column("secondaryTextColor", "TEXT", false, 0));
                _columnsChannels.put("themeStartTime", new TableInfo.Column("themeStartTime", "INTEGER", true, 0));
                _columnsChannels.put("themeEndTime", new TableInfo.Column("themeEndTime", "INTEGER", true, 0));
                _columnsChannels.put("value", new TableInfo.Column("value", "TEXT", false, 0));
                _columnsChannels.put("autoPlay", new TableInfo.Column("autoPlay", "TEXT", false, 0));
                _columnsChannels.put("channelDoodle", new TableInfo.Column("channelDoodle", "INTEGER", true, 0));
                _columnsChannels.put("doodleRegularImg", new TableInfo.Column("doodleRegularImg", "TEXT", false, 0));
                _columnsChannels.put("doodleSelectedImg", new TableInfo.Column("doodleSelectedImg", "TEXT", false, 0));
                _columnsChannels.put("doodleStartTime", new TableInfo.Column("doodleStartTime", "INTEGER", true, 0));
                _columnsChannels.put("doodleEndTime", new TableInfo.Column("doodleEndTime", "INTEGER", true, 0));
                // channels declares no foreign keys and no indices, so both expected sets stay
                // empty.
                final HashSet<TableInfo.ForeignKey> _foreignKeysChannels = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChannels = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChannels = new TableInfo("channels", _columnsChannels, _foreignKeysChannels, _indicesChannels);
                // Reads the live column, foreign-key and index layout of channels from the opened
                // file for the comparison.
                final TableInfo _existingChannels = TableInfo.read(_db, "channels");
                // Any difference between the expected and found descriptions throws; the message
                // prints both, so the mismatching column or index can be read off directly.
                if (!_infoChannels.equals(_existingChannels)) {
                    throw new IllegalStateException("Migration didn't properly handle channels(com.heytap.yoli.pluginmanager.plugin_api.bean.Channel).\n"
                            + " Expected:\n" + _infoChannels + "\n"
                            + " Found:\n" + _existingChannels);
                }
                // Capacity 79 matches the 79 columns of this table. articleId is the only
                // primary-key column, at position 1, and every INTEGER NOT NULL column from
                // createAllTables appears here with notNull true.
                final HashMap<String, TableInfo.Column> _columnsFeedsVideoInterestInfo = new HashMap<String, TableInfo.Column>(79);
                _columnsFeedsVideoInterestInfo.put("articleId", new TableInfo.Column("articleId", "TEXT", true, 1));
                _columnsFeedsVideoInterestInfo.put("channel_id", new TableInfo.Column("channel_id", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("formId", new TableInfo.Column("formId", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("leftLabelsName", new TableInfo.Column("leftLabelsName", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("label", new TableInfo.Column("label", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("leftLabelsColor", new TableInfo.Column("leftLabelsColor", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("videoLength", new TableInfo.Column("videoLength", "INTEGER", true, 0));
                _columnsFeedsVideoInterestInfo.put("videoImageUrl", new TableInfo.Column("videoImageUrl", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("videoViewCnt", new TableInfo.Column("videoViewCnt", "INTEGER", true, 0));
                _columnsFeedsVideoInterestInfo.put("viewCnt", new TableInfo.Column("viewCnt", "INTEGER", true, 0));
                _columnsFeedsVideoInterestInfo.put("likeCnt", new TableInfo.Column("likeCnt", "INTEGER", true, 0));
                _columnsFeedsVideoInterestInfo.put("commentCnt", new TableInfo.Column("commentCnt", "INTEGER", true, 0));
                _columnsFeedsVideoInterestInfo.put("commentUrl", new TableInfo.Column("commentUrl", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("statisticsid", new TableInfo.Column("statisticsid", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("statisticsName", new TableInfo.Column("statisticsName", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("sourceName", new TableInfo.Column("sourceName", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("transparent", new TableInfo.Column("transparent", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("publishTime", new TableInfo.Column("publishTime", "INTEGER", true, 0));
                _columnsFeedsVideoInterestInfo.put("isLike", new TableInfo.Column("isLike", "INTEGER", true, 0));
                _columnsFeedsVideoInterestInfo.put("styleType", new TableInfo.Column("styleType", "INTEGER", true, 0));
                _columnsFeedsVideoInterestInfo.put("sourceMedia", new TableInfo.Column("sourceMedia", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("videoSize", new TableInfo.Column("videoSize", "INTEGER", true, 0));
                _columnsFeedsVideoInterestInfo.put("videoSizeByte", new TableInfo.Column("videoSizeByte", "INTEGER", true, 0));
                _columnsFeedsVideoInterestInfo.put("words", new TableInfo.Column("words", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("summary", new TableInfo.Column("summary", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("source", new TableInfo.Column("source", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("category", new TableInfo.Column("category", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("categoryListStr", new TableInfo.Column("categoryListStr", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("traceId", new TableInfo.Column("traceId", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("tracking", new TableInfo.Column("tracking", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("imageObjs", new TableInfo.Column("imageObjs", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("adTypeCode", new TableInfo.Column("adTypeCode", "INTEGER", true, 0));
                _columnsFeedsVideoInterestInfo.put("thirdpartyExposeUrl", new TableInfo.Column("thirdpartyExposeUrl", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("adThirdpartyExposeUrl", new TableInfo.Column("adThirdpartyExposeUrl", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("adThirdpartyclickUrl", new TableInfo.Column("adThirdpartyclickUrl", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("adMultiThirdpartyExposeUrl", new TableInfo.Column("adMultiThirdpartyExposeUrl", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("adMultiThirdpartyclickUrl", new TableInfo.Column("adMultiThirdpartyclickUrl", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("pkgName", new TableInfo.Column("pkgName", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("pkgSize", new TableInfo.Column("pkgSize", "INTEGER", true, 0));
                _columnsFeedsVideoInterestInfo.put("exposeType", new TableInfo.Column("exposeType", "INTEGER", true, 0));
                _columnsFeedsVideoInterestInfo.put("openAppDetail", new TableInfo.Column("openAppDetail", "INTEGER", true, 0));
                _columnsFeedsVideoInterestInfo.put("instantAppLink", new TableInfo.Column("instantAppLink", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("deeplink", new TableInfo.Column("deeplink", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("mediaNo", new TableInfo.Column("mediaNo", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("downloadLabel", new TableInfo.Column("downloadLabel", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("viewLabel", new TableInfo.Column("viewLabel", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("beHotTime", new TableInfo.Column("beHotTime", "INTEGER", true, 0));
                _columnsFeedsVideoInterestInfo.put("publisherInfo", new TableInfo.Column("publisherInfo", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0));
                _columnsFeedsVideoInterestInfo.put("videoType", new TableInfo.Column("videoType", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("dash_type", new TableInfo.Column("dash_type", "INTEGER", true, 0));
                _columnsFeedsVideoInterestInfo.put("codec_type", new TableInfo.Column("codec_type", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("sowingItems", new TableInfo.Column("sowingItems", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("iconGroup", new TableInfo.Column("iconGroup", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("posterGroup", new TableInfo.Column("posterGroup", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("slideTopicStyle", new TableInfo.Column("slideTopicStyle", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("relationInfo", new TableInfo.Column("relationInfo", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("videoPlayUrls", new TableInfo.Column("videoPlayUrls", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("realPlayUrls", new TableInfo.Column("realPlayUrls", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("urlInvalideTime", new TableInfo.Column("urlInvalideTime", "INTEGER", true, 0));
                _columnsFeedsVideoInterestInfo.put("videoSizes", new TableInfo.Column("videoSizes", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("isClear", new TableInfo.Column("isClear", "INTEGER", true, 0));
                _columnsFeedsVideoInterestInfo.put("jumptype", new TableInfo.Column("jumptype", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("showrule", new TableInfo.Column("showrule", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("refreshtype", new TableInfo.Column("refreshtype", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("jumpvalue", new TableInfo.Column("jumpvalue", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("track_param", new TableInfo.Column("track_param", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("realTimeData", new TableInfo.Column("realTimeData", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("issuedReason", new TableInfo.Column("issuedReason", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("videosVideoId", new TableInfo.Column("videosVideoId", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("tkRef", new TableInfo.Column("tkRef", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("tkCon", new TableInfo.Column("tkCon", "TEXT", false, 0));
                _columnsFeedsVideoInterestInfo.put("contentType", new TableInfo.Column("contentType", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFeedsVideoInterestInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFeedsVideoInterestInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFeedsVideoInterestInfo = new TableInfo("feeds_video_interest_info", _columnsFeedsVideoInterestInfo, _foreignKeysFeedsVideoInterestInfo, _indicesFeedsVideoInterestInfo);
                final TableInfo _existingFeedsVideoInterestInfo = TableInfo.read(_db, "feeds_video_interest_info");
                // A mismatch in any of the 79 columns, for instance a migration that left out
                // contentType, ends validation here before the remaining tables are checked.
                if (!_infoFeedsVideoInterestInfo.equals(_existingFeedsVideoInterestInfo)) {
                    throw new IllegalStateException("Migration didn't properly handle feeds_video_interest_info(com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo).\n"
                            + " Expected:\n" + _infoFeedsVideoInterestInfo + "\n"
                            + " Found:\n" + _existingFeedsVideoInterestInfo);
                }
                // history_mode's id carries notNull true and key position 1 to match INTEGER
                // PRIMARY KEY AUTOINCREMENT NOT NULL; the column description used here has no slot
                // for AUTOINCREMENT, so only type, nullability and key position are compared.
                final HashMap<String, TableInfo.Column> _columnsHistoryMode = new HashMap<String, TableInfo.Column>(35);
                _columnsHistoryMode.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsHistoryMode.put("video_id", new TableInfo.Column("video_id", "TEXT", false, 0));
                _columnsHistoryMode.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0));
                _columnsHistoryMode.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsHistoryMode.put("source", new TableInfo.Column("source", "TEXT", false, 0));
                _columnsHistoryMode.put("source_name", new TableInfo.Column("source_name", "TEXT", false, 0));
                _columnsHistoryMode.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsHistoryMode.put("video_duration", new TableInfo.Column("video_duration", "INTEGER", true, 0));
                _columnsHistoryMode.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
                _columnsHistoryMode.put("video_play_url", new TableInfo.Column("video_play_url", "TEXT", false, 0));
                _columnsHistoryMode.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0));
                _columnsHistoryMode.put("played_cnt", new TableInfo.Column("played_cnt", "INTEGER", true, 0));
                _columnsHistoryMode.put("video_desc", new TableInfo.Column("video_desc", "TEXT", false, 0));
                _columnsHistoryMode.put("comment_url", new TableInfo.Column("comment_url", "TEXT", false, 0));
                _columnsHistoryMode.put("statistic_id", new TableInfo.Column("statistic_id", "TEXT", false, 0));
                _columnsHistoryMode.put("comment_cnt", new TableInfo.Column("comment_cnt", "INTEGER", true, 0));
                _columnsHistoryMode.put("article_id", new TableInfo.Column("article_id", "TEXT", false, 0));
                _columnsHistoryMode.put("video_type", new TableInfo.Column("video_type", "TEXT", false, 0));
                _columnsHistoryMode.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0));
                _columnsHistoryMode.put("transparent", new TableInfo.Column("transparent", "TEXT", false, 0));
                _columnsHistoryMode.put("mediaNo", new TableInfo.Column("mediaNo", "TEXT", false, 0));
                _columnsHistoryMode.put("pocketboy_senior_name", new TableInfo.Column("pocketboy_senior_name", "TEXT", false, 0));
                _columnsHistoryMode.put("pocketboy_video_type", new TableInfo.Column("pocketboy_video_type", "TEXT", false, 0));
                _columnsHistoryMode.put("is_pocket", new TableInfo.Column("is_pocket", "INTEGER", true, 0));
                _columnsHistoryMode.put("relationInfo", new TableInfo.Column("relationInfo", "TEXT", false, 0));
                _columnsHistoryMode.put("track_param", new TableInfo.Column("track_param", "TEXT", false, 0));
                _columnsHistoryMode.put("dash_type", new TableInfo.Column("dash_type", "INTEGER", true, 0));
                _columnsHistoryMode.put("codec_type", new TableInfo.Column("codec_type", "TEXT", false, 0));
                _columnsHistoryMode.put("is_like", new TableInfo.Column("is_like", "INTEGER", true, 0));
                _columnsHistoryMode.put("statistic_name", new TableInfo.Column("statistic_name", "TEXT", false, 0));
                _columnsHistoryMode.put("share_url", new TableInfo.Column("share_url", "TEXT", false, 0));
                _columnsHistoryMode.put("publisher_info", new TableInfo.Column("publisher_info", "TEXT", false, 0));
                _columnsHistoryMode.put("video_size", new TableInfo.Column("video_size", "INTEGER", true, 0));
                _columnsHistoryMode.put("channel_id", new TableInfo.Column("channel_id", "TEXT", false, 0));
                _columnsHistoryMode.put("category", new TableInfo.Column("category", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryMode = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHistoryMode = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHistoryMode = new TableInfo("history_mode", _columnsHistoryMode, _foreignKeysHistoryMode, _indicesHistoryMode);
                final TableInfo _existingHistoryMode = TableInfo.read(_db, "history_mode");
                if (!_infoHistoryMode.equals(_existingHistoryMode)) {
                    throw new IllegalStateException("Migration didn't properly handle history_mode(com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode).\n"
                            + " Expected:\n" + _infoHistoryMode + "\n"
                            + " Found:\n" + _existingHistoryMode);
                }
                // Nine columns; id is a TEXT key, so its type string is TEXT while its key
                // position is still 1.
                final HashMap<String, TableInfo.Column> _columnsDarkWords = new HashMap<String, TableInfo.Column>(9);
                _columnsDarkWords.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsDarkWords.put("word", new TableInfo.Column("word", "TEXT", false, 0));
                _columnsDarkWords.put("maxShowTimes", new TableInfo.Column("maxShowTimes", "INTEGER", true, 0));
                _columnsDarkWords.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 0));
                _columnsDarkWords.put("effectiveTime", new TableInfo.Column("effectiveTime", "INTEGER", true, 0));
                _columnsDarkWords.put("expireTime", new TableInfo.Column("expireTime", "INTEGER", true, 0));
                _columnsDarkWords.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsDarkWords.put("transparent", new TableInfo.Column("transparent", "TEXT", false, 0));
                _columnsDarkWords.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDarkWords = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDarkWords = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDarkWords = new TableInfo("dark_words", _columnsDarkWords, _foreignKeysDarkWords, _indicesDarkWords);
                final TableInfo _existingDarkWords = TableInfo.read(_db, "dark_words");
                if (!_infoDarkWords.equals(_existingDarkWords)) {
                    throw new IllegalStateException("Migration didn't properly handle dark_words(com.heytap.yoli.pluginmanager.plugin_api.bean.DarkWordsInfo).\n"
                            + " Expected:\n" + _infoDarkWords + "\n"
                            + " Found:\n" + _existingDarkWords);
                }
                // date is described with notNull false to mirror the nullable date column; marking
                // it true here while the table keeps it nullable would make validation after any
                // migration fail on this table.
                final HashMap<String, TableInfo.Column> _columnsLikes = new HashMap<String, TableInfo.Column>(22);
                _columnsLikes.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsLikes.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
                _columnsLikes.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsLikes.put("source", new TableInfo.Column("source", "TEXT", false, 0));
                _columnsLikes.put("videoTime", new TableInfo.Column("videoTime", "INTEGER", true, 0));
                _columnsLikes.put("playCnt", new TableInfo.Column("playCnt", "INTEGER", true, 0));
                _columnsLikes.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0));
                _columnsLikes.put("videoSize", new TableInfo.Column("videoSize", "INTEGER", true, 0));
                _columnsLikes.put("videoSizeByte", new TableInfo.Column("videoSizeByte", "INTEGER", true, 0));
                _columnsLikes.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0));
                _columnsLikes.put("videoDesc", new TableInfo.Column("videoDesc", "TEXT", false, 0));
                _columnsLikes.put("commentUrl", new TableInfo.Column("commentUrl", "TEXT", false, 0));
                _columnsLikes.put("statisticid", new TableInfo.Column("statisticid", "TEXT", false, 0));
                _columnsLikes.put("commentCnt", new TableInfo.Column("commentCnt", "INTEGER", true, 0));
                _columnsLikes.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0));
                _columnsLikes.put("isLike", new TableInfo.Column("isLike", "INTEGER", true, 0));
                _columnsLikes.put("statisticName", new TableInfo.Column("statisticName", "TEXT", false, 0));
                _columnsLikes.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", false, 0));
                _columnsLikes.put("styleType", new TableInfo.Column("styleType", "INTEGER", true, 0));
                _columnsLikes.put("sourcename", new TableInfo.Column("sourcename", "TEXT", false, 0));
                _columnsLikes.put("date", new TableInfo.Column("date", "INTEGER", false, 0));
                _columnsLikes.put("publisherInfo", new TableInfo.Column("publisherInfo", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLikes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLikes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLikes = new TableInfo("likes", _columnsLikes, _foreignKeysLikes, _indicesLikes);
                final TableInfo _existingLikes = TableInfo.read(_db, "likes");
                if (!_infoLikes.equals(_existingLikes)) {
                    throw new IllegalStateException("Migration didn't properly handle likes(com.heytap.yoli.pluginmanager.plugin_api.bean.LikeMode).\n"
                            + " Expected:\n" + _infoLikes + "\n"
                            + " Found:\n" + _existingLikes);
                }
                // channelId is key position 1 here too, while id is an ordinary nullable text
                // column that plays no part in the key.
                final HashMap<String, TableInfo.Column> _columnsAnnounceInfo = new HashMap<String, TableInfo.Column>(11);
                _columnsAnnounceInfo.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1));
                _columnsAnnounceInfo.put("id", new TableInfo.Column("id", "TEXT", false, 0));
                _columnsAnnounceInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsAnnounceInfo.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0));
                _columnsAnnounceInfo.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsAnnounceInfo.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                _columnsAnnounceInfo.put("isClear", new TableInfo.Column("isClear", "INTEGER", true, 0));
                _columnsAnnounceInfo.put("jumptype", new TableInfo.Column("jumptype", "TEXT", false, 0));
                _columnsAnnounceInfo.put("showrule", new TableInfo.Column("showrule", "TEXT", false, 0));
                _columnsAnnounceInfo.put("refreshtype", new TableInfo.Column("refreshtype", "TEXT", false, 0));
                _columnsAnnounceInfo.put("jumpvalue", new TableInfo.Column("jumpvalue", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAnnounceInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAnnounceInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAnnounceInfo = new TableInfo("announce_info", _columnsAnnounceInfo, _foreignKeysAnnounceInfo, _indicesAnnounceInfo);
                final TableInfo _existingAnnounceInfo = TableInfo.read(_db, "announce_info");
                if (!_infoAnnounceInfo.equals(_existingAnnounceInfo)) {
                    throw new IllegalStateException("Migration didn't properly handle announce_info(com.heytap.yoli.pluginmanager.plugin_api.bean.AnnounceInfo).\n"
                            + " Expected:\n" + _infoAnnounceInfo + "\n"
                            + " Found:\n" + _existingAnnounceInfo);
                }
                // The map key and column name are the bare word order; back quotes belong only in
                // the SQL text, not in the names compared here.
                final HashMap<String, TableInfo.Column> _columnsTabInfos = new HashMap<String, TableInfo.Column>(15);
                _columnsTabInfos.put("entryId", new TableInfo.Column("entryId", "TEXT", true, 1));
                _columnsTabInfos.put("entryName", new TableInfo.Column("entryName", "TEXT", false, 0));
                _columnsTabInfos.put("entryPicUrl", new TableInfo.Column("entryPicUrl", "TEXT", false, 0));
                _columnsTabInfos.put("order", new TableInfo.Column("order", "INTEGER", true, 0));
                _columnsTabInfos.put("entryType", new TableInfo.Column("entryType", "TEXT", false, 0));
                _columnsTabInfos.put("entryValue", new TableInfo.Column("entryValue", "TEXT", false, 0));
                _columnsTabInfos.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
                _columnsTabInfos.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0));
                _columnsTabInfos.put("unfocusPicUrl", new TableInfo.Column("unfocusPicUrl", "TEXT", false, 0));
                _columnsTabInfos.put("transparnetPicUrl", new TableInfo.Column("transparnetPicUrl", "TEXT", false, 0));
                _columnsTabInfos.put("showBubble", new TableInfo.Column("showBubble", "INTEGER", true, 0));
                _columnsTabInfos.put("bubbleCopywriting", new TableInfo.Column("bubbleCopywriting", "TEXT", false, 0));
                _columnsTabInfos.put("entryDplValue", new TableInfo.Column("entryDplValue", "TEXT", false, 0));
                _columnsTabInfos.put("bubblePicUrl", new TableInfo.Column("bubblePicUrl", "TEXT", false, 0));
                _columnsTabInfos.put("bubbleShowMax", new TableInfo.Column("bubbleShowMax", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTabInfos = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTabInfos = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTabInfos = new TableInfo("tab_infos", _columnsTabInfos, _foreignKeysTabInfos, _indicesTabInfos);
                final TableInfo _existingTabInfos = TableInfo.read(_db, "tab_infos");
                if (!_infoTabInfos.equals(_existingTabInfos)) {
                    throw new IllegalStateException("Migration didn't properly handle tab_infos(com.heytap.yoli.pluginmanager.plugin_api.bean.TabInfo).\n"
                            + " Expected:\n" + _infoTabInfos + "\n"
                            + " Found:\n" + _existingTabInfos);
                }
                // The TEXT columns url, title, description and iconUrl are notNull true, matching
                // their NOT NULL in createAllTables; directType is the only optional column.
                final HashMap<String, TableInfo.Column> _columnsDynamicEntrys = new HashMap<String, TableInfo.Column>(11);
                _columnsDynamicEntrys.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsDynamicEntrys.put("url", new TableInfo.Column("url", "TEXT", true, 0));
                _columnsDynamicEntrys.put("title", new TableInfo.Column("title", "TEXT", true, 0));
                _columnsDynamicEntrys.put("description", new TableInfo.Column("description", "TEXT", true, 0));
                _columnsDynamicEntrys.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0));
                _columnsDynamicEntrys.put("order", new TableInfo.Column("order", "INTEGER", true, 0));
                _columnsDynamicEntrys.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
                _columnsDynamicEntrys.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0));
                _columnsDynamicEntrys.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
                _columnsDynamicEntrys.put("clicked", new TableInfo.Column("clicked", "INTEGER", true, 0));
                _columnsDynamicEntrys.put("directType", new TableInfo.Column("directType", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDynamicEntrys = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDynamicEntrys = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDynamicEntrys = new TableInfo("dynamic_entrys", _columnsDynamicEntrys, _foreignKeysDynamicEntrys, _indicesDynamicEntrys);
                final TableInfo _existingDynamicEntrys = TableInfo.read(_db, "dynamic_entrys");
                if (!_infoDynamicEntrys.equals(_existingDynamicEntrys)) {
                    throw new IllegalStateException("Migration didn't properly handle dynamic_entrys(com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo).\n"
                            + " Expected:\n" + _infoDynamicEntrys + "\n"
                            + " Found:\n" + _existingDynamicEntrys);
                }
                // Only id is marked not null; expires is an INTEGER with notNull false, matching
                // the nullable column, and key, value and maxAge are optional text.
                final HashMap<String, TableInfo.Column> _columnsAbtInfo = new HashMap<String, TableInfo.Column>(5);
                _columnsAbtInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsAbtInfo.put("key", new TableInfo.Column("key", "TEXT", false, 0));
                _columnsAbtInfo.put("value", new TableInfo.Column("value", "TEXT", false, 0));
                _columnsAbtInfo.put("expires", new TableInfo.Column("expires", "INTEGER", false, 0));
                _columnsAbtInfo.put("maxAge", new TableInfo.Column("maxAge", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAbtInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAbtInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAbtInfo = new TableInfo("abt_info", _columnsAbtInfo, _foreignKeysAbtInfo, _indicesAbtInfo);
                final TableInfo _existingAbtInfo = TableInfo.read(_db, "abt_info");
                if (!_infoAbtInfo.equals(_existingAbtInfo)) {
                    throw new IllegalStateException("Migration didn't properly handle abt_info(com.heytap.yoli.abt.ABTInfo).\n"
                            + " Expected:\n" + _infoAbtInfo + "\n"
                            + " Found:\n" + _existingAbtInfo);
                }
                // activityId is the INTEGER key at position 1; jumpType is a required INTEGER
                // while jumpTypeStr is optional TEXT, each described as its own column.
                final HashMap<String, TableInfo.Column> _columnsSearchEntranceInfo = new HashMap<String, TableInfo.Column>(15);
                _columnsSearchEntranceInfo.put("activityId", new TableInfo.Column("activityId", "INTEGER", true, 1));
                _columnsSearchEntranceInfo.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0));
                _columnsSearchEntranceInfo.put("version", new TableInfo.Column("version", "TEXT", false, 0));
                _columnsSearchEntranceInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsSearchEntranceInfo.put("jumpType", new TableInfo.Column("jumpType", "INTEGER", true, 0));
                _columnsSearchEntranceInfo.put("jumpValue", new TableInfo.Column("jumpValue", "TEXT", false, 0));
                _columnsSearchEntranceInfo.put("returnTabType", new TableInfo.Column("returnTabType", "TEXT", false, 0));
                _columnsSearchEntranceInfo.put("returnTabValue", new TableInfo.Column("returnTabValue", "TEXT", false, 0));
                _columnsSearchEntranceInfo.put("bubbleFrequency", new TableInfo.Column("bubbleFrequency", "INTEGER", true, 0));
                _columnsSearchEntranceInfo.put("bubbleCopywriting", new TableInfo.Column("bubbleCopywriting", "TEXT", false, 0));
                _columnsSearchEntranceInfo.put("lastShowTime", new TableInfo.Column("lastShowTime", "INTEGER", true, 0));
                _columnsSearchEntranceInfo.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
                _columnsSearchEntranceInfo.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0));
                _columnsSearchEntranceInfo.put("jumpTypeStr", new TableInfo.Column("jumpTypeStr", "TEXT", false, 0));
                _columnsSearchEntranceInfo.put("direction", new TableInfo.Column("direction", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchEntranceInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSearchEntranceInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSearchEntranceInfo = new TableInfo("search_entrance_info", _columnsSearchEntranceInfo, _foreignKeysSearchEntranceInfo, _indicesSearchEntranceInfo);
                final TableInfo _existingSearchEntranceInfo = TableInfo.read(_db, "search_entrance_info");
                if (!_infoSearchEntranceInfo.equals(_existingSearchEntranceInfo)) {
                    throw new IllegalStateException("Migration didn't properly handle search_entrance_info(com.heytap.yoli.pluginmanager.plugin_api.bean.SearchEntranceInfo).\n"
                            + " Expected:\n" + _infoSearchEntranceInfo + "\n"
                            + " Found:\n" + _existingSearchEntranceInfo);
                }
                // Every column is notNull true here, mirroring a table in which every column is
                // declared NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsTaskList = new HashMap<String, TableInfo.Column>(16);
                _columnsTaskList.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsTaskList.put("title", new TableInfo.Column("title", "TEXT", true, 0));
                _columnsTaskList.put("description", new TableInfo.Column("description", "TEXT", true, 0));
                _columnsTaskList.put("icon", new TableInfo.Column("icon", "TEXT", true, 0));
                _columnsTaskList.put("credits", new TableInfo.Column("credits", "INTEGER", true, 0));
                _columnsTaskList.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsTaskList.put("condition", new TableInfo.Column("condition", "INTEGER", true, 0));
                _columnsTaskList.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0));
                _columnsTaskList.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsTaskList.put("effectAt", new TableInfo.Column("effectAt", "INTEGER", true, 0));
                _columnsTaskList.put("expireAt", new TableInfo.Column("expireAt", "INTEGER", true, 0));
                _columnsTaskList.put("version", new TableInfo.Column("version", "INTEGER", true, 0));
                _columnsTaskList.put("url", new TableInfo.Column("url", "TEXT", true, 0));
                _columnsTaskList.put("deepLink", new TableInfo.Column("deepLink", "TEXT", true, 0));
                _columnsTaskList.put("instantLink", new TableInfo.Column("instantLink", "TEXT", true, 0));
                _columnsTaskList.put("taskGroupType", new TableInfo.Column("taskGroupType", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTaskList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTaskList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTaskList = new TableInfo("taskList", _columnsTaskList, _foreignKeysTaskList, _indicesTaskList);
                final TableInfo _existingTaskList = TableInfo.read(_db, "taskList");
                if (!_infoTaskList.equals(_existingTaskList)) {
                    throw new IllegalStateException("Migration didn't properly handle taskList(com.heytap.yoli.pluginmanager.plugin_api.bean.TaskInfo).\n"
                            + " Expected:\n" + _infoTaskList + "\n"
                            + " Found:\n" + _existingTaskList);
                }
                // Eleven columns; only sowingName and source are described with notNull false.
                final HashMap<String, TableInfo.Column> _columnsBannerSowingItem = new HashMap<String, TableInfo.Column>(11);
                _columnsBannerSowingItem.put("sowingId", new TableInfo.Column("sowingId", "TEXT", true, 1));
                _columnsBannerSowingItem.put("picUrl", new TableInfo.Column("picUrl", "TEXT", true, 0));
                _columnsBannerSowingItem.put("picType", new TableInfo.Column("picType", "TEXT", true, 0));
                _columnsBannerSowingItem.put("picValue", new TableInfo.Column("picValue", "TEXT", true, 0));
                _columnsBannerSowingItem.put("picOrder", new TableInfo.Column("picOrder", "INTEGER", true, 0));
                _columnsBannerSowingItem.put("status", new TableInfo.Column("status", "TEXT", true, 0));
                _columnsBannerSowingItem.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
                _columnsBannerSowingItem.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0));
                _columnsBannerSowingItem.put("sowingName", new TableInfo.Column("sowingName", "TEXT", false, 0));
                _columnsBannerSowingItem.put("source", new TableInfo.Column("source", "TEXT", false, 0));
                _columnsBannerSowingItem.put("isImmersion", new TableInfo.Column("isImmersion", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBannerSowingItem = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBannerSowingItem = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBannerSowingItem = new TableInfo("banner_sowing_item", _columnsBannerSowingItem, _foreignKeysBannerSowingItem, _indicesBannerSowingItem);
                final TableInfo _existingBannerSowingItem = TableInfo.read(_db, "banner_sowing_item");
                if (!_infoBannerSowingItem.equals(_existingBannerSowingItem)) {
                    throw new IllegalStateException("Migration didn't properly handle banner_sowing_item(com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem).\n"
                            + " Expected:\n" + _infoBannerSowingItem + "\n"
                            + " Found:\n" + _existingBannerSowingItem);
                }
                // The smallest description: docId as the key, a required date and an optional
                // videoType.
                final HashMap<String, TableInfo.Column> _columnsDailyVideoRecord = new HashMap<String, TableInfo.Column>(3);
                _columnsDailyVideoRecord.put("docId", new TableInfo.Column("docId", "TEXT", true, 1));
                _columnsDailyVideoRecord.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
                _columnsDailyVideoRecord.put("videoType", new TableInfo.Column("videoType", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDailyVideoRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDailyVideoRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDailyVideoRecord = new TableInfo("daily_video_record", _columnsDailyVideoRecord, _foreignKeysDailyVideoRecord, _indicesDailyVideoRecord);
                final TableInfo _existingDailyVideoRecord = TableInfo.read(_db, "daily_video_record");
                if (!_infoDailyVideoRecord.equals(_existingDailyVideoRecord)) {
                    throw new IllegalStateException("Migration didn't properly handle daily_video_record(com.heytap.yoli.pluginmanager.plugin_api.bean.DailyVideoRecord).\n"
                            + " Expected:\n" + _infoDailyVideoRecord + "\n"
                            + " Found:\n" + _existingDailyVideoRecord);
                }
                // rowId is key position 1; globalId is notNull true but has key position 0,
                // because its uniqueness comes from the index added below, not from the primary
                // key.
                final HashMap<String, TableInfo.Column> _columnsPushMessage = new HashMap<String, TableInfo.Column>(32);
                _columnsPushMessage.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 1));
                _columnsPushMessage.put("requestCode", new TableInfo.Column("requestCode", "INTEGER", true, 0));
                _columnsPushMessage.put("globalId", new TableInfo.Column("globalId", "TEXT", true, 0));
                _columnsPushMessage.put("rule", new TableInfo.Column("rule", "TEXT", false, 0));
                _columnsPushMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsPushMessage.put("largeIcon", new TableInfo.Column("largeIcon", "TEXT", false, 0));
                _columnsPushMessage.put("bigPicture", new TableInfo.Column("bigPicture", "TEXT", false, 0));
                _columnsPushMessage.put("showSmallIcon", new TableInfo.Column("showSmallIcon", "INTEGER", false, 0));
                _columnsPushMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                _columnsPushMessage.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsPushMessage.put("targetUrl", new TableInfo.Column("targetUrl", "TEXT", false, 0));
                _columnsPushMessage.put("backUrl", new TableInfo.Column("backUrl", "TEXT", false, 0));
                _columnsPushMessage.put("label", new TableInfo.Column("label", "TEXT", false, 0));
                _columnsPushMessage.put("taskID", new TableInfo.Column("taskID", "TEXT", false, 0));
                _columnsPushMessage.put("style", new TableInfo.Column("style", "INTEGER", true, 0));
                _columnsPushMessage.put("level", new TableInfo.Column("level", "INTEGER", true, 0));
                _columnsPushMessage.put("pushType", new TableInfo.Column("pushType", "TEXT", false, 0));
                _columnsPushMessage.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsPushMessage.put("timeoutHour", new TableInfo.Column("timeoutHour", "INTEGER", true, 0));
                _columnsPushMessage.put("expiredTime", new TableInfo.Column("expiredTime", "INTEGER", true, 0));
                _columnsPushMessage.put("receiveTime", new TableInfo.Column("receiveTime", "INTEGER", true, 0));
                _columnsPushMessage.put("appPushStyle", new TableInfo.Column("appPushStyle", "INTEGER", true, 0));
                _columnsPushMessage.put("autoDismissTime", new TableInfo.Column("autoDismissTime", "INTEGER", true, 0));
                _columnsPushMessage.put("appPushImageUrl", new TableInfo.Column("appPushImageUrl", "TEXT", false, 0));
                _columnsPushMessage.put("showInBar", new TableInfo.Column("showInBar", "INTEGER", true, 0));
                _columnsPushMessage.put("showBadge", new TableInfo.Column("showBadge", "INTEGER", true, 0));
                _columnsPushMessage.put("force", new TableInfo.Column("force", "INTEGER", true, 0));
                _columnsPushMessage.put("isolated", new TableInfo.Column("isolated", "INTEGER", true, 0));
                _columnsPushMessage.put("occasion", new TableInfo.Column("occasion", "INTEGER", true, 0));
                _columnsPushMessage.put("weightValue", new TableInfo.Column("weightValue", "INTEGER", true, 0));
                _columnsPushMessage.put("highestPriority", new TableInfo.Column("highestPriority", "INTEGER", true, 0));
                _columnsPushMessage.put("pushMsgExtend", new TableInfo.Column("pushMsgExtend", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPushMessage = new HashSet<TableInfo.ForeignKey>(0);
                // The only table here with an expected index, so this set is sized for one entry.
                final HashSet<TableInfo.Index> _indicesPushMessage = new HashSet<TableInfo.Index>(1);
                // Expects a unique index named index_push_message_globalId over globalId alone;
                // name, unique flag and column list must all match the CREATE UNIQUE INDEX
                // statement for the comparison to pass.
                _indicesPushMessage.add(new TableInfo.Index("index_push_message_globalId", true, Arrays.asList("globalId")));
                final TableInfo _infoPushMessage = new TableInfo("push_message", _columnsPushMessage, _foreignKeysPushMessage, _indicesPushMessage);
                final TableInfo _existingPushMessage = TableInfo.read(_db, "push_message");
                if (!_infoPushMessage.equals(_existingPushMessage)) {
                    throw new IllegalStateException("Migration didn't properly handle push_message(com.heytap.mid_kit.common.bean.VideoPushMessage).\n"
                            + " Expected:\n" + _infoPushMessage + "\n"
                            + " Found:\n" + _existingPushMessage);
                }
                // taskId is the text key; eventType and condition are required, while title,
                // doneToast and uid may be null.
                final HashMap<String, TableInfo.Column> _columnsTaskData = new HashMap<String, TableInfo.Column>(6);
                _columnsTaskData.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 1));
                _columnsTaskData.put("eventType", new TableInfo.Column("eventType", "INTEGER", true, 0));
                _columnsTaskData.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsTaskData.put("condition", new TableInfo.Column("condition", "INTEGER", true, 0));
                _columnsTaskData.put("doneToast", new TableInfo.Column("doneToast", "TEXT", false, 0));
                _columnsTaskData.put("uid", new TableInfo.Column("uid", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTaskData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTaskData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTaskData = new TableInfo("task_data", _columnsTaskData, _foreignKeysTaskData, _indicesTaskData);
                final TableInfo _existingTaskData = TableInfo.read(_db, "task_data");
                if (!_infoTaskData.equals(_existingTaskData)) {
                    throw new IllegalStateException("Migration didn't properly handle task_data(com.heytap.yoli.pluginmanager.plugin_api.bean.TaskData).\n"
                            + " Expected:\n" + _infoTaskData + "\n"
                            + " Found:\n" + _existingTaskData);
                }
                // eventType is the key here, whereas in task_data it is a plain required column;
                // current, totalPlayTime and taskCategory are required integers.
                final HashMap<String, TableInfo.Column> _columnsTaskRecord = new HashMap<String, TableInfo.Column>(6);
                _columnsTaskRecord.put("eventType", new TableInfo.Column("eventType", "INTEGER", true, 1));
                _columnsTaskRecord.put("current", new TableInfo.Column("current", "INTEGER", true, 0));
                _columnsTaskRecord.put("articleIds", new TableInfo.Column("articleIds", "TEXT", false, 0));
                _columnsTaskRecord.put("totalPlayTime", new TableInfo.Column("totalPlayTime", "INTEGER", true, 0));
                _columnsTaskRecord.put("taskCategory", new TableInfo.Column("taskCategory", "INTEGER", true, 0));
                _columnsTaskRecord.put("uid", new TableInfo.Column("uid", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTaskRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTaskRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTaskRecord = new TableInfo("task_record", _columnsTaskRecord, _foreignKeysTaskRecord, _indicesTaskRecord);
                final TableInfo _existingTaskRecord = TableInfo.read(_db, "task_record");
                if (!_infoTaskRecord.equals(_existingTaskRecord)) {
                    throw new IllegalStateException("Migration didn't properly handle task_record(com.heytap.yoli.pluginmanager.plugin_api.bean.TaskRecord).\n"
                            + " Expected:\n" + _infoTaskRecord + "\n"
                            + " Found:\n" + _existingTaskRecord);
                }
                // Four required integers with pushId as the key; this is the last table checked,
                // so reaching the end of the method means every table matched.
                final HashMap<String, TableInfo.Column> _columnsClientPushInfo = new HashMap<String, TableInfo.Column>(4);
                _columnsClientPushInfo.put("pushId", new TableInfo.Column("pushId", "INTEGER", true, 1));
                _columnsClientPushInfo.put("effectTime", new TableInfo.Column("effectTime", "INTEGER", true, 0));
                _columnsClientPushInfo.put("expireTime", new TableInfo.Column("expireTime", "INTEGER", true, 0));
                _columnsClientPushInfo.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysClientPushInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesClientPushInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoClientPushInfo = new TableInfo("client_push_info", _columnsClientPushInfo, _foreignKeysClientPushInfo, _indicesClientPushInfo);
                final TableInfo _existingClientPushInfo = TableInfo.read(_db, "client_push_info");
                if (!_infoClientPushInfo.equals(_existingClientPushInfo)) {
                    throw new IllegalStateException("Migration didn't properly handle client_push_info(com.heytap.yoli.pluginmanager.plugin_api.bean.ClientPushInfo).\n"
                            + " Expected:\n" + _infoClientPushInfo + "\n"
                            + " Found:\n" + _existingClientPushInfo);
                }
            }
        }, "984742f12e497e6cfc7da2c853a6b8ec", "581ca1510da595c4eec6f20a9f255a67");
        // Packs the context, the file name and the RoomOpenHelper callback into the configuration
        // the factory needs; the callback is what ties the schema methods above to the moment the
        // file is opened.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The helper comes from the configured factory; the create, validate and open steps above
        // run when this helper opens the database.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Names the tables whose writes the tracker watches, so observers of queries on them can be
     * told to refresh after changes. The list covers the same seventeen tables as createAllTables
     * and leaves room_master_table out; a table missing from it would not be tracked.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "channels", "feeds_video_interest_info", "history_mode", "dark_words", "likes", "announce_info", "tab_infos", "dynamic_entrys", "abt_info", "search_entrance_info", "taskList", "banner_sowing_item", "daily_video_record", "push_message", "task_data", "task_record", "client_push_info");
    }

    /**
     * Deletes every row of the seventeen application tables inside one transaction, so either all
     * are emptied or, if any DELETE throws, endTransaction rolls all of them back.
     * room_master_table is untouched, so the stored schema identity survives. Calling this on the
     * main thread is refused by assertNotMainThread, which throws.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        // Obtaining the writable database opens the file if needed, running the open-helper steps
        // above first.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is started through the database object rather than on _db directly,
            // which lets the invalidation tracker sync its triggers before the deletes so
            // observers learn about the emptied tables.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `channels`");
            _db.execSQL("DELETE FROM `feeds_video_interest_info`");
            _db.execSQL("DELETE FROM `history_mode`");
            _db.execSQL("DELETE FROM `dark_words`");
            _db.execSQL("DELETE FROM `likes`");
            _db.execSQL("DELETE FROM `announce_info`");
            _db.execSQL("DELETE FROM `tab_infos`");
            _db.execSQL("DELETE FROM `dynamic_entrys`");
            _db.execSQL("DELETE FROM `abt_info`");
            _db.execSQL("DELETE FROM `search_entrance_info`");
            _db.execSQL("DELETE FROM `taskList`");
            _db.execSQL("DELETE FROM `banner_sowing_item`");
            _db.execSQL("DELETE FROM `daily_video_record`");
            _db.execSQL("DELETE FROM `push_message`");
            _db.execSQL("DELETE FROM `task_data`");
            _db.execSQL("DELETE FROM `task_record`");
            _db.execSQL("DELETE FROM `client_push_info`");
            // Reached only if every DELETE succeeded; without this mark endTransaction rolls the
            // deletes back.
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the deletes succeeded; after a rollback the rows remain, but the
            // checkpoint and VACUUM below still run.
            super.endTransaction();
            // Forces a full write-ahead-log checkpoint so the deletions reach the main database
            // file; the returned cursor is closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller had its own
            // transaction open around this call; in that case endTransaction above only closed the
            // nested level and the outer one is still active.
            if (!_db.inTransaction()) {
                // Rebuilds the database file so the space held by the deleted rows is given back.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Returns one ChannelDaoImpl per database instance. The unlocked read serves every call after
     * the first; when it sees null, the check is repeated under this object's lock so two racing
     * threads cannot both construct a DAO, and the thread that loses the race returns the instance
     * the winner stored.
     */
    @Override
    public ChannelDao channelDao() {
        if (cachedChannelDao != null) {
            return cachedChannelDao;
        } else {
            synchronized (this) {
                if (cachedChannelDao == null) {
                    cachedChannelDao = new ChannelDaoImpl(AppDatabase_Impl.this);
                }
                return cachedChannelDao;
            }
        }
    }

    /**
     * Same double-checked lazy creation as channelDao; the FeedInterestDaoImpl receives this
     * database object as its constructor argument.
     */
    @Override
    public FeedsVideoInterestDao feedsVideoInterestInfoDao() {
        if (cachedFeedsVideoInterestInfoDao != null) {
            return cachedFeedsVideoInterestInfoDao;
        } else {
            synchronized (this) {
                if (cachedFeedsVideoInterestInfoDao == null) {
                    cachedFeedsVideoInterestInfoDao = new FeedInterestDaoImpl(AppDatabase_Impl.this);
                }
                return cachedFeedsVideoInterestInfoDao;
            }
        }
    }

    /**
     * Hands out a HistoryModeDao under the HistoryDao type. The lock is the object monitor every
     * getter here uses, so building one DAO briefly blocks first-time creation of any other.
     */
    @Override
    public HistoryDao historyDao() {
        if (cachedHistoryDao != null) {
            return cachedHistoryDao;
        } else {
            synchronized (this) {
                if (cachedHistoryDao == null) {
                    cachedHistoryDao = new HistoryModeDao(AppDatabase_Impl.this);
                }
                return cachedHistoryDao;
            }
        }
    }

    /**
     * Once built, the DAO lives as long as this database instance; nothing in this class resets
     * the field, so clearAllTables empties the tables but keeps the cached DAOs.
     */
    @Override
    public DarkWordsDao darkWordsDao() {
        if (cachedDarkWordsDao != null) {
            return cachedDarkWordsDao;
        } else {
            synchronized (this) {
                if (cachedDarkWordsDao == null) {
                    cachedDarkWordsDao = new DarkWordsDaoImpl(AppDatabase_Impl.this);
                }
                return cachedDarkWordsDao;
            }
        }
    }

    /**
     * When two threads call this for the first time at once, both can reach the synchronized
     * block; the second finds the field already set by the first and returns that instance without
     * building another.
     */
    @Override
    public LikeDao likeDao() {
        if (cachedLikeDao != null) {
            return cachedLikeDao;
        } else {
            synchronized (this) {
                if (cachedLikeDao == null) {
                    cachedLikeDao = new LikeDaoImpl(AppDatabase_Impl.this);
                }
                return cachedLikeDao;
            }
        }
    }

    /**
     * The null check inside the lock is what prevents a duplicate; without it, every thread that
     * passed the first check while the field was still null would create and store its own
     * instance.
     */
    @Override
    public AnnounceDao announceDao() {
        if (cachedAnnounceDao != null) {
            return cachedAnnounceDao;
        } else {
            synchronized (this) {
                if (cachedAnnounceDao == null) {
                    cachedAnnounceDao = new AnnounceInfoDaoImpl(AppDatabase_Impl.this);
                }
                return cachedAnnounceDao;
            }
        }
    }

    /**
     * The lock-free first read relies on the field being volatile; without that, a thread could
     * see a non-null reference before the writes made by the DAO's constructor were visible to it.
     */
    @Override
    public TabInfoDao tabInfoDao() {
        if (cachedTabInfoDao != null) {
            return cachedTabInfoDao;
        } else {
            synchronized (this) {
                if (cachedTabInfoDao == null) {
                    cachedTabInfoDao = new TabInfoDaoImpl(AppDatabase_Impl.this);
                }
                return cachedTabInfoDao;
            }
        }
    }

    /**
     * Returns a DynamicEntryDaoImpl, built on the first call and cached in cachedFreeEntranceDao
     * for all later ones.
     */
    @Override
    public DynamicEntryDao freeEntranceDao() {
        if (cachedFreeEntranceDao != null) {
            return cachedFreeEntranceDao;
        } else {
            synchronized (this) {
                if (cachedFreeEntranceDao == null) {
                    cachedFreeEntranceDao = new DynamicEntryDaoImpl(AppDatabase_Impl.this);
                }
                return cachedFreeEntranceDao;
            }
        }
    }

    /**
     * Builds a SearchEntranceInfoDaoImpl on the first call and returns the cached instance
     * afterwards.
     */
    @Override
    public SearchEntranceDao searchEntranceDao() {
        if (cachedSearchEntranceDao != null) {
            return cachedSearchEntranceDao;
        } else {
            synchronized (this) {
                if (cachedSearchEntranceDao == null) {
                    cachedSearchEntranceDao = new SearchEntranceInfoDaoImpl(AppDatabase_Impl.this);
                }
                return cachedSearchEntranceDao;
            }
        }
    }

    /**
     * Returns a TaskInfoDaoImpl under the TaskDao type; taskDataDao and taskRecordDao below hand
     * out separate DAO objects with their own cached fields.
     */
    @Override
    public TaskDao taskDao() {
        if (cachedTaskDao != null) {
            return cachedTaskDao;
        } else {
            synchronized (this) {
                if (cachedTaskDao == null) {
                    cachedTaskDao = new TaskInfoDaoImpl(AppDatabase_Impl.this);
                }
                return cachedTaskDao;
            }
        }
    }

    /**
     * AbtInfoDaoImpl comes from a different package from the other DAOs, but it is cached and
     * constructed under the same lock in the same way.
     */
    @Override
    public AbtDao abtDao() {
        if (cachedAbtDao != null) {
            return cachedAbtDao;
        } else {
            synchronized (this) {
                if (cachedAbtDao == null) {
                    cachedAbtDao = new AbtInfoDaoImpl(AppDatabase_Impl.this);
                }
                return cachedAbtDao;
            }
        }
    }

    /**
     * Same lazy, once-only construction, yielding a SowingItemDaoImpl bound to this database.
     */
    @Override
    public SowingItemDao sowingItemDao() {
        if (cachedSowingItemDao != null) {
            return cachedSowingItemDao;
        } else {
            synchronized (this) {
                if (cachedSowingItemDao == null) {
                    cachedSowingItemDao = new SowingItemDaoImpl(AppDatabase_Impl.this);
                }
                return cachedSowingItemDao;
            }
        }
    }

    /**
     * Same lazy, once-only construction, yielding a DailyVideoRecordDaoImpl bound to this
     * database.
     */
    @Override
    public DailyVideoRecordDao dailyVideoRecordDao() {
        if (cachedDailyVideoRecordDao != null) {
            return cachedDailyVideoRecordDao;
        } else {
            synchronized (this) {
                if (cachedDailyVideoRecordDao == null) {
                    cachedDailyVideoRecordDao = new DailyVideoRecordDaoImpl(AppDatabase_Impl.this);
                }
                return cachedDailyVideoRecordDao;
            }
        }
    }

    /**
     * Stores a PushMessageDao2 under the PushMessageDao type; later calls return that same object
     * through the unlocked read.
     */
    @Override
    public PushMessageDao pushMessageDao() {
        if (cachedPushMessageDao != null) {
            return cachedPushMessageDao;
        } else {
            synchronized (this) {
                if (cachedPushMessageDao == null) {
                    cachedPushMessageDao = new PushMessageDao2(AppDatabase_Impl.this);
                }
                return cachedPushMessageDao;
            }
        }
    }

    /**
     * Returns the cached TaskDataDaoImpl, building it under the lock on the first call only.
     */
    @Override
    public TaskDataDao taskDataDao() {
        if (cachedTaskDataDao != null) {
            return cachedTaskDataDao;
        } else {
            synchronized (this) {
                if (cachedTaskDataDao == null) {
                    cachedTaskDataDao = new TaskDataDaoImpl(AppDatabase_Impl.this);
                }
                return cachedTaskDataDao;
            }
        }
    }

    /**
     * Returns the cached TaskRecordDaoImpl, building it under the lock on the first call only.
     */
    @Override
    public TaskRecordDao taskRecordDao() {
        if (cachedTaskRecordDao != null) {
            return cachedTaskRecordDao;
        } else {
            synchronized (this) {
                if (cachedTaskRecordDao == null) {
                    cachedTaskRecordDao = new TaskRecordDaoImpl(AppDatabase_Impl.this);
                }
                return cachedTaskRecordDao;
            }
        }
    }

    /**
     * Last getter, same pattern: return the cached DAO if set, otherwise build a
     * ClientPushInfoDaoImpl once under the lock and return what the field holds.
     */
    @Override
    public ClientPushInfoDao clientPushInfoDao() {
        if (cachedClientPushInfoDao != null) {
            return cachedClientPushInfoDao;
        } else {
            synchronized (this) {
                if (cachedClientPushInfoDao == null) {
                    cachedClientPushInfoDao = new ClientPushInfoDaoImpl(AppDatabase_Impl.this);
                }
                return cachedClientPushInfoDao;
            }
        }
    }
}
