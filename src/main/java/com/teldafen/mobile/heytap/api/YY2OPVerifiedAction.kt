package com.teldafen.mobile.heytap.api

import android.content.Context

/**
 * The callback may be null, so a caller can start verification without receiving the outcome.
 */
interface YY2OPVerifiedAction {
    /**
     * 拉起 OP 认证 activity
     * @param context 上下文
     * @param callback 认证结果获取回调
     */
    fun showVerifiedActivity(context: Context, callback: YYVerifiedCallback?)

    /**
     * 是否已经原小主认证
     * @return true:已通过认证
     */
    fun isVerifiedAccount(): Boolean
}
