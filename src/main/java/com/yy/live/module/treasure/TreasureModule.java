/*
 * Manages the treasure / true-love entry in a live room: which entry view sits in the program-info
 * area, which tips appear, and which anchor medal is drawn. Bus events arrive through
 * TreasureModule$$EventBinder once onEventBind runs, and handlers respond by sending TrueLoveCore
 * queries and by reading result events such as RoomInfo, TrueLoveAnchorResult, UserAnchorPair and
 * TopSubChannelResult. The fields isFollow, isClickTriggered and followFromStr carry follow
 * outcomes from one handler to the next, and experimentX carries the experiment bucket from view
 * building into the click listener. lastClickTime debounces every entry click. init must run
 * before events are handled, because handlers use the tips and channelLinkCore it creates;
 * onDispose cancels pending work, ends animators, destroys tips and clears mContext and parent.
 */
package com.yy.live.module.treasure;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.duowan.mobile.entlive.events.AnchorInfoEvent;
import com.duowan.mobile.entlive.events.CleanScreenEvent;
import com.duowan.mobile.entlive.events.PublicChatPriorityEvent;
import com.duowan.mobile.entlive.events.TextEvent;
import com.duowan.mobile.main.kinds.Kinds;
import com.yy.abtest.ABTest;
import com.yy.abtest.TrueloveButtonExperiment;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.LiveModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.live.giftchannel.LiveGiftHelper;
import com.yy.live.module.giftdanmu.DanmuManager;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.memoryrecycle.views.YYTextView;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.OpenTreasurePageEvent;
import com.yy.mobile.plugin.main.events.PointInfo;
import com.yy.mobile.plugin.main.events.RoomInfo;
import com.yy.mobile.plugin.main.events.TopSubChannelResult;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.main.events.TrueLoveAnchorResult;
import com.yy.mobile.plugin.main.events.TrueLoveUserInfo;
import com.yy.mobile.plugin.main.events.UserAnchorPair;
import com.yy.mobile.plugin.main.events.UserAnchorRecord;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.programinfo.model.ProfileInfo;
import com.yy.mobile.ui.programinfo.uicore.IProgramInfoCore;
import com.yy.mobile.ui.publicchat.PublicChatRevenueController;
import com.yy.mobile.ui.truelove.TreasureDueTip;
import com.yy.mobile.ui.truelove.TreasureGuideTip;
import com.yy.mobile.ui.truelove.TreasureGuideTipNew;
import com.yy.mobile.ui.truelove.TreasureNewMainEntrance;
import com.yy.mobile.ui.truelove.TreasureOpenTip;
import com.yy.mobile.ui.truelove.TreasureTipController;
import com.yy.mobile.ui.truelove.TreasureTipView;
import com.yy.mobile.ui.truelove.TrueLoveMedalHelper;
import com.yy.mobile.util.DateUtils2;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.LoginApi;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.cavalier.TaskMessage;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.truelove.TrueLoveCore;
import com.garvato.core.truelove.TrueLoveInfo;
import com.garvato.core.truelove.TrueLoveMessage;

import java.util.Date;
import java.util.Map;

public class TreasureModule extends ELBasicModule implements EventCompat {
    private static final String TAG = "TreasureModule";


    private static final String TAG_PROFILE = "tag_profile";
    private static final String TAG_INTRODUCE = "tag_introduce";
    /**
     * Text posted on the plugin bus whenever this module shows one of its own tips.
     * onHideOtherTips ignores events that carry it, so only tips announced with some other text
     * close guideTip and dueTip here.
     */
    public static final String TREASURE_TIPS_EVENT = "treasureTips";

    /**
     * Shared by all entry click handlers. A click within 500 ms of the last accepted click does
     * not open the page again.
     */
    long lastClickTime = 0;
    private TrueLoveMessageBuilder trueLoveMessageBuilder;
    /**
     * Set from the "actualMedal" extra in onAllTloveAnchor and becomes null when that key is
     * absent. It is only read in a debug log.
     */
    private String trueLoveMedalName = "";
    private static final String TODAY_SHOWN_PERF_KEY = "TODAY_SHOWN_TRUE_LOVE_PERF";
    private static final String ANCHOR_TOP_ID_KEY = "ANCHORDID_TOPID";
    /**
     * Anchor id from the last TopSubChannelResult that triggered queryAllTloveAnchor. It is
     * compared ignoring case, so repeated pushes for the same anchor send no new query.
     */
    private String lastAnchorId = "";

    private TreasureTipController tipController;

    private static final String FRAGMENT_TAG = "truelove_tag";
    private TreasureNewMainEntrance mainEntrance;
    /**
     * This animator and the three below are fields only so that onDispose can end them; each
     * followEffect or starTaskEffect call replaces them with new instances.
     */
    private ValueAnimator valueAnimator;
    private ValueAnimator followShowAnimator;
    /**
     * Experiment bucket read from TrueloveButtonExperiment when an entry view is built: "1" means
     * text, "2" means icon, and anything else falls back to icon. treasureClickListener reads it
     * later, so it holds the value from the most recent build.
     */
    private String experimentX = null;
    /**
     * Toggled by onResume and onPause; while it is true, checkFollowTreasureIcon returns without
     * querying.
     */
    boolean isPause = false;
    private ValueAnimator starShowAnimator;
    private ValueAnimator starHideAnimator;
    protected TreasureGuideTipNew guideTip;
    private TreasureDueTip dueTip;
    /**
     * Static, so it is shared by every module instance. key1 holds the current top channel id,
     * refreshed in init and on each ChannelInfoLoadEvent, and is attached to each click statistic.
     */
    public static Property HIIDO_CHANNEL_PROPERTY = new Property();
    /**
     * Follow state handed from handlFollowResult or checkFollowTreasureIcon to handleAnchorRoomId
     * and showTureLoveEntrance. The follow animation needs both isClickTriggered and a non-empty
     * followFromStr, and checkFollowTreasureIcon sets only isClickTriggered.
     */
    boolean isFollow = false;
    boolean isClickTriggered;
    private String followFromStr = "";
    /**
     * Page id and the two tab event ids that treasureClickListener reports for experiment buckets
     * "1" and "2".
     */
    private static final String STAT_PAGE_ID = "55016";
    private static final String STAT_EVENT_TREASURE_TAB1 = "0003";
    private static final String STAT_EVENT_TREASURE_TAB2 = "0004";

    private TreasureGuideTip groupTip;
    private TreasureOpenTip openTip;
    private TreasureTipView firstSignInTip;
    private EventBinder eventBinder;
    private BaseChannelCore channelLinkCore;
    protected ViewGroup parent;

    @Override
    public void init(ELModuleContext context, String name) {
        super.init(context, name);
        // Tips and entry views attach to the module's first view slot.
        parent = context.getView(0);
        channelLinkCore = CoreManagerBase.getChannelLinkCore();
        // Seeds key1 with the current top channel id before any ChannelInfoLoadEvent arrives.
        if (channelLinkCore != null) {
            HIIDO_CHANNEL_PROPERTY.putString("key1", String.valueOf(channelLinkCore.getCurrentChannelInfo().topSid));
        }
        trueLoveMessageBuilder = new TrueLoveMessageBuilder(getContext());
        // The null checks here and below keep a second init from creating duplicate tip
        // controllers over the same parent.
        if (tipController == null) {
            tipController = new TreasureTipController();
            tipController.attach(mContext);
            tipController.create(context.getSaveInstance(), parent);
        }

        if (firstSignInTip == null) {
            firstSignInTip = new TreasureTipView(mContext, parent, getHandler());
        }
        createGuideTip(context);
        if (dueTip == null) {
            dueTip = new TreasureDueTip();
            dueTip.attach(mContext);
            dueTip.create(context.getSaveInstance(), parent);
        }
        //关注开关
        checkFollowTreasureIcon();
        // 判断登录状态
        if (CoreApiManager.getInstance().getApi(LoginApi.class) != null) {
            // Only logged-in users query the true-love anchor list, and the query is keyed by
            // their own uid.
            if (CoreApiManager.getInstance().getApi(LoginApi.class).isLogined())
                CoreManagerBase.getCore(TrueLoveCore.class).queryAllTloveAnchor(LoginUtil.getUid());
        }
        // 勋章开关 牌子
        CoreManagerBase.getCore(TrueLoveCore.class).setMedalFlag(false);
        // Medal and lum-mai flags start cleared; onQueryLumMaiPushRsp turns the medal flag on only
        // when both the room id and the level are positive.
        TrueLoveMedalHelper.instance().setLumMaiFlag(false);
    }

    /**
     * Subclasses may override this method. onAllTloveAnchor, onQueryMobPushRsp and
     * onQueryLoveAddPointNotify call guideTip.showTip without a null check, so an override must
     * still leave guideTip set.
     */
    protected void createGuideTip(ELModuleContext context) {
        if (guideTip == null) {
            guideTip = new TreasureGuideTipNew();
            guideTip.attach(mContext);
            guideTip.create(context.getSaveInstance(), parent);
        }
    }

    @Override
    public void onOrientationChanges(boolean isLand) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onOrientationChanges],isLandscape==" + isLand);
        }
        if (groupTip != null) {
            groupTip.destroy();
        }
        if (openTip != null) {
            openTip.destroy();
        }
        if (guideTip != null) {
            guideTip.orientationChanged(isLand);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    public void onDispose() {
        super.onDispose();
        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(null);
        }
        YYTaskExecutor.removeRunnableFromMainThread(refreshRunnable);
        if (valueAnimator != null) {
            valueAnimator.end();
        }
        if (followShowAnimator != null) {
            followShowAnimator.end();
        }
        if (firstSignInTip != null) {
            firstSignInTip.onDestory();
        }
        if (tipController != null) {
            tipController.destroy();
        }
        TrueLoveMedalHelper.instance().dispose();
        if (openTip != null) {
            openTip.destroy();
        }
        if (groupTip != null) {
            groupTip.destroy();
        }
        if (guideTip != null) {
            guideTip.destroy();
        }
        if (dueTip != null) {
            dueTip.destroy();
        }
        // mContext is cleared before the star animators end; their end listeners touch only views,
        // not mContext.
        mContext = null;
        if (starShowAnimator != null) {
            starShowAnimator.end();
        }
        if (starHideAnimator != null) {
            starHideAnimator.end();
        }
        parent = null;
    }


    @Override
    protected LiveModule getModuleByName(String name) {
        return super.getModuleByName(name);
    }

    /**
     * Delivered from the plugin bus, not the default one.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onFollowResult(AnchorInfoEvent event) {
        this.handlFollowResult(event);
    }

    /**
     * Only a positive anchor uid, a successful follow and an available TrueLoveCore together lead
     * to queryAnchorRoomId and isFollow = true. Every other combination clears isFollow and
     * removes the entry view. The click flag and source string are stored so that
     * showTureLoveEntrance can decide whether to animate.
     */
    public void handlFollowResult(AnchorInfoEvent event) {
        long anchorUid = event.mAnchorUid;
        String fromStr = event.name;
        // flagA carries whether the follow was click-triggered and flagB whether it succeeded.
        boolean isFromClick = event.flagA;
        boolean isSuccess = event.flagB;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.info(this, "[onFollowResult],anchorUid==" + anchorUid + ",success==" + isSuccess
                    + ",isClickTriggered==" + isFromClick + ",fromStr==" + fromStr);
        }
        if (anchorUid > 0) {
            if (isSuccess) {
                if (CoreManagerBase.getCore(TrueLoveCore.class) != null) {
                    CoreManagerBase.getCore(TrueLoveCore.class).queryAnchorRoomId(anchorUid);
                    isClickTriggered = isFromClick;
                    isFollow = true;
                    followFromStr = fromStr;
                } else {
                    isFollow = false;
                    CoreManagerBase.getCore(IProgramInfoCore.class).removeRealLoveView();
                }
            } else {
                isFollow = false;
                CoreManagerBase.getCore(IProgramInfoCore.class).removeRealLoveView();
            }
        } else {
            isFollow = false;
            CoreManagerBase.getCore(IProgramInfoCore.class).removeRealLoveView();
        }
    }

    @BusEvent
    public void onQueryAnchorRoomId(RoomInfo event) {
        this.handleAnchorRoomId(event);
    }

    /**
     * Picks the entry from the "channeltype" extra. For type 1 the room must also be the current
     * top channel. For example, roomId 1234 with topSid 1234 and isFollow shows the entrance and
     * schedules the group guide, while topSid 5678 removes the view. For other types, a positive
     * roomId with isFollow is enough.
     */
    public void handleAnchorRoomId(RoomInfo event) {
        long roomId = event.getRoomId();
        Map<String, String> extendInfo = event.getExtendInfo();

        if (MLog.isLogLevelAboveDebug()) {
            MLog.info(this, "[onQueryAnchorRoomId],roomId==" + roomId + ",isFollow::" + isFollow);
        }
        String channeltype = "";
        // With null or empty extras, channeltype stays empty and the method changes nothing.
        if (extendInfo != null && extendInfo.size() > 0) {
            channeltype = extendInfo.get("channeltype");
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.info(this, "[onQueryAnchorRoomId],channelType==" + channeltype);
        }
        //拿到channelType决定展示哪个一级入口，channelType 为1是宝箱，其它是真爱
        if (!TextUtils.isEmpty(channeltype)) {
            int chanelType = StringUtils.safeParseInt(channeltype);
            if (chanelType == 1) {
                // For type 1, a non-positive roomId or isFollow being false leaves the current
                // view as it is, whereas the other branch removes it.
                if (roomId > 0 && isFollow) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.info("this", "[onQueryAnchorRoomId]," +
                                "topAsid==" + CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topASid +
                                "," + CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid);
                    }
                    if (roomId == CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid) {
                        showTureLoveEntrance();
                        treasureGroupOpenGuide();
                    } else {
                        CoreManagerBase.getCore(IProgramInfoCore.class).removeRealLoveView();
                    }
                }
            } else {
                if (roomId > 0 && isFollow) {
                    showTureLoveEntrance();
                } else {
                    CoreManagerBase.getCore(IProgramInfoCore.class).removeRealLoveView();
                }
            }
        }
    }

    /**
     * 打开宝箱主页面
     */
    @BusEvent(sync = true)
    public void openTreasure(OpenTreasurePageEvent event) {
        showDifferentTreasureCard();
    }

    /**
     * 显示宝箱主页面
     */
    protected void showDifferentTreasureCard() {
        // Reuses the fragment already registered under FRAGMENT_TAG, so repeated opens do not
        // stack pages. The URL is built only for a new fragment, from the gift target uid, the
        // current top and sub channel, and the logged-in uid.
        if (mComponent != null && checkActivityValid()) {
            FragmentManager manager = mComponent.getChildFragmentManager();
            mainEntrance = (TreasureNewMainEntrance) manager.findFragmentByTag(FRAGMENT_TAG);

            if (mainEntrance == null) {
                mainEntrance = new TreasureNewMainEntrance();
                String urlwithparam = EntIdentity.appendTreasureUrlParams(EntIdentity.WebEntry.ture_love_new_web,
                        LiveGiftHelper.getToUid(), channelLinkCore.getCurrentChannelInfo().topSid,
                        channelLinkCore.getCurrentChannelInfo().subSid, LoginUtil.getUid());
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[showDifferentTreasureCard] url=" + urlwithparam);
                }
                Bundle args = new Bundle();
                args.putString("url", urlwithparam);
                mainEntrance.setArguments(args);
            }
            // The tag passed to add is the same text as FRAGMENT_TAG, which is what
            // findFragmentByTag relies on next time. commitAllowingStateLoss lets the add go
            // through even after the host state is saved.
            if (!mainEntrance.isAdded()) {
                FragmentTransaction fragTm = manager.beginTransaction();
                fragTm.add(mainEntrance, "truelove_tag");
                fragTm.commitAllowingStateLoss();
            }
        }
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(final ChannelInfoLoadEvent event) {
        ChannelInfo channelInfo = event.getInfo();
        // Keeps key1 in step with the joined channel, so later click statistics report the new top
        // channel.
        HIIDO_CHANNEL_PROPERTY.putString("key1", String.valueOf(channelInfo.topSid));
    }

    /**
     * Does the same as handlFollowResult, but from the cached ProfileInfo rather than an event. On
     * failure it leaves isFollow unchanged, and it never sets followFromStr. It does nothing when
     * there is no profile or the module is paused.
     */
    void checkFollowTreasureIcon() {
        ProfileInfo profileInfo = CoreManagerBase.getCore(IProgramInfoCore.class).getProfileInfo();
        if (profileInfo != null) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(this, "[followShowTreasureIcon],anchorUid==" + profileInfo.anchorUid +
                        ",success==" + profileInfo.success + ",isClickTriggered==" + profileInfo.clickTriggered);
            }
            if (isPause) {
                return;
            }
            long anchorUid = profileInfo.anchorUid;
            if (anchorUid > 0) {
                if (profileInfo.success) {
                    if (CoreManagerBase.getCore(TrueLoveCore.class) != null) {
                        CoreManagerBase.getCore(TrueLoveCore.class).queryAnchorRoomId(anchorUid);
                        isClickTriggered = profileInfo.clickTriggered;
                        isFollow = true;
                    } else {
                        CoreManagerBase.getCore(IProgramInfoCore.class).removeRealLoveView();
                    }
                } else {
                    CoreManagerBase.getCore(IProgramInfoCore.class).removeRealLoveView();
                }
            } else {
                CoreManagerBase.getCore(IProgramInfoCore.class).removeRealLoveView();
            }
        }
    }

    /**
     * Users who are already true-love for the profile's anchor get no guide. Otherwise
     * TreasureGuideTip decides whether to show, and the tip is scheduled 300000 ms (five minutes)
     * later with the group medal name, falling back to a fixed default label when none is known.
     */
    private void treasureGroupOpenGuide() {
        ProfileInfo profileInfo = CoreManagerBase.getCore(IProgramInfoCore.class).getProfileInfo();
        //判定能否显示真爱
        if (profileInfo != null && profileInfo.anchorUid > 0 && profileInfo.success) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[treasureGroupOpenGuide],boolean=" + CommonPref.getInstance().get("" + (LoginUtil.getUid() + CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid))
                        + "trueLoveMedalName=" + trueLoveMedalName);
            }

            if (TrueLoveInfo.TrueLoveHelper.isTrueLoveUser(Uint32.toUInt(profileInfo.anchorUid))) {
                return;
            }
            // Created lazily and then reused, so its shouldShow state carries across calls.
            if (groupTip == null) {
                groupTip = new TreasureGuideTip();
            }
            if (groupTip.shouldShow(profileInfo.anchorUid)) {
                TrueLoveInfo.TreasureGroupData trueLoveInfo = TrueLoveMedalHelper.getTrueLoveInfo();
                String groupMedalName;
                if (trueLoveInfo != null && !TextUtils.isEmpty(trueLoveInfo.groupMedalName))
                    groupMedalName = trueLoveInfo.groupMedalName;
                else
                    groupMedalName = "珍爱团";
                groupTip.showDelayed(profileInfo.anchorUid, parent, 300000, groupMedalName);
            }
        }
    }

    /**
     * Schedules the open tip ten minutes later (600000 ms), but only when anchorId is a true-love
     * anchor and fstSendGift parses to zero or less. If either string is empty, nothing happens.
     */
    private void treasureTaskGuide(String fstSendGift, String anchorId) {

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[treasureTaskGuide],fstSendGift=" + fstSendGift + "anchorId=" + anchorId);
        }

        if (!TextUtils.isEmpty(anchorId) && !TextUtils.isEmpty(fstSendGift)) {
            if (TrueLoveInfo.TrueLoveHelper.isTrueLoveUser(Uint32.toUInt(StringUtils.safeParseLong(anchorId)))) {
                if (StringUtils.safeParseInt(fstSendGift) > 0) {
                    return;
                }

                if (TreasureOpenTip.shouldShow(anchorId)) {
                    // Destroys any earlier open tip before the field is overwritten, so at most
                    // one is pending.
                    checkMemoryLeaks();
                    openTip = new TreasureOpenTip();
                    openTip.showDelayed(anchorId, mContext, parent, 600000);
                }
            }
        }
    }

    /**
     * 所有真爱主播的查询结果
     */
    @BusEvent(sync = true)
    public void onAllTloveAnchor(TrueLoveAnchorResult event) {
        Uint32 result = event.getResult();
        long uid = event.getUid();
        Map mAnchorList = event.getMAnchorList();
        Map<String, String> extendInfo = event.getExtendInfo();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onAllTloveAnchor,result=" + result.intValue() + ",uid=" +
                    uid + ",mAchorList=" + mAnchorList.size() + ",extendInfo=" + extendInfo);
        }
        String anchorId = "";
        String fstSendGift = "";
        String fstGift = "";
        if (extendInfo != null && extendInfo.size() > 0) {
            trueLoveMedalName = extendInfo.get("actualMedal");
            fstGift = extendInfo.get("fstlogin");
            fstSendGift = extendInfo.get("fstgift");
            anchorId = extendInfo.get("aid");
        }

        if (!TextUtils.isEmpty(fstGift)) {
            if (StringUtils.safeParseInt(fstGift) > 0) {
                // Shows guide tip type 1 with the first-login value. The TextEvent asks other
                // listeners to hide their tips, and this module's own onHideOtherTips ignores it.
                guideTip.showTip(1, fstGift);
                PluginBus.INSTANCE.get().post(new TextEvent(TREASURE_TIPS_EVENT));
            }
        }

        treasureTaskGuide(fstSendGift, anchorId);
        CoreManagerBase.getCore(TrueLoveCore.class).queryIsDueOver(LoginUtil.getUid(), channelLinkCore.getCurrentTopMicId());

        setAnchorTLMedal(extendInfo);
    }

    /*
     * 真爱推送通知，按type展示公屏消息或提示
     */
    @BusEvent(sync = true)
    public void onQueryMobPushRsp(UserAnchorPair event) {
        long uid = event.getUid();
        long anchorid = event.getAnchorid();
        Map<String, String> extendInfo = event.getExtendInfo();
        String score;
        String type;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onQueryMobPushRsp],extendInfo=" + extendInfo + "uid=" + uid + "anchorid=" + anchorid);
        }
        if (extendInfo != null && extendInfo.size() > 0) {
            type = extendInfo.get("type");
            score = extendInfo.get("score");
            if (TrueLoveInfo.TrueLoveHelper.isTrueLoveUser(Uint32.toUInt(anchorid)) && "2".equals(type)) {
                // 向公屏和弹幕发送任务完成消息
                TaskMessage msg = new TaskMessage();
                TaskMessage danmuMsg = new TaskMessage();
                msg.uid = uid;
                danmuMsg.uid = uid;
                if (EntIdentity.myNobleInfo != null) {
                    msg.nobleLevel = EntIdentity.myNobleInfo.nobleLevel;
                    danmuMsg.nobleLevel = EntIdentity.myNobleInfo.nobleLevel;
                }
                TrueLoveInfo.TreasureGroupData trueLoveInfo = TrueLoveMedalHelper.getTrueLoveInfo();
                String medalName = "";
                String level = "";
                if (trueLoveInfo != null) {
                    medalName = trueLoveInfo.actualMedal;
                    level = trueLoveInfo.actualFansLevel;
                }
                msg.trueloveMedal = medalName;
                danmuMsg.trueloveMedal = medalName;
                if (CoreManagerBase.getUserCore().getCacheLoginUserInfo() != null) {
                    // The nickname falls back to an empty string when the cached one is null or
                    // empty, and stays unset if there is no cached user.
                    msg.nickname = TextUtils.isEmpty(CoreManagerBase.getUserCore().getCacheLoginUserInfo().nickName) ? "" : CoreManagerBase.getUserCore().getCacheLoginUserInfo().nickName;
                    danmuMsg.nickname = TextUtils.isEmpty(CoreManagerBase.getUserCore().getCacheLoginUserInfo().nickName) ? "" : CoreManagerBase.getUserCore().getCacheLoginUserInfo().nickName;
                }
                // score is spliced between a fixed prefix and suffix, so "20" shows as 20 points;
                // a missing "score" key is concatenated as the text null.
                msg.text = "完成了珍爱团任务，贡献了" + score + "积分";
                danmuMsg.text = "完成了珍爱团任务，贡献了" + score + "积分";
                msg.channelMessageType = ChannelMessage.ChannelMsgType.TURE_LOVE_TYPE;
                danmuMsg.channelMessageType = ChannelMessage.ChannelMsgType.TURE_LOVE_TYPE;
                // The level comes from the medal helper's actualFansLevel and is parsed with
                // safeParseInt.
                msg.trueLoveLevel = StringUtils.safeParseInt(level);
                danmuMsg.trueLoveLevel = StringUtils.safeParseInt(level);

                CoreManagerBase.getChannelLinkCore().appendChannelMsg(msg);
                DanmuManager.getInstance().appendDanmu(danmuMsg, mContext);

                TrueLoveMessageBuilder.TrueLoveOpenData data = new TrueLoveMessageBuilder.TrueLoveOpenData();
                data.uid = danmuMsg.uid;
                data.nick = msg.nickname;
                // badgeUrl is filled with the medal name taken from TrueLoveMedalHelper.
                data.badgeUrl = medalName;
                data.score = score;
                data.nobleLevel = msg.nobleLevel;

                TrueLoveMessage trueLoveMessage = trueLoveMessageBuilder.setTureLoveOpenChannelMessage(data);
                PublicChatPriorityEvent chatPriorityEvent = new PublicChatPriorityEvent(trueLoveMessage, PublicChatRevenueController.Priority.TRUE_LOVE);
                PluginBus.INSTANCE.get().post(chatPriorityEvent);

                // Completing the task closes any pending open tip before guide tip type 2 shows
                // the score.
                if (openTip != null) {
                    openTip.destroy();
                }
                guideTip.showTip(2, score);
                PluginBus.INSTANCE.get().post(new TextEvent(TREASURE_TIPS_EVENT));
            } else if ("1".equals(type)) {
                if (TreasureOpenTip.shouldShow("" + anchorid)) {
                    checkMemoryLeaks();
                    openTip = new TreasureOpenTip();
                    // The type-1 push uses a five-minute delay (300000 ms), half that of
                    // treasureTaskGuide.
                    openTip.showDelayed("" + anchorid, mContext, parent, 300000);
                }
                guideTip.showTip(1, score);
                PluginBus.INSTANCE.get().post(new TextEvent(TREASURE_TIPS_EVENT));
            } else if ("3".equals(type)) {

            } else {
                if ("5".equalsIgnoreCase(type)) {//开始任务，显示还差几人完成任务
                    // need_firstsend is the remaining count shown by starTaskTip. It runs through
                    // the module handler, whose pending messages onDispose clears, and a missing
                    // key skips the tip.
                    final String need_firstsend = extendInfo.get("need_firstsend");
                    if (need_firstsend != null) {
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                starTaskTip(need_firstsend);
                            }
                        });
                    }
                } else if ("7".equalsIgnoreCase(type)) {
                    String editScore = extendInfo.get("score");
                    guideTip.showTip(7, editScore);
                }

            }
            setAnchorTLMedal(extendInfo);
        }
    }

    @BusEvent(sync = true)
    public void onQueryLumMaiPushRsp(TopSubChannelResult event) {
        String showDuanweiLevel = "";
        event.getResult();
        event.getTopcid();
        event.getSubcid();
        Map<String, String> extendInfo = event.getExtendInfo();
        String roomid = "";
        String anchorid = "";

        CoreManagerBase.getCore(TrueLoveCore.class).setMedalFlag(false);
        if (extendInfo != null && extendInfo.size() > 0) {
            showDuanweiLevel = extendInfo.get("showDuanweiLevel");
            roomid = extendInfo.get("roomid");
            anchorid = extendInfo.get("anchorid");
            // lastAnchorId starts as "", so the first non-empty anchor id always triggers a query.
            // A null anchorid fails equalsIgnoreCase and also triggers one. This query passes the
            // anchor id, whereas init and updateCurrentChannelMicQueueProxy pass the logged-in
            // uid.
            if (lastAnchorId == null || !lastAnchorId.equalsIgnoreCase(anchorid)) {
                CoreManagerBase.getCore(TrueLoveCore.class).queryAllTloveAnchor(StringUtils.safeParseLong(anchorid));
                lastAnchorId = anchorid;
            }
        }

        if (extendInfo != null) {
            // If either key is missing or empty, the cleared medal flag is all that changes.
            if (!TextUtils.isEmpty(roomid) && !TextUtils.isEmpty(showDuanweiLevel)) {
                if (StringUtils.safeParseInt(roomid) > 0 && StringUtils.safeParseInt(showDuanweiLevel) > 0) {
                    setAnchorTLMedal(extendInfo);
                    CoreManagerBase.getCore(TrueLoveCore.class).setMedalFlag(true);
                    TrueLoveMedalHelper.instance().setBgLevel(showDuanweiLevel);
                    showTureLoveEntrance();

                    // The emptiness check comes before new Uint32(anchorid), which parses the
                    // string.
                    if (!TextUtils.isEmpty(anchorid) && TrueLoveInfo.TrueLoveHelper.isTrueLoveUser(new Uint32(anchorid))) {
                        CoreManagerBase.getCore(TrueLoveCore.class).queryTreasureFirstSignIn(LoginUtil.getUid(), StringUtils.safeParseLong(anchorid));
                    }
                } else {
                    CoreManagerBase.getCore(IProgramInfoCore.class).setAuthVImgHidden(true);
                    CoreManagerBase.getCore(IProgramInfoCore.class).removeRealLoveView();
                    CoreManagerBase.getCore(TrueLoveCore.class).setMedalFlag(false);
                    TrueLoveMedalHelper.instance().setBgLevel(showDuanweiLevel);
                }
            }
        }
    }

    /*
     * 查询某个用户是否第一次进主麦直播间
     */
    @BusEvent(sync = true)
    public void onQueryTreasureFirstSignIn(UserAnchorRecord event) {
        event.getUid();
        event.getAnchorid();
        Map<String, String> extendInfo = event.getExtendInfo();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onQueryTreasureFirstSignIn],extendInfo==" + extendInfo);
        }
        if (extendInfo != null && extendInfo.size() > 0) {
            String fstlogin = extendInfo.get("fstlogin");
            if (!TextUtils.isEmpty(fstlogin)) {
                if (StringUtils.safeParseInt(fstlogin) > 0) {
                    firstSignInTip.showTip(true, fstlogin);
                }
            }
        }
    }

    /**
     * Animates the width of follow_view_new from 0 to 70 dp, then back to 0 after a 2000 ms start
     * delay. Growing makes ani_layout visible and shows the guide row when it ends. Shrinking
     * hides the guide row, and when it ends hides ani_layout and reveals toView, which is the text
     * or icon chosen by the experiment bucket.
     */
    private void followEffect(final View view, final View toView) {
        final View followView = view.findViewById(R.id.follow_view_new);
        final View aniLayout = view.findViewById(R.id.ani_layout_new);
        final View guideRela = view.findViewById(R.id.treasure_guide_rela);

        int followWidth = (int) DisplayUtils2.convertDpToPixel(70, mContext);

        AnimatorSet animatorSet = new AnimatorSet();
        // Both animators are stored in fields so that onDispose can end them.
        valueAnimator = ObjectAnimator.ofInt(followWidth, 0);
        followShowAnimator = ObjectAnimator.ofInt(0, followWidth);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        new AnimatorSet();
        followShowAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        followShowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                followView.getLayoutParams().width = value;
                followView.requestLayout();
            }
        });
        followShowAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                aniLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (guideRela != null) {
                    guideRela.setVisibility(View.VISIBLE);
                }
            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                followView.getLayoutParams().width = value;
                followView.requestLayout();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                aniLayout.setVisibility(View.VISIBLE);
                guideRela.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                aniLayout.setVisibility(View.GONE);
                toView.setVisibility(View.VISIBLE);
            }
        });
        valueAnimator.setStartDelay(2000);
        // playSequentially starts the shrink only after the grow ends, and the shrink's start
        // delay adds the 2000 ms hold.
        animatorSet.playSequentially(followShowAnimator, valueAnimator);
        animatorSet.start();
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(final ChannelInfoEvent event) {
        event.getInfo();
        if (openTip != null) {
            openTip.destroy();
        }
        if (groupTip != null) {
            groupTip.destroy();
        }
        if (guideTip != null) {
            guideTip.destroy();
        }
        CoreManagerBase.getCore(TrueLoveCore.class).setMedalFlag(false);
        if (mainEntrance != null) {
            mainEntrance.hide();
        }
    }

    /**
     * Inflates a fresh treasure_guide view on each call and swaps it in with remove-then-add, so
     * only one entry view sits in the program-info area. A click-triggered follow with a source
     * string plays the follow animation once. Otherwise, a logged-in user gets the static text or
     * icon chosen by bucket, and for others neither is made visible here.
     */
    private void showTureLoveEntrance() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.info(TAG, "showTureLoveEntrance");
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.treasure_guide, null);
        final LinearLayout guideLayout = (LinearLayout) view.findViewById(R.id.treasure_guide_rela);
        final RecycleImageView iconView = (RecycleImageView) view.findViewById(R.id.treasure_icon_new);
        final YYTextView textView = (YYTextView) view.findViewById(R.id.treasure_text_new);
        iconView.setOnClickListener(treasureClickListener);
        textView.setOnClickListener(treasureClickListener);

        CoreManagerBase.getCore(IProgramInfoCore.class).removeRealLoveView();
        CoreManagerBase.getCore(IProgramInfoCore.class).addRealLoveView(view);

        guideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),"51010","0002",HIIDO_CHANNEL_PROPERTY);
                long nowTime = System.currentTimeMillis();
                // Debounce example: clicks at 1000 and 1300 ms open the page once, and a click at
                // 1600 ms opens it again because 600 is greater than 500.
                if (nowTime - lastClickTime > 500) {
                    lastClickTime = nowTime;
                    showDifferentTreasureCard();
                }
            }
        });
        if (isClickTriggered && !TextUtils.isEmpty(followFromStr)) {
            // Cleared before animating, so the next entry build shows the static view instead of
            // animating again.
            isClickTriggered = false;
            followFromStr = "";

            //主动关注的实验：
            experimentX = Kinds.of(TrueloveButtonExperiment.class).getExperimentX();
            MLog.info(TAG, "treasureButtonExperimentX=" + experimentX);
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "Hdid=" + HiidoSDK.instance().getHdid(mContext));
            }
            if ("1".equals(experimentX)) {
                followEffect(view, textView);
            } else if ("2".equals(experimentX)) {
                followEffect(view, iconView);
            } else {
                followEffect(view, iconView);
            }
        } else {
            // 判断登录状态
            if (CoreApiManager.getInstance().getApi(LoginApi.class) != null) {
                if (CoreApiManager.getInstance().getApi(LoginApi.class).isLogined()) {
                    //真爱主播的非主动关注的实验：
                    experimentX = Kinds.of(TrueloveButtonExperiment.class).getExperimentX();
                    //实验：1：文字，2：图标
                    if ("1".equals(experimentX)) {
                        textView.setVisibility(View.VISIBLE);
                    } else if ("2".equals(experimentX)) {
                        iconView.setVisibility(View.VISIBLE);
                    } else {
                        iconView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * 查询真爱是否即将到期，剩余天数不多时延迟展示到期提示
     */
    @BusEvent(sync = true)
    public void onQueryIsTLOverDue(final TrueLoveUserInfo event) {
        long uid = event.getUid();
        final long anchorId = event.getAnchorId();
        final TrueLoveInfo.TrueLoveUserData userData = event.getUserData();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onQueryIsTLOverDue,uid=" + uid + ",anchorId=" + anchorId + ",userData=" + userData);
        }
        if (uid == LoginUtil.getUid() && uid > 0 && anchorId == channelLinkCore.getCurrentTopMicId() && userData != null) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "showDueTime anchorId=" + anchorId + ",xufeiClick=" + userData.ssid.intValue() + ",leftDay=" + userData.sid.intValue());
            }

            if (userData.roomId != null && userData.sid != null) {
                long programId = userData.roomId.longValue();
                if (programId > 0 && programId == CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid) {//当前处于主麦
                    if (userData.sid.intValue() <= 5 && isActiveDueGuide()) {
                        // Posted on the module handler so that onDispose's
                        // removeCallbacksAndMessages cancels it; dueTip is read when the runnable
                        // runs, not when it is posted.
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dueTip.showDueTip(userData.sid.intValue());
                                PluginBus.INSTANCE.get().post(new TextEvent(TREASURE_TIPS_EVENT));
                            }
                        }, 300000);
                    }

                }
            }
        }
    }

    /**
     * 真爱加分通知
     */
    @BusEvent(sync = true)
    public void onQueryLoveAddPointNotify(PointInfo event) {
        String currPoint = event.getPoint();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onQueryLoveAddPointNotify],point=" + currPoint);
        }
        // Shows guide tip type 3 with the new point value and announces it with
        // TREASURE_TIPS_EVENT.
        guideTip.showTip(3, currPoint);
        PluginBus.INSTANCE.get().post(new TextEvent(TREASURE_TIPS_EVENT));
    }

    /**
     * Returns true unless both preference flags are set: the per-channel flag keyed by
     * "DUE_SID_PEFR" plus topSid, and the per-day flag keyed by "TODAY_SHOWN_DUE_PERF" plus
     * today's yyyy-MM-dd. For example, a set channel flag with today's flag unset still returns
     * true.
     */
    private boolean isActiveDueGuide() {
        String todayDate = DateUtils2.getSimpleDateFormat("yyyy-MM-dd").format(new Date());
        boolean ret = false;
        boolean isDueSidPerfShowed =
                CommonPref.getInstance().getBoolean("DUE_SID_PEFR" + CoreManagerBase.getCore(BaseChannelCore.class).getCurrentChannelInfo().topSid, false);

        if (!isDueSidPerfShowed) {
            ret = true;
        } else if (!CommonPref.getInstance().getBoolean("TODAY_SHOWN_DUE_PERF" + todayDate, false)) {
            ret = true;
        }
        return ret;
    }

    //主动关注的实验：
    private View.OnClickListener treasureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),"51010",STAT_EVENT_TREASURE_TAB1,HIIDO_CHANNEL_PROPERTY);

            long nowTime = System.currentTimeMillis();
            if ("1".equals(experimentX)) {
                HiidoSDK.instance().reportTimesEvent(LoginUtil.getUid(), STAT_PAGE_ID, STAT_EVENT_TREASURE_TAB1);
                ABTest.getInstance().reportEvent(STAT_PAGE_ID + "-" + STAT_EVENT_TREASURE_TAB1);
            } else if ("2".equals(experimentX)) {
                HiidoSDK.instance().reportTimesEvent(LoginUtil.getUid(), STAT_PAGE_ID, STAT_EVENT_TREASURE_TAB2);
                ABTest.getInstance().reportEvent(STAT_PAGE_ID + "-" + STAT_EVENT_TREASURE_TAB2);
            }
            if (nowTime - lastClickTime > 500) {
                lastClickTime = nowTime;
                showDifferentTreasureCard();
            }
        }
    };

    @BusEvent(sync = true)
    public void onSwipeLandScape(CleanScreenEvent event) {
        if (groupTip != null) {
            groupTip.destroy();
        }
    }

    /**
     * Builds the entry view the same way as showTureLoveEntrance, but always animates, using the
     * remaining task count whatever the follow state.
     */
    private void starTaskTip(String fstSendGift) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.treasure_guide, null);
        final LinearLayout guideLayout = (LinearLayout) view.findViewById(R.id.treasure_guide_rela);
        final RecycleImageView iconView = (RecycleImageView) view.findViewById(R.id.treasure_icon_new);
        final YYTextView textView = (YYTextView) view.findViewById(R.id.treasure_text_new);
        iconView.setOnClickListener(treasureClickListener);
        textView.setOnClickListener(treasureClickListener);

        CoreManagerBase.getCore(IProgramInfoCore.class).removeRealLoveView();
        CoreManagerBase.getCore(IProgramInfoCore.class).addRealLoveView(view);

        guideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),"51010","0002",HIIDO_CHANNEL_PROPERTY);

                long nowTime = System.currentTimeMillis();
                if (nowTime - lastClickTime > 500) {
                    lastClickTime = nowTime;
                    showDifferentTreasureCard();
                }
            }
        });
        experimentX = Kinds.of(TrueloveButtonExperiment.class).getExperimentX();
        if ("1".equals(experimentX)) {
            starTaskEffect(view, textView, fstSendGift);
        } else if ("2".equals(experimentX)) {
            starTaskEffect(view, iconView, fstSendGift);
        } else {
            starTaskEffect(view, iconView, fstSendGift);
        }
    }

    /**
     * 星级任务的头部动画，显示距下一个星级还差的人数并高亮
     */
    private void starTaskEffect(final View view, final View toView, String fstSendGift) {

        final View followView = view.findViewById(R.id.follow_view_new);
        final View aniLayout = view.findViewById(R.id.ani_layout_new);
        final View guideRela = view.findViewById(R.id.treasure_guide_rela);
        final TextView first_tv = (TextView) view.findViewById(R.id.first_tv);
        final TextView second_tv = (TextView) view.findViewById(R.id.second_tv);
        final String contentStr = "还差" + fstSendGift + "人完成任务";
        final SpannableStringBuilder builder = new SpannableStringBuilder(contentStr);

        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff4f4f"));
        // The span starts after the two prefix characters and ends at 3 + length, exclusive. For
        // "12" it colors indices 2 to 4: the count plus the character after it.
        builder.setSpan(span, 2, 3 + fstSendGift.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int followWidth = (int) DisplayUtils2.convertDpToPixel(70, mContext);

        AnimatorSet animatorSet = new AnimatorSet();
        starHideAnimator = ObjectAnimator.ofInt(followWidth, 0);
        starShowAnimator = ObjectAnimator.ofInt(0, followWidth);
        starHideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        starShowAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        starShowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                followView.getLayoutParams().width = value;
                followView.requestLayout();
            }
        });
        starShowAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                aniLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (guideRela != null) {
                    guideRela.setVisibility(View.VISIBLE);
                }
                first_tv.setTextSize(8);
                second_tv.setTextSize(8);
                first_tv.setText("距下一个星级");
                second_tv.setText(builder);
            }
        });
        starHideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                followView.getLayoutParams().width = value;
                followView.requestLayout();
            }
        });
        starHideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                aniLayout.setVisibility(View.VISIBLE);
                guideRela.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                toView.setVisibility(View.VISIBLE);
            }
        });
        starHideAnimator.setStartDelay(10000);
        animatorSet.playSequentially(starShowAnimator, starHideAnimator);
        animatorSet.start();
    }

    /**
     * Reruns checkFollowTreasureIcon when posted; onDispose removes it from the main thread queue.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            checkFollowTreasureIcon();
        }
    };

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onHideOtherTips(TextEvent event) {
        if (!TREASURE_TIPS_EVENT.equals(event.text)) {
            if (guideTip != null) {
                guideTip.destroy();
            }

            if (dueTip != null) {
                dueTip.destroy();
            }
        }
    }

    /**
     * Needs a non-empty "phone_dw_an_medal_url" and a positive top mic id; otherwise the auth
     * image is hidden. A cached bitmap is applied at once. Otherwise the image is downloaded,
     * enlarged by toBig, cached and applied, and a failed download hides the image. Null extras
     * change nothing.
     */
    private void setAnchorTLMedal(Map<String, String> extendInfo) {
        if (extendInfo != null) {
            final String tlAnchorMedalUrl = extendInfo.get("phone_dw_an_medal_url");
            if (!StringUtils.isEmpty(tlAnchorMedalUrl) && CoreManagerBase.getChannelLinkCore().getCurrentTopMicId() > 0) {
                ImageConfigs target = new ImageConfigs(16, 16);
                BitmapDrawable bitmapDraw = ImageLoader2.getBitmapFromCache(tlAnchorMedalUrl, target);
                if (bitmapDraw == null) {
                    ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), tlAnchorMedalUrl, new ImageLoader2.BitmapLoadListener() {
                        @Override
                        public void onLoadFailed(Exception e) {
                            MLog.info(TAG, "tlAnchorMedalUrl load error!");
                            CoreManagerBase.getCore(IProgramInfoCore.class).setAuthVImgHidden(true);
                        }

                        @Override
                        public void onResourceReady(Bitmap resource) {
                            if (resource != null) {
                                // A 71:24 aspect ratio scaled to a height of 24 gives a width of
                                // about 71 pixels for the cache entry.
                                int maxWidth = (int) ((71 / 24f) * 24f);
                                ImageConfigs target = new ImageConfigs(maxWidth, 24);
                                Bitmap bmtSmall = TrueLoveMedalHelper.instance().toBig(resource);
                                BitmapDrawable drawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), bmtSmall);
                                ImageLoader2.addBitmapToCache(tlAnchorMedalUrl, drawable, target);
                                CoreManagerBase.getCore(IProgramInfoCore.class).setAuthVImgHidden(false);
                                CoreManagerBase.getCore(IProgramInfoCore.class).setAuthVBackground(drawable);
                            }
                        }
                    });
                } else {
                    CoreManagerBase.getCore(IProgramInfoCore.class).setAuthVImgHidden(false);
                    CoreManagerBase.getCore(IProgramInfoCore.class).setAuthVBackground(bitmapDraw);
                }
            } else {
                CoreManagerBase.getCore(IProgramInfoCore.class).setAuthVImgHidden(true);
            }
        }
    }

    @BusEvent(sync = true)
    public void updateCurrentChannelMicQueue(TopUidChangeEvent event) {
        updateCurrentChannelMicQueueProxy(event);
    }

    /**
     * Re-queries only when the top mic moves to a new positive uid and the event marks a top
     * change. For example, 100 to 200 with the flag set queries; 200 to 200, or a new uid of 0,
     * does nothing.
     */
    public void updateCurrentChannelMicQueueProxy(TopUidChangeEvent event) {
        long oldUid = event.getOldTopUid();
        long newUid = event.getNewTopUid();
        boolean flag = event.getChangeTop();
        if (newUid > 0 && oldUid != newUid && flag) {
            if (CoreApiManager.getInstance().getApi(LoginApi.class).isLogined()) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "updateCurrentChannelMicQueue queryAllTloveAnchor");
                }
                CoreManagerBase.getCore(TrueLoveCore.class).queryAllTloveAnchor(LoginUtil.getUid());
            }
        }
    }

    /**
     * Destroys the current open tip so that the caller can replace the field without leaving a
     * pending one behind.
     */
    private void checkMemoryLeaks() {
        if (openTip != null) {
            openTip.destroy();
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once per module; repeated onEventBind calls rely on the binder's
        // own flag to avoid subscribing twice.
        if (eventBinder == null) {
            eventBinder = new TreasureModule$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
