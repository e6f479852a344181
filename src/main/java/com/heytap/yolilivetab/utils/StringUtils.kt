/*
 * String helpers for random tokens, empty checks with defaults, slash counting and query-string
 * assembly. All are stateless companion functions, and the empty checks treat null as empty.
 */
package com.heytap.yolilivetab.utils

import android.text.TextUtils
import java.util.Random

class StringUtils {
    companion object {

        /**
         * Picks each of length characters on its own from 26 lowercase letters and 10 digits; a
         * length of zero or less gives an empty string, not null.
         */
        fun randomString(length: Int): String? {
            val random: Random = Random()
            val sb = StringBuffer()
            val baseString = "abcdefghijklmnopqrstuvwxyz0123456789"
            for (i in 0 until length) {
                val number = random.nextInt(baseString.length)
                sb.append(baseString[number])
            }
            return sb.toString()
        }

        /**
         * 字符串为空返回默认字符串
         *
         * @param str        原字符串
         * @param default 默认字符串
         */
        fun defaultIfEmpty(str: String?, default: String): String {
            // TextUtils.isEmpty is true for null, so the non-null assertion is reached only with a
            // non-empty string.
            return if (TextUtils.isEmpty(str)) default else str!!
        }

        /**
         * Checks if [str] is empty (`""`) or null.
         */
        fun isEmpty(str: CharSequence?): Boolean {
            return str == null || str.isEmpty()
        }

        /**
         * Checks if [str] is not empty and not null.
         */
        fun isNotEmpty(str: CharSequence?): Boolean {
            return str != null && str.isNotEmpty()
        }

        /**
         * Checks if all [Strings][str] are not empty and not null.
         */
        fun areAllNotEmpty(vararg str: CharSequence): Boolean {
            // With no arguments this returns true, since all over an empty array is true.
            return str.all(this::isNotEmpty)
        }

        /**
         * url 中的斜杠不能大于或等于3
         */
        fun hasAtMostTwoSlashes(url : String) : Boolean {
            var slashCount = 0
            for (i in 0 until url.length) {
                if ('/' == url.get(i)) slashCount++
                if (slashCount > 2) break
            }
            return slashCount <= 2
        }

        fun buildUrl(url: String, params: Map<String, String>): String {
            val builder = StringBuilder(url)
            var firstKVPair = true
            // Pairs follow the map's iteration order and are appended as given, so {a=1, b=2} on
            // "p" gives "p?a=1&b=2", and an empty map returns url unchanged.
            for ((key, value) in params) {
                val joinChar = if (firstKVPair) {
                    firstKVPair = false
                    "?"
                } else {
                    "&"
                }
                builder.append(joinChar)
                        .append(key)
                        .append("=")
                        .append(value)
            }

            return builder.toString()
        }
    }
}
