/*
 * Builds the app's one Room database: a single SQLite file with seventeen entity tables and one
 * DAO accessor per table. Callers go through getInstance, which builds the database once under a
 * class lock using the application context. It then checks whether the file already exists to fill
 * a LiveData flag, and a Room onCreate callback fills the same flag on a fresh install. Opening an
 * older file runs the registered Migration objects, each rewriting tables with raw SQL from one
 * schema version to a later one until version 53 is reached; a stored version with no path falls
 * back to wiping and recreating the tables.
 */
package com.heytap.yoli.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.heytap.mid_kit.common.bean.VideoPushMessage;
import com.heytap.yoli.abt.AbtDao;
import com.heytap.yoli.abt.AbtInfo;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.db.dao.AnnounceDao;
import com.heytap.yoli.db.dao.ChannelDao;
import com.heytap.yoli.db.dao.TaskDao;
import com.heytap.yoli.db.dao.TaskDataDao;
import com.heytap.yoli.db.dao.TaskRecordDao;
import com.heytap.yoli.db.dao.ClientPushInfoDao;
import com.heytap.yoli.db.dao.DailyVideoRecordDao;
import com.heytap.yoli.db.dao.DarkWordsDao;
import com.heytap.yoli.db.dao.FeedsVideoInterestDao;
import com.heytap.yoli.db.dao.DynamicEntryDao;
import com.heytap.yoli.db.dao.HistoryDao;
import com.heytap.yoli.db.dao.LikeDao;
import com.heytap.yoli.db.dao.PushMessageDao;
import com.heytap.yoli.db.dao.SearchEntranceDao;
import com.heytap.yoli.db.dao.SowingItemDao;
import com.heytap.yoli.db.dao.TabInfoDao;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AnnounceInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel;
import com.heytap.yoli.pluginmanager.plugin_api.bean.ClientPushInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.DailyVideoRecord;
import com.heytap.yoli.pluginmanager.plugin_api.bean.DarkWordsInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LikeMode;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SearchEntranceInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem;
import com.heytap.yoli.pluginmanager.plugin_api.bean.TabInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskData;
import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskRecord;


/**
 * Room generates the implementation of this abstract class from the annotation, and every class
 * listed in entities becomes a table whose schema Room checks against the file after migrations
 * run. Changing an entity without raising version makes Room throw on open, because the identity
 * hash stored in the file no longer matches. Raising version without registering a migration from
 * the old number sends existing installs into the destructive fallback.
 */
@Database(entities = {Channel.class,FeedsVideoInterestInfo.class,HistoryMode.class,DarkWordsInfo.class,LikeMode.class,AnnounceInfo.class,TabInfo.class,
        DynamicEntryInfo.class,AbtInfo.class,SearchEntranceInfo.class,TaskInfo.class,SowingItem.class,DailyVideoRecord.class, VideoPushMessage.class,
        TaskData.class,TaskRecord.class,ClientPushInfo.class}, version = 53)
public abstract class AppDatabase extends RoomDatabase {

    // Each abstract accessor is implemented by Room's generated subclass and returns the DAO for
    // its table. Accessor names do not always match the DAO type: freeEntranceDao below returns a
    // DynamicEntryDao, so callers must use the names as declared.
    public abstract ChannelDao channelDao();
    public abstract FeedsVideoInterestDao feedsVideoInterestInfoDao();
    public abstract HistoryDao historyDao();
    public abstract DarkWordsDao darkWordsDao();
    public abstract LikeDao likeDao();
    public abstract AnnounceDao announceDao();
    public abstract TabInfoDao tabInfoDao();
    public abstract DynamicEntryDao freeEntranceDao();
    // AbtInfo, from the abt package, is listed among the entities above, so its abt_info table
    // lives in this same file and is created by migration17To19.
    public abstract AbtDao abtDao();
    public abstract SearchEntranceDao searchEntranceDao();
    public abstract TaskDao taskDao();
    public abstract SowingItemDao sowingItemDao();
    public abstract DailyVideoRecordDao dailyVideoRecordDao();
    public abstract PushMessageDao pushMessageDao();
    public abstract TaskDataDao taskDataDao();
    public abstract TaskRecordDao taskRecordDao();
    public abstract ClientPushInfoDao clientPushInfoDao();
    // Name of the SQLite file in the app's database directory. Room opens the file by this name
    // and updateDatabaseCreated checks the same path, so the two uses must stay equal or existing
    // installs never get the created flag.
    private static final String DB_NAME = "yoli_video";
    // volatile makes the fully built instance visible to threads that read it outside the lock in
    // getInstance; without it, double-checked locking could hand out a reference before its
    // assignment is published.
    private static volatile AppDatabase instance;
    // The first null check avoids taking the lock once the instance exists. The second, inside the
    // lock, stops two threads that both saw null from building two databases on the same file. The
    // onCreate callback also calls this method and relies on instance already being assigned,
    // which holds because Room creates the file only on a later access, after build has returned.
    public static AppDatabase getInstance(){
        if(instance == null){
            synchronized (AppDatabase.class){
                if(instance == null){
                    // The application context from AppContextHolder is used, so the singleton does not
                    // hold on to a shorter-lived context.
                    instance = createDB(AppContextHolder.getInstance().getAppContext());
                    // Runs after the assignment so the check works on this instance's own
                    // LiveData. Only the thread that built the database reaches this line, so the
                    // existence check happens once per process.
                    instance.updateDatabaseCreated(AppContextHolder.getInstance().getAppContext());
                }
            }
            // Both return paths give back the same field: this one is taken by the thread that
            // entered the lock, the one below by every later call that found the instance already
            // set.
            return instance;
        }
        return instance;
    }

    // Builds but does not open the database. Room picks a chain of registered migrations from the
    // file's stored version up to 53: a file at version 19 runs 19→24, 24→27, 27→32 and onward in
    // turn, while one at 46 goes straight to 48. Room indexes migrations by start and end version,
    // so the order of the addMigrations calls does not matter.
    private static AppDatabase createDB(Context context) {
        // fallbackToDestructiveMigration covers any stored version with no path to 53, such as 4:
        // Room then drops and recreates every table, losing all stored rows. It does not cover a
        // migration that runs but leaves a schema differing from the entities; Room still throws
        // at validation in that case.
        return Room.databaseBuilder(context, AppDatabase.class, DB_NAME)
                .addMigrations(migration5To6)
                .addMigrations(migration6To16)
                .addMigrations(migration16To17)
                .addMigrations(migration17To19)
                .addMigrations(migration19To24)
                .addMigrations(migration24To27)
                .addMigrations(migration27To32)
                .addMigrations(migration32To35)
                .addMigrations(migration35To36)
                .addMigrations(migration36To37)
                .addMigrations(migration37To38)
                .addMigrations(migration38To39)
                .addMigrations(migration39To40)
                .addMigrations(migration40To41)
                .addMigrations(migration41To42)
                .addMigrations(migration42To43)
                .addMigrations(migration43To44)
                .addMigrations(migration44To45)
                .addMigrations(migration45To46)
                .addMigrations(migration46To48)
                .addMigrations(migration48To49)
                .addMigrations(migration49To50)
                .addMigrations(migration50To51)
                .addMigrations(migration51To52)
                .addMigrations(migration52To53)
                .fallbackToDestructiveMigration()
                // Room creates the file on first access, after updateDatabaseCreated found none, so
                // a fresh install posts the flag from here.
                .addCallback(new Callback() {
                    // Room invokes this when it creates the file at version 53 with every entity
                    // table, on whichever thread makes the first access.
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        // getInstance returns the already assigned singleton here rather than
                        // building a second one, because this runs during a later database access.
                        // The flag is posted because this thread need not be the main thread.
                        getInstance().setDatabaseCreated();
                    }
                })
                .build();
    }
    // Rebuilds two tables instead of altering them, so every feed item and announcement stored at
    // version 5 is discarded. The column lists must match what Room expects at version 6, because
    // later steps only add columns on top of them.
    private static final Migration migration5To6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE feeds_video_interest_info");
            // articleId is the primary key and the only NOT NULL text column, so each article has
            // at most one cached row.
            String sql = "CREATE TABLE `feeds_video_interest_info` (`articleId` TEXT NOT NULL, "
                    + "`channel_id` TEXT, `formId` TEXT, `leftLabelsName` TEXT, `leftLabelsColor` TEXT, "
                    + "`title` TEXT, `videoUrl` TEXT, `videoLength` INTEGER NOT NULL, "
                    + "`videoImageUrl` TEXT, `videoViewCnt` INTEGER NOT NULL, `likeCnt` INTEGER NOT NULL, "
                    + "`commentCnt` INTEGER NOT NULL, `commentUrl` TEXT, "
                    + "`statisticsid` TEXT, `statisticsName` TEXT, `shareUrl` TEXT, "
                    + "`sourceName` TEXT, `transparent` TEXT, `publishTime` INTEGER NOT NULL, "
                    + "`isLike` INTEGER NOT NULL, `styleType` INTEGER NOT NULL, `videoSize` INTEGER NOT NULL, "
                    + "`words` TEXT, `summary` TEXT, `source` TEXT, `category` TEXT, `imageUrl` TEXT, `url` TEXT, "
                    + "`tracking` TEXT, `imageObjs` TEXT, `adTypeCode` INTEGER NOT NULL, `thirdpartyExposeUrl` TEXT, "
                    + "`adThirdpartyExposeUrl` TEXT, `adThirdpartyclickUrl` TEXT, `adMultiThirdpartyExposeUrl` TEXT, "
                    + "`adMultiThirdpartyclickUrl` TEXT, `pkgName` TEXT, `pkgSize` INTEGER NOT NULL, "
                    + "`exposeType` INTEGER NOT NULL, `openAppDetail` INTEGER NOT NULL, "
                    + "`instantAppLink` TEXT, `deeplink` TEXT, "
                    + "PRIMARY KEY(`articleId`))";
            database.execSQL(sql);
            database.execSQL("DROP TABLE announce_info");
            // announce_info is keyed by channelId, which allows at most one announcement row per
            // channel.
            database.execSQL("CREATE TABLE `announce_info` (`channelId` TEXT NOT NULL, "
                    + "`id` TEXT, `title` TEXT, `subTitle` TEXT, `url` TEXT, `image` TEXT, "
                    + "`isClear` INTEGER NOT NULL, PRIMARY KEY(`channelId`))");
        }
    };

    // Jumps ten versions in one step, so a file at version 6 goes straight to 16. A file at, for
    // example, version 10 has no migration starting there and falls back to destruction.
    private static final Migration migration6To16 = new Migration(6, 16) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE feeds_video_interest_info");
            // Same layout as the version 6 table plus beHotTime, publisherInfo, isFavorite and
            // sowingItems. Recreating rather than altering drops the cached feed rows again.
            String sql = "CREATE TABLE `feeds_video_interest_info` (`articleId` TEXT NOT NULL, "
                    + "`channel_id` TEXT, `formId` TEXT, `leftLabelsName` TEXT, `leftLabelsColor` TEXT, "
                    + "`title` TEXT, `videoUrl` TEXT, `videoLength` INTEGER NOT NULL, "
                    + "`videoImageUrl` TEXT, `videoViewCnt` INTEGER NOT NULL, `likeCnt` INTEGER NOT NULL, "
                    + "`commentCnt` INTEGER NOT NULL, `commentUrl` TEXT, "
                    + "`statisticsid` TEXT, `statisticsName` TEXT, `shareUrl` TEXT, "
                    + "`sourceName` TEXT, `transparent` TEXT, `publishTime` INTEGER NOT NULL, "
                    + "`isLike` INTEGER NOT NULL, `styleType` INTEGER NOT NULL, `videoSize` INTEGER NOT NULL, "
                    + "`words` TEXT, `summary` TEXT, `source` TEXT, `category` TEXT, `imageUrl` TEXT, `url` TEXT, "
                    + "`tracking` TEXT, `imageObjs` TEXT, `adTypeCode` INTEGER NOT NULL, `thirdpartyExposeUrl` TEXT, "
                    + "`adThirdpartyExposeUrl` TEXT, `adThirdpartyclickUrl` TEXT, `adMultiThirdpartyExposeUrl` TEXT, "
                    + "`adMultiThirdpartyclickUrl` TEXT, `pkgName` TEXT, `pkgSize` INTEGER NOT NULL, "
                    + "`exposeType` INTEGER NOT NULL, `openAppDetail` INTEGER NOT NULL, "
                    + "`instantAppLink` TEXT, `deeplink` TEXT, "
                    + "`beHotTime` INTEGER NOT NULL, `publisherInfo` TEXT, `isFavorite` INTEGER NOT NULL, "
                    + "`sowingItems` TEXT, "
                    + "PRIMARY KEY(`articleId`))";
            database.execSQL(sql);
            // history_mode and likes keep their rows because they are only altered. Old rows read
            // null for these nullable TEXT columns, so no default is needed.
            database.execSQL("ALTER TABLE history_mode ADD COLUMN publisher_info TEXT");
            database.execSQL("ALTER TABLE likes ADD COLUMN publisherInfo TEXT");
            // tab_infos and dynamic_entrys are created here without IF NOT EXISTS. The backticks
            // around order are required because it is an SQL keyword.
            database.execSQL("CREATE TABLE `tab_infos` (`entryId` TEXT NOT NULL, "
                    + "`entryName` TEXT, `entryPicUrl` TEXT, `order` INTEGER NOT NULL, `entryType` TEXT, "
                    + "`entryValue` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, "
                    + "PRIMARY KEY(`entryId`))");
            // Every dynamic_entrys column is NOT NULL, so inserts must supply all the text fields
            // as well as the numbers.
            database.execSQL("CREATE TABLE `dynamic_entrys` (`id` TEXT NOT NULL, "
                    + "`url` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, "
                    + "`iconUrl` TEXT NOT NULL, `order` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, "
                    + "`endTime` INTEGER NOT NULL, `clicked` INTEGER NOT NULL, "
                    + "PRIMARY KEY(`id`))");
        }
    };

    // Recreates tab_infos to add unfocusPicUrl and transparnetPicUrl, discarding any tab rows
    // saved at version 16. The names are kept as written, since Room compares them with the
    // entity's columns when it validates.
    private static final Migration migration16To17 = new Migration(16, 17) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE tab_infos");
            String sql = "CREATE TABLE `tab_infos` (`entryId` TEXT NOT NULL, "
                    + "`entryName` TEXT, `entryPicUrl` TEXT, `order` INTEGER NOT NULL, `entryType` TEXT, "
                    + "`entryValue` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, "
                    + "`unfocusPicUrl` TEXT, `transparnetPicUrl` TEXT, "
                    + "PRIMARY KEY(`entryId`))";
            database.execSQL(sql);
        }
    };

    // Only creates abt_info, and IF NOT EXISTS keeps the step from failing if the table is already
    // present. AUTOINCREMENT makes SQLite hand out ids that are never reused, even after deletes.
    private static final Migration migration17To19 = new Migration(17, 19) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `abt_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT " +
                    "NULL, `key` TEXT, `value` TEXT, `expires` INTEGER, `maxAge` TEXT)");
        }
    };

    // SQLite rejects ADD COLUMN for a NOT NULL column that has no non-null default. That is why
    // every INTEGER NOT NULL column added here carries DEFAULT 0: existing rows read 0 for those
    // columns and null for the TEXT ones.
    private static final Migration migration19To24 = new Migration(19, 24) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN videoType TEXT");
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN realPlayUrls TEXT");
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN urlInvalideTime INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN subTitle TEXT");
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN `isClear` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN jumptype TEXT");
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN showrule TEXT");
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN refreshtype TEXT");
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN jumpvalue TEXT");
            database.execSQL("ALTER TABLE announce_info ADD COLUMN jumptype TEXT");
            database.execSQL("ALTER TABLE announce_info ADD COLUMN showrule TEXT");
            database.execSQL("ALTER TABLE announce_info ADD COLUMN refreshtype TEXT");
            database.execSQL("ALTER TABLE announce_info ADD COLUMN jumpvalue TEXT");

            database.execSQL("ALTER TABLE history_mode ADD COLUMN video_type TEXT");
            database.execSQL("ALTER TABLE history_mode ADD COLUMN category TEXT");
            database.execSQL("ALTER TABLE history_mode ADD COLUMN is_favorite INTEGER NOT NULL DEFAULT 0");

            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN videoSizeByte INTEGER  NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE likes ADD COLUMN videoSizeByte INTEGER NOT NULL DEFAULT 0");
        }
    };

    // Adds columns to four tables in place, so all their rows survive. updateTime starts at 0 for
    // existing dynamic entries.
    private static final Migration migration24To27 = new Migration(24, 27) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE dark_words ADD COLUMN transparent TEXT");
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN videoSizes TEXT");
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN videoPlayUrls TEXT");
            database.execSQL("ALTER TABLE dynamic_entrys ADD COLUMN updateTime INTEGER NOT NULL DEFAULT 0");
        }
    };

    // Creates search_entrance_info and taskList, both keyed by an integer id, and adds columns to
    // feeds_video_interest_info and history_mode. Every taskList column is NOT NULL, so stored
    // rows must carry all of them.
    private static final Migration migration27To32 = new Migration(27, 32) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `search_entrance_info` (`activityId` INTEGER NOT NULL, " +
                    "`iconUrl` TEXT, `version` TEXT, `name` TEXT, `jumpType` INTEGER NOT NULL, `jumpValue` TEXT, " +
                    "`returnTabType` TEXT, `returnTabValue` TEXT, " +
                    "PRIMARY KEY(`activityId`))");
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN issuedReason TEXT");
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN realTimeData TEXT");
            database.execSQL("CREATE TABLE IF NOT EXISTS `taskList` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, " +
                    "`description` TEXT NOT NULL, `icon` TEXT NOT NULL, `credits` INTEGER NOT NULL, " +
                    "`type` INTEGER NOT NULL, `condition` INTEGER NOT NULL, `priority` INTEGER NOT NULL, " +
                    "`status` INTEGER NOT NULL, `effectAt` INTEGER NOT NULL, `expireAt` INTEGER NOT NULL, "+
                    "`version` INTEGER NOT NULL, `url` TEXT NOT NULL, `deepLink` TEXT NOT NULL, " +
                    "`instantLink` TEXT NOT NULL, `taskGroupType` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))");
            database.execSQL("ALTER TABLE history_mode ADD COLUMN transparent TEXT");
        }
    };

    // banner_sowing_item is keyed by the text sowingId. For existing search entrance rows,
    // bubbleFrequency and lastShowTime start at 0 and bubbleCopywriting at null.
    private static final Migration migration32To35 = new Migration(32, 35) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE search_entrance_info ADD COLUMN bubbleFrequency INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE search_entrance_info ADD COLUMN bubbleCopywriting TEXT");
            database.execSQL("ALTER TABLE search_entrance_info ADD COLUMN lastShowTime INTEGER NOT NULL DEFAULT 0");
            database.execSQL("CREATE TABLE IF NOT EXISTS `banner_sowing_item` (`sowingId` TEXT NOT NULL, " +
                    "`picUrl` TEXT NOT NULL, `picType` TEXT NOT NULL, `picValue` TEXT NOT NULL, " +
                    "`picOrder` INTEGER NOT NULL, `status` TEXT NOT NULL, `startTime` INTEGER NOT NULL, " +
                    "`endTime` INTEGER NOT NULL, `sowingName` TEXT, `source` TEXT, PRIMARY KEY(`sowingId`))");
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN contentType INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN viewLabel TEXT");
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN downloadLabel TEXT");
            database.execSQL("ALTER TABLE tab_infos ADD COLUMN showBubble INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE tab_infos ADD COLUMN bubbleCopywriting TEXT");
        }
    };

    // Registered even though it does nothing, so that a file at version 35 has a path to 36.
    // Without it Room would find no path and wipe the database through the destructive fallback.
    private static final Migration migration35To36 = new Migration(35, 36) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // No schema changes in this version.
        }
    };

    // Existing search entrance rows get startTime and endTime of 0.
    private static final Migration migration36To37 = new Migration(36, 37) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE search_entrance_info ADD COLUMN startTime INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE search_entrance_info ADD COLUMN endTime INTEGER NOT NULL DEFAULT 0");
        }
    };

    // Mixes column additions with one table creation. daily_video_record is keyed by docId alone,
    // so a document has at most one row whatever its date.
    private static final Migration migration37To38 = new Migration(37, 38) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            //历史表新增 mediaNo 字段
            database.execSQL("ALTER TABLE history_mode ADD COLUMN mediaNo TEXT");
            //搜索入口表新增 jumpTypeStr 字段
            database.execSQL("ALTER TABLE search_entrance_info ADD COLUMN jumpTypeStr TEXT");
            //动态入口表 新增定向类型 directType
            database.execSQL("ALTER TABLE dynamic_entrys ADD COLUMN directType TEXT DEFAULT ''");
            //新增每日视频记录表
            database.execSQL("CREATE TABLE  IF NOT EXISTS `daily_video_record`" +
                    "(`date` INTEGER NOT NULL, `docId` TEXT NOT NULL, `videoType` TEXT, " +
                    "PRIMARY KEY(`docId`))");
            //优选表新增 mediaNo 缓存
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN mediaNo TEXT");
        }
    };
    // Adds three history_mode columns, and is_pocket reads 0 for older history rows.
    private static final Migration migration38To39 = new Migration(38, 39) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            //最近播放历史增加pocketBooy字段
            database.execSQL("ALTER TABLE history_mode ADD COLUMN pocketboy_senior_name TEXT");
            database.execSQL("ALTER TABLE history_mode ADD COLUMN pocketboy_video_type TEXT");
            database.execSQL("ALTER TABLE history_mode ADD COLUMN is_pocket INTEGER NOT NULL DEFAULT 0");
            //优选表新增来源媒体字段
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN sourceMedia TEXT");

        }
    };
    // A single nullable column, so old feed rows read null for track_param.
    private static final Migration migration39To40 = new Migration(39, 40) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            //优选表新增 track_param 字段
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN track_param TEXT");
        }
    };

    // push_message is first created here with globalId as its primary key. migration42To43
    // replaces that layout, so this definition only holds for files stored at versions 41 and 42.
    private static final Migration migration40To41 = new Migration(40, 41) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            //优选tab新增支持根据主题变更样式
            database.execSQL("ALTER TABLE channels ADD COLUMN colorfulTheme INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE channels ADD COLUMN backgroundColor TEXT");
            database.execSQL("ALTER TABLE channels ADD COLUMN primaryTextColor TEXT");
            database.execSQL("ALTER TABLE channels ADD COLUMN secondaryTextColor TEXT");
            //常见push信息缓存
            database.execSQL("CREATE TABLE  IF NOT EXISTS `push_message`" +
                "(`requestCode` INTEGER NOT NULL , `globalId` TEXT NOT NULL , `rule` TEXT ," +
                "`title` TEXT, `largeIcon`TEXT , `bigPicture` TEXT,`showSmallIcon` INTEGER, `content` TEXT ,`url` TEXT ," +
                "`targetUrl` TEXT ,`backUrl` TEXT, `label` TEXT , `taskID` TEXT , `style` INTEGER NOT NULL ," +
                "`level` INTEGER NOT NULL,`pushType` TEXT , `type` INTEGER NOT NULL," +
                "`timeoutHour` INTEGER NOT NULL, `expiredTime` INTEGER NOT NULL, `receiveTime` INTEGER NOT NULL ," +
                "`appPushStyle` INTEGER NOT NULL,`autoDismissTime` INTEGER NOT NULL,`appPushImageUrl` Text," +
                "`showInBar` INTEGER NOT NULL, `showBadge` INTEGER NOT NULL,`force` INTEGER NOT NULL, `isolated` INTEGER NOT NULL," +
                "`occasion` INTEGER NOT NULL, `highestPriority` INTEGER NOT NULL, " +
                "PRIMARY KEY(`globalId`))");

            //轮播增加沉浸式字段
            database.execSQL("ALTER TABLE banner_sowing_item ADD COLUMN isImmersion INTEGER NOT NULL DEFAULT 0");
        }
    };

    // Adds nullable text columns only, so no existing row changes.
    private static final Migration migration41To42 = new Migration(41, 42) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN traceId TEXT");
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN videosVideoId TEXT");
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN iconGroup TEXT");
            database.execSQL("ALTER TABLE search_entrance_info ADD COLUMN direction TEXT");
        }
    };
    // Dropping push_message discards every stored message. In the new layout rowId takes over as
    // the key, and the unique index stops globalId from repeating, so an insert with a duplicate
    // globalId fails unless the insert names a conflict clause.
    private static final Migration migration42To43 = new Migration(42, 43) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Drop existing table
            database.execSQL("DROP TABLE `push_message`");

            // Recreate the table with an auto-increment row id and a unique globalId index
            database.execSQL("CREATE TABLE IF NOT EXISTS `push_message` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `requestCode` INTEGER NOT NULL, " +
                    "`globalId` TEXT NOT NULL, `rule` TEXT, `title` TEXT, `largeIcon` TEXT, `bigPicture` TEXT, `showSmallIcon` INTEGER, `content` TEXT, " +
                    "`url` TEXT, `targetUrl` TEXT, `backUrl` TEXT, `label` TEXT, `taskID` TEXT, `style` INTEGER NOT NULL, `level` INTEGER NOT NULL, " +
                    "`pushType` TEXT, `type` INTEGER NOT NULL, `timeoutHour` INTEGER NOT NULL, `expiredTime` INTEGER NOT NULL, `receiveTime` INTEGER NOT NULL, " +
                    "`appPushStyle` INTEGER NOT NULL, `autoDismissTime` INTEGER NOT NULL, `appPushImageUrl` TEXT, `showInBar` INTEGER NOT NULL, " +
                    "`showBadge` INTEGER NOT NULL, `force` INTEGER NOT NULL, `isolated` INTEGER NOT NULL, `occasion` INTEGER NOT NULL, " +
                    "`highestPriority` INTEGER NOT NULL)");
            // The index name follows Room's index_<table>_<column> pattern, which Room checks when
            // it validates the schema, so renaming the index makes opening fail.
            database.execSQL("CREATE UNIQUE INDEX `index_push_message_globalId` ON `push_message` (`globalId`)");
            // Existing channel rows get themeStartTime and themeEndTime of 0.
            database.execSQL("ALTER TABLE channels ADD COLUMN themeStartTime INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE channels ADD COLUMN themeEndTime INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE tab_infos ADD COLUMN entryDplValue TEXT");
        }
    };

    // One nullable column added to history_mode, so existing history rows read null.
    private static final Migration migration43To44 = new Migration(43, 44) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE history_mode ADD COLUMN track_param TEXT");

        }
    };
    // value and autoPlay are nullable TEXT on channels, while viewCnt defaults to 0 for existing
    // feed rows.
    private static final Migration migration44To45 = new Migration(44, 45) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE channels ADD COLUMN value TEXT");
            database.execSQL("ALTER TABLE channels ADD COLUMN autoPlay TEXT");
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN viewCnt INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN label TEXT");

        }
    };

    // dash_type is added to both history_mode and feeds_video_interest_info with the same default,
    // 0.
    private static final Migration migration45To46 = new Migration(45, 46) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE history_mode ADD COLUMN dash_type INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN dash_type INTEGER NOT NULL DEFAULT 0");

        }
    };
    // Spans two versions in one step, so a file at version 47 has no starting migration and falls
    // back to destruction.
    private static final Migration migration46To48 = new Migration(46, 48) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN relationInfo TEXT");
            database.execSQL("ALTER TABLE history_mode ADD COLUMN relationInfo TEXT");
            database.execSQL("ALTER TABLE channels ADD COLUMN channelDoodle INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE channels ADD COLUMN doodleRegularImg TEXT");
            database.execSQL("ALTER TABLE channels ADD COLUMN doodleSelectedImg TEXT");
            database.execSQL("ALTER TABLE channels ADD COLUMN doodleStartTime INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE channels ADD COLUMN doodleEndTime INTEGER NOT NULL DEFAULT 0");
        }
    };
    // bubbleShowMax reads 0 for existing tab rows; the other four columns are nullable text.
    private static final Migration migration48To49 = new Migration(48, 49) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE tab_infos ADD COLUMN bubbleShowMax INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE tab_infos ADD COLUMN bubblePicUrl TEXT");
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN posterGroup TEXT");
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN tkCon TEXT");
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN tkRef TEXT");
        }
    };
    // task_data is keyed by the text taskId. task_record is keyed by eventType, so it holds at
    // most one row per event type whatever the uid.
    private static final Migration migration49To50 = new Migration(49, 50) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE dark_words ADD COLUMN type INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN codec_type TEXT");
            database.execSQL("ALTER TABLE history_mode ADD COLUMN codec_type TEXT");

            database.execSQL("CREATE TABLE IF NOT EXISTS `task_data`(`taskId` TEXT PRIMARY KEY NOT NULL," +
                    "`eventType` INTEGER NOT NULL DEFAULT 0," +
                    "`title` TEXT," +
                    "`condition` INTEGER NOT NULL DEFAULT 0," +
                    "`doneToast` TEXT," +
                    "`uid` TEXT)");

            database.execSQL("CREATE TABLE IF NOT EXISTS `task_record`(`eventType` INTEGER PRIMARY KEY NOT NULL," +
                    "`uid` TEXT," +
                    "`current` INTEGER NOT NULL DEFAULT 0," +
                    "`articleIds` TEXT," +
                    "`totalPlayTime` INTEGER NOT NULL DEFAULT 0," +
                    "`taskCategory` INTEGER NOT NULL DEFAULT 0)");
        }
    };
    // One nullable column, so existing feed rows read null for slideTopicStyle.
    private static final Migration migration50To51 = new Migration(50, 51) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN slideTopicStyle TEXT");
        }
    };

    // client_push_info is keyed by pushId. pushMsgExtend is added to the push_message layout from
    // migration42To43, and its existing rows read null.
    private static final Migration migration51To52 = new Migration(51, 52) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `client_push_info`(" +
                "`pushId` INTEGER PRIMARY KEY NOT NULL, `effectTime` INTEGER NOT NULL DEFAULT 0," +
                "`expireTime` INTEGER NOT NULL DEFAULT 0,`createTime` INTEGER NOT NULL DEFAULT 0)");
            database.execSQL("ALTER TABLE push_message ADD COLUMN `pushMsgExtend` TEXT");
        }
    };
    // This is the last step and must end at the version in the @Database annotation. A new schema
    // change needs that version raised and a migration from 53 registered in createDB.
    private static final Migration migration52To53 = new Migration(52, 53) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE push_message ADD COLUMN `weightValue` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE feeds_video_interest_info ADD COLUMN `categoryListStr` TEXT");
        }
    };

    // Only true is ever posted: from updateDatabaseCreated when the file exists, or from the
    // onCreate callback in createDB when Room creates it.
    private MutableLiveData<Boolean> databaseCreated = new MutableLiveData<>();
    // Checking here matters for upgrades: Room calls onCreate only for a new file, so without this
    // check an existing file would never set the flag.
    private void updateDatabaseCreated(final Context context) {
        // Room does not open or create the file in build(); it does so on first access. On a fresh
        // install the file is not there yet at this point, so the onCreate callback posts instead.
        if (context.getDatabasePath(DB_NAME).exists()) {
            setDatabaseCreated();
        }
    }

    // Shared by updateDatabaseCreated and the onCreate callback. postValue hands the value to the
    // main thread, so observers see it after this call returns, and it may be called from any
    // thread.
    private void setDatabaseCreated(){
        databaseCreated.postValue(true);
    }

    // Observers get true once the file exists: at once if it existed when the singleton was
    // built, otherwise when Room creates it on first access.
    public LiveData<Boolean> getDatabaseCreated() {
        // Returns the mutable object typed as LiveData, so callers can observe it but cannot post
        // values without a cast.
        return databaseCreated;
    }
}
