/*
 * Image loader backed by Fresco drawee views; PlayerInitializer installs it through
 * ImageLoaderHolder.
 */
package com.heytap.player.image;

import android.widget.ImageView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.browser.player.ui.b.ImageLoader2;

public class DraweeImageLoader implements ImageLoader2 {

    @Override
    public void bindImage(ImageView imageView, String url, int failureResId) {
        // Only SimpleDraweeView is handled; any other ImageView is left as it is. The failure
        // image is set before the URI so it covers this load.
        if (imageView instanceof SimpleDraweeView) {
            SimpleDraweeView draweeView = (SimpleDraweeView) imageView;
            GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
            hierarchy.setFailureImage(failureResId);
            draweeView.setImageURI(url);
        }
    }
}
