/*
 * Gives String extensions that render HTML into a Spanned and decode Base64 to UTF-8 text, plus an
 * object exposing both as functions.
 */
package com.yy.mobile.ui.banner

import android.os.Build
import android.text.Html
import android.text.Spanned

import com.yy.mobile.util.Base64Utils
import com.yy.mobile.util.log.MLog

import kotlin.text.Charsets

fun String.fromHtml(): Spanned {
    val spanned: Spanned
    // API 24 and up takes the flags overload with 0; older versions use the one-argument call.
    if (Build.VERSION.SDK_INT >= 24) {
        spanned = Html.fromHtml(this, 0)
    } else {
        spanned = Html.fromHtml(this)
    }
    return spanned
}

fun String.decoderForBase64(): String {
    try {
        val bytes = Base64Utils.decode(this, Base64Utils.DEFAULT)
        return String(bytes, charset = Charsets.UTF_8)
    } catch (e: Exception) {
        MLog.error("decoderForBase64", e)
    }
    return this
}

/** The banner controllers call these helpers by this name. */
object BannerHtmlUtil {
    fun fromHtml(text: String): Spanned = text.fromHtml()

    fun decoderForBase64(text: String): String = text.decoderForBase64()
}
