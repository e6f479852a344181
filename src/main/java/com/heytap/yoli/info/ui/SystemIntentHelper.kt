/*
 * Opens the system alarm and calendar screens for a caller that passes a url and, for setting an
 * alarm or adding an event, a JSON string. Each method first stops when url is empty and logs "not
 * in white host"; url is not otherwise inspected here. The JSON-driven methods read fields through
 * JsonUtils and build an AlarmClock or calendar-event intent. Every intent carries
 * FLAG_ACTIVITY_NEW_TASK, and parse or launch failures are logged instead of thrown to the caller.
 * No state is kept between calls.
 */
package com.heytap.yoli.info.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.AlarmClock
import android.text.TextUtils
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.util.AppUtils
import com.heytap.yoli.utils.JsonUtils
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

object SystemIntentHelper {

    /**
     * One log tag is shared by every message this object writes.
     */
    private val TAG = "LoginJsImp"

    /**
     * 判断是否能拉起app
     */
    @JvmStatic
    fun canLaunchApp(context : Context,pkgName: String, url: String): Boolean {
        // Only emptiness of url is tested; an empty url gives false without looking up the
        // package.
        if (TextUtils.isEmpty(url)) {
            CommonLog.d(TAG, "not in white host")
            return false
        }
        return AppUtils.isPackageInstalled(context,pkgName)
    }


    /**
     * @param data 设置闹钟jsonStr
     */
    @JvmStatic
    fun setAlarm(context : Context,data: String, url: String) {
        if (TextUtils.isEmpty(url)) {
            CommonLog.e(TAG, "not in white host")
            return
        }
        // An empty payload returns silently, before JSONObject would throw on it.
        if (TextUtils.isEmpty(data)) {
            return
        }
        // Catching Throwable covers malformed JSON, a missing alarm activity and any other
        // failure, all logged with one message and never rethrown.
        try {
            val paramsObj = JSONObject(data)
            val hour = JsonUtils.getInt(paramsObj, "hour")
            val minutes = JsonUtils.getInt(paramsObj, "minute")
            val message = JsonUtils.getString(paramsObj, "message")
            val week = JsonUtils.getString(paramsObj, "days")


            // 合法小时范围
            val ALARM_HOUR_MIN = 0
            val ALARM_HOUR_MAX = 23
            // Hours outside 0..23 abort without a log: 24 fails hour >= 24, and -1 fails hour < 0.
            if (hour >= ALARM_HOUR_MAX + 1 || hour < ALARM_HOUR_MIN) return

            val ALARM_MINUTE_MIN = 0
            val ALARM_MINUTE_MAX = 59
            // Minutes must lie in 0..59, so 60 returns without setting an alarm.
            if (minutes < ALARM_MINUTE_MIN || minutes > ALARM_MINUTE_MAX) return

            val upintent = Intent(AlarmClock.ACTION_SET_ALARM)
            // CLEAR_TASK together with NEW_TASK starts the alarm activity in a cleared task.
            upintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            upintent.putExtra(AlarmClock.EXTRA_HOUR,hour).putExtra(AlarmClock.EXTRA_MINUTES, minutes)
            upintent.putExtra(AlarmClock.EXTRA_MESSAGE, message)

            if (!TextUtils.isEmpty(week)) { // 周几重复
                // Trailing empty pieces are dropped, so "2,4," becomes ["2","4"]; an empty middle
                // piece, as in "2,,4", survives here and is skipped by the parse below.
                val weekArray = week.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val arr = ArrayList<Int>()
                //循环转化为int数组
                for(item in weekArray){
                    // Items that are not plain integers, such as " 3" with a space, are skipped
                    // instead of aborting the alarm; the values are not range-checked.
                    try {
                        arr.add(item.toInt())
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }
                // The list is attached even when every item failed to parse, in which case it is
                // empty.
                upintent.putIntegerArrayListExtra(AlarmClock.EXTRA_DAYS, arr)
            }
            context.startActivity(upintent)
        } catch (error: Throwable) {
            CommonLog.e(TAG, "setAlarm.error")
        }

    }

    /**
     * 闹钟页面
     */
    @JvmStatic
    fun showAlarms(context : Context,url: String) {
        if (TextUtils.isEmpty(url)) {
            CommonLog.e(TAG, "not in white host")
            return
        }
        val uninstall = Intent(AlarmClock.ACTION_SHOW_ALARMS)
        uninstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Only a missing handler is caught; the alarms screen is opened with no extras.
        try {
            context.startActivity(uninstall)
        } catch (e: ActivityNotFoundException) {

            CommonLog.e(TAG, "showAlarm error")
        }

    }

    /**
     * 新增系统日历事
     */
    @JvmStatic
    fun createCalendarEvent(context : Context,data: String, url: String) {
        if (TextUtils.isEmpty(url)) {
            CommonLog.e(TAG, "not in white host")
            return
        }

        // Unlike setAlarm, data is not checked for emptiness here, so an empty string makes
        // JSONObject throw a JSONException, which the catch below handles.
        try {
            val paramsObj = JSONObject(data)
            val beginTime = JsonUtils.getLong(paramsObj, "beginTime")
            val endTime = JsonUtils.getLong(paramsObj, "endTime")
            // true is passed as the third argument for allDay; how a missing key is treated
            // depends on JsonUtils.
            val allDay = JsonUtils.getBoolean(paramsObj, "allDay", true)
            val title = JsonUtils.getString(paramsObj, "title")


            val intent = Intent(Intent.ACTION_EDIT)
            // ACTION_EDIT on the event MIME type opens a calendar event editor, prefilled from the
            // extras below.
            intent.type = "vnd.android.cursor.item/event"

            // The begin and end times pass through exactly as read from the JSON, with no
            // conversion or ordering check.
            intent.putExtra("beginTime", beginTime)
            //全天事件
            intent.putExtra("allDay", allDay)
            intent.putExtra("endTime", endTime)
            intent.putExtra("title", title)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: JSONException) {
            // JSON and missing-activity failures log the url and the message; other exception
            // types propagate to the caller.
            CommonLog.e(TAG, "createEvent.url(%s),exception(%s)", url, e.message)
            e.printStackTrace()

        } catch (e: ActivityNotFoundException) {
            CommonLog.e(TAG, "createEvent.url(%s),exception(%s)", url, e.message)
            e.printStackTrace()
        }

    }

    /**
     * 显示日历
     */
    @JvmStatic
    fun showCalendarEvents(context: Context,url: String) {
        if (TextUtils.isEmpty(url)) {
            CommonLog.e(TAG, "not in white host")
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
        // ACTION_VIEW on the event type with no data asks a calendar app to show its events.
        intent.type = "vnd.android.cursor.item/event"
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {

            CommonLog.e(TAG, "showEventActivity error")
        }

    }
}
