/*
 * This forwards font setup for buttons, edit texts, radio buttons and text views to the shared
 * font adapter, passing the bold flag through unchanged.
 */
package com.heytap.live.partner.yy.yy2op_action.font

import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView

import com.heytap.live.app_instance.font.FontAdapter
import com.teldafen.mobile.heytap.api.YY2OPFontAction

/**
 * Declared as an object, so the partner side shares one stateless instance; the overloads differ
 * only in the widget type they accept.
 */
object YY2OPFontActionImpl : YY2OPFontAction {

    override fun setFont(button: Button, isBold: Boolean) {
        FontAdapter.fontAdaptation(button, isBold)
    }

    override fun setFont(editText: EditText, isBold: Boolean) {
        FontAdapter.fontAdaptation(editText, isBold)
    }

    override fun setFont(radioButton: RadioButton, isBold: Boolean) {
        FontAdapter.fontAdaptation(radioButton, isBold)
    }

    override fun setFont(textView: TextView, isBold: Boolean) {
        FontAdapter.fontAdaptation(textView, isBold)
    }
}
