/*
 * A switch-loading preference whose whole row, once bound, sends its clicks to an optional
 * OnPreferenceItemClickListener instead of a built-in action.
 */
package com.heytap.nearx.uikit.widget.preference

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.preference.PreferenceViewHolder
import com.heytap.nearx.uikit.R

/**
 * Switch draws in the controls with a value and also on the main title of more classifications.
 */
open class NearMultilevelSwitchLoadingPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.NearMultilevelSwitchLoadingPreferenceStyle) : NearSwitchLoadingPreference(context, attrs, defStyleAttr) {

    private var listener: OnPreferenceItemClickListener? = null

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // A new click listener is installed on each bind and reads the field only when clicked, so
        // a listener set after binding still takes effect. With no listener, the click does
        // nothing.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (null != listener) {
                    listener!!.onPreferenceItemClick(v)
                }
            }

        })
    }

    /**
     * Each call replaces any previously set listener.
     */
    fun setOnPreferenceItemClickListener(listener: OnPreferenceItemClickListener) {
        this.listener = listener
    }

    interface OnPreferenceItemClickListener {

        fun onPreferenceItemClick(v: View?)
    }
}
