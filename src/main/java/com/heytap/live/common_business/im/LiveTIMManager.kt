/*
 * Wraps the Tencent IM SDK singleton, V2TIMManager, in one object so the live feature can connect,
 * log in, join or quit groups and send or receive group messages. `init` must run first: it stores
 * the application context and SDK config, then starts the SDK with a listener that forwards each
 * connection event to every registered ImEventListener. Login, logout, group and send calls pass
 * straight to the SDK. Small private callback classes translate the SDK's V2TIMCallback and
 * V2TIMValueCallback results into the caller's ResultCallback. Incoming group messages reach a
 * SimpleMsgCallback through an adapter that the caller creates, registers and later removes.
 */
package com.heytap.live.common_business.im

import android.content.Context
import com.heytap.browser.yoli.log.LogFacade
import com.heytap.live.app_instance.config.LiveMmkvStorage
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.imsdk.v2.V2TIMValueCallback

object LiveTIMManager {
    private const val TAG: String = "LiveTIMManager"
    /**
     * Set only by `init`, so reading it earlier through `getAppContext` throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sAppContext: Context

    /**
     * Shared between the add and remove calls and the SDK connection callbacks installed in
     * `init`, which iterate it directly.
     */
    private val listeners: ArrayList<ImEventListener> = ArrayList()


    // env 0 uses its own SDKAppID
    private val sdkAppId: Int
        get() {
            var sdkAppId: Int = 0
            if (LiveMmkvStorage.getEnv() == 0) {
                sdkAppId = 0
            }
            return sdkAppId
        }

    fun getAppContext(): Context {
        return sAppContext
    }

    val sdkConfig: V2TIMSDKConfig?
        get() = SdkConfigHolder.getSdkConfig()


    fun addIMEventListener(listener: ImEventListener) {
        LogFacade.i(TAG, "addIMEventListener:" + listeners.size + "|l:" + listener)
        // The contains check keeps a listener from being added twice, so each event reaches a
        // given listener at most once.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeIMEventListener(listener: ImEventListener) {
        LogFacade.i(TAG, "removeIMEventListener:" + listeners.size + "|l:" + listener)
        listeners.remove(listener)
    }

    fun init(context: Context, v2TIMSDKConfig: V2TIMSDKConfig?) {
        sAppContext = context
        var config = v2TIMSDKConfig
        // A null config is replaced by a default V2TIMSDKConfig, so the SDK is always initialised
        // with a non-null config.
        if (config == null) {
            config = V2TIMSDKConfig()
        }
        // The config is stored first and then read back for initSDK, so `sdkConfig` returns the
        // same object the SDK was started with.
        SdkConfigHolder.setSdkConfig(config)
        V2TIMManager.getInstance()
            .initSDK(context, sdkAppId, SdkConfigHolder.getSdkConfig(), object : V2TIMSDKListener() {
                // A failed connection is reported to listeners as onDisconnected with the SDK's
                // code and error text.
                override fun onConnectFailed(code: Int, error: String?) {
                    // The log call sits inside the loop, so it prints once per listener and not at
                    // all when no listeners are registered.
                    for (imEvt in listeners) {
                        LogFacade.e(TAG, " initIMSDK onConnectFailed")
                        imEvt.onDisconnected(code, error)
                    }
                }

                override fun onConnectSuccess() {
                    for (imEvt in listeners) {
                        LogFacade.e(TAG, " initIMSDK onConnectSuccess")
                        imEvt.onConnected()
                    }
                }

                override fun onConnecting() {
                    for (imEvt in listeners) {
                        LogFacade.e(TAG, " initIMSDK onConnecting")
                        imEvt.onConnecting()
                    }
                }

                override fun onKickedOffline() {
                    for (imEvt in listeners) {
                            LogFacade.e(TAG, " initIMSDK  onKickedOffline")
                            imEvt.onKickedOffline()
                    }
                }

                override fun onUserSigExpired() {
                    for (imEvt in listeners) {
                            LogFacade.e(TAG, " initIMSDK  onUserSigExpired")
                            imEvt.onUserSigExpired()
                    }
                }
            })
    }

    fun login(userIdKey: String?, userSig: String, callback: ResultCallback) {
        // A null or empty user id returns right after logging, so the callback gets neither
        // onSuccess nor onError.
        if (userIdKey == null || userIdKey.isEmpty()) {
            LogFacade.e(TAG, "login----- userSigKey 不能为空")
            return
        }
        V2TIMManager.getInstance().login(userIdKey, userSig, LoginCallback(callback))
    }

    val loginStatus: Int
        get() = V2TIMManager.getInstance().loginStatus

    /**
     * True only for the SDK's logged-in status constant; the logging-in and logged-out states both
     * give false.
     */
    val isLoggedIn: Boolean
        get() = V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED

    val loginUser: String
        get() = V2TIMManager.getInstance().loginUser

    fun logout() {
        // The EmptyCallback discards the outcome; use logoutWithCallback when the caller needs to
        // know whether logout succeeded.
        V2TIMManager.getInstance().logout(EmptyCallback())
    }

    fun logoutWithCallback(callback: ResultCallback) {
        V2TIMManager.getInstance().logout(LogoutCallback(callback))
    }

    fun joinGroup(groupId: String, message: String, callback: ResultCallback) {
        V2TIMManager.getInstance().joinGroup(groupId, message, JoinGroupCallback(callback))
    }

    /**
     * The callback defaults to null, and QuitGroupCallback then drops the result.
     */
    fun quitGroup(groupId: String, callback: ResultCallback? = null) {
        V2TIMManager.getInstance().quitGroup(groupId, QuitGroupCallback(callback))
    }

    fun sendGroupTextMessage(text: String, groupId: String, priority: Int, callback: ResultCallback) {
        V2TIMManager.getInstance()
            .sendGroupTextMessage(text, groupId, priority, TextMessageCallback(callback))
    }

    fun sendGroupCustomMessage(
        text: ByteArray,
        groupId: String,
        priority: Int,
        callback: ResultCallback,
    ) {
        V2TIMManager.getInstance()
            .sendGroupCustomMessage(text, groupId, priority, CustomMessageCallback(callback))
    }

    /**
     * Each call wraps the callback in a new adapter that does not override equals. Keep the
     * returned object and pass that same instance to both addSimpleMsgListener and
     * removeSimpleMsgListener.
     */
    fun createSimpleMsgListener(liveTIMSimpleMsgCallback: SimpleMsgCallback): V2TIMSimpleMsgListener {
        return SimpleMsgListenerAdapter(liveTIMSimpleMsgCallback)
    }

    fun addSimpleMsgListener(v2TIMSimpleMsgListener: V2TIMSimpleMsgListener) {
        V2TIMManager.getInstance().addSimpleMsgListener(v2TIMSimpleMsgListener)
    }

    fun removeSimpleMsgListener(v2TIMSimpleMsgListener: V2TIMSimpleMsgListener) {
        V2TIMManager.getInstance().removeSimpleMsgListener(v2TIMSimpleMsgListener)
    }

    val messageManager: V2TIMMessageManager
        get() = V2TIMManager.getMessageManager()

    /**
     * Login, logout and join give no value on success, so their adapters report an empty string to
     * ResultCallback.onSuccess.
     */
    private class LoginCallback(private val callback: ResultCallback) : V2TIMCallback {
        override fun onSuccess() {
            callback.onSuccess("")
        }

        override fun onError(code: Int, desc: String?) {
            callback.onError(code, desc)
        }
    }

    /**
     * Both outcomes are ignored, including errors.
     */
    private class EmptyCallback : V2TIMCallback {
        override fun onSuccess() {
        }

        override fun onError(code: Int, desc: String?) {
        }
    }

    private class LogoutCallback(private val callback: ResultCallback) : V2TIMCallback {
        override fun onSuccess() {
            callback.onSuccess("")
        }

        override fun onError(code: Int, desc: String?) {
            callback.onError(code, desc)
        }
    }

    private class JoinGroupCallback(private val callback: ResultCallback) : V2TIMCallback {
        override fun onSuccess() {
            callback.onSuccess("")
        }

        override fun onError(code: Int, desc: String?) {
            callback.onError(code, desc)
        }
    }

    /**
     * Every forward is guarded because quitGroup may pass no callback.
     */
    private class QuitGroupCallback(private val callback: ResultCallback?) : V2TIMCallback {
        override fun onSuccess() {
            if (callback != null) {
                callback.onSuccess("")
            }
        }

        override fun onError(code: Int, desc: String?) {
            if (callback != null) {
                callback.onError(code, desc)
            }
        }
    }

    /**
     * Sends give back the sent V2TIMMessage, which is passed on as the success value, unlike the
     * empty string used for login, logout and join.
     */
    private class TextMessageCallback(private val callback: ResultCallback) : V2TIMValueCallback<V2TIMMessage> {
        override fun onSuccess(message: V2TIMMessage) {
            callback.onSuccess(message)
        }

        override fun onError(code: Int, desc: String?) {
            callback.onError(code, desc)
        }
    }

    private class CustomMessageCallback(private val callback: ResultCallback) : V2TIMValueCallback<V2TIMMessage> {
        override fun onSuccess(message: V2TIMMessage) {
            callback.onSuccess(message)
        }

        override fun onError(code: Int, desc: String?) {
            callback.onError(code, desc)
        }
    }

    /**
     * Forwards only group text and group custom messages; any other V2TIMSimpleMsgListener events
     * keep the base class's handling.
     */
    private class SimpleMsgListenerAdapter(private val callback: SimpleMsgCallback) : V2TIMSimpleMsgListener() {
        override fun onRecvGroupTextMessage(
            msgID: String,
            groupID: String,
            sender: V2TIMGroupMemberInfo,
            text: String,
        ) {
            callback.onRecvGroupTextMessage(msgID, groupID, sender, text)
        }

        override fun onRecvGroupCustomMessage(
            msgID: String,
            groupID: String,
            sender: V2TIMGroupMemberInfo,
            customData: ByteArray,
        ) {
            callback.onRecvGroupCustomMessage(msgID, groupID, sender, customData)
        }
    }
}
