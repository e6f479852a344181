/*
 * Declares RxJava Single calls that fetch a captcha bitmap, submit a captcha answer and poll
 * verification status by key.
 */
package com.teldafen.mobile.magnet.core.repo

import android.graphics.Bitmap

import io.reactivex.Single

interface MagnetRepository {
    fun loadCaptchaImage(@CaptchaKey key: String): Single<Bitmap?>

    fun submitVerify(@CaptchaKey key: String, captcha: String): Single<LoginResult>

    fun checkVerifyStatus(@CaptchaKey key: String): Single<Boolean>
}
