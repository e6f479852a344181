/*
 * Builds a confession-wall overlay inside its own RelativeLayout root and drives all of its
 * animations. The overlay has three parts: an entry container (avatars, countdown text, arrow and
 * light decorations), a detail panel that opens and closes by animating its height, and a
 * broadcast banner that slides in, bounces, flashes and shrinks into the container's slot. Data
 * comes in through loadData, which builds or refreshes the views, and through notifyBroadCastView,
 * which runs the broadcast chain: slide, then flash, then shrink, then reset, then the finished
 * listener. The flags isAnimating, isIniting and isDetailShowing gate clicks and reloads. Both
 * layout-param setters must run before either entry point, because each reads those params.
 */
package com.yy.mobile.ui.comfessionwall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelColorDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelListener;
import com.yy.mobile.ui.utils.dialog.OkDialog;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.comfessionwall.ConfessionWallBean;
import com.garvato.core.live.LiveCore.JoinChannelIntent;
import com.garvato.core.pluginsconfig.PluginPropertyKey;
import com.garvato.core.pluginsconfig.PluginPropertyCore;
import com.garvato.core.statistic.StatisticReporter2;

/**
 * 表白墙入口布局树
 *
 * 父容器
 *     -- 详情部分浮层
 *     -- 入口浮层，有向左扩展的动画 isNeedExtrude() 判断
 *             -- 展开详情的动画
 *             -- 跑马灯的动画
 *
 * 广播部分的浮层
 *     -- 移动到入口浮层外侧的动画
 *     -- 收缩消失的动画
 */
public class ConfessionWallViewManager implements ConfessionWallBroadcastView.BroadcastClickListener,
        ConfessionWallDetailView.OnWallClickListener {

    private final static String mTAG = "ConfessionWallViewManager";

    /**
     * Delay in milliseconds before an opened detail panel closes itself. It is posted when a click
     * opens the panel, and cleared by the next click or by onDispose.
     */
    private final static long DETAIL_AUTO_SHRINK_DELAY = 5 * 1000;

    /**
     * Page opened by onClickProblem in a JS-capable web view.
     */
    private static final String HELP_PAGE_URL = "https://wall.example/expressingwall/index.html";

    private Context mContext;
    private ViewGroup mRootView;

    private RelativeLayout wallContainer;

    private ConfessionWallItemView wallItemView;
    private RecycleImageView rightLightView;

    private RelativeLayout.LayoutParams wallContainerLayoutParams;
    private RelativeLayout.LayoutParams detailLayoutParams;

    /**
     * 22dp converted to pixels once, at class initialisation, using the application context's
     * display density.
     */
    public static final int ITEM_SIZE = (int) DisplayUtils2.convertDpToPixel(22,
            BasicConfig.getInstance().getAppContext());

    private TextView countDownTextView;
    private RecycleImageView arrowView;
    private RecycleImageView topStrokeLightView;
    private RecycleImageView collisionView;
    private RecycleImageView bottomStrokeLightView;

    private RelativeLayout.LayoutParams arrowLayoutParams;
    private RelativeLayout.LayoutParams rightLightLayoutParams;
    private RelativeLayout.LayoutParams itemLayoutParams;

    /**
     * Runs on the looper of the thread that constructs the manager.
     * removeCallbacksAndMessages(null) is the only way the class cancels posts here, and it clears
     * everything queued, not just the auto-shrink runnable.
     */
    private Handler mHandler = new SafeDispatchHandler(Looper.myLooper());

    private ConfessionWallDetailView detailView;

    /**
     * Posted with DETAIL_AUTO_SHRINK_DELAY when a click opens the detail panel, so the panel
     * collapses by itself after five seconds.
     */
    private Runnable shrinkDetailRunnable = new Runnable() {
        @Override
        public void run() {
            shrinkDetailAnimation();
        }
    };

    /**
     * The animators are held in fields so a new run, onDispose or clearAllAnimation can end or
     * cancel the previous one and detach its listeners.
     */
    private ValueAnimator wallExtrudeAnimator;
    private ValueAnimator detailExtrudeAnimator;
    private ObjectAnimator rotateAnimator;
    private ValueAnimator broadcastShrinkAnimator;
    private AnimatorSet flashAnimatorSet;

    /**
     * 是否处于动画
     */
    private boolean isAnimating = false;
    /**
     * 详情面板是否显示
     */
    private boolean isDetailShowing = false;
    /**
     * 是否处于初始化当中
     */
    private boolean isIniting = false;

    private ConfessionWallBean confessionWallBean;
    private ConfessionWallBroadcastView broadcastView;

    private AnimatorSet moveToRightAnimatorSet;
    private AnimatorSet wallHideAnimatorSet;
    private ImageView flashView;

    /**
     * X position of the entry container, recorded when a broadcast run starts and before the
     * container is slid out.
     */
    private float wallContainerX = 0;

    private OnAnimationFinishedListener animationFinishedListener;

    /**
     * While true, showConfessionRootView leaves a hidden root hidden.
     */
    private boolean isOutsideVisibleLocked = false;

    /**
     * Collapsed width of the entry container. confessionWallAnimator scales this by its factor, so
     * a factor of 1.3 gives 104dp, the same as expandedWallContainerWidth.
     */
    private final int wallContainerWidth = (int) DisplayUtils2.convertDpToPixel(80, BasicConfig.getInstance().getAppContext());

    /**
     * Fixed height of the root overlay. The detail panel and the banner are laid out inside this
     * height.
     */
    private final int mViewHeight = (int) DisplayUtils2.convertDpToPixel(200, BasicConfig.getInstance().getAppContext());

    private final int rightLightMargin = (int) DisplayUtils2.convertDpToPixel(10, BasicConfig.getInstance().getAppContext());

    /**
     * Width used while a countdown is running or the detail panel is open. It also sets the end
     * width of the banner's shrink animation.
     */
    private final int expandedWallContainerWidth = (int) DisplayUtils2.convertDpToPixel(104, BasicConfig.getInstance().getAppContext());

    private final int strokeLightWidth = (int) DisplayUtils2.convertDpToPixel(20, BasicConfig.getInstance().getAppContext());

    private BaseChannelCore channelLinkCore;

    /**
     * Creates only the empty root, with full width and 200dp height. Child views are added later
     * by loadData and notifyBroadCastView.
     */
    public ConfessionWallViewManager(Context context) {
        this.mContext = context;
        mRootView = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                mViewHeight);
        mRootView.setLayoutParams(layoutParams);

        // Cached so setDetailLayoutHeight can compare the bean's top channel id with the current
        // top mic id.
        channelLinkCore = CoreManagerBase.getChannelLinkCore();
    }

    /**
     * 加载数据
     */
    public void loadData(ConfessionWallBean bean) {
        // A null bean is ignored. A bean that arrives while isIniting is true is dropped without
        // being stored, so the next load must carry the latest data.
        if (bean == null) return;
        if (isIniting) {
            return;
        }
        confessionWallBean = bean;
        createConfessionWallInfoContainer();
        // If the panel is already open, its text and height are refreshed in place instead of
        // waiting for the next expand.
        if (isDetailShowing) {
            updateDetailInfo();
        }
    }

    /**
     * Only styleType 1 is handled; any other style makes this a no-op. The seconds go to the
     * banner (only while it is visible) and to the container's countdown text. For example, during
     * 7 shows "7s".
     */
    public void updateCountDownTime(int during, int styleType) {
        if (styleType == 1) {
            if (broadcastView != null && broadcastView.getVisibility() == View.VISIBLE) {
                broadcastView.setCountDownTime(during);
            }
            if (countDownTextView != null) {
                // Reaching zero hides the countdown text, which makes isNeedExtrude true from now
                // on. If the panel is closed, the container shrinks from factor 1.3 to 1.0, i.e.
                // from 104dp back to 80dp, and clicks are ignored while it runs.
                if (during == 0) {

                    countDownTextView.setVisibility(View.GONE);
                    if (!isDetailShowing) {
                        confessionWallAnimator(1.3f, 1.0f, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                isAnimating = true;
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                isAnimating = false;
                            }
                        });
                    }
                    return;
                } else {
                    countDownTextView.setText(during + "s");
                }
            }
        }
    }

    public ViewGroup getRootView() {
        return mRootView;
    }

    /**
     * Builds the child views on the first call and restyles them on later calls.
     * wallContainerLayoutParams and detailLayoutParams must already be set, because both are read
     * here.
     */
    private void createConfessionWallInfoContainer() {
        isIniting = true;
        if (mRootView == null || confessionWallBean == null) {
            return;
        }

        // The detail panel is created once and added before the container. RelativeLayout draws
        // later children on top, so the container stays above the panel. The panel starts GONE and
        // only the expand animation shows it.
        if (detailView == null) {
            detailView = new ConfessionWallDetailView(mContext);
            mRootView.addView(detailView, detailLayoutParams);
            detailView.setVisibility(View.GONE);
        }

        // setDetailLayoutHeight runs before setData because it also calls detailView.init with the
        // view type that matches the channel.
        WallDetailBean detailBean = createdWallDetailBean(confessionWallBean);
        setDetailLayoutHeight(detailBean.isCurrentInChannel);
        detailView.setListener(this);
        detailView.setData(detailBean);

        // Everything inside this block is created only once. Later loads skip it and just update
        // the background, avatars, countdown and lights further down.
        if (wallContainer == null) {

            wallContainer = new RelativeLayout(mContext);
            // The id lets collisionView be placed LEFT_OF the container in moveToRightAnim.
            wallContainer.setId(R.id.comfeesionwall_broadcast_container);
            wallContainer.setLayoutParams(wallContainerLayoutParams);

            wallItemView = new ConfessionWallItemView(mContext);
            itemLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            itemLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            itemLayoutParams.leftMargin = (int) DisplayUtils2.convertDpToPixel(2, BasicConfig.getInstance().getAppContext());
            wallContainer.addView(wallItemView, itemLayoutParams);

            countDownTextView = new TextView(mContext);
            // Countdown text is 31dp wide, vertically centred, and sits 15dp from the container's
            // right edge, drawn in bold white 9sp.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (int) DisplayUtils2.convertDpToPixel(31, BasicConfig.getInstance().getAppContext()),
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.rightMargin = (int) DisplayUtils2.convertDpToPixel(15, BasicConfig.getInstance().getAppContext());
            countDownTextView.setGravity(Gravity.CENTER);
            countDownTextView.setLayoutParams(layoutParams);
            countDownTextView.setTextColor(Color.WHITE);
            countDownTextView.setTypeface(Typeface.DEFAULT_BOLD);
            countDownTextView.setTextSize(9.0f);
            wallContainer.addView(countDownTextView);

            // The arrow sits at the right, 7dp in from the edge. startRotateAnimator turns it to
            // 180 degrees when the panel opens and back to 0 when it closes.
            arrowView = new RecycleImageView(mContext);
            arrowLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            arrowLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            arrowLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            arrowLayoutParams.rightMargin = (int) DisplayUtils2.convertDpToPixel(7, BasicConfig.getInstance().getAppContext());
            arrowView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_liveroom_confession_down));
            wallContainer.addView(arrowView, arrowLayoutParams);

            // The two stroke lights are each 20dp wide. The top one sits 17dp from the right edge
            // and the bottom one 40dp from the right at the bottom edge. setStrokeLightShowOrHide
            // shows them only for style 3.
            topStrokeLightView = new RecycleImageView(mContext);
            topStrokeLightView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_liveroom_confession_line));
            RelativeLayout.LayoutParams topStrokeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            topStrokeLayoutParams.width = strokeLightWidth;
            topStrokeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            topStrokeLayoutParams.rightMargin = (int) DisplayUtils2.convertDpToPixel(17, BasicConfig.getInstance().getAppContext());
            wallContainer.addView(topStrokeLightView, topStrokeLayoutParams);

            bottomStrokeLightView = new RecycleImageView(mContext);
            bottomStrokeLightView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_liveroom_confession_line));
            RelativeLayout.LayoutParams bottomStrokeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            bottomStrokeLayoutParams.width = strokeLightWidth;
            bottomStrokeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            bottomStrokeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomStrokeLayoutParams.rightMargin = (int) DisplayUtils2.convertDpToPixel(40, BasicConfig.getInstance().getAppContext());
            wallContainer.addView(bottomStrokeLightView, bottomStrokeLayoutParams);

            rightLightView = new RecycleImageView(mContext);
            rightLightLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            rightLightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rightLightLayoutParams.rightMargin = rightLightMargin;
            rightLightView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_liveroom_confession_light));
            wallContainer.addView(rightLightView, rightLightLayoutParams);

            // Clicks that arrive during any animation that set isAnimating are ignored. Opening
            // first clears all handler posts and schedules the five-second auto-close; closing
            // clears that pending auto-close and collapses at once.
            wallContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAnimating) {
                        return;
                    }
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(mTAG, "confessionInfoContainer is click!");
                    }
                    if (!isDetailShowing) {
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.postDelayed(shrinkDetailRunnable, DETAIL_AUTO_SHRINK_DELAY);
                        startExpandDetailAnimation();
                    } else {
                        mHandler.removeCallbacksAndMessages(null);
                        shrinkDetailAnimation();
                    }
                }
            });

            mRootView.addView(wallContainer);
        }

        // With no countdown, the width is 80dp, or 104dp if the panel is open. A running countdown
        // always keeps 104dp. For example, mLeftSec 12 gives 104dp and the text "12s".
        if (confessionWallBean.mLeftSec <= 0) {
            if (isDetailShowing) {
                wallContainerLayoutParams.width = expandedWallContainerWidth;
            } else {
                wallContainerLayoutParams.width = wallContainerWidth;
            }
        } else {
            wallContainerLayoutParams.width = expandedWallContainerWidth;
        }

        // The container's background drawable is picked from the bean's style level.
        int raysResId = ConfessionWallDrawables.getBgLevelDrawableId(confessionWallBean.mStyle);
        wallContainer.setBackgroundDrawable(mContext.getResources().getDrawable(raysResId));

        wallItemView.init(confessionWallBean.mFromUrl, confessionWallBean.mToUrl, confessionWallBean.mStyle);

        if (confessionWallBean.mLeftSec <= 0) {
            countDownTextView.setVisibility(View.GONE);
        } else {
            int countDownTime = confessionWallBean.mLeftSec;
            countDownTextView.setText(countDownTime + "s");
            countDownTextView.setVisibility(View.VISIBLE);
        }
        // Light visibility depends on style. Style 3 shows the stroke lights, and style 1 hides
        // the right light.
        setStrokeLightShowOrHide(confessionWallBean.mStyle);
        setRightLightShowOrHide(confessionWallBean.mStyle);

        isIniting = false;
    }

    /**
     * 如果是在当前频道，详情高度减去 20dp
     */
    private void setDetailLayoutHeight(boolean isCurrentInChannel) {
        // Chooses the in-channel or out-of-channel panel layout by comparing the bean's top
        // channel id with the current top mic id. When the user is already in that channel, 20dp
        // is subtracted from the base height, e.g. 40px at density 2.0.
        if (confessionWallBean.mTopCid == channelLinkCore.getCurrentTopMicId()) {
            if (isCurrentInChannel) {
                detailLayoutParams.height = ConfessionWallDetailView.InAnchorChannelViewHeight -
                        (int) DisplayUtils2.convertDpToPixel(20, BasicConfig.getInstance().getAppContext());
            } else {
                detailLayoutParams.height = ConfessionWallDetailView.InAnchorChannelViewHeight;
            }
            detailView.init(ConfessionWallDetailView.ViewType.InAnchorChannel, isCurrentInChannel);
        } else {
            if (isCurrentInChannel) {
                detailLayoutParams.height = ConfessionWallDetailView.OutAnchorChannelViewHeight -
                        (int) DisplayUtils2.convertDpToPixel(20, BasicConfig.getInstance().getAppContext());
            } else {
                detailLayoutParams.height = ConfessionWallDetailView.OutAnchorChannelViewHeight;
            }
            detailView.init(ConfessionWallDetailView.ViewType.OutAnchorChannel, isCurrentInChannel);
        }
    }

    /**
     * Collapses the panel height from 1 to 0 over 300ms. When that ends, it hides the panel,
     * clears isDetailShowing and turns the arrow back. If no countdown is shown, it also narrows
     * the container from 1.3 to 1.0, and isAnimating is cleared only after that finishes.
     */
    private void shrinkDetailAnimation() {
        if (detailView != null) {
            confessionWallDetailExtrudeAnimator(1.0f, 0.0f, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (detailView != null) {
                        detailView.setVisibility(View.GONE);
                    }
                    isDetailShowing = false;
                    startRotateAnimator(180, 0);
                    if (isNeedExtrude()) {
                        confessionWallAnimator(1.3f, 1.0f, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                isAnimating = false;
                            }
                        });
                    } else {
                        isAnimating = false;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * If no countdown is shown, the container is first widened from 80dp to 104dp (factor 1.0 to
     * 1.3) while the arrow turns, and the panel opens when that ends. With a countdown running,
     * the container is already 104dp, so the arrow turn and the panel opening start together.
     */
    private void startExpandDetailAnimation() {
        if (isNeedExtrude()) {
            confessionWallAnimator(1.0f, 1.3f, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isAnimating = true;
                    startRotateAnimator(0, 180);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    startWallDetailExtrudeAnimator();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        } else {
            startRotateAnimator(0, 180);
            startWallDetailExtrudeAnimator();
        }
    }

    /**
     * 广播动画
     */
    public void notifyBroadCastView(ConfessionWallBean bean,
                                    OnAnimationFinishedListener listener) {
        // Stores the bean and the listener. The listener is called once, when the banner's shrink
        // animation ends. moveToRightAnim reads wallContainer, so loadData must have built the
        // container first.
        confessionWallBean = bean;
        this.animationFinishedListener = listener;
        WallDetailBean detailBean = createdWallDetailBean(confessionWallBean);
        // On first use, the animation waits for one global layout pass so the root and container
        // have real sizes. The layout listener removes itself, so it fires once. Later broadcasts
        // reuse the banner and animate straight away.
        if (broadcastView == null) {
            broadcastView = new ConfessionWallBroadcastView(mContext, wallContainerLayoutParams.topMargin);
            broadcastView.setListener(this);
            broadcastView.setData(detailBean);
            mRootView.addView(broadcastView);
            broadcastView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    broadcastView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    moveToRightAnim();
                }
            });
        } else {
            broadcastView.setVisibility(View.VISIBLE);
            broadcastView.setData(detailBean);
            moveToRightAnim();
        }
    }

    /**
     * 移动到右侧消失的动画
     */
    private void moveToRightAnim() {
        // The previous run's listeners are removed before end(), so ending it early does not start
        // a second flash.
        if (moveToRightAnimatorSet != null) {
            moveToRightAnimatorSet.removeAllListeners();
            moveToRightAnimatorSet.end();
        }
        moveToRightAnimatorSet = new AnimatorSet();

        // Target offset that places the banner's right edge 10dp inside the root. For example, a
        // root 1080px wide at density 3 gives 1050 minus the banner width.
        float translationX = mRootView.getWidth() - ConfessionWallBroadcastView.BroadCastViewWidth - DensityUtil2.dip2px(mContext, 10);

        // The chain is a 300ms slide in, a 200ms swing 15dp back to the left, and a 200ms return,
        // about 700ms in total, giving a bounce.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(broadcastView, "translationX", 0, translationX);
        animator1.setDuration(300);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(broadcastView, "translationX", translationX, translationX - DensityUtil2.dip2px(mContext, 15));
        animator2.setDuration(200);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(broadcastView, "translationX", translationX - DensityUtil2.dip2px(mContext, 15), translationX);
        animator3.setDuration(200);

        moveToRightAnimatorSet.play(animator1);
        moveToRightAnimatorSet.play(animator2).after(animator1);
        moveToRightAnimatorSet.play(animator3).after(animator2);

        moveToRightAnimatorSet.removeAllListeners();
        moveToRightAnimatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                MLog.debug(mTAG, "animatorMoveToRightSet -- onAnimationEnd");
                playFlashAnimator();
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        moveToRightAnimatorSet.start();

        // The collision view is created once. It is 70dp square, placed just left of the
        // container, and its top is set so it is vertically centred on the container's midpoint:
        // (top + bottom) / 2 minus 35dp.
        if (collisionView == null) {
            collisionView = new RecycleImageView(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil2.dip2px(mContext, 70),
                    DensityUtil2.dip2px(mContext, 70));
            layoutParams.topMargin = (wallContainer.getTop() + wallContainer.getBottom()) / 2 - DensityUtil2.dip2px(mContext, 35);
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.comfeesionwall_broadcast_container);
            collisionView.setVisibility(View.GONE);
            mRootView.addView(collisionView, layoutParams);
        }

        // At 100ms the collision frame animation is made visible, its background is cleared and
        // set again from the resource, and it is started. The cast requires that resource to be an
        // AnimationDrawable.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                collisionView.setVisibility(View.VISIBLE);
                collisionView.setBackgroundDrawable(null);
                collisionView.setBackgroundResource(R.drawable.confession_collision_animation);
                AnimationDrawable animationDrawable = (AnimationDrawable) collisionView.getBackground();
                animationDrawable.start();
            }
        }, 100);

        // The collision view is hidden again at 500ms, so it shows for about 400ms of the slide.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (collisionView != null) {
                    collisionView.setVisibility(View.GONE);
                }
            }
        }, 500);

        wallContainerX = wallContainer.getX();
        // Same end-after-detaching pattern as above, so a stale run cannot call updateDetailInfo.
        if (wallHideAnimatorSet != null) {
            wallHideAnimatorSet.removeAllListeners();
            wallHideAnimatorSet.end();
        }
        wallHideAnimatorSet = new AnimatorSet();

        // After a 100ms delay, the container slides right by its own width and fades from 1 to 0
        // over 400ms. At the end, the new bean's data is applied and the container is widened to
        // factor 1.3. It stays invisible until resetConfessionWallView restores alpha after the
        // banner shrinks.
        ObjectAnimator animatror4 = ObjectAnimator.ofFloat(wallContainer, "translationX", 0, wallContainerLayoutParams.width);
        animatror4.setDuration(400);
        ObjectAnimator animatror5 = ObjectAnimator.ofFloat(wallContainer, "alpha", 1, 0);
        animatror5.setDuration(400);
        wallHideAnimatorSet.setStartDelay(100);
        wallHideAnimatorSet.play(animatror4).with(animatror5);
        wallHideAnimatorSet.removeAllListeners();
        wallHideAnimatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                updateDetailInfo();
                if (wallContainer != null) {
                    confessionWallAnimator(1.0f, 1.3f, null);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        wallHideAnimatorSet.start();
    }

    /**
     * 播放从右侧扫过去的动画
     */
    private void playFlashAnimator() {
        // The flash view lives inside the banner, so nothing can be played without the banner.
        if (broadcastView == null) {
            return;
        }

        // Created once as a 24 by 19dp image, vertically centred inside the banner.
        if (flashView == null) {
            flashView = new ImageView(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) DisplayUtils2.convertDpToPixel(24, BasicConfig.getInstance().getAppContext()),
                    (int) DisplayUtils2.convertDpToPixel(19, BasicConfig.getInstance().getAppContext()));
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            flashView.setLayoutParams(layoutParams);
            flashView.setId(R.id.comfeesionwall_broadcast_flashview);
            broadcastView.addView(flashView);
        }

        if (flashView != null) {
            flashView.setVisibility(View.VISIBLE);
            // The flash drawable follows the bean's style, with confession_flash_1 as the fallback
            // when there is no bean.
            if (confessionWallBean != null) {
                int imageId = ConfessionWallDrawables.getFlashAnimatorDrawableId(confessionWallBean.mStyle);
                flashView.setBackgroundResource(imageId);
            } else {
                flashView.setBackgroundResource(R.drawable.confession_flash_1);
            }
        }

        if (flashAnimatorSet != null) {
            flashAnimatorSet.removeAllListeners();
            flashAnimatorSet.end();
        }
        flashAnimatorSet = new AnimatorSet();

        // Each sweep moves from the banner width to 0 over 800ms and fades alongside. Because
        // after() adds each delay to the previous end, sweep 2 runs from 1300ms to 2100ms and
        // sweep 3 from 2900ms to 3700ms.
        ObjectAnimator animatror1 = createTranslationAnimator(flashView, 0);
        ObjectAnimator animatror2 = createTranslationAnimator(flashView, 500);
        ObjectAnimator animatror3 = createTranslationAnimator(flashView, 800);

        MLog.debug(mTAG, "playFlashAnimator -- addListener");
        // The end listener sits on the last sweep itself, so the shrink starts as soon as the
        // third pass finishes.
        animatror3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                MLog.debug(mTAG, "playFlashAnimator -- onAnimationEnd");
                if (flashView != null) {
                    flashView.setVisibility(View.INVISIBLE);
                }
                startShrinkAnim();
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });

        flashAnimatorSet.play(animatror1).with(getAlphaAnimator(flashView, 0));
        flashAnimatorSet.play(animatror2).with(getAlphaAnimator(flashView, 500)).after(animatror1);
        flashAnimatorSet.play(animatror3).with(getAlphaAnimator(flashView, 800)).after(animatror2);
        flashAnimatorSet.start();
    }

    /**
     * Moves the target from the banner's right edge to its left edge over 800ms. The start delay
     * is counted from when the set schedules the animator.
     */
    private ObjectAnimator createTranslationAnimator(View target, int delayTime) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", ConfessionWallBroadcastView.BroadCastViewWidth, 0);
        animator.setDuration(800);
        animator.setStartDelay(delayTime);
        return animator;
    }

    /**
     * Alpha fade from 1 to 0 whose duration and delay match its paired translation, so each sweep
     * fades out as it crosses.
     */
    private ObjectAnimator getAlphaAnimator(View target, int delayTime) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", 1, 0);
        animator.setDuration(800);
        animator.setStartDelay(delayTime);
        return animator;
    }

    /**
     * 播放从跑马灯收缩然后消失的动画
     */
    private void startShrinkAnim() {
        // The animator is built on the first call, so its 0 to (banner width minus 104dp) range is
        // fixed then. Each frame reduces the width and moves x right by the same value, keeping
        // the right edge still. For example, at width 600px and density 3 it ends 312px wide,
        // shifted 288px.
        final int width = ConfessionWallBroadcastView.BroadCastViewWidth;
        final int x = (int) broadcastView.getX();
        if (broadcastShrinkAnimator == null) {
            broadcastShrinkAnimator = ValueAnimator.ofInt(0, width - expandedWallContainerWidth);
        }
        broadcastShrinkAnimator.setDuration(300L);
        broadcastShrinkAnimator.removeAllUpdateListeners();
        broadcastShrinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (broadcastView != null) {
                    int value = (Integer) animation.getAnimatedValue();
                    broadcastView.getLayoutParams().width = width - value;
                    broadcastView.setX(x + value);
                    broadcastView.requestLayout();
                }
            }
        });
        broadcastShrinkAnimator.removeAllListeners();
        broadcastShrinkAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            // Once the banner has shrunk into the container's slot, it is hidden, both views are
            // put back in their resting state for the next broadcast, and the caller is notified.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (broadcastView != null) {
                    broadcastView.setVisibility(View.INVISIBLE);
                }
                resetConfessionWallView();
                resetConfessionWallBroadcastView();
                if (animationFinishedListener != null) {
                    animationFinishedListener.onAnimationFinished();
                }
            }
        });
        broadcastShrinkAnimator.start();
    }

    /**
     * Restores the banner's x and full width, because the next slide animates translationX from 0.
     */
    public void resetConfessionWallBroadcastView() {
        if (broadcastView != null) {
            broadcastView.setX(0);
            broadcastView.getLayoutParams().width
                    = ConfessionWallBroadcastView.BroadCastViewWidth;
        }
    }

    /**
     * Puts the container back so its right edge is 10dp inside the root's measured width, and
     * makes it opaque again. For example, root 1080px, container 312px and density 3 give x = 738.
     */
    public void resetConfessionWallView() {
        if (wallContainer == null) {
            return;
        }
        wallContainer.setX(mRootView.getMeasuredWidth() - wallContainer.getWidth() - (int) DisplayUtils2.convertDpToPixel(10, BasicConfig.getInstance().getAppContext()));
        wallContainer.setAlpha(1);
    }

    /**
     * True when no countdown is visible. In that case the container is at 80dp and must be widened
     * before the panel opens or after it closes.
     */
    private boolean isNeedExtrude() {
        if (countDownTextView == null || countDownTextView.getVisibility() == View.GONE) {
            return true;
        }
        return false;
    }

    /**
     * Must be called before loadData or notifyBroadCastView. The same object is later mutated for
     * width changes and read for the banner's top margin.
     */
    public void setWallContainerLayoutParams(RelativeLayout.LayoutParams layoutParams) {
        this.wallContainerLayoutParams = layoutParams;
    }

    /**
     * Must be called before loadData. setDetailLayoutHeight writes its height, and the panel is
     * added with it.
     */
    public void setDetailLayoutParams(RelativeLayout.LayoutParams layoutParams) {
        this.detailLayoutParams = layoutParams;
    }

    /**
     * Only style 3 shows the stroke lights. INVISIBLE keeps their layout space. The views exist
     * only after loadData has built the container.
     */
    public void setStrokeLightShowOrHide(int type) {
        if (type == 3) {
            bottomStrokeLightView.setVisibility(View.VISIBLE);
            topStrokeLightView.setVisibility(View.VISIBLE);
        } else {
            bottomStrokeLightView.setVisibility(View.INVISIBLE);
            topStrokeLightView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Style 1 hides the right light; every other style shows it.
     */
    public void setRightLightShowOrHide(int type) {
        if (type == 1) {
            rightLightView.setVisibility(View.INVISIBLE);
        } else {
            rightLightView.setVisibility(View.VISIBLE);
        }
    }

    public boolean isDetailViewIsShow() {
        return isDetailShowing;
    }

    public boolean isLoadConfessionContainer() {
        if (wallContainer == null) {
            return false;
        }
        return true;
    }

    /**
     * Listeners are removed before end() on the three animators, so their end callbacks cannot
     * start follow-up animations or change flags. clearAllAnimation then cancels every animator
     * and set.
     */
    public void onDispose() {
        mHandler.removeCallbacksAndMessages(null);
        if (wallExtrudeAnimator != null) {
            wallExtrudeAnimator.removeAllListeners();
            wallExtrudeAnimator.removeAllUpdateListeners();
            wallExtrudeAnimator.end();
        }
        if (detailExtrudeAnimator != null) {
            detailExtrudeAnimator.removeAllListeners();
            detailExtrudeAnimator.removeAllUpdateListeners();
            detailExtrudeAnimator.end();
        }
        if (rotateAnimator != null) {
            rotateAnimator.removeAllListeners();
            rotateAnimator.end();
        }
        if (broadcastView != null) {
            broadcastView.onDisponse();
        }
        clearAllAnimation();
    }

    /**
     * A new animator is built for each call. Each frame sets the container width to 80dp times the
     * value, e.g. 240px times 1.3 is 312px at density 3, over 100ms. The listener is optional.
     */
    private void confessionWallAnimator(float fromValue, float toValue, Animator.AnimatorListener listener) {
        wallExtrudeAnimator = ValueAnimator.ofFloat(fromValue, toValue);
        wallExtrudeAnimator.removeAllUpdateListeners();
        wallExtrudeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                wallContainerLayoutParams.width = (int) (wallContainerWidth * value);
                wallContainer.setLayoutParams(wallContainerLayoutParams);
            }
        });
        if (listener != null) {
            wallExtrudeAnimator.addListener(listener);
        }
        wallExtrudeAnimator.setDuration(100);
        wallExtrudeAnimator.start();
    }

    /**
     * The panel becomes visible as the height animation starts. isDetailShowing becomes true and
     * clicks are accepted again only when it ends.
     */
    private void startWallDetailExtrudeAnimator() {
        if (detailView != null) {
            confessionWallDetailExtrudeAnimator(0f, 1f, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    detailView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnimating = false;
                    isDetailShowing = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * A running height animation is ended with its listeners detached, so its callbacks cannot
     * flip flags after the new one starts. Each frame sets the panel height to
     * detailView.getViewHeight() times the value. Both callers in this class pass a listener.
     */
    private void confessionWallDetailExtrudeAnimator(float from, float to, Animator.AnimatorListener listener) {
        if (detailExtrudeAnimator != null) {
            if (detailExtrudeAnimator.isRunning() || detailExtrudeAnimator.isStarted()) {
                detailExtrudeAnimator.removeAllListeners();
                detailExtrudeAnimator.end();
            }
        }
        detailExtrudeAnimator = ValueAnimator.ofFloat(from, to);
        detailExtrudeAnimator.removeAllUpdateListeners();
        detailExtrudeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) detailView.getLayoutParams();
                layoutParams.height = (int) (detailView.getViewHeight() * value);
                detailView.setLayoutParams(layoutParams);
            }
        });
        detailExtrudeAnimator.removeAllListeners();
        detailExtrudeAnimator.addListener(listener);
        detailExtrudeAnimator.setDuration(300);
        detailExtrudeAnimator.start();
    }

    /**
     * Rotates the arrow between the given angles over 100ms. It does nothing before the container
     * is built.
     */
    private void startRotateAnimator(int fromDeg, int toDeg) {
        if (arrowView == null) {
            return;
        }
        if (rotateAnimator != null) {
            if (rotateAnimator.isRunning() || rotateAnimator.isStarted()) {
                rotateAnimator.removeAllListeners();
                rotateAnimator.end();
            }
        }
        rotateAnimator = ObjectAnimator.ofFloat(arrowView, "rotation", fromDeg, toDeg);
        rotateAnimator.setDuration(100);
        rotateAnimator.start();
    }

    /**
     * Unlike the first build, this calls update on the item view and always writes the countdown
     * text, even at zero. confessionWallBean must be non-null, as it is for every caller here.
     */
    private void updateDetailInfo() {

        if (detailView != null) {
            WallDetailBean detailBean = createdWallDetailBean(confessionWallBean);
            setDetailLayoutHeight(detailBean.isCurrentInChannel);
            detailView.setData(detailBean);
        }

        if (wallContainer != null) {
            int raysResId = ConfessionWallDrawables.getBgLevelDrawableId(confessionWallBean.mStyle);
            wallContainer.setBackgroundDrawable(mContext.getResources().getDrawable(raysResId));

            wallItemView.update(confessionWallBean.mFromUrl, confessionWallBean.mToUrl, confessionWallBean.mStyle);

            if (confessionWallBean.mLeftSec <= 0) {
                countDownTextView.setVisibility(View.GONE);
            } else {
                countDownTextView.setVisibility(View.VISIBLE);
            }
            int countDownTime = confessionWallBean.mLeftSec;
            countDownTextView.setText(countDownTime + "s");
            setRightLightShowOrHide(confessionWallBean.mStyle);
            setStrokeLightShowOrHide(confessionWallBean.mStyle);
        }
    }

    /**
     * Copies the bean into the panel model and returns null for a null bean. Gift info joins the
     * count and the group, e.g. mGiftNum 5 and mGroupNum 2 give "5x2".
     */
    private WallDetailBean createdWallDetailBean(ConfessionWallBean bean) {
        if (bean == null) {
            return null;
        }
        WallDetailBean wallDetailBean = new WallDetailBean();
        wallDetailBean.type = bean.mStyle;
        wallDetailBean.time = bean.mLeftSec;
        wallDetailBean.userNick = bean.mFromName;
        wallDetailBean.anchorNick = bean.mToName;
        wallDetailBean.giftId = bean.mGiftId;
        wallDetailBean.isCurrentInChannel =
                isInThisChannel(bean.mTopCid, bean.mSubCid);
        wallDetailBean.giftInfo = bean.mGiftNum + "x" +bean.mGroupNum;
        return wallDetailBean;
    }

    /**
     * 检测是否已经在当前的频道
     */
    private boolean isInThisChannel(long topSid, long subSid) {
        // The top channel must match. A subSid of 0 or less matches any sub-channel, while a
        // positive one must equal the current sub-channel. For example, top 100 with sub 0 matches
        // while the user is in any sub of 100.
        ChannelInfo channelInfo = CoreManagerBase.getChannelLinkCore()
                .getCurrentChannelInfo();
        if (channelInfo == null) return false;
        boolean isCurrentMainChannel = channelInfo != null && topSid == channelInfo.topSid;
        boolean isCurrentSubChannel = subSid <= 0 || subSid == channelInfo.subSid;
        return isCurrentMainChannel && isCurrentSubChannel;
    }

    @Override
    public void onClickCircusee(View view) {
        // Sends an event statistic with the user id before showing the channel dialog.
        CoreFactory.getCore(StatisticReporter2.class)
                .sendEventStatistic(
                        LoginUtil.getUid(),
                        "51010",
                        "0036");
        showGoChannelDialog();
    }

    /**
     * Nothing happens without a bean or when both channel ids are 0. Users already in that channel
     * get an OK-only dialog; others must confirm before the switch.
     */
    private void showGoChannelDialog() {
        if (confessionWallBean == null) {
            return;
        }
        if (confessionWallBean.mTopCid == 0 && confessionWallBean.mSubCid == 0) {
            return;
        }

        DialogLinkManager dialogLinkManager = new DialogLinkManager(mContext);
        if (isInThisChannel(confessionWallBean.mTopCid, confessionWallBean.mSubCid)) {
            dialogLinkManager.showDialog(new OkDialog("您已在当前直播间",
                    true, true, null));
        } else {
            dialogLinkManager.showDialog(
                    new OkCancelColorDialog("是否切换频道？",
                            "确定",
                            "取消",
                            true, true, new OkCancelListener() {
                        @Override
                        public void onOk() {
                            toChannelWithChannelId(confessionWallBean.mTopCid, confessionWallBean.mSubCid);
                        }

                        @Override
                        public void onCancel() {
                        }
                    }));
        }
    }

    /**
     * The context is cast to Activity, so this requires the manager to have been created with an
     * Activity.
     */
    @Override
    public void onClickProblem(View view) {
        if (mContext != null) {
            CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView((Activity) mContext, HELP_PAGE_URL);
        }
    }

    @Override
    public void onClickBroadCast(View view) {
        showGoChannelDialog();
    }

    /**
     * When the plugin switch is off, the join passes sub-channel 0, entering only the top channel.
     * When it is on, the bean's sub-channel is used.
     */
    private void toChannelWithChannelId(long topSid, long subSid) {
        if (mContext != null) {
            //点击后，进入的子频道的生效开关
            Boolean isSwitchOn = (Boolean) CoreFactory.getCore(PluginPropertyCore.class).getCustomerConfig(PluginPropertyKey.ComboAllChannelNotifyToSubSid.getKey(), false);
            JoinChannelIntent.instance(topSid, !isSwitchOn ? 0 : subSid).build().
                    joinChannel(mContext);
        }
    }

    /**
     * Resets isAnimating so clicks work again. Listeners are removed before cancel(), because
     * cancel also reports onAnimationEnd, which would otherwise start follow-up animations.
     */
    public void clearAllAnimation() {
        isAnimating = false;
        clearAnimator(wallExtrudeAnimator);
        clearAnimator(rotateAnimator);
        clearAnimator(detailExtrudeAnimator);
        clearAnimator(broadcastShrinkAnimator);

        clearAnimatorSet(moveToRightAnimatorSet);
        clearAnimatorSet(wallHideAnimatorSet);
        clearAnimatorSet(flashAnimatorSet);
    }

    private void clearAnimatorSet(AnimatorSet animatorSet) {
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
    }

    private void clearAnimator(ValueAnimator animator) {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    /**
     * Hides only the root. Animators and handler posts keep running.
     */
    public void hideConfessionRootView() {
        if (mRootView != null) {
            mRootView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the root only if it is currently GONE and the outside visibility lock is off.
     */
    public void showConfessionRootView() {
        if (mRootView != null && mRootView.getVisibility() == View.GONE) {
            if (isOutsideVisibleLocked) {
                return;
            }
            mRootView.setVisibility(View.VISIBLE);
        }
    }

    public void setOutSizeConfessionVisibleLock(boolean b) {
        isOutsideVisibleLocked = b;
    }

    /**
     * Sets the panel flag without touching any view, so it must agree with the panel's real
     * visibility.
     */
    public void setDetailViewIsShow(boolean b){
        isDetailShowing = b;
    }

    /**
     * Called once per broadcast run, after the banner shrink ends and both views have been reset.
     */
    interface OnAnimationFinishedListener {
        void onAnimationFinished();
    }
}
