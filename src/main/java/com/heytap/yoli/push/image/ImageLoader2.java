/*
 * Declares asynchronous image loading for push images, either by target size or by ImageOption,
 * with a thread flag and a result callback.
 */
package com.heytap.yoli.push.image;

import com.heytap.mid_kit.common.image.ImageLoadCallback;
import com.heytap.mid_kit.common.image.ImageOption;

/**
 * 推送大图加载接口
 */
public interface ImageLoader2 {
    void loadImage(String url, int targetWidth, int targetHeight, boolean isCacheOnly, ImageLoadCallback callback);

    void loadImage(String url, ImageLoadCallback callback, boolean isCacheOnly, ImageOption option);
}
