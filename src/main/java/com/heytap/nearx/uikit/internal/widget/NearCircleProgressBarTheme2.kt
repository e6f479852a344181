/*
 * Supplies the circle progress bar with a CircleProgressDrawableTheme2, built from the given
 * context with the indeterminate flag passed straight through. A new drawable is created on each
 * call, with no caching.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.Context

import com.heytap.nearx.uikit.internal.widget.progress.CircleProgressDrawable
import com.heytap.nearx.uikit.internal.widget.progress.CircleProgressDrawableTheme2
import com.heytap.nearx.uikit.internal.widget.progress.NearCircleProgressBarDelegate

class NearCircleProgressBarTheme2 : NearCircleProgressBarDelegate {

  override fun initProgressDrawable(context: Context, indeterminate: Boolean): CircleProgressDrawable {
    return CircleProgressDrawableTheme2(context, indeterminate)
  }

}
