/*
 * Holds a view weakly, so it may be collected, plus an integer time.
 */
package com.heytap.mid_kit.common.ad.patch

import android.view.View
import java.lang.ref.WeakReference

data class CallbackData(val view: WeakReference<View>?, val time: Int)
