package com.heytap.browser.player.ui.b;

import android.widget.ImageView;

/**
 * 图片加载
 */
public interface ImageLoader2 {

    /**
     * 绑定图片到 ImageView
     *
     * @param imageView      目标View
     * @param url            图片url
     * @param defaultResId   默认图片资源文件Id
     */
    void bindImage(ImageView imageView, String url, int defaultResId);
}
