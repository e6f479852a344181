/*
 * Sends app statistics to the Hiido SDK through many call forms that meet in two paths. The first
 * is report, which merges the common parameters into a Property and sends a times event. The
 * second is sendStatisticContent, which sends a StatisContent under an act name. Timed events keep
 * start times in two concurrent maps, so a begin call must come before its end call, and an end
 * without a begin reports nothing. Calls that pass no uid take it from sendUid, which follows the
 * login state moved by the bound bus events. Page, matrix and device-id calls go straight to the
 * SDK.
 */
package com.garvato.core.statistic

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.darts.DartsTransfer
import com.yy.android.sniper.api.event.EventBinder
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.hiidostatis.api.StatisContent
import com.yy.hiidostatis.inner.implementation.DeviceInfoUtil
import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.plugin.main.events.AutoLoginEventArgs
import com.yy.mobile.plugin.main.events.LoginFailEvent
import com.yy.mobile.plugin.main.events.UserIdEvent
import com.yy.mobile.util.log.MLog
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.function.Consumer

/**
 * 统计事件上报实现类. It also serves the StatisticReporter2 and StatisticApi cores (the same
 * reporter under the wider call forms): each report goes to the Hiido SDK, with the uid given or,
 * where none is given, the uid that the login state chooses.
 */
@DartsRegister(dependent = StatisticReporter::class)
class BaseHiidoStatisticCoreImpl : DartsTransfer(), StatisticReporter, StatisticReporter2, StatisticApi {

    // 启动游标
    private var mLoginState = stateInitial
    private var eventBinder: EventBinder<BaseHiidoStatisticCoreImpl>? = null

    /**
     * Runs at construction, so the login handlers are subscribed before any later report reads
     * sendUid; StatisticEventBinder subscribes only on its first bindEvent call.
     */
    init {
        if (eventBinder == null) {
            eventBinder = StatisticEventBinder()
        }
        eventBinder?.bindEvent(this)
    }

    /**
     * States of the login cursor: mLoginState starts at stateInitial, and only the bus handlers
     * change it.
     */
    companion object {
        private var TAG = "BaseHiidoStatisticCoreImpl"
        // 登陆游标状态
        private var stateInitial = 1 // 初始化
        private var stateAutoLogin = 2
        private var stateLoggedIn = 3

        /**
         * Builds the log line for report, adding the property part from connectedPropertys only
         * when a Property is given. Example: uid 42, event "a", label "b" and no property give
         * "uid: 42, event id: a >> label id: b".
         */
        private fun getStatisticLog(uid: Long, eventId: String?, label: String?, properties: Property?): String {
            return if (properties != null) {
                String.format("uid: %s, event id: %s >> label id: %s >> property: %s",
                    uid.toString(), eventId, label, properties.connectedPropertys)
            } else String.format("uid: %s, event id: %s >> label id: %s", uid.toString(), eventId, label)
        }
    }

    /**
     * No property is given here, but report still adds any common parameters.
     */
    override fun sendEventStatistic(eventId: String?, label: String?) {
        sendStatisticFillUid(eventId, label, null)
    }

    /**
     * Only a Property or null is accepted; any other Serializable is logged as an error and
     * dropped without a report.
     */
    override fun sendEventStatistic(eventId: String?, label: String?, properties: Serializable?) {
        var property: Property? = null
        if (properties != null) {
            if (properties is Property) property = properties else {
                MLog.error(TAG, "type of property is not com.yy.hiidostatis.defs.obj.Property")
                return
            }
        }
        // Errors while sending are logged, not passed to the caller; the two-argument form above
        // has no such guard.
        try {
            sendStatisticFillUid(eventId, label, property)
        } catch (e: Throwable) {
            MLog.error(TAG, e)
        }

    }

    /**
     * The uid is chosen from the login state at the moment of this call.
     */
    private fun sendStatisticFillUid(eventId: String?, label: String?, property: Property?) {
        report(sendUid, eventId, label, property)
    }

    // Start times of the timed events, by event name (and key), in elapsed milliseconds
    private val eventStarts = ConcurrentHashMap<String, Long>()
    // Start times of the back events, by event name prefix, in elapsed milliseconds
    private val backEventStarts = ConcurrentHashMap<String, Long>()
    // Values put by putParam and the put*Value calls, added to every later event
    private val commonParams = ConcurrentHashMap<String, String>()
    /**
     * Targets for dispatchObject; copy-on-write lets dispatch iterate while other calls add or
     * remove.
     */
    private val observers = CopyOnWriteArrayList<Any>()

    /**
     * Common path of every times event. Each common parameter is added only where the property's
     * getString for that key gives null, so a caller's value wins. Example: common {ch=1} and
     * property {ch=2} send ch=2.
     */
    private fun report(uid: Long, eventId: String?, label: String?, property: Property?) {
        var sent = property
        // With no common parameters the caller's property goes out as given, even when null;
        // otherwise a missing property is replaced by a new one.
        if (commonParams.isNotEmpty()) {
            sent = sent ?: Property()
            for ((key, value) in commonParams) {
                if (sent.getString(key) == null) sent.putString(key, value)
            }
        }
        MLog.info(TAG, getStatisticLog(uid, eventId, label, sent))
        HiidoSDK.instance().reportTimesEvent(uid, eventId, label, sent)
    }

    /**
     * Turns key/value pairs into a Property holding each value's toString text; a null value is
     * passed on as null.
     */
    private fun propertyOf(vararg values: Pair<String, Any?>): Property {
        val property = Property()
        for ((key, value) in values) property.putString(key, value?.toString())
        return property
    }

    /**
     * Same conversion for raw content reports, which go out under the act name through
     * sendStatisticContent; common parameters are not added on this path.
     */
    private fun reportContent(act: String, vararg values: Pair<String, Any?>) {
        val content = StatisContent()
        for ((key, value) in values) content.put(key, value?.toString())
        sendStatisticContent(act, content)
    }

    /**
     * Key into eventStarts: the event name alone, or name/key. Example: ("play", "hd") gives
     * "play/hd"; a null name gives "null".
     */
    private fun timeKey(eventName: String?, eventKey: String?) = if (eventKey == null) "$eventName" else "$eventName/$eventKey"

    /**
     * elapsedRealtime is not moved by wall-clock changes; a second begin under the same key
     * overwrites the first start.
     */
    private fun beginTime(key: String) {
        eventStarts[key] = SystemClock.elapsedRealtime()
    }

    /** Time since the begin call under the key, which is then dropped; null without a begin call. */
    private fun endTime(key: String): Long? = eventStarts.remove(key)?.let { SystemClock.elapsedRealtime() - it }

    /**
     * Sends the elapsed milliseconds as the duration property, with the event name as event id and
     * the key as label. Example: begin at 1000 and end at 3500 send duration 2500; with no begin
     * nothing is sent.
     */
    private fun reportTime(uid: Long, eventName: String?, eventKey: String?) {
        val duration = endTime(timeKey(eventName, eventKey)) ?: return
        report(uid, eventName, eventKey, propertyOf("duration" to duration))
    }

    // StatisticReporter2: the long before the event id is the uid that callers pass

    override fun sendEventStatistic(eventId: Long, eventName: String?) = report(eventId, eventName, null, null)

    override fun sendEventStatistic(eventId: Long, eventName: String?, eventKey: String?) =
        report(eventId, eventName, eventKey, null)

    /**
     * Same Property-only rule as the string form, but errors from report are not caught here.
     */
    override fun sendEventStatistic(eventId: Long, eventName: String?, eventKey: String?, eventValue: Serializable?) {
        if (eventValue != null && eventValue !is Property) {
            MLog.error(TAG, "type of property is not com.yy.hiidostatis.defs.obj.Property")
            return
        }
        report(eventId, eventName, eventKey, eventValue as Property?)
    }

    override fun sendEventStatistic(eventId: Long, eventName: String?, eventKey: String?, property: Property?) =
        report(eventId, eventName, eventKey, property)

    /**
     * Each value is sent as its text, and a Property is made even for a null map, so report gets a
     * non-null property.
     */
    override fun sendEventStatistic(eventId: Long, eventName: String?, eventKey: String?, properties: Map<String, *>?) {
        val property = Property()
        properties?.forEach { (key, value) -> property.putString(key, value?.toString()) }
        report(eventId, eventName, eventKey, property)
    }

    /**
     * Fills the uid from sendUid and reuses the map form above.
     */
    override fun sendEventStatistic(eventName: String?, eventKey: String?, properties: Map<String, *>?) =
        sendEventStatistic(sendUid, eventName, eventKey, properties)

    /**
     * Prefix starts live apart from eventStarts, so the cancel calls do not reach them.
     */
    override fun sendBackEventTimeStatisticBegin(eventNamePrefix: String?) {
        backEventStarts[timeKey(eventNamePrefix, null)] = SystemClock.elapsedRealtime()
    }

    /** Ends the back-event timing begun under a prefix of the event name. */
    override fun sendBackEventTimeStatisticEnd(eventId: Long, isSuccess: Boolean?, eventName: String?) {
        // The longest matching prefix wins. Example: with starts under "room" and "room_enter", an
        // end for "room_enter_ok" uses "room_enter". No match, or a null name, sends nothing.
        val prefix = backEventStarts.keys.sortedByDescending { it.length }
            .firstOrNull { eventName?.startsWith(it) == true } ?: return
        // The start is removed, so a second end for the same prefix finds none and returns.
        val duration = backEventStarts.remove(prefix)?.let { SystemClock.elapsedRealtime() - it } ?: return
        report(eventId, eventName, null, propertyOf("duration" to duration, "success" to isSuccess))
    }

    /**
     * isSuccess is not stored; room timing shares eventStarts and its key form with
     * sendEventTimeStatisticBegin.
     */
    override fun sendRoomEventTimeStatisticBegin(isSuccess: Boolean?, eventName: String?) = beginTime(timeKey(eventName, null))

    override fun sendRoomEventTimeStatisticEnd(eventId: Long, eventName: String?) = reportTime(eventId, eventName, null)

    /**
     * Raw content reports under fixed act names, with each field sent as text.
     */
    override fun sendSjyyinfoStatistic(channelId: Long, eventId: Int, eventName: String?, eventKey: String?) =
        reportContent("sjyyinfo", "channelId" to channelId, "eventId" to eventId, "eventName" to eventName, "eventKey" to eventKey)

    override fun sendSjyychannelinStatistic(channelId: Long, subChannelId: Long, uid: Long) =
        reportContent("sjyychannelin", "channelId" to channelId, "subChannelId" to subChannelId, "uid" to uid)

    override fun sendSjyychanexitStatistic(channelId: Long, subChannelId: Long, uid: Long) =
        reportContent("sjyychanexit", "channelId" to channelId, "subChannelId" to subChannelId, "uid" to uid)

    override fun sendSjyyvieclassStatistic(channelId: Long, category: Int) =
        reportContent("sjyyvieclass", "channelId" to channelId, "category" to category)

    /**
     * Only one stay is timed at a time: a new start resets both the start time and the category.
     */
    override fun startSjyychdurationStatistic(category: Int) {
        beginTime("sjyychduration")
        durationCategory = category
    }

    /**
     * Category from the last start call, read when the end call reports.
     */
    private var durationCategory = 0

    /** Reports the stay begun by the start call once; later end calls find no start. */
    override fun endSjyychdurationStatistic(channelId: Long, noAVEnter: Int) {
        // Duration in milliseconds since the start; endTime removes the start.
        val duration = endTime("sjyychduration") ?: return
        reportContent("sjyychduration", "channelId" to channelId, "category" to durationCategory,
            "noAVEnter" to noAVEnter, "duration" to duration)
    }

    override fun sendHardwareDecodePrevCrashed(calcType: Boolean, isHardwareDecode: Boolean, isMT: Boolean) =
        reportContent("hardwaredecode", "calcType" to calcType, "isHardwareDecode" to isHardwareDecode, "isMT" to isMT)

    override fun sendNewStarStatistic(eventId: Long, eventName: String?) = report(eventId, eventName, null, null)

    override fun sendHomeSucceedStatistic(eventId: Long, eventName: String?) = report(eventId, eventName, null, null)

    override fun sendOtherAPPJoinYYReg(appName: String?, uid: String?, extra: String?, from: String?) =
        reportContent("otherappjoinreg", "appName" to appName, "uid" to uid, "extra" to extra, "from" to from)

    /**
     * Null data is dropped; other data goes out as sendStatisticContent describes.
     */
    override fun sendAPPDo(data: Any?) {
        data?.let { sendStatisticContent("appdo", it) }
    }

    override fun sendChannelDo(data: Any?) {
        data?.let { sendStatisticContent("channeldo", it) }
    }

    override fun sendVideoDo(data: Any?) {
        data?.let { sendStatisticContent("videodo", it) }
    }

    override fun sendEventStatistic_Channel(eventId: Long, eventName: String?, eventKey: String?) =
        report(eventId, eventName, eventKey, null)

    /**
     * Shares the Property-only check of the four-argument sendEventStatistic.
     */
    override fun sendEventStatistic_Channel(eventId: Long, eventName: String?, eventKey: String?, eventValue: Serializable?) =
        sendEventStatistic(eventId, eventName, eventKey, eventValue)

    override fun sendEventStatistic_Channel_5_2(eventId: Long, eventName: String?, eventKey: String?) =
        report(eventId, eventName, eventKey, null)

    override fun sendEventStatistic_Channel_5_12(eventId: Long, eventName: String?, eventKey: String?, extra: String?) =
        report(eventId, eventName, eventKey, propertyOf("extra" to extra))

    override fun sendEventStatistic_publicChat(eventId: Long, eventName: String?, eventKey: String?, sid: Long, ssid: Long,
                                               uid: Long, count: Long, duration: Long) =
        report(eventId, eventName, eventKey, propertyOf("sid" to sid, "ssid" to ssid, "uid" to uid, "count" to count,
            "duration" to duration))

    override fun sendEventStatistic_Audio(eventId: Long, eventName: String?, eventKey: String?, uid: Long, type: Int,
                                          startTime: Long, endTime: Long) =
        report(eventId, eventName, eventKey, propertyOf("uid" to uid, "type" to type, "startTime" to startTime, "endTime" to endTime))

    override fun sendEventStatistic_Audio(eventId: Long, eventName: String?, eventKey: String?, type: Int, startTime: Long,
                                          endTime: Long) =
        report(eventId, eventName, eventKey, propertyOf("type" to type, "startTime" to startTime, "endTime" to endTime))

    /**
     * Begin and end must pass the same name and key; a begin with a key is not ended by the end
     * call without one.
     */
    override fun sendEventTimeStatisticBegin(eventName: String?) = beginTime(timeKey(eventName, null))

    override fun sendEventTimeStatisticBegin(eventName: String?, eventKey: String?) = beginTime(timeKey(eventName, eventKey))

    override fun sendEventTimeStatisticEnd(eventId: Long, eventName: String?) = reportTime(eventId, eventName, null)

    override fun sendEventTimeStatisticEnd(eventId: Long, eventName: String?, eventKey: String?) =
        reportTime(eventId, eventName, eventKey)

    /**
     * Drops a start so that a later end reports nothing; cancelling a key that was never begun
     * changes nothing.
     */
    override fun cancelEventTimeStatistic(eventName: String?) {
        eventStarts.remove(timeKey(eventName, null))
    }

    override fun cancelEventTimeStatistic(eventName: String?, eventKey: String?) {
        eventStarts.remove(timeKey(eventName, eventKey))
    }

    override fun sendSDKVideoDurationStatistic(eventId: Long, eventName: String?, type: Int, startTime: Long, duration: Long) =
        report(eventId, eventName, null, propertyOf("type" to type, "startTime" to startTime, "duration" to duration))

    override fun sendFYStatistic(type: Int, action: Int, uid: Long, sid: Long, ssid: Long, from: Long, next: Int, songName: String?) =
        reportContent("fy", "type" to type, "action" to action, "uid" to uid, "sid" to sid, "ssid" to ssid, "from" to from,
            "next" to next, "songName" to songName)

    /**
     * The time goes out as the Double's text, e.g. 1.5 becomes "1.5".
     */
    override fun sendEventTimeStatistic(eventId: Long, eventName: String?, time: Double, eventKey: String?) =
        report(eventId, eventName, eventKey, propertyOf("time" to time))

    override fun sendEventTimeStatistic(eventId: Long, eventName: String?, time: Double) =
        sendEventTimeStatistic(eventId, eventName, time, null)

    /** A StatisContent goes out as the act's raw report; any other content as its text. */
    override fun sendStatisticContent(eventMapKey: String, content: Any) {
        // Input that is not a StatisContent is wrapped under the single key content. Example: a
        // map goes out as one content entry holding its toString.
        val statisContent = content as? StatisContent ?: StatisContent().apply { put("content", content.toString()) }
        MLog.info(TAG, "act: %s >> content: %s", eventMapKey, statisContent)
        HiidoSDK.instance().reportStatisticContent(eventMapKey, statisContent)
    }

    /**
     * Gives an empty string when there is no context; getMac follows the same rule.
     */
    override fun getDeviceId(ctx: Context?): String = ctx?.let { HiidoSDK.instance().getDeviceId(it) } ?: ""

    override fun getMac(ctx: Context?): String = ctx?.let { DeviceInfoUtil.getMacAddr(it) } ?: ""

    /**
     * Uses the app context from BasicConfig and gives an empty string when there is none or the
     * SDK returns null.
     */
    override fun getHdid(): String = BasicConfig.getInstance()?.appContext?.let { HiidoSDK.instance().getHdid(it) } ?: ""

    /**
     * A null context skips SDK initialisation.
     */
    override fun init(ctx: Context?) {
        ctx?.let { HiidoSDK.instance().initialize(it) }
    }

    /**
     * Defaults the report type to StatisticReporter2.ReportTypeAll.
     */
    override fun reportMatrixCount(type: String?, rpcId: Int, funcName: String?, channel: String?, count: Long) =
        reportMatrixCount(type, rpcId, funcName, channel, count, StatisticReporter2.ReportTypeAll)

    /**
     * The SDK gets type and funcName joined as one name, e.g. "rpc/login", and the report type as
     * text in the extra map; the return-code form joins the names the same way.
     */
    override fun reportMatrixCount(type: String?, rpcId: Int, funcName: String?, channel: String?, count: Long, reportType: Int) =
        HiidoSDK.instance().reportSrcData(rpcId, "$type/$funcName", channel, count, mapOf("reportType" to reportType.toString()))

    override fun reportMatrixReturnCode(type: String?, rpcId: Int, funcName: String?, code: Long, msg: String?) =
        HiidoSDK.instance().reportReturnCode(rpcId, "$type/$funcName", code, msg)

    /**
     * Message forms pass the topic and tag unchanged.
     */
    override fun reportMatrixCount(msgId: Int, topicName: String?, tag: String?, count: Long, type: Int) =
        HiidoSDK.instance().reportSrcData(msgId, topicName, tag, count, mapOf("type" to type.toString()))

    override fun reportMatrixCount(msgId: Int, topicName: String?, tag: String?, count: Long) =
        HiidoSDK.instance().reportSrcData(msgId, topicName, tag, count, emptyMap())

    override fun reportMatrixReturnCode(msgId: Int, topicName: String?, code: Long, errMsg: String?) =
        HiidoSDK.instance().reportReturnCode(msgId, topicName, code, errMsg)

    /**
     * A null activity or page name skips the SDK call.
     */
    override fun onResume(eventId: Long, activity: Activity?) {
        activity?.let { HiidoSDK.instance().onResume(eventId, it) }
    }

    override fun onResume(eventId: Long, eventName: String?) {
        eventName?.let { HiidoSDK.instance().onResume(eventId, it) }
    }

    override fun onPause(activity: Activity?) {
        // Every pause here passes REPORT_ON_FUTURE_RESUME.
        activity?.let { HiidoSDK.instance().onPause(it, HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME) }
    }

    override fun onPause(eventName: String?) {
        eventName?.let { HiidoSDK.instance().onPause(it, HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME) }
    }

    // StatisticApi: the same reports under its own call forms

    override fun onPageResume(id: Long, page: Int) = onResume(id, page.toString())

    override fun onPageResume(id: Long, page: String?) = onResume(id, page)

    /**
     * A numeric page is sent as its decimal text; the id is not passed on pause.
     */
    override fun onPagePause(id: Long, page: Int) = onPause(page.toString())

    override fun onPagePause(id: Long, page: String?) = onPause(page)

    override fun reportPageEvent(id: Long, page: String?) = report(id, page, null, null)

    /**
     * The action property tells click, show and action apart under the same page event.
     */
    override fun reportPageClick(id: Long, page: String?) = report(id, page, null, propertyOf("action" to "click"))

    override fun reportPageShow(id: Long, page: String?) = report(id, page, null, propertyOf("action" to "show"))

    override fun reportPageAction(id: Long, page: String?) = report(id, page, null, propertyOf("action" to "action"))

    override fun reportStartValues(id: Long, value: Long, extraValue: Long) =
        reportContent("startvalues", "id" to id, "value" to value, "extraValue" to extraValue)

    override fun reportEndValues(id: Long, value: Long, extraValue: Long) =
        reportContent("endvalues", "id" to id, "value" to value, "extraValue" to extraValue)

    /**
     * Stored as text and added to every later report call; putting the same key again replaces it.
     */
    override fun putParam(key: String, value: Any) {
        commonParams[key] = value.toString()
    }

    /**
     * The three put forms share one map, so a page value and a common value under the same key
     * overwrite each other.
     */
    override fun putExtraValue(key: String?, value: String?) = putValue(key, value)

    override fun putPageValue(key: String?, value: String?) = putValue(key, value)

    override fun putCommonValue(key: String?, value: String?) = putValue(key, value)

    /**
     * A null key is ignored, and a null value removes the key.
     */
    private fun putValue(key: String?, value: String?) {
        if (key == null) return
        if (value == null) commonParams.remove(key) else commonParams[key] = value
    }

    /**
     * All text reports share the act text; only the action field differs.
     */
    override fun reportText(text: String?) = reportContent("text", "text" to text)

    override fun reportTextStart(text: String?) = reportContent("text", "text" to text, "action" to "start")

    override fun reportTextEnd(text: String?) = reportContent("text", "text" to text, "action" to "end")

    override fun reportTextClick(text: String?) = reportContent("text", "text" to text, "action" to "click")

    override fun sendEventStatistic(source: Int, action: Int, startTime: Long, endTime: Long, left: Long, totalTime: Long,
                                    type: Int, extra: String?) =
        reportContent("event", "source" to source, "action" to action, "startTime" to startTime, "endTime" to endTime,
            "left" to left, "totalTime" to totalTime, "type" to type, "extra" to extra)

    override fun sendEventStatistic(uid: Long, type: Int, eventId: String?, label: String?) =
        report(uid, eventId, label, propertyOf("type" to type))

    /**
     * Records a page resume for the activity, not a times event.
     */
    override fun sendEventStatistic(uid: Long, activity: Activity?) = onResume(uid, activity)

    override fun sendEventStatistic(uid: Long, flag: Boolean?, eventId: String?) =
        report(uid, eventId, null, propertyOf("flag" to flag))

    override fun sendEventStatistic(uid: Long, eventId: String?, type: Int, firstValue: Long, secondValue: Long) =
        report(uid, eventId, null, propertyOf("type" to type, "firstValue" to firstValue, "secondValue" to secondValue))

    override fun sendEventStatistic(uid: Long, eventId: String?, label: String?, type: Int, firstValue: Long, secondValue: Long) =
        report(uid, eventId, label, propertyOf("type" to type, "firstValue" to firstValue, "secondValue" to secondValue))

    override fun sendEventStatistic(uid: Long, eventId: String?, label: String?, value: Long, type: Int, firstValue: Long,
                                    secondValue: Long) =
        report(uid, eventId, label, propertyOf("value" to value, "type" to type, "firstValue" to firstValue,
            "secondValue" to secondValue))

    override fun sendEventStatistic(uid: Long, eventId: String?, label: String?, value: Long, firstValue: Long,
                                    secondValue: Long, thirdValue: Long, fourthValue: Long) =
        report(uid, eventId, label, propertyOf("value" to value, "firstValue" to firstValue, "secondValue" to secondValue,
            "thirdValue" to thirdValue, "fourthValue" to fourthValue))

    /**
     * Forms without a uid take it from sendUid.
     */
    override fun sendStatistic(type: Int, eventId: String?, label: String?, value: Long, extraType: Int) =
        report(sendUid, eventId, label, propertyOf("type" to type, "value" to value, "extraType" to extraType))

    override fun sendStatistic(uid: Long, eventId: String?, value: Double) = sendEventTimeStatistic(uid, eventId, value)

    override fun sendStatistic(uid: Long, eventId: String?, value: Double, label: String?) =
        sendEventTimeStatistic(uid, eventId, value, label)

    override fun sendStatistic(uid: Long, eventId: String?, label: String?, property: Serializable?) =
        sendEventStatistic(uid, eventId, label, property)

    override fun sendStatistic(flag: Boolean?, eventId: String?) = sendEventStatistic(sendUid, flag, eventId)

    override fun sendStatistic(eventId: String?, type: Int, label: String?, extra: String?, value: Long) =
        report(sendUid, eventId, label, propertyOf("type" to type, "extra" to extra, "value" to value))

    override fun sendStatistic(eventId: String?, type: Int, label: String?, extra: String?, value: Long, extraType: Int) =
        report(sendUid, eventId, label, propertyOf("type" to type, "extra" to extra, "value" to value, "extraType" to extraType))

    /**
     * The given value is sent as the duration property; no timing is kept here.
     */
    override fun sendTimedStatistic(type: Int, eventId: String?, label: String?, value: Long) =
        report(sendUid, eventId, label, propertyOf("type" to type, "duration" to value))

    override fun sendTimedStatistic(eventId: String?, type: Int, label: String?, value: Long, extra: String?) =
        report(sendUid, eventId, label, propertyOf("type" to type, "duration" to value, "extra" to extra))

    /**
     * Null targets and targets already present are ignored.
     */
    override fun addObserver(target: Any?) {
        if (target != null && !observers.contains(target)) observers.add(target)
    }

    override fun removeObserver(target: Any?) {
        observers.remove(target)
    }

    /** Hands the object to each observer that takes one. */
    @Suppress("UNCHECKED_CAST")
    override fun dispatchObject(target: Any?) {
        // Observers that are not a Consumer are skipped.
        for (observer in observers) (observer as? Consumer<Any?>)?.accept(target)
    }

    override fun sendEventWithExtra(uid: Long, eventId: String?, label: String?, extra: String?) =
        report(uid, eventId, label, propertyOf("extra" to extra))

    /** debug log, single log and the unused flag of the SDK's options. */
    override fun setSwitches(first: Boolean, second: Boolean, third: Boolean) {
        // Writes the three flags, in order, into fdN, fdM and fdU of the SDK options.
        HiidoSDK.instance().options.apply {
            fdN = first
            fdM = second
            fdU = third
        }
    }

    /** The SDK's server mode (0: the test server). */
    override fun setMode(mode: Int) {
        // Written to fdH without any range check.
        HiidoSDK.instance().options.fdH = mode
    }

    /**
     * Null content is dropped; other content is sent under the act mbsdkdo.
     */
    override fun bindObjectV(content: StatisContent?) {
        content?.let { sendStatisticContent("mbsdkdo", it) }
    }

    override fun reportObject(eventId: String?, content: StatisContent?) {
        // Nothing is sent when either argument is null; the event id is used as the act name.
        if (eventId != null && content != null) sendStatisticContent(eventId, content)
    }

    override fun sendLegacyStatistic(type: Int, eventId: String?, value: Long, label: String?) =
        report(sendUid, eventId, label, propertyOf("type" to type, "value" to value))

    override fun reportLegacyEvent(uid: Long, eventId: String?, label: String?) = report(uid, eventId, label, null)

    override fun sendMapStatistic(eventId: String?, label: String?, properties: Map<String, *>?) =
        sendEventStatistic(eventId, label, properties)

    /**
     * The four strings map to appName, uid, extra and from, in that order.
     */
    override fun sendStringStatistic(first: String?, second: String?, third: String?, fourth: String?) =
        sendOtherAPPJoinYYReg(first, second, third, fourth)

    override fun reportPageLabel(uid: Long, eventId: String?, label: String?) = report(uid, eventId, label, null)

    override fun reportPageLabelClick(uid: Long, eventId: String?, label: String?) =
        report(uid, eventId, label, propertyOf("action" to "click"))

    override fun reportPageLabelShow(uid: Long, eventId: String?, label: String?) =
        report(uid, eventId, label, propertyOf("action" to "show"))

    // 自动登陆
    @BusEvent
    fun onAutoLoginEventArgs(args: AutoLoginEventArgs) {
        // Auto-login with a positive user id makes sends use the last login uid; any other
        // auto-login event, e.g. userId 0, moves to the logged-in state.
        val state = when (args.autoLogin && args.userId > 0) {
            true -> stateAutoLogin
            false -> stateLoggedIn
        }
        setMLoginState(state)
    }

    // 登陆成功
    @BusEvent
    fun onLoginSucceed(args: UserIdEvent) {
        setMLoginState(stateLoggedIn)
    }

    //登录失败
    @BusEvent
    fun onLoginFail(args: LoginFailEvent) {
        // A failed login also moves to the logged-in state, so later sends use LoginUtil.getUid.
        setMLoginState(stateLoggedIn)
    }

    /**
     * Logs the old and the new state before the write.
     */
    private fun setMLoginState(value: Int) {
        MLog.debug(TAG, "mLoginState = %d  -> %d", mLoginState, value)
        mLoginState = value
    }

    // 获取发送UID
    private val sendUid: Long
        get() {
            // Read on every send that takes no uid: the initial and auto-login states use
            // LoginUtil.getLastLoginUid, and the logged-in state, like any other value, uses
            // LoginUtil.getUid.
            MLog.debug(TAG, "[getSendUid] mLoginState = $mLoginState")
            val uid = if (mLoginState == stateInitial) {
                LoginUtil.getLastLoginUid()
            } else if (mLoginState == stateAutoLogin) {
                LoginUtil.getLastLoginUid()
            } else if (mLoginState == stateLoggedIn) {
                LoginUtil.getUid()
            } else {
                LoginUtil.getUid()
            }
            return uid
        }
}
