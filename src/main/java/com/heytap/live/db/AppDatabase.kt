/*
 * Provides one process-wide Room database for the live task tables, built lazily in getDatabase
 * with double-checked locking on the class monitor. The companion holds the shared instance,
 * builds it from the application context in AppContextHolder and registers the 1-to-2 migration.
 * Right after the first build it checks whether the database file is already on disk and, if so,
 * posts true to a LiveData. Callers reach the tables through the two DAO getters, which Room
 * implements.
 */
package com.heytap.live.db

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.business_module.usertasks.bean.LiveTaskData
import com.heytap.live.business_module.usertasks.bean.TaskRecord2
import com.heytap.live.db.dao.LiveTaskDao
import com.heytap.live.db.dao.LiveTaskRecordDao

/**
 * Room compares this version with the one stored in the file. A step with no registered migration,
 * such as 2 to 3, uses the destructive fallback set in buildDatabase, which drops and recreates
 * the tables.
 */
@Database(
    entities = [LiveTaskData::class, TaskRecord2::class], // 升级实体，新增TaskRecord
    version = 3, // 升级版本，关键！
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getLiveTaskDao(): LiveTaskDao
    abstract fun getLiveTaskRecordDao(): LiveTaskRecordDao

    private val dbCreatedLiveData = MutableLiveData<Boolean>()

    /**
     * The file exists here only if an earlier run created it, because Room opens the database on
     * first DAO use, not in build.
     */
    private fun checkDatabaseFile(context: Context) {
        val dbPath = context.getDatabasePath(DB_NAME)
        if (dbPath.exists()) {
            notifyDatabaseExists()
        }
    }

    private fun notifyDatabaseExists() {
        dbCreatedLiveData.postValue(true)
    }

    companion object {
        private const val DB_NAME = "yoli_live"

        /**
         * A write made inside the lock is visible to callers that read the field unlocked in the
         * outer check of getDatabase.
         */
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(): AppDatabase? {
            return instance
        }

        fun setInstance(instance: AppDatabase?) {
            AppDatabase.instance = instance
        }

        private fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                DB_NAME
            )
                .addMigrations(MIGRATION_1_2) // 添加迁移
                .fallbackToDestructiveMigration()
                .build()
        }

        fun getDatabase(): AppDatabase? {
            if (getInstance() == null) {
                synchronized(AppDatabase::class.java) {
                    // The second check inside the lock stops two threads that both saw null from
                    // building two databases.
                    if (getInstance() == null) {
                        instance =
                            buildDatabase(AppContextHolder.getInstance().appContext)
                        getInstance()?.let { notifyExistingDatabase(it, AppContextHolder.getInstance().appContext) }
                        return getInstance()
                    }
                }
            }

            return getInstance()
        }

        fun notifyExistingDatabase(db: AppDatabase, context: Context) {
            db.checkDatabaseFile(context)
        }

        /**
         * 数据库版本1升级至版本2
         * 升级说明：
         * 1. 为live_task_data表add两个字段：boxGift TEXT, boxDoubling INTEGER
         * 2. 删除live_user_grade表
         * 3. 新增live_task_record表
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            // Existing rows get '' and 0 from the column defaults. The DROP has no IF EXISTS, so
            // it fails if the table is missing. The new table must match the TaskRecord2 entity
            // exactly, because Room validates the schema after migrating.
            override fun migrate(db: SupportSQLiteDatabase) {
                // 1. 为live_task_data表新增字段（注意类型和默认值的兼容性）
                db.execSQL(
                    "ALTER TABLE live_task_data " +
                            "ADD COLUMN boxGift TEXT NOT NULL DEFAULT ''"
                )
                db.execSQL(
                    "ALTER TABLE live_task_data " +
                            "ADD COLUMN boxDoubling INTEGER NOT NULL DEFAULT 0"
                )

                // 2. 删除旧的live_user_grade表
                db.execSQL("DROP TABLE live_user_grade")

                // 3. 新增live_task_record表
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `live_task_record` (`taskId` INTEGER NOT NULL, `taskName` TEXT NOT NULL, `taskType` INTEGER NOT NULL, `taskTotal` INTEGER NOT NULL, `taskCurrent` INTEGER NOT NULL, `taskTotalSec` INTEGER NOT NULL, `taskCurrentSec` INTEGER NOT NULL, `taskStatus` INTEGER NOT NULL, `taskAnchorId` TEXT NOT NULL, PRIMARY KEY(`taskId`))"
                )
            }
        }

        fun getMigration1To2(): Migration {
            return MIGRATION_1_2
        }
    }

}
