/*
 * Shortens text that is too long for display.
 */
package com.yy.mobile.ui.publicchat.text

/**
 * 截断字符串进行显示
 */
object TextTruncator {
    fun handleMaxText(str: String, maxLen: Int): String {
        return if (str.length > maxLen) {
            // Keeps maxLen - 1 characters plus three dots, so "abcdefg" with maxLen 5 gives
            // "abcd...".
            str.substring(0, maxLen - 1) + "..." //超过纯文本最大长度，重新构造
        } else str
    }
}
