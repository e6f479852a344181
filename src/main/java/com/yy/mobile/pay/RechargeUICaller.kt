package com.yy.mobile.pay

import android.content.Context
import com.teldafen.mobile.spdt.annotation.SpdtExpect

@SpdtExpect
interface RechargeUICaller {
    fun showRecharge(context:Context)
}
