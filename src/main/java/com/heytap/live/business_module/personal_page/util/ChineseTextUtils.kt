/*
 * Measures and shortens mixed Chinese and Latin text by display width, where a character matching
 * CHINESE_CHAR_REGEX counts 2 and any other character counts 1. ellipsize decides with
 * calcDisplayWidth whether text is too wide. It then hands the text to truncate, which measures
 * again with calcDisplayLength and cuts it character by character, checking each one with
 * isChineseChar.
 */
package com.heytap.live.business_module.personal_page.util

import java.util.regex.Pattern

import kotlin.math.ceil
import kotlin.text.Regex

object ChineseTextUtils {
    // 中文的正则表达式
    private const val CHINESE_CHAR_REGEX = "[\u4e00-\u9fa5]"

    /**
     * 判断字符串中中文字符的个数
     * @return 中文字符的个数
     */
    private fun countChineseChars(text: String): Int {
        val pattern = Pattern.compile(CHINESE_CHAR_REGEX)
        val matcher = pattern.matcher(text)
        var count = 0
        while (matcher.find()) {
            count++
        }
        return count
    }

    /**
     * 截取字符串
     * @param [text] 待截取字符串
     * @param [threshold] 截取阈值，中文宽度为 2，英文宽度为 1
     * @return 截取的字符
     */
    private fun truncate(text: String, threshold: Int): String {
        if (text.isEmpty()) {
            return ""
        }
        val textLength = calcDisplayLength(text)
        if (textLength > threshold) {
            val result = StringBuilder()
            var sum = 0
            var i = 0
            // Worked example: "ab中文" with threshold 3 adds a (sum 1) and b (sum 2), then 中 makes
            // the sum 4, which exceeds 3, so "ab..." is returned without the character that
            // overflowed.
            while (sum <= threshold && i < text.length) {
                val c = text[i]
                val s = String(charArrayOf(c))
                val w = if (isChineseChar(s)) 2 else 1
                sum += w
                if (sum > threshold) {
                    return "$result..."
                }
                result.append(c)
                i++
            }
            return "$result..."
        }
        return text
    }

    private fun calcDisplayWidth(text: String): Double {
        var textLength = 0.0
        for (i in 0 until text.length) {
            textLength += if (text[i].toString().matches(Regex(CHINESE_CHAR_REGEX))) 2.0 else 1.0
        }
        return ceil(textLength)
    }

    private fun isChineseChar(str: String?): Boolean {
        return str != null && str.isNotEmpty() && str.length <= 1 && Pattern.matches(CHINESE_CHAR_REGEX, str)
    }

    private fun calcDisplayLength(text: String?): Int {
        return if (text.isNullOrEmpty()) {
            0
        } else text.length + countChineseChars(text)
    }

    /**
     * 按中英文混合方式处理字符串
     * @param [text] 待处理字符串
     * @param [maxDisplayLength] 最大展示长度（单位：英文为 1，中文为2）
     */
    fun ellipsize(text: String?, maxDisplayLength: Int): String? {
        // Null text, or text no wider than the limit, comes back unchanged; otherwise the
        // threshold is one below the limit, so a limit of 4 keeps a prefix at most 3 wide.
        return if (text != null && calcDisplayWidth(text) > maxDisplayLength) {
            truncate(text, maxDisplayLength - 1)
        } else {
            text
        }
    }

}
