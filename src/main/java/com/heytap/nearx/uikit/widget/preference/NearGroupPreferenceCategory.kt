/*
 * A category header with an optional end text that is read from XML. The text is shown only when
 * it is non-empty, and clicks on it are forwarded to a single listener. Each bind also resets the
 * horizontal padding.
 */
package com.heytap.nearx.uikit.widget.preference

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.preference.PreferenceViewHolder

import com.heytap.nearx.uikit.R

import kotlin.jvm.JvmOverloads

/** 尾部带文本提示的组头
 * 样式 NearGroupPreferenceCategoryStyle
 */
open class NearGroupPreferenceCategory @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.NearGroupPreferenceCategoryStyle) : NearPreferenceCategory(context, attrs, defStyleAttr) {

    private var endText: String? = null

    private var listener: OnPreferenceEndClickListener? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.NearGroupPreferenceCategory, defStyleAttr, 0)
        endText = a.getString(R.styleable.NearGroupPreferenceCategory_nxEndText)
        a.recycle()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val itemView = holder.itemView
        // Start and end padding both come from the same dimension, while top and bottom keep the
        // item view's current values.
        val left = context.resources.getDimensionPixelSize(
                R.dimen.nx_category_preference_default_padding)
        val top = itemView.paddingTop
        val right = context.resources.getDimensionPixelSize(R.dimen.nx_category_preference_default_padding)
        val bottom = itemView.paddingBottom
        itemView.setPaddingRelative(left, top, right, bottom)

        val start = holder.findViewById(R.id.end_text)
        if (start is TextView) {
            (start as TextView).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (listener != null) {
                        listener!!.onPreferenceEndClick(v)
                    }

                }
            })
            // A null or empty endText hides the view, but its click handler stays attached.
            if (!TextUtils.isEmpty(endText)) {
                (start as TextView).visibility = View.VISIBLE
                (start as TextView).text = endText
            } else {
                (start as TextView).visibility = View.GONE
            }
        }


    }

    /**
     * This replaces any earlier listener, since only one is kept.
     */
    fun setOnPreferenceEndClickListener(listener: OnPreferenceEndClickListener) {
        this.listener = listener
    }

    interface OnPreferenceEndClickListener {
        fun onPreferenceEndClick(v: View?)
    }


}
