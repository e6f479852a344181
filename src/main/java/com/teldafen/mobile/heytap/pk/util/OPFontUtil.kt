/*
 * Applies a font to text widgets through a YY2OPFontAction implementation fetched from
 * RepluginBridge. Each setFont overload returns early on a null widget, otherwise passes the
 * widget and bold flag to that implementation, and logs an error when none is available.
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
 * @Desc:适配字体
 */
object OPFontUtil {

    private const val TAG = "OPFontUtil"

    /**
     * Resolved on first use and cached, so a null result is kept and every later call logs instead
     * of retrying the lookup.
     */
    private val action: YY2OPFontAction?
        by lazy { RepluginBridge.getApi(YY2OPFontAction::class.java) }

    fun setFont(textView: TextView?, isBold: Boolean = false) {
        if (textView == null) {
            return
        }
        action?.setFont(textView, isBold) ?: MLog.error(TAG, "The interface YY2OPFontAction has not been implemented.")
    }

    fun setFont(radioButton: RadioButton?, isBold: Boolean = false) {
        if (radioButton == null) {
            return
        }
        action?.setFont(radioButton, isBold) ?: MLog.error(TAG, "The interface YY2OPFontAction has not been implemented.")
    }

    fun setFont(button: Button?, isBold: Boolean = false) {
        if (button == null) {
            return
        }
        action?.setFont(button, isBold) ?: MLog.error(TAG, "The interface YY2OPFontAction has not been implemented.")
    }

    fun setFont(editText: EditText?, isBold: Boolean = false) {
        if (editText == null) {
            return
        }
        action?.setFont(editText, isBold) ?: MLog.error(TAG, "The interface YY2OPFontAction has not been implemented.")
    }
}
