/*
 * A CheckBoxPreference that hands its extra styling to a NearPreferenceDelegate. The delegate
 * reads the XML attributes once at construction and is then applied on every bind.
 */
package com.heytap.nearx.uikit.widget.preference

import android.content.Context
import android.util.AttributeSet

import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceViewHolder

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.widget.Delegates
import com.heytap.nearx.uikit.internal.widget.preference.NearPreferenceDelegate

import kotlin.jvm.JvmOverloads

/**
 * 多选
 * 样式 NearCheckBoxPreferenceStyle
 */
open class NearCheckboxPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.NearCheckBoxPreferenceStyle)
    : CheckBoxPreference(context, attrs, defStyleAttr) {

    private val mProxy: NearPreferenceDelegate

    init {
        this.mProxy = Delegates.createNearPreferenceDelegateDelegate()
        // The delegate gets the same attrs and defStyleAttr as the superclass, with defStyleRes 0.
        mProxy.loadFromAttribute(context, attrs, defStyleAttr, 0)

    }


    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // This runs after super binds the standard views, so the delegate's changes are applied on
        // top of them.
        mProxy.onBindViewHolder(this, holder)
    }


}
