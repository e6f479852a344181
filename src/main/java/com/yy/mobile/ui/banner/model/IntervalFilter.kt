package com.yy.mobile.ui.banner.model

import com.yy.mobile.util.test.RandomUtil
import io.reactivex.functions.Predicate

// Lets a tick through with a chance of one in (limit / period)
internal class IntervalFilter(private val limit: Long, private val period: Long) : Predicate<Long> {

    /**
     * limit / period is integer division, so 20 and 2 give 10. A period of 0 throws
     * ArithmeticException.
     */
    override fun test(it: Long): Boolean {
        return RandomUtil.rInt((limit / period).toInt()) == 0
    }
}
