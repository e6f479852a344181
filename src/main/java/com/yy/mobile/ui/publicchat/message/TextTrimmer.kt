/*
 * Shortens a string longer than len to its first len - 1 characters plus "...", so "abcdef" with
 * len 4 becomes "abc...".
 */
package com.yy.mobile.ui.publicchat.message

object TextTrimmer {
    fun truncate(str: String, len: Int): String {
        if (str.length > len) {
            return str.substring(0, len - 1) + "..."
        }
        return str
    }
}
