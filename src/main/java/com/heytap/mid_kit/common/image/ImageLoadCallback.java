/*
 * Callback reporting one image load's success, URL, error code and bitmap.
 */
package com.heytap.mid_kit.common.image;

import android.graphics.Bitmap;

public interface ImageLoadCallback {

    void onImageLoad(boolean success,String picUrl,String errorCode, Bitmap bitmap);
}
