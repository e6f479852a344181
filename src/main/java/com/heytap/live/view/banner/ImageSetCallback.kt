package com.heytap.live.view.banner

import android.graphics.Bitmap

/**
 * [ImageSetCallback] listener on image resource set event completed
 * */
interface ImageSetCallback {
    /**
     * Either argument may be null; implementations must check both.
     */
    fun onImageSet(url: String?, bitmap: Bitmap?)
}
