/*
 * Turns timestamps into short display strings, either relative labels (just now, minutes ago,
 * hours ago, yesterday) or dates, and turns millisecond counts into HH:mm:ss. formatRelativeTime
 * picks a branch by elapsed milliseconds first, and only then by calendar year and day-of-year
 * through isSameYear and dayDifference. Both of those read the default Calendar time zone.
 */
package com.heytap.live.business_module.personal_page.util

import android.content.Context
import android.text.format.DateFormat

import com.heytap.live.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object TimeFormatter {

	private const val ONE_MINUTE_MILLIS = 1 * 60 * 1000L
	private const val ONE_HOUR_MILLIS = 60 * ONE_MINUTE_MILLIS

	/**
	 * 格式化相对时间
	 * @param context 上下文
	 * @param time 日期
	 * @return 分钟前、小时前、昨天、yyyy/MM/dd、MM/dd
	 */
	fun formatRelativeTime(context: Context, time: Long): String {
		val targetTime = Date(time)
		val nowTime = Date()
		val differenceTime = nowTime.time - targetTime.time
		// Compares day-of-year only, so these are calendar days, not 24-hour spans.
		val dayDifference = dayDifference(targetTime, Date())
		val timeString: String = when {
			// A time in the future gives a negative difference and so also lands in this branch.
			differenceTime <= ONE_MINUTE_MILLIS -> {
				// 刚刚
				context.getString(R.string.live_now)
			}
			differenceTime < ONE_HOUR_MILLIS -> {
				// xx 分钟前
				context.getString(R.string.live_minutes_ago_format, differenceTime / ONE_MINUTE_MILLIS)
			}
			isSameYear(targetTime, nowTime) && dayDifference == 0 -> {
				// xx 小时前
				context.getString(R.string.live_hours_ago_format, differenceTime / ONE_HOUR_MILLIS)
			}
			isSameYear(targetTime, nowTime) && dayDifference == -1 -> {
				// 昨天
				context.getString(R.string.live_yesterday)
			}
			// A different year skips every same-year branch, so a target of 31 Dec 20:00 viewed on
			// 1 Jan at 00:10 gets the full yyyy/MM/dd form.
			isSameYear(targetTime, nowTime) && dayDifference < -1 -> {
				// MM/dd
				DateFormat.format("MM/dd", targetTime).toString()
			}
			else -> {
				// yyyy/MM/dd
				DateFormat.format("yyyy/MM/dd", targetTime).toString()
			}
		}
		return timeString
	}

	/**
	 * 判断是否是同一年
	 */
	fun isSameYear(targetTime: Date, compareTime: Date): Boolean {
		val tarCalendar = Calendar.getInstance()
		tarCalendar.time = targetTime
		val tarYear = tarCalendar.get(Calendar.YEAR)
		val compareCalendar = Calendar.getInstance()
		compareCalendar.time = compareTime
		val compareYear = compareCalendar.get(Calendar.YEAR)
		return tarYear == compareYear
	}

	fun dayDifference(targetTime: Date, compareTime: Date): Int {
		val tarCalendar = Calendar.getInstance()
		tarCalendar.time = targetTime
		val tarDay = tarCalendar[Calendar.DAY_OF_YEAR]
		val compareCalendar = Calendar.getInstance()
		compareCalendar.time = compareTime
		val compareDay = compareCalendar[Calendar.DAY_OF_YEAR]
		// For a target of 2 March against 3 March in the same year this returns -1; the years
		// themselves are never compared.
		return tarDay - compareDay
	}

	/**
	 * 格式化时长（形如 HH:mm:ss）
	 * @param totalMillis 毫秒
	 */
	fun formatDuration(totalMillis: Int): String {
		val dateFormat = SimpleDateFormat("HH:mm:ss")
		// The millis are formatted as a time of day in GMT, so 3,725,000 ms gives 01:02:05, and
		// values of 24 hours or more wrap past 00:00:00.
		dateFormat.timeZone = TimeZone.getTimeZone("GMT+00:00")
		return dateFormat.format(totalMillis)
	}
}
