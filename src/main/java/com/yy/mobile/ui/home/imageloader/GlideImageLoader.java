/*
 * Loads images into ImageViews through Glide, first passing every URL through
 * UrlSchemes.convertToHttps. URLs ending in .gif go through an animated GIF request; the others go
 * through a plain request with a size multiplier and no transformation. The shorter overloads
 * reuse the placeholder as the error image, and the first defaults the multiplier to 1. Clearing
 * and trimming Glide's memory cache are done against the application context.
 */
package com.yy.mobile.ui.home.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.url.UrlSchemes;
import com.yy.mobile.util.StringUtils2;

/**
 * 图片加载器
 */
public class GlideImageLoader {

    public GlideImageLoader() {
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeHolder) {
        loadImage(context, url, imageView, placeHolder, placeHolder, 1f);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeHolder, float sizeMultiplier) {
        loadImage(context, url, imageView, placeHolder,placeHolder,sizeMultiplier);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeHolder, int errorPlaceHolder, float sizeMultiplier) {
        // A null context or view skips the load with no placeholder set.
        if (context == null || imageView == null) {
            return;
        }
        if (isGifUrl(url)) {
            loadImageAsGif(context, url, imageView, placeHolder, errorPlaceHolder);
        } else {
            // dontTransform stops Glide from applying crop or fit transformations to the loaded
            // image.
            RequestOptions options = new RequestOptions()
                    .placeholder(placeHolder)
                    .sizeMultiplier(sizeMultiplier)
                    .error(errorPlaceHolder)
                    .dontTransform();
            Glide.with(context).load(UrlSchemes.convertToHttps(url)).apply(options).into(imageView);
        }
    }

    /**
     * The GIF path ignores sizeMultiplier and uses the automatic disk cache strategy.
     */
    private static void loadImageAsGif(Context context, String url, ImageView imageView, int placeHolder, int errorPlaceHolder) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(placeHolder)
                .error(errorPlaceHolder);
        Glide.with(context).asGif().load(UrlSchemes.convertToHttps(url)).apply(options).into(imageView);
    }

    private static boolean isGifUrl(String url) {
        // The match is case-sensitive, so a .GIF suffix, or a query string after .gif, takes the
        // static path.
        if (!StringUtils2.empty(url) && url.endsWith(".gif")) {
            return true;
        }
        return false;
    }

    /**
     * 清除内存缓存
     */
    public static void clearMemory() {
        if (BasicConfig.getInstance().getAppContext() != null) {
            Glide.get(BasicConfig.getInstance().getAppContext()).clearMemory();
        }
    }

    /**
     * Skipped when no application context is set; levelType is passed to Glide unchanged.
     */
    public static void trimMemory(int levelType) {
        if (BasicConfig.getInstance().getAppContext() != null) {
            Glide.get(BasicConfig.getInstance().getAppContext()).trimMemory(levelType);
        }
    }

}
