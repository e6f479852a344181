/*
 * Shows a gift guide when other viewers send the same gift several times in a row, and lets this
 * user resend that gift with one tap. onCreatePrepare reads the guide config. playStreamLightInfo
 * counts incoming gifts in lastGiftRecord and calls showGuid once the threshold is reached. show()
 * chains slide/zoom, then shake, then an endless flame loop. hideTask, posted on the handler,
 * plays the exit animation, hides the view and resets. onClick sends the gift with a marker, and
 * onSendPaidGiftExtend reacts only to results carrying that marker by rescheduling hideTask. Bus
 * events reach the handlers through the binder created in onEventBind.
 */
package com.yy.mobile.ui.gift.guid;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.duowan.mobile.entlive.events.ResultEvent;
import com.duowan.mobile.entlive.events.GiftEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.live.giftchannel.LiveGiftHelper;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.pref.UidPreference;
import com.yy.mobile.EventBus;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.liveapi.gift.IGiftServiceApi;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.SmallComboClickEvent;
import com.yy.mobile.plugin.main.events.ShowEvent;
import com.yy.mobile.plugin.main.events.HideGiftGuidEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.gift.GiftUIClientController;
import com.yy.mobile.ui.gift.core.GiftUI;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.GiftContainer;
import com.garvato.core.gift.GiftCore;
import com.garvato.core.gift.GiftCoreImpl;
import com.garvato.core.gift.GiftProtocol;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.HashMap;
import java.util.Map;

public class GiftGuidController extends AbstractViewController implements View.OnClickListener, EventCompat {

    private static final String TAG = "GiftGuidController";
    /**
     * 引导显示3次
     */
    static final String PREF_TIPS_COUNT = "gift_guid_tips_count";
    /**
     * 连击次数后的显示持续10秒
     */
    static final int hideDelay = 10000;
    /**
     * 礼物不足的隐藏3分钟
     */
    static final int hideDelay_not_enough = 180 * 1000;
    /**
     * 2个@礼物间隔5秒
     */
    static final int interval = 5000;
    /**
     * Shows the icon of the last counted gift; showGuid loads it from lastGiftRecord.path.
     */
    RecycleImageView ivGift;
    TrackView trackView;
    RelativeLayout giftLayout;
    /**
     * Slide distance in pixels from gift_guid_translate; slideIn moves the icon and oval across
     * this distance.
     */
    int translateX = 0;
    /**
     * Oval drawn behind the icon. addGiftOvalView adds it to the root as a sibling of the inflated
     * layout, so onOrientationChanged and frameAnim position it separately.
     */
    OvalView giftBack;
    /**
     * Created on the first tip display in showTips and destroyed in onDestroy.
     */
    GiftGuidTipController guidTipsController;
    /**
     * Created lazily by showSceneGiftExitTipOnlyOnce and destroyed in onDestroy.
     */
    SceneGiftSlideOutTipController sceneGiftSlideOutTipController;

    /**
     * Per-uid boolean that limits the slide-out tip to a single display.
     */
    static final String PREF_SCENE_GIFT_EXIT = "pref_scene_gift_exit";

    /**
     * Guide config taken from GiftCore, read only in onCreatePrepare; while it is null,
     * playStreamLightInfo counts nothing.
     */
    GiftCoreImpl.GiftGuildInfo giftGuildInfo;
    /**
     * Counting state for incoming gifts; null means no gift has been counted since creation or the
     * last reset.
     */
    GiftRecord lastGiftRecord;
    /**
     * Reused for every show(); reset strips its listeners so chained callbacks stop.
     */
    AnimatorSet anim;
    /**
     * Endless flame loop started after the shake. Whether it is running decides the oval's bottom
     * margin in onOrientationChanged.
     */
    Animator frameAnim;

    /**
     * onClick puts this key with value "1" in the send extend map, so onSendPaidGiftExtend can
     * skip results of sends made elsewhere.
     */
    static final String SEND_GIFT_EXTEND = "send_gift_from_guid";

    /**
     * 当礼物不足时会超时回调，此处做一个优化，标识当前的消息是否是礼物不足，首次不足即为不成功
     * 后续连击回调时不做任何处理
     */
    private boolean isSendSuccess = true;


    @Override
    protected void onCreatePrepare(Bundle arguments) {
        // The view starts hidden; only show() reveals it.
        isInitHidden = true;
        // A cached config is used when present; otherwise a fetch is requested with zero
        // arguments, and only for a logged-in user.
        giftGuildInfo = CoreManagerBase.getCore(GiftCore.class).getGiftGuidInfo();
        if (giftGuildInfo == null) {
            if (LoginUtil.isLogined()) {
                CoreManagerBase.getCore(GiftCore.class).requestGiftGuildConfig(0, 0, 0);
            }
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        // The oval is added to root directly, while the inflated layout is returned unattached
        // (attachToRoot false), so the two views are laid out independently.
        addGiftOvalView(root);
        return inflater.inflate(R.layout.layout_gift_guid, root, false);
    }

    @Override
    protected void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        ivGift = (RecycleImageView) findViewById(R.id.gift_icon);
        trackView = (TrackView) findViewById(R.id.track_view);
        giftLayout = (RelativeLayout) findViewById(R.id.gift_layout);
        giftLayout.setOnClickListener(this);
        // translateX must be read before onOrientationChanged applies the layout for the current
        // orientation.
        translateX = getActivity().getResources().getDimensionPixelOffset(R.dimen.gift_guid_translate);
        onOrientationChanged(isLandScape());
        // Creates the shared GiftUIClientController instance that onDestroy later destroys.
        GiftUIClientController.instance(getActivity());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reset runs first so the handler callback and animator listeners are cleared before the
        // tip controllers are destroyed.
        reset();
        if (guidTipsController != null) {
            guidTipsController.destroy();
        }
        if(sceneGiftSlideOutTipController!= null ){
            sceneGiftSlideOutTipController.destroy();
        }
        if (GiftUIClientController.hasInstance()) {
            GiftUIClientController.getInstance().destory();
        }
    }

    /**
     * Only a RelativeLayout parent gets the oval. Its margins place it beside the icon rectangle
     * reported by GiftUI: 46dp above it in landscape, 46dp left of it in portrait.
     */
    private void addGiftOvalView(ViewGroup viewGroup) {
        if (viewGroup instanceof RelativeLayout) {
            RelativeLayout parent = (RelativeLayout) viewGroup;
            giftBack = new OvalView(getActivity());
            int size = getActivity().getResources().getDimensionPixelOffset(R.dimen.gift_guid_height);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
            Rect giftPosition = CoreManagerBase.getCore(GiftUI.class).getGiftIconPosition();
            if (isLandScape()) {
                layoutParams.rightMargin = DisplayUtils2.dip2px(getActivity(), 10);
                layoutParams.bottomMargin = giftPosition.bottom + DisplayUtils2.dip2px(getActivity(), 46);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.rightMargin = giftPosition.right + DisplayUtils2.dip2px(getActivity(), 46);
                layoutParams.bottomMargin = DisplayUtils2.dip2px(getActivity(), 8);
            }
            parent.addView(giftBack, layoutParams);
        }
    }

    @Override
    protected void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        // Tip controllers are forwarded the change even when the root is not yet laid out, because
        // the early return comes after them.
        if (guidTipsController != null) {
            guidTipsController.orientationChanged(isLandscape);
        }
        if(sceneGiftSlideOutTipController!= null ){
            sceneGiftSlideOutTipController.onOrientationChanged(isLandscape);
        }
        // Nothing is repositioned until the root sits in a RelativeLayout, since every param built
        // below is a RelativeLayout.LayoutParams.
        if (mRootView == null || !(mRootView.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        // Slides use translationY in landscape and translationX in portrait. This clears the
        // leftover translation on the axis the new orientation does not animate.
        if (isLandScape()) {
            giftLayout.setTranslationX(0);
            giftBack.setTranslationX(0);
        } else {
            giftLayout.setTranslationY(0);
            giftBack.setTranslationY(0);
        }
        trackView.setLandscape(isLandscape);
        // The icon and the oval are both squares of gift_guid_height.
        RelativeLayout.LayoutParams giftIconParams = new RelativeLayout.LayoutParams(getActivity().getResources().getDimensionPixelOffset(R.dimen.gift_guid_height), getActivity().getResources().getDimensionPixelOffset(R.dimen.gift_guid_height));
        RelativeLayout.LayoutParams backViewParams = new RelativeLayout.LayoutParams(getActivity().getResources().getDimensionPixelOffset(R.dimen.gift_guid_height), getActivity().getResources().getDimensionPixelOffset(R.dimen.gift_guid_height));
        Rect giftPosition = CoreManagerBase.getCore(GiftUI.class).getGiftIconPosition();
        RelativeLayout.LayoutParams layoutParams;
        RelativeLayout.LayoutParams giftLayoutParams;
        // Landscape turns the strip vertical: the root is gift_guid_height wide and
        // gift_guid_width tall. trackView gets an 18dp top margin, the same end value zoomIn
        // animates to.
        if (isLandscape) {
            layoutParams = new RelativeLayout.LayoutParams(getActivity().getResources().getDimensionPixelOffset(R.dimen.gift_guid_height), getActivity().getResources().getDimensionPixelOffset(R.dimen.gift_guid_width));
            giftLayoutParams = new RelativeLayout.LayoutParams(getActivity().getResources().getDimensionPixelOffset(R.dimen.gift_guid_height), getActivity().getResources().getDimensionPixelOffset(R.dimen.gift_guid_translate));
            backViewParams.rightMargin = giftPosition.right;
            // These margins mirror frameAnim's listeners: 51dp above the icon while the flame
            // runs, 46dp otherwise.
            if (frameAnim != null && frameAnim.isRunning()) {
                //火焰动画
                backViewParams.bottomMargin = giftPosition.bottom + DisplayUtils2.dip2px(getActivity(), 51);
            } else {
                //扩散动画
                backViewParams.bottomMargin = giftPosition.bottom + DisplayUtils2.dip2px(getActivity(), 46);
            }

            backViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            backViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            giftLayoutParams.topMargin = DisplayUtils2.dip2px(getActivity(), 18);
            layoutParams.rightMargin = giftPosition.right;
            layoutParams.bottomMargin = giftPosition.bottom + DisplayUtils2.dip2px(getActivity(), 18);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(getActivity().getResources().getDimensionPixelOffset(R.dimen.gift_guid_width), getActivity().getResources().getDimensionPixelOffset(R.dimen.gift_guid_height));
            giftLayoutParams = new RelativeLayout.LayoutParams(getActivity().getResources().getDimensionPixelOffset(R.dimen.gift_guid_translate), getActivity().getResources().getDimensionPixelOffset(R.dimen.gift_guid_height));
            // Portrait uses an 18dp left margin for trackView, the end value of zoomIn's
            // leftMargin animation.
            giftLayoutParams.leftMargin = DisplayUtils2.dip2px(getActivity(), 18);
            // Adding gift_guid_translate puts the oval at the far end of the strip, where the icon
            // rests after slideIn.
            backViewParams.rightMargin = giftPosition.right + getActivity().getResources().getDimensionPixelOffset(R.dimen.gift_guid_translate);
            if (frameAnim != null && frameAnim.isRunning()) {
                //火焰动画
                backViewParams.bottomMargin = DisplayUtils2.dip2px(getActivity(), 13);
            } else {
                //扩散动画
                backViewParams.bottomMargin = giftPosition.bottom;
            }
            backViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            backViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            giftIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.rightMargin = giftPosition.right + DisplayUtils2.dip2px(getActivity(), 18);
            layoutParams.bottomMargin = giftPosition.bottom;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        // All four views get fresh params here, which overrides whatever margins the animations
        // had written.
        mRootView.setLayoutParams(layoutParams);
        trackView.setLayoutParams(giftLayoutParams);
        giftLayout.setLayoutParams(giftIconParams);
        giftBack.setLayoutParams(backViewParams);
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void playStreamLightInfo(GiftEvent event) {
        // A series of guards. The gift must be non-null, the config must exist with a nonzero
        // businessSwitch, the gift entry icon must be in its gift state and visible, the type must
        // be known to GiftConfigParser, and the guide must be hidden. Otherwise the gift is not
        // counted.
        GiftContainer.GiftItem gift = event.gift;
        if (gift == null) {
            return;
        }
        if (giftGuildInfo == null) {
            return;
        }
        if (giftGuildInfo.businessSwitch == 0) {
            return;
        }
        if (LiveGiftHelper.giftIconState != IGiftServiceApi.GiftIconState.gift) {
            return;
        }
        if (!CoreManagerBase.getCore(GiftUI.class).isGiftIconVisible()) {
            return;
        }
        if (GiftConfigParser.getInstance().getGiftConfigItemByType(gift.type) == null) {
            return;
        }
        if (!this.isHidden()) {
            return;
        }
        long uid = LoginUtil.getUid();
        if (uid > 0) {
            // Limits apply only once a record exists, so the first gift after creation or reset is
            // counted even past them. For example, guideDays 8 with maxGuideDays 7 blocks every
            // later gift.
            if (lastGiftRecord != null
                    && (giftGuildInfo.guideDays > giftGuildInfo.maxGuideDays || giftGuildInfo.curDayGuides >= giftGuildInfo.maxDailyGuides)) {
                return;
            }
            if (MLog.isLogLevelAboveDebug())
                MLog.debug(TAG, "playStreamLightInfo giftGuildInfo=" + gift);
            // Gifts sent by this user never count toward the guide.
            if (gift.fromUid == uid) {
                return;
            }
            long now = System.currentTimeMillis();
            // Counting rules. The first gift starts at 1. The same type within 5 s adds 1. A
            // different type within 5 s restarts at 1 for the new type. A gift after the window
            // restarts at 1 for its own type.
            if (lastGiftRecord == null) {
                lastGiftRecord = new GiftRecord(now, gift.type);
                lastGiftRecord.count++;
            } else if (now - lastGiftRecord.timeMillis < interval) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "in the interval");
                }
                if (lastGiftRecord.id == gift.type) {
                    lastGiftRecord.count++;
                } else {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "in the interval id recount");
                    }
                    lastGiftRecord.id = gift.type;
                    lastGiftRecord.count = 1;
                }
            } else {
                lastGiftRecord.id = gift.type;
                lastGiftRecord.count = 1;
            }
            // The window is measured from the latest gift, not the first. Type 7 gifts at 0 s, 4 s
            // and 8 s count 1, 2, 3 because each gap is under 5000 ms.
            lastGiftRecord.timeMillis = now;
            // Path and recipient always come from the latest gift; onClick resends to this toUid.
            lastGiftRecord.path = GiftConfigParser.getInstance().getGiftIconPath(gift.type);
            lastGiftRecord.toUid = gift.toUid;

            // The count drops to 0 whether or not the cooldown then blocks the guide. With
            // effectNum 3, the third same-type gift triggers, and a fourth within the window
            // counts as 1.
            if (lastGiftRecord.count >= giftGuildInfo.effectNum) {
                lastGiftRecord.count = 0;
                // The cooldown is shared through GiftCore's last-guide time. With intervalSeconds
                // 60, no new guide shows until 60000 ms after the previous one.
                if (System.currentTimeMillis() - CoreManagerBase.getCore(GiftCore.class).getLastGuidTimeMillis() < giftGuildInfo.intervalSeconds * 1000) {// 单位是秒 特转化为毫秒
                    MLog.info(TAG, "next guid time is not started");
                    return;
                }
                // The guide info is saved and the timestamp set before showing, so the next
                // trigger measures its cooldown from this show.
                CoreManagerBase.getCore(GiftCore.class).saveGuidInfo();
                CoreManagerBase.getCore(GiftCore.class).setLastGuidTimeMillis(System.currentTimeMillis());
                showGuid();
            }
        } else {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "is not login");
            }
        }
    }

    private void showGuid() {
        // ivGift is null until onViewCreated has run, so a trigger arriving earlier shows nothing.
        if (lastGiftRecord == null || ivGift == null) {
            return;
        }
        MLog.info(TAG, "showGuid");
        CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic_Channel(LoginUtil.getUid(), "51702", "0001");
        ImageLoader2.loadImage(lastGiftRecord.path, ivGift, ImageConfigs.smallImageConfig(), R.drawable.lr_ic_default_gift);
        show();
        // Removing the callback before posting it restarts the 10000 ms hide timer from this show
        // instead of stacking two runs.
        getHandler().removeCallbacks(hideTask);
        getHandler().postDelayed(hideTask, hideDelay);
    }

    private void showTips() {
        UidPreference uidPreference = UidPreference.instance(LoginUtil.getUid());
        // Per-uid counter. Tips appear at most three times: counts 0, 1 and 2 show them, and 3
        // stops them.
        int count = uidPreference.getInt(PREF_TIPS_COUNT, 0);
        if (count < 3) {
            //表情面板显示时不显示tips
            if (CoreManagerBase.getCore(GiftCore.class).isChatEmotionShown()) {
                // While the emotion panel is open, the tip is skipped and the counter is not
                // advanced.
                return;
            }
            if (guidTipsController == null) {
                guidTipsController = new GiftGuidTipController();
                guidTipsController.attach(getActivity());
                // The tip is placed in the root's parent, so mRootView must already be attached.
                guidTipsController.create(null, ((ViewGroup) mRootView.getParent()));

            } else {
                guidTipsController.show();
            }
            // Pre-increment stores the new count, for example 0 becomes 1 after the first tip.
            uidPreference.putInt(PREF_TIPS_COUNT, ++count);
        }
    }

    private void showSceneGiftExitTipOnlyOnce(){
        UidPreference uidPreference = UidPreference.instance(LoginUtil.getUid());
        // The flag is set after the first display, so every later call for the same uid does
        // nothing.
        boolean hasShow = uidPreference.getBoolean(PREF_SCENE_GIFT_EXIT, false);
        if (!hasShow) {
            if (sceneGiftSlideOutTipController == null) {
                sceneGiftSlideOutTipController = new SceneGiftSlideOutTipController();
                sceneGiftSlideOutTipController.attach(getActivity());
                sceneGiftSlideOutTipController.create(null, ((ViewGroup) mRootView.getParent()));

            } else {
                sceneGiftSlideOutTipController.show();
            }
            uidPreference.putBoolean(PREF_SCENE_GIFT_EXIT, true);
        }
    }


    private Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            // Reverse of zoomIn: over 500 ms the margin grows from 18dp to 64dp. The icon moves by
            // top minus 18dp, reaching 46dp at the end, on Y in landscape and X in portrait.
            ValueAnimator animator = ValueAnimator.ofInt(DisplayUtils2.dip2px(getActivity(), 18), DisplayUtils2.dip2px(getActivity(), 64));
            // The params are captured once and changed in place; requestLayout applies each new
            // margin.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) trackView.getLayoutParams();
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Updates stop once the view or activity is gone, because the animation can
                    // outlive them.
                    if (trackView == null || getActivity() == null) {
                        return;
                    }
                    int top = (int) animation.getAnimatedValue();
                    if (isLandScape()) {
                        giftLayout.setTranslationY(top - DisplayUtils2.dip2px(getActivity(), 18));
                    } else {
                        giftLayout.setTranslationX(top - DisplayUtils2.dip2px(getActivity(), 18));
                    }
                    if (isLandScape()) {
                        layoutParams.topMargin = top;
                    } else {
                        layoutParams.leftMargin = top;
                    }
                    trackView.requestLayout();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // end() makes the flame loop's end listener run before its listeners are
                    // removed. That listener restores the oval's 36dp size and resting margins.
                    giftBack.setVisibility(View.VISIBLE);
                    if (frameAnim != null) {
                        frameAnim.end();
                        frameAnim.removeAllListeners();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // After the exit, the one-time tip may show. hide() then posts
                    // ShowEvent(false), and reset clears the record so counting starts over.
                    showSceneGiftExitTipOnlyOnce();
                    hide();
                    reset();
                }
            });
            animator.setInterpolator(new AccelerateInterpolator());
            animator.start();
        }
    };

    @Override
    public void show() {
        // With the emotion panel open, show() returns before super.show(), so the view stays
        // hidden while the hide timer still runs.
        if (CoreManagerBase.getCore(GiftCore.class).isChatEmotionShown()) {
            return;
        }
        super.show();
        if (anim == null) {
            anim = new AnimatorSet();
        }
        // Listeners are cleared before reuse so callbacks from an earlier show do not fire again.
        anim.removeAllListeners();
        // Sequence: zoomIn and slideIn run together for 400 ms. slideIn's end listener starts a
        // 400 ms shake, and the shake's end listener starts the flame loop, which runs until
        // something ends it.
        anim.playTogether(zoomIn(trackView, 400, null)
                , slideIn(giftLayout, 400, new AnimatorListenerAdapter() {

                    public void onAnimationEnd(Animator animation) {
                        //表情面板显示时不继续动画
                        if (CoreManagerBase.getCore(GiftCore.class).isChatEmotionShown()) {
                            return;
                        }
                        // Clears the slide offset on X before the shake writes its own small
                        // offsets.
                        giftBack.setTranslationX(0);
                        if (!CoreManagerBase.getCore(GiftUI.class).isGiftComponentShow()) {
                            // The tip shows only when the gift panel is closed.
                            showTips();
                        }
                        shake(giftBack, 400, new AnimatorListenerAdapter() {

                            public void onAnimationEnd(Animator animation) {
                                if (MLog.isLogLevelAboveDebug()) {
                                    MLog.debug(TAG, "shake anim end!");
                                }
                                if (CoreManagerBase.getCore(GiftCore.class).isChatEmotionShown()) {
                                    return;
                                }
                                frameAnim = frameAnim(giftBack, 1000);
                                frameAnim.start();
                            }
                        }).start();

                        // ShowEvent(true) is posted once the slide finishes; hide() posts the
                        // matching false.
                        EventBus.getDefault().post(new ShowEvent(true));
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Undoes the previous shake's end state (alpha 0, scale 1.3), so a
                        // repeated show starts with an opaque, normal-size oval.
                        giftBack.animate().alpha(1);
                        giftBack.setVisibility(View.VISIBLE);
                        giftBack.animate().scaleX(1);
                        giftBack.animate().scaleY(1);
                    }

                }));
        anim.setInterpolator(new AccelerateInterpolator());
        anim.start();
    }

    @Override
    public void hide() {
        super.hide();
        EventBus.getDefault().post(new ShowEvent(false));
    }

    //mTrackView zoomIn动画
    private Animator zoomIn(View view, int duration, Animator.AnimatorListener listener) {
        // Moves trackView's leading margin from 64dp to 18dp while its yellow colour fades from
        // alpha 255 to 51 (1.0 to 0.2 times 255). The margin is topMargin in landscape and
        // leftMargin in portrait.
        AnimatorSet animatorSet = new AnimatorSet();

        //上移动画
        ValueAnimator valueAnimator = ValueAnimator.ofInt(DisplayUtils2.dip2px(getActivity(), 64), DisplayUtils2.dip2px(getActivity(), 18));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) trackView.getLayoutParams();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int top = (int) animation.getAnimatedValue();
                if (isLandScape()) {
                    layoutParams.topMargin = top;
                } else {
                    layoutParams.leftMargin = top;
                }
                trackView.requestLayout();
            }
        });

        //颜色变化
        ValueAnimator colorAnimator = ValueAnimator.ofFloat(1f, 0.2f);
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                trackView.setColor(Color.argb((int) (alpha * 255), 255, 221, 0));
            }
        });

        animatorSet.playTogether(valueAnimator, colorAnimator);
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        return animatorSet;
    }

    //礼物图标和扩散的圈圈slideIn动画
    private Animator slideIn(View view, int duration, Animator.AnimatorListener listener) {
        // Animates a value from -translateX to 0 and applies its negation as translation. With
        // translateX 100, the icon and oval start 100 px along the axis and end at 0.
        AnimatorSet animatorSet = new AnimatorSet();

        //移动动画
        ValueAnimator valueAnimator = ValueAnimator.ofInt(-translateX, 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int trackLength = (int) animation.getAnimatedValue();
                if (isLandScape()) {
                    giftLayout.setTranslationY(-trackLength);
                    giftBack.setTranslationY(-trackLength);
                } else {
                    giftLayout.setTranslationX(-trackLength);
                    giftBack.setTranslationX(-trackLength);
                }
            }
        });

        //颜色变化
        ValueAnimator colorAnimator = ValueAnimator.ofFloat(0.8f, 0.5f);
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                giftBack.setColor(Color.argb((int) (alpha * 255), 255, 221, 0));
            }
        });

        animatorSet.playTogether(valueAnimator, colorAnimator);
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        return animatorSet;
    }

    private Animator shake(View view, int duration, Animator.AnimatorListener listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Over the 400 ms set duration, the icon jiggles 4, -4, 2, -2 and back to 0 px at 20
        // percent steps. It moves on Y in landscape and X in portrait.
        Keyframe trackLength1 = Keyframe.ofInt(0.2f, 4);
        Keyframe trackLength2 = Keyframe.ofInt(0.4f, -4);
        Keyframe trackLength3 = Keyframe.ofInt(0.6f, 2);
        Keyframe trackLength4 = Keyframe.ofInt(0.8f, -2);
        Keyframe trackLength5 = Keyframe.ofInt(1f, 0);
        // The getter returns 0 and only set matters. The set call routes each keyframe value to
        // the translation axis for the current orientation.
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe(new Property<View, Integer>(Integer.class, "slide") {
            @Override
            public Integer get(View object) {
                return 0;
            }

            @Override
            public void set(View object, Integer value) {
                if (isLandScape()) {
                    object.setTranslationY(value);
                } else {
                    object.setTranslationX(value);
                }
            }
        }, trackLength1, trackLength2, trackLength3, trackLength4, trackLength5);
        ObjectAnimator moveAnimator = ObjectAnimator.ofPropertyValuesHolder(giftLayout, pvhRotation);
        //图标变大
        ObjectAnimator enlargeAnimator = ObjectAnimator.ofFloat(giftBack, "scaleX", 1f, 1.3f);
        ObjectAnimator heightAnimator = ObjectAnimator.ofFloat(giftBack, "scaleY", 1f, 1.3f);
        //透明度设置
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(giftBack, "alpha", 1f, 0);

        animatorSet.playTogether(moveAnimator, enlargeAnimator, heightAnimator, alphaAnimator);

        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        return animatorSet;
    }

    /**
     * Cycles the view's backgroundRes through five flame drawables each second. The repeat count
     * is infinite, so the loop stops only when end() is called by hideTask or reset.
     */
    private Animator frameAnim(final View view, final int duration) {
        ValueAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofKeyframe("backgroundRes", Keyframe.ofInt(0f, R.drawable.gift_guid_flame_1),
                Keyframe.ofInt(0.2f, R.drawable.gift_guid_flame_2), Keyframe.ofInt(0.4f, R.drawable.gift_guid_flame_3), Keyframe.ofInt(0.6f, R.drawable.gift_guid_flame_4),
                Keyframe.ofInt(0.8f, R.drawable.gift_guid_flame_5), Keyframe.ofInt(1f, R.drawable.gift_guid_flame_1)));
        animator.setDuration(duration);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The start listener makes the oval a 40dp-high transparent flame holder and sets
                // the 51dp/13dp bottom margins that onOrientationChanged also uses while the loop
                // runs.
                if (view != null && view.getLayoutParams() instanceof RelativeLayout.LayoutParams && getActivity() != null) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    giftBack.setColor(Color.TRANSPARENT);
                    giftBack.animate().alpha(1);
                    giftBack.setVisibility(View.VISIBLE);
                    giftBack.setTranslationX(0);
                    if (checkActivityValid()) {
                        lp.height = DisplayUtils2.dip2px(getActivity(), 40);
                    } else {
                        // Height falls to 0 when the activity is no longer valid.
                        lp.height = 0;
                    }
                    if (isLandScape()) {
                        lp.bottomMargin = CoreManagerBase.getCore(GiftUI.class).getGiftIconPosition().bottom + DisplayUtils2.dip2px(getActivity(), 51);
                    } else {
                        lp.bottomMargin = DisplayUtils2.dip2px(getActivity(), 13);
                    }
                    view.setLayoutParams(lp);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (view != null && view.getLayoutParams() instanceof RelativeLayout.LayoutParams && getActivity() != null) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    // The end listener restores the half-alpha yellow, removes the flame
                    // background, hides the oval and returns it to a 36dp square at its resting
                    // margins.
                    giftBack.setColor(0x7FFFDD00);
                    ViewUtils2.setBackground(giftBack, null);
                    giftBack.setVisibility(View.GONE);
                    lp.height = lp.width = DisplayUtils2.dip2px(getActivity(), 36);
                    if (isLandScape()) {
                        lp.bottomMargin = CoreManagerBase.getCore(GiftUI.class).getGiftIconPosition().bottom + DisplayUtils2.dip2px(getActivity(), 46);
                    } else {
                        lp.bottomMargin = DisplayUtils2.dip2px(getActivity(), 8);
                    }
                    view.setLayoutParams(lp);
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "frame anim end");
                    }
                }
            }
        });
        return animator;
    }

    @Override
    public void onClick(View v) {
        CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic_Channel(LoginUtil.getUid(), "51702", "0002");
        // A click within the allowed guide days resets curDayGuides and guideDays to 1 and sends
        // them with a first argument of 1.
        if (giftGuildInfo != null && giftGuildInfo.guideDays <= giftGuildInfo.maxGuideDays) {
            giftGuildInfo.curDayGuides = 1;
            giftGuildInfo.guideDays = 1;
            CoreManagerBase.getCore(GiftCore.class).requestGiftGuildConfig(1, giftGuildInfo.curDayGuides, giftGuildInfo.guideDays);
        }
        // Nothing is sent unless a record exists, the network check passes and the recipient is
        // still the current top mic user.
        if (lastGiftRecord != null) {
            if (!checkNetToast()) {
                return;
            }
            if (!checkCurrentOnMicUser(lastGiftRecord.toUid)) {
                return;
            }
            Map<String, String> extend = new HashMap<>();
            extend.put(SEND_GIFT_EXTEND, "1");
            // Sends one gift of the recorded type to the recorded recipient. The extend marker
            // routes the result to onSendPaidGiftExtend.
            CoreManagerBase.getCore(GiftCore.class).sendGift(lastGiftRecord.id, lastGiftRecord.toUid, 1, 1, extend);

            EventBus.getDefault().post(new SmallComboClickEvent());
        }
    }

    /**
     * Clearing lastGiftRecord restarts counting and lifts the limit check in playStreamLightInfo.
     * Listeners are stripped from anim and its children so queued shake or flame steps do not
     * fire, and the pending hideTask is removed.
     */
    public void reset() {
        lastGiftRecord = null;
        if (frameAnim != null) {
            frameAnim.end();
            frameAnim.removeAllListeners();
        }
        if (anim != null) {
            anim.removeAllListeners();
            for (Animator animator : anim.getChildAnimations()) {
                animator.removeAllListeners();
            }
        }
        getHandler().removeCallbacks(hideTask);
        giftBack.setVisibility(View.GONE);
    }

    /**
     * count starts at 0; playStreamLightInfo increments it right after construction, so the first
     * gift counts as 1.
     */
    private static class GiftRecord {
        GiftRecord(long now, int id) {
            this.timeMillis = now;
            this.id = id;
        }

        long timeMillis;
        String path;
        int count;
        int id;
        long toUid;
    }

    /**
     * Plays the same animated exit as the timeout, but only while visible. The reset at the
     * animation's end removes the still-posted delayed run.
     */
    @BusEvent(sync = true)
    public void onHideGiftGuid(HideGiftGuidEvent event2) {
        if (!isHidden()) {
            hideTask.run();
        }
    }

    /**
     * Any channel-info event hides the guide and clears its state, so a record never carries over
     * to another channel.
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        event.getInfo();
        hide();
        reset();
    }

    /**
     * A resend to someone no longer on the top mic shows a toast and returns false, which makes
     * onClick stop.
     */
    private boolean checkCurrentOnMicUser(long onMicUid) {
        if (CoreManagerBase.getCore(BaseChannelCore.class).getCurrentTopMicId() != onMicUid) {
            toast("赠送的主播不在麦上");
            return false;
        }
        return true;
    }

    /**
     * Same teardown as leaving the channel: hide, then reset.
     */
    @BusEvent(sync = true)
    public void onKickOff(ReasonInfo reasonInfo) {
        reasonInfo.getStrReason();
        reasonInfo.getUReason();
        hide();
        reset();
    }

    /**
     * 发送连击礼物成功回调或者失败回调
     *
     * @param event
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onSendPaidGiftExtend(ResultEvent event) {
        int code = event.mResultCode;
        // The event's fromUid is compared with this user's uid, so only results of this user's own
        // sends are handled.
        long toUid = event.fromUid;
        int giftId = event.mType;
        int giftNum = event.mNumber;
        Map<String, String> extend = event.mExtend;

        // Results without the "1" marker come from sends made outside this guide and are ignored.
        if (extend == null
                || !"1".equals(extend.get(SEND_GIFT_EXTEND))) {
            return;
        }
        // Each successful resend restarts the 10000 ms hide timer, so the guide stays up while the
        // user keeps tapping.
        if (code == 0 && toUid == LoginUtil.getUid()) {
            MLog.info(TAG, "onSendPaidGiftExtend send guid gift succ! type=" + giftId);
            getHandler().removeCallbacks(hideTask);
            getHandler().postDelayed(hideTask, hideDelay);
            isSendSuccess = true;
            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic_Channel(LoginUtil.getUid(), "51702", "0003");
        } else if (code == GiftProtocol.SendGiftRsp.CODE_1.intValue() && toUid == LoginUtil.getUid()) {
            if (isSendSuccess) {
                getHandler().removeCallbacks(hideTask);
                getHandler().postDelayed(hideTask, hideDelay_not_enough);
                isSendSuccess = false;
            }
        }
    }

    @Override
    public void onEventBind() {
        // The binder is created once and reused across bind/unbind cycles; its compareAndSet stops
        // a second bind from subscribing twice.
        super.onEventBind();
        if (this.mGiftGuidControllerSniperEventBinder == null) {
            this.mGiftGuidControllerSniperEventBinder = new GiftGuidController$$EventBinder();
        }
        this.mGiftGuidControllerSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The binder is unbound only if it was created; an unbind without an earlier bind does
        // nothing.
        if (this.mGiftGuidControllerSniperEventBinder != null) {
            this.mGiftGuidControllerSniperEventBinder.unBindEvent();
        }
    }

    private EventBinder mGiftGuidControllerSniperEventBinder;
}
