/*
 * Room access to the push_message table: inserts, newest-first reads filtered by expiredTime,
 * expiry cleanup, and lookup or removal by globalId. insertPushMessageWithExtra runs a duplicate
 * count and a FAIL insert in one transaction. deleteEntity reads and then deletes in one
 * transaction, so the returned message is the row that was removed.
 */
package com.heytap.yoli.db.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.heytap.mid_kit.common.bean.VideoPushMessage
import io.reactivex.Single

/**
 * 推送消息数据库操作
 */
@Dao
abstract class PushMessageDao {

    /**
     * REPLACE overwrites any row with a conflicting key, unlike the FAIL insert below.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPushMessage(msg: VideoPushMessage)

    @Query("SELECT * FROM push_message ORDER BY receiveTime DESC")
    abstract fun getAllPushMessages(): Single<List<VideoPushMessage>>

    @Query("SELECT * FROM push_message WHERE expiredTime > :time ORDER BY receiveTime DESC")
    abstract fun getValidMessagesDataSource(time: Long): DataSource.Factory<Int, VideoPushMessage>

    @Query("SELECT * FROM push_message WHERE expiredTime > :time ORDER BY receiveTime DESC LIMIT :limit")
    abstract fun getValidMessages(time: Long, limit: Int): Single<List<VideoPushMessage>>

    @Query("SELECT * FROM push_message WHERE expiredTime > :time AND (appPushStyle = 4 OR appPushStyle = 5)  ORDER BY receiveTime DESC LIMIT :limit")
    abstract fun getValidAssistantMessages(time: Long, limit: Int) : Single<List<VideoPushMessage>>

    /**
     * Rows with expiredTime 0 are aged by receiveTime against maxLocalTimeMilli, and others by
     * expiredTime against outOfTimeMilli; for example, now 10000, expiredTime 4000 and
     * outOfTimeMilli 6000 give 6000 >= 6000, so the row is deleted. Returns the number of rows
     * removed.
     */
    @Query(
        "DELETE FROM push_message WHERE CASE expiredTime WHEN 0 THEN " +
                ":now-receiveTime > :maxLocalTimeMilli ELSE :now-expiredTime >= :outOfTimeMilli END"
    )
    abstract fun deleteExpireMessages(
        now: Long,
        outOfTimeMilli: Long,
        maxLocalTimeMilli: Long
    ): Int

    @Query("DELETE FROM push_message WHERE globalId = :globalId")
    abstract fun deleteMessage(globalId: String): Int

    @Query("SELECT * FROM push_message where globalId=:globalId")
    abstract fun getPushMessages(globalId: String): VideoPushMessage?

    @Query(
        "SELECT count(*) FROM push_message WHERE CASE WHEN :onlyMatchGlobalId THEN " +
                "globalId=:globalId ELSE globalId=:globalId or title=:title or url=:url END"
    )
    /**
     * Counts rows matching by globalId alone, or by globalId, title or url when onlyMatchGlobalId
     * is false; a null title or url never matches in SQL.
     */
    abstract fun hasVideoPushMessageEntity(
        onlyMatchGlobalId: Boolean,
        globalId: String,
        title: String?,
        url: String?
    ): Int

    @Insert(onConflict = OnConflictStrategy.FAIL)
    abstract fun insertVideoPushMessageEntity(entity: VideoPushMessage): Long

    @Transaction
    open fun insertPushMessageWithExtra(entity: VideoPushMessage): Long {
        // occasion 3 and rule-carrying messages are matched by globalId only
        val onlyMatchGlobalId = entity.occasion == 3 || entity.rule.whichRule()
        // Any match returns -1 without inserting; otherwise the new row id from the insert is
        // returned.
        if (hasVideoPushMessageEntity(onlyMatchGlobalId,entity.globalId,entity.title, entity.url) > 0) {
            return -1
        }
        return this.insertVideoPushMessageEntity(entity)
    }

    /**
     * True when the string holds any of the four rule markers; null gives false.
     */
    private fun String?.whichRule(): Boolean =
        this?.contains("video_rule_recall_msg") == true ||
                this?.contains("video_rule_pull_config") == true ||
                this?.contains("video_rule_upload_log") == true ||
                this?.contains("video_rule_change_icon") == true

    @Query("DELETE FROM push_message")
    abstract fun deleteAllMessages()

    /**
     * Unlike the three-argument overload, this removes rows with expiredTime 0 whenever time is
     * positive.
     */
    @Query("DELETE FROM push_message WHERE expiredTime < :time")
    abstract fun deleteExpireMessages(time: Long)

    /**
     * Reads the message before deleting it by globalId and returns what was read, null when no
     * row has it.
     */
    @Transaction
    open fun deleteEntity(globalId: String): VideoPushMessage? {
        val message: VideoPushMessage? = getPushMessages(globalId)
        message?.let {
            deleteMessage(globalId)
        }
        return message
    }
}
