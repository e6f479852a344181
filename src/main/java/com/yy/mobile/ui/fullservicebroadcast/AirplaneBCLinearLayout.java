/*
 * Shows a broadcast banner: a background strip holding a text line, animated as one timed
 * sequence. playTotalAnim ends any earlier animator sets and removes their listeners first, so
 * their end callbacks cannot hide the view. It then rebuilds the strip and text sets from fresh
 * measurements and runs them together. The strip holds for five seconds, nudges right and slides
 * mostly off to the left, while the text slides in from the right edge to the centre and fades
 * out. Set the text and background before playTotalAnim, because sizes are read when the sets are
 * built.
 */
package com.yy.mobile.ui.fullservicebroadcast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

public class AirplaneBCLinearLayout extends LinearLayout {
    private static final String TAG = "AirplaneBCLinearLayout";
    private LinearLayout llAirplaneBc;
    private TextView tvAirplaneBcInfo;

    //动画集合
    private AnimatorSet mTotalAnimatorSet;
    private AnimatorSet mHengFuAnimatorSet;
    private AnimatorSet mTxtAnimatorSet;
    private AnimatorSet mSidAnimatorSet;

    public AirplaneBCLinearLayout(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.layout_airplane_bc, null);
        // A zero MeasureSpec is UNSPECIFIED, so this gives the layout's natural size before it is
        // laid out.
        rootView.measure(0, 0);
        addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        llAirplaneBc = (LinearLayout) findViewById(R.id.ll_airplane_bc);
        tvAirplaneBcInfo = (TextView) findViewById(R.id.tv_airplane_bc_info);

        // These sets are placeholders so that the first playTotalAnim call can end them without a
        // null check failing; the build methods replace them.
        mHengFuAnimatorSet = new AnimatorSet();
        mTxtAnimatorSet = new AnimatorSet();
        mSidAnimatorSet = new AnimatorSet();
    }

    public void setTxtInfo(SpannableString txtInfo) {
        tvAirplaneBcInfo.setText(txtInfo);
    }

    public void setHengFuBg(int resId) {
        llAirplaneBc.setBackgroundResource(resId);
    }

    public void setSid(long sid) {
    }

    public void setSidBg(int resId) {
    }

    public void playTotalAnim() {
        if (mHengFuAnimatorSet != null) {
            mHengFuAnimatorSet.removeAllListeners();
            mHengFuAnimatorSet.end();
        }
        if (mTxtAnimatorSet != null) {
            mTxtAnimatorSet.removeAllListeners();
            mTxtAnimatorSet.end();
        }
        if (mSidAnimatorSet != null) {
            mSidAnimatorSet.removeAllListeners();
            mSidAnimatorSet.end();
        }
        // The listeners are removed before end() so that ending an old run does not hide the
        // banner that is about to start.
        if (mTotalAnimatorSet != null && mTotalAnimatorSet.isRunning()) {
            mTotalAnimatorSet.removeAllListeners();
            mTotalAnimatorSet.end();
        }
        // The strip's end callback made the whole view INVISIBLE on the previous run, so it must
        // be shown again here.
        setVisibility(View.VISIBLE);
        buildHengfuAnim();
        buildTxtAnim();
        buildSidAnim();

        // The text slides 1360 ms after this 640 ms delay and so is centred at 2000 ms. Its fade
        // starts 5120 ms after the text set starts, at 5760 ms, and ends at 6000 ms. The strip
        // finishes at 5000 + 160 + 1480 = 6640 ms.
        mTxtAnimatorSet.setStartDelay(640);
        mTotalAnimatorSet = new AnimatorSet();
        mTotalAnimatorSet.play(mHengFuAnimatorSet).with(mTxtAnimatorSet).with(mSidAnimatorSet);
        mTotalAnimatorSet.start();
    }

    /**
     * Parks the text at the right edge of the strip and makes it opaque and visible; it is posted
     * with the text set's start delay so that it runs when the slide begins.
     */
    private Runnable showTvAirPlaneTask = new Runnable() {
        @Override
        public void run() {
            if (tvAirplaneBcInfo != null && llAirplaneBc != null) {
                tvAirplaneBcInfo.setTranslationX(llAirplaneBc.getMeasuredWidth());
                tvAirplaneBcInfo.setVisibility(View.VISIBLE);
                tvAirplaneBcInfo.setAlpha(1f);
            }
        }
    };

    private void buildHengfuAnim() {
        // Re-measure so the slide-out distance below reflects the current banner.
        llAirplaneBc.measure(0, 0);
        // The strip moves 8 dp to the right over 160 ms, but only after a 5000 ms hold.
        ObjectAnimator hengfuAnimA = ObjectAnimator.ofFloat(llAirplaneBc, "translationX", 0f, DisplayUtils2.convertDpToPixel(8, getContext()));
        hengfuAnimA.setDuration(160);
        // The strip ends at 80% of its own width to the left; for a 500 px strip it goes from +8
        // dp to -400 px.
        ObjectAnimator hengfuAnimB = ObjectAnimator.ofFloat(llAirplaneBc, "translationX", DisplayUtils2.convertDpToPixel(8, getContext()), -llAirplaneBc.getMeasuredWidth() * 0.8f);
        hengfuAnimB.setDuration(1480);
        hengfuAnimA.setStartDelay(5000);
        mHengFuAnimatorSet = new AnimatorSet();
        mHengFuAnimatorSet.play(hengfuAnimB).after(hengfuAnimA);

        mHengFuAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Resets the offset so that a rerun starts from rest instead of from the last
                // slid-out position.
                if (llAirplaneBc != null) {
                    llAirplaneBc.setVisibility(VISIBLE);
                    llAirplaneBc.setTranslationX(0);
                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (llAirplaneBc != null) {
                    llAirplaneBc.setVisibility(INVISIBLE);
                }
                // Hides the whole banner once the slide-out is done, which also ends the display
                // of the text.
                setVisibility(INVISIBLE);
            }
        });
    }

    private void buildTxtAnim() {
        llAirplaneBc.measure(0, 0);
        tvAirplaneBcInfo.measure(0, 0);
        // Moves from the strip's right edge to the point where the text is centred; for a 600 px
        // strip and 200 px text that is 600 to 200. Integer division drops odd half pixels.
        ObjectAnimator txtAnim = ObjectAnimator.ofFloat(tvAirplaneBcInfo, "translationX",
                llAirplaneBc.getMeasuredWidth(), llAirplaneBc.getMeasuredWidth() / 2 - tvAirplaneBcInfo.getMeasuredWidth() / 2);
        txtAnim.setDuration(1360);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(tvAirplaneBcInfo, "alpha", 1f, 0f);
        alphaAnim.setDuration(240);
        alphaAnim.setStartDelay(5120);
        mTxtAnimatorSet = new AnimatorSet();
        mTxtAnimatorSet.play(txtAnim).with(alphaAnim);
        mTxtAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mTxtAnimatorSet != null) {
                    // getStartDelay reads the 640 ms that playTotalAnim sets after this set is
                    // built.
                    YYTaskExecutor.postToMainThread(showTvAirPlaneTask, mTxtAnimatorSet.getStartDelay());
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tvAirplaneBcInfo.setVisibility(INVISIBLE);
            }
        });
    }

    private void buildSidAnim() {
    }

    /**
     * Ends the current run, hides the view and cancels the pending text-show task so that it
     * cannot fire after teardown.
     */
    public void onDestroy() {
        if (mTotalAnimatorSet != null && mTotalAnimatorSet.isRunning()) {
            mTotalAnimatorSet.end();
        }
        setVisibility(GONE);
        YYTaskExecutor.removeTask(showTvAirPlaneTask);
    }
}
