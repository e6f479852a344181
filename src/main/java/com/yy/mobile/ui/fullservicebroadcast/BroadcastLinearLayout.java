/*
 * Shows a one-shot broadcast banner that opens, holds its text, then slides off to the left.
 * Callers set the text with setTxtInfo and the background with setHengFuBg or setHengFuUrlBkg,
 * then call playTotalAnim. That call stops any earlier play, re-measures the banner, rebuilds the
 * banner and text animator sets and starts them together in mTotalAnimatorSet. The banner set's
 * end listener hides both the banner and this layout, so each broadcast needs its own
 * playTotalAnim call. onDestroy ends a running play and sets the layout GONE.
 */
package com.yy.mobile.ui.fullservicebroadcast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.bratevik.utils.CollectionUtils;

public class BroadcastLinearLayout extends LinearLayout {
    private static final String TAG = "BroadcastLinearLayout";
    private AnimatorSet mHengFuAnimatorSet; //横幅动画mHengFuAnimatorSet
    private AnimatorSet mTxtAnimatorSet; //文字动画
    private AnimatorSet mSidAnimatorSet; //SID动画
    private LinearLayout llBoardcastBc; //横幅布局
    private TextView tvBoardcastBcInfo; //横幅信息
    /**
     * Parent set that plays the banner, text and SID sets together; it is kept so the next
     * playTotalAnim or onDestroy can end it while it runs.
     */
    private AnimatorSet mTotalAnimatorSet;
    private int type = 0;

    public BroadcastLinearLayout(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Inflated with a null parent, so the root's own layout params are dropped; addView below
        // gives it full width and wrap-content height.
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_boardcast_all, null);
        // measure(0, 0) passes UNSPECIFIED specs, so the children get measured sizes before any
        // layout pass. buildHengfuAnim and buildTxtAnim re-measure before reading the banner's sizes.
        rl.measure(0, 0);
        addView(rl, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        //绑定控件
        llBoardcastBc = (LinearLayout) findViewById(R.id.ll_boardcast_bc);
        tvBoardcastBcInfo = (TextView) findViewById(R.id.tv_boardcast_bc_info);

        // Placeholder sets; each build method replaces its set on every play, and playTotalAnim
        // ends whichever set is current before rebuilding.
        mHengFuAnimatorSet = new AnimatorSet(); //横幅动画
        mTxtAnimatorSet = new AnimatorSet(); //文字动画
        mSidAnimatorSet = new AnimatorSet(); //SID文字移动动画
    }

    /**
     * 构建横幅动画
     */
    private void buildHengfuAnim() {
        // A new set for each play, because the height and the slide-out distance depend on the
        // banner's size at that moment.
        mHengFuAnimatorSet = new AnimatorSet();
        // Re-measure after setTxtInfo so the height and width below reflect the current text.
        llBoardcastBc.measure(0, 0);
        final int height = llBoardcastBc.getMeasuredHeight();
        final RelativeLayout.LayoutParams llParams = (RelativeLayout.LayoutParams) llBoardcastBc.getLayoutParams();
        //高度运行动画
        ValueAnimator va = ValueAnimator.ofInt(0, height);
        va.setDuration(160);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Writes the animated height straight into the banner's RelativeLayout params;
                // requestLayout is what makes each frame's height take effect.
                llParams.height = (int) animation.getAnimatedValue();
                llBoardcastBc.requestLayout();
            }
        });

        //        横向移动动画
        ObjectAnimator toxhal = ObjectAnimator.ofFloat(llBoardcastBc, "translationX", 0, DisplayUtils2.convertDpToPixel(8, getContext()));
        toxhal.setDuration(160);
        // Slides from the 8 dp nudge to 80% of the banner's width off to the left over 1480 ms;
        // for example, a 1000 px banner ends at -800 px.
        ObjectAnimator topvtv = ObjectAnimator.ofFloat(llBoardcastBc, "translationX", DisplayUtils2.convertDpToPixel(8, getContext()), -llBoardcastBc.getMeasuredWidth() * (float) 0.80);
        topvtv.setDuration(1480);
        // Timeline from the set's start: the height opens from 0 to full over the first 160 ms,
        // the 8 dp nudge waits 5000 ms and runs for 160 ms, and the slide-out follows at 5160 ms,
        // ending near 6640 ms.
        toxhal.setStartDelay(5000);
        mHengFuAnimatorSet.play(topvtv).after(toxhal);
        mHengFuAnimatorSet.play(va).with(toxhal);

        mHengFuAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Resets translationX because the previous play left the banner at -80% of its
                // width.
                llBoardcastBc.setVisibility(View.VISIBLE);
                llBoardcastBc.setTranslationX(0);
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[buildHengfuAnim] onAnimationStart()");
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (llBoardcastBc != null) {
                    llBoardcastBc.setVisibility(View.INVISIBLE);
                }
                // Hides this whole layout, so nothing shows between broadcasts until playTotalAnim
                // sets it VISIBLE again.
                BroadcastLinearLayout.this.setVisibility(INVISIBLE);
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[buildHengfuAnim] onAnimationEnd()");
                }
            }
        });
    }

    /**
     * 构建文字动画
     */
    private void buildTxtAnim() {
        mTxtAnimatorSet = new AnimatorSet();
        llBoardcastBc.measure(0, 0);
        tvBoardcastBcInfo.measure(0, 0);
        // The text enters from the banner's right edge: translationX goes from the banner's
        // measured width to 0 over 1360 ms.
        ObjectAnimator backTxtObjAnim = ObjectAnimator.ofFloat(tvBoardcastBcInfo, "translationX", llBoardcastBc.getMeasuredWidth(), 0);
        int width = llBoardcastBc.getMeasuredWidth()/2 - tvBoardcastBcInfo.getMeasuredWidth()/2;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(this, "[buildTxtAnim],ll_boardcast_bc_width::" + llBoardcastBc.getMeasuredWidth() + ",width::" + width + ",tvBoardcastBcInfo.getMeasuredWidth()::" + tvBoardcastBcInfo.getMeasuredWidth());
        }
        MLog.debug("sample_dev", "[buildTxtAnim],ll_boardcast_bc_width::" + llBoardcastBc.getMeasuredWidth() + ",width::" + width + ",tvBoardcastBcInfo.getMeasuredWidth()::" + tvBoardcastBcInfo.getMeasuredWidth());

        backTxtObjAnim.setDuration(1360);

        // A 240 ms fade-out that waits 5120 ms, so the text stays fully visible for a while after
        // it finishes sliding in at 1360 ms.
        ObjectAnimator topTxtObjAnim = ObjectAnimator.ofFloat(tvBoardcastBcInfo, "alpha", 1, 0);
        topTxtObjAnim.setDuration(240);
        topTxtObjAnim.setStartDelay(5120);
        mTxtAnimatorSet.play(backTxtObjAnim).with(topTxtObjAnim);
        mTxtAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[buildTxtAnim] onAnimationStart");
                }
                // getStartDelay is read when this callback runs, so it picks up the 640 ms that
                // playTotalAnim sets after this method returns. After that delay the text is
                // placed at the banner's right edge, shown and made fully opaque, which undoes the
                // previous play's fade.
                tvBoardcastBcInfo.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvBoardcastBcInfo.setTranslationX(llBoardcastBc.getMeasuredWidth());
                        tvBoardcastBcInfo.setVisibility(View.VISIBLE);
                        tvBoardcastBcInfo.setAlpha(1f);
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "[buildTxtAnim] postDelayed()");
                        }
                    }
                }, mTxtAnimatorSet.getStartDelay());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[buildTxtAnim] onAnimationEnd");
                }
                tvBoardcastBcInfo.setVisibility(View.INVISIBLE);
            }
        });
    }


    private void buildSidAnim(){};


    private int getBoardcastBcWidth() {
        // Screen width less a 16 dp margin; for example, a 1080 px screen at density 3 gives 1080
        // - 48 = 1032 px.
        return DisplayUtils2.getScreenWidth(getContext()) - (int) DisplayUtils2.convertDpToPixel(16, BasicConfig.getInstance().getAppContext());
    }

    /**
     * 播放全部特效
     */
    public void playTotalAnim() {
        // Each earlier set has its listeners removed before end(), so ending it jumps its values
        // to their final states without running the old start and end callbacks.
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
        if (mTotalAnimatorSet != null && mTotalAnimatorSet.isRunning()) {
            mTotalAnimatorSet.removeAllListeners();
            mTotalAnimatorSet.end();
        }
        // Made visible before the builds run, because the banner set's end listener from a
        // previous play left this layout INVISIBLE.
        setVisibility(VISIBLE);
        // The builds measure the current text and banner, so text set by setTxtInfo after this
        // call does not change the sizes these animations use.
        buildHengfuAnim();
        buildTxtAnim();
        buildSidAnim();
        // Starts the text set 640 ms after the banner set, well after the banner's 160 ms height
        // opening.
        mTxtAnimatorSet.setStartDelay(640);

        mTotalAnimatorSet = new AnimatorSet();
        // All three sets start together as one play, and each keeps its own start delay.
        mTotalAnimatorSet.play(mHengFuAnimatorSet).with(mTxtAnimatorSet).with(mSidAnimatorSet);
        mTotalAnimatorSet.start();
    }

    public void setTxtInfo(SpannableString msg) {
        tvBoardcastBcInfo.setText(msg);
    }

    public void setHengFuBg(int resid) {
        llBoardcastBc.setBackgroundResource(resid);
    }

    public void setSidBg(int resid) {
    }

    public void setSid(SpannableString msg) {
    }

    public void setSid(long sid) {
    }

    public void setCommonSid(long sid) {
    }

    // 设置横幅背景
    public void setHengFuUrlBkg(final String url) {
        // An empty URL leaves the current background as it is.
        if (CollectionUtils.empty(url)) {
            return;
        }
        // A cached drawable is applied at once. Otherwise the bitmap loads asynchronously and is
        // applied and cached when ready, so the background can change after playTotalAnim has
        // begun.
        BitmapDrawable bitmapDrawable = ImageLoader2.getBitmapFromCache(url);
        if (bitmapDrawable != null) {
            llBoardcastBc.setBackgroundDrawable(bitmapDrawable);
        } else {
            ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), url, new ImageLoader2.BitmapLoadListener() {
                @Override
                public void onLoadFailed(Exception e) {
                    MLog.error("CommonRevenueMessage", "->buildSpan onLoadFailed " + url);
                }

                @Override
                public void onResourceReady(Bitmap bitmap) {
                    BitmapDrawable bitmapDrawable1 = new BitmapDrawable(bitmap);
                    llBoardcastBc.setBackgroundDrawable(bitmapDrawable1);
                    ImageLoader2.addBitmapToCache(url, bitmapDrawable1);
                }
            });
        }
    }

    public void onDestroy() {
        // Ending a running play jumps it to its final state; GONE is set afterwards so the layout
        // also stops taking space.
        if (mTotalAnimatorSet != null && mTotalAnimatorSet.isRunning()) {
            mTotalAnimatorSet.end();
        }
        setVisibility(GONE);
    }

    public void setTextType(int type) {
        this.type = type;
    }
}
