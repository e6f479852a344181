/*
 * Extension entry point that hands ellipsizing of a TextView to an EllipsisImpl strategy.
 */
package com.yy.mobile.util

import android.text.SpannableString
import android.widget.TextView
import kotlin.jvm.JvmOverloads

/**
 * Generates Java overloads so Java callers can omit the trailing default arguments.
 */
@JvmOverloads
fun TextView.ellipsis(extend: CharSequence = SpannableString("..."), maxLine: Int = 2, impl: EllipsisImpl = TextEllipsizer()) {
    impl.ellipsis(extend, maxLine, this)
}
