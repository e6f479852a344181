package com.yy.mobile.ui.profile.gift

import android.widget.RelativeLayout

/**
 * A ContextContainer that also returns a non-null RelativeLayout as its parent view.
 */
interface RelativeParentComponent : ContextContainer {
    fun getParentView(): RelativeLayout
}
