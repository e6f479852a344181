/*
 * Data binding adapters for Fresco image views and rounded outlines: a plain image URI, an
 * animated image that falls back to a still one, and corner clipping sized in dp.
 */
package com.heytap.longvideo.common.binding.viewadapter.image;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BindingAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.longvideo.common.utils.DisplayUtils2;
import com.heytap.mid_kit.common.view.CornerOutlineProvider;

public class ImageBindingAdapter {

    private ImageBindingAdapter() {
    }

    @BindingAdapter("imageUri")
    public static void setImageUri(SimpleDraweeView view, String url) {
        view.setImageURI(url);
    }

    /** Plays the animated image where there is one; else shows the still image. */
    @BindingAdapter(value = {"imageUrl", "gifUrl"}, requireAll = false)
    public static void setImageGif(SimpleDraweeView view, String imageUrl, String gifUrl) {
        // isEmpty treats null and "" alike, so an unset gifUrl (requireAll is false) shows
        // imageUrl instead.
        if (TextUtils.isEmpty(gifUrl)) {
            view.setImageURI(imageUrl);
            return;
        }
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(gifUrl)
                .setAutoPlayAnimations(true)
                .setOldController(view.getController())
                .build();
        view.setController(controller);
    }

    /** Rounds the view's corners by the radius in dp. */
    @BindingAdapter("cornerOut")
    public static void setCornerOut(View view, int radiusDp) {
        // The radius is turned from dp to pixels first, so the same value looks alike on every
        // screen density.
        view.setOutlineProvider(new CornerOutlineProvider(DisplayUtils2.dip2px(view.getContext(), radiusDp)));
        // The provider only shapes the outline; clipping to it is what actually cuts the corners.
        view.setClipToOutline(true);
    }
}
