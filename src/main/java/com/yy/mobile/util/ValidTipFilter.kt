/*
 * Predicate that passes only when the tip text is non-empty and dismissDelay is positive; the
 * tested value itself is ignored.
 */
package com.yy.mobile.util

import android.text.TextUtils
import io.reactivex.functions.Predicate

internal class ValidTipFilter(
    private val dismissDelay: Long,
    private val tip: String
) : Predicate<String> {

    override fun test(t: String): Boolean {
        val nonEmpty = isNonEmpty(t)
        return nonEmpty
    }

    fun isNonEmpty(t: String): Boolean {
        return !TextUtils.isEmpty(tip) && dismissDelay > 0L
    }
}
