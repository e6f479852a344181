/*
 * Supplies the circle progress bar with a CircleProgressDrawableTheme1, built from the given
 * context with the indeterminate flag passed straight through. A new drawable is created on each
 * call, and none is cached or shared.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.Context

import com.heytap.nearx.uikit.internal.widget.progress.CircleProgressDrawable
import com.heytap.nearx.uikit.internal.widget.progress.CircleProgressDrawableTheme1
import com.heytap.nearx.uikit.internal.widget.progress.NearCircleProgressBarDelegate

class NearCircleProgressBarTheme1 : NearCircleProgressBarDelegate {
    override fun initProgressDrawable(
        context: Context,
        indeterminate: Boolean
    ): CircleProgressDrawable {
        return CircleProgressDrawableTheme1(context, indeterminate)
    }
}
