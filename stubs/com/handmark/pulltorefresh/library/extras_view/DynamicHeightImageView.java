// Stand-in for the DynamicHeightImageView of handmark Android-PullToRefresh's extras (not served): an
// ImageView whose height is its width times a set ratio. It is the app's RecycleImageView, as
// the callers hand it to ImageLoader2.loadBitmap(RecycleImageView, ...).
package com.handmark.pulltorefresh.library.extras_view;

import android.content.Context;
import android.util.AttributeSet;

import com.yy.mobile.image.RecycleImageView;

public class DynamicHeightImageView extends RecycleImageView {
    private float heightRatio;

    public DynamicHeightImageView(Context context) {
        super(context);
    }

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeightRatio(float ratio) {
        if (ratio != heightRatio) {
            heightRatio = ratio;
            requestLayout();
        }
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (heightRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, (int) (width * heightRatio));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
