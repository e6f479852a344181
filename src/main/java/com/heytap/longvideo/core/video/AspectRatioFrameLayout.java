/*
 * Resizes its measured box to a target width-to-height ratio. It first runs a normal FrameLayout
 * measure to learn the available box, then compares that box's ratio with the target. If they
 * differ by more than one percent, it measures again with exact specs for an adjusted width or
 * height. How it adjusts depends on a resize mode that comes from the XML attribute or
 * setResizeMode. Changing the ratio or the mode requests a new layout so the next pass applies it.
 */
package com.heytap.longvideo.core.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.core.R;

public final class AspectRatioFrameLayout extends FrameLayout {
    /**
     * Starts at 0, which onMeasure treats as no ratio, so the view sizes like a plain FrameLayout
     * until a positive ratio is set.
     */
    private float aspectRatio;
    private int resizeMode = 0;

    public AspectRatioFrameLayout(Context context) {
        this(context, null);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a =
                    context.getTheme()
                            .obtainStyledAttributes(attrs, R.styleable.AspectRatioFrameLayout, 0, 0);
            try {
                // Modes as handled in onMeasure: 0 fit, 1 fixed width, 2 fixed height, 3 fill
                // unchanged, 4 zoom; any other value takes the fit branch.
                resizeMode = a.getInt(R.styleable.AspectRatioFrameLayout_appLvResize_mode, 0);
            } finally {
                a.recycle();
            }
        }
        LogUtils.d("AspectRatioFrameLayout", "AspectRatioFrameLayout():resizeMode:" + resizeMode);
    }

    public int getResizeMode() {
        return resizeMode;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LogUtils.d("AspectRatioFrameLayout", "onMeasure():resizeMode:" + resizeMode);
        // 3: 填满，不按比例调整
        if (resizeMode == 3 || aspectRatio <= 0) {
            return;
        }

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float viewAspectRatio = (float) width / height;
        // Positive means the target is wider than the box. Example: a 16:9 target (1.778) in a
        // 1000x1000 box gives about 0.778; the 0.01 tolerance skips re-measuring for near matches.
        float aspectDeformation = aspectRatio / viewAspectRatio - 1;
        if (Math.abs(aspectDeformation) <= 0.01F) {
            return;
        }

        switch (resizeMode) {
            case 2:
                // 固定高度
                width = (int) (height * aspectRatio);
                break;
            case 1:
                // 固定宽度
                height = (int) (width / aspectRatio);
                break;
            case 4:
                // 放大铺满
                if (aspectDeformation > 0) {
                    width = (int) (height * aspectRatio);
                } else {
                    height = (int) (width / aspectRatio);
                }
                break;
            case 0:
            default:
                // 按比例适应
                if (aspectDeformation > 0) {
                    height = (int) (width / aspectRatio);
                } else {
                    width = (int) (height * aspectRatio);
                }
                break;
        }
        // The second measure with EXACTLY specs makes this view and its children take the adjusted
        // size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setAspectRatio(float widthHeightRatio) {
        // Equal values return without requestLayout, so repeated calls cost no layout pass.
        if (this.aspectRatio != widthHeightRatio) {
            this.aspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

    public void setResizeMode(int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }
}
