/*
 * Verifies public chat content and reports a Boolean through the nested VerifyResultCallBack,
 * which may be null.
 */
package com.teldafen.mobile.vivo.api

import android.content.Context

interface YY2VVPublicChatAction {

    fun verifyPublicChatContent(context: Context, content: String, callBack: VerifyResultCallBack?)

    interface VerifyResultCallBack {
        fun onResult(result: Boolean)
    }
}
