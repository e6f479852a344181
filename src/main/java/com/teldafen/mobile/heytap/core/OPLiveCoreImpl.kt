/*
 * Reports a replay view to the server. sendPlayRecord builds an AddRecordWatchCountReq and sends
 * it on the io scheduler. Back on the main thread, it passes the reply's anchor id and pid to
 * onAnchorInfo. Failures go to PlayRecordErrorConsumer, which only logs them.
 */
package com.teldafen.mobile.heytap.core

import android.annotation.SuppressLint
import com.teldafen.mobile.heytap.replay.ReplayProtocols
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.util.log.MLog
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.CoreManagerBase
import com.garvato.core.live.LiveCore.LiveChannelService
import com.garvato.core.live.livenav.LiveCore.ILiveCoreImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * <p> live core for Heytap.
 */
@DartsRegister(dependent = LiveChannelService::class)
class OPLiveCoreImpl : ILiveCoreImpl() {

    companion object {
        private const val TAG = "OPLiveCoreImpl"
    }

    /**
     * 在应用方服务器上记录回放doc的观看次数
     * @param anchorid 用户id
     * @param recordid 点击的doc id
     */
    @SuppressLint("CheckResult")
    override fun sendPlayRecord(anchorid: Long, recordid: String?) {
        val entCore = CoreManagerBase.getEntCore()
        val req = ReplayProtocols.AddRecordWatchCountReq().apply {
            // The Long anchor id is wrapped in Uint32 for the protocol field, and a null recordid
            // is stored as null.
            anchorId = Uint32(anchorid)
            pid = recordid
        }
        MLog.info(TAG, "sendPlayRecord: req = $req")
        // The returned Disposable is not kept, which is why CheckResult is suppressed, so nothing
        // here can cancel a sent report.
        entCore.sendAsSingle(ReplayProtocols.AddRecordWatchCountRsp::class.java, req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { resp ->
                    MLog.info(TAG, "sendPlayRecord: resp = $resp")
                    // onAnchorInfo gets the ids echoed in the reply, not the arguments passed to
                    // sendPlayRecord.
                    onAnchorInfo(resp.anchorId, resp.pid)
                }, PlayRecordErrorConsumer)
    }
}
