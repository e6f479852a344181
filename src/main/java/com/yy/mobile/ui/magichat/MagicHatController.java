/*
 * Shows a one-shot magic-hat banner over an anchor view when a UI queue event carries lottery info
 * for gift id "402", and lets a logged-in user tap it to ask for a chest grab. Queue events reach
 * onExecute and pass through dispatchInfo, which inflates the layout lazily and calls show; show
 * stores the lottery fields and starts the entry animations. A tap sends the stored treasure and
 * gift ids to TurnTableService, and the extend-info reply reaches onQueryTurnTableGrabChest, which
 * rewrites the tip from the same stored fields. Events flow only after onEventBind has been
 * called.
 */
package com.yy.mobile.ui.magichat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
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
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.main.events.ExtendInfoEventK;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.streamlight.StreamLightIconResolver;
import com.yy.mobile.ui.turntable.core.TurnTableService;
import com.yy.mobile.ui.turntable.info.TurnTableLottoryInfo;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.userinterfaceQueue.QueueMessage;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.GiftCore;

import java.util.Map;

public class MagicHatController implements EventCompat {

    private static final String TAG = "MagicHatController";
    private LinearLayout bottomLayout;
    private ImageView magicianImage, rotatingLightImage, magicHatImage, nobleIcon;
    private TextView tipText, userNameText;
    private LinearLayout sendInfoLayout;
    private RecycleImageView giftImage;

    /**
     * Copied from the latest lottery info in show, then read by the reply tip text and by the
     * click request, so a later show replaces what an earlier tap would send.
     */
    private String treasureId, giftId, comboCnt, numPerCombo, nobleLevel;

    private Context mContext;
    private RelativeLayout magicContainer, rootLayout;
    private View contentView;

    /**
     * Registers with CoreManagerBase and adds an empty, full-size root to the anchor in the GONE
     * state; the banner content itself is inflated only when the first qualifying event arrives.
     */
    public MagicHatController(Context context, ViewGroup anchor) {
        CoreManagerBase.addClient(this);
        this.mContext = context;
        rootLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setVisibility(View.GONE);
        anchor.addView(rootLayout, lp);
    }

    /**
     * Runs once, when contentView is still null, and inflates the banner, aligns it to the bottom
     * of the root at full width and wrapped height, and attaches the tap listener.
     */
    private void initViews() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.magic_hat_layout, null);
        magicContainer = (RelativeLayout) contentView.findViewById(R.id.rl_magic);
        magicianImage = (ImageView) contentView.findViewById(R.id.iv_magician);
        rotatingLightImage = (ImageView) contentView.findViewById(R.id.iv_rotatinglight);
        magicHatImage = (ImageView) contentView.findViewById(R.id.iv_magichat);
        tipText = (TextView) contentView.findViewById(R.id.tv_tip);
        sendInfoLayout = (LinearLayout) contentView.findViewById(R.id.ll_send_info);
        userNameText = (TextView) contentView.findViewById(R.id.magic_user_name);
        nobleIcon = (ImageView) contentView.findViewById(R.id.noble_icon);
        giftImage = (RecycleImageView) contentView.findViewById(R.id.iv_gift);
        contentView.setOnClickListener(clickListener);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.setVisibility(View.VISIBLE);
        rootLayout.addView(contentView, lp);
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1,sync = true)
    public void onExecute(UiQueueEvent event) {
        // A queue event without a message is ignored; otherwise only its payload object goes on to
        // dispatching.
        QueueMessage message = event.queue;
        if (message != null) {
            Object object = message.object;
            onExecute(object);
        }
    }

    public void onExecute(Object object) {
        dispatchInfo(object);
    }

    /**
     * Objects that are not TurnTableLottoryInfo are dropped silently.
     */
    protected void dispatchInfo(Object info) {
        if (info != null && info instanceof TurnTableLottoryInfo) {
            TurnTableLottoryInfo turnTableInfo = (TurnTableLottoryInfo) info;
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "----- run magic hat info= " + turnTableInfo);
            }
            // Only gift id "402" shows the banner; any other id leaves the root in its current
            // state.
            if (turnTableInfo.giftId.equals("402")) {
                rootLayout.setVisibility(View.VISIBLE);
                if (contentView == null) {
                    initViews();
                }
                show(turnTableInfo);
            }
        }
    }

    /**
     * Handles the grab reply. Before the first banner has been inflated there are no views to
     * update, so the reply is ignored.
     */
    @BusEvent(sync = true)
    public void onQueryTurnTableGrabChest(ExtendInfoEventK event) {
        long result = event.getResult();
        Map<String, String> extendInfo = event.getExtendInfo();
        event.getOtherList();
        if (contentView == null) {
            return;
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "------[onQueryTurnTableGrabChest],result==" + result + ",redDiamond==" + extendInfo.get("RED_DIAMOND"));
        }
        // A result of 0 takes the grabbed-amount branch; any other value takes the too-slow
        // branch, and both end with the same pulse animation.
        if (result == 0) {
            if (LoginUtil.isLogined()) {
                // When a login is active, the free-gift query is refreshed after a successful
                // grab.
                CoreManagerBase.getCore(GiftCore.class).queryFreeGift();
            }
            String redDiamond = extendInfo.get("RED_DIAMOND");
            SpannableString tipStr =
                    new SpannableString(numPerCombo + "x" + comboCnt + "组，" + "您抢得" + redDiamond + "魔术帽");
            // The span starts right after the fixed prefix and covers only the amount. For
            // example, with numPerCombo "10", comboCnt "3" and RED_DIAMOND "5", the prefix is 9
            // chars long, so the colour and bold span covers index 9 to 10.
            int startIndex = (numPerCombo + "x" + comboCnt + "组，" + "您抢得").length();
            int endIndex = startIndex + redDiamond.length();
            tipStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.hot_ball_user_name)),
                    startIndex,
                    endIndex,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipStr.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipText.setText(tipStr);
            animClickInfoTv();
        } else {
            SpannableString tipStr =
                    new SpannableString(numPerCombo + "x" + comboCnt + "组，" + "您下手慢了");
            // The span covers the four-character failure phrase after the prefix; with "10" and
            // "3" the prefix is 7 chars long, so the span runs from 7 to 11.
            int start1 = (numPerCombo + "x" + comboCnt + "组，" + "您").length();
            int end1 = start1 + "下手慢了".length();
            tipStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.hot_ball_fail_info)),
                    start1,
                    end1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipStr.setSpan(new StyleSpan(Typeface.BOLD), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipText.setText(tipStr);
            animClickInfoTv();
        }
    }

    /**
     * Resets the banner to visible, clickable and fully opaque, so a banner faded out by an
     * earlier run can be shown again.
     */
    private void show(TurnTableLottoryInfo info) {
        if (contentView == null) {
            return;
        }
        treasureId = info.treasureId;
        giftId = info.giftId;
        comboCnt = info.comboCnt;
        numPerCombo = info.numPerCombo;
        nobleLevel = info.noble;
        contentView.setVisibility(View.VISIBLE);
        // Re-enabling clicks here undoes the click lock set by the previous tap.
        contentView.setClickable(true);
        contentView.setAlpha(1);
        if (nobleLevel != null && !"".equals(nobleLevel)) {
            // The noble icon appears only when the resolver returns a positive resource id;
            // otherwise it keeps the GONE state set when the previous banner was hidden.
            if (StreamLightIconResolver.getIconResId(Integer.valueOf(nobleLevel)) > 0) {
                nobleIcon.setImageResource(StreamLightIconResolver.getIconResId(Integer.valueOf(nobleLevel)));
                nobleIcon.setVisibility(View.VISIBLE);
            }
        }

        // The gift id string is parsed through safeParseInt before the icon path lookup.
        String giftPath =  GiftConfigParser.getInstance().getGiftIconPath(StringUtils.safeParseInt(giftId));
        ImageLoader2.loadImage(giftImage, giftPath);
        userNameText.setText(info.fromName);
        // setTextDirection exists only from API 17, so older devices keep their default direction.
        if (Build.VERSION.SDK_INT >= 17) {
            userNameText.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        // The tip first shows only the count part, which the grab reply later extends.
        tipText.setText(numPerCombo + "x" + comboCnt + "组");
        animSendInfoTv();
        animMagician();
        animRotatingLight();
    }

    /**
     * Slides the sender info in from one of its own widths to the left over 1000 ms, and fillAfter
     * keeps it at its final spot.
     */
    private void animSendInfoTv() {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(1000);
        translateAnimation.setFillAfter(true);
        sendInfoLayout.startAnimation(translateAnimation);
    }

    /**
     * Pulses the sender info around its centre between 98% and 100% scale. Ten reverse repeats of
     * 100 ms give 11 passes, about 1.1 s.
     */
    private void animClickInfoTv() {
        ScaleAnimation animation = new ScaleAnimation(0.98f, 1f, 0.98f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(10);
        animation.setDuration(100);
        sendInfoLayout.startAnimation(animation);
    }

    /**
     * A single 240 ms fade-in instance is shared by the magician and the hat, so both fade in
     * together.
     */
    private void animMagician() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(240);
        alphaAnimation.setFillAfter(true);
        magicianImage.startAnimation(alphaAnimation);
        magicHatImage.startAnimation(alphaAnimation);
    }

    /**
     * Chains three steps: a 240 ms fade-in of the light, 7520 ms of rotation to 900 degrees (two
     * and a half turns), then a 240 ms fade-out of the whole banner, about 8 s in total.
     */
    private void animRotatingLight() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator setAlpha = ObjectAnimator.ofFloat(rotatingLightImage, "alpha", 0, 1);
        setAlpha.setDuration(240);
        ObjectAnimator setRotate = ObjectAnimator.ofFloat(rotatingLightImage, "rotation", 0, 900);
        setRotate.setDuration(7520);
        ObjectAnimator hideObjectAnimator = ObjectAnimator.ofFloat(contentView, "alpha", 1, 0);
        hideObjectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                contentView.setVisibility(View.INVISIBLE);
                nobleIcon.setVisibility(View.GONE);
                rootLayout.setVisibility(View.GONE);
            }
        });
        hideObjectAnimator.setDuration(240);
        animatorSet.play(setAlpha);
        animatorSet.play(setRotate).after(setAlpha);
        animatorSet.play(hideObjectAnimator).after(setRotate);
        animatorSet.start();
    }

    /**
     * For a logged-in user, clicks are turned off so each shown banner sends at most one grab
     * request. Without a login it opens the login dialog, which needs the context to be an
     * Activity.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (LoginUtil.isLogined()) {
                contentView.setClickable(false);
                CoreManagerBase.getCore(TurnTableService.class).queryTurnTableGrabChest(treasureId, giftId);
            } else {
                if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                    CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog((Activity) mContext);
                }
            }

        }
    };

    public void onOrientationChange(boolean isLandscape) {

    }

    /**
     * Undoes the client registration made in the constructor.
     */
    public void onDestroy() {
        CoreManagerBase.removeClient(this);
    }

    private EventBinder eventBinder;

    /**
     * The binder is created once and reused across bind calls.
     */
    @Override
    public void onEventBind() {
        if(eventBinder == null) {
            eventBinder = new MagicHatController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if(eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
