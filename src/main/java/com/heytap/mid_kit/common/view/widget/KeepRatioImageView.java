/*
 * Image view that, once setDimen supplies a positive width and height ratio, takes the width
 * offered by its parent and derives its height from that ratio. Otherwise it measures exactly as
 * its parent class does.
 */
package com.heytap.mid_kit.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 固定长宽比的控件
 *
 */
public class KeepRatioImageView extends VideoDraweeView {
    private int mDimenW;
    private int mDimenH;

    public KeepRatioImageView(Context context) {
        super(context);
    }

    public KeepRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeepRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        if (mDimenW > 0 && mDimenH > 0) {
            width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Integer math truncates: width 300 with ratio 16:9 gives 300*9/16 = 168.
            int height = width * mDimenH / mDimenW;
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setDimen(int ew, int eh) {
        // Skips requestLayout when the same ratio is set again.
        if (mDimenW != ew || mDimenH != eh) {
            mDimenW = ew;
            mDimenH = eh;
            requestLayout();
        }
    }
}
