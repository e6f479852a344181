/*
 * Loads a non-empty image URL through a Fresco controller and, once the final image is set,
 * resizes the view's layout params to the image's pixel width and height; an empty or null URL
 * goes straight to SimpleDraweeView's own handling.
 */
package com.heytap.longvideo.common.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Description:包装SDV,不做高斯模糊等附带操作
 */
public class WrapSimpleDraweeView extends SimpleDraweeView {
    public WrapSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            super.setImageURI(imageUrl);
        } else {
            // Passing the current controller lets Fresco reuse it instead of building a new one
            // for each URL.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(getController())
                    .setControllerListener(new ControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                            // Only the final image resizes the view; failures and intermediate
                            // images leave its size unchanged, since their callbacks are empty.
                            adjustSdv(imageInfo.getWidth(),imageInfo.getHeight());
                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {

                        }

                        @Override
                        public void onSubmit(String id, Object callerContext) {

                        }

                        @Override
                        public void onRelease(String id) {

                        }

                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                        }

                        @Override
                        public void onIntermediateImageFailed(String id, Throwable throwable) {

                        }
                    })
                    .setUri(Uri.parse(imageUrl))
                    .build();
            setController(controller);
        }
    }

    /**
     * Sets exact pixel sizes, e.g. a 320x180 image makes the view 320x180 px whatever its layout
     * said; setLayoutParams then requests a new layout.
     */
    private void adjustSdv(int width,int height){
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }
}
