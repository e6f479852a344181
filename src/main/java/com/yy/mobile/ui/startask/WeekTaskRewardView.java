/*
 * Drives two reward effects over a channel's root layout: a star-and-circle burst built from
 * ObjectAnimators, and a TaskEffectController card showing a reward message. init must run first,
 * because it stores the activity and root layout that every show, check and event handler relies
 * on. showWeekRewardTips lazily adds the star and circle views and plays them as one AnimatorSet,
 * and showNewDevicesGuid plays the card with a count-based message. Bus events from the binder can
 * defer the burst while the chat input is open, or cancel it. The end listeners, stopAnimation and
 * the chat-input cancel path post EmptyEventTwelve, and onDestroy clears the static shown flags
 * and tears the effects down.
 */
package com.yy.mobile.ui.startask;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.entlive.events.AnchorInfoEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.EmptyEventThree2;
import com.yy.mobile.plugin.main.events.EmptyEventTwelve;
import com.yy.mobile.plugin.main.events.GiftShowEvent;
import com.yy.mobile.plugin.main.events.RootViewEvent;
import com.yy.mobile.plugin.main.events.ShowToggleEvent;
import com.yy.mobile.plugin.main.events.SubscribeResult;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.CoreManager;
import com.garvato.core.statistic.StatisticReporter2;

public class WeekTaskRewardView implements EventCompat {

    private final static String TAG = "WeekTaskRewardView";
    private ImageView starImage;
    private ImageView circleImage;
    private FragmentActivity mContext;
    private RelativeLayout rootLayout;
    /**
     * Created once by initNewRewardTips and reused for every card playback, so its listener and
     * click handler are fixed at creation.
     */
    private TaskEffectController rewardTipsView;
    /**
     * Rebuilt on each showWeekRewardTips call, so the running and cancel checks always see the
     * most recent burst.
     */
    private AnimatorSet starAnimatorSet;
    /**
     * Kept as fields only so that destroyView can strip the end listeners added in
     * showWeekRewardTips.
     */
    private ObjectAnimator fadeOutAnimator;
    private ObjectAnimator circleScaleAnimator;
    // 新设备引导
    private RelativeLayout guidLayout;
    private TextView guidText;
    private ImageView guidCircleImage;
    private boolean guidShown;
    /**
     * Static, so the value is shared by every instance; the only write shown here resets it in
     * onDestroy.
     */
    public static boolean weekRewardTipsShown;

    /**
     * Pixel sizes cached across instances. Zero means not yet computed, and each is filled from a
     * dip conversion on first use.
     */
    private static int landscapeStarLeft, landscapeStarBottom, portraitStarLeft, portraitStarBottom, starSize, circleWidth;
    private boolean isLandscape;

    /**
     * Static like weekRewardTipsShown and likewise reset to false only in onDestroy among the code
     * shown.
     */
    public static boolean weekRewardShown;
    /**
     * Public flags that outside code can set; onSubscribeResult and onFollowResult clear them once
     * a result arrives for a live activity.
     */
    public boolean subscribeInProgress = false;
    public boolean followInProgress = false;

    /**
     * mContext and rootLayout must be assigned before initNewRewardTips, because the controller is
     * built from both. The same two fields are read by checkActivityValid and every later show
     * call.
     */
    public void init(Component component, RelativeLayout rootLayout) {
        if (MLog.isLogLevelAboveDebug()){
            MLog.debug(TAG, "onEntertaimentTemplateInit");
        }
        CoreManager.addClient(this);
        mContext = component.getActivity();
        this.rootLayout = rootLayout;
        isLandscape = (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        initNewRewardTips();
        // Safe to dereference here because initNewRewardTips has just created the controller if it
        // was missing.
        rewardTipsView.initUseByInChannel();
    }

    /**
     * Any running effect is stopped, because its views were positioned for the previous
     * orientation. The next showWeekRewardTips recomputes the margins from the new isLandscape.
     */
    public void onOrientationChanges(boolean landscape) {
        isLandscape = landscape;
        if(checkActivityValid()) {
            stopAnimation();
        }
    }

    /**
     * Unregisters from CoreManager before tearing down, and resets both static flags so a later
     * instance starts from false.
     */
    public void onDestroy() {
        CoreManager.removeClient(this);
        weekRewardShown = false;
        weekRewardTipsShown = false;
        destroyView();
    }

    //通用动效点击了加号，结束动效
    public void clickMoreButtonPlayAnimation() {
        if (MLog.isLogLevelAboveDebug()){
            MLog.debug(TAG, "clickMoreButtonPlayAnimation");
        }
        if(!checkActivityValid() || rootLayout == null) {
            return;
        }
        // 结束全套动效
        if (rewardTipsView != null && rewardTipsView.isPlaying()) {
            rewardTipsView.clickMoreButtonPlayAnimation();
            CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51028", "0003");
        }
        if (starAnimatorSet != null && starAnimatorSet.isRunning()) {
            // Cancelling freezes the views mid-animation, so both images are hidden explicitly
            // afterwards.
            starAnimatorSet.cancel();
            if (starImage != null) {
                starImage.setVisibility(View.INVISIBLE);
            }
            if (circleImage != null) {
                circleImage.setVisibility(View.INVISIBLE);
            }
            CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51028", "0004");
        }
    }




    // 周星任务动效
    public void showWeekRewardTips() {
        if (MLog.isLogLevelAboveDebug()){
            MLog.debug(TAG, "showWeekRewardTips");
        }

        if(!checkActivityValid() || rootLayout == null) {
            return;
        }
        // While the chat input is open, the request is remembered instead of played.
        // onChatInputSwitch replays it when the input closes.
        if (chatInputShowing) {
            pendingRewardTips = true;
            return;
        }
        // 如果任务卡片已经显示，不再显示
        if (rewardTipsView != null && rewardTipsView.isPlaying()) {
            return;
        }
        // 初始化周星任务动效UI
        initWeekRewardView();
        circleImage.setVisibility(View.VISIBLE);
        starImage.setVisibility(View.VISIBLE);

        // The anchor point is 26dp from the left and the bottom, converted once per orientation
        // and cached in the static fields.
        if (isLandscape) {
            if(landscapeStarLeft==0 || landscapeStarBottom == 0) {
                landscapeStarLeft = com.yy.mobile.ui.utils.DisplayUtils2.dip2px(BasicConfig.getInstance().getAppContext(), 26);
                landscapeStarBottom = landscapeStarLeft;
            }
        } else {
            if(portraitStarLeft==0 || portraitStarBottom==0) {
                portraitStarLeft = com.yy.mobile.ui.utils.DisplayUtils2.dip2px(BasicConfig.getInstance().getAppContext(), 26);
                portraitStarBottom = portraitStarLeft;
            }
        }
        // Each view's margins subtract half its own size, so the star and the circle share the
        // same centre at the anchor point. At density 2 the anchor is 52px and the star is 36px,
        // giving a margin of 52-18=34px; the circle is 160px, giving 52-80=-28px, so the circle
        // extends past the bottom-left edge.
        if (starImage.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) starImage.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            if (isLandscape) {
                layoutParams.bottomMargin = landscapeStarBottom - starSize / 2;
                layoutParams.leftMargin = landscapeStarLeft - starSize / 2;
            } else {
                layoutParams.bottomMargin = portraitStarBottom - starSize / 2;
                layoutParams.leftMargin = portraitStarLeft - starSize / 2;
            }
            starImage.requestLayout();
        }


        if (circleImage.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) circleImage.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            if (isLandscape) {
                layoutParams.bottomMargin = landscapeStarBottom - circleWidth / 2;
                layoutParams.leftMargin = landscapeStarLeft - circleWidth / 2;
            } else {
                layoutParams.bottomMargin = portraitStarBottom - circleWidth / 2;
                layoutParams.leftMargin = portraitStarLeft - circleWidth / 2;
            }
            circleImage.requestLayout();
        }

        // 创建并播放动画
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(starImage, "alpha", 0f, 1f);
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(starImage, "scaleX", 1f, 2.5f);
        scaleX1.setDuration(200);
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(starImage, "scaleY", 1f, 2.5f);
        scaleY1.setDuration(200);
        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(starImage, "scaleX", 2.5f, 1F);
        scaleX2.setDuration(200);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(starImage, "scaleY", 2.5f, 1F);
        scaleY2.setDuration(200);
        // starSize*3/4 uses integer arithmetic, so a 36px star moves 27px right and 27px up,
        // because a negative translationY is upward.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(starImage, "translationX", 0f, starSize * 3 / 4);
        translationX.setDuration(200);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(starImage, "translationY", 0f, -starSize * 3 / 4);
        translationY.setDuration(200);
        ObjectAnimator circleScaleXAnimator = ObjectAnimator.ofFloat(circleImage, "scaleX", 0.2f, 1.1f);
        circleScaleXAnimator.setDuration(700);
        circleScaleAnimator = ObjectAnimator.ofFloat(circleImage, "scaleY", 0.2f, 1.1f);
        circleScaleAnimator.setDuration(700);
        // Only the scaleY animator carries the listener. The circle is hidden when that animator
        // ends, which also covers the scaleX animator since both run the same 700ms.
        circleScaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if(!checkActivityValid()) {
                    return;
                }
                if (circleImage != null) {
                    circleImage.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The fade-out lasts 600ms after a 100ms start delay. Its end hides both views and
        // announces the end of the effect with EmptyEventTwelve.
        fadeOutAnimator = ObjectAnimator.ofFloat(starImage, "alpha", 1f, 0f);
        fadeOutAnimator.setDuration(600);
        fadeOutAnimator.setStartDelay(100);
        fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if(!checkActivityValid()) {
                    return;
                }
                if (checkActivityValid() && starImage != null && circleImage != null) {
                    starImage.setVisibility(View.INVISIBLE);
                    circleImage.setVisibility(View.INVISIBLE);
                    EventBus.getDefault().post(new EmptyEventTwelve());
                }
            }
        });
        starAnimatorSet = new AnimatorSet();

        starAnimatorSet.play(fadeIn).with(circleScaleXAnimator).with(circleScaleAnimator).with(scaleY1).with(scaleX1);
        // Phase two starts once scaleX1 has ended and 200ms have passed since the set started,
        // both at 200ms. It shrinks the star back to 1x while shifting it up and right.
        starAnimatorSet.play(scaleX2).with(scaleY2).with(translationX).with(translationY).after(scaleX1).after(200);
        // The fade-out waits for both translationY and a 5000ms delay counted from the set start,
        // so the star holds for about five seconds before fading.
        starAnimatorSet.play(fadeOutAnimator).after(translationY).after(5000);
        starAnimatorSet.start();
    }

    /**
     * chatInputShowing mirrors the last ChatInputSwitchEvent, and pendingRewardTips records a
     * showWeekRewardTips call that was deferred while the input was open.
     */
    private boolean chatInputShowing;
    private boolean pendingRewardTips;

    // 显示新设备引导的时候播放
    public void showNewDevicesGuid(int deviceCount) {
        if (MLog.isLogLevelAboveDebug()){
            MLog.debug(TAG, "showNewDevicesGuid  count: " + deviceCount);
        }

        if (!checkActivityValid() || rootLayout == null) {
            return;
        }
        // initNewRewardTips does nothing if the controller already exists. setNewRewardTipsLayout
        // starts the card playback before the message text is set.
        initNewRewardTips();
        setNewRewardTipsLayout();

        StringBuilder sb = new StringBuilder();
        sb.append("你有");
        // deviceCount is formatted as a plain decimal into the first text line. The second and
        // third strings are fixed.
        sb.append(String.format("%d碎钻奖励", deviceCount));
        sb.append("，");

        StringBuilder sb2 = new StringBuilder();
        sb2.append("快来领取吧！");

        StringBuilder sb3 = new StringBuilder();
        sb3.append("去领奖");
        rewardTipsView.setInfoMessage(sb.toString(), sb2.toString(), sb3.toString());
    }

    /**
     * Returns false before init has created the controller; otherwise it reports whether the card
     * is currently playing.
     */
    public boolean isStrongRewardShowing() {
        if (rewardTipsView == null) {
            return false;
        }
        return rewardTipsView.isPlaying();
    }

    @BusEvent(sync = true)
    public void onGiftUIShow(GiftShowEvent event) {
        if (MLog.isLogLevelAboveDebug()){
            MLog.debug(TAG, "onGiftUIShow");
        }
        // Like every bus handler here except onShowRevenueModule, this one ignores events once the
        // activity is finishing or destroyed.
        if(!checkActivityValid()) {
            return;
        }
        giftShowing = false;
    }

    @BusEvent(sync = true)
    public void onGiftUICreated(RootViewEvent event) {
        View rootView = event.getRootView();
        if (MLog.isLogLevelAboveDebug()){
            MLog.debug(TAG, "onGiftUICreated");
        }
        if(!checkActivityValid()) {
            return;
        }
        giftShowing = false;
    }

    @BusEvent(sync = true)
    public void onGiftUIHide(EmptyEventThree2 event) {
        if (MLog.isLogLevelAboveDebug()){
            MLog.debug(TAG, "onGiftUIHide");
        }
        if(!checkActivityValid()) {
            return;
        }
        // The overlay is removed only when the flag says one was added, because destryoGiftView
        // would otherwise search the panel for a null view.
        if (giftViewAdded) {
            destryoGiftView();
        }
    }

    //聊天框显示，那么强动效被中断
    @BusEvent
    public void onChatInputSwitch(ChatInputSwitchEvent event) {
        boolean isOpened = event.getChatInputSwitch();
        if (MLog.isLogLevelAboveDebug()){
            MLog.debug(TAG, "onChatInputSwitch");
        }
        if(!checkActivityValid()) {
            return;
        }
        if (isOpened) {
            chatSwitchPending = false;
            if (starAnimatorSet != null && starAnimatorSet.isRunning()) {
                starAnimatorSet.cancel();
                if (starImage != null) {
                    starImage.setVisibility(View.INVISIBLE);
                }
                if (circleImage != null) {
                    circleImage.setVisibility(View.INVISIBLE);
                }
                EventBus.getDefault().post(new EmptyEventTwelve());
            }
        }
        // chatInputShowing must be updated before the replay below; otherwise showWeekRewardTips
        // would see the input as still open and defer itself again.
        chatInputShowing = isOpened;
        if (!chatInputShowing) {
            if (pendingRewardTips) {
                showWeekRewardTips();
            }
            // The pending flag is cleared after the replay, so one closing of the input replays at
            // most one deferred request.
            pendingRewardTips = false;
        }
    }

    /**
     * 收到订阅结果
     */
    @BusEvent(sync = true)
    public void onSubscribeResult(SubscribeResult result) {
        long uid = result.getAnchorUid();
        boolean success = result.getSuccess();
        String errorMsg = result.getErrorMsg();
        // The result fields are read, but the only effect is clearing subscribeInProgress.
        if(!checkActivityValid()) {
            return;
        }
        subscribeInProgress = false;
    }

    public boolean giftShowing = false;
    public boolean chatSwitchPending = false;
    public boolean revenueModuleShowing = false;

    /**
     * 响应关注事件
     *
     * @param anchorInfo
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onFollowResult(AnchorInfoEvent anchorInfo) {
        long mAnchorUid = anchorInfo.mAnchorUid;
        String name = anchorInfo.name;
        boolean isFocus = anchorInfo.flagA;
        boolean saveInBack = anchorInfo.flagB;
        if (!checkActivityValid()) {
            return;
        }
        followInProgress = false;
    }


    //*****************************************任务动画*************************************************

    private void initNewRewardTips() {
        if (MLog.isLogLevelAboveDebug()){
            MLog.debug(TAG, "initNewRewardTips");
        }
        if (rewardTipsView == null) {
            // The click handler shows the slide functions to a logged-in user and otherwise asks
            // the fragment API for a login dialog.
            rewardTipsView = new TaskEffectController(mContext, rootLayout, true, new TaskEffectController.TaskViewClickListener() {
                @Override
                public void clicked() {
                    if (LoginUtil.isLogined()) {
                        CoreManager.getCore(IBasicFunctionCore.class).showSlideFunctionsComponent();
                    } else {
                        if (CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                            CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(mContext);
                        }
                    }
                }
            });
        }
    }

    /**
     * Each view is created and added once. Inserting at trl_gift_panel's child index places it
     * behind the panel in draw order. The star goes in first and pushes the panel up one index, so
     * the circle lands above the star but still below the panel.
     */
    private void initWeekRewardView() {
        if (MLog.isLogLevelAboveDebug()){
            MLog.debug(TAG, "initWeekRewardTips");
        }
        if (starImage == null) {
            starImage = new ImageView(mContext);
            starImage.setImageResource(R.drawable.task_qiangtips_icon_s);
            if (starSize == 0) {
                starSize = com.yy.mobile.ui.utils.DisplayUtils2.dip2px(BasicConfig.getInstance().getAppContext(), 18);
            }
            if (rootLayout.findViewById(R.id.trl_gift_panel) != null) {
                rootLayout.addView(starImage, rootLayout.indexOfChild(rootLayout.findViewById(R.id.trl_gift_panel)),
                    new RelativeLayout.LayoutParams(starSize, starSize));

            } else {
                rootLayout.addView(starImage, new RelativeLayout.LayoutParams(starSize, starSize));

            }
        }
        if (circleImage == null) {
            circleImage = new ImageView(mContext);
            circleImage.setImageResource(R.drawable.task_effect_click);
            if (circleWidth == 0) {
                circleWidth = com.yy.mobile.ui.utils.DisplayUtils2.dip2px(BasicConfig.getInstance().getAppContext(), 80);
            }
            if (rootLayout.findViewById(R.id.trl_gift_panel) != null) {
                rootLayout.addView(circleImage, rootLayout.indexOfChild(rootLayout.findViewById(R.id.trl_gift_panel)),
                    new RelativeLayout.LayoutParams(circleWidth, circleWidth));
            } else {
                rootLayout.addView(circleImage, new RelativeLayout.LayoutParams(circleWidth, circleWidth));
            }
        }
    }

    // 初始化新设备引导动效界面
    private void initGuidView() {
        if (MLog.isLogLevelAboveDebug()){
            MLog.debug(TAG, "initGuidView");
        }
        if (guidLayout == null || guidText == null || guidCircleImage == null) {
            guidLayout = new RelativeLayout(mContext);
            int loNetLeftPadding = com.yy.mobile.ui.utils.DisplayUtils2.dip2px(mContext, 10);
            guidLayout.setPadding(loNetLeftPadding * 2, 0, loNetLeftPadding * 2, 0);
            guidLayout.setBackgroundResource(R.drawable.task_effect_bg);
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(R.drawable.task_qiangtips_icon_l);
            RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(com.yy.mobile.ui.utils.DisplayUtils2.dip2px(mContext, 45), com.yy.mobile.ui.utils.DisplayUtils2.dip2px(mContext, 45));
            imageParam.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            guidLayout.addView(imageView, imageParam);
            guidText = new TextView(mContext);
            RelativeLayout.LayoutParams textParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParam.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            textParam.leftMargin = com.yy.mobile.ui.utils.DisplayUtils2.dip2px(mContext, 45) + loNetLeftPadding;
            textParam.rightMargin = loNetLeftPadding * 2;

            guidLayout.addView(guidText, textParam);

            guidCircleImage = new ImageView(mContext);
            guidCircleImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            guidCircleImage.setImageResource(R.drawable.task_effect_click);
            if (circleWidth == 0) {
                circleWidth = com.yy.mobile.ui.utils.DisplayUtils2.dip2px(BasicConfig.getInstance().getAppContext(), 80);
            }
            rootLayout.addView(guidLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The guide circle shares the static circleWidth with the burst circle, so whichever
            // is built first sets it to 80dp.
            rootLayout.addView(guidCircleImage, circleWidth, circleWidth);
        }

    }

    private ImageView giftOverlayImage;
    private boolean giftViewAdded;

    /**
     * The flag and field are reset only when the panel exists as a RelativeLayout. Otherwise
     * giftViewAdded stays true and the next stop tries again.
     */
    private void destryoGiftView() {
        if(!checkActivityValid()) {
            return;
        }
        if (rootLayout != null) {
            if (rootLayout.findViewById(R.id.trl_gift_panel) instanceof RelativeLayout) {
                giftViewAdded = false;
                ((RelativeLayout) rootLayout.findViewById(R.id.trl_gift_panel)).removeView(giftOverlayImage);
                giftOverlayImage = null;
            }
        }
    }

    /**
     * Each dp conversion is truncated to int before the arithmetic. At density 2 in landscape:
     * leftMargin 10, topMargin 10+86*3/2=139, and pointDistanceRight 10+32=42, passed as -42. In
     * portrait the values are 129 and -32.
     */
    private void setNewRewardTipsLayout() {
        if (isLandscape) {
            float leftMargin = (int) DisplayUtils2.convertDpToPixel(5, BasicConfig.getInstance().getAppContext());
            float topMargin = leftMargin + (int) DisplayUtils2.convertDpToPixel(43, BasicConfig.getInstance().getAppContext()) * 3 / 2;
            float pointDistanceRight = leftMargin + (int) DisplayUtils2.convertDpToPixel(16, BasicConfig.getInstance().getAppContext());
            rewardTipsView.playAnimation(0, 190, -(int) pointDistanceRight, (int) topMargin, -21, 125, rewardAnimationListener);
        } else {
            float topMargin = (int) DisplayUtils2.convertDpToPixel(43, BasicConfig.getInstance().getAppContext()) * 3 / 2;
            float pointDistanceRight = (int) DisplayUtils2.convertDpToPixel(16, BasicConfig.getInstance().getAppContext());
            rewardTipsView.playAnimation(0, 46, -(int) pointDistanceRight, (int) topMargin, -21, -15, rewardAnimationListener);
        }
    }

    /**
     * Posts EmptyEventTwelve when the card's animation ends, matching the post made when the star
     * burst fades out.
     */
    private TaskEffectController.AnimationListener rewardAnimationListener = new TaskEffectController.AnimationListener() {
        @Override
        public void animationEnd() {
            if(!checkActivityValid()) {
                return;
            }
            EventBus.getDefault().post(new EmptyEventTwelve());
        }
    };

    /**
     * Each running effect is stopped and posts its own EmptyEventTwelve, so two posts go out if
     * both were playing.
     */
    private void stopAnimation() {
        // 结束全套动效
        if (rewardTipsView != null && rewardTipsView.isPlaying()) {
            rewardTipsView.stopAnimation();
            EventBus.getDefault().post(new EmptyEventTwelve());
        }
        if (starAnimatorSet != null && starAnimatorSet.isRunning()) {
            starAnimatorSet.cancel();
            if (starImage != null) {
                starImage.setVisibility(View.INVISIBLE);
            }
            if (circleImage != null) {
                circleImage.setVisibility(View.INVISIBLE);
            }
            EventBus.getDefault().post(new EmptyEventTwelve());
        }
        if (giftViewAdded) {
            destryoGiftView();
        }
    }

    /**
     * Unlike stopAnimation, this posts no EmptyEventTwelve. The card's listeners are removed
     * before it is stopped.
     */
    private void destroyView() {
        if (rewardTipsView != null) {
            rewardTipsView.removeAllListener();
            if (rewardTipsView.isPlaying()) {
                rewardTipsView.stopAnimation();
            }
        }
        if (giftViewAdded) {
            destryoGiftView();
        }
        if (starAnimatorSet != null) {
            if (starAnimatorSet.isRunning()) {
                starAnimatorSet.cancel();
            }
            // The set is cancelled before its listeners and those of the two animators carrying
            // end callbacks are removed.
            starAnimatorSet.removeAllListeners();
            if(fadeOutAnimator!=null) {
                fadeOutAnimator.removeAllListeners();
            }
            if(circleScaleAnimator!=null) {
                circleScaleAnimator.removeAllListeners();
            }
        }
    }


    //判断当前activity是否valid
    protected boolean checkActivityValid() {
        if (mContext == null || mContext.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mContext.isDestroyed())) {
            return false;
        } else {
            return true;
        }
    }

    //营收模块隐藏时结束动效
    @BusEvent(sync = true)
    public void onShowRevenueModule(ShowToggleEvent event) {
        boolean show = event.getIsShow();
        if(!show) {
            stopAnimation();
        }
    }
    private EventBinder eventBinder;
    @Override
    public void onEventBind() {
        if (eventBinder==null){
            eventBinder = new WeekTaskRewardView$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder!=null){
            eventBinder.unBindEvent();
        }
    }
}
