package com.heytap.nearx.uikit.internal.widget.progress

import android.content.res.ColorStateList
import android.widget.TextView

import androidx.preference.PreferenceViewHolder

import com.heytap.nearx.uikit.R

/**
 * The category header of every theme: the first category's top padding is the kit's category
 * padding, the given paddings go on the item view and the colour on its title.
 */
class NearPreferenceCategoryTheme1 : NearPreferenceCategoryDelegate() {

    override fun getPaddingTop(): Int = R.dimen.nx_category_preference_default_padding

    override fun handlePadding(view: PreferenceViewHolder, paddingStart: Int, paddingTop: Int, paddingEnd: Int, paddingBottom: Int) {
        view.itemView.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
    }

    override fun handleTextColor(view: PreferenceViewHolder, color: ColorStateList) {
        (view.findViewById(android.R.id.title) as? TextView)?.setTextColor(color)
    }
}
