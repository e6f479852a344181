package com.heytap.nearx.uikit.internal.widget.progress

import android.content.Context

/**
 * Builds the progress drawable of a circle progress bar for the current theme.
 */
interface NearCircleProgressBarDelegate {
    fun initProgressDrawable(context: Context, indeterminate: Boolean): CircleProgressDrawable
}
