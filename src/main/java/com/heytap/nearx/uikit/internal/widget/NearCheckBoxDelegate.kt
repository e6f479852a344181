package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import com.heytap.nearx.uikit.widget.NearCheckBox

/**
 * Theme hook that decorates a NearCheckBox. The base keeps the box as it is; NearCheckBoxTheme2
 * adds the ripple.
 */
open class NearCheckBoxDelegate {
    open fun decorateBackground(context: Context, checkbox: NearCheckBox) {
    }
}
