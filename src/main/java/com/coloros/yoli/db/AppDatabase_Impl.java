/*
 * Supplies the concrete Room database behind AppDatabase: it builds the SQLite open helper that
 * creates, drops and checks six tables, sets up an invalidation tracker over those same six
 * tables, and hands out one lazily built DAO per interface. When the file is opened,
 * RoomOpenHelper calls back into the anonymous delegate: createAllTables and onCreate for a new
 * file, validateMigration after migrations run, and onOpen on every open, which stores the handle
 * and starts the tracker. Every DAO is built with this instance, so all of them share one database
 * handle and one tracker. Table names and column shapes appear in the create statements, the drop
 * list, the validation maps and the tracker list, and must be changed together.
 */
package com.coloros.yoli.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.coloros.yoli.maintab.dao.AnnounceDao;
import com.coloros.yoli.maintab.dao.AnnounceDao_Impl;
import com.coloros.yoli.maintab.dao.ArticleDao;
import com.coloros.yoli.maintab.dao.ArticleDao_Impl;
import com.coloros.yoli.maintab.dao.ChannelDao;
import com.coloros.yoli.maintab.dao.ChannelDao_Impl;
import com.coloros.yoli.maintab.dao.FeedsVideoDao;
import com.coloros.yoli.maintab.dao.FeedsVideoDao_Impl;
import com.coloros.yoli.mine.dao.MineDao;
import com.coloros.yoli.mine.dao.MineDao_Impl;
import com.coloros.yoli.mine.dao.MineHistoryDao;
import com.coloros.yoli.mine.dao.MineHistoryDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Callers reach the DAOs through AppDatabase's abstract getters; this class supplies their
 * implementations plus the open helper and tracker that the base class asks for.
 */
public class AppDatabase_Impl extends AppDatabase {
    /**
     * The DAO fields are volatile so that the unlocked null check in each getter sees an instance
     * that another thread has fully built and published. Each one stays null until its getter is
     * first called.
     */
    private volatile ChannelDao channelDao;
    private volatile FeedsVideoDao feedsVideoDao;
    private volatile MineHistoryDao mineHistoryDao;
    private volatile AnnounceDao announceDao;
    private volatile MineDao mineDao;
    private volatile ArticleDao articleDao;

    /**
     * Called with the builder's configuration; the factory in that configuration decides the
     * concrete SQLite helper, while this method fixes the context, the file name and the callback.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is created with schema version 6, and the two strings closing this call are
        // the identity hash and the legacy hash that RoomOpenHelper compares against the hash
        // stored in room_master_table, so the first string must stay identical to the one inserted
        // in createAllTables.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
            // Runs only for a file with no schema yet; IF NOT EXISTS keeps each statement harmless
            // if the table is already there.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // channelId is the NOT NULL primary key, so the table holds at most one row per
                // channel id; the three INTEGER NOT NULL columns must always receive a value on
                // insert.
                db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`channelId` TEXT NOT NULL, `fromId` TEXT, `name` TEXT, `type` TEXT, `source` TEXT, `isDefaultSubscribed` INTEGER NOT NULL, `isRemovable` INTEGER NOT NULL, `needChannel` INTEGER NOT NULL, PRIMARY KEY(`channelId`))");
                // Forty-two columns keyed by articleId; the column list, types and NOT NULL flags
                // must match the 42-entry map in validateMigration exactly.
                db.execSQL("CREATE TABLE IF NOT EXISTS `feeds_video_interest_info` (`articleId` TEXT NOT NULL, `channel_id` TEXT, `formId` TEXT, `leftLabelsName` TEXT, `leftLabelsColor` TEXT, `title` TEXT, `videoUrl` TEXT, `videoLength` INTEGER NOT NULL, `videoImageUrl` TEXT, `videoViewCnt` INTEGER NOT NULL, `likeCnt` INTEGER NOT NULL, `commentCnt` INTEGER NOT NULL, `commentUrl` TEXT, `statisticsid` TEXT, `statisticsName` TEXT, `shareUrl` TEXT, `sourceName` TEXT, `transparent` TEXT, `publishTime` INTEGER NOT NULL, `isLike` INTEGER NOT NULL, `styleType` INTEGER NOT NULL, `videoSize` INTEGER NOT NULL, `words` TEXT, `summary` TEXT, `source` TEXT, `category` TEXT, `imageUrl` TEXT, `url` TEXT, `tracking` TEXT, `imageObjs` TEXT, `adTypeCode` INTEGER NOT NULL, `thirdpartyExposeUrl` TEXT, `adThirdpartyExposeUrl` TEXT, `adThirdpartyclickUrl` TEXT, `adMultiThirdpartyExposeUrl` TEXT, `adMultiThirdpartyclickUrl` TEXT, `pkgName` TEXT, `pkgSize` INTEGER NOT NULL, `exposeType` INTEGER NOT NULL, `openAppDetail` INTEGER NOT NULL, `instantAppLink` TEXT, `deeplink` TEXT, PRIMARY KEY(`articleId`))");
                // The only table with an integer key: AUTOINCREMENT makes SQLite assign ids that
                // keep increasing and are not reused after rows are deleted, and here the date
                // column is NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `history_mode` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `video_id` TEXT, `uid` INTEGER NOT NULL, `title` TEXT, `source` TEXT, `source_name` TEXT, `url` TEXT, `video_duration` INTEGER NOT NULL, `date` INTEGER NOT NULL, `video_play_url` TEXT, `likes` INTEGER NOT NULL, `played_cnt` INTEGER NOT NULL, `video_desc` TEXT, `comment_url` TEXT, `statistic_id` TEXT, `comment_cnt` INTEGER NOT NULL, `article_id` TEXT, `is_like` INTEGER NOT NULL, `statistic_name` TEXT, `share_url` TEXT, `video_size` INTEGER NOT NULL, `channel_id` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `dark_words` (`id` TEXT NOT NULL, `word` TEXT, `maxShowTimes` INTEGER NOT NULL, `frequency` INTEGER NOT NULL, `effectiveTime` INTEGER NOT NULL, `expireTime` INTEGER NOT NULL, `url` TEXT, PRIMARY KEY(`id`))");
                // Keyed by the text id; date is the only INTEGER column in this table without NOT
                // NULL, so it may hold null, and validateMigration expects it nullable.
                db.execSQL("CREATE TABLE IF NOT EXISTS `likes` (`id` TEXT NOT NULL, `imageUrl` TEXT, `title` TEXT, `source` TEXT, `videoTime` INTEGER NOT NULL, `playCnt` INTEGER NOT NULL, `videoUrl` TEXT, `videoSize` INTEGER NOT NULL, `likes` INTEGER NOT NULL, `videoDesc` TEXT, `commentUrl` TEXT, `statisticid` TEXT, `commentCnt` INTEGER NOT NULL, `channelId` TEXT, `isLike` INTEGER NOT NULL, `statisticName` TEXT, `shareUrl` TEXT, `styleType` INTEGER NOT NULL, `sourcename` TEXT, `date` INTEGER, PRIMARY KEY(`id`))");
                // Keyed by channelId, so at most one announcement row exists per channel.
                db.execSQL("CREATE TABLE IF NOT EXISTS `announce_info` (`channelId` TEXT NOT NULL, `id` TEXT, `title` TEXT, `subTitle` TEXT, `url` TEXT, `image` TEXT, `isClear` INTEGER NOT NULL, PRIMARY KEY(`channelId`))");
                // room_master_table stores the schema identity hash that is checked on every later
                // open.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps a single row however often this runs; the
                // quoted hash must equal the identity hash passed to RoomOpenHelper, otherwise
                // opening the file is rejected.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"dfb732261cfd9ab389b40eba998f84da\")");
            }

            // Drops the six entity tables in the same order they are created and leaves
            // room_master_table in place; when the helper takes a destructive path it calls
            // createAllTables afterwards to rebuild them.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `channels`");
                db.execSQL("DROP TABLE IF EXISTS `feeds_video_interest_info`");
                db.execSQL("DROP TABLE IF EXISTS `history_mode`");
                db.execSQL("DROP TABLE IF EXISTS `dark_words`");
                db.execSQL("DROP TABLE IF EXISTS `likes`");
                db.execSQL("DROP TABLE IF EXISTS `announce_info`");
            }

            // Runs once for a new file after createAllTables; it forwards the new database to each
            // registered callback in list order.
            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // The callback list is skipped entirely when none has been set; the size is read
                // once before the loop.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            // Runs on every open, after any creation or migration has completed.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The handle is stored before the tracker is initialised and before callbacks run,
                // so tracker setup and any query a callback issues go through this same database.
                AppDatabase_Impl.this.mDatabase = db;
                // Starts change tracking on this handle for the tables named in
                // createInvalidationTracker.
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            // Checks every table's schema against the expected entity columns.
            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                // Capacity 8 equals the channels column count. Column takes name, SQL type,
                // not-null flag and position in the primary key, where 0 means not a key column;
                // for example channelId with TEXT, true, 1 is the NOT NULL first and only key
                // column, matching the create statement.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(8);
                hashMap.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1));
                hashMap.put("fromId", new TableInfo.Column("fromId", "TEXT", false, 0));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                hashMap.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                hashMap.put("source", new TableInfo.Column("source", "TEXT", false, 0));
                hashMap.put("isDefaultSubscribed", new TableInfo.Column("isDefaultSubscribed", "INTEGER", true, 0));
                hashMap.put("isRemovable", new TableInfo.Column("isRemovable", "INTEGER", true, 0));
                hashMap.put("needChannel", new TableInfo.Column("needChannel", "INTEGER", true, 0));
                // The expected description lists no foreign keys or indices, only the eight
                // columns above.
                TableInfo expectedChannels = new TableInfo("channels", hashMap, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // TableInfo.read describes the table as it actually exists in the file; if the
                // table is missing, the description has no columns and the comparison fails.
                TableInfo foundChannels = TableInfo.read(db, "channels");
                // Each successful check nests the next one, and a mismatch falls through to the
                // throw after its block, so tables are checked in the order channels,
                // feeds_video_interest_info, history_mode, dark_words, likes, announce_info and
                // checking stops at the first mismatch.
                if (expectedChannels.equals(foundChannels)) {
                    // A second map variable holds the 42 feeds columns; hashMap and hashMap2 are
                    // then alternated and reused for the later tables.
                    HashMap<String, TableInfo.Column> hashMap2 = new HashMap<>(42);
                    // articleId is the single primary key column, so only it carries position 1.
                    hashMap2.put("articleId", new TableInfo.Column("articleId", "TEXT", true, 1));
                    hashMap2.put("channel_id", new TableInfo.Column("channel_id", "TEXT", false, 0));
                    hashMap2.put("formId", new TableInfo.Column("formId", "TEXT", false, 0));
                    hashMap2.put("leftLabelsName", new TableInfo.Column("leftLabelsName", "TEXT", false, 0));
                    hashMap2.put("leftLabelsColor", new TableInfo.Column("leftLabelsColor", "TEXT", false, 0));
                    hashMap2.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                    hashMap2.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0));
                    hashMap2.put("videoLength", new TableInfo.Column("videoLength", "INTEGER", true, 0));
                    hashMap2.put("videoImageUrl", new TableInfo.Column("videoImageUrl", "TEXT", false, 0));
                    hashMap2.put("videoViewCnt", new TableInfo.Column("videoViewCnt", "INTEGER", true, 0));
                    hashMap2.put("likeCnt", new TableInfo.Column("likeCnt", "INTEGER", true, 0));
                    hashMap2.put("commentCnt", new TableInfo.Column("commentCnt", "INTEGER", true, 0));
                    hashMap2.put("commentUrl", new TableInfo.Column("commentUrl", "TEXT", false, 0));
                    hashMap2.put("statisticsid", new TableInfo.Column("statisticsid", "TEXT", false, 0));
                    hashMap2.put("statisticsName", new TableInfo.Column("statisticsName", "TEXT", false, 0));
                    hashMap2.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", false, 0));
                    hashMap2.put("sourceName", new TableInfo.Column("sourceName", "TEXT", false, 0));
                    hashMap2.put("transparent", new TableInfo.Column("transparent", "TEXT", false, 0));
                    hashMap2.put("publishTime", new TableInfo.Column("publishTime", "INTEGER", true, 0));
                    hashMap2.put("isLike", new TableInfo.Column("isLike", "INTEGER", true, 0));
                    hashMap2.put("styleType", new TableInfo.Column("styleType", "INTEGER", true, 0));
                    hashMap2.put("videoSize", new TableInfo.Column("videoSize", "INTEGER", true, 0));
                    hashMap2.put("words", new TableInfo.Column("words", "TEXT", false, 0));
                    hashMap2.put("summary", new TableInfo.Column("summary", "TEXT", false, 0));
                    hashMap2.put("source", new TableInfo.Column("source", "TEXT", false, 0));
                    hashMap2.put("category", new TableInfo.Column("category", "TEXT", false, 0));
                    hashMap2.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
                    hashMap2.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                    hashMap2.put("tracking", new TableInfo.Column("tracking", "TEXT", false, 0));
                    hashMap2.put("imageObjs", new TableInfo.Column("imageObjs", "TEXT", false, 0));
                    hashMap2.put("adTypeCode", new TableInfo.Column("adTypeCode", "INTEGER", true, 0));
                    hashMap2.put("thirdpartyExposeUrl", new TableInfo.Column("thirdpartyExposeUrl", "TEXT", false, 0));
                    hashMap2.put("adThirdpartyExposeUrl", new TableInfo.Column("adThirdpartyExposeUrl", "TEXT", false, 0));
                    hashMap2.put("adThirdpartyclickUrl", new TableInfo.Column("adThirdpartyclickUrl", "TEXT", false, 0));
                    hashMap2.put("adMultiThirdpartyExposeUrl", new TableInfo.Column("adMultiThirdpartyExposeUrl", "TEXT", false, 0));
                    hashMap2.put("adMultiThirdpartyclickUrl", new TableInfo.Column("adMultiThirdpartyclickUrl", "TEXT", false, 0));
                    hashMap2.put("pkgName", new TableInfo.Column("pkgName", "TEXT", false, 0));
                    hashMap2.put("pkgSize", new TableInfo.Column("pkgSize", "INTEGER", true, 0));
                    hashMap2.put("exposeType", new TableInfo.Column("exposeType", "INTEGER", true, 0));
                    hashMap2.put("openAppDetail", new TableInfo.Column("openAppDetail", "INTEGER", true, 0));
                    hashMap2.put("instantAppLink", new TableInfo.Column("instantAppLink", "TEXT", false, 0));
                    hashMap2.put("deeplink", new TableInfo.Column("deeplink", "TEXT", false, 0));
                    TableInfo expected = new TableInfo("feeds_video_interest_info", hashMap2, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                    TableInfo foundTable = TableInfo.read(db, "feeds_video_interest_info");
                    if (expected.equals(foundTable)) {
                        // Reusing hashMap is fine here because the channels expectation is no
                        // longer needed once it has matched.
                        hashMap = new HashMap<>(22);
                        // The autoincrement id is INTEGER, not null and key position 1, which is
                        // how the create statement declares it.
                        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                        hashMap.put("video_id", new TableInfo.Column("video_id", "TEXT", false, 0));
                        hashMap.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0));
                        hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                        hashMap.put("source", new TableInfo.Column("source", "TEXT", false, 0));
                        hashMap.put("source_name", new TableInfo.Column("source_name", "TEXT", false, 0));
                        hashMap.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                        hashMap.put("video_duration", new TableInfo.Column("video_duration", "INTEGER", true, 0));
                        // Unlike the likes table, date here is expected NOT NULL, matching its
                        // create statement.
                        hashMap.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
                        hashMap.put("video_play_url", new TableInfo.Column("video_play_url", "TEXT", false, 0));
                        hashMap.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0));
                        hashMap.put("played_cnt", new TableInfo.Column("played_cnt", "INTEGER", true, 0));
                        hashMap.put("video_desc", new TableInfo.Column("video_desc", "TEXT", false, 0));
                        hashMap.put("comment_url", new TableInfo.Column("comment_url", "TEXT", false, 0));
                        hashMap.put("statistic_id", new TableInfo.Column("statistic_id", "TEXT", false, 0));
                        hashMap.put("comment_cnt", new TableInfo.Column("comment_cnt", "INTEGER", true, 0));
                        hashMap.put("article_id", new TableInfo.Column("article_id", "TEXT", false, 0));
                        hashMap.put("is_like", new TableInfo.Column("is_like", "INTEGER", true, 0));
                        hashMap.put("statistic_name", new TableInfo.Column("statistic_name", "TEXT", false, 0));
                        hashMap.put("share_url", new TableInfo.Column("share_url", "TEXT", false, 0));
                        hashMap.put("video_size", new TableInfo.Column("video_size", "INTEGER", true, 0));
                        hashMap.put("channel_id", new TableInfo.Column("channel_id", "TEXT", false, 0));
                        // expected now describes history_mode; the feeds description it held is
                        // only needed if the feeds check fails, and that path never reaches this
                        // line.
                        expected = new TableInfo("history_mode", hashMap, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                        TableInfo foundHistory = TableInfo.read(db, "history_mode");
                        if (expected.equals(foundHistory)) {
                            // Capacity 7 equals the dark_words column count; id is a TEXT key
                            // here, not an integer one.
                            hashMap = new HashMap<>(7);
                            hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                            hashMap.put("word", new TableInfo.Column("word", "TEXT", false, 0));
                            hashMap.put("maxShowTimes", new TableInfo.Column("maxShowTimes", "INTEGER", true, 0));
                            hashMap.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 0));
                            hashMap.put("effectiveTime", new TableInfo.Column("effectiveTime", "INTEGER", true, 0));
                            hashMap.put("expireTime", new TableInfo.Column("expireTime", "INTEGER", true, 0));
                            hashMap.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                            expected = new TableInfo("dark_words", hashMap, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                            TableInfo foundDarkWords = TableInfo.read(db, "dark_words");
                            if (expected.equals(foundDarkWords)) {
                                // Twenty entries for the likes table, keyed by the TEXT id.
                                hashMap2 = new HashMap<>(20);
                                hashMap2.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                                hashMap2.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
                                hashMap2.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                                hashMap2.put("source", new TableInfo.Column("source", "TEXT", false, 0));
                                hashMap2.put("videoTime", new TableInfo.Column("videoTime", "INTEGER", true, 0));
                                hashMap2.put("playCnt", new TableInfo.Column("playCnt", "INTEGER", true, 0));
                                hashMap2.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0));
                                hashMap2.put("videoSize", new TableInfo.Column("videoSize", "INTEGER", true, 0));
                                hashMap2.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0));
                                hashMap2.put("videoDesc", new TableInfo.Column("videoDesc", "TEXT", false, 0));
                                hashMap2.put("commentUrl", new TableInfo.Column("commentUrl", "TEXT", false, 0));
                                hashMap2.put("statisticid", new TableInfo.Column("statisticid", "TEXT", false, 0));
                                hashMap2.put("commentCnt", new TableInfo.Column("commentCnt", "INTEGER", true, 0));
                                hashMap2.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0));
                                hashMap2.put("isLike", new TableInfo.Column("isLike", "INTEGER", true, 0));
                                hashMap2.put("statisticName", new TableInfo.Column("statisticName", "TEXT", false, 0));
                                hashMap2.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", false, 0));
                                hashMap2.put("styleType", new TableInfo.Column("styleType", "INTEGER", true, 0));
                                hashMap2.put("sourcename", new TableInfo.Column("sourcename", "TEXT", false, 0));
                                // The not-null flag is false, mirroring the create statement's
                                // `date` INTEGER with no NOT NULL; changing only one of the two
                                // makes every validation fail at this table.
                                hashMap2.put("date", new TableInfo.Column("date", "INTEGER", false, 0));
                                TableInfo expectedTable = new TableInfo("likes", hashMap2, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                                TableInfo foundLikes = TableInfo.read(db, "likes");
                                if (expectedTable.equals(foundLikes)) {
                                    // announce_info expectations: channelId is the key, and
                                    // isClear is the only NOT NULL non-key column.
                                    hashMap = new HashMap<>(7);
                                    hashMap.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1));
                                    hashMap.put("id", new TableInfo.Column("id", "TEXT", false, 0));
                                    hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                                    hashMap.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0));
                                    hashMap.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                                    hashMap.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                                    hashMap.put("isClear", new TableInfo.Column("isClear", "INTEGER", true, 0));
                                    expectedTable = new TableInfo("announce_info", hashMap, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                                    // foundTable is reused for announce_info; the feeds result it
                                    // held is needed only on the feeds failure path, which cannot
                                    // reach here.
                                    foundTable = TableInfo.read(db, "announce_info");
                                    // The last check is negated so that a match continues to the
                                    // return instead of nesting further.
                                    if (!expectedTable.equals(foundTable)) {
                                        throw new IllegalStateException("Migration didn't properly handle announce_info(com.coloros.yoli.maintab.bean.AnnounceInfo).\n Expected:\n" + expectedTable + "\n Found:\n" + foundTable);
                                    }
                                    // Reached only when all six tables matched their expected
                                    // descriptions.
                                    return;
                                }
                                // Each exception message joins the expected and found descriptions
                                // of the same table, so the difference can be read from the
                                // message.
                                throw new IllegalStateException("Migration didn't properly handle likes(com.coloros.yoli.mine.pojo.LikeMode).\n Expected:\n" + expectedTable + "\n Found:\n" + foundLikes);
                            }
                            throw new IllegalStateException("Migration didn't properly handle dark_words(com.coloros.yoli.maintab.pojo.DarkWordsInfo).\n Expected:\n" + expected + "\n Found:\n" + foundDarkWords);
                        }
                        throw new IllegalStateException("Migration didn't properly handle history_mode(com.coloros.yoli.mine.pojo.HistoryMode).\n Expected:\n" + expected + "\n Found:\n" + foundHistory);
                    }
                    // foundTable still holds the feeds result on this path because its
                    // reassignment happens only deeper inside the matched branches.
                    throw new IllegalStateException("Migration didn't properly handle feeds_video_interest_info(com.coloros.yoli.maintab.pojo.FeedsVideoInterestInfo).\n Expected:\n" + expected + "\n Found:\n" + foundTable);
                }
                // A mismatch in channels stops validation before any other table is read.
                throw new IllegalStateException("Migration didn't properly handle channels(com.coloros.yoli.maintab.pojo.Channel).\n Expected:\n" + expectedChannels + "\n Found:\n" + foundChannels);
            }
        }, "dfb732261cfd9ab389b40eba998f84da", "5295694db9d9f9e291931b2e26cdcffa")).build());
    }

    /**
     * Lists the same six table names as createAllTables; a table left out here would not notify
     * observers when its rows change.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "channels", "feeds_video_interest_info", "history_mode", "dark_words", "likes", "announce_info");
    }

    /**
     * Double-checked lazy creation: the unlocked read returns quickly once the DAO exists, and the
     * second null check inside the lock makes sure only one instance is built. For example, if two
     * threads both see null, the first to take the lock builds the DAO, and the second then finds
     * it set and returns that same object.
     */
    @Override
    public ChannelDao getChannelDao() {
        if (this.channelDao != null) {
            return this.channelDao;
        }
        ChannelDao dao;
        synchronized (this) {
            if (this.channelDao == null) {
                this.channelDao = new ChannelDao_Impl(this);
            }
            // The value is copied into a local while the lock is held, so the return does not need
            // a second volatile read.
            dao = this.channelDao;
        }
        return dao;
    }

    /**
     * Same locking pattern as getChannelDao; the feeds DAO is built once per database instance and
     * receives this database.
     */
    @Override
    public FeedsVideoDao getFeedsVideoDao() {
        if (this.feedsVideoDao != null) {
            return this.feedsVideoDao;
        }
        FeedsVideoDao dao;
        synchronized (this) {
            if (this.feedsVideoDao == null) {
                this.feedsVideoDao = new FeedsVideoDao_Impl(this);
            }
            dao = this.feedsVideoDao;
        }
        return dao;
    }

    /**
     * Same pattern; the history DAO is shared by all callers of this database instance.
     */
    @Override
    public MineHistoryDao getMineHistoryDao() {
        if (this.mineHistoryDao != null) {
            return this.mineHistoryDao;
        }
        MineHistoryDao dao;
        synchronized (this) {
            if (this.mineHistoryDao == null) {
                this.mineHistoryDao = new MineHistoryDao_Impl(this);
            }
            dao = this.mineHistoryDao;
        }
        return dao;
    }

    /**
     * Same pattern for the announcement DAO, built with this database on the first call.
     */
    @Override
    public AnnounceDao getAnnounceDao() {
        if (this.announceDao != null) {
            return this.announceDao;
        }
        AnnounceDao dao;
        synchronized (this) {
            if (this.announceDao == null) {
                this.announceDao = new AnnounceDao_Impl(this);
            }
            dao = this.announceDao;
        }
        return dao;
    }

    /**
     * Same pattern; the instance is built on the first call and reused after that.
     */
    @Override
    public MineDao getMineDao() {
        if (this.mineDao != null) {
            return this.mineDao;
        }
        MineDao dao;
        synchronized (this) {
            if (this.mineDao == null) {
                this.mineDao = new MineDao_Impl(this);
            }
            dao = this.mineDao;
        }
        return dao;
    }

    /**
     * Same pattern for the article DAO; as with the other getters, it locks on this database
     * object, so all six getters share one lock.
     */
    @Override
    public ArticleDao getArticleDao() {
        if (this.articleDao != null) {
            return this.articleDao;
        }
        ArticleDao dao;
        synchronized (this) {
            if (this.articleDao == null) {
                this.articleDao = new ArticleDao_Impl(this);
            }
            dao = this.articleDao;
        }
        return dao;
    }
}
