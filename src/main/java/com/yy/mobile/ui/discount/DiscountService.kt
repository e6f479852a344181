/*
 * Contract for discount gifts: request the list and test a gift type.
 */
package com.yy.mobile.ui.discount

import com.garvato.core.CoreService

/**
 * 折扣礼物相关Service
 */
interface DiscountService : CoreService {

    fun requestDiscountList()

    fun isDiscountGift(giftType: Int): Boolean
}
