/*
 * Mutable scale, alpha, rotation and drawable of the loading indicator, shared with delegate
 * calls.
 */
package com.heytap.nearx.uikit.internal.widget

import android.graphics.drawable.Drawable

class NearLoadingSwitchPropertyBean {
    var loadingScale = 0f
    var loadingAlpha = 0f
    var loadingRotation = 0f
    var loadingDrawable: Drawable? = null
}
