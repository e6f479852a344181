/*
 * Extends the switch preference so that a tap on the whole list row goes to a caller-set
 * item-click listener, and moves the row's selector background onto an inner layout. Each bind
 * reads the title view's padding, lets the parent bind, then puts that padding back.
 */
package com.heytap.nearx.uikit.widget.preference

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.preference.PreferenceViewHolder

import com.heytap.nearx.uikit.R

import kotlin.jvm.JvmOverloads

/**
 * 多级 SwitchPreference，可设置列表项点击监听
 */
open class NearMultilevelSwitchPreference @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.NearMultilevelSwitchPreferenceStyle
) :
    NearSwitchPreference(context, attrs, defStyleAttr) {

    private var listener: OnPreferenceItemClickListener? = null

    override fun onBindViewHolder(view: PreferenceViewHolder) {
        with(view) {
            // Padding is read before super binds so the same four values can be reapplied right
            // after it.
            val title = findViewById(R.id.nx_theme1_preference)
            val left = title.paddingStart
            val right = title.paddingEnd
            val top = title.paddingTop
            val bottom = title.paddingBottom
            super.onBindViewHolder(this)
            // 父类绑定后恢复原有内边距
            title.setPaddingRelative(left, top, right, bottom)
            // Set after super binds, so this replaces any click handler already on the row; with
            // no listener set, a tap does nothing.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener?.onPreferenceItemClick(v)
                }
            })
            // The row's own background is cleared so only the inner layout draws the pressed
            // selector.
            itemView.background = null
            findViewById(R.id.nx_multilevel_preference_layout_bg)
                .setBackgroundResource(R.drawable.nx_group_list_selector_item)
        }
    }

    fun setOnPreferenceItemClickListener(listener: OnPreferenceItemClickListener) {
        this.listener = listener
    }

    /**
     * 内部接口类
     */
    interface OnPreferenceItemClickListener {
        fun onPreferenceItemClick(view: View?)
    }

}
