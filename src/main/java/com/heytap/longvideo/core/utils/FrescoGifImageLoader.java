/*
 * Gives the banner a Fresco drawee view for each page and points it at the page's path as a Uri
 * built from its string form, with animated images playing by themselves.
 */
package com.heytap.longvideo.core.utils;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoaderInterface;

/**
 * Loads the banner's pages with Fresco, so an animated image (GIF or WebP) plays by itself.
 */
public class FrescoGifImageLoader implements ImageLoaderInterface<SimpleDraweeView> {

    @Override
    public void displayImage(Context context, Object path, SimpleDraweeView imageView) {
        if (path == null) {
            // A null path leaves the view showing whatever it had before.
            return;
        }
        imageView.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(String.valueOf(path)))
                .setAutoPlayAnimations(true)
                .setOldController(imageView.getController())
                .build());
    }

    @Override
    public SimpleDraweeView createImageView(Context context) {
        return new SimpleDraweeView(context);
    }
}
