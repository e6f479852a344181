package com.heytap.nearx.uikit.internal.widget.ripple

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable

/**
 * The kit's ripple: the platform ripple in the given colour over an optional content layer, kept
 * inside an optional mask.
 */
open class NearRippleDrawable(
    color: ColorStateList,
    content: Drawable?,
    mask: Drawable?
) : RippleDrawable(color, content, mask)
