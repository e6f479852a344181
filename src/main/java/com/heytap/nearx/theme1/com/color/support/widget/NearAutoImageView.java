package com.heytap.nearx.theme1.com.color.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.heytap.nearx.theme1.color.support.v7.widget.cardview.NearRoundRectUtil;
import com.brivozo.R;

/**
 * 根据图片宽高比动态修改 ImageView 高度
 */
public class NearAutoImageView extends AppCompatImageView {

    private Path mPath;
    /**
     * Each flag chooses whether that corner is rounded by mRadius.
     */
    private boolean mTopLeftRadius;
    private boolean mTopRightRadius;
    private boolean mBottomLeftRadius;
    private boolean mBottomRightRadius;
    private float mRadius;

    public NearAutoImageView(Context context) {
        this(context, null);
    }

    public NearAutoImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public NearAutoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NearAutoImageView, defStyleAttr, 0);
        mTopLeftRadius = a.getBoolean(R.styleable.NearAutoImageView_radiusLeftTop, false);
        mTopRightRadius = a.getBoolean(R.styleable.NearAutoImageView_radiusRightTop, false);
        mBottomLeftRadius = a.getBoolean(R.styleable.NearAutoImageView_radiusLeftBottom, false);
        mBottomRightRadius = a.getBoolean(R.styleable.NearAutoImageView_radiusRightBottom, false);
        mRadius = a.getDimension(R.styleable.NearAutoImageView_radius, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getMinimumWidth() > 0) {
            // The height is the width times the drawable's minimum height over its minimum width,
            // and it is forced EXACTLY whatever the height spec says. For example, a 200x100
            // drawable in a 600px width gives 300px. With no drawable, or one whose minimum width
            // is 0 (no intrinsic size), both specs pass through unchanged.
            float radio = (float) drawable.getMinimumHeight() / drawable.getMinimumWidth();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * radio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The clip path depends on the view size, so it is rebuilt on every size change.
        mPath = NearRoundRectUtil.getPath(0, 0, w, h, mRadius, mTopLeftRadius, mTopRightRadius, mBottomLeftRadius, mBottomRightRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 按圆角路径裁剪
        canvas.save();
        // Before the first size change there is no path, so the image draws unclipped. save and
        // restore keep the clip from reaching anything drawn after this view.
        if (mPath != null) {
            canvas.clipPath(mPath);
        }
        super.onDraw(canvas);
        canvas.restore();
    }
}
