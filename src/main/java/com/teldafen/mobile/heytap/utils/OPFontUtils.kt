/*
 * Routes font styling of text widgets to a YY2OPFontAction implementation fetched through
 * RepluginBridge. Each setFont overload returns silently for a null widget, forwards the widget
 * and bold flag when an implementation exists, and otherwise only logs an error, leaving the
 * widget as it was.
 */
package com.teldafen.mobile.heytap.utils

import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.teldafen.mobile.heytap.api.YY2OPFontAction
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.util.log.MLog

object OPFontUtils {
    private const val TAG = "OPFontUtil"

    /**
     * Lazy resolves the implementation once, on the first setFont call; a null result is kept, so
     * every later call logs the error again.
     */
    private val action by lazy { RepluginBridge.getApi(YY2OPFontAction::class.java) }


    fun setFont(textView: TextView?, isBold: Boolean = false) {
        textView ?: return
        action?.let {
            it.setFont(textView, isBold)
        } ?: MLog.error(TAG, "The interface YY2OPFontAction has not been implemented.")
    }

    fun setFont(radioButton: RadioButton?, isBold: Boolean = false) {
        radioButton ?: return
        action?.let {
            it.setFont(radioButton, isBold)
        } ?: MLog.error(TAG, "The interface YY2OPFontAction has not been implemented.")
    }

    fun setFont(button: Button?, isBold: Boolean = false) {
        button ?: return
        action?.let {
            it.setFont(button, isBold)
        } ?: MLog.error(TAG, "The interface YY2OPFontAction has not been implemented.")
    }


    fun setFont(editText: EditText?, isBold: Boolean = false) {
        editText ?: return
        action?.let {
            it.setFont(editText, isBold)
        } ?: MLog.error(TAG, "The interface YY2OPFontAction has not been implemented.")
    }

}
