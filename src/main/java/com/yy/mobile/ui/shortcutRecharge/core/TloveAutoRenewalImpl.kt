/*
 * Sends auto-renewal requests and signed-anchor-count requests to the server, then turns the
 * matching replies into events on PluginBus. Callers get no return value; results arrive later
 * through onReceive as TloveAutoRenewalRspEvent, TloveAutoRenewalNoticeEvent or SignNumRspEvent.
 * onReceive and onError first keep only packets whose maxType is AUTO_RENEWAL_MAX, then branch on
 * minType. The init block binds the bus events and registers the protocol classes that the casts
 * in onReceive rely on.
 */
package com.yy.mobile.ui.shortcutRecharge.core

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.plugin.main.events.ProtocolErrorEvent
import com.yy.mobile.plugin.main.events.ProtocolWrapper
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.util.log.MLog
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.AbstractBaseCore

@DartsRegister(dependent = TloveAutoRenewalApi::class)
class TloveAutoRenewalImpl : AbstractBaseCore(), TloveAutoRenewalApi {
    /**
     * type is wrapped in Uint32 without any range check. It becomes the first field written by
     * AutoRenewalReq.toString, and both maps follow it in the same packet.
     */
    override fun queryTloveAutoRenewal(type: Int, fileMap: HashMap<String, String>, extend: HashMap<String, String>) {
        var sendReq = TloveAutoRenewalProtocols.AutoRenewalReq()
        sendReq.type = Uint32(type)
        sendReq.fileMap = fileMap
        sendReq.extendInfo = extend
        MLog.info(TAG, "type:$type" +  sendReq.fileMap.toString())
        sendEntRequest(sendReq)
    }

    /**
     * The request carries only its default empty extendInfo map; the reply comes back as
     * SignNumRspEvent.
     */
    override fun queryTloveSignedAnchorNum() {
        var sendReq = TloveAutoRenewalProtocols.QrySignedAnchorNumReq()
        MLog.info(TAG, "queryTloveSignedAnchorNum")
        sendEntRequest(sendReq)
    }

    @BusEvent
    fun onReceive(busEventArgs: ProtocolWrapper) {
        val protocol = busEventArgs.protocol
        // Every ProtocolWrapper on the bus arrives here, so this maxType check drops other
        // modules' packets before any cast.
        if (protocol.maxType != TloveAutoRenewalProtocols.MaxTypeConstants.AUTO_RENEWAL_MAX)
            return

        if (protocol.minType == TloveAutoRenewalProtocols.MinTypeConstants.TLOVE_AUTO_RENEWAL_RSP) {
            // The cast depends on this minType having been decoded into AutoRenewalRsp, which
            // registerProtocols arranges in init.
            val rsp = protocol as TloveAutoRenewalProtocols.AutoRenewalRsp
            // A null result stays null, while a Uint32 of 0 becomes Int 0, meaning success.
            val rspEvent = TloveAutoRenewalRspEvent(rsp.result?.toInt(), rsp.retmsg, rsp.fileMap, rsp.extendInfo)
            MLog.info(TAG, "$rspEvent")
            PluginBus.INSTANCE.get().post(rspEvent)
        } else if (protocol.minType == TloveAutoRenewalProtocols.MinTypeConstants.TLOVE_AUTO_RENEWAL_NOTICE) {
            val notice = protocol as TloveAutoRenewalProtocols.AutoRenewalNotice
            val noticeEvent = TloveAutoRenewalNoticeEvent(notice.result?.toInt(), notice.fileMap, notice.extendInfo)
            MLog.info(TAG, "$noticeEvent")
            PluginBus.INSTANCE.get().post(noticeEvent)
        } else if (protocol.minType == TloveAutoRenewalProtocols.MinTypeConstants.TLOVE_QRY_SIGNED_ANCHOR_NUM_RSP) {
            val rsp = protocol as TloveAutoRenewalProtocols.QrySignedAnchorNumRsp
            // signedAnchorNum is passed on as the decoded string-to-string map, without any
            // conversion.
            val rspEvent = SignNumRspEvent(rsp.result?.toInt(), rsp.signedAnchorNum, rsp.extendInfo)
            MLog.info(TAG, "$rspEvent")
            PluginBus.INSTANCE.get().post(rspEvent)
        }
    }

    /**
     * Only failures of the two request minTypes are logged; other minTypes in this maxType fall
     * through and are ignored.
     */
    @BusEvent(sync = true)
    fun onError(busEventArgs: ProtocolErrorEvent) {
        val protocol = busEventArgs.protocol
        val error = busEventArgs.error
        if (protocol.maxType != TloveAutoRenewalProtocols.MaxTypeConstants.AUTO_RENEWAL_MAX)
            return
        if (protocol.minType == TloveAutoRenewalProtocols.MinTypeConstants.TLOVE_AUTO_RENEWAL_REQ) {
            // A null message logs nothing, so the failure then passes silently.
            if (error.message != null) {
                MLog.error(TAG, error.message)
            }
            return
        }
        if (protocol.minType == TloveAutoRenewalProtocols.MinTypeConstants.TLOVE_QRY_SIGNED_ANCHOR_NUM_REQ) {
            if (error.message != null) {
                MLog.error(TAG, error.message)
            }
            return
        }
    }

    /**
     * Binding runs before protocol registration.
     */
    init {
        onEventBind()
        TloveAutoRenewalProtocols.registerProtocols()
    }

    companion object {
        val TAG = "TloveAutoRenewalImpl"
    }

    private var eventBinder: EventBinder<TloveAutoRenewalImpl>? = null

    /**
     * The binder is created once and then reused; calling bindEvent again has no effect because of
     * the binder's compareAndSet.
     */
    override fun onEventBind() {
        super.onEventBind()
        if (null == eventBinder) {
            eventBinder = TloveAutoRenewalEventBinder()
        }
        eventBinder?.bindEvent(this)
    }

    /**
     * When eventBinder is null this only runs the superclass unbind.
     */
    override fun onEventUnBind() {
        super.onEventUnBind()
        eventBinder?.unBindEvent()
    }
}
