/*
 * Applies or removes a bold look on text widgets and picks the method by the OS version code from
 * NearDeviceUtil. Below 12 it toggles the Paint fake-bold flag, which thickens the glyphs of the
 * current typeface. From 12 on it swaps the typeface to sans-serif-medium, or back to
 * Typeface.DEFAULT. The four overloads share the same body for TextView, Button, RadioButton and
 * EditText.
 */
package com.heytap.live.app_instance.font

import android.graphics.Typeface
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.heytap.nearx.uikit.utils.NearDeviceUtil

/**
 * Fake-bold text styling for all TextView types.
 * Sets fake-bold via Paint when HeytapVersionCode < 12, otherwise uses sans-serif-medium typeface.
 */
class TextStyler {

    companion object {
        const val mediumFontFamily = "sans-serif-medium"

        fun setFakeBold(view: TextView, isFakeBold: Boolean) {
            // Only the Paint flag changes and the typeface stays as it was, so turning it off
            // restores the earlier look.
            if (NearDeviceUtil.getOsVersionCode() < 12) {
                view.paint.isFakeBoldText = isFakeBold
            } else {
                // Turning bold off sets Typeface.DEFAULT, which replaces any custom typeface the
                // view had before.
                view.typeface = if (isFakeBold) {
                    Typeface.create(mediumFontFamily, Typeface.NORMAL)
                } else {
                    Typeface.DEFAULT
                }
            }
        }

        /**
         * Button, RadioButton and EditText all extend TextView, so the overload is chosen by the
         * static type of the argument.
         */
        fun setFakeBold(view: Button, isFakeBold: Boolean) {
            if (NearDeviceUtil.getOsVersionCode() < 12) {
                view.paint.isFakeBoldText = isFakeBold
            } else {
                view.typeface = if (isFakeBold) {
                    Typeface.create(mediumFontFamily, Typeface.NORMAL)
                } else {
                    Typeface.DEFAULT
                }
            }
        }

        fun setFakeBold(view: RadioButton, isFakeBold: Boolean) {
            if (NearDeviceUtil.getOsVersionCode() < 12) {
                view.paint.isFakeBoldText = isFakeBold
            } else {
                view.typeface = if (isFakeBold) {
                    Typeface.create(mediumFontFamily, Typeface.NORMAL)
                } else {
                    Typeface.DEFAULT
                }
            }
        }

        fun setFakeBold(view: EditText, isFakeBold: Boolean) {
            if (NearDeviceUtil.getOsVersionCode() < 12) {
                view.paint.isFakeBoldText = isFakeBold
            } else {
                view.typeface = if (isFakeBold) {
                    Typeface.create(mediumFontFamily, Typeface.NORMAL)
                } else {
                    Typeface.DEFAULT
                }
            }
        }
    }
}
