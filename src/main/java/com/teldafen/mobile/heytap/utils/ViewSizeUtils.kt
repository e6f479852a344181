/*
 * Resizes a view to 32 by 32 dp using the system display density; e.g. density 2.625 gives 84 px,
 * since toInt truncates.
 */
package com.teldafen.mobile.heytap.utils

import android.content.res.Resources
import android.view.View

object ViewSizeUtils {

    fun setSize(view: View?) {
        view ?: return
        view.layoutParams.let {
            it.width = Resources.getSystem().displayMetrics.density.let { density ->
                (density * 32f).toInt()
            }
            it.height = Resources.getSystem().displayMetrics.density.let { density ->
                (32f * density).toInt()
            }

            // Reassigning the params makes the view request a new layout.
            view.layoutParams = it
        }
    }

}
