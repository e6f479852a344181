/*
 * Declares a push message store that is generic over the entity type T. It offers Single-based
 * reads filtered by time and limit, inserts, and deletes by expiry or by global id.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api

import io.reactivex.Single

interface IPushMessageDB<T> {
    fun getAllPushMessages(): Single<List<T>>
    fun getValidMessages(time: Long, limit: Int): Single<List<T>>
    fun getValidAssistantMessages(time: Long, limit: Int): Single<List<T>>
    fun insertPushMessage(msg: T)
    fun insertPushMessageWithExtra(entity: T): Long
    fun deleteAllMessages()
    fun deleteExpireMessages(time: Long)
    /**
     * Unlike the one-argument overload, takes three time values and returns an Int.
     */
    fun deleteExpireMessages(now: Long, outOfTimeMilli: Long, maxLocalTimeMilli: Long): Int
    fun getPushMessages(globalId: String): T?
    fun deleteEntity(globalId: String): T?
    fun deleteMessage(globalId: String): Int
}
