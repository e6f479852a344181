/*
 * Implements IPushMessageDB for VideoPushMessage by forwarding each call to the push message DAO
 * of AppDatabase.getInstance(), fetched per call, with arguments and results passed through. List
 * reads come back as a Single, while single-message lookup, deletes and inserts run on the calling
 * thread. Two deleteExpireMessages overloads exist: one takes a single time and returns nothing,
 * while the other takes now plus two millisecond bounds and returns the DAO's Int.
 */
package com.heytap.yoli.db.impl

import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.yoli.db.AppDatabase
import com.heytap.yoli.pluginmanager.plugin_api.api.IPushMessageDB

import io.reactivex.Single

class PushMessageDbImpl : IPushMessageDB<VideoPushMessage> {
    /**
     * getValidMessages and getValidAssistantMessages share the same time and limit parameters and
     * differ only in which DAO query they call.
     */
    override fun getValidMessages(
        time: Long,
        limit: Int
    ): Single<List<VideoPushMessage>> {
        return AppDatabase.getInstance().pushMessageDao().getValidMessages(time, limit)
    }

    override fun getValidAssistantMessages(
        time: Long,
        limit: Int
    ): Single<List<VideoPushMessage>> {
        return AppDatabase.getInstance().pushMessageDao().getValidAssistantMessages(time, limit)
    }

    /**
     * Returns null when no row has this globalId.
     */
    override fun getPushMessages(globalId: String): VideoPushMessage? {
        return AppDatabase.getInstance().pushMessageDao().getPushMessages(globalId)
    }

    override fun deleteExpireMessages(time: Long) {
        AppDatabase.getInstance().pushMessageDao().deleteExpireMessages(time)
    }

    override fun deleteExpireMessages(
        now: Long,
        outOfTimeMilli: Long,
        maxLocalTimeMilli: Long
    ): Int {
        return AppDatabase.getInstance().pushMessageDao().deleteExpireMessages(now, outOfTimeMilli, maxLocalTimeMilli)
    }

    /**
     * Unlike deleteMessage, which returns an Int, this returns a VideoPushMessage from the DAO for
     * the same globalId, or null when no row has it.
     */
    override fun deleteEntity(globalId: String): VideoPushMessage? {
        return AppDatabase.getInstance().pushMessageDao().deleteEntity(globalId)
    }

    override fun deleteMessage(globalId: String): Int {
        return AppDatabase.getInstance().pushMessageDao().deleteMessage(globalId)
    }

    override fun deleteAllMessages() {
        AppDatabase.getInstance().pushMessageDao().deleteAllMessages()
    }

    override fun getAllPushMessages(): Single<List<VideoPushMessage>> {
        return AppDatabase.getInstance().pushMessageDao().getAllPushMessages();
    }

    override fun insertPushMessage(msg: VideoPushMessage) {
        AppDatabase.getInstance().pushMessageDao().insertPushMessage(msg)
    }

    /**
     * Unlike insertPushMessage, this returns the DAO's Long result for the inserted entity.
     */
    override fun insertPushMessageWithExtra(entity: VideoPushMessage): Long {
        return AppDatabase.getInstance().pushMessageDao().insertPushMessageWithExtra(entity)
    }

}
