/*
 * Connects the live room's IM channel to its screen and input box. addLiveMessageListener
 * registers callbacks on LiveRoomImManager. Custom group messages arrive as bytes,
 * getCustomMessage turns them into a RoomMessage, and parseGroupCustomMessage routes that message
 * into the comment list and its unread counter. updateTopHeader keeps the audience header list and
 * the popularity figures in step with enter and leave messages. The object keeps no state of its
 * own, so every method changes only the binding, adapters and views that it is passed. Other
 * helpers build the outgoing comment JSON, read the user grade, place the scale button and supply
 * the input box listeners.
 */
package com.heytap.live.business_module.live_room.operator

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.heytap.browser.yoli.log.LogFacade
import com.heytap.live.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.app_instance.toast.ToastUtils
import com.heytap.live.app_instance.util.DisplayUtils2
import com.heytap.live.business_module.live_room.adapter.CommentListAdapter
import com.heytap.live.business_module.live_room.adapter.LiveRoomTopHeaderListAdapter
import com.heytap.live.business_module.live_room.format.UnitFormatter
import com.heytap.live.business_module.live_room.listener.LiveMessageListener
import com.heytap.live.business_module.live_room.model.RoomMessage
import com.heytap.live.business_module.live_room.viewmodel.LiveRoomViewModel
import com.heytap.live.databinding.LiveActivityLiveRoomBinding
import com.heytap.live.statistic_api.stat.util.BuuidStore
import com.heytap.live.view.LoadingState
import com.heytap.login.LoginManager
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import org.json.JSONException
import org.json.JSONObject

/**
 * Stateless singleton: all data flows through parameters, so calls from different screens share
 * nothing here.
 */
object LiveRoomMessageHelper {

    /** Callers reach the helper as LiveRoomMessageHelper.instance. */
    val instance: LiveRoomMessageHelper
        get() = this

    /**
     * The anonymous listener captures the activity, binding, view model and adapter, so those
     * objects must stay valid for as long as the IM manager can deliver callbacks.
     */
    fun addLiveMessageListener(
        activity: Activity,
        mBinding: LiveActivityLiveRoomBinding,
        mLiveRoomViewModel: LiveRoomViewModel,
        mCommentListAdapter: CommentListAdapter,
        mLiveTIMLoginAndMessageManager: LiveRoomImManager
    ) {
        mLiveTIMLoginAndMessageManager.setLiveMessageListener(object : LiveMessageListener() {
            override fun onKickedOffline() {
                // Runs the base listener's handling first, then shows a toast and writes a log
                // line.
                super.onKickedOffline()
                ToastUtils.showToast(
                    activity,
                    activity.getString(R.string.live_im_kickout),
                    false
                )
                LogFacade.i("LiveRoomActivity", "IM——onKickedOffline 收到IM自定义消息 : 被踢下线 ")
            }

            override fun onReceiveGroupCustomMessage(
                msgID: String?,
                groupID: String?,
                sender: V2TIMGroupMemberInfo?,
                customData: ByteArray?
            ) {
                // A message with no payload is dropped without logging.
                if (customData == null) {
                    return
                }
                // The JSONObject constructor throws JSONException for text that is not a JSON
                // object; such a message is logged with its ID and ignored.
                val customMessage = try {
                    getCustomMessage(customData)
                } catch (e: JSONException) {
                    LogFacade.e("LiveRoomActivity", "IM——onReceiveGroupCustomMessage 消息解析失败 , msgID :" + msgID)
                    return
                }
                LogFacade.i(
                    "LiveRoomActivity",
                    "IM——onReceiveGroupCustomMessage 收到IM自定义消息 : " + customMessage.type + "  ,  msgID :" + msgID + " ,groupID : " + groupID
                )
                // The message type is logged before routing, so types that are ignored are still
                // visible in the log.
                parseGroupCustomMessage(customMessage, mBinding, mCommentListAdapter)
            }

            override fun onReceiveMessageEndLiving() {
                LogFacade.i("LiveRoomActivity", "IM——onReceiveMessageEndLiving 收到IM自定义消息 :  主播下播")
                //判断当前是否是横屏
                if (activity.getResources()
                        .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ) {
                    mLiveRoomViewModel.doPortChange(activity, mBinding, false)
                }
                // Teardown order: stop the player, leave the group and log out of IM, show a fresh
                // LoadingState, then set status 2. Status 1 is used when the anchor starts again.
                mLiveRoomViewModel.stopPlay(mBinding.center.textureView)
                mLiveTIMLoginAndMessageManager.quitGroupAndLoginOut()
                mBinding.viewModel = LoadingState()
                mLiveRoomViewModel.setLiveStatus(mBinding, 2)
            }

            override fun onReceiveMessageStartLiving() {
                LogFacade.i("LiveRoomActivity", "IM——onReceiveMessageStartLiving 收到IM自定义消息 :  主播开播")
                mLiveRoomViewModel.setLiveStatus(mBinding, 1)
            }
        })
    }

    /**
     * Routes by the type string and ignores unknown types. Comments get commentMessageType 1001
     * and enter messages get 1002; leave messages are appended without setting that field.
     */
    fun parseGroupCustomMessage(
        message: RoomMessage,
        mBinding: LiveActivityLiveRoomBinding,
        mCommentListAdapter: CommentListAdapter
    ) {
        when (message.type) {
            "commentV1" -> {
                LogFacade.e(
                    "LiveRoomActivity",
                    "评论消息 type : " + message.type + "   content :  " + message.commentText
                )
                message.commentMessageType = 1001
                mBinding.bottom.commentListView.sendSingleMsg(message)
                // The unread badge grows only while the list is scrolled away from the bottom; for
                // example, an unread count of 3 becomes 4 when another comment arrives.
                if (!mCommentListAdapter.isScrollBottom()) {
                    //过滤消息，如果用户没有滑动至最底部，收到消息不再滑动至最底部
                    val unReadMessageNum: Int = mCommentListAdapter.getUnReadMessageNum()
                    mCommentListAdapter.updateUnReadMessageNum(unReadMessageNum + 1)
                }
            }
            "enterRoomV1" -> {
                message.commentMessageType = 1002
                mBinding.bottom.commentListView.sendSingleMsg(message)
                if (!mCommentListAdapter.isScrollBottom()) {
                    //过滤消息，如果用户没有滑动至最底部，收到消息不再滑动至最底部
                    val unReadMessageNum: Int = mCommentListAdapter.getUnReadMessageNum()
                    mCommentListAdapter.updateUnReadMessageNum(unReadMessageNum + 1)
                }
            }
            "leaveRoomV1" -> {
                // Leave messages are shown in the list but never add to the unread count.
                mBinding.bottom.commentListView.sendSingleMsg(message)
            }
            else -> {}
        }
    }

    /**
     * 更新头部信息
     */
    fun updateTopHeader(
        mTopHeaderListAdapter: LiveRoomTopHeaderListAdapter,
        mBinding: LiveActivityLiveRoomBinding,
        message: RoomMessage
    ) {
        // The snapshot can be null or empty before the first viewer is listed.
        val list: MutableList<RoomMessage>? = mTopHeaderListAdapter.getList()
        when (message.type) {
            "enterRoomV1" -> {
                //更新主播头部榜单数据
                val newPop = mTopHeaderListAdapter.popularity + 1
                mTopHeaderListAdapter.updatePopularity(newPop)
                updatePopularity(mBinding, newPop)
                // The first viewer goes into an empty list directly, with no ordering rules
                // applied.
                if (list.isNullOrEmpty()) {
                    mTopHeaderListAdapter.addTopHeader(message)
                    return
                }
                // A non-negative position means an entry for this user is already listed; a
                // negative one means the user is new to the header.
                val position = mTopHeaderListAdapter.getPosition(message)
                if (position >= 0) {
                    LogFacade.e(
                        "LiveUpdateTopHeader",
                        "position >= 0， $position " + " , userId: ${message.userId}" + " , SigKey : ${getUserSigKey(true)}"
                    )
                    //说明当前已存在这个用户
                    mTopHeaderListAdapter.removeOverItems(position, position + 1)
                    // On re-entry the old entry is removed and the user is re-inserted. The
                    // current user goes to index 0 and the list scrolls there; anyone else goes to
                    // index 1, behind the first entry.
                    if (message.userId == getUserSigKey(true)) {
                        //如果是当前用户自己，固定显示在第一个
                        mTopHeaderListAdapter.addTopHeader(0, message)
                        mBinding.header.topHeaderList.scrollToPosition(0)
                    } else {
                        mTopHeaderListAdapter.addTopHeader(1, message)
                    }
                } else {
                    LogFacade.e(
                        "LiveUpdateTopHeader",
                        "position >= 0， $position " + " , list[0].userId: ${list[0].userId}" + " , message.userId: ${message.userId}" + " , SigKey : ${getUserSigKey(true)}"
                    )
                    // For a new viewer, the current user is kept pinned at index 0 by inserting
                    // after them; otherwise the newcomer takes the front.
                    if (list[0].userId == getUserSigKey(true)) {
                        //因为第一位是我自己，所以我自己后面
                        mTopHeaderListAdapter.addTopHeader(1, message)
                    } else {
                        mTopHeaderListAdapter.addTopHeader(0, message)
                        if (message.userId == getUserSigKey(true)) {
                            //如果是当前用户自己，固定显示在第一个
                            mBinding.header.topHeaderList.scrollToPosition(0)
                        }
                    }
                }
            }
            "leaveRoomV1" -> {
                // Leave messages remove the user's header entry if it exists and leave popularity
                // unchanged.
                val position = mTopHeaderListAdapter.getPosition(message)
                if (position >= 0) {
                    //说明当前存在这个用户
                    mTopHeaderListAdapter.removeOverItems(position, position + 1)
                }
            }
            else -> {}
        }
    }

    /**
     * Writes one formatted value to three views. Both headers get it through the live_popularity
     * template, while the end view gets the bare formatted number. The template is read from
     * sendBtn's context.
     */
    private fun updatePopularity(mBinding: LiveActivityLiveRoomBinding, popularity: Long) {
        //更新头部人气
        mBinding.header.popularity.text =
            String.format(
                mBinding.sendBtn.context.resources.getString(R.string.live_popularity),
                getPopularity(popularity)
            )
        //横屏模式下更新头部人气
        mBinding.header.landPopularity.text = String.format(
            mBinding.sendBtn.context.resources.getString(R.string.live_popularity),
            getPopularity(popularity)
        )
        //更新播放区域结束视图的人气
        mBinding.center.startEndView.popularity.text = getPopularity(popularity)
    }

    /**
     * Decodes the bytes as UTF-8 and copies known keys; a key that is missing leaves the
     * RoomMessage default. For example, {"type":"commentV1","content":{"text":"hi"}} yields type
     * commentV1, contentJson {"text":"hi"} and commentText hi.
     */
    fun getCustomMessage(customData: ByteArray): RoomMessage {
        val data = String(customData, Charsets.UTF_8)
        val jsonObject = JSONObject(data)
        val room = RoomMessage()
        // A JSON null here becomes the string "null", because JSONObject.NULL.toString() returns
        // that text.
        if (jsonObject.has("type")) {
            room.type = jsonObject["type"].toString()
        }
        val userJsonObject = jsonObject.optJSONObject("userInfo")
        if (userJsonObject != null) {
            if (userJsonObject.has("userId")) {
                room.userId = userJsonObject["userId"].toString()
            }
            if (userJsonObject.has("nickName")) {
                room.nickName = userJsonObject["nickName"].toString()
            }
            // A level that is not a number, such as a quoted string, is skipped without an error.
            if (userJsonObject.has("level")) {
                (userJsonObject["level"] as? Number)?.let { room.level = it.toInt() }
            }
            if (userJsonObject.has("avatar")) {
                room.avatar = userJsonObject["avatar"].toString()
            }
        }
        if (jsonObject.has("source")) {
            room.source = jsonObject["source"].toString()
        }
        if (jsonObject.has("anchorId")) {
            room.anchorId = jsonObject["anchorId"].toString()
        }
        // Timestamps are accepted only as JSON numbers, and any Number is narrowed with toLong().
        if (jsonObject.has("timestamp")) {
            (jsonObject["timestamp"] as? Number)?.let { room.timestamp = it.toLong() }
        }
        // contentJson stores the raw content in every case, but commentText is filled only when
        // content is an object with a text key.
        if (jsonObject.has("content")) {
            room.contentJson = jsonObject["content"].toString()
            val contentObj = jsonObject.optJSONObject("content")
            if (contentObj != null && contentObj.has("text")) {
                room.commentText = contentObj["text"].toString()
            }
        }
        return room
    }

    /**
     * Returns an empty string when UnitFormatter returns null, so callers never show null.
     */
    fun getPopularity(popularity: Long): String {
        return UnitFormatter.unitConversion(popularity, AppContextHolder.getInstance().appContext)
            ?: "";
    }

    /**
     * When the flag is true and the logged-in username in memory is non-empty, that username is
     * returned; otherwise the buuid string is returned. Header comparisons and outgoing messages
     * both call this with true, so both use the same ID.
     */
    fun getUserSigKey(isNeedKickedOffline: Boolean): String {
        val userId = BuuidStore.getAsyncBuuid(AppContextHolder.getInstance().appContext).toString()
        if (isNeedKickedOffline) {
            val username = LoginManager.getInstance().getUserInfoFromMem()?.username
            if (!username.isNullOrEmpty()) {
                return username
            }
        }
        return userId
    }

    /**
     * Builds an outgoing commentV1 message stamped with the current time. userInfo.nickName takes
     * LoginManager's nickname and anchorId takes LoginManager's uid.
     */
    fun getSendTextJson(text: String, level: Int): String {
        val userId = getUserSigKey(true)
        val uid: String = LoginManager.getInstance().nickname
        val avtar: String = LoginManager.getInstance().avatar
        val f_uid: String = LoginManager.getInstance().uid

        //时间戳
        val timeStamp = System.currentTimeMillis()

        //发送信息
        val userInfo2: RoomMessage.UserInfo2 = RoomMessage.UserInfo2()
        userInfo2.userId = userId ?: ""
        userInfo2.nickName = uid
        userInfo2.level = level
        userInfo2.avatar = avtar

        val messageContent: RoomMessage.MessageContent = RoomMessage.MessageContent()
        messageContent.text = text

        val customMessage: RoomMessage = RoomMessage()
        customMessage.type = "commentV1"
        customMessage.source = "live"
        customMessage.anchorId = f_uid
        customMessage.timestamp = timeStamp
        customMessage.userInfo = userInfo2
        customMessage.content = messageContent
        // fastjson serializes the message from RoomMessage's properties, so the JSON keys depend
        // on how that class names its properties.
        return JSON.toJSONString(customMessage)
    }

    /**
     * A taller-than-wide video hides the button; a wide or square one shows it. The button is
     * moved only while the device is not in landscape.
     */
    fun changeTitleAndScaleBtnLocation(
        context: Context,
        videoWidth: Int,
        videoHeight: Int,
        scaleBtn: ImageView,
        playerView: View
    ) {
        //宽度大于高度，横屏，需要将切换按钮放置到底部
        if (videoHeight > videoWidth) {
            //如果竖屏，隐藏scaleBtn
            scaleBtn.visibility = View.GONE
        } else {
            scaleBtn.visibility = View.VISIBLE
            // The button's top is placed 31dp above the player's bottom edge. For example, with
            // y=200, height=600 and 31dp equal to 93px, the top lands at 707.
            val actualHeight = playerView.getY() + playerView.getHeight() -
                DisplayUtils2.dp2px(AppContextHolder.getInstance().appContext, 31F)
            LogFacade.i(
                "LiveRoomActivity",
                "changeTitleAndScaleBtnLocation: actualHeight=  " + actualHeight + ", videoWidth=  " + videoWidth + ",  videoHeight= " + videoHeight + "    scaleBtn.height = " + scaleBtn.height
            )
            if (context.getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE
            ) {
                scaleBtn.y = actualHeight
            }
        }
    }

    /**
     * Walks data, then exp, then the current uid's entry, then grade, returning null as soon as a
     * level is missing. Malformed JSON throws from org.json. For example,
     * {"data":{"exp":{"42":{"grade":3}}}} with uid 42 returns 3.
     */
    fun pauseUserGrade(it: String?): Int? {
        val jsonObject = JSONObject(it)
        if (!jsonObject.has("data")) {
            return null
        }
        val data = jsonObject.getJSONObject("data")
        if (!data.has("exp")) {
            return null
        } else {
            val exp = data.getJSONObject("exp")
            if (!exp.has(LoginManager.getInstance().uid)) {
                return null
            } else {
                val uid = exp.getJSONObject(LoginManager.getInstance().uid)
                if (!uid.has("grade")) {
                    return null
                } else {
                    val grade = uid.getInt("grade")
                    //代表用户有登录过后的等级
                    if (grade > 0) {
                        return grade
                    }
                }
            }
        }
        return null
    }

    interface ScaleBtnListener {
        fun updateShowScaleBtn(showScaleBtn: Boolean)
    }

    /**
     * Swaps the send icon between the empty and non-empty states on every change. The toast warns
     * but does not cut the text.
     */
    fun getTextChangeListener(sendBtn: ImageView): TextWatcher? {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null || s.isEmpty()) {
                    sendBtn.setImageResource(R.drawable.live_room_un_send)
                } else {
                    sendBtn.setImageResource(R.drawable.live_room_can_send)
                }
                // The toast fires on every change while the text has 50 or more characters; a
                // 49-character text shows no toast.
                if (s != null && s.isNotEmpty() && s.length >= 50) {
                    ToastUtils.showToast(
                        AppContextHolder.getInstance().appContext,
                        R.string.live_room_send_max_length,
                        false
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        }
    }

    /**
     * Consumes only the keyboard's Send action. Returning false for any other action lets the
     * TextView handle it normally.
     */
    fun getEnterListener(clickSend: () -> Unit): TextView.OnEditorActionListener? {
        return object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    LogFacade.i("LiveRoomActivity", "点击键盘发送")
                    clickSend()
                    return true
                }
                return false
            }
        }
    }
}
