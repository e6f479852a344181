/*
 * Defines the Room database that holds the playback history table and hands out one shared
 * instance per process. getInstance builds it lazily through createDB, using double-checked
 * locking on the class. createDB registers the 2→3 and 3→4 migrations. Any other version gap falls
 * back to dropping and recreating the tables, which loses the stored rows. historytbDao is the
 * only access point to the table.
 */
package com.heytap.longvideo.common.source.local.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.heytap.longvideo.common.source.local.db.dao.HistoryDao;
import com.heytap.longvideo.common.source.model.db.HistoryDataEntity;

/**
 * 描述: 数据库存储<br>
 */
@Database(entities = {HistoryDataEntity.class}, version = 4, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // Room opens the file with this name, so changing it makes the app start from an empty file
    // and leaves the old data unread.
    public static final String DB_NAME = "long_xvideo.db";
    // Volatile, so the unlocked first check in getInstance never sees a partly built database.
    private static volatile AppDatabase instance;

    // Runs only when the file on disk is at version 2. It adds contentType to the old videoinfo
    // table so that the 3→4 copy can read that column.
    private static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE videoinfo  ADD COLUMN contentType TEXT ");
        }
    };

    // The steps must stay in this order: create historytb, copy the rows, then drop videoinfo.
    // Each old row's sid is written to both keys and sid. userId and episodeTitle are left null,
    // so every migrated row counts as anonymous history.
    static final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            /*旧表数据迁移到新表后删除旧表*/
            database.execSQL("CREATE TABLE `historytb` (`keys` TEXT NOT NULL,`sid` TEXT NOT NULL, `eid` TEXT, `vid` TEXT, `cpSource` TEXT, `second` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `episode` INTEGER NOT NULL, `contentType` TEXT, `chnid` TEXT, `title` TEXT, `picUrl` TEXT, `appVersion` TEXT, `clientIp` TEXT,`userId` TEXT,`deviceId` TEXT, `episodeTitle` TEXT, `historyTime` INTEGER NOT NULL DEFAULT 0,`programInfo` TEXT, PRIMARY KEY(`keys`))");
            database.execSQL("INSERT INTO historytb (keys, sid, eid, vid,cpSource,second,duration,episode,contentType,chnid,title,picUrl,appVersion,clientIp,deviceId,programInfo,historyTime) SELECT sid, sid, eid, vid,cpSource,second,duration,episode,contentType,chnid,title,picUrl,appVersion,clientIp,deviceId,programInfo,historyTime FROM videoinfo");
            database.execSQL("DROP TABLE videoinfo");
        }

    };

    // The first check skips the lock once the instance exists. The second check, inside the lock,
    // stops two racing threads from each building a database.
    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = createDB(context);
                }
            }
        }
        return instance;
    }

    private static AppDatabase createDB(Context context) {
        // The application context is used so the singleton does not hold on to the caller's
        // Activity or Service.
        return Room.databaseBuilder(context.getApplicationContext(),
                AppDatabase.class, DB_NAME)
                .addMigrations(migration2To3)
                .addMigrations(migration3To4)
                .fallbackToDestructiveMigration()  //没有迁移的falback销毁本地表后新建
                .build();
    }

    // Room supplies the body, which returns one cached HistoryDao per database.
    public abstract HistoryDao historytbDao();
}
