/*
 * Contract to ask whether the account is verified and to open the verification screen.
 */
package com.teldafen.mobile.meipai.api

import android.content.Context

interface YY2MPVerifiedAction {
    fun isVerifiedAccount():Boolean
    fun showVerifiedActivity(context:Context, callback: YYVerifiedCallback?)
}
