package com.teldafen.mobile.magnet.core.repo

/**
 * Marks a String parameter that holds the key a captcha is loaded, submitted and checked under.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class CaptchaKey
