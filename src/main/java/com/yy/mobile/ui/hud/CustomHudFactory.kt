/*
 * Inflates the custom_kprogresshud_hud layout and wraps it in a CustomHudView. The wrapper looks
 * up the icon container and the label, detail and counter text views once, then offers chainable
 * setters for them. Text setters show their view for non-null text and set it to GONE for null,
 * while size and color setters leave visibility unchanged. Icon setters add a child to the
 * container without removing earlier ones, so repeated calls stack icons.
 */
package com.yy.mobile.ui.hud

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import com.yy.mobile.baseapi.R

object CustomHudFactory {

    fun createCustomView(context: Context): CustomHudView {
        // With a null root, no parent layout params are applied, and the caller is responsible for
        // attaching the returned view.
        val view: View = android.view.View.inflate(context, R.layout.custom_kprogresshud_hud, null)
        return CustomHudView(view)
    }

    class CustomHudView(val view: View) {

        val icon: FrameLayout = view.findViewById(R.id.custom_icon)
        val label: TextView = view.findViewById(R.id.custom_label)
        val detail: TextView = view.findViewById(R.id.custom_detail)
        val counter: TextView = view.findViewById(R.id.custom_counter)

        fun setIcon(@DrawableRes resId: Int): CustomHudView {
            // A resId of 0 means no resource, so the icon area is hidden instead of getting an
            // empty ImageView.
            if (resId != 0) {
                val iconView = ImageView(view.context)
                iconView.setImageResource(resId)
                icon.addView(iconView)
                icon.visibility = View.VISIBLE
            } else {
                icon.visibility = View.GONE
            }
            return this
        }

        /**
         * Always makes the container visible, including after an earlier setIcon(0) hid it.
         */
        fun setIcon(iconView: View): CustomHudView {
            icon.addView(iconView)
            icon.visibility = View.VISIBLE
            return this
        }

        fun setLabel(text: CharSequence?): CustomHudView {
            // An empty string counts as non-null, so it still makes the label visible.
            if (text != null) {
                label.text = text
                label.visibility = View.VISIBLE
            } else {
                label.visibility = View.GONE
            }
            return this
        }

        /**
         * TextView.setTextSize(float) reads the value in scaled pixels (sp).
         */
        fun setLabelTextSize(size: Float): CustomHudView {
            label.textSize = size
            return this
        }

        fun setLabelTextColor(@ColorInt color: Int): CustomHudView {
            label.setTextColor(color)
            return this
        }

        fun setDetail(text: CharSequence?): CustomHudView {
            if (text != null) {
                detail.text = text
                detail.visibility = View.VISIBLE
            } else {
                detail.visibility = View.GONE
            }
            return this
        }

        fun setDetailTextSize(size: Float): CustomHudView {
            detail.textSize = size
            return this
        }

        fun setDetailTextColor(@ColorInt color: Int): CustomHudView {
            detail.setTextColor(color)
            return this
        }

        /**
         * The same null-hides rule as setLabel applies, here to the counter view.
         */
        fun setCounter(text: CharSequence?): CustomHudView {
            if (text != null) {
                counter.text = text
                counter.visibility = View.VISIBLE
            } else {
                counter.visibility = View.GONE
            }
            return this
        }

        fun setCounterTextSize(size: Float): CustomHudView {
            counter.textSize = size
            return this
        }

        fun setCounterTextColor(@ColorInt color: Int): CustomHudView {
            counter.setTextColor(color)
            return this
        }
    }
}
