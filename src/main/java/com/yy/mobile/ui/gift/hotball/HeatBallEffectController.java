/*
 * Plays a hot-air balloon lottery animation over a given layout and lets the viewer tap the
 * balloon to grab red diamonds. The constructor adds a hidden full-size RelativeLayout to that
 * layout. A UI queue event carrying a TurnTableLottoryInfo with gift id 401 or 5170 shows that
 * layout, inflates the balloon views on first use and, unless the current business skips the
 * broadcast module, starts four animations. A tap while logged in queries the grab-chest service
 * with the stored treasure and gift ids, and the result event rewrites the tip text. The balloon
 * set's final fade hides the container again, and isLandscape drives the margins through
 * setRootLp.
 */
package com.yy.mobile.ui.gift.hotball;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.UiQueueEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ExtendInfoEventK;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.streamlight.StreamLightIconResolver;
import com.yy.mobile.ui.turntable.core.TurnTableService;
import com.yy.mobile.ui.turntable.info.TurnTableLottoryInfo;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.Proxy.LiveModuleManager;
import com.garvato.core.channel.userinterfaceQueue.QueueMessage;

import java.util.Map;

/**
 * Description:热气球抽奖使用
 */
public class HeatBallEffectController implements EventCompat {
    private static final String TAG = "HeatBallEffectController";
    private Context mContext;
    private RelativeLayout rootContainer;
    private View ballLayout;
    private LinearLayout sendInfoLayout;
    //塔的pic
    private ImageView towerIcon;
    private LinearLayout ballTextContainer;

    /**
     * 移动的pic
     */
    private ImageView leftCloudIcon, rightCloudIcon;

    private RelativeLayout ballView;
    private TextView ballUserName;

    private ImageView nobleIcon;

    private TextView tipText;

    /**
     * Stored by show() and sent with the grab query when the balloon is tapped.
     */
    private String giftId;

    private String treasureId;
    private String nobleId;

    /**
     * Measured in animBall so the path positions the balloon by its centre.
     */
    private int ballWidth, ballHeight;
    private boolean isLandscape;

    /**
     * Kept so the next show() can cancel running animations before starting new ones.
     */
    private AnimatorSet ballAnimSet, cloudAnimSet;
    private ObjectAnimator towerAnim;

    /**
     * Created on the first onEventBind and reused afterwards.
     */
    private EventBinder eventBinder;

    /**
     * Registered as a core client here and removed in onDestroy.
     */
    public HeatBallEffectController(Context mContext, ViewGroup layout) {
        CoreManagerBase.addClient(this);
        this.mContext = mContext;
        rootContainer = new RelativeLayout(this.mContext);
        ViewGroup.LayoutParams lpP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Stays gone until handleLotteryInfo receives a matching lottery.
        rootContainer.setVisibility(View.GONE);
        layout.addView(rootContainer, lpP);
    }

    private View.OnClickListener ballClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A logged-in tap sends one query and disables clicks, so one balloon gives one query;
            // show() enables clicks again. Without a login, the login dialog needs mContext to be
            // an Activity.
            if (LoginUtil.isLogined()) {
                CoreManagerBase.getCore(TurnTableService.class).queryTurnTableGrabChest(treasureId, giftId);
                ballLayout.setClickable(false);
            } else {
                if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance()
                        .getApi(BaseFragmentApi.class) != null) {
                    CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog((Activity) mContext);
                }
            }
        }

    };

    /**
     * 初始化布局
     */
    private void initViews() {
        // Inflated without a parent; the layout params are supplied when it is added below.
        ballLayout = LayoutInflater.from(mContext).inflate(R.layout.heat_ball_layout, null);
        ballLayout.setOnClickListener(ballClickListener);
        sendInfoLayout = ballLayout.findViewById(R.id.ll_send_info);
        ballTextContainer = ballLayout.findViewById(R.id.ll_ball_text_container);
        towerIcon = ballLayout.findViewById(R.id.iv_tower);
        leftCloudIcon = ballLayout.findViewById(R.id.iv_left_cloud);
        rightCloudIcon = ballLayout.findViewById(R.id.iv_right_cloud);
        ballView = ballLayout.findViewById(R.id.rl_ball);
        ballUserName = ballLayout.findViewById(R.id.ball_user_name);
        nobleIcon = ballLayout.findViewById(R.id.noble_icon);
        tipText = ballLayout.findViewById(R.id.tv_tip);
        RelativeLayout.LayoutParams ballLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) DisplayUtils2.convertDpToPixel(300, mContext));
        ballLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Margins are applied before adding, so the first display uses the current orientation.
        setRootLp();
        rootContainer.addView(ballLayout, ballLp);
    }

    private void show(String userName, String tId, String gId, String nb) {
        // Does nothing before initViews; handleLotteryInfo always initialises first.
        if (ballLayout == null) {
            return;
        }
        // Cancelling makes a new broadcast restart every animation; the fade listener sees the
        // cancel and does not hide the views.
        if (ballAnimSet != null) {
            ballAnimSet.cancel();
        }
        if (cloudAnimSet != null) {
            cloudAnimSet.cancel();
        }
        if (towerAnim != null) {
            towerAnim.cancel();
        }
        treasureId = tId;
        giftId = gId;
        nobleId = nb;
        ballUserName.setText(userName);
        if (Build.VERSION.SDK_INT >= 17) {
            // Forces left-to-right for the name on API 17 and later, where setTextDirection
            // exists.
            ballUserName.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        ballLayout.setVisibility(View.VISIBLE);
        // Resets alpha because a finished fade-out leaves the layout at 0.
        ballLayout.setAlpha(1f);
        nobleIcon.setVisibility(View.GONE);
        // The noble icon is shown only when the id maps to a positive resource id; otherwise it
        // stays gone.
        if (nobleId != null && !"".equals(nobleId)) {
            if (StreamLightIconResolver.getIconResId(Integer.valueOf(nobleId)) > 0){
                nobleIcon.setImageResource(StreamLightIconResolver.getIconResId(Integer.valueOf(nobleId)));
                nobleIcon.setVisibility(View.VISIBLE);
            }
        }
        // Replaces the result text left over from a previous grab.
        tipText.setText("×1，戳热气球抢红钻！");
        ballLayout.setClickable(true);

        animSendInfoTv();
        alphaTowerIv();
        animCloud();
        animBall();
    }

    /**
     * 文字滚动进入动画
     */
    private void animSendInfoTv() {
        // Slides the info layout in from one of its own widths to the left over 1 s and keeps the
        // final position. The scale pulses between 98% and 100% every 100 ms, reversing, with no
        // end.
        TranslateAnimation alphaAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        alphaAnim.setDuration(1000);
        alphaAnim.setFillAfter(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.98f, 1f, 0.98f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setDuration(100);
        // Passing false lets each animation keep its own interpolator.
        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(alphaAnim);
        animSet.addAnimation(scaleAnimation);
        sendInfoLayout.startAnimation(animSet);
    }

    private void alphaTowerIv() {
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(towerIcon, "alpha", 0f, 1f);
        alphaAnim.setDuration(4000);
        towerAnim = alphaAnim;
        alphaAnim.start();
    }

    private void animCloud() {
        ObjectAnimator cloudAlphaAnim = ObjectAnimator.ofFloat(leftCloudIcon, "alpha", 0f, 1f);
        cloudAlphaAnim.setDuration(600);

        // The left cloud moves from -132dp to -37dp over 8 s and fades in during the first 600 ms.
        // The right cloud moves from 264dp to 0 with ease-in-out, over the same 8 s.
        ObjectAnimator leftTransAnim = ObjectAnimator.ofFloat(leftCloudIcon, "translationX",
                -DisplayUtils2.convertDpToPixel(132, mContext), -DisplayUtils2.convertDpToPixel(37,
                        mContext));
        leftTransAnim.setDuration(8000);

        ObjectAnimator rightTransAnim = ObjectAnimator.ofFloat(rightCloudIcon, "translationX",
                DisplayUtils2.convertDpToPixel(264, mContext), 0f);
        rightTransAnim.setDuration(8000);
        rightTransAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        cloudAnimSet = animatorSet;
        animatorSet.playTogether(cloudAlphaAnim, leftTransAnim, rightTransAnim);
        animatorSet.start();
    }

    private void animBall() {
        ballAnimSet = new AnimatorSet();
        // Moves the balloon along a curve from (70,230)dp to (139,96)dp over 2 s;
        // Bezier2XEvaluator is built with the (187,230)dp point and yields a PointF for each
        // frame.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(
                new Bezier2XEvaluator(new PointF(DisplayUtils2.convertDpToPixel(187, mContext),
                        DisplayUtils2.convertDpToPixel(230, mContext))),
                new PointF(DisplayUtils2.convertDpToPixel(70, mContext),
                        DisplayUtils2.convertDpToPixel(230, mContext)),
                new PointF(DisplayUtils2.convertDpToPixel(139, mContext),
                        DisplayUtils2.convertDpToPixel(96, mContext)));
        valueAnimator.setDuration(2000);

        // An unspecified measure gives the natural size before layout, so the centre offset is
        // known in time for the first frame.
        ballView.measure(0, 0);
        ballWidth = ballView.getMeasuredWidth();
        ballHeight = ballView.getMeasuredHeight();

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                // Subtracting half the size centres the balloon on the point: x 300px with a
                // 120px-wide balloon gives setX 240.
                ballView.setX(point.x - ballWidth / 2);
                ballView.setY(point.y - ballHeight / 2);
            }
        });

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(ballView, "scaleX", 0.5f, 0.9f);
        scaleXAnim.setDuration(1760);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(ballView, "scaleY", 0.5f, 0.9f);
        scaleYAnim.setDuration(1760);
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(ballView, "rotation", 0, 2, 0);
        rotationAnim.setDuration(2000);

        ObjectAnimator ballAlphaAnim = ObjectAnimator.ofFloat(ballView, "alpha", 0f, 1f);
        ballAlphaAnim.setDuration(240);

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(ballLayout, "alpha", 1f, 0f);
        alphaAnim.addListener(new AnimatorListenerAdapter() {
            // onAnimationEnd also fires after a cancel, so this flag keeps a restarted show() from
            // hiding its own views.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                // After a normal finish, the balloon becomes invisible and the whole container is
                // removed from layout.
                ballLayout.setVisibility(View.INVISIBLE);
                nobleIcon.setVisibility(View.GONE);
                rootContainer.setVisibility(View.GONE);
            }

        });
        alphaAnim.setDuration(1000);
        // Timeline in ms: path 0–2000 with fade-in 0–240; scale 0.5→0.9 runs 240–2000; rotation
        // 2000–4000. The fade-out waits for both the scale end and a 5000 ms delay counted from
        // the start, so it runs 5000–6000.
        ballAnimSet.play(valueAnimator).with(ballAlphaAnim);
        ballAnimSet.play(scaleXAnim).with(scaleYAnim).after(ballAlphaAnim);
        ballAnimSet.play(rotationAnim).after(scaleXAnim);
        ballAnimSet.play(alphaAnim).after(scaleXAnim).after(5000);

        // Set before start so the balloon never draws at full size before the scale animation
        // begins at 240 ms.
        ballView.setScaleX(0.5f);
        ballView.setScaleY(0.5f);
        ballAnimSet.start();

    }


    /**
     * 抢红钻结果回调
     *
     * @param event 回调
     */
    @BusEvent(sync = true)
    public void onQueryTurnTableGrabChest(ExtendInfoEventK event) {
        long result = event.getResult();
        Map<String, String> extendInfo = event.getExtendInfo();
        event.getOtherList();
        // A result arriving before the views exist is ignored.
        if (ballLayout == null) {
            return;
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "------[onQueryTurnTableGrabChest],result==" + result + ",redDiamond==" + extendInfo.get(
                    "RED_DIAMOND"));
        }
        SpannableString content;
        // A result of 0 takes the success text; any other value shows the too-slow text.
        if (result == 0) {
            String diamond = extendInfo.get("RED_DIAMOND");
            // "×1，您抢得" is six characters, so the amount starts at index 6; an amount "20" is
            // coloured and bolded over 6–8.
            content = new SpannableString("×1，您抢得" + diamond + "活动红钻");
            content.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.hot_ball_user_name)), 6,
                    6 + diamond.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new StyleSpan(Typeface.BOLD), 6, 6 + diamond.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipText.setText(content);
        } else {
            content = new SpannableString("×1，您下手慢了");
            // Characters 4–8 are "下手慢了", the part after "×1，您".
            content.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.hot_ball_fail_info)), 4, 8,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new StyleSpan(Typeface.BOLD), 4, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipText.setText(content);
        }
    }

    /**
     * 处理UI队列事件
     *
     * @param event
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onExecute(UiQueueEvent event) {
        QueueMessage queueMessage = event.queue;
        // A queue event without a message does nothing.
        if(queueMessage != null){
            onExecute(queueMessage.object);
        }
    }

    /**
     * Also usable directly with a lottery object, bypassing the bus.
     */
    public void onExecute(Object object) {
        handleLotteryInfo(object);
    }

    protected void handleLotteryInfo(Object object) {
        if (object != null && object instanceof TurnTableLottoryInfo) {
            TurnTableLottoryInfo lotteryInfo = (TurnTableLottoryInfo) object;
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "----- run hot ball info= " + lotteryInfo);
            }
            // Only these two gift ids start the balloon; other lotteries are ignored.
            if (lotteryInfo.giftId.equals("401") || lotteryInfo.giftId.equals("5170")) {
                rootContainer.setVisibility(View.VISIBLE);
                if (ballLayout == null) {
                    initViews();
                }
                // Asks the live module manager whether the current business skips the hot-ball
                // broadcast; if it does, no balloon is shown.
                boolean isSkiped = LiveModuleManager.getInstance().isSkipModule(BusinessIdHolder.getCurrentBussinessId(), "HotBallDiamondBroadCastModule");
                if (isSkiped) {
                    MLog.info(TAG, "isSkipModule is true");
                }
                if (!isSkiped) { //没有跳过执行
                    show(lotteryInfo.fromName, lotteryInfo.treasureId, lotteryInfo.giftId, lotteryInfo.noble);
                }
            }
        }
    }

    /**
     * 横竖屏下调整布局边距
     */
    private void setRootLp() {
        // The casts depend on the parent types in heat_ball_layout: the tower sits in a
        // RelativeLayout and the info layout sits in a LinearLayout.
        RelativeLayout.LayoutParams tvLp = (RelativeLayout.LayoutParams) towerIcon.getLayoutParams();
        LinearLayout.LayoutParams newTvLp = (LinearLayout.LayoutParams) sendInfoLayout.getLayoutParams();
        RelativeLayout.LayoutParams containerLp = (RelativeLayout.LayoutParams) ballTextContainer.getLayoutParams();
        if (isLandscape) {
            // In landscape the tower drops 10dp, the info text sits at 38dp, and the text
            // container moves 143.04dp to the right.
            tvLp.bottomMargin = -(int) DisplayUtils2.convertDpToPixel(10, mContext);
            newTvLp.bottomMargin = (int) DisplayUtils2.convertDpToPixel(38, mContext);
            containerLp.leftMargin = (int) DisplayUtils2.convertDpToPixel(143.04f, mContext);

        } else {
            // Portrait undoes the landscape offsets and uses a 48dp info margin.
            tvLp.bottomMargin = 0;
            newTvLp.bottomMargin = (int) DisplayUtils2.convertDpToPixel(48, mContext);
            containerLp.leftMargin = 0;
        }
    }

    public void onOrientationChange(boolean isLandscape) {
        this.isLandscape = isLandscape;
        // Before the views exist, the value is only stored and applied later by initViews.
        if (ballLayout != null) {
            setRootLp();
        }
    }

    public void setOrientation(boolean isLandscape) {
        // Stores the value without relayout; it takes effect at the next setRootLp call.
        this.isLandscape = isLandscape;
    }

    public void onDestroy() {
        // Event subscriptions are released separately through onEventUnBind.
        CoreManagerBase.removeClient(this);
    }

    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            eventBinder = new HeatBallEffectController$$EventBinder();
        }
        // Because the binder is reused, a repeated bind subscribes nothing new.
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

}
