/*
 * Callback that receives a loaded image's URL and, when available, its bitmap.
 */
package com.heytap.mid_kit.common.view.widget

import android.graphics.Bitmap

interface ImageSetCallback {
    fun onFinalImageSet(url: String?, bitmap: Bitmap?)
}
