/*
 * Formats a duration given in seconds as HH:MM:SS countdown text.
 */
package com.yy.mobile.utils

object TimeFormatUtils {
    // 返回倒计时形式字符串
    fun getCountDownString(time: Long): String {
        // For example, 3725 gives hour 1, remainder 125, minute 2 and second 5, so the output is
        // 01:02:05. Hours are not capped, so 360000 gives 100:00:00.
        val hour: Long = time / 3600
        val minuteSecond = time - 3600 * hour
        val minute = minuteSecond / 60
        val second = minuteSecond - 60 * minute
        // Padding adds a single zero only when a value is below 10. Negative input is also below
        // 10, so -5 gives 00:00:0-5.
        return String.format("%s:%s:%s", if (hour < 10) "0$hour" else "$hour",
            if (minute < 10) "0$minute" else "$minute",
            if (second < 10) "0$second" else "$second")
    }
}
