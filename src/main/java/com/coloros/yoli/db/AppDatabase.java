package com.coloros.yoli.db;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

import com.coloros.mid_kit.common.AppContextHolder;
import com.coloros.yoli.maintab.dao.AnnounceDao;
import com.coloros.yoli.maintab.dao.ArticleDao;
import com.coloros.yoli.maintab.dao.ChannelDao;
import com.coloros.yoli.maintab.dao.FeedsVideoDao;

/**
 * Room database stored as "yoli_video", created lazily as a singleton from the application context
 * holder.
 */
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    /**
     * Recreates the feeds_video_interest_info and announce_info tables.
     */
    static final Migration migration5To6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Both tables are dropped and recreated, so their rows are lost on upgrade. The column
            // lists must match the Room entities exactly, or Room's schema check fails after
            // migration. DROP TABLE without IF EXISTS fails if the table is absent.
            database.execSQL("DROP TABLE feeds_video_interest_info");
            database.execSQL("CREATE TABLE `feeds_video_interest_info` (`articleId` TEXT NOT NULL, `channel_id` TEXT, `formId` TEXT, `leftLabelsName` TEXT, `leftLabelsColor` TEXT, `title` TEXT, `videoUrl` TEXT, `videoLength` INTEGER NOT NULL, `videoImageUrl` TEXT, `videoViewCnt` INTEGER NOT NULL, `likeCnt` INTEGER NOT NULL, `commentCnt` INTEGER NOT NULL, `commentUrl` TEXT, `statisticsid` TEXT, `statisticsName` TEXT, `shareUrl` TEXT, `sourceName` TEXT, `transparent` TEXT, `publishTime` INTEGER NOT NULL, `isLike` INTEGER NOT NULL, `styleType` INTEGER NOT NULL, `videoSize` INTEGER NOT NULL, `words` TEXT, `summary` TEXT, `source` TEXT, `category` TEXT, `imageUrl` TEXT, `url` TEXT, `tracking` TEXT, `imageObjs` TEXT, `adTypeCode` INTEGER NOT NULL, `thirdpartyExposeUrl` TEXT, `adThirdpartyExposeUrl` TEXT, `adThirdpartyclickUrl` TEXT, `adMultiThirdpartyExposeUrl` TEXT, `adMultiThirdpartyclickUrl` TEXT, `pkgName` TEXT, `pkgSize` INTEGER NOT NULL, `exposeType` INTEGER NOT NULL, `openAppDetail` INTEGER NOT NULL, `instantAppLink` TEXT, `deeplink` TEXT, PRIMARY KEY(`articleId`))");
            database.execSQL("DROP TABLE announce_info");
            // channelId is the primary key, so each channel keeps at most one announcement row.
            database.execSQL("CREATE TABLE `announce_info` (`channelId` TEXT NOT NULL, `id` TEXT, `title` TEXT, `subTitle` TEXT, `url` TEXT, `image` TEXT, `isClear` INTEGER NOT NULL, PRIMARY KEY(`channelId`))");
        }
    };

    public abstract FeedsVideoDao getFeedsVideoDao();

    public abstract ChannelDao getChannelDao();

    public abstract ArticleDao getArticleDao();

    public abstract AnnounceDao getAnnounceDao();

    public abstract com.coloros.yoli.mine.dao.MineDao getMineDao();

    public abstract com.coloros.yoli.mine.dao.MineHistoryDao getMineHistoryDao();

    public static AppDatabase getInstance() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // Build and file check run once, inside the lock, so readiness is posted at
                    // most once per process from here.
                    instance = build(AppContextHolder.getInstance().getContext());
                    instance.checkExistingDatabase(AppContextHolder.getInstance().getContext());
                }
            }
        }
        return instance;
    }

    public static AppDatabase build(final Context context) {
        // Only 5→6 is registered. Opening a database at any other older version finds no migration
        // path, and Room throws. When Room creates the file on first access, onCreate posts
        // readiness, which checkExistingDatabase could not do for a missing file.
        return Room.databaseBuilder(context, AppDatabase.class, "yoli_video").addMigrations(migration5To6)
                .addCallback(new Callback() {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        getInstance().notifyDatabaseReady();
                    }
                }).build();
    }

    /**
     * Checks whether the database file already exists and, if so, marks the database as ready.
     */
    private void checkExistingDatabase(Context context) {
        // Room's build() does not create the file; it opens the database on first access. On a
        // fresh install the file is therefore absent here, and the onCreate callback set in build()
        // signals readiness instead.
        if (context.getDatabasePath("yoli_video").exists()) {
            notifyDatabaseReady();
        }
    }

    private MutableLiveData<Boolean> databaseReady = new MutableLiveData<>();

    private void notifyDatabaseReady() {
        // postValue may be called from any thread. Observers receive the value later, on the main
        // thread.
        databaseReady.postValue(Boolean.TRUE);
    }

    public LiveData<Boolean> getDatabaseReady() {
        return databaseReady;
    }
}
