/*
 * Measures like a FrameLayout, then changes one side so the area matches the video aspect ratio
 * under the chosen resize mode. Setting the ratio or the mode triggers a layout only when the
 * value changes. onMeasure runs the parent measure first to learn the room, adjusts width or
 * height, and measures again with exact specs.
 */
package com.heytap.browser.player.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the video surface at the video's aspect ratio inside the room the player gives it.
 * Resize modes: 0 fits inside, 1 keeps the width, 2 keeps the height, 3 fills (stretches),
 * 4 zooms to cover.
 */
public class AspectRatioFrameLayout extends FrameLayout {

    public static final int RESIZE_MODE_FIT = 0;
    public static final int RESIZE_MODE_FIXED_WIDTH = 1;
    public static final int RESIZE_MODE_FIXED_HEIGHT = 2;
    public static final int RESIZE_MODE_FILL = 3;
    public static final int RESIZE_MODE_ZOOM = 4;

    private float videoAspectRatio;
    private int resizeMode = RESIZE_MODE_FIT;

    public AspectRatioFrameLayout(Context context) {
        this(context, null);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Width over height of the video; 0 or less leaves the layout's own size. */
    public void setAspectRatio(float widthHeightRatio) {
        if (videoAspectRatio != widthHeightRatio) {
            videoAspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setResizeMode(int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Fill mode and an unknown ratio keep the first measure as it is.
        if (resizeMode == RESIZE_MODE_FILL || videoAspectRatio <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // A zero side would make the view ratio zero or infinite, so the first measure stands.
        if (width == 0 || height == 0) {
            return;
        }
        float viewAspectRatio = (float) width / height;
        boolean videoWider = videoAspectRatio > viewAspectRatio;
        switch (resizeMode) {
            // Fixed width can make the height exceed the room, e.g. width 1000 and ratio 0.5 give
            // height 2000.
            case RESIZE_MODE_FIXED_WIDTH:
                height = (int) (width / videoAspectRatio);
                break;
            case RESIZE_MODE_FIXED_HEIGHT:
                width = (int) (height * videoAspectRatio);
                break;
            case RESIZE_MODE_ZOOM:
                // Zoom grows the side that would fall short so the video covers the room, e.g. a
                // 1000x1000 view with ratio 2 becomes 2000x1000.
                if (videoWider) {
                    width = (int) (height * videoAspectRatio);
                } else {
                    height = (int) (width / videoAspectRatio);
                }
                break;
            // Fit, and any unlisted mode, shrinks one side: a 1000x1000 view with ratio 2 becomes
            // 1000x500, and with ratio 0.5 it becomes 500x1000.
            default:
                if (videoWider) {
                    height = (int) (width / videoAspectRatio);
                } else {
                    width = (int) (height * videoAspectRatio);
                }
                break;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
