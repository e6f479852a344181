package com.heytap.nearx.uikit.internal.utils

import android.view.View

/**
 * Asks the view for haptic feedback of the given kind.
 */
object HapticFeedbackUtils {
    @JvmStatic
    fun performHapticFeedback(view: View, feedbackConstant: Int, flags: Int): Boolean {
        return view.performHapticFeedback(feedbackConstant, flags)
    }
}
