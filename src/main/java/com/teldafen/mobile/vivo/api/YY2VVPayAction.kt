package com.teldafen.mobile.vivo.api

import android.app.Activity
import android.content.Context
import tv.athena.ipc.api.annotation.ClassId

/**
 * Pay service
 */
@ClassId("com.teldafen.mobile.vivo.api.YY2VVPayAction")
interface YY2VVPayAction {
    /**
     * recharge...
     *
     * @param activity activity
     * @param callback callback
     */
    fun recharge(activity: Activity, callback: RechargeResultCallback)

    /**
     * Request Balance ...
     *
     * @param context        context
     * @param openId         openId
     * @param accessToken    accessToken
     * @param callback       callback
     */
    fun queryBalance(
        context: Context,
        openId: String?,
        accessToken: String?,
        callback: QueryBalanceCallback
    )
}
