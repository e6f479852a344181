/*
 * Produces the "来了" entrance notices on the live room's public chat, both for the current user and
 * for others. At construction it binds the event proxy, registers the request/broadcast protocol
 * pair and subscribes to EntranceMsg broadcasts. EnterChannelBroadcast packets reach onReceive as
 * a JSON list. Each entry becomes an appended notice unless it is marked ignore or belongs to the
 * current user. For the current user, enterChannelTextRequest waits for profile info, appends the
 * notice locally, then sends an EnterChannelRequest with uid, nick, extInfo and device fields.
 */
package com.teldafen.mobile.heytap.publicchat.broadcast

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.ent.mobile.user.tag.domain.pb.mobile.nano.UserTagPro
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.events.ProtocolWrapper
import com.yy.mobile.ui.publicchat.EnterChannelMessage
import com.yy.mobile.ui.publicchat.core.PublicChatBroadcastCore
import com.yy.mobile.ui.publicchat.core.PublicChatBroadcastRxCore
import com.yy.mobile.util.ChannelUtil
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.TelephonyUtils
import com.yy.mobile.util.VersionUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.AbstractBaseCore
import com.garvato.core.CoreManagerBase
import com.garvato.core.cavalier.CavalierService
import com.garvato.core.channel.ChannelMessage
import com.garvato.core.medal.MedalCenter
import com.garvato.core.medal.PenetrateInfoEntry
import com.garvato.core.statistic.StatisticApi
import com.teldafen.mobile.heytap.profile.OPProfileSyncer
import com.teldafen.mobile.heytap.profile.ThirdPartyUserInfo
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.json.JSONException
import org.json.JSONObject

/**
 * 直播间公屏入场消息
 */
@DartsRegister(dependent = PublicChatBroadcastCore::class, lazyLoad = false)
class OPPublicChatBroadcastCoreImpl : AbstractBaseCore(), EventCompat, PublicChatBroadcastRxCore {

    /**
     * Created lazily by onEventBind and then kept, so later rebinds reuse the same binder. It
     * stays null until the first bind.
     */
    private var eventBinder: EventBinder<OPPublicChatBroadcastCoreImpl>? = null

    companion object {
        private const val TAG = "OPPublicChatBroadcastCoreImpl"
    }

    /**
     * Binding runs first so that ProtocolWrapper events reach onReceive. Next the protocol classes
     * are registered, and last the EntranceMsg stream is subscribed. Each instance does all three
     * once, at construction.
     */
    init {
        MLog.info(TAG, "init")
        onEventBind()
        OPPublicChatBroadcastProtocol.registerProtocols()
        registerEntranceMsg()
    }

    @BusEvent
    fun onReceive(event: ProtocolWrapper) {
        val protocol = event.protocol
        // Every ProtocolWrapper on the bus arrives here. Only the public-chat max type passes this
        // check, and within it only the enter-channel broadcast min type is handled.
        if (protocol.maxType != OPPublicChatBroadcastProtocol.MaxType.MAX_TYPE_PUBLICCHAT_BROADCAST) {
            return
        }

        if (protocol.minType == OPPublicChatBroadcastProtocol.MinType.MIN_TYPE_ENTERCHANNEL_BROADCAST) {
            val protocol = protocol as OPPublicChatBroadcastProtocol.EnterChannelBroadcast
            try {
                // A missing "list" key or a non-object element throws JSONException, which ends
                // the whole loop at the outer catch. Entries that were already appended stay in
                // the chat.
                val jsonArray = protocol.jsonStr.getJSONArray("list")
                MLog.debug(TAG, "[onReceive] list = $jsonArray")
                val count = jsonArray.length()
                for (i in 0 until count) {
                    val msg = EnterChannelMessage()
                    msg.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE
                    val json = jsonArray.getJSONObject(i)
                    // optInt and optLong give 0 when the key is absent. Example: an entry with uid
                    // 42 is skipped while LoginUtil.getUid() is 42, because
                    // enterChannelTextRequest appends the user's own notice locally.
                    val ignore = json.optInt("ignore")
                    val uid = json.optLong("uid")
                    // 过滤自己
                    if (ignore == 1 || uid == LoginUtil.getUid()) {
                        continue
                    }
                    // optString gives an empty string for a missing nick, so such an entry shows
                    // only " 来了".
                    msg.text = "${json.optString("nick")} 来了"
                    msg.nickname = json.optString("nick")
                    msg.uid = json.optLong("uid")
                    val extInfo = json.optString("extInfo")
                    if (!TextUtils.isEmpty(extInfo)) {
                        // extInfo is a JSON string nested inside the entry. If it is malformed,
                        // only this entry is skipped; later entries in the same list are still appended.
                        val content = try { JSONObject(extInfo) } catch (e: JSONException) { MLog.error(TAG, e.message); continue }
                        // optString returns an empty string when TinyVideoData is absent, and that
                        // empty value is still stored under fromTinyVideoEnter.
                        val tinyVideoData = content.optString("TinyVideoData")
                        val info = MedalCenter.getInstance().parserEnterInfo(content)
                        MedalCenter.getInstance().createMedalEntry(msg, info)
                        msg.tailMap["fromTinyVideoEnter"] = tinyVideoData
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "tinyVideoData-->$tinyVideoData")
                        }
                        // With a null fallback, from is null only when the key is absent. An empty
                        // string that is present in the JSON still passes and is stored.
                        val from = content.optString("from", null)
                        if (from != null) {
                            msg.generateFrom(from)
                            msg.tailMap["from"] = from
                        }
                        msg.tailMap["hdid"] = content.optString("hdid")
                    }
                    // Entries without extInfo are still appended, carrying only text, nickname and
                    // uid.
                    CoreManagerBase.getChannelLinkCore().appendChannelMsg(msg)
                }
            } catch (e: JSONException) {
                MLog.error(TAG, e.message)
            }
        }
    }

    override fun enterChannelRequest() {
        // Sends no custom text and an empty tiny-video string. The returned Disposable is not
        // kept.
        enterChannelTextRequest(null, "")
    }

    override fun enterChannelTextRequest(text: String?, tinyVideoInfo: String?) {
        enterChannelTextRequest(text, tinyVideoInfo, "")
    }

    @SuppressLint("CheckResult")
    override fun enterChannelTextRequest(text: String?, tinyVideoInfo: String?, from: String?): Disposable {
        MLog.debug(TAG, "[enterChannelTextRequest] text = $text, tinyVideoInfo = $tinyVideoInfo, from = $from")
        // Logged-in users get the cached syncInfo, or wait for the first onSyncInfo item. Guests
        // get an anonymous uid with a fixed guest nick. If onSyncInfo completes without an item,
        // firstElement completes empty, and nothing is appended or sent.
        val waitForSyncInfo = if (LoginUtil.isLogined()) {
            OPProfileSyncer.syncInfo?.let { Maybe.just(it) } ?:
                    OPProfileSyncer.onSyncInfo.firstElement()
        } else {
            Maybe.just(ThirdPartyUserInfo(LoginUtil.getAnoymousUid(), "游客", ""))
        }
        return waitForSyncInfo
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                val request = OPPublicChatBroadcastProtocol.EnterChannelRequest()
                // The local notice is appended before the request fields are filled. Any exception
                // here is logged and the request below is not sent.
                try {
                    val uid = result.yyUid
                    val nick = result.nick

                    val channelMessage = EnterChannelMessage()
                    channelMessage.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE
                    // TextUtils.isEmpty treats null and "" alike. A non-empty text replaces the
                    // default "来了" line with formatNick plus text and marks the message with
                    // songchooseTail.
                    if (!TextUtils.isEmpty(text)) {
                        channelMessage.text = channelMessage.formatNick + text
                        channelMessage.tailMap["songchooseTail"] = "true"
                    } else {
                        channelMessage.text = "$nick  来了"
                    }
                    channelMessage.nickname = nick
                    if (!TextUtils.isEmpty(from)) {
                        channelMessage.generateFrom(from)
                    }
                    val spannableStr = SpannableStringBuilder(channelMessage.text)
                    val proximityColorSpan = ForegroundColorSpan(Color.parseColor("#6DEAFF"))
                    spannableStr.setSpan(proximityColorSpan, 0, channelMessage.text.length, 33)
                    channelMessage.spannable = spannableStr
                    channelMessage.uid = uid

                    val channelInfo = PenetrateInfoEntry()
                    val medal = CoreManagerBase.getCore(CavalierService::class.java).currentUserMedalInfo
                    // The medal wall ID is copied only when the user has at least one medal and
                    // the top-priority ID is above zero. Otherwise channelInfo keeps its defaults
                    // and is still passed to createMedalEntry.
                    if (medal != null && medal.count > 0) {
                        if (medal.maxPriorityMedalId.toInt() > 0) {
                            val maxPriorityId: Int = medal.maxPriorityMedalId.toInt()
                            channelInfo.userMedalWallMaxPriorityId = maxPriorityId
                        }
                    }
                    MedalCenter.getInstance().createMedalEntry(channelMessage, channelInfo)

                    // extInfo collects the fields that are nested in the request. from is added
                    // only when it is non-empty.
                    val extInfo = JSONObject()
                    if (!TextUtils.isEmpty(from)) {
                        channelMessage.tailMap["from"] = from
                        extInfo.put("from", from)
                    }
                    if (!TextUtils.isEmpty(tinyVideoInfo)) {
                        channelMessage.tailMap["fromTinyVideoEnter"] = tinyVideoInfo
                        // tinyVideoInfo must be a JSON object string. If it is not, TinyVideoData
                        // is left out and the remaining fields are still filled.
                        try {
                            extInfo.put("TinyVideoData", JSONObject(tinyVideoInfo))
                        } catch (e: JSONException) {
                            MLog.error(TAG, e.message)
                        }
                    }
                    CoreManagerBase.getChannelLinkCore().appendChannelMsg(channelMessage)

                    request.jsonStr.put("uid", uid)
                    request.jsonStr.put("nick", nick)
                    // org.json removes a key when put is given null. So a null text, as passed by
                    // enterChannelRequest, leaves no text field.
                    extInfo.put("text", text)
                    MedalCenter.getInstance().enterPenetrateInfo(extInfo, channelInfo)
                    val hdid = CoreManagerBase.getCore(StatisticApi::class.java).hdid
                    extInfo.put("hdid", hdid)
                    request.jsonStr.put("extInfo", extInfo);

                    request.jsonStr.put("mac", TelephonyUtils.getMac(context))
                    request.jsonStr.put("imei", TelephonyUtils.getImei(context))
                    request.jsonStr.put("source", ChannelUtil.getChannelID(context))
                    request.jsonStr.put("version", VersionUtils.getLocalVer(context).versionNameWithoutSnapshot)
                    request.jsonStr.put("isIos", "0")
                    val currentTopMicId = CoreManagerBase.getChannelLinkCore().currentTopMicId
                    request.jsonStr.put("aid", currentTopMicId)
                } catch (e: Exception) {
                    MLog.error(TAG, e.message)
                    // Returns only from the subscribe lambda. sendEntRequest is skipped, while any
                    // notice already appended stays in the chat.
                    return@subscribe
                }

                MLog.info(TAG, "enterChannelTextRequest send $request")
                sendEntRequest(request)
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, request.jsonStr.toString())
                }
            }
    }

    /**
     * 注册rx 包装入场消息
     */
    override fun registerEntranceMsg(): Disposable {
        MLog.debug(TAG, "[registerEntranceMsg]")
        // Each decoded EntranceMsg broadcast is mapped to an EnterChannelMessage and appended.
        // Errors go to a logging consumer.
        return registerBroadcast(UserTagPro.EntranceMsg::class.java)
                .map(EntranceMsgMapper)
                .subscribe(AppendEntranceMsgConsumer, RxUtils.errorConsumer(TAG, "registerEntranceMsg error"))
    }

    override fun onEventBind() {
        super.onEventBind()
        // Repeated calls reuse one binder, and its bindEvent ignores every call after the first
        // through compareAndSet, so events are not subscribed twice.
        if (eventBinder == null) {
            eventBinder = OPPublicChatBroadcastCoreImplEventBinder()
        }
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        eventBinder?.unBindEvent()
    }

}
