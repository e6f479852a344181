/*
 * Overrides padding handling so the given start, top, end and bottom values go onto the row's
 * inner nx_theme1_preference view, and does nothing when the layout lacks it.
 */
package com.heytap.nearx.uikit.internal.widget.preference

import androidx.preference.PreferenceViewHolder

import com.heytap.nearx.uikit.R

class NearSpannablePreferenceTheme2 : NearSpannablePreferenceDelegate() {

    override fun handlePadding(holder: PreferenceViewHolder, start: Int,
                               top: Int, end: Int, bottom: Int) {
        val rootView = holder.findViewById(R.id.nx_theme1_preference)
        rootView?.apply {
            setPaddingRelative(start, top, end, bottom)
        }
    }

}
