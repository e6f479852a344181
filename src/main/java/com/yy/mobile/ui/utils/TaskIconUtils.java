/*
 * Maps a combo task icon type to its drawable resource. Also loads an image into a
 * RecycleImageView and shows a default background until the image is ready or when loading fails.
 */
package com.yy.mobile.ui.utils;

import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionmain.R;

/**
 * 获取对应的飞机动画资源ID
 *
 */

public class TaskIconUtils {

    /**
     * Types 1 to 9 each map to one icon. 0 and every other value return 0, which is not a valid
     * resource, so callers need to check for 0 before using the result.
     */
    public static int getComboTaskIconId(int iconType) {
        switch (iconType) {
            case 1:
                return R.drawable.feiji_icon01_32;
            case 2:
                return R.drawable.feiji_icon02_32;
            case 3:
                return R.drawable.feiji_icon03_32;
            case 4:
                return R.drawable.feiji_icon04_32;
            case 5:
                return R.drawable.feiji_icon05_32;
            case 6:
                return R.drawable.feiji_icon06_32;
            case 7:
                return R.drawable.feiji_icon07_32;
            case 8:
                return R.drawable.feiji_icon08_32;
            case 9:
                return R.drawable.feiji_icon09_32;
            case 0:
            default:
                return 0;
        }
    }


    /**
     * 加载图片，加载完成前及失败时显示默认背景
     */
    public static void loadCorpImageWithNineBg(final RecycleImageView imageView, String path, final int defaultResId) {
        if(imageView == null) return;
        // The background is set before the load starts so it shows while loading.
        imageView.setBackgroundResource(defaultResId);
        ImageLoader2.loadImage(imageView, path, -1, -1, new ImageLoader2.ImageLoadListener() {

            @Override
            public void onLoadFailed(Exception e) {
                if (imageView != null) {
                    imageView.setBackgroundResource(defaultResId);
                }
            }

            @Override
            public void onResourceReady(Object resource) {
                // On success the background is cleared so it does not show around or behind the
                // loaded image.
                if (imageView != null) imageView.setBackgroundDrawable(null);
            }

        });
    }
}
