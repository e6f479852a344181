/*
 * Applies fonts to text widgets by handing each one to a YY2OPFontAction. That action is looked up
 * once through RepluginBridge. Every overload ignores a null view and falls back to logging an
 * error when no action is available.
 */
package com.yy.mobile.utils

import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.teldafen.mobile.heytap.api.YY2OPFontAction
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.util.log.MLog

object RSFontUtil {

    private const val TAG = "RSFontUtil"

    /**
     * The lookup runs on the first setFont call. A null result is cached as well, so later calls
     * keep logging instead of retrying the lookup.
     */
    private val action: YY2OPFontAction? by lazy {
        RepluginBridge.getApi(YY2OPFontAction::class.java)
    }

    fun setFont(textView: TextView?, isBold: Boolean = false) {
        if (textView == null) {
            return
        }
        action?.setFont(textView, isBold) ?: MLog.error(
            TAG, "The interface YY2OPFontAction has not been implemented."
        )
    }
    /**
     * Kotlin chooses the overload by static type. A RadioButton argument therefore lands here, not
     * in the Button or TextView versions.
     */
    fun setFont(radioButton: RadioButton?, isBold: Boolean = false) {
        if (radioButton == null) {
            return
        }
        action?.setFont(radioButton, isBold) ?: MLog.error(
            TAG, "The interface YY2OPFontAction has not been implemented."
        )
    }

    fun setFont(button: Button?, isBold: Boolean = false) {
        if (button == null) {
            return
        }
        action?.setFont(button, isBold) ?: MLog.error(
            TAG, "The interface YY2OPFontAction has not been implemented."
        )
    }

    fun setFont(editText: EditText?, isBold: Boolean = false) {
        if (editText == null) {
            return
        }
        action?.setFont(editText, isBold) ?: MLog.error(
            TAG, "The interface YY2OPFontAction has not been implemented."
        )
    }
}
