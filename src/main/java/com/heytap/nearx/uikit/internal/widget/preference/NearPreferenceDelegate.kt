/*
 * Holds a preference's sub-summary and title colour, read first from the NearPreference attributes
 * and replaceable later by the setters, and writes them into the row each time it is bound. The
 * other hooks do nothing here, so theme subclasses can override only what they change.
 */
package com.heytap.nearx.uikit.internal.widget.preference

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.heytap.nearx.uikit.R

/**
 * Theme 1 preference row and the base of the other themes: keeps the sub-summary and title colour
 * given in XML or code and applies them on each bind.
 */
open class NearPreferenceDelegate {
    private var baseSubSummary: String? = null
    private var baseTitleColor: ColorStateList? = null

    open fun loadIcon(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
    }

    open fun loadFromAttribute(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.NearPreference, defStyleAttr, defStyleRes)
        // Both values are null when the attribute is absent; the TypedArray is recycled right
        // after reading.
        baseSubSummary = typeArray.getString(R.styleable.NearPreference_nxSubSummary)
        baseTitleColor = typeArray.getColorStateList(R.styleable.NearPreference_nxTitleColor)
        typeArray.recycle()
    }

    open fun setTitleColor(titleColor: ColorStateList) {
        baseTitleColor = titleColor
    }

    open fun setPreferenceSubSummary(summary: String?) {
        baseSubSummary = summary
    }

    /**
     * Theme 1 rows have no end icon.
     */
    open fun setEndIcon(endIcon: Int) {
    }

    /**
     * Theme 1 titles carry no info icon.
     */
    open fun hasTitleIcon(): Boolean = false

    open fun onBindViewHolder(preference: Preference, view: PreferenceViewHolder) {
        val titleView = view.findViewById(android.R.id.title)
        // With no colour set, the title keeps whatever colour its view already has.
        if (titleView is TextView && baseTitleColor != null) {
            titleView.setTextColor(baseTitleColor)
        }
        val subSummaryView = view.findViewById(R.id.sub_summary)
        if (subSummaryView is TextView) {
            // Null and empty both hide the line; visibility is set in both branches because row
            // views are reused between binds.
            if (TextUtils.isEmpty(baseSubSummary)) {
                subSummaryView.visibility = View.GONE
            } else {
                subSummaryView.visibility = View.VISIBLE
                subSummaryView.text = baseSubSummary
            }
        }
    }
}
