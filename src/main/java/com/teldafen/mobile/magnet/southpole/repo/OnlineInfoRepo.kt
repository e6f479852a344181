/*
 * Fetches the sessions in which a uid is online by wrapping the auth SDK's request-and-event API
 * in an RxJava Single. getOnLineInfo creates a fresh request context string, registers a
 * MultiOnlineListCallback bound to it, and then sends the multi-login-list request. The callback
 * picks out the matching response event, deduplicates its items by device and completes the
 * Single. Subscription happens on the Android main thread, and if no terminal event arrives within
 * 10 seconds the Single fails with LoginInfoException code -1.
 */
package com.teldafen.mobile.magnet.southpole.repo

import com.teldafen.mobile.magnet.core.init.UdbConfig
import com.teldafen.mobile.magnet.core.b.MagnetLog as AuthLogger
import com.teldafen.mobile.magnet.core.repo.LoginInfoException
import com.teldafen.mobile.magnet.core.repo.OnLineInfo
import com.teldafen.mobile.magnet.core.repo.OnLineInfoApi
import com.teldafen.mobile.magnet.core.repo.OnlineItem
import com.yy.udbauth.AuthEvent
import com.yy.udbauth.AuthRequest
import com.yy.udbauth.AuthSDK
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class OnlineInfoRepo(
    udbConfig: UdbConfig
) : AuthRepoBase(), OnLineInfoApi {

    private val udbConfig = udbConfig

    /**
     * 根据 uid 获取在线信息
     */
    override fun getOnLineInfo(uid: Long): Single<OnLineInfo> {
        return Single.create<OnLineInfo> { emitter ->
            val context = AuthSDK.newRequestContext()
            // 1. 注册监听器
            val callback = MultiOnlineListCallback(emitter, context)
            // The listener is registered before the request is sent, so a response arriving
            // straight after sendAuthRequest is not missed; its registration is set as the
            // emitter's disposable, which disposes it with the subscription.
            emitter.setDisposable(registerListener(callback))

            // 2. 请求在线情况
            val loginInfoAppid = udbConfig.loginInfoAppid
            AuthLogger.logger.info(TAG, "GetMultiOnlineReq uid = $uid, appIds = $loginInfoAppid")
            val req =
                AuthRequest.GetMultiLoginListReq(context, uid.toString(), loginInfoAppid)
            sendAuthRequest(req)
        }.subscribeOn(AndroidSchedulers.mainThread())
            .timeout(10, TimeUnit.SECONDS,
                Single.error(LoginInfoException(-1, "请求超时")))
    }

    /**
     * Turns the SDK's multi-online event for one request context into a single success or error on
     * the emitter.
     */
    private class MultiOnlineListCallback(
        private val emitter: SingleEmitter<OnLineInfo>,
        private val context: String
    ) : AuthEventHandler() {
        protected override fun onAuthEvent(evt: AuthEvent.AuthBaseEvent) {
            // Only GetMultiOnlineListEvent whose context equals this request's context is handled;
            // any other event is ignored and the Single keeps waiting.
            when (evt) {
                is AuthEvent.GetMultiOnlineListEvent ->
                    if (evt.context == context) {
                        val errCode = evt.errCode
                        // 根据设备信息去重
                        val onlineItems = evt.onlineItems
                        // Keeps the first item seen for each deviceInfo in event order, e.g. items
                        // with devices A, B, A give A, B.
                        val distinctSet = HashSet<String>()
                        val distinctOnlineItems =
                            ArrayList<AuthEvent.OnlineItem>()
                        for (item in onlineItems) {
                            if (distinctSet.add(item.deviceInfo)) {
                                distinctOnlineItems.add(item)
                            }
                        }
                        val resOnlineList = distinctOnlineItems.map {
                            OnlineItem(
                                it.yyuid,
                                it.serverid,
                                it.uptime,
                                it.ip,
                                it.deviceInfo,
                                it.clientapp,
                                it.clientver,
                            )
                        }
                        val loginOnInfo = OnLineInfo(
                            resOnlineList
                        )
                        AuthLogger.logger.info(AuthRepoBase.TAG, "GetMultiOnlineListEvent: errorCode = $errCode, loginInfo = $loginOnInfo")

                        // 3. 拿到设备信息
                        if (errCode == 0) {
                            // Succeeds only when errCode is 0; any other code becomes a
                            // LoginInfoException carrying that code and the deduplicated info.
                            emitter.onSuccess(loginOnInfo)
                        } else {
                            emitter.onError(
                                LoginInfoException(
                                    errCode,
                                    "GetMultiOnlineList error. info = $loginOnInfo"
                                )
                            )
                        }
                    }
            }
        }

    }
}
