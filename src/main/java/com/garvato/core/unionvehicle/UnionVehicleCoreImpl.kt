/*
 * Implements the union vehicle service on the shared entertainment request channel. Outgoing calls
 * build a protocol request, wrap plain numbers in Uint32 and return the Flowable from
 * sendEntRequest. Two broadcast types are subscribed at construction. Each one is copied into a
 * view-model event on the main thread and posted to EventBus, where UnionVehicleViewModel receives
 * it.
 */
package com.garvato.core.unionvehicle

import android.annotation.SuppressLint

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.EventBus
import com.yy.mobile.util.log.MLog
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.AbstractBaseCore
import com.garvato.core.CoreManagerBase

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * @ Describe : 联合座驾Core
 */
@DartsRegister(dependent = UnionVehicleCore::class, lazyLoad = false)
class UnionVehicleCoreImpl : AbstractBaseCore(), UnionVehicleCore {

    init {
        // Runs before registerBroadCast, so the protocol classes are registered before their
        // broadcasts are subscribed.
        UnionVehicleProtocols.registerProtocols()
        registerBroadCast()
    }

    companion object {
        const val TAG = "UnionVehicleCoreImpl"
    }

    /**
     * Posts a hand-built debris event with fixed ids, four fragment entries and one car entry
     * straight to EventBus. It takes the same route to the view model as a real broadcast.
     */
    fun test1() {

        val data = UnionVehicleViewModel.VehicleDebrisInfo()
        data.uid = Uint32(1112883313)
        data.anchorUid = Uint32(2496734381)
        data.topSid = Uint32(1504898267)
        data.subSid = Uint32(1504898267)
        data.result = Uint32(0)
        data.msg = "test message"
        // The range 0..3 is inclusive, so four separate maps are added.
        for (i in 0..3) {
            val map1 = HashMap<String, String>()
            map1["frageIcon"] = "http://images.example/1042b4b4-ce0f-4cf0-b4be-9d8af5ebf456.png"
            map1["frageName"] = "座驾碎片"
            map1["frageNums"] = "103"
            data.frageinfos.add(map1)
        }
        data.carInfos["carId"] = "23"
        data.carInfos["carName"] = "小马座驾"
        data.carInfos["carIcon"] = "http://images.example/1042b4b4-ce0f-4cf0-b4be-9d8af5ebf456.png"
        data.carInfos["carDay"] = "30"
        EventBus.getDefault().post(data)
    }

    /**
     * Posts a hand-built vehicle notification of type 3 for the logged-in uid, with car details in
     * extendInfo, straight to EventBus.
     */
    fun test2() {
        val data = UnionVehicleViewModel.VehicleNotifyInfo()
        data.uid = Uint32(LoginUtil.getUid())
        data.anchorUid = Uint32(2496734381)
        data.topSid = Uint32(1504898267)
        data.subSid = Uint32(1504898267)
        data.type = Uint32(3)
        data.msg = "test message"
        data.extendInfo["carid"] = "2"
        data.extendInfo["carName"] = "小马座驾"
        data.extendInfo["picUrl"] = "http://images.example/1042b4b4-ce0f-4cf0-b4be-9d8af5ebf456.png"
        data.extendInfo["resUrl"] = "http://assets.example/2c7e73a0-7e85-4423-81f4-cf1d9204a9ff.svga"
        data.extendInfo["days"] = "30"
        data.extendInfo["uname"] = "5pi156ew5b6I6ZW/5b6I6ZW/6L+Y5aW96L+Y5aW9"
        data.extendInfo["unameColor"] = "#ff0000"
        EventBus.getDefault().post(data)
    }

    override fun convertVehicleRequre(
        uid: Long,
        cardId: Int,
        anchorUid: Long,
        topsid: Long,
        subsid: Long
    ): Flowable<UnionVehicleProtocols.CardExchangeRsp> {
        // Each argument is wrapped in Uint32 to match the protocol field types.
        val request = UnionVehicleProtocols.CardExchangeReq()
        request.uid = Uint32(uid)
        request.anchorUid = Uint32(anchorUid)
        request.cardId = Uint32(cardId)
        request.topSid = Uint32(topsid)
        request.subSid = Uint32(subsid)

        // Passes the expected response class along with the request; the returned Flowable carries
        // the CardExchangeRsp.
        return sendEntRequest(UnionVehicleProtocols.CardExchangeRsp::class.java, request)
    }

    override fun getVehicleInfo(userName: String): Flowable<UnionVehicleProtocols.VehicleRsp> {
        val req = UnionVehicleProtocols.VehicleReq()
        // anchorUid is sent as the current top mic id in text form, or "0" when the channel link
        // core or that id is null.
        req.extendInfo["anchorUid"] = (CoreManagerBase.getChannelLinkCore()?.currentTopMicId?.toString() ?: "0")
        // userName is added only when it has non-whitespace text, so the default empty argument
        // sends anchorUid alone.
        if (userName.isNotBlank()) {
            req.extendInfo["userName"] = userName
        }
        MLog.info(TAG, "getVehicleInfo:$req")
        return sendEntRequest(UnionVehicleProtocols.VehicleRsp::class.java, req)
    }

    /**
     * CheckResult is suppressed because the disposables of both subscriptions are not kept, and
     * this class never disposes them.
     */
    @SuppressLint("CheckResult")
    override fun registerBroadCast() {
        // Debris notifications are observed on the main thread, copied field by field into a
        // VehicleDebrisInfo and posted; errors are only logged.
        CoreManagerBase.getEntCore().registerBroadcast(UnionVehicleProtocols.DebrisNotify::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ rsp ->
                rsp?.let {
                    MLog.info(TAG, "rsp = $rsp")
                    val data = UnionVehicleViewModel.VehicleDebrisInfo()
                    data.uid = rsp.uid
                    data.anchorUid = rsp.anchorUid
                    data.topSid = rsp.topSid
                    data.subSid = rsp.subSid
                    data.result = rsp.result
                    data.msg = rsp.msg
                    // The list and map are assigned by reference, not copied, so the posted event
                    // shares them with the response object.
                    data.frageinfos = rsp.frageinfos
                    data.carInfos = rsp.carInfos
                    EventBus.getDefault().post(data)
                }

            }, { e ->
                MLog.info(TAG, e.toString())
            })

        // Card notifications follow the same route into a VehicleNotifyInfo, and their extendInfo
        // is likewise shared by reference.
        CoreManagerBase.getEntCore().registerBroadcast(UnionVehicleProtocols.CardNotify::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ rsp ->
                rsp?.let {
                    MLog.info(TAG, "rsp = $rsp")
                    val data = UnionVehicleViewModel.VehicleNotifyInfo()
                    data.uid = rsp.uid
                    data.anchorUid = rsp.anchorUid
                    data.topSid = rsp.topSid
                    data.subSid = rsp.subSid
                    data.type = rsp.type
                    data.msg = rsp.msg
                    data.extendInfo = rsp.extendInfo
                    EventBus.getDefault().post(data)
                }

            }, { e ->
                MLog.info(TAG, e.toString())
            })
    }
}
