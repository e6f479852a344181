package com.heytap.nearx.uikit.internal.widget.popupwindow

import android.graphics.drawable.Drawable

/**
 * One row of a NearPopupListWindow: an optional icon, the title and whether the row can be picked.
 */
class PopupListItem @JvmOverloads constructor(
    val icon: Drawable?,
    val title: String,
    val isEnable: Boolean = true
) {
    constructor(title: String, isEnable: Boolean) : this(null, title, isEnable)
}
