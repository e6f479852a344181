/*
 * Scrolls one line of HTML-formatted text horizontally, from a set offset on the right until the
 * text has fully left on the left. setText finds or creates the child TextView, sets its text and
 * calls startMarquee. startMarquee sizes that view to the measured text width and runs a linear
 * translationX animation whose length is speed times distance. The end callback is posted on a
 * handler for the same duration instead of being attached to the animator. reserverAnimation ends
 * the animation and cancels that pending callback before each restart.
 */
package com.yy.mobile.ui.swivelChair;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Looper;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.mobile.util.SafeDispatchHandler;

public class SwivelChairMarque extends FrameLayout {
    private float mSpeed = 10; // 滚动速度  1px 需要多少 ms 时间
    private int mMarqueWidth = 600; // 超出控件宽度

    private AnimatorSet animatorSet;
    private ObjectAnimator objectAnimator;
    private TextView mTextView;
    private Context mContext;
    private long mDuration = 5000;
    private Runnable endListener;
    /**
     * Bound to the looper of the thread that creates the view, so the end callback runs on that
     * thread.
     */
    private SafeDispatchHandler mThreadHandle = new SafeDispatchHandler(Looper.myLooper());


    public SwivelChairMarque(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * 设置一个伪右边界，超出才展示，跑马灯效果
     */
    public void setMarqueWidth(int marqueWidth) {
        // Negative widths are ignored and the previous value is kept, because this width is the
        // animation's start offset.
        if (marqueWidth < 0) {
            return;
        }
        this.mMarqueWidth = marqueWidth;
    }

    public void setEndListener(Runnable listener) {
        this.endListener = listener;
    }

    private void startMarquee() {
        reserverAnimation();
        if (mTextView != null) {
            float textWith = mTextView.getPaint().measureText(mTextView.getText().toString());
            // Sizing the view to the measured text keeps the single line from being clipped to the
            // frame width.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) textWith, ViewGroup.LayoutParams.WRAP_CONTENT);
            mTextView.setLayoutParams(lp);
            animatorSet = new AnimatorSet();
            // Starts at the pseudo right boundary and stops once the text's right edge reaches the
            // left edge.
            objectAnimator = ObjectAnimator.ofFloat(mTextView, "translationX", mMarqueWidth, -textWith);
            // Example: speed 10, width 600 and text 200 px give 10 * (600 + 200) = 8000 ms for
            // the 800 px travelled.
            mDuration = (long) (mSpeed * Math.abs(mMarqueWidth + textWith));
            objectAnimator.setDuration(mDuration);
            objectAnimator.setInterpolator(new LinearInterpolator());
            if (endListener != null) {
                // Removing first leaves one pending callback when text is set again before the
                // previous run ends.
                mThreadHandle.removeCallbacks(endListener);
                mThreadHandle.postDelayed(endListener, mDuration);
            }
            animatorSet.play(objectAnimator);
            animatorSet.start();
        }
    }

    //停止滚动动画
    public void reserverAnimation() {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.end();
            animatorSet = null;
        }
        if (objectAnimator != null) {
            objectAnimator.removeAllListeners();
            objectAnimator = null;
        }
        if (endListener != null) {
            mThreadHandle.removeCallbacks(endListener);
        }
    }

    public void setText(CharSequence content) {
        if (mTextView == null) {
            // Reuses a child declared in layout, which must then be a TextView or the cast fails.
            mTextView = (TextView) getChildAt(0);
        }
        if (mTextView == null) {
            if (mContext != null) {
                mTextView = new TextView(mContext);
                mTextView.setSingleLine(true);
                mTextView.setGravity(Gravity.CENTER_VERTICAL);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(mMarqueWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                addView(mTextView, lp);
            }
        }
        if (mTextView != null) {
            // content must be a String, since other CharSequence types fail this cast.
            mTextView.setText(Html.fromHtml((String) content));
            startMarquee();
        }
    }

    public float getSpeed() {
        return mSpeed;
    }

    /**
     * 滚动速度   1px 需要多少 ms 时间
     */
    public void setSpeed(float speed) {
        this.mSpeed = speed;
    }

    public boolean isRunning() {
        return animatorSet != null && animatorSet.isRunning();
    }
}
