package com.heytap.nearx.uikit.internal.widget.progress

import android.graphics.drawable.Drawable

/**
 * A circle progress drawable of the kit: the shared arc, track and stroke setters, and the
 * drawable itself for the progress bar to show.
 */
interface CircleProgressDrawable : com.brivozo.android.widget.CircleProgressDrawable {
    val drawable: Drawable
}
