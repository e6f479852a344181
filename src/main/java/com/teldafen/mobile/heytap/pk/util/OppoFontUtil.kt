/*
 * Forwards font styling for text widgets to a YY2OPFontAction implementation looked up through
 * RepluginBridge. Each setFont overload ignores a null view, then either passes the view and bold
 * flag to that shared, lazily resolved action or logs an error when the action is null.
 */
package com.teldafen.mobile.heytap.pk.util

import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.teldafen.mobile.heytap.api.YY2OPFontAction
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.util.log.MLog

/**
 * @Description 字体设置工具类
 */
object OppoFontUtil {
    private const val TAG = "OPFontUtil"

    /**
     * Resolved on first access and then cached. Kotlin's default lazy is synchronized, so the
     * lookup runs at most once. A null result is cached as well, so the lookup is never retried.
     */
    private val action: YY2OPFontAction? by lazy {
        RepluginBridge.getApi(YY2OPFontAction::class.java)
    }

    /**
     * 设置字体
     */
    fun setFont(text: TextView?, isBold: Boolean = false) {
        if (text == null) {
            return
        }
        // The elvis branch runs whenever the safe-call expression is null, which includes action
        // being null. In that case this method leaves the view's font untouched.
        action?.setFont(text, isBold) ?: kotlin.run {
            MLog.error(TAG, "The interface YY2OPFontAction has not been implemented.") }
    }

    /**
     * 设置字体
     */
    fun setFont(radio: RadioButton?, isBold: Boolean = false) {
        if (radio == null) {
            return
        }
        action?.setFont(radio, isBold) ?: kotlin.run {
            MLog.error(TAG, "The interface YY2OPFontAction has not been implemented.") }
    }

    /**
     * 设置字体
     */
    fun setFont(btn: Button?, isBold: Boolean = false) {
        if (btn == null) {
            return
        }
        action?.setFont(btn, isBold) ?: kotlin.run {
            MLog.error(TAG, "The interface YY2OPFontAction has not been implemented.") }
    }

    /**
     * 设置字体
     */
    fun setFont(edit: EditText?, isBold: Boolean = false) {
        if (edit == null) {
            return
        }
        action?.setFont(edit, isBold) ?: kotlin.run {
            MLog.error(TAG, "The interface YY2OPFontAction has not been implemented.") }
    }
}
