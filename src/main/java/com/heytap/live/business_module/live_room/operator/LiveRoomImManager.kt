/*
 * Joins the IM group of an anchor's live room and passes its messages on. getLiveGroupIdWithLogin
 * fetches the room through LiveRoomRepository. loginTIM then joins directly if LiveTIMManager is
 * already logged in; otherwise it logs in first, and fetches a fresh userSig from LiveLogin when
 * the cached one is empty. Join results reach the caller's ResultCallback. The stopLiving flag,
 * set by quitGroupAndLoginOut, makes late async replies end the chain, and incoming group messages
 * go through listeners registered in addListener to the LiveMessageListener.
 */
package com.heytap.live.business_module.live_room.operator

import android.annotation.SuppressLint
import com.heytap.browser.yoli.log.LogFacade
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business_module.live_room.model.RoomMessage
import com.heytap.live.business_module.live_room.listener.LiveMessageListener
import com.heytap.live.business_module.live_room.listener.UserSigCallbacks
import com.heytap.live.business_module.live_room.repository.LiveRoomRepository
import com.heytap.live.business_module.login.business.LiveLogin
import com.heytap.live.cache.UserCache
import com.heytap.live.common_business.im.ImEventListener
import com.heytap.live.common_business.im.LiveTIMManager
import com.heytap.live.common_business.im.ResultCallback
import com.heytap.live.pb.PbLiveRoom.LiveRoom
import com.heytap.live.pb.PbLiveRoomDetail.LiveRoomDetail
import com.heytap.struct.webservice.opb.BaseResult
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import io.reactivex.functions.Consumer

class LiveRoomImManager {
    /**
     * Set by quitGroupAndLoginOut and never cleared here. Each async step checks it first, so
     * replies that arrive after leaving do not log in or join again.
     */
    private var stopLiving = false
    private val TAG = "LiveTIMLoginAndMessageManager"

    //接口
    private var messageListener: LiveMessageListener? = null

    private val liveRoomRepository: LiveRoomRepository = LiveRoomRepository()

    /**
     * Counts room-info failures over the life of this instance. getInfoFail retries while the
     * count is at most 3, so at most three retries follow the first request.
     */
    private var loginFailCount = 0


    /**
     * Holds the group being joined. Room-info success and loginTIM write it; sendMessage and
     * quitGroupAndLoginOut read it.
     */
    private var liveGroupId: String? = ""

    //receivedMessage count
    private var receivedCount = 0


    interface RoomInfoCallback {
        fun getInfoSuccess(liveRoom: LiveRoom)
        fun getInfoFail()
    }

    /**
     * On success the group id is stored, and login starts only if the id is non-empty and leaving
     * has not begun; an empty id ends the chain with no callback. On failure the whole request
     * repeats: three failures in a row lead to requests two, three and four, and a fourth failure
     * stops.
     */
    fun getLiveGroupIdWithLogin(anchorId: String, loginAgain: Boolean = false, resultCallback: ResultCallback? = null) {
        getLiveRoomInfo(anchorId, false, object : RoomInfoCallback {
            override fun getInfoSuccess(liveRoom: LiveRoom) {
                liveGroupId = liveRoom.groupId
                LogFacade.i(TAG, "IM——getLiveRoomInfo 获取liveGroupId成功: liveGroupId : $liveGroupId")

                if (!liveGroupId.isNullOrEmpty() && !stopLiving) {
                    loginTIM(liveGroupId!!, loginAgain, resultCallback)
                }
            }

            override fun getInfoFail() {
                LogFacade.e(TAG, "IM——getLiveRoomInfo 获取liveGroupId失败: getInfoFail")
                if (stopLiving) return
                loginFailCount++

                if (loginFailCount <= 3) {
                    getLiveGroupIdWithLogin(anchorId, loginAgain, resultCallback)
                }
            }
        })
    }

    /**
     * IM登录
     */
    fun loginTIM(liveGroupId: String, loginAgain: Boolean, resultCallback: ResultCallback? = null) {
        // Listeners are registered before login or join so they are in place when group messages
        // arrive. addListener skips listeners already present, so repeated calls add nothing
        // twice.
        addListener()
        this.liveGroupId = liveGroupId
        if (!LiveTIMManager.isLoggedIn) {        //如果im未登录
            // The cache key comes from getUserSigKey(loginAgain), and doLoginTIM passes the same
            // key as the login id, so sig and identity come from the same choice of loginAgain.
            val userSig = UserCache.getImUserSig(LiveRoomMessageHelper.getUserSigKey(loginAgain))
            LogFacade.e(TAG, "IM——userSigKey:  ${LiveRoomMessageHelper.getUserSigKey(loginAgain)}  ,userSig empty : ${userSig.isNullOrEmpty()}")
            if (userSig.isNullOrEmpty()) {          //没有userSig
                getNewImUserSig(liveGroupId, loginAgain, resultCallback)             //获取userSig
            } else {
                doLoginTIM(userSig, liveGroupId, loginAgain, resultCallback)         //调im登录接口
            }
        } else {
            //如果im已经登录
            joinGroup(liveGroupId, resultCallback)
        }
    }

    /**
     * 获取新的ImUserSig
     */
    fun getNewImUserSig(
        liveGroupId: String,
        loginAgain: Boolean,
        resultCallback: ResultCallback? = null,
    ) {
        // Asks LiveLogin to refresh the sig and, on success, reads the new value back from
        // UserCache under the same key. The non-null assertion relies on the refresh having stored
        // it there. A failure is only logged, so the chain ends without calling resultCallback.
        LiveLogin.getInstance()
            .refreshUserSig(true, loginAgain, object : UserSigCallbacks.UserSigCallback {
                override fun getUserSigSuccess() {
                    if (stopLiving) return
                    LogFacade.i(TAG, "IM——getImUserSig 获取userSig成功: getUserSigSuccess")
                    val userSig = UserCache.getImUserSig(LiveRoomMessageHelper.getUserSigKey(loginAgain))
                    doLoginTIM(userSig!!, liveGroupId, loginAgain, resultCallback)
                }

                override fun getUserSigFail() {
                    LogFacade.e(TAG, "IM——getImUserSig 获取userSig失败: getUserSigFail")
                }
            })
    }

    /**
     * IM登录
     */
    private fun doLoginTIM(
        userSig: String,
        liveGroupId: String,
        loginAgain: Boolean,
        resultCallback: ResultCallback? = null
    ) {
        // Error code 70014 sends the flow back to getNewImUserSig for a fresh sig and another
        // login. Every other error is only logged, and resultCallback is not told.
        LiveTIMManager
            .login(LiveRoomMessageHelper.getUserSigKey(loginAgain),
                userSig,
                object : ResultCallback {
                    override fun onSuccess(data: Any) {
                        if (stopLiving) return
                        LogFacade.i(TAG, "IM——login 登录成功: onSuccess  liveGroupId: $liveGroupId")
                        joinGroup(liveGroupId, resultCallback)
                    }

                    override fun onError(errCode: Int, errMsg: String?) {
                        LogFacade.e(TAG,
                            "IM——login 登录失败:liveGroupId: $liveGroupId , code :" + errCode + " ,errMsg : " + errMsg)
                        if (errCode == 70014) //重新获取userSig后再登录
                            getNewImUserSig(liveGroupId, loginAgain, resultCallback)
                    }
                })
    }

    /**
     * 加入群聊
     */
    private fun joinGroup(liveGroupId: String, resultCallback: ResultCallback? = null) {
        // Passes an empty string as the second argument. This is the only step that reports to
        // resultCallback, on both success and error.
        LiveTIMManager
            .joinGroup(liveGroupId, "", object : ResultCallback {
                override fun onSuccess(data: Any) {
                    LogFacade.i(TAG, "IM——joinGroup 加入直播间成功: onSuccess liveGroupId: $liveGroupId")
                    resultCallback?.onSuccess(data)
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    LogFacade.e(TAG,
                        "IM——joinGroup 加入直播间失败:liveGroupId: $liveGroupId , code :" + errCode + " ,errMsg : " + errMsg)
                    resultCallback?.onError(errCode, errMsg)
                }
            })
    }

    /**
     * Quit and logout are issued back to back, without waiting for the quit result.
     */
    private fun exitLiveRoom(liveGroupId: String) {
        quitGroup(liveGroupId)
        loginOutTIM()
    }

    /**
     * 退群
     */
    private fun quitGroup(liveGroupId: String) {
        LiveTIMManager
            .quitGroup(liveGroupId,
                object : ResultCallback {
                    override fun onSuccess(data: Any) {
                        // The count is reset whether the quit succeeds or fails.
                        receivedCount = 0
                        LogFacade.i(TAG, "IM——quitGroup 退出直播间成功: onSuccess")
                    }

                    override fun onError(errCode: Int, errMsg: String?) {
                        receivedCount = 0
                        LogFacade.e(TAG,
                            "IM——quitGroup 退出直播间失败: code :" + errCode + " ,errMsg : " + errMsg)
                    }
                })
    }

    /**
     * 退出登录
     */
    private fun loginOutTIM() {
        LiveTIMManager
            .logoutWithCallback(object : ResultCallback {
                override fun onSuccess(data: Any) {
                    LogFacade.i(TAG, "IM——loginOut 退出登录成功: onSuccess")
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    LogFacade.e(TAG,
                        "IM——loginOut 退出登录失败: code :" + errCode + " ,errMsg : " + errMsg)
                }

            })
    }

    /**
     * Sets stopLiving first so pending room-info, sig or login replies stop early, then unhooks
     * the listeners and leaves the stored group. liveGroupId starts as an empty string, so the
     * exit runs even if no room was ever loaded.
     */
    fun quitGroupAndLoginOut() {
        stopLiving = true
        removeListener()
        liveGroupId?.let {
            exitLiveRoom(it)
        }
    }

    private fun removeListener() {
        // The fields keep the exact instances that were added. The getters build a new object on
        // every read, so removal must use these stored references.
        if (v2MsgListener != null) {
            LiveTIMManager.removeSimpleMsgListener(v2MsgListener!!)
            v2MsgListener = null
        }

        if (imEventListener != null) {
            LiveTIMManager.removeIMEventListener(imEventListener!!)
            imEventListener = null
        }
    }

    /**
     * Each listener is added only when its field is null. Repeated loginTIM calls therefore
     * register nothing twice, and after removeListener the next call registers fresh instances.
     */
    private fun addListener() {
        if (v2MsgListener == null) {
            v2MsgListener = v2TIMSimpleMsgListener
            LiveTIMManager.addSimpleMsgListener(v2MsgListener!!)
        }
        if (imEventListener == null) {
            imEventListener = liveIMEventListener
            LiveTIMManager.addIMEventListener(imEventListener!!)
        }
    }

    /**
     * 发送聊天信息
     */
    fun sendMessage(text: String, callBack: ResultCallback) {
        // The text is encoded with Kotlin's default UTF-8 charset and sent as a custom message,
        // not a text message. It goes to whatever group id is stored at call time.
        val data = text.toByteArray()

        LiveTIMManager.sendGroupCustomMessage(data, liveGroupId!!, 1, ForwardingImCallback(callBack))
    }

    /**
     * The returned Disposable is not kept, hence the CheckResult suppression. Results reach the
     * callback through the two consumer classes below.
     */
    @SuppressLint("CheckResult")
    private fun getLiveRoomInfo(anchorId: String, reqDetailInfo: Boolean = false, callback: RoomInfoCallback) {
        // reqDetailInfo is sent as a query parameter beside anchorId; getLiveGroupIdWithLogin
        // always passes false.
        val queryParam = QueryParam.build()
        queryParam.addParam("anchorId", anchorId)
        queryParam.addParam("reqDetailInfo", reqDetailInfo)

        liveRoomRepository.getLiveRoomData(queryParam)
            .subscribe(
                RoomInfoSuccessConsumer(callback),
                RoomInfoErrorConsumer(callback))
    }

    private var v2MsgListener: V2TIMSimpleMsgListener? = null
    private var imEventListener: ImEventListener? = null
    /**
     * A getter, not a stored value: each read creates a new listener, which is why addListener
     * keeps it in v2MsgListener.
     */
    private val v2TIMSimpleMsgListener: V2TIMSimpleMsgListener
        get() = object : V2TIMSimpleMsgListener() {

            /**
             * 群文本消息回调接口
             *
             * @param msgID 消息 ID
             * @param groupID 群 ID
             * @param sender 消息发送者信息
             * @param text 文本消息内容
             */
            override fun onRecvGroupTextMessage(msgID: String?,
                                                groupID: String?,
                                                sender: V2TIMGroupMemberInfo?,
                                                text: String?) {
                // receivedCount counts group messages since the last quit and appears only in log
                // lines.
                receivedCount++
                LogFacade.i(TAG, receivedCount.toString() + " IM——onReceiveGroupTextMessage 收到IM文本消息 : " + text + "  ,  msgID :" + msgID + " ,groupID : " + groupID)

                messageListener?.onReceiveGroupTextMessage(msgID, groupID, sender, text)
            }

            override fun onRecvGroupCustomMessage(
                msgID: String?,
                groupID: String?,
                sender: V2TIMGroupMemberInfo?,
                customData: ByteArray?,
            ) {
                // Counted before the null check, so a message without a payload is counted but not
                // forwarded.
                receivedCount++

                customData ?: return
                // The decoded RoomMessage is used only for its type. Listeners get the raw bytes,
                // then the type, then a start or end callback when the type equals
                // startBroadcastV1 or finishBroadcastV1.
                val customMessage: RoomMessage = LiveRoomMessageHelper.getCustomMessage(customData)

                LogFacade.i(TAG, receivedCount.toString() + " IM——onReceiveGroupCustomMessage 收到IM自定义消息 : " + customMessage.type + "  ,  msgID :" + msgID + " ,groupID : " + groupID)


                messageListener?.onReceiveGroupCustomMessage(msgID, groupID, sender, customData)
                messageListener?.onReceiveMessageType(customMessage.type)

                if (customMessage.type == "startBroadcastV1") {
                    messageListener?.onReceiveMessageStartLiving()
                }
                if (customMessage.type == "finishBroadcastV1") {
                    messageListener?.onReceiveMessageEndLiving()
                }

            }
        }

    /**
     * Like the message listener, this getter builds a new object on each read. Only kicked-offline
     * events are forwarded, after the base handler runs.
     */
    private val liveIMEventListener: ImEventListener
        get() = object : ImEventListener() {

            override fun onKickedOffline() {
                super.onKickedOffline()
                LogFacade.i(TAG, "getLiveIMEventListener------------onKickedOffline")

                messageListener?.onKickedOffline()
            }
        }


    fun setLiveMessageListener(messageListener: LiveMessageListener) {
        this.messageListener = messageListener
    }

    /**
     * A missing second, data or liveRoom counts as failure, so an empty reply takes the same retry
     * path as a stream error.
     */
    private class RoomInfoSuccessConsumer(private val callback: RoomInfoCallback) :
        Consumer<BaseResult<LiveRoomDetail>> {
        override fun accept(liveRoomDetailBaseResult: BaseResult<LiveRoomDetail>) {
            if (liveRoomDetailBaseResult.second != null && liveRoomDetailBaseResult.second.data != null && liveRoomDetailBaseResult.second.data.liveRoom != null) {
                val liveRoom: LiveRoom = liveRoomDetailBaseResult.second.data.liveRoom
                callback.getInfoSuccess(liveRoom)
            } else {
                callback.getInfoFail()

            }
        }
    }

    /**
     * Every error emitted by the repository stream maps to getInfoFail.
     */
    private class RoomInfoErrorConsumer(private val callback: RoomInfoCallback) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            callback.getInfoFail()
        }
    }

    /**
     *
     * 功能描述：直播IM转发层
     */
    private class ForwardingImCallback(private val resultCallback: ResultCallback) : ResultCallback {
        /**
         * Passes both outcomes unchanged to the caller's callback.
         */
        override fun onSuccess(data: Any) {
            resultCallback.onSuccess(data)
        }

        override fun onError(errCode: Int, errMsg: String?) {
            resultCallback.onError(errCode, errMsg)

        }
    }
}
