/*
 * Loads remote images into ImageViews with Glide and exposes Glide's memory controls. Both public
 * load variants use one resource as placeholder and error image and funnel into loadImage.
 * loadImage passes the URL through HashUtil.hashUrl and routes URLs ending in .gif to an
 * animated-GIF request.
 */
package com.yy.mobile.ui.home.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.util.HashUtil;
import com.yy.mobile.util.StringUtils2;

public class GlideImageLoader {

    /**
     * Loads at full size (multiplier 1), with defaultIcon as both placeholder and error image.
     */
    public static void load(Context context, String int_icon, ImageView imageView,int defaultIcon) {
        int placeHolderResourceId = defaultIcon;
        loadImage(context, int_icon, imageView,placeHolderResourceId,placeHolderResourceId,1);
    }

    /**
     * Glide accepts a sizeMultiplier only between 0 and 1, so a scale outside that range throws
     * IllegalArgumentException. A scale of 0.5 decodes at half width and half height.
     */
    public static void loadWithScale(Context context, String int_icon, ImageView imageView,int defaultIcon,float scale) {
        int placeHolderResourceId = defaultIcon;
        loadImage(context, int_icon, imageView,placeHolderResourceId,placeHolderResourceId,scale);
    }

    public static void loadImage(Context context, String int_icon, ImageView imageView, int placeHolderResourceId, int errorResourceId,float sizeMultiplier) {
        // A null context or a null view returns without starting any request.
        if (context == null) {
            return;
        }
        if (imageView == null) {
            return;
        }

        // The GIF branch ignores sizeMultiplier.
        if (isGifUrl(int_icon)) {
            loadGif(context, int_icon, imageView, placeHolderResourceId,errorResourceId);
            return;
        }

        int_icon = HashUtil.hashUrl(int_icon);
        // dontTransform stops Glide from applying any crop or fit transformation, so the image is
        // shown as decoded.
        Glide.with(context).load(int_icon)
                .apply(new RequestOptions()
                        .placeholder(placeHolderResourceId)
                        .sizeMultiplier(sizeMultiplier)
                        .error(errorResourceId)
                        .dontTransform())
                .into(imageView);
    }


    private static void loadGif(Context context, String int_icon, ImageView imageView, int placeHolderResourceId,int errorResourceId) {
        Glide.with(context)
                .asGif()
                .load(HashUtil.hashUrl(int_icon))
                .apply( new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(placeHolderResourceId).error(errorResourceId))
                .into(imageView);
    }

    /**
     * URLs that StringUtils2.empty rejects count as not GIF. Otherwise only an exact,
     * case-sensitive .gif suffix counts.
     */
    private static boolean isGifUrl(String url) {
        if (StringUtils2.empty(url)) {
            return false;
        }
        return url.endsWith(".gif");
    }
    /**
     * Uses the application context from BasicConfig and does nothing while that context is null.
     * Glide requires clearMemory to run on the main thread.
     */
    public static void clearMemory() {
        if (BasicConfig.getInstance().getAppContext() == null) {
            return;
        }
        Glide.get(BasicConfig.getInstance().getAppContext()).clearMemory();
    }

    /**
     * level is a ComponentCallbacks2 trim level, passed straight to Glide.
     */
    public static void trimMemory(int level) {
        if (BasicConfig.getInstance().getAppContext() == null) {
            return;
        }
        Glide.get(BasicConfig.getInstance().getAppContext()).trimMemory(level);
    }
}
