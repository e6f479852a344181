package com.heytap.nearx.uikit.internal.widget.preference

import androidx.preference.PreferenceViewHolder

/**
 * Puts the spannable preference's padding on its item view; themes may put it elsewhere.
 */
open class NearSpannablePreferenceDelegate {
    open fun handlePadding(holder: PreferenceViewHolder, start: Int, top: Int, end: Int, bottom: Int) {
        holder.itemView.setPaddingRelative(start, top, end, bottom)
    }
}
