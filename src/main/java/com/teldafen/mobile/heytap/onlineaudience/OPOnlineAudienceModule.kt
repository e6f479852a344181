/*
 * Fetches the current channel's online audience list on request and also subscribes to server
 * pushes of it. Both paths switch to the main thread and emit fresh mutable lists, which suits
 * setAudienceList mutating its argument.
 */
package com.teldafen.mobile.heytap.onlineaudience

import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import protocol.server.nano.OPAudienceList.AudienceItem
import protocol.server.nano.OPAudienceList.NotifyRoomUserList
import protocol.server.nano.OPAudienceList.PAudienceListReq
import protocol.server.nano.OPAudienceList.PAudienceListRsp

class OPOnlineAudienceModule {

    fun requestAudienceList(): Single<MutableList<AudienceItem>> {
        val entCore = CoreManagerBase.getEntCore()
        // The request carries the channel link core's current top-mic uid, logged as the anchor,
        // plus the top and sub channel ids.
        val req = PAudienceListReq().apply {
            CoreManagerBase.getChannelLinkCore().let {
                uid = it.currentTopMicId
                topcid = it.currentChannelInfo.topSid
                subcid = it.currentChannelInfo.subSid
            }
            MLog.info(TAG, "req: anchorUid = $uid, topcid = $topcid, subcid = $subcid")
        }
        return entCore.sendAsSingle(PAudienceListRsp::class.java, req)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Copied into a new mutable list so that later in-place edits do not touch the
                // response object.
                it.audienceList.toList().toMutableList()
            }
    }

    fun registerAudienceListNotify(): Flowable<MutableList<AudienceItem>> {
        return CoreManagerBase.getEntCore()
            .registerBroadcast(NotifyRoomUserList::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Each broadcast yields its own mutable copy as well.
                it.audienceList.toMutableList()
            }
    }

    companion object {
        private const val TAG = "OPOnlineAudienceModule"
    }
}
