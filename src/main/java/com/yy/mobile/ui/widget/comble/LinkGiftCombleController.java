/*
 * Shows a bottom-right overlay combo button while a gift is sent repeatedly. It displays the gift
 * icon and count, a countdown ring, a tier progress bar and flying "+N" digit animations. init
 * only places an empty FrameLayout, and the first show inflates the real layout into it. Combo
 * events from the plugin bus drive show and comboPlus, while channel changes and free-gift
 * failures call hideImmediately. The 3-second timer calls hide when no send or click restarts it.
 * Both hide paths post ComboFinishEvent and GiftComboEvent(false). They also re-post any task-tips
 * key stored from a KeyNotice, which is shared with other code through the static
 * CombleVisibility.
 */
package com.yy.mobile.ui.widget.comble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.ComboEvent;
import com.duowan.mobile.entlive.events.ComboUpdateEvent;
import com.duowan.mobile.entlive.events.ComboFinishEvent;
import com.duowan.mobile.entlive.events.GiftComboEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.main.events.RemoveSendTaskTipsEvent;
import com.yy.mobile.plugin.main.events.ShowTaskFinishTipsEvent;
import com.yy.mobile.plugin.main.events.KeyNotice;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.FreeGiftSendFailedEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.streamlight.GiftComboController;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.cavalier.TaskCoreProxy;
import com.garvato.core.combo.ComboCore;
import com.garvato.core.combo.ComboUICoreImpl;
import com.garvato.core.gift.GiftComboType;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.GiftCore;

import java.util.LinkedList;

public class LinkGiftCombleController extends BaseOverlayView implements View.OnClickListener, EventCompat {

    private static final String TAG = "LinkGiftCombleController";

    /**
     * Combo
     */
    private RecycleImageView comboIv;
    private TextView comboTv;
    private CircleImageView comboProgress;
    RelativeLayout linearLayout;

    private RelativeLayout comboProgressbarParent;
    private LinearLayout comboProgressbar;
    private TextView comboNext;
    private TextView comboType;
    private RelativeLayout comboExtensionBar;

    /**
     * Built in initTrue and null until then, so start and free check for null. It is restarted by
     * each show and each click.
     */
    private CountDownTimer countDownTimer;
    private LinearLayout comboFly, comboFly1, comboFly2;
    /**
     * Pool of the three fly layouts. Each holds its AnimatorSet as its view tag, which comboPlus
     * and cancelComboPlusAnimtaion read back.
     */
    private LinkedList<LinearLayout> comboFlyLayouts;
    private GiftConfigItemBase curGift;
    private ComboUICoreImpl comboUICore = (ComboUICoreImpl) CoreManagerBase.getCore(ComboCore.class);
    /**
     * Tier of the progress bar now on screen; 0 means none. Both hide paths reset it so the next
     * tier always slides in.
     */
    private int mBcType = 0;
    /**
     * Handler with no arguments binds to the constructing thread's Looper. It delays re-enabling
     * the button after a click.
     */
    private Handler handler = new Handler();

    /**
     * Indexed by a decimal digit 0-9 in setCombo_fly to pick that digit's image.
     */
    private int[] comboNums = {
            R.drawable.combo_0,
            R.drawable.combo_1,
            R.drawable.combo_2,
            R.drawable.combo_3,
            R.drawable.combo_4,
            R.drawable.combo_5,
            R.drawable.combo_6,
            R.drawable.combo_7,
            R.drawable.combo_8,
            R.drawable.combo_9};
    private int comboPlus = R.drawable.combo_plus;
    /**
     * Set after the first show inflates the layout. Every method that touches the inflated views
     * returns early until then.
     */
    private boolean isInit = false;

    private int dpi;

    @Override
    public View init() {
        // dpi is read here only for isHighScreen. The placeholder is attached with the portrait
        // params so the real layout can be inflated into it later.
        dpi = mContext.getResources().getDisplayMetrics().densityDpi;

        mRoot = new FrameLayout(mContext);
        topView.addView(mRoot, getPortraitLayout());
        return mRoot;
    }

    /**
     * Holds the placeholder in root and points mRoot at the inflated layout so the lookups below
     * reach it. It then nests the layout in the placeholder and restores mRoot, so mRoot stays the
     * view init returned.
     */
    private void initTrue() {
        ViewGroup root = (ViewGroup) mRoot;
        mRoot = inflaterView(R.layout.link_combo_button_layout);
        mRoot.setVisibility(View.VISIBLE);
        linearLayout = mRoot.findViewById(R.id.layout_combo);

        // Starting INVISIBLE makes the first show see a hidden button and post
        // GiftComboEvent(true).
        linearLayout.setVisibility(View.INVISIBLE);

        linearLayout.setOnClickListener(this);
        comboIv = mRoot.findViewById(R.id.combo_iv);
        comboTv = mRoot.findViewById(R.id.combo_tv);
        comboNext = mRoot.findViewById(R.id.combo_progressbar_next);
        comboType = mRoot.findViewById(R.id.combo_progressbar_type);
        comboProgressbar = mRoot.findViewById(R.id.combo_progressbar);
        comboProgressbarParent = mRoot.findViewById(R.id.combo_progressbar_parent);
        comboExtensionBar = mRoot.findViewById(R.id.rl_extension_bar);
        comboProgress = linearLayout.findViewById(R.id.combo_back);
        comboProgress.setImageResource(R.drawable.combo);
        comboProgress.setTail(R.drawable.combo_star);

        comboFly = mRoot.findViewById(R.id.combo_fly);
        comboFly1 = mRoot.findViewById(R.id.combo_fly1);
        comboFly2 = mRoot.findViewById(R.id.combo_fly2);

        // Must run before comboFlyLayouts is used, since comboPlus skips any layout whose tag is
        // not an AnimatorSet.
        bindComboPlusAnimtaion(comboFly);
        bindComboPlusAnimtaion(comboFly1);
        bindComboPlusAnimtaion(comboFly2);

        comboFlyLayouts = new LinkedList<LinearLayout>() {
            {
                add(comboFly);
                add(comboFly1);
                add(comboFly2);
            }
        };

        // The interval is 3000/14 = 214 ms in integer math. start sets state to 13 and each tick
        // lowers it by one, shrinking the ring until onFinish hides the combo. Example: no send
        // for 3 s means about 14 ticks, then hide.
        countDownTimer = new CountDownTimer(3 * 1000, 3 * 1000 / 14) {
            @Override
            public void onTick(long l) {

                comboProgress.invalidate();
                comboProgress.state--;
            }

            @Override
            public void onFinish() {
                hide();
            }
        };
        // Nests the inflated layout in the placeholder, then restores mRoot to the placeholder.
        root.addView(mRoot);
        mRoot = root;
    }

    /**
     * Order 0 slides the bar out if it is shown. Order 1 sets the text and a tier look for bcType
     * 2, 3 or 4, and any other bcType hides the bar's parent. Other order values change nothing.
     * Example: order 1, bcType 3, nextOrderTotal 10 gives "送至10组可触发" with "小飞机 " on the gold
     * background.
     */
    private void assembleComboProgressBar(int nextOrderTotal,
                                          int bcType,
                                          int order) {
        if (order == 0) {
            if (comboProgressbar.getVisibility() == View.VISIBLE) {
                hideProgressbar();
            }
        } else if (order == 1) {
            String name;
            int resId;
            if (bcType == 2) {
                resId = R.drawable.combo_sliver_progressbkg;
                name = "滑翔机 ";
            } else if (bcType == 3) {
                resId = R.drawable.combo_gold_progressbkg;
                name = "小飞机 ";
            } else if (bcType == 4) {
                resId = R.drawable.combo_diamond_progressbkg;
                name = "大飞机 ";
            } else {
                comboProgressbarParent.setVisibility(View.INVISIBLE);
                return;
            }
            String next = "送至" + nextOrderTotal + "组可触发";
            comboNext.setText(next);
            comboType.setText(name);
            // Same tier already on screen: only the texts change and the bar does not slide again.
            if (mBcType == bcType
                    && comboProgressbar.getVisibility() == View.VISIBLE) {
                return;
            }
            mBcType = bcType;
            comboProgressbar.setBackgroundResource(resId);
            // A different tier while the bar is shown slides the old one out before the new one
            // slides in.
            if (comboProgressbar.getVisibility() == View.VISIBLE) {
                hideProgressbar();
            }
            showProgressbar();
        }
    }

    /**
     * Cancelling before resetting state to 13 restarts the full 3-second window instead of running
     * two countdowns.
     */
    private void start() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            comboProgress.state = 13;
            countDownTimer.start();
        }
    }

    private void free() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The lazy inflate must come first, because every view used below exists only after initTrue.
     */
    public void show(final GiftConfigItemBase item, final int groupTotal, final int groupCount, final int nowCombo,
                     final int nextOrderTotal,
                     final int bcType,
                     final int order) {

        if (!isInit) {
            initTrue();
            isInit = true;
        }

        //通知下，若有small combo显示，就销毁
        GiftComboController.getInstance().removeSmallCombo();

        // Set before deleteSendGiftTaskTipsRunnable, which posts only while this is true, so a key
        // stored before the combo appeared is removed now.
        CombleVisibility = true;
        deleteSendGiftTaskTipsRunnable();

        // GiftComboEvent(true) is posted only when the button goes from hidden to shown, not on
        // every send.
        if (linearLayout.getVisibility() != View.VISIBLE) {
            linearLayout.setVisibility(View.VISIBLE);
            PluginBus.INSTANCE.get().post(new GiftComboEvent(true, GiftComboType.BIG));
        }

        // hide slides the button right by its width, so the offset is cleared before showing it
        // again.
        linearLayout.setTranslationX(0);
        ImageLoader2.loadImage(comboIv, item.iconPath, R.drawable.icon_liwu);
        try {
            // Example: groupTotal 10 and groupCount 3 show "10x3"; groupCount 1 shows "10".
            if (groupCount > 1) {
                comboTv.setText(groupTotal + "x" + groupCount);
            } else {
                comboTv.setText(groupTotal + "");
            }
        } catch (Throwable t) {
            MLog.error(TAG, "show combo text error=" + t);
        }
        setCurGift(item);

        assembleComboProgressBar(nextOrderTotal, bcType, order);
        // Cleared for the same reason as the button offset, since hide also slides this bar out.
        comboExtensionBar.setTranslationX(0);
        comboExtensionBar.setVisibility(View.VISIBLE);
        comboUICore.setComboExtensionBar(comboExtensionBar);

        start();
    }

    /**
     * Starts the first fly layout whose animation is idle and returns. If all three are running,
     * the number is dropped. Example: four sends within 800 ms animate only the first three.
     */
    public void comboPlus(final int combo) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("ly", "ly--comboPlus:" + combo + ",comboFlyLayouts-size=" + comboFlyLayouts.size());
        }
        for (LinearLayout layout : comboFlyLayouts) {
            Object o = layout.getTag();
            if (o instanceof AnimatorSet) {
                AnimatorSet animatorSet = (AnimatorSet) o;
                if (!animatorSet.isRunning()) {
                    setCombo_fly(layout, combo);
                    animatorSet.start();
                    return;
                } else {
                    continue;
                }
            }
        }
    }

    /**
     * If the button is already hidden, it only makes sure the bar's parent is hidden and skips the
     * animation and events.
     */
    @Override
    public void hide() {
        if (!isInit) {
            return;
        }
        if (linearLayout.getVisibility() != View.VISIBLE) {
            comboProgressbarParent.setVisibility(View.INVISIBLE);
            return;
        }

        if (arrowShakeManager != null) {
            arrowShakeManager.setInVisible();
        }

        AnimatorSet set = new AnimatorSet();

        // The button moves right by its own width. Each bar moves by the button's width plus its
        // own, so it clears the screen edge too.
        set.playTogether(ObjectAnimator.ofFloat(linearLayout, "translationX", 0, linearLayout.getWidth()),
                ObjectAnimator.ofFloat(comboProgressbar, "translationX", 0, linearLayout.getWidth() + comboProgressbar.getWidth()),
                ObjectAnimator.ofFloat(comboExtensionBar, "translationX", 0, linearLayout.getWidth() + comboExtensionBar.getWidth()));
        set.setInterpolator(new AccelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // Cleared when the slide starts, not when it ends, so RemoveSendTaskTipsEvent
                // stops being posted at once.
                CombleVisibility = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mBcType = 0;
                comboIv.setImageDrawable(null);
                cancelComboPlusAnimtaion();

                linearLayout.setVisibility(View.INVISIBLE);
                comboProgressbarParent.setVisibility(View.INVISIBLE);
                comboExtensionBar.setVisibility(View.INVISIBLE);
                comboUICore.setComboExtensionBar(null);

                //notify hide
                PluginBus.INSTANCE.get().post(new ComboFinishEvent());
                PluginBus.INSTANCE.get().post(new GiftComboEvent(false, GiftComboType.BIG));
            }
        });

        set.setDuration(300).start();

        // These steps run right away, not when the 300 ms slide ends. free stops the countdown, so
        // onFinish cannot call hide again during the slide.
        destory();
        free();

        showCurrentTaskTips();

    }


    /**
     * Slides the bar in from one width to the right. The parent is shown at both start and end
     * only if the button is still visible, because a hide may run during the 300 ms.
     */
    private void showProgressbar() {
        AnimatorSet set = new AnimatorSet();

        set.play(ObjectAnimator.ofFloat(comboProgressbar, "translationX", comboProgressbar.getWidth(), 0));
        set.setInterpolator(new AccelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                if (linearLayout.getVisibility() == View.VISIBLE) {
                    comboProgressbarParent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (linearLayout.getVisibility() == View.VISIBLE) {
                    comboProgressbarParent.setVisibility(View.VISIBLE);
                }
            }
        });
        set.setDuration(300).start();
    }

    /**
     * 隐藏combo条
     */
    private void hideProgressbar() {
        // Skips the slide when the bar's parent is already hidden or nothing is inflated yet.
        if (!isInit || comboProgressbarParent.getVisibility() != View.VISIBLE) {
            return;
        }

        AnimatorSet set = new AnimatorSet();

        set.play(ObjectAnimator.ofFloat(comboProgressbar, "translationX", 0, comboProgressbar.getWidth()));
        set.setInterpolator(new AccelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                comboProgressbarParent.setVisibility(View.INVISIBLE);
            }
        });
        set.setDuration(300).start();
    }

    /**
     * Posts the stored key at most once per key, because it is cleared right after posting.
     */
    private void showCurrentTaskTips() {
        //把连击的剩余提示文案显示出来
        if (!StringUtils2.empty(mDelayTipsTaskId)) {
            EventBus.getDefault().post(new ShowTaskFinishTipsEvent(mDelayTipsTaskId));
            mDelayTipsTaskId = null;
        }
    }


    /**
     * Reaches the same end state as hide's animation end, but at once. CombleVisibility is cleared
     * here because no animation start runs to clear it.
     */
    public void hideImmediately() {

        if (!isInit) {
            return;
        }
        if (linearLayout.getVisibility() != View.VISIBLE) {
            comboProgressbarParent.setVisibility(View.INVISIBLE);
            return;
        }

        if (arrowShakeManager != null) {
            arrowShakeManager.setInVisible();
        }
        mBcType = 0;
        comboIv.setImageDrawable(null);
        cancelComboPlusAnimtaion();

        linearLayout.setVisibility(View.INVISIBLE);
        comboProgressbarParent.setVisibility(View.INVISIBLE);

        comboExtensionBar.setVisibility(View.INVISIBLE);
        comboUICore.setComboExtensionBar(null);

        free();
        CombleVisibility = false;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "hideImmediately onComboFinish...");
        }
        PluginBus.INSTANCE.get().post(new ComboFinishEvent());
        PluginBus.INSTANCE.get().post(new GiftComboEvent(false, GiftComboType.BIG));
        showCurrentTaskTips();
    }

    /**
     * Each set's cancel listener hides its layout and clears the offsets, so no "+N" stays on
     * screen after a hide.
     */
    private void cancelComboPlusAnimtaion() {
        Object o = null;
        for (LinearLayout layout : comboFlyLayouts) {
            o = layout.getTag();
            if (o instanceof AnimatorSet) {
                AnimatorSet animatorSet = (AnimatorSet) o;
                animatorSet.cancel();
            }
        }
    }

    /**
     * Removes a pending re-enable of the button scheduled by onClick.
     */
    public void destory() {
        handler.removeCallbacks(mDelayComboRunnable);
    }

    @Override
    public void onDispose() {
        super.onDispose();
        destory();
    }

    public GiftConfigItemBase getCurGift() {
        return curGift;
    }

    public void setCurGift(GiftConfigItemBase curGift) {
        this.curGift = curGift;
    }

    /**
     * Returns false before the first show, since linearLayout is only found in initTrue.
     */
    public boolean getVisibility() {
        if (!isInit) {
            return false;
        }
        return linearLayout != null && linearLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Rebuilds the layout as a plus image followed by one image per decimal digit. Example: 12
     * gives plus, combo_1, combo_2. comboPlus is only called with values above 1, so each char is
     * a digit 0-9.
     */
    private void setCombo_fly(LinearLayout layout, int number) {
        layout.setVisibility(View.VISIBLE);
        layout.removeAllViews();

        RecycleImageView imageView3 = new RecycleImageView(mContext);
        imageView3.setImageResource(comboPlus);
        layout.addView(imageView3);
        char[] chars = String.valueOf(number).toCharArray();
        for (int i = 0; i < chars.length; i++) {
            RecycleImageView imageView2 = new RecycleImageView(mContext);

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("ly", "chars[i]=" + chars[i]);
            }
            ImageLoader2.loadImageBackgroundResource(comboNums[Integer.parseInt("" + chars[i])], imageView2,
                    ImageConfigs.fullImageConfig());
            layout.addView(imageView2);
        }
    }

    private boolean isHighScreen() {
        return dpi < 320;
    }

    /**
     * Static, so it is shared by every instance. It is true from show until hide's slide starts or
     * hideImmediately runs.
     */
    public static boolean CombleVisibility = false;
    /**
     * Holds key "32" or "256" from a KeyNotice until a hide re-posts it as
     * ShowTaskFinishTipsEvent.
     */
    private String mDelayTipsTaskId;

    /**
     * Builds an 800 ms shrink to half size with a 15 px drift up and left. The end and cancel
     * listeners reset visibility and offsets so the same set can run again. The set is stored as
     * the view tag.
     */
    private void bindComboPlusAnimtaion(final LinearLayout livefly) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(livefly, "scaleX", 1f, 0.5f),
                ObjectAnimator.ofFloat(livefly, "scaleY", 1f, 0.5f),
                ObjectAnimator.ofFloat(livefly, "translationX", 0f, -15f),
                ObjectAnimator.ofFloat(livefly, "translationY", 0f, -15f));
        set.setInterpolator(new AccelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                livefly.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                livefly.setVisibility(View.INVISIBLE);
                livefly.setTranslationX(0);
                livefly.setTranslationY(0);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                livefly.setVisibility(View.INVISIBLE);
                livefly.setTranslationX(0);
                livefly.setTranslationY(0);
            }
        });
        set.setDuration(800);
        livefly.setTag(set);
    }

    @Override
    public void onClick(View v) {

        if (v == linearLayout) {

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "ly--onClick:visibility=" + linearLayout.getVisibility());
            }
            // The gift interceptor is cleared unless the current business id is "social".
            if (!"social".equals(BusinessIdHolder.getCurrentBussinessId())) {
                CoreManagerBase.getCore(GiftCore.class).setGiftInterceptor(null);
            }
            TaskCoreProxy.newInstance().uploadClickEvent();
            getCore(GiftCore.class).sendLastGift();
            // Resending restarts the 3-second countdown. The button stays disabled for 100 ms,
            // which ignores taps that come faster than that.
            start();
            linearLayout.setEnabled(false);
            handler.postDelayed(mDelayComboRunnable, 100);
        }
    }

    private Runnable mDelayComboRunnable = new Runnable() {
        @Override
        public void run() {
            linearLayout.setEnabled(true);
        }
    };

    /**
     * Only the event's type matters here; hideImmediately runs if the layout was ever inflated.
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        event.getInfo();
        if (!isInit) {
            return;
        }
        hideImmediately();
    }

    /**
     * Built once and cached in pp: bottom-right with a 60 dp bottom margin. The landscape version
     * uses 100 dp.
     */
    @Override
    protected ViewGroup.LayoutParams getPortraitLayout() {
        if (pp == null) {
            pp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            pp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            pp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            pp.bottomMargin = (int) DisplayUtils2.convertDpToPixel(60, mContext);
        }
        return pp;
    }

    @Override
    protected ViewGroup.LayoutParams getLandscapeLayout() {
        if (ll == null) {
            ll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            ll.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ll.bottomMargin = (int) DisplayUtils2.convertDpToPixel(100, mContext);
        }
        return ll;
    }

    @BusEvent(sync = true)
    public void onHideImmediately(FreeGiftSendFailedEvent event) {

        if (!isInit) {
            return;
        }

        hideImmediately();
    }

    /**
     * Maps the event fields to the positional overload: mNum to group, mGroup to nowCount, level
     * to nowNext, stage to nowNextTotal and sequence to order.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onSendComboGift(ComboEvent event) {
        onSendComboGift(event.mNowCombo, event.mType, event.mNum,
                event.mGroup, event.level,
                event.stage, event.mBcType,
                event.sequence);
    }


    /**
     * group becomes show's groupTotal, nowNext its groupCount, and nowNextTotal the progress
     * target. Example: group 10 and nowNext 3 show "10x3". The first send of a combo (nowCombo 1)
     * shows no fly number.
     */
    public void onSendComboGift(int nowCombo,
                                int giftId,
                                int group,
                                int nowCount,
                                int nowNext,
                                int nowNextTotal,
                                int bcType,
                                int order) {
        MLog.info(TAG, "onSendComboGift:group=" + nowCount
                + ",nowCombo=" + nowCombo
                + ",groupTotal=" + nowNext);
        show(GiftConfigParser.getInstance().getGiftConfigItemByType(giftId), group
                , nowNext, nowCombo, nowNextTotal, bcType, order);

        //通知combo加几
        if (nowCombo > 1) {
            comboPlus(nowCombo);
        }
    }

    /**
     * Same path as onSendComboGift, except the guide arrow is shown first when a manager exists.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onSendNewComboGift(ComboUpdateEvent event) {
        int nowCombo = event.mNowCombo;
        int giftId = event.mType;
        int group = event.mNum;
        int nowCount = event.mGroup;
        int nowNext = event.level;
        int nowNextTotal = event.stage;
        int bcType = event.mBcType;
        int order = event.sequence;

        if (arrowShakeManager != null) {
            arrowShakeManager.showGuideArrow();
        }

        onSendComboGift(nowCombo, giftId, group, nowCount, nowNext, nowNextTotal, bcType, order);
    }

    @BusEvent(sync = true)
    public void onTaskFinishDelayTips(KeyNotice info) {
        String key = info.getKey();

        // Any other key is ignored. A matched key replaces an earlier one, and its tips are
        // removed now if the combo is visible.
        if (!StringUtils2.empty(key) && (key.equals("32") || key.equals("256"))) {
            MLog.info(TAG, "onTaskFinishDelayTips-- key=" + key);
            mDelayTipsTaskId = key;
            deleteSendGiftTaskTipsRunnable();
        }
    }

    /**
     * Called from show and onTaskFinishDelayTips, so tips for a held key are removed whether the
     * key arrives before or during a combo.
     */
    private void deleteSendGiftTaskTipsRunnable() {
        // RemoveSendTaskTipsEvent is posted only while the combo is on screen and a key is held.
        if (CombleVisibility && !StringUtils2.empty(mDelayTipsTaskId)) {
            EventBus.getDefault().post(new RemoveSendTaskTipsEvent());
        }
    }

    /**
     * Created on the first onEventBind and reused on later binds.
     */
    private EventBinder mLinkGiftCombleControllerSniperEventBinder;

    @Override
    public void onEventBind() {
        if (mLinkGiftCombleControllerSniperEventBinder == null) {
            mLinkGiftCombleControllerSniperEventBinder = new LinkGiftCombleController$$EventBinder();
        }
        mLinkGiftCombleControllerSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Does nothing if onEventBind never ran.
        if (mLinkGiftCombleControllerSniperEventBinder != null) {
            mLinkGiftCombleControllerSniperEventBinder.unBindEvent();
        }
    }
}
