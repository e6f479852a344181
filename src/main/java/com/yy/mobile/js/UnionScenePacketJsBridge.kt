package com.yy.mobile.js

import com.yy.mobile.EventBus
import com.yy.mobile.ui.scenepacket.DialogEventData
import com.yy.mobile.ui.scenepacket.UnionScenePacketMgr
import com.yy.mobile.util.javascript.apiModule.IApiModule

/**
 * The scene red packet page's calls: it counts its own showing against the dialog's show limit,
 * and it stops the popup's close countdown.
 */
class UnionScenePacketJsBridge {

    fun onRecordWindowShowLimit(cb: IApiModule.ApiCallback?) {
        UnionScenePacketMgr.instance.recordUserStateTimesLimit(UnionScenePacketMgr.TYPE_DIALOG)
        cb.answer(0)
    }

    fun onCancelIntervalTime(cb: IApiModule.ApiCallback?) {
        EventBus.getDefault().post(DialogEventData(UnionScenePacketMgr.PACKET_TAG, true))
        cb.answer(0)
    }
}
