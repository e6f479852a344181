/*
 * Shows one live notice as an inflated layout, rootView, which fades in, waits and fades out; this
 * View subclass itself is never drawn, and rootView is what the parent adds.
 * runLiveNoticeAnimation sets the title, then startLiveNoticeAnimation positions rootView for the
 * current orientation and fades it in over 800 ms. When the fade-in ends, drawRunnable is posted
 * to a main-thread handler for delayTime later and fades rootView out over 800 ms, so a notice
 * lasts about 800 + 2500 + 800 = 4100 ms. hideStopAnimation cancels the pending fade-out and
 * resets rootView to hidden, opaque and untranslated. Both fades run only while the user is logged
 * in.
 */
package com.yy.mobile.ui.basicfunction.livenotice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.livecore.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.basicfunction.livenotice.animation.AnimationEndListener;
import com.yy.mobile.ui.basicfunction.livenotice.model.SubscriptionInfo;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.livepush.LivePushCore;

/**
 * 直播预告小视图
 */
public class LiveNoticeStreamView extends View {

    /**
     * 是否横屏
     */
    private boolean mIsLand;
    /**
     * 标识notice的根view
     */
    public View rootView = null;
    private Context mContext;
    /**
     * The fade-out step; removing it from the handler is what stops a queued fade-out.
     */
    private Runnable drawRunnable = null;
    /**
     * 主线程handler，用于操作UI
     */
    private Handler handler = null;
    private SubscriptionInfo info;
    /**
     * Plays the fade-in; animatorSet1 below plays the fade-out.
     */
    private AnimatorSet animatorSet = null;
    private AnimatorSet animatorSet1 = null;
    private LivePushCore livePushCore;
    /**
     * 第一个动画
     */
    private ObjectAnimator translationAnimator1;
    /**
     * 第二个动画
     */
    private ObjectAnimator translationAnimator2;
    /**
     * 竖屏下顶部margin边间距
     */
    private int translationDis = 0;
    /**
     * 横屏默认左边margin边间距
     */
    private int leftMargin1 = 0;
    /**
     * 竖屏默认左边margin边间距
     */
    private int leftMargin2 = 0;
    /**
     * notice 默认高度
     */
    private int mHeight = 0;
    private AnimationEndListener listener;
    private TextView mTxtNotice;

    /**
     * 淡出动画开始前的延迟（毫秒）
     */
    private long delayTime = 2500;

    public LiveNoticeStreamView(Context context) {
        super(context);
        mContext = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.item_genaral_live_notice, null);
        mTxtNotice = rootView.findViewById(R.id.tv_nick_name);
        // Sizes are converted from dp once: 139 dp top margin in portrait, 2 dp and 7 dp left
        // margins, and a 45 dp height.
        translationDis = DensityUtil2.dip2px(mContext,(float) 139);
        leftMargin1 = DensityUtil2.dip2px(mContext, (float) 2);
        leftMargin2 = DensityUtil2.dip2px( mContext, (float) 7);
        mHeight = DensityUtil2.dip2px( mContext, (float) 45);

        // The handler runs on the main looper, so the posted fade-out touches views on the UI
        // thread whoever scheduled it.
        handler = new SafeDispatchHandler(Looper.getMainLooper());
        drawRunnable = new Runnable(){

            @Override
            public void run() {
                // Login is checked again when the fade-out is due; if the user has logged out, no
                // fade-out runs and rootView stays as it is until hidden.
                if (LoginUtil.isLogined()) {
                    RelativeLayout.LayoutParams mLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    mLp.height = mHeight;
                    if (mIsLand) {
                        mLp.setMargins(leftMargin1, 0, 0, 0);
                    } else {
                        mLp.setMargins(leftMargin2, translationDis, 0, 0);
                    }
                    rootView.setLayoutParams(mLp);
                    // After fading, rootView stays VISIBLE at alpha 0 until hideStopAnimation or
                    // the next start resets it.
                    translationAnimator2 = ObjectAnimator.ofFloat(rootView, "alpha", 1.0f, 0);

                    if (translationAnimator2 == null || rootView == null || animatorSet1 == null) {
                        return;
                    }
                    translationAnimator2.setDuration(800);
                    animatorSet1.playTogether(translationAnimator2);
                    animatorSet1.start();
                    // Also drops any second copy of this runnable still queued.
                    handler.removeCallbacks(this);
                }
            }
        };

        initListener();
    }

    /**
     * An orientation change hides the notice immediately; the new mIsLand takes effect the next
     * time layout params are built.
     */
    public void onChanged(boolean isLand) {
        mIsLand = isLand;
        stopAnimator();
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * Runs from the constructor and again from the controller; the null checks keep the existing
     * sets, and rootView stays hidden until a fade-in starts.
     */
    public void initListener() {
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
        }

        if (animatorSet1 == null) {
            animatorSet1 = new AnimatorSet();
        }

        rootView.setVisibility(GONE);
    }

    /**
     * 直播预告播放动画开始
     */
    public void startLiveNoticeAnimation() {
        if (LoginUtil.isLogined()) {

            // A still-visible notice is hidden so that the fade-in's start callback shows it again
            // from alpha 0.
            if (rootView.getVisibility() == VISIBLE) {
                rootView.setVisibility(GONE);
            }

            if (animatorSet == null) {
                animatorSet = new AnimatorSet();
            }

            if (animatorSet1 == null) {
                animatorSet1 = new AnimatorSet();
            }

            RelativeLayout.LayoutParams mLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mLp.height = mHeight;
            // Landscape uses a 2 dp left margin and no top margin; portrait uses 7 dp left and 139
            // dp top.
            if (mIsLand) {
                mLp.setMargins(leftMargin1, 0, 0, 0);
            } else {
                mLp.setMargins(leftMargin2, translationDis, 0, 0);
            }
            rootView.setLayoutParams(mLp);


            // A new fade-in is made for each notice: its start callback shows rootView, and its
            // end callback schedules the fade-out 2500 ms later.
            translationAnimator1 = ObjectAnimator.ofFloat(rootView, "alpha", 0, 1.0f);
            translationAnimator1.setDuration(800);
            translationAnimator1.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator arg0) {
                    if (rootView != null) {
                        rootView.setVisibility(VISIBLE);
                    }

                }

                @Override
                public void onAnimationEnd(Animator arg0) {
                    if ((rootView != null)&&handler!=null) {
                    	handler.postDelayed(LiveNoticeStreamView.this.drawRunnable, delayTime);
                    }
                }
            });
            animatorSet.playTogether(translationAnimator1);
            animatorSet.start();
        }
    }

    public void stopAnimator() {
        hideStopAnimation();
    }

    public void hideStopAnimation() {
    	// The animator sets are not cancelled here; this only drops the pending fade-out and
    	// resets the view so the next notice starts from a known state.
    	if(handler!=null) {
    		handler.removeCallbacks(drawRunnable);
    	}
        rootView.setVisibility(GONE);
        rootView.setAlpha(1);
        rootView.setTranslationX(0);
        rootView.setTranslationY(0);
    }

    public void deInit() {

        stopAnimator();

        hideStopAnimation();

        // Listeners are removed before each cancel so that no set or animator callbacks run during
        // teardown.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }

        if (animatorSet1 != null) {
            animatorSet1.removeAllListeners();
            animatorSet1.cancel();
        }

        if (translationAnimator1 != null) {
            translationAnimator1.removeAllListeners();
            translationAnimator1.cancel();
        }

        if (translationAnimator2 != null) {
            translationAnimator2.removeAllListeners();
            translationAnimator2.cancel();
        }

        // The fade-out is removed again last, because cancelling a running fade-in fires its end
        // callback, which can post drawRunnable after the earlier removal.
        if (handler != null) {
            handler.removeCallbacks(drawRunnable);
        }


    }

    public void setSubcripInfo(SubscriptionInfo info) {
        // Only stored here; initItem reads the info passed to it, not this field.
        this.info = info;
    }

    public void setLiveNoticeingListener(AnimationEndListener listener) {
        this.listener = listener;
    }


	public void runLiveNoticeAnimation(SubscriptionInfo info) {
        // A null info does nothing, so the previous notice's text and state stay.
        if(info!=null) {
        	setSubcripInfo(info);
            initItem(info);
            startLiveNoticeAnimation();
        }
	}

	public void initItem(SubscriptionInfo info) {
        if (mTxtNotice != null && info != null) {
            // The title uses stageName and falls back to liveName; if both are empty, the text
            // view keeps the previous title.
            String title = info.stageName;
            if (StringUtils2.empty(title)) {
                title = info.liveName;
            }
            if(!StringUtils2.empty(title)) {
	            String tempTitle ="";
	            // A 10-character title shows its first 7 characters plus "..."; titles of 7 or
	            // fewer show whole.
	            if(title.length()>7) {
	            	tempTitle = title.substring(0,7) + "...";
	            } else {
                    tempTitle = title;
                }
	            mTxtNotice.setText(tempTitle);
            }

        }
    }
}
