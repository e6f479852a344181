/*
 * Declares the union vehicle service: fetching vehicle info, exchanging a card, and registering
 * for server broadcasts, with each request answered through a Flowable.
 */
package com.garvato.core.unionvehicle

import com.garvato.core.CoreService

import io.reactivex.Flowable

/**
 * @ Describe : 联合座驾Core
 */
interface UnionVehicleCore : CoreService {
    /**
     * 发送联合座驾相关请求
     */
    fun getVehicleInfo(userName: String = ""): Flowable<UnionVehicleProtocols.VehicleRsp>

    /**
     * 注册广播
     */
    fun registerBroadCast()

    fun convertVehicleRequre(
        uid: Long,
        cardId: Int,
        anchorUid: Long,
        topsid: Long,
        subsid: Long
    ): Flowable<UnionVehicleProtocols.CardExchangeRsp>
}
