/*
 * Sends the two PK reminder requests through the ent core and turns the replies into Rx types.
 * subscribePK completes or fails according to the reply's result code, and querySubscribe emits
 * whether the user has subscribed.
 */
package com.teldafen.mobile.heytap.pk.subscribe

import com.teldafen.mobile.heytap.pk.subscribe.SubscribeProtos.SubscribeQueryRequest
import com.teldafen.mobile.heytap.pk.subscribe.SubscribeProtos.SubscribeQueryResponse
import com.teldafen.mobile.heytap.pk.subscribe.SubscribeProtos.SubscribeRequest
import com.teldafen.mobile.heytap.pk.subscribe.SubscribeProtos.SubscribeResponse
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.CoreManagerBase
import io.reactivex.Completable
import io.reactivex.Single

object PKSubscribeApi {

    /**
     * 订阅PK提醒
     */
    fun subscribePK(uid: Long) : Completable {
        return CoreManagerBase.getEntCore().sendAsSingle(
            SubscribeResponse::class.java,
            SubscribeRequest().also {
                // The type is fixed at 1 for every subscribe request.
                it.type = Uint32(1)
                it.uid = Uint32(uid)
            }).flatMapCompletable(SubscribeResultMapper)
    }

    /**
     * 查询当前开播用户是否已经订阅了PK
     */
    fun querySubscribe(uid: Long) : Single<Boolean> {
        return CoreManagerBase.getEntCore().sendAsSingle(
            SubscribeQueryResponse::class.java,
            SubscribeQueryRequest().also {
                it.opuid = Uint32(uid)
            }
        ).map(SubscribeQueryMapper)
    }
}
