/*
 * Dressup query service. Single-user queries return a Single of DressupInfo, and batch queries a
 * Flowable of uid-to-DressupInfo maps. DressupController obtains it through CoreManagerBase.
 */
package com.garvato.core.vip.dressup

import io.reactivex.Flowable
import io.reactivex.Single

/**
 * 装扮服务
 */
interface DressupService {

    fun dressupUrlByDressId(dressupId:String, dresstype:DressupType, typekey:TypeKey):String

    fun onDressUpMgrLoadReq(uid:Long)

    //单体查头饰
    fun onQueryHeadReq(uid: Long): Single<DressupInfo>

    //查挂件
    fun onQueryBubbleReq(uid: Long, typekey:TypeKey): Single<DressupInfo>

    //查进频效果
    fun onQueryEnterShowReq(uid: Long): Single<DressupInfo>

    //查信息卡
    fun onQueryInfoCardReq(uid: Long): Single<DressupInfo>

    fun onBatchQueryBubbleReq(uids:List<Long>,typekey: TypeKey) : Flowable<MutableMap<Long, DressupInfo>>

    fun onBatchQueryHeadReq(uids: List<Long>) : Flowable<MutableMap<Long, DressupInfo>>

}
