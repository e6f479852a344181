/*
 * Shortens overlong text: "abcdef" with maxLen 4 gives "abc..."; strings of maxLen or fewer
 * characters return unchanged.
 */
package com.yy.mobile.channelpk.plugin

object TextTruncator {

    fun handleMaxText(str: String, maxLen: Int): String{
        var resultStr = str
        if (str.length > maxLen) {
            //文字过长截取
            resultStr =
                str.substring(0, maxLen - 1) + "..."
        }
        return resultStr
    }
}
