/*
 * Refresh header that draws three filled circles centered in the view and, while a refresh runs,
 * pulses each circle's scale from 1 down to 0.3 and back in a loop, staggered by start delays. The
 * RefreshLayout drives it through onStartAnimator, which attaches the stored update listeners and
 * starts the animators, and onFinish, which detaches them, resets the scales and restores the
 * normal color. The paint switches between a normal and an animating color, taken from XML
 * attributes, the setters or setPrimaryColors. When the layout enters RefreshFinish every
 * registered RefreshFinishListener is called.
 */
package com.heytap.live.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import com.scwang.smartrefresh.layout.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * XML attributes are read from the BallPulseFooter styleable, not one of this class's own.
 */
@SuppressLint("CustomViewStyleable")
public class BallPulseHeader extends InternalAbstract implements RefreshFinishNotifier, RefreshHeader {

    public static final int DEFAULT_SIZE = 50;

    /**
     * The paint starts white rather than mNormalColor, until a color is set or a refresh finishes.
     */
    protected int mNormalColor = 0xffeeeeee; // 正常的颜色
    protected int mAnimatingColor = 0xffe75946; // 动画的颜色
    protected boolean mManualNormalColor; // 正常的颜色是否被手动设置
    protected boolean mManualAnimationColor; // 动画颜色是否被手动设置

    protected Paint mPaint;
    protected ArrayList<ValueAnimator> mAnimators; // 动画集合
    /**
     * Update listeners are kept apart from the animators so they can be attached on each start and
     * removed on finish without rebuilding the animators.
     */
    protected Map<ValueAnimator, ValueAnimator.AnimatorUpdateListener> mUpdateListeners;
    protected float mCircleSpacing;
    /**
     * Written by the update listeners and read in dispatchDraw; replaced with all ones when a
     * refresh finishes.
     */
    protected float[] mScaleFloats = new float[]{1, 1, 1};
    protected boolean mIsStarted = false;   // 是否已经启动

    private String msgText;
    private View resView;
    private TextView msgTextView;
    /**
     * Nothing removes entries; a listener added twice is called twice.
     */
    private List<RefreshFinishListener> refreshFinishListenerList;

    public BallPulseHeader(@NonNull Context context) {
        this(context, null);
    }

    public BallPulseHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public BallPulseHeader(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mUpdateListeners = new HashMap<>();
        refreshFinishListenerList = new ArrayList<>();
        setMinimumHeight(DensityUtil.dp2px(60));
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BallPulseFooter);
        mPaint = new Paint();
        mPaint.setColor(0xffffffff);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mSpinnerStyle = SpinnerStyle.Translate;
        // The attribute's integer indexes SpinnerStyle.values(), defaulting to Translate's
        // ordinal; an out-of-range value throws ArrayIndexOutOfBoundsException.
        mSpinnerStyle = SpinnerStyle.values()[ta.getInt(R.styleable.BallPulseFooter_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal())];
        // The setters also set the manual flags, so colors from XML are not overwritten by
        // setPrimaryColors.
        if (ta.hasValue(R.styleable.BallPulseFooter_srlNormalColor)) {
            setNormalColor(ta.getColor(R.styleable.BallPulseFooter_srlNormalColor, 0));
        }
        if (ta.hasValue(R.styleable.BallPulseFooter_srlAnimatingColor)) {
            setAnimatingColor(ta.getColor(R.styleable.BallPulseFooter_srlAnimatingColor, 0));
        }
        ta.recycle();
        // 小球之间的间距
        mCircleSpacing = DensityUtil.dp2px(4);
        // 初始化动画
        mAnimators = new ArrayList<>();
        // With 750 ms per cycle and delays of 120, 240 and 360 ms, each circle lags the one to its
        // left by 120 ms, giving a left-to-right wave.
        int[] delays = new int[]{120, 240, 360};
        for (int i = 0; i < 3; i++) {
            final int index = i;
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.3f, 1);
            scaleAnim.setDuration(750);
            // -1 is ValueAnimator.INFINITE: the pulse repeats until end() or cancel().
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setTarget(i);
            scaleAnim.setStartDelay(delays[i]);
            // The listener is only stored here; onStartAnimator attaches it, and postInvalidate
            // redraws with the new scale.
            mUpdateListeners.put(scaleAnim, animation -> {
                mScaleFloats[index] = (float) animation.getAnimatedValue();
                postInvalidate();
            });
            mAnimators.add(scaleAnim);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the looping animators and drops their listeners once the view leaves the window.
        if (mAnimators != null) {
            for (int i = 0; i < mAnimators.size(); i++) {
                mAnimators.get(i).cancel();
                mAnimators.get(i).removeAllListeners();
                mAnimators.get(i).removeAllUpdateListeners();
            }
        }
    }

    @Override
    public List<RefreshFinishListener> getRefreshFinishListener() {
        return refreshFinishListenerList;
    }

    @Override
    public void addRefreshFinishListener(RefreshFinishListener refreshFinishListener) {
        refreshFinishListenerList.add(refreshFinishListener);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only the transition into RefreshFinish triggers the listeners; other states are ignored.
        switch (newState) {
            case RefreshFinish:
                for (RefreshFinishListener it : refreshFinishListenerList) {
                    it.onRefreshFinish(this);
                }
                break;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Example: a 1080 x 180 view with 4 dp spacing at density 3 (12 px) gives radius = (180 -
        // 24) / 14 ≈ 11.14 px.
        float radius = (Math.min(width, height) - mCircleSpacing * 2) / 14;
        // x is the centre of the left circle, one diameter plus one spacing left of the view
        // centre, so the middle circle (i = 1) sits at the centre; with the numbers above x = 540
        // - (22.29 + 12) ≈ 505.71 and y = 90.
        float x = (width / 2) - 1f * (radius * 2 + mCircleSpacing);
        float y = height / 2;
        for (int i = 0; i < 3; i++) {
            canvas.save();
            float translateX = x + radius * 2 * i + mCircleSpacing * i;
            canvas.translate(translateX, y);
            // Scaling after translating shrinks each circle about its own centre rather than the
            // view origin.
            canvas.scale(mScaleFloats[i], mScaleFloats[i]);
            canvas.drawCircle(0, 0, radius, mPaint);
            canvas.restore();
        }
        // Circles are drawn before the children, so child views appear on top.
        super.dispatchDraw(canvas);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
        // The guard stops repeated calls during one refresh from attaching the same update
        // listener twice.
        if (!mIsStarted) {
            for (int i = 0; i < mAnimators.size(); i++) {
                final ValueAnimator animator = mAnimators.get(i);
                final ValueAnimator.AnimatorUpdateListener updateListener = mUpdateListeners.get(animator);
                if (updateListener != null) {
                    animator.addUpdateListener(updateListener);
                }
                animator.start();
            }
            mIsStarted = true;
            mPaint.setColor(mAnimatingColor);
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // end() jumps each animator to its final value; update listeners are removed first so that
        // jump does not write into the freshly reset scales.
        if (mAnimators != null && mIsStarted) {
            mIsStarted = false;
            mScaleFloats = new float[]{1, 1, 1};
            for (ValueAnimator animator : mAnimators) {
                if (animator != null) {
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }
        mPaint.setColor(mNormalColor);
        return 0;
    }


    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public String getMsgText() {
        return msgText;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        // Only colors not set manually are applied: two or more colors give the animating color
        // first and the normal color second, while exactly one gives a normal color of that color
        // under 0x99-alpha (60%) white and leaves the animating color alone. The setters set the
        // manual flags, so resetting them to false keeps these theme colors replaceable by later
        // calls.
        if (!mManualAnimationColor) {
            if (colors.length > 1) {
                setAnimatingColor(colors[0]);
                mManualAnimationColor = false;
            }
        }
        if (!mManualNormalColor) {
            if (colors.length > 1) {
                setNormalColor(colors[1]);
            } else if (colors.length > 0) {
                setNormalColor(ColorUtils.compositeColors(0x99ffffff, colors[0]));
            }
            mManualNormalColor = false;
        }
    }

    public BallPulseHeader setSpinnerStyle(SpinnerStyle spinnerStyle) {
        this.mSpinnerStyle = spinnerStyle;
        return this;
    }

    /**
     * 设置正常状态颜色
     */
    public BallPulseHeader setNormalColor(@ColorInt int color) {
        mNormalColor = color;
        mManualNormalColor = true;
        // The paint changes only while idle; during a refresh the new color takes effect at
        // onFinish.
        if (!mIsStarted) {
            mPaint.setColor(color);
        }
        return this;
    }

    /**
     * 设置动画状态颜色
     */
    public BallPulseHeader setAnimatingColor(@ColorInt int color) {
        mAnimatingColor = color;
        mManualAnimationColor = true;
        // While idle the color is only stored and is applied at the next onStartAnimator.
        if (mIsStarted) {
            mPaint.setColor(color);
        }
        return this;
    }

}
