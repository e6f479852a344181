/*
 * Glide-backed image loader that PlayerInitializer installs through ImageLoaderHolder. It loads
 * only when the view's context is an Activity that is not destroyed, shows defaultDrawable if
 * loading fails, and requests the image at the view's layout size. Any other context leaves the
 * view untouched.
 */
package com.heytap.liveplayer.imageloader;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.heytap.browser.player.ui.b.ImageLoader2;

/**
 * @description 用 Glide 加載圖片
 */
public class GlideImageLoader implements ImageLoader2 {

    @Override
    public void bindImage(ImageView imageView, String imageUrl, int defaultDrawable) {
        Context context = imageView.getContext();

        if (context instanceof Activity) {
            // Glide.with rejects a destroyed Activity, so loading stops here instead.
            if (((Activity) context).isDestroyed()) {
                return;
            }
            // The view must already have layout params, since their width and height go straight
            // into override.
            ViewGroup.LayoutParams params = imageView.getLayoutParams();

            Glide.with(((Activity) context))
                    .load(imageUrl)
                    .error(defaultDrawable) // 加载失败时显示的图片
                    .override(params.width, params.height)
                    .into(imageView);
        }
    }
}
