/*
 * Bridges the subscribe API to a plugin-supplied YY2OPSubscribeAction, so that subscribe,
 * unsubscribe and status queries become lazy RxJava sources. Each public method logs, reports
 * where it applies, and returns a Completable or Single wrapping an inner OnSubscribe; the plugin
 * call runs only when a caller subscribes to it. All three OnSubscribe classes read the single
 * lazily resolved action and apply the same guard order: a present action and a positive uid, then
 * the uid check, then the missing-action case. Results reach the subscriber through the emitter
 * and other listeners through EventBus events.
 */
package com.teldafen.mobile.heytap.core.subscribe

import com.teldafen.mobile.heytap.api.OPSubscribeStatusCallback
import com.teldafen.mobile.heytap.api.YY2OPSubscribeAction
import com.teldafen.mobile.heytap.report2.OPDataReporter
import com.teldafen.mobile.heytap.utils.UserExtendInfoJsonUtils
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.plugin.main.events.AnchorFriendList
import com.yy.mobile.plugin.main.events.SubscribeResult
import com.yy.mobile.plugin.main.events.SubscribeState
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.util.log.MLog
import com.garvato.core.statistic.HiidoStatisticReporter
import com.garvato.core.subscribe.SubscribeApi
import com.garvato.core.subscribe.SubscribeCoreImpl
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

@DartsRegister(dependent = SubscribeApi::class)
class OPSubscribeCoreImpl : SubscribeCoreImpl() {

    companion object {
        private const val TAG = "OPSubscribeCoreImplNew"
    }

    /**
     * Kotlin's lazy caches whatever getApi returns, including null, so if the action is absent on
     * first use, every later call in this instance takes the missing-action error path.
     */
    private val action: YY2OPSubscribeAction? by lazy {
        RepluginBridge.getApi(YY2OPSubscribeAction::class.java)
    }

    /**
     * The click and subscribe reports run when this method is called, not when the Completable is
     * subscribed, so they fire even if nobody subscribes.
     */
    override fun subscribeObservable(anchorUid: Long): Completable {
        MLog.info(TAG, "subscribeObservable anchorUid = $anchorUid")
        HiidoStatisticReporter.reportClickSubscribe(anchorUid)
        OPDataReporter.reportOnSubscribe()
        // Completable.create is cold: each subscription builds a new request to the plugin.
        return Completable.create(SubscribeOnSubscribe(anchorUid))
    }

    override fun unSubscribeObservable(anchorUid: Long): Completable {
        MLog.info(TAG, "unSubscribeObservable anchorUid = $anchorUid")
        OPDataReporter.reportOnUnsubscribe()
        return Completable.create(UnsubscribeOnSubscribe(anchorUid))
    }

    override fun querySubscribeObservable(anchorUid: Long): Single<Boolean> {
        MLog.info(TAG, "querySubscribeObservable: anchorUid = $anchorUid")
        return Single.create(QuerySubscribeOnSubscribe(anchorUid))
    }

    /**
     * Sends the request with mode 1, the value that separates it from the unsubscribe path, which
     * passes -1 to the same requestSubscribe call.
     */
    private inner class SubscribeOnSubscribe
    constructor(private val anchorUid: Long) : CompletableOnSubscribe {
        override fun subscribe(emitter: CompletableEmitter) {
            // The uid must be strictly positive; for example, 0 or -5 skips the plugin and goes to
            // the invalid-uid error.
            if (action != null && anchorUid > 0) {
                action?.requestSubscribe(
                    GlobalActivityManager.getCurrentActivity(),
                    1,
                    anchorUid.toString(),
                    UserExtendInfoJsonUtils.genUserExtendInfoJson(anchorUid)
                ) { result ->
                    MLog.info(TAG, "subscribeObservable: result = $result")
                    // The same fixed failure text is used for the error passed to the subscriber
                    // and for the posted SubscribeResult, which carries an empty reason on
                    // success.
                    val reason = "关注失败"
                    if (result) {
                        emitter.onComplete()
                    } else {
                        emitter.onError(Throwable(reason))
                    }
                    // The result event is posted after the emitter is resolved, on success and on
                    // failure alike, so listeners hear about the outcome even when the Rx
                    // subscriber has been disposed.
                    EventBus.getDefault()
                        .post(SubscribeResult(anchorUid, result, if (result) "" else reason))
                }
            } else if (anchorUid <= 0) {
                val errResult = "The uid is not valid."
                MLog.error(TAG, "querySubscribeObservable: error = $errResult")
                emitter.onError(Throwable(errResult))
            } else {
                val errResult =
                    "The interface YY2OPSubscribeAction has not been implemented."
                MLog.error(TAG, "subscribeObservable: error = $errResult")
                emitter.onError(Throwable(errResult))
            }
        }

    }


    /**
     * Mirrors SubscribeOnSubscribe but passes mode -1 and posts a SubscribeState with no reason
     * text instead of a SubscribeResult.
     */
    private inner class UnsubscribeOnSubscribe
    constructor(private val anchorUid: Long) : CompletableOnSubscribe {
        override fun subscribe(emitter: CompletableEmitter) {
            if (action != null && anchorUid > 0) {
                action?.requestSubscribe(
                    GlobalActivityManager.getCurrentActivity(),
                    -1,
                    anchorUid.toString(),
                    UserExtendInfoJsonUtils.genUserExtendInfoJson(anchorUid)
                ) { result ->
                    MLog.info(TAG, "unSubscribeObservable: result = $result")
                    if (result) {
                        emitter.onComplete()
                    } else {
                        emitter.onError(Throwable("取消关注失败"))
                    }
                    // Posted on both outcomes; the boolean is the plugin's result, not the new
                    // subscription state.
                    EventBus.getDefault().post(SubscribeState(anchorUid, result))
                }
            } else if (anchorUid <= 0) {
                val errResult = "The uid is not valid."
                MLog.error(TAG, "querySubscribeObservable: error = $errResult")
                emitter.onError(Throwable(errResult))
            } else {
                val errResult =
                    "The interface YY2OPSubscribeAction has not been implemented."
                MLog.error(TAG, "unSubscribeObservable: error = $errResult")
                emitter.onError(Throwable(errResult))
            }
        }

    }

    /**
     * Asks the plugin for subscription status and emits whether this anchor's uid is marked as
     * subscribed.
     */
    private inner class QuerySubscribeOnSubscribe
    constructor(private val anchorUid: Long) : SingleOnSubscribe<Boolean> {
        override fun subscribe(emitter: SingleEmitter<Boolean>) {
            if (action != null && anchorUid > 0) {
                action?.querySubscribeStatus(
                    anchorUid.toString(),
                    object : OPSubscribeStatusCallback {
                        // The map is keyed by uid strings, which is why lookups use
                        // anchorUid.toString().
                        override fun onResult(statusMap: Map<String, Boolean>) {
                            MLog.info(TAG, "querySubscribeObservable result: statusMap = $statusMap")
                            // If the plugin's map has no entry for this uid, the result is false
                            // rather than an error.
                            emitter.onSuccess(statusMap[anchorUid.toString()] ?: false)
                            // The full map goes out as an AnchorFriendList for the logged-in uid,
                            // with each key turned into a Long; for example, "123" to true becomes
                            // 123L to true, so every key must be a decimal number string.
                            EventBus.getDefault().post(
                                AnchorFriendList(
                                    LoginUtil.getUid(),
                                    statusMap.entries.associate { it.key.toLong() to it.value })
                            )
                        }
                    })
            } else if (anchorUid <= 0) {
                val errResult = "The uid is not valid."
                MLog.error(TAG, "querySubscribeObservable: error = $errResult")
                emitter.onError(Throwable(errResult))
            } else {
                val errResult =
                    "The interface YY2OPSubscribeAction has not been implemented."
                MLog.error(TAG, "querySubscribeObservable: error = $errResult")
                emitter.onError(Throwable(errResult))
            }
        }

    }
}
