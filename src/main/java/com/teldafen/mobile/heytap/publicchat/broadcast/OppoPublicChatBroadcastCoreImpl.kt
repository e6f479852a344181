/*
 * Sends the current user's channel-entrance notice, and turns server replies into entrance notices
 * for other users. Construction binds the bus listener, registers the request/response protocol
 * pair and subscribes to entrance broadcasts, all before any request can be sent.
 * enterChannelWithoutText and enterChannelWithTinyVideo both lead into enterChannelTextRequest.
 * That method waits for the user's profile, appends a local notice, then sends a JSON request.
 * Replies arrive as ProtocolHolder bus events in onReceive, which appends one notice per listed
 * user, skipping the current user and entries marked ignore.
 */
package com.teldafen.mobile.heytap.publicchat.broadcast

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.ent.mobile.user.tag.domain.pb.mobile.nano.UserTagPro
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.model.ProtocolHolder
import com.yy.mobile.ui.publicchat.EnterChannelMessage
import com.yy.mobile.ui.publicchat.core.PublicChatBroadcast
import com.yy.mobile.ui.publicchat.core.PublicChatEntranceBroadcast
import com.yy.mobile.util.AppVersionUtil
import com.yy.mobile.util.ChannelUtil
import com.yy.mobile.util.DeviceInfoUtil
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.AbstractBaseCore
import com.garvato.core.CoreManagerBase
import com.garvato.core.cavalier.CavalierTaskApi
import com.garvato.core.channel.ChannelMessage
import com.garvato.core.medal.MedalCenter
import com.garvato.core.medal.PenetrateInfoEntry
import com.garvato.core.statistic.StatisticApi
import com.teldafen.mobile.heytap.profile.OppoProfileSyncer
import com.teldafen.mobile.heytap.profile.OppoThirdPartyUserInfo
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import org.json.JSONException
import org.json.JSONObject

@DartsRegister(dependent = PublicChatBroadcast::class, lazyLoad = false)
class OppoPublicChatBroadcastCoreImpl : AbstractBaseCore(), EventCompat, PublicChatEntranceBroadcast {

    /**
     * The Disposable returned by registerEntranceMsg is not stored, so nothing in this class can
     * dispose that subscription.
     */
    init {
        MLog.info(TAG, "init")
        onEventBind()
        // onReceive casts every protocol with the response subtype to EnterChannelResponse, and
        // that cast relies on this pair being registered.
        OppoPublicChatBroadcastProtocol.registerProtocols()
        registerEntranceMsg()
    }

    override fun enterChannelWithoutText() {
        // Both arguments end up skipped by the isEmpty checks: text is null and tinyVideoInfo and
        // from are empty. The notice is then just the nick line, with no tiny-video data and no
        // from entry.
        enterChannelWithTinyVideo(null, "")
    }

    override fun enterChannelWithTinyVideo(text: String?, jsonExtData: String?) {
        // Passes jsonExtData on as tinyVideoInfo with an empty from, so generateFrom is not called
        // and no from entry is added.
        enterChannelTextRequest(text, jsonExtData, "")
    }

    /**
     * 发送进房文字
     * @param text 文字内容
     */
    @SuppressLint("CheckResult")
    override fun enterChannelTextRequest(text: String?, tinyVideoInfo: String?, from: String?): Disposable {
        MLog.debug(TAG, "[enterChannelTextRequest] text = $text, tinyVideoInfo = $tinyVideoInfo, from = $from")
        // When the user is not logged in, it returns the already-disposed EmptyDisposable and does
        // nothing else, so callers can always dispose the result.
        if (!LoginUtil.isLogined()) {
            return EmptyDisposable.INSTANCE
        }

        // A cached profile is used at once. Otherwise the code waits for the first emission of the
        // sync observable. If that observable completes without emitting, the Maybe completes
        // empty and no request is sent. The callback then runs on the main thread.
        val syncer = OppoProfileSyncer.getCachedUserInfo()
        return (if (syncer == null)
            OppoProfileSyncer.getSyncInfoObservable().firstElement()
        else Maybe.just(syncer))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { info: OppoThirdPartyUserInfo ->
                    val req = OppoPublicChatBroadcastProtocol.EnterChannelRequest()
                    // Any exception here is logged and the request below is not sent. For
                    // example, a tinyVideoInfo that is
                    // not valid JSON throws before the local echo is appended and before any field
                    // is put.
                    try {
                        val nick = info.nick
                        val enterChannelMessage = EnterChannelMessage()
                        enterChannelMessage.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE
                        // With text, the notice is formatNick followed by the text, and it carries
                        // the songchooseTail marker. Without text, it is the nick, two spaces and
                        // a fixed suffix.
                        if (!TextUtils.isEmpty(text)) {
                            enterChannelMessage.text = enterChannelMessage.formatNick + text!!
                            enterChannelMessage.tailMap["songchooseTail"] = "true"
                        } else {
                            enterChannelMessage.text = "$nick  来了"
                        }
                        enterChannelMessage.nickname = nick
                        if (!TextUtils.isEmpty(from)) {
                            enterChannelMessage.generateFrom(from)
                        }

                        // The colour span covers the whole notice from 0 to its length. For
                        // example, a 10-character text gets one span over [0, 10).
                        val spanText = SpannableStringBuilder(enterChannelMessage.text)
                        val start = 0
                        val end = enterChannelMessage.text.length
                        val appId = ForegroundColorSpan(Color.parseColor("#6DEAFF"))
                        spanText.setSpan(appId, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        enterChannelMessage.spannable = spanText
                        enterChannelMessage.uid = LoginUtil.getUid()
                        val medalInfo = PenetrateInfoEntry()
                        val medalInfoInfo = CoreManagerBase.getCore<CavalierTaskApi>(CavalierTaskApi::class.java).getUserMedalInfo()
                        // The medal id is copied only when medal info exists, its count is
                        // positive and maxPriorityMedalId is positive. Otherwise medalInfo keeps
                        // its default wall id.
                        if (medalInfoInfo != null && medalInfoInfo.count > 0 && medalInfoInfo.maxPriorityMedalId.toInt() > 0) {
                            medalInfo.userMedalWallMaxPriorityId = medalInfoInfo.maxPriorityMedalId.toInt()
                        }
                        MedalCenter.getInstance().applyPenetrateInfo(enterChannelMessage, medalInfo)

                        //勋章json数据
                        val medalJsonObj = JSONObject()

                        if (!TextUtils.isEmpty(from)) {
                            enterChannelMessage.tailMap["from"] = from
                            medalJsonObj.put("from", from)
                        }

                        if (!TextUtils.isEmpty(tinyVideoInfo)) {
                            // The raw string goes into tailMap, while the parsed object is nested
                            // in extInfo as TinyVideoData. onReceive reads it back from there with
                            // optString.
                            enterChannelMessage.tailMap["fromTinyVideoEnter"] = tinyVideoInfo
                            val json = JSONObject(tinyVideoInfo)
                            medalJsonObj.put("TinyVideoData", json)
                        }

                        // The sender's own notice is appended locally before the request is built.
                        // onReceive skips entries carrying the sender's uid, so this notice is not
                        // shown twice.
                        CoreManagerBase.getBaseChannelCore().appendMessage(enterChannelMessage)
                        req.jsonBody.put("uid", LoginUtil.getUid())
                        req.jsonBody.put("nick", nick)
                        // When text is null, JSONObject.put removes the key, so no text field is
                        // sent.
                        medalJsonObj.put("text", text)
                        // Medal data is written into the same extInfo object that onReceive later
                        // passes to parsePenetrateInfo.
                        MedalCenter.getInstance().putPenetrateInfo(medalJsonObj, medalInfo)
                        val countTotal = CoreManagerBase.getCore(StatisticApi::class.java)
                        medalJsonObj.put("hdid", countTotal.hdid)
                        req.jsonBody.put("extInfo", medalJsonObj)
                        req.jsonBody.put("mac", DeviceInfoUtil.getMac(context))
                        req.jsonBody.put("imei", DeviceInfoUtil.getImei(context))
                        req.jsonBody.put("source", ChannelUtil.getChannelSource(context))
                        req.jsonBody.put("version", AppVersionUtil.getLocalVer(context).getVersionString())
                        req.jsonBody.put("isIos", "0")
                        val channelInfo = CoreManagerBase.getBaseChannelCore()
                        val channelId = channelInfo.currentTopMicId
                        req.jsonBody.put("aid", channelId) // 用大房aid
                    } catch (e: Exception) {
                        MLog.error(TAG, e.message)
                        return@subscribe
                    }
                    // Sending happens outside the try block, so a request goes out only after
                    // every field was put without an exception.
                    MLog.info(TAG, "enterChannelTextRequest send $req")
                    sendEntRequest(req)
                    // The full body, including the device identifiers, is logged only when debug
                    // logging is enabled.
                    if (!MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, req.jsonBody.toString())
                    }
                }
    }

    override fun registerEntranceMsg(): Disposable {
        MLog.debug(TAG, "[registerEntranceMsg]")
        // EntranceMsgMapper maps each EntranceMsg broadcast and EntranceMsgAppender appends the
        // result. An error is logged under this tag and, as RxJava does, ends the subscription.
        return registerBroadcast(UserTagPro.EntranceMsg::class.java)
                .map(EntranceMsgMapper)
                .subscribe(EntranceMsgAppender, RxUtils.logErrorConsumerWithTag(TAG, "registerEntranceMsg error"))
    }

    @BusEvent
    fun onReceive(busEventArgs: ProtocolHolder) {
        val t = busEventArgs.protocol
        // Protocols from other services share the ProtocolHolder bus, so anything outside this
        // service type is ignored.
        if (t.maxType != OppoPublicChatBroadcastProtocol.ServiceType.type) {
            return
        }

        if (t.minType == OppoPublicChatBroadcastProtocol.MessageSubType.responseSubtype) {
            val resp = t as OppoPublicChatBroadcastProtocol.EnterChannelResponse
            try {
                // A missing list, or an extInfo that is not valid JSON, throws JSONException and
                // abandons the rest of the list. Notices already appended stay.
                val list = resp.jsonBody.getJSONArray("list")
                MLog.debug(TAG, "[onReceive] list = $list")
                val count = list.length()
                for (i in 0 until count) {
                    val enterChannelMessage = EnterChannelMessage()
                    enterChannelMessage.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE
                    val channelUser = list.getJSONObject(i)
                    // The current user's own entry is skipped because it was already echoed
                    // locally when the request was sent.
                    if (channelUser.optInt("ignore") == 1) {
                        continue
                    }

                    if (channelUser.optLong("uid") == LoginUtil.getUid()) {
                        continue
                    }

                    enterChannelMessage.text = "${channelUser.optString("nick")}  来了"
                    enterChannelMessage.nickname = channelUser.optString("nick")
                    enterChannelMessage.uid = channelUser.optLong("uid")
                    // The sender puts extInfo as a nested object, and optString returns its JSON
                    // text. An absent extInfo gives an empty string, which skips the medal and
                    // tail handling.
                    val extInfo = channelUser.optString("extInfo")
                    if (!TextUtils.isEmpty(extInfo)) {
                        val json = JSONObject(extInfo)
                        val tinyVideoData = json.optString("TinyVideoData")
                        val medalInfo = MedalCenter.getInstance()
                                .parsePenetrateInfo(json)
                        MedalCenter.getInstance().applyPenetrateInfo(enterChannelMessage, medalInfo)
                        // The TinyVideoData key is stored even when absent, as an empty string, so
                        // every entry with extInfo carries it.
                        enterChannelMessage.tailMap.put("fromTinyVideoEnter", tinyVideoData)
                        if (!MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "tinyVideoData-->$tinyVideoData")
                        }
                        // With a null fallback, from is null only when the key is absent.
                        // generateFrom and the from tail run just for senders that supplied it.
                        val from = json.optString("from", null)
                        if (from != null) {
                            enterChannelMessage.generateFrom(from)
                            enterChannelMessage.tailMap.put("from", from)
                        }
                        enterChannelMessage.tailMap.put("hdid", json.optString("hdid"))
                    }
                    CoreManagerBase.getBaseChannelCore().appendMessage(enterChannelMessage)
                }
            } catch (e: JSONException) {
                MLog.error(TAG, e.message)
            }

        }
    }

    /**
     * Created on the first bind and reused afterwards. Unbinding keeps the instance.
     */
    private var eventBinder: EventBinder<com.teldafen.mobile.heytap.publicchat.broadcast.OppoPublicChatBroadcastCoreImpl>? = null

    override fun onEventBind() {
        super.onEventBind()
        if (eventBinder == null) {
            eventBinder = OppoPublicChatBroadcastCoreImplEventBinder()
        }
        // bindEvent ignores repeated calls while already bound, so calling onEventBind twice adds
        // only one bus subscription.
        eventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        if (eventBinder != null) {
            eventBinder!!.unBindEvent()
        }
    }

    companion object {
        private const val TAG = "OppoPublicChatBroadcastCoreImpl"
    }
}
