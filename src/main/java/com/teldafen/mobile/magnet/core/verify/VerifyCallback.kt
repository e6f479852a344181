/*
 * Callbacks that a verification step drives: fetch a picture code, request and submit an SMS code,
 * then continue or abort login.
 */
package com.teldafen.mobile.magnet.core.verify

import android.graphics.Bitmap
import io.reactivex.Single

interface VerifyCallback {
    fun refreshPicCode(): Single<Bitmap>
    fun requestSmsCode(): Single<Boolean>
    fun smsCodeLogin(): Single<Boolean>
    fun continueLogin(verify: VerifyStrategy, verifyToken: String)
    fun abortLogin(reason: String)
}
