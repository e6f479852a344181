/*
 * Registered as the DiscountService with lazyLoad = false. requestDiscountList only writes a debug
 * log, and isDiscountGift returns false for every type.
 */
package com.yy.mobile.ui.discount

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.util.log.MLog

@DartsRegister(dependent = DiscountService::class, lazyLoad = false)
class DiscountServiceImpl : DiscountService {

    private val TAG = "DiscountImpl"

    /**
     * Runs after TAG is initialized because property initializers and init blocks run in source
     * order; moving TAG below this block would make it null when logged.
     */
    init {
        requestDiscountList()
    }

    override fun requestDiscountList() {
        MLog.debug(TAG, "requestDiscountList")
    }

    override fun isDiscountGift(giftType: Int): Boolean {
        return false
    }
}
