/*
 * Serializable holder of reward coupon fields, each mutable and starting at a default value.
 */
package com.garvato.core.playtogether

import java.io.Serializable

class RewardCouponInfo : Serializable {
    var couponId = 0L
    var couponName = ""
    var name = ""
    var byname = ""
    var price = 0
    var categoryId = 0
    var duration = 0
    var discount = 0
    var unit = ""
}
