/*
 * Shared base for preference-category styling: the concrete methods hide the top divider and trim
 * the padding of the first category, and subclasses supply the top padding and their own padding
 * and text colour handling.
 */
package com.heytap.nearx.uikit.internal.widget.progress

import android.content.res.ColorStateList
import android.view.View

import androidx.preference.PreferenceViewHolder

import com.heytap.nearx.uikit.R

abstract class NearPreferenceCategoryDelegate {
    fun handleFirstCategory(view: PreferenceViewHolder, isFirst: Boolean, padding: Int){
        val divider = view.findViewById(R.id.theme1_category_top_divider)
        // The divider may be missing from the layout; in that case the safe call skips it.
        divider?.visibility = if (isFirst) View.GONE else View.VISIBLE
    }
    fun handleDefaultPadding(view: PreferenceViewHolder, padding: Int, isFirst: Boolean){
        //首个分类只保留顶部padding,去除多余的padding
        if (isFirst) {
            // Start, end and bottom padding are set to zero; categories that are not first keep
            // their padding unchanged.
            view.itemView.setPaddingRelative(0, padding, 0, 0)
        }
    }
    abstract fun getPaddingTop(): Int
    abstract fun handlePadding(view: PreferenceViewHolder, paddingStart: Int, paddingTop: Int, paddingEnd: Int, paddingBottom: Int)
    abstract fun handleTextColor(view: PreferenceViewHolder, color: ColorStateList)
}
