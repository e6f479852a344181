/*
 * Strategy contract for shortening a TextView's text; by default it uses a "..." SpannableString
 * and two lines.
 */
package com.yy.mobile.util

import android.text.SpannableString
import android.widget.TextView

interface EllipsisImpl {
    /**
     * 在文字尾部追加标识extend，最多显示maxLine行
     */
    fun ellipsis(extend: CharSequence = SpannableString("..."), maxLine: Int = 2, textView: TextView)
}
