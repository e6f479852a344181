/*
 * A static, process-wide slot for one ImageLoader2: setImageLoader replaces it, and get returns
 * it, or null until something is set.
 */
package com.heytap.browser.player.ui.b;

/**
 * ImageLoader 持有者
 */
public class ImageLoaderHolder {
    private static ImageLoader2 imageLoader;

    private ImageLoaderHolder(){
    }

    public static void setImageLoader(ImageLoader2 loader) {
        ImageLoaderHolder.imageLoader = loader;
    }

    public static ImageLoader2 get(){
        return imageLoader;
    }
}
