/*
 * Draws a two-sided score bar in which a left and a right image split the row by layout weight,
 * with the two weights always summing to 1. Callers first pass new scores to setPkData, which
 * saves the current ratio as the old one and computes a new one, then call updatePkView.
 * updatePkView snaps straight to the new ratio on the first update or when the ratio is unchanged.
 * Otherwise it runs a ValueAnimator from the old ratio to the new one; each frame rewrites both
 * weights and slides the progress image onto the boundary. clear() drops the animator and returns
 * the view to its 50/50, first-update state.
 */
package com.yy.mobile.channelpk.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.Nullable;

import com.yy.mobile.channelpk.plugin.PkRatioCalculator;
import com.yy.mobile.memoryrecycle.views.YYRelativeLayout;
import com.yy.mobile.memoryrecycle.views.YYTextView;
import com.yy.mobile.plugin.telleren.R;

public class PkBarView extends LinearLayout {

    /**
     * Duration in milliseconds, as ValueAnimator.setDuration expects.
     */
    public static final long DEFAULT_ANIMATION_DURATION = 2100;
    /**
     * Even split, used at construction and again after clear().
     */
    public static final float DEFAULT_RATIO = 0.5f;
    private static final String TAG = "PkBarView";

    public CropImageView mImgLeft;
    public CropImageView mImgRight;
    public ImageView mPkProgressImg;
    public YYRelativeLayout mRootView;
    public YYTextView mTvLeftScore;
    public YYTextView mTvRightScore;
    public Space mSpaceReady;

    /**
     * While true, updatePkView snaps instead of animating. Only initPosition sets it false, and
     * clear() sets it back to true.
     */
    private boolean isInit = true;
    /**
     * Start value of the next animation. setPkData copies mRatio here before computing the new
     * ratio.
     */
    private float    mOldRatio = DEFAULT_RATIO;
    protected float    mRatio = DEFAULT_RATIO;
    /**
     * The progress image is made visible during an animation only when this is set.
     */
    private boolean needShowProgress = false;
    /**
     * Built lazily by playAnimation and set to null by clear(), so the first playAnimation after
     * clear() builds a new animator with fresh listeners.
     */
    private ValueAnimator mValueAnimator;


    public PkBarView(Context context) {
        this(context,null);
    }

    public PkBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PkBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * Inflates the bar layout into this view and caches its children. The later casts to
     * LinearLayout.LayoutParams require both bar images to sit directly inside a LinearLayout.
     */
    public void initialize(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_pk_root_customview_bar, this);
        mRootView = this.findViewById(R.id.rl_pk_bar_root);
        mImgLeft = this.findViewById(R.id.img_left_bar);
        mImgRight = this.findViewById(R.id.img_right_bar);
        mPkProgressImg = this.findViewById(R.id.img_pk_progress);
        mSpaceReady = this.findViewById(R.id.space_pk_ready);
        mTvLeftScore = this.findViewById(R.id.tv_pk_bar_left_score);
        mTvRightScore = this.findViewById(R.id.tv_pk_bar_right_score);
    }

    /**
     * Runs once per animation frame. The animated value becomes the left weight and the right
     * weight gets the rest, so 0.7 gives left 0.7 and right 0.3. The progress x is the root's left
     * padding plus the left bar's right edge minus half the progress width; padding 10, edge 200
     * and width 40 give 190.
     */
    public void onValueAnimationUpdate(ValueAnimator animator) {
        LayoutParams left = (LayoutParams) mImgLeft.getLayoutParams();
        LayoutParams right = (LayoutParams) mImgRight.getLayoutParams();
        // The image is revealed on the first frame that finds it hidden, and only when
        // needShowProgress is set. onAnimationEnd hides it again.
        if (needShowProgress && mPkProgressImg.getVisibility() != VISIBLE) {
            mPkProgressImg.setVisibility(VISIBLE);
        }
        left.weight = (float) animator.getAnimatedValue();
        right.weight = 1 - left.weight;
        mImgLeft.setLayoutParams(left);
        mImgRight.setLayoutParams(right);
        // center the progress image on the boundary between the two bars
        float bias = mRootView.getPaddingLeft() + mImgLeft.getRight() - mPkProgressImg.getWidth() * 0.5f;
        mPkProgressImg.setX(bias);
    }

    /**
     * Creates the animator and its listeners only once, then animates from mOldRatio to mRatio.
     */
    public void playAnimation() {
        if (mValueAnimator == null) {
            mValueAnimator = new ValueAnimator();
            mValueAnimator.setDuration(DEFAULT_ANIMATION_DURATION);
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    onValueAnimationUpdate(animation);
                }
            });
            mValueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mPkProgressImg.setVisibility(INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        // end() jumps the running animation to its previous target before the new range is set, so
        // the old animation can't keep overwriting the weights.
        if (mValueAnimator.isStarted() && mValueAnimator.isRunning()) {
            mValueAnimator.end();
        }
        mValueAnimator.setFloatValues(mOldRatio, mRatio);
        mValueAnimator.start();
    }

    public void setLeftBitmap(Bitmap bitmap) {
        mImgLeft.setImageBitmap(bitmap);
    }

    public void setRightBitmap(Bitmap bitmap) {
        mImgRight.setImageBitmap(bitmap);
    }

    /**
     * Updates only the stored ratios and the texts; the bar itself changes on the next
     * updatePkView. If this is called twice before that, mOldRatio holds the middle ratio, so the
     * animation starts from there.
     */
    public void setPkData(float LeftScore, float rightScore, String leftText, String rightText) {
        mOldRatio = mRatio;
        mRatio = PkRatioCalculator.getPkRatio(LeftScore, rightScore);
        mTvLeftScore.setText(leftText);
        mTvRightScore.setText(rightText);
    }

    /**
     * Changes the texts without touching either ratio.
     */
    public void setPkText(String leftText, String rightText) {
        mTvLeftScore.setText(leftText);
        mTvRightScore.setText(rightText);
    }

    public void updatePkView() {
        // 如果这是第一次更新pk，直接赋值
        if (isInit || (mOldRatio == mRatio)) {
            initPosition();
            return;
        }
        playAnimation();
    }

    /**
     * Applies mRatio at once with no animation, hides the progress image and marks the view as
     * initialized, so later ratio changes animate.
     */
    public void initPosition() {
        mOldRatio = mRatio;
        mPkProgressImg.setVisibility(INVISIBLE);
        LayoutParams left = (LayoutParams) mImgLeft.getLayoutParams();
        LayoutParams right = (LayoutParams) mImgRight.getLayoutParams();
        left.weight = mRatio;
        right.weight = 1 - mRatio;
        mImgLeft.setLayoutParams(left);
        mImgRight.setLayoutParams(right);
        isInit = false;
    }

    public float getRatio() {
        return mRatio;
    }

    public float getOldRatio() {
        return mOldRatio;
    }

    public ImageView getProgressImageView() {
        return mPkProgressImg;
    }

    public YYRelativeLayout getBarRootView() {
        return mRootView;
    }

    /**
     * GONE removes the space from layout entirely, not just from view.
     */
    public void hideReadySpace () {
        mSpaceReady.setVisibility(GONE);
    }

    public void showReadySpace() {
        mSpaceReady.setVisibility(VISIBLE);
    }

    /**
     * Turning this off also clears the drawable. Turning it back on does not restore the drawable,
     * so the image has to be set again through getProgressImageView.
     */
    public void setNeedShowProgress(boolean needShowProgress) {
        this.needShowProgress = needShowProgress;
        if (!needShowProgress) {
            mPkProgressImg.setImageDrawable(null);
            mPkProgressImg.setVisibility(INVISIBLE);
        }
    }

    /**
     * Listeners are removed before cancel(), so cancelling fires no update or end callbacks. With
     * isInit reset, the next updatePkView snaps rather than animates.
     */
    public void clear() {
        if (mValueAnimator != null) {
            mValueAnimator.removeAllUpdateListeners();
            mValueAnimator.removeAllListeners();
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
        mOldRatio = DEFAULT_RATIO;
        mRatio = DEFAULT_RATIO;
        LayoutParams left = (LayoutParams) mImgLeft.getLayoutParams();
        LayoutParams right = (LayoutParams) mImgRight.getLayoutParams();
        left.weight = 0.5F;
        right.weight = 0.5F;
        isInit = true;
        needShowProgress = false;
        mPkProgressImg.setImageDrawable(null);
        mPkProgressImg.setVisibility(INVISIBLE);
        mImgLeft.setImageBitmap(null);
        mImgRight.setImageBitmap(null);
    }
}
