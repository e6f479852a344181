/*
 * Contract for a verification screen: show a strategy and prompts, supply a captcha image, and
 * report checks as Singles.
 */
package com.teldafen.mobile.magnet.core.verify

import android.graphics.Bitmap

import io.reactivex.Single

interface VerifyView {

    fun showStrategy(strategy: VerifyStrategy, data: String)


    fun getCaptchaImage(): Single<Bitmap?>

    fun checkPassed(): Single<Boolean>

    fun checkAvailable(): Single<Boolean>

    fun showPrompt(content: String)
}
