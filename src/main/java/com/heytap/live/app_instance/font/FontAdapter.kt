/*
 * Switches a text view between bold and regular weight, choosing the technique from the OS version
 * code that NearDeviceUtil reports. Below 12 it toggles synthetic bold on the view's paint and
 * leaves its typeface alone. From 12 on it replaces the typeface with the medium sans-serif family
 * or the default. All four overloads share this body, and Kotlin picks the one that matches the
 * argument's static type.
 */
package com.heytap.live.app_instance.font

import android.graphics.Typeface
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.heytap.nearx.uikit.utils.NearDeviceUtil

class FontAdapter {
    companion object {
        const val SANS_SERIF_MEDIUM = "sans-serif-medium"

        fun fontAdaptation(view: TextView, isBold: Boolean) {
            // Below 12 the bold is drawn synthetically, and passing false clears that flag again.
            if (NearDeviceUtil.getOsVersionCode() < 12) {
                view.paint.isFakeBoldText = isBold
            } else {
                // Turning bold off sets Typeface.DEFAULT, so any custom typeface set earlier on
                // the view is replaced.
                view.typeface = if (isBold)
                    Typeface.create(SANS_SERIF_MEDIUM, Typeface.NORMAL)
                else
                    Typeface.DEFAULT
            }
        }

        fun fontAdaptation(view: Button, isBold: Boolean) {
            if (NearDeviceUtil.getOsVersionCode() < 12) {
                view.paint.isFakeBoldText = isBold
            } else {
                view.typeface = if (isBold)
                    Typeface.create(SANS_SERIF_MEDIUM, Typeface.NORMAL)
                else
                    Typeface.DEFAULT
            }
        }

        fun fontAdaptation(view: RadioButton, isBold: Boolean) {
            if (NearDeviceUtil.getOsVersionCode() < 12) {
                view.paint.isFakeBoldText = isBold
            } else {
                view.typeface = if (isBold)
                    Typeface.create(SANS_SERIF_MEDIUM, Typeface.NORMAL)
                else
                    Typeface.DEFAULT
            }
        }

        fun fontAdaptation(view: EditText, isBold: Boolean) {
            if (NearDeviceUtil.getOsVersionCode() < 12) {
                view.paint.isFakeBoldText = isBold
            } else {
                view.typeface = if (isBold)
                    Typeface.create(SANS_SERIF_MEDIUM, Typeface.NORMAL)
                else
                    Typeface.DEFAULT
            }
        }
    }
}
