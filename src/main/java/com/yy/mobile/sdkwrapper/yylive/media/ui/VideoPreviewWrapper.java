/*
 * Exposes a camera preview from the media SDK through wrapper types: screenshot, encode size,
 * scale mode, and attaching the preview to a view hierarchy. getView and getParent return null
 * when the preview is not a View. setKeepScreenOn, add2ViewGroup and removeFromViewGroup cast
 * unconditionally, so they require a View-backed preview.
 */
package com.yy.mobile.sdkwrapper.yylive.media.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.duowan.mobile.mediaproxy.VideoPreview;
import com.yy.mobile.sdkwrapper.yylive.utils.ConstantsWrapper;

public class VideoPreviewWrapper {
    private final VideoPreview preview;

    VideoPreviewWrapper(VideoPreview preview) {
        this.preview = preview;
    }

    public Bitmap getPreviewScreenshot() {
        return preview.getPreviewScreenshot();
    }

    public int getVideoEncodeWidth() {
        // Width and height each query the encode size separately, so a size change between the two
        // calls can give a mismatched pair.
        return preview.getVideoEncodeSize().width;
    }

    public int getVideoEncodeHeight() {
        return preview.getVideoEncodeSize().height;
    }

    public void setKeepScreenOn(boolean keepScreenOn) {
        ((View) preview).setKeepScreenOn(keepScreenOn);
    }

    public void setScaleMode(ConstantsWrapper.ScaleMode scaleMode) {
        preview.setScaleMode(ConstantsWrapper.convertScaleMode(scaleMode));
    }

    public View getView() {
        if (preview instanceof View) {
            return (View) preview;
        } else {
            return null;
        }
    }

    public ViewParent getParent() {
        if (preview instanceof View) {
            return ((View) preview).getParent();
        } else {
            return null;
        }
    }

    public void add2ViewGroup(ViewGroup land, ViewGroup.LayoutParams params) {
        land.addView((View) preview, params);
    }

    public void removeFromViewGroup(ViewGroup land) {
        land.removeView((View) preview);
    }
}
