package com.heytap.mid_kit.common.image;

import android.graphics.Bitmap;

/**
 * Receives the outcome of one image request, identified by url and key.
 */
public interface ImageCallback {
    /**
     * 图片回调
     * @param drawableReady 图片是否就绪
     * @param imageUrl 图片url
     * @param key 图片key
     * @param bitmap 对应的bitmap
     */
    public void onImageResult(boolean drawableReady, String imageUrl, String key, Bitmap bitmap);
}
