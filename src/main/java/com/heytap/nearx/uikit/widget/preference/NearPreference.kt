/*
 * Wraps the androidx Preference with a delegate that loads the icon and style attributes at
 * construction and applies its styling on each bind. The setters pass values straight to the
 * delegate; only the sub-summary setter also calls notifyChanged so the row rebinds with the new
 * text.
 */
package com.heytap.nearx.uikit.widget.preference

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import androidx.annotation.IntDef
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.widget.Delegates
import com.heytap.nearx.uikit.internal.widget.preference.NearPreferenceDelegate

import kotlin.jvm.JvmOverloads

open class NearPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.NearPreferenceStyle
) : Preference(context, attrs, defStyleAttr) {

    private lateinit var proxy: NearPreferenceDelegate

    /**
     * This assigns the lateinit proxy. Every other member calls it, so this must run first.
     */
    init {
        proxy = Delegates.createNearPreferenceDelegateDelegate() as NearPreferenceDelegate
        proxy.loadIcon(context, attrs, defStyleAttr)
        proxy.loadFromAttribute(context, attrs, defStyleAttr, 0)
    }

    /**
     * Limits setEndIcon arguments to NONE, NEXT or MORE for lint checks only; source retention
     * means nothing checks the value at run time.
     */
    @IntDef(MORE, NEXT, NONE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class EndIcon

    fun setEndIcon(@EndIcon endIcon: Int) {
        proxy.setEndIcon(endIcon)
    }

    fun setTitleColor(titleColor: ColorStateList) {
        proxy.setTitleColor(titleColor)
    }

    fun setSubSummary(strSummary: String?) {
        proxy.setPreferenceSubSummary(strSummary)
        notifyChanged()
    }

    /**
     * The delegate styles the row only after super has filled in the title, summary and icon
     * views.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        proxy.onBindViewHolder(this, holder)
    }


    companion object {
        const val NONE = 0x00000000 //不设置
        const val NEXT = 0x00000001 //下一级设置 》
        const val MORE = 0x00000002 //更多  ...
    }

}
