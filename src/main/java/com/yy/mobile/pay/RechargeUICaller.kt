/*
 * Declares the one call, showRecharge, that each flavor's recharge class implements.
 */
package com.yy.mobile.pay

import android.content.Context
import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

@SpdtExpect
interface RechargeUICaller {
    fun showRecharge(context:Context)
}
