/*
 * Reports a watch when a channel is joined. onChannelJoined sends an AddRecordWatchCountReq with
 * the anchor id and pid through the ent core, off the main thread. The response is handled on the
 * main thread by passing its anchorId and pid to the inherited handlePlayRecordResult. Failures
 * are only logged.
 */
package com.teldafen.mobile.heytap.core

import android.annotation.SuppressLint

import com.teldafen.mobile.heytap.protocol.RecordProtocol.AddRecordWatchCountReq
import com.teldafen.mobile.heytap.protocol.RecordProtocol.AddRecordWatchCountRsp
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.util.log.MLog
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.CoreManagerBase
import com.garvato.core.live.LiveCore.LiveChannelService
import com.garvato.core.live.livenav.LiveCore.ILiveCoreImpl

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@DartsRegister(dependent = LiveChannelService::class)
class OppoLiveCoreImpl : ILiveCoreImpl() {
    companion object {
        private const val TAG = "OppoLiveCoreImpl"
    }

    /**
     * The returned Disposable is not kept, which is why the CheckResult lint is suppressed;
     * nothing here cancels the request once it is sent.
     */
    @SuppressLint("CheckResult")
    override fun onChannelJoined(anchorId: Long, pid: String?) {
        CoreManagerBase.getEntCore()
            .sendAsSingle(
                AddRecordWatchCountRsp::class.java,
                AddRecordWatchCountReq().apply {
                    this.anchorId = Uint32(anchorId)
                    this.pid = pid
                    MLog.info(TAG, "sendPlayRecord: req = ${this}")
                }
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                MLog.info(TAG, "sendPlayRecord: resp = ${it}")
                // Passes the anchorId and pid taken from the response, not the method's arguments.
                handlePlayRecordResult(it.anchorId, it.pid)
            }, {
                MLog.error(TAG, "sendPlayRecord: error = ${it.message}")
            })
    }
}
