/*
 * Gets room audience data from the core returned by getEntCore. A one-shot request returns the
 * current list, and a stream carries server pushes. Both deliver lists of audience items on the
 * Android main thread.
 */
package com.teldafen.mobile.heytap.onlineaudience

import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import protocol.server.nano.OppoAudienceList.AudienceItem
import protocol.server.nano.OppoAudienceList.NotifyRoomUserList
import protocol.server.nano.OppoAudienceList.PAudienceListReq
import protocol.server.nano.OppoAudienceList.PAudienceListRsp

class OppoOnlineAudienceModule {

    companion object {
        private const val TAG = "OppoOnlineAudienceModule"
    }

    fun fetchAudienceList(): Single<List<AudienceItem>> {
        return CoreManagerBase.getEntCore().sendAsSingle(
            PAudienceListRsp::class.java,
            PAudienceListReq().apply {
                // The request is addressed by the current top-mic uid and the current top and sub
                // channel ids, read each time fetchAudienceList is called.
                CoreManagerBase.getBaseChannelCore().let {
                    this.uid = it.currentTopMicId
                    this.topcid = it.currentChannelInfo.topSid
                    this.subcid = it.currentChannelInfo.subSid
                }

                MLog.info(
                    TAG,
                    "req: anchorUid = ${this.uid}, topcid = ${this.topcid}, subcid = ${this.subcid}"
                )
            })
            .observeOn(AndroidSchedulers.mainThread())
            .map(AudienceListRspMapper)
    }

    /**
     * Emits one list for each NotifyRoomUserList broadcast received.
     */
    fun observeAudienceList(): Flowable<List<AudienceItem>> {
        return CoreManagerBase.getEntCore().registerBroadcast<NotifyRoomUserList>(NotifyRoomUserList::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .map(NotifyRoomUserMapper)
    }
}
