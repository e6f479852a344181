/*
 * Receives a loaded bitmap and its URL; both may be null.
 */
package com.heytap.mid_kit.common.view.widget

import android.graphics.Bitmap

interface LoadCallback {
    fun onBitmapLoaded(url: String?, bitmap: Bitmap?)
}
