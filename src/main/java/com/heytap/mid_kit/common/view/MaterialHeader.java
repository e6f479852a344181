/*
 * Pull-to-refresh header for the SmartRefreshLayout library: a circular progress drawable inside a
 * circle view, with an optional curved wave shape painted behind it. The constructor builds the
 * drawable and the circle and reads wave and shadow settings from styled attributes. While the
 * user drags, onMoving reshapes the wave and sets the arrow's trim, rotation and alpha and the
 * circle's vertical offset. onStartAnimator spins the drawable and slides the circle to its
 * resting place. onFinish stops it and shrinks the circle to nothing. mFinished holds back drag
 * updates until onStateChanged sees the next pull-down and resets the circle.
 */
package com.heytap.mid_kit.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.coloros.yoli.ResourceIds;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 谷歌 new material 样式 的header
 */
@SuppressWarnings({"unused"})
public class MaterialHeader extends InternalAbstract implements RefreshHeader {

    //矩形波浪高度
    protected int waveHeight;
    //矩形波浪基准线
    protected int waveBaseline;
    //圆圈图片控件
    protected ImageView circleView;
    //圆圈
    protected MaterialProgressDrawable progressDrawable;
    //圆圈直径
    protected int mCircleDiameter;
    //矩形路径
    protected Path wavePath;
    //矩形画笔
    protected Paint wavePaint;
    //是否已完成
    protected boolean mFinished;
    protected RefreshState refreshState;//刷新状态
    //配置
    protected boolean waveEnabled = false;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.mSpinnerStyle = SpinnerStyle.MatchLayout;

        // Minimum height of 100 dp.
        super.setMinimumHeight(DensityUtil.dp2px(100));//最小高度

        progressDrawable = new MaterialProgressDrawable(this);
        progressDrawable.setBackgroundColor(0XFFFAFAFA);
        progressDrawable.setAlpha(255);
        progressDrawable.setColorSchemeColors(0XFF0099CC, 0XFFFF4444, 0XFF669900, 0XFFAA66CC, 0XFFFF8800);
        circleView = new CircleImageView(context, 0XFFFAFAFA);
        circleView.setImageDrawable(progressDrawable);
        addView(circleView);

        // Circle diameter of 40 dp in pixels; for example, density 3 gives 120 px.
        mCircleDiameter = (int) (40 * getResources().getDisplayMetrics().density);

        wavePath = new Path();
        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        wavePaint.setStyle(Paint.Style.FILL);

        //获取配置 (索引: 0 波浪颜色, 1 阴影颜色, 2 阴影半径, 3 启用波浪)
        TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.HeaderStyleable.MaterialHeader);
        waveEnabled = ta.getBoolean(3, waveEnabled);
        wavePaint.setColor(ta.getColor(0, 0xff11bbff));
        // The shadow is applied only when a radius attribute is present. The software layer is
        // used because hardware rendering on older platforms draws shadow layers only for text.
        if (ta.hasValue(2)) {
            int radius = ta.getDimensionPixelOffset(2, 0);
            int color = ta.getColor(1, 0xff000000);
            wavePaint.setShadowLayer(radius, 0, 0, color);
            super.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The TypedArray has to be recycled once its values are read.
        ta.recycle();

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the full spec sizes whatever their mode, and measures the circle exactly to the
        // diameter.
        super.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        final View circleView = this.circleView;
        circleView.measure(MeasureSpec.makeMeasureSpec(mCircleDiameter, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mCircleDiameter, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        if (getChildCount() == 0) {
            return;
        }
        final View circleView = this.circleView;
        int circleWidth = circleView.getMeasuredWidth();
        int circleHeight = circleView.getMeasuredHeight();
        // In a layout preview with a baseline set, the circle is centred on the baseline with the
        // full arrow showing. Otherwise it is placed one diameter above the top, so it starts
        // hidden and is brought down by translationY. With width 1080 and diameter 120 that gives
        // left 480 and top -120.
        if (isInEditMode() && waveBaseline > 0) {
            int left = width / 2 - circleWidth / 2;
            int top = waveBaseline - circleHeight / 2;
            circleView.layout(left, top, width / 2 + circleWidth / 2, top + circleHeight);
            progressDrawable.showArrow(true);//显示箭头
            progressDrawable.setStartEndTrim(0f, 0.8f);//圆弧开始和结束部分
            progressDrawable.setArrowScale(1);//箭头缩放比例
            circleView.setAlpha(1f);//圆圈透明比例
            circleView.setVisibility(View.VISIBLE);
        } else {
            int left = width / 2 - circleWidth / 2;
            int top = -mCircleDiameter;//设置圆圈起始位置为-mCircleDiameter
            circleView.layout(left, top, width / 2 + circleWidth / 2, top + circleHeight);//放置在父布局中
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (waveEnabled) {//如果开启波浪
            wavePath.reset();
            wavePath.lineTo(0, waveBaseline);//画线到屏幕左下角
            // The curve's control point sits 1.9 wave heights below the baseline at mid-width, so
            // the bottom edge bulges downward between the two corners.
            wavePath.quadTo(getMeasuredWidth() / 2, waveBaseline + waveHeight * 1.9f, getMeasuredWidth(), waveBaseline);//画弧线到屏幕右下角
            wavePath.lineTo(getMeasuredWidth(), 0);//画线到屏幕右上角
            canvas.drawPath(wavePath, wavePaint);//绘制波浪
        }
        // The wave is drawn before the children, so the circle appears on top of it.
        super.dispatchDraw(canvas);
    }

    //初始化
    @Override
    public void onInitialized(@NonNull RefreshKernel layout, int height, int extendHeight) {
        if (!waveEnabled) {
            layout.requestDefaultTranslationContentFor(this, false);
        }
        if (isInEditMode()) {
            // In a preview, both values are set to half the header height so the wave and circle
            // have something to show.
            waveBaseline = waveHeight = height / 2;
        }
    }

    //滚动
    @Override
    public void onMoving(boolean isDragging, float percent, int headerOffset, int headerHeight, int extendHeight) {
        if (waveEnabled) {
            // For example, headerHeight 300 and offset 450 give baseline 300 and wave height 150.
            waveBaseline = Math.min(headerOffset, headerHeight);
            waveHeight = Math.max(0, headerOffset - headerHeight);
            postInvalidate();
        }
        // Because && binds tighter than ||, this reads isDragging || (!running && !mFinished):
        // released drags still update until the spinner starts or the refresh has finished.
        if (isDragging || !progressDrawable.isRunning() && !mFinished) {
            final View circleView = this.circleView;
            if (refreshState != RefreshState.Refreshing) {//非刷新状态
                // Trace with headerHeight 300, offset 240 and diameter 120: ratio 0.8, extraOS -60
                // so tension 0, strokeStart (0.8 - 0.4) * 5/3 = 0.667. The trim end is 0.533, the
                // arrow scale 0.667 and the rotation 0.0083. Alpha is min(1, 1.6) = 1, and the
                // translation is min(240, 120 + 60) = 180.
                final float originalDragPercent = 1f * headerOffset / headerHeight;

                final float dragPercent = Math.min(1f, Math.abs(originalDragPercent));
                final float extraOS = Math.abs(headerOffset) - headerHeight;
                final float slingshotDist = headerHeight;
                // Overshoot past the header height is capped at twice that height. Offset 450 with
                // height 300 gives 0.5, and a tension of (0.125 - 0.0156) * 2 = 0.219.
                final float tensionSlingshotPercent = Math.max(0, Math.min(extraOS, slingshotDist * 2) / slingshotDist);
                final float tensionPercent = (float) ((tensionSlingshotPercent / 4) - Math.pow((tensionSlingshotPercent / 4), 2)) * 2f;

                progressDrawable.showArrow(true);
                float strokeStart = ((float) Math.max(dragPercent - .4, 0) * 5 / 3);
                progressDrawable.setStartEndTrim(0f, Math.min(0.8f, strokeStart * 0.8f));
                progressDrawable.setArrowScale(Math.min(1f, strokeStart));
                float rotation = (-0.25f + .4f * strokeStart + tensionPercent * 2) * .5f;
                progressDrawable.setProgressRotation(rotation);

                circleView.setAlpha(Math.min(1, originalDragPercent * 2));
            }
            circleView.setTranslationY(Math.min(headerOffset, headerOffset / 2 + mCircleDiameter / 2));
        }

    }

    //刷新中
    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int headerHeight, int extendHeight) {
        progressDrawable.start();//开始动画
        final View circleView = this.circleView;
        int measuredHeight = headerHeight;
        int translationY = (int) circleView.getTranslationY();
        // The resting offset is half the header height plus half the diameter; 300 and 120 give
        // 210. The animation starts only if the circle is not already there.
        if (translationY != measuredHeight / 2 + mCircleDiameter / 2) {
            circleView.animate().translationY(measuredHeight / 2 + mCircleDiameter / 2);
        }
    }


    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        final View circleView = this.circleView;
        this.refreshState = newState;
        switch (newState) {
            // A new pull-down clears mFinished and undoes onFinish's scale-to-zero and the old
            // translation, so onMoving can drive the circle again.
            case PullDownToRefresh:
                mFinished = false;
                circleView.setVisibility(View.VISIBLE);
                circleView.setTranslationY(0);
                circleView.setScaleX(1);
                circleView.setScaleY(1);
                break;
        }
    }

    //完成
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        final View circleView = this.circleView;
        progressDrawable.stop();
        circleView.animate().scaleX(0).scaleY(0);
        mFinished = true;
        return 0;
    }

    //设置波浪颜色(已过期)
    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        // Only the first colour is used; an empty array leaves the wave colour unchanged.
        if (colors.length > 0) {
            wavePaint.setColor(colors[0]);
        }
    }
}
