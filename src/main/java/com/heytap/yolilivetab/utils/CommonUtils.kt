/*
 * Static helpers reached through the INSTANCE companion: random strings, null-or-empty checks,
 * query-string building, date strings in the yyyy/MM/dd HH:mm:ss form, and uppercase hex MD5
 * digests. getNowTime and getToday3ClockData produce strings in the exact format that isOutofDate
 * and shouldClearOriData parse, so those strings can be passed straight back in to test a cache
 * time against today's 03:00 boundary.
 */
package com.heytap.yolilivetab.utils

import android.text.TextUtils
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random

class CommonUtils {
    companion object INSTANCE {
        /**
         * Draws each character independently from a 36-symbol lowercase-and-digit alphabet; a
         * length of zero or less yields an empty string.
         */
        fun getRandomString(length: Int): String? {
            val base =
                "abcdefghijklmnopqrstuvwxyz0123456789"
            val random = Random()
            val sb = StringBuffer()
            for (i in 0 until length) {
                val number = random.nextInt(base.length)
                sb.append(base[number])
            }
            return sb.toString()
        }

        /**
         * TextUtils.isEmpty is true for both null and empty, so past the check value is non-null.
         */
        fun getStrByDefault(value: String?, default: String): String {
            if (TextUtils.isEmpty(value)) {
                return default
            }
            return value!!
        }

        fun isEmpty(str: CharSequence?): Boolean {
            return str == null || str.isEmpty()
        }

        fun isNonEmpty(str: CharSequence?): Boolean {
            return str != null && str.isNotEmpty()
        }

        /**
         * Uses a non-short-circuit and, so every argument is checked; an empty argument list
         * returns true.
         */
        fun isNonEmpty(vararg str: CharSequence): Boolean {
            var result = true
            str.forEach {
                result = result and isNonEmpty(it)
            }
            return result
        }

        fun isNotSuitableUrl(url: String): Boolean {
            var count = 0
            for (i in url.indices) {
                if ('/' == url[i]) {
                    count++
                }
                if (count > 2) {
                    break
                }
            }
            return count <= 2
        }

        /**
         * The first pair is preceded by "?" and the rest by "&"; keys and values are appended
         * without encoding, and an empty map returns url unchanged.
         */
        fun getRequestUrl(url: String, params: Map<String, String>): String {
            val sb = StringBuilder(url)
            var first = true
            for ((key, value) in params) {
                if (first) {
                    first = false
                    sb.append("?")
                } else {
                    sb.append("&")
                }
                sb.append(key)
                sb.append("=")
                sb.append(value)
            }
            return sb.toString()
        }

        /**
         * Digits in the pattern are not format letters and are printed literally, so the result is
         * today's date followed by a fixed 03:00:00 time.
         */
        fun getToday3ClockData(): String? {
            val sdf1 = SimpleDateFormat("yyyy/MM/dd 03:00:00")
            return sdf1.format(Date())
        }

        fun getNowTime(): String {
            val sdf1 = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
            return sdf1.format(Date())
        }

        /**
         * Returns true only when the cache time is before the standard time and the current time
         * is not; every other combination returns false.
         */
        fun isOutofDate(
            standardTime: String, realTime: String, currentTime: String
        ): Boolean {
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")

            val time3ClockTodaySecond = sdf.parse(standardTime)
            val lastCacheTimeSecond = sdf.parse(realTime)
            val currentTimeSecond = sdf.parse(currentTime)


            if (lastCacheTimeSecond.before(time3ClockTodaySecond)) {
                if (currentTimeSecond.before(time3ClockTodaySecond)) {
                    //当前时间早于标准时间，仍算作未过期
                    return false
                }
            }
            return lastCacheTimeSecond.before(time3ClockTodaySecond)
        }

        /**
         * 缓存时效检测：缓存时间早于标准时间且当前时间已过标准时间时清理缓存
         * */
        fun shouldClearOriData(
            standardTime: String, realTime: String, currentTime: String
        ): Boolean {
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")

            val time3ClockTodaySecond = sdf.parse(standardTime)
            val lastCacheTimeSecond = sdf.parse(realTime)
            val currentTimeSecond = sdf.parse(currentTime)

            return lastCacheTimeSecond.before(time3ClockTodaySecond)
                    && !currentTimeSecond.before(time3ClockTodaySecond)
        }

        /**
         * Splits on ':' and hashes each segment separately, rejoining with ':', so "a:b" becomes
         * the digest of "a", a colon, then the digest of "b"; a message with no colon gives a
         * single digest.
         */
        fun getMD5List(message: String): String {
            val sb = StringBuilder()
            val keys = message.split(":")
            for (i in keys.indices) {
                if (i == keys.size - 1) {
                    sb.append(getMD5(keys[i]))
                } else {
                    sb.append(getMD5(keys[i])).append(":")
                }
            }
            return sb.toString()
        }

        fun getMD5(message: String): String {
            var md5str = ""
            // Any failure is printed and the result stays the empty string.
            try {
                val md = MessageDigest.getInstance("MD5")
                val input = message.toByteArray()
                val buff = md.digest(input)
                md5str = bytesToHex(buff)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return md5str
        }

        private fun bytesToHex(bytes: ByteArray): String {
            val md5str = StringBuffer()
            var digital: Int
            for (i in bytes.indices) {
                // Bytes are signed, so negatives are shifted into 0..255, and values below 16 get
                // a leading zero so each byte gives two digits: -1 becomes 255 and "ff", 10
                // becomes "0a", both uppercased at the end.
                digital = bytes[i].toInt()
                if (digital < 0) {
                    digital += 256
                }
                if (digital < 16) {
                    md5str.append("0")
                }
                md5str.append(Integer.toHexString(digital))
            }
            return md5str.toString().toUpperCase()
        }
    }
}
