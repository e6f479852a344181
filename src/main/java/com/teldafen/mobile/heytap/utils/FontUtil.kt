/*
 * Applies a regular or bold font to text widgets by passing each overload to a font action fetched
 * through the plugin bridge. Every overload returns at once on a null widget, so the bridge lookup
 * happens only when a real widget arrives.
 */
package com.teldafen.mobile.heytap.utils

import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.teldafen.mobile.heytap.api.YY2OPFontAction
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.util.log.MLog

object FontUtil {
    private const val TAG = "OPFontUtil"

    /**
     * The lookup runs once on first access and its result is cached even when it is null, so a
     * missing implementation is never looked up again and every later call only logs.
     */
    private val action: YY2OPFontAction? by lazy {
        RepluginBridge.getApi(YY2OPFontAction::class.java)
    }

    /**
     * Delegates to YY2OPFontAction if it has been implemented, otherwise logs an error and leaves the font unchanged
     * */
    fun setFont(textView: TextView?, isBold: Boolean = false) {
        textView ?: return
        action?.setFont(textView, isBold)
            ?: MLog.error(TAG, "The interface YY2OPFontAction has not been implemented.")
    }

    fun setFont(radioButton: RadioButton?, isBold: Boolean = false) {
        radioButton ?: return
        action?.setFont(radioButton, isBold)
            ?: MLog.error(TAG, "The interface YY2OPFontAction has not been implemented.")
    }

    fun setFont(button: Button?, isBold: Boolean = false) {
        button ?: return
        action?.setFont(button, isBold)
            ?: MLog.error(TAG, "The interface YY2OPFontAction has not been implemented.")
    }

    fun setFont(editText: EditText?, isBold: Boolean = false) {
        editText ?: return
        action?.setFont(editText, isBold)
            ?: MLog.error(TAG, "The interface YY2OPFontAction has not been implemented.")
    }
}
