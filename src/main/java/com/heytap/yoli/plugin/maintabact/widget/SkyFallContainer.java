/*
 * Frame layout for a top-tab ad that starts scaled up so its height fills the screen, then "falls"
 * into place. The scale factor comes from the targetHeight attribute when it is set, otherwise
 * from the first non-zero measured height. startAnimate shrinks the view back to scale 1 while
 * translating it so its top lands on targetTop, and reports start and end to an optional
 * ISkyFallAdListener. Any pending animation is cancelled on detach, and all touches are
 * intercepted so child views never receive them.
 */
package com.heytap.yoli.plugin.maintabact.widget;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.yoli.plugin.maintabact.R;
import com.heytap.yoli.pluginmanager.plugin_api.api.maintabact.ISkyFallAdListener;
import com.heytap.yoli.utils.ScreenUtils;

/**
 * @Desc 顶tab广告从天而降的动画View
 */

public class SkyFallContainer extends FrameLayout implements Animator.AnimatorListener {
    private static final String TAG = "sky_fall";
    /**
     * Y position the view's top should reach at the end of the fall; set from the attribute or the
     * setters, and read only when the posted animation runs.
     */
    private float targetTop;//二级tab的top坐标
    private int screenHeight;
    /**
     * Zero means "not yet known"; onMeasure then fills it in from the measured height.
     */
    private float targetHeight;//二级tab高度
    private ViewPropertyAnimator propertyAnimator;
    private ISkyFallAdListener listener;


    public SkyFallContainer(@NonNull Context context) {
        this(context, null);
    }

    public SkyFallContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkyFallContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SkyFallContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The context is cast to Activity, so creating this view from a non-Activity context
        // throws ClassCastException.
        screenHeight = ScreenUtils.getScreenHeight((Activity) context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SkyFallContainer);
        targetHeight = a.getDimension(R.styleable.SkyFallContainer_targetHeight, 0f);
        // The current field value is the default, which is still 0f here, so a missing attribute
        // leaves targetTop at 0.
        targetTop = a.getDimension(R.styleable.SkyFallContainer_targetTop, targetTop);
        a.recycle();
        // Without a positive attribute height, the scale is deferred to onMeasure.
        if (targetHeight > 0) {
            initScale();
        }
    }

    private void initScale() {
        // Scale is screen height over target height, e.g. 2400 / 120 gives 20, so the view first
        // covers the screen height; both axes use the same factor.
        float sc = screenHeight / targetHeight;
        setScaleY(sc);
        setScaleX(sc);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs until a non-zero height has been measured; after that targetHeight is non-zero and
        // later measures keep the existing scale.
        if (targetHeight == 0) {
            targetHeight = getMeasuredHeight();
            initScale();
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running fall so it does not keep animating a view that is no longer in the
        // window.
        if (propertyAnimator != null) {
            propertyAnimator.cancel();
        }
    }

    /**
     * Must be called before the runnable posted by startAnimate runs, because targetTop is read
     * only there.
     */
    public void setTargetTop(float targetTop) {
        this.targetTop = targetTop;
    }

    public void setTargetTop(int targetTop) {
        this.targetTop = targetTop;
    }

    public void startAnimate() {
        // Posted so that getTop() is read after the view has been laid out rather than at the time
        // of the call.
        post(() -> {
            propertyAnimator = animate();
            // translationY is targetTop minus the current top: with top 800 and targetTop 200 it
            // animates to -600, moving the view up 600 px while the scale drops to 1 over 500 ms.
            propertyAnimator.scaleY(1f).scaleX(1f).translationY(-(getTop() - targetTop)).
                    setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(500).setListener(this);
            propertyAnimator.start();
        });
    }

    /**
     * @Desc 动画过程，一级tab左右滑动，此时不允许触摸广告位，直接返回消耗事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true for every event keeps all touches away from the children and routes them
        // to this view's own onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The listener is optional and is only set through setSkyFallAdListener; with none set,
        // start and end are silent.
        if (listener != null) {
            listener.onSkyFallAnimStart();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (listener != null) {
            listener.onSkyFallAnimEnd();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // do nothing
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // do nothing
    }

    public void setSkyFallAdListener(ISkyFallAdListener listener) {
        this.listener = listener;
    }
}
