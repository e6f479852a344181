package com.yy.mobile.ui.mobilelive.clipimage;

import android.graphics.Bitmap;

/**
 * What a clip screen asks of its presenter: it hands over the ClipImageView, the picture's path
 * and the clip parameters, and takes the clipped picture.
 */
public interface ClipImageCallback {

    void setClipImageView(ClipImageView clipImageView);

    Bitmap getClipBitmap();

    void initClipParaInfo(ClipImageParams info);

    void setClipImageViewBitmapPath(String path);
}
