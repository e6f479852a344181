/*
 * Holds a nullable weak View reference with an integer time; toString labels it CallbackData.
 */
package com.heytap.mid_kit.common.ad.patch

import android.view.View
import java.lang.ref.WeakReference

data class ViewTimeData(
        val view: WeakReference<View>?,
        val time: Int
) {
    override fun toString(): String = "CallbackData(view=$view, time=$time)"
}
