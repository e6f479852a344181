/*
 * Sends subscribe and unsubscribe requests, and subscription-status queries, to a
 * YY2OPSubscribeAction obtained through RepluginBridge, and wraps each callback-based call in an
 * RxJava Single. Both methods use the same lazily resolved action, and when it is null the Single
 * fails at once with the same error. When a callback fires, the Single is settled first and an
 * EventBus event is posted after it, so listeners that never subscribe to the Single still learn
 * the outcome.
 */
package com.teldafen.mobile.heytap.core.subscribe

import com.teldafen.mobile.heytap.api.OppoSubscribeCallback
import com.teldafen.mobile.heytap.api.OppoSubscribeStatusCallback
import com.teldafen.mobile.heytap.api.YY2OPSubscribeAction
import com.teldafen.mobile.heytap.core.ChannelRoleService
import com.teldafen.mobile.heytap.report2.OppoDataReport
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.model.BookAnchorBatchEvent
import com.yy.mobile.plugin.main.model.SubscribeResultEvent
import com.yy.mobile.plugin.main.model.SubscribeStatusInfo
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.util.log.MLog
import com.garvato.core.statistic.OppoHiidoReporter
import io.reactivex.Single

@DartsRegister(dependent = ChannelRoleService::class)
class OppoSubscribeCoreImpl : ChannelRoleService {

    companion object {

        private const val TAG = "OppoSubscribeCoreImpl"

        private const val TIMEOUT_MS = 1000

    }

    /**
     * Resolved on first access and cached, a null result included, so a missing implementation is
     * not looked up again for this instance.
     */
    private val action: YY2OPSubscribeAction? by lazy {
        RepluginBridge.getApi(YY2OPSubscribeAction::class.java)
    }

    /**
     * Reports run as soon as this method is called, but the bridge request runs only when the
     * returned Single is subscribed, and it runs again for each subscription.
     */
    override fun setUserRole(intention: Byte, anchorUid: Long, extendInfo: String): Single<Boolean> {
        MLog.info(TAG, "requestSubscribe: intention = $intention, anchorUid = $anchorUid, extendInfo = $extendInfo")
        // Only intention 1 counts as subscribing. Any other byte, such as 0, takes the unsubscribe
        // path for the reports, the failure text and the type of event posted.
        if (intention == 1.toByte()) {
            OppoHiidoReporter.reportSubscribe(anchorUid)
            OppoDataReport.reportStage26()
        } else {
            OppoDataReport.reportStage27()
        }
        return Single.create<Boolean> { emitter ->
            if (action != null) {
                action?.requestSubscribe(intention, anchorUid.toString(), extendInfo, object : OppoSubscribeCallback {
                    override fun onResult(result: Boolean) {
                        MLog.info(TAG, "requestSubscribe: result = $result")
                        // The message is empty on success and reaches only SubscribeResultEvent,
                        // because the unsubscribe event carries no message.
                        val message = if (result) "" else {
                            if (intention == 1.toByte()) {
                                "关注失败"
                            } else {
                                "取消关注失败"
                            }
                        }
                        // Emitting comes before the event post, so subscribers see the result
                        // before EventBus listeners do.
                        if (result) {
                            emitter.onSuccess(result)
                        } else {
                            emitter.onError(Throwable(if (intention == 1.toByte()) "关注失败" else "取消关注失败"))
                        }
                        EventBus.getDefault().post(if (intention == 1.toByte()) SubscribeResultEvent(anchorUid, result, message) else SubscribeStatusInfo(anchorUid, result))
                    }
                })
            } else {
                MLog.error(TAG, "requestSubscribe: error = ${"The interface YY2OPSubscribeAction has not been implemented."}")
                emitter.onError(Throwable("The interface YY2OPSubscribeAction has not been implemented."))
            }
        }
    }

    /**
     * Nothing is reported up front here. The status map goes to the Single unchanged and, re-keyed
     * by Long, into a BookAnchorBatchEvent.
     */
    override fun fetchAdminFlags(anchorId: Long): Single<Map<String, Boolean>> {
        MLog.info(TAG, "querySubscribeStatus: anchorId = $anchorId")
        return Single.create<Map<String, Boolean>> { emitter ->
            if (action != null) {
                action?.querySubscribeStatus(anchorId.toString(), object : OppoSubscribeStatusCallback {
                    override fun onResult(statusMap: Map<String, Boolean>) {
                        MLog.info(TAG, "querySubscribeStatus result: statusMap = $statusMap")
                        emitter.onSuccess(statusMap)
                        // Keys go through toLong(), so each must be a numeric string. Keys that
                        // parse to the same number, such as "01" and "1", collapse into one entry,
                        // and the later value wins. The uid is read when the callback fires.
                        EventBus.getDefault().post(BookAnchorBatchEvent(LoginUtil.getUid(), statusMap.map {
                            it.key.toLong() to it.value
                        }.toMap()))
                    }
                })
            } else {
                MLog.error(TAG, "querySubscribeStatus: error = ${"The interface YY2OPSubscribeAction has not been implemented."}")
                emitter.onError(Throwable("The interface YY2OPSubscribeAction has not been implemented."))
            }
        }
    }

}
