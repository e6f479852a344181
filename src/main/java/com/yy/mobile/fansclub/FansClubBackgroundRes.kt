/*
 * Picks the fans panel background drawable, using the night variant only when the context's UI
 * mode reports night.
 */
package com.yy.mobile.fansclub

import android.content.Context
import android.content.res.Configuration
import com.yy.mobile.R

object FansClubBackgroundRes {
    fun fansClubBGResId(context: Context?): Int {
        // A null context falls back to the day drawable, and so does an undefined night mode.
        return if (context != null &&
            (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        ) {
            R.drawable.rs_live_fans_pannel_night_bg
        } else {
            R.drawable.rs_live_fans_pannel_bg
        }
    }
}
