package com.yy.mobile.ui.programinfo;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoomProcessor;
import com.duowan.mobile.basemedia.watchlive.template.Scene;
import com.duowan.mobile.entlive.events.RemoveRealLoveEvent;
import com.duowan.mobile.entlive.events.AnchorInfoEvent;
import com.duowan.mobile.entlive.events.ViewAttachEvent;
import com.duowan.mobile.entlive.events.NickNameEvent;
import com.duowan.mobile.entlive.events.VisibleFlagEvent;
import com.duowan.mobile.entlive.events.CleanScreenEvent;
import com.duowan.mobile.entlive.events.ScrollStartEventArgs;
import com.duowan.mobile.entlive.events.AdvertisementEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.live.module.followguide.FollowGuideModule;
import com.yy.live.module.followguide.FollowGuideHost;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.plugin.main.events.AnchorFriendList;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.TemplatesIdEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChannelJoinResult;
import com.yy.mobile.plugin.main.events.ChannelCreateResult;
import com.yy.mobile.plugin.main.events.ChannelUpdateResult;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.main.events.SubscribeResult;
import com.yy.mobile.plugin.main.events.SubscribeState;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;
import com.yy.mobile.plugin.main.events.UidInfoEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamArriveCompatEvent;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.richtop.ui.RichTopFragment;
import com.yy.mobile.ui.subscribeNotify.SubscribedNotify;
import com.yy.mobile.ui.utils.NoRepeatClickListener;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yy.mobile.ylink.bridge.coreapi.ProgramInfoApi;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView;
import com.yy.mobile.ui.channelofficialInfo.uicore.ChannelInfoOfficialUICore;
import com.yy.mobile.ui.chatemotion.uicore.LiveFilterCore;
import com.yy.mobile.ui.pop.GuidePop;
import com.yy.mobile.ui.programinfo.uicore.IProgramInfoCore;
import com.yy.mobile.ui.subscribebroadcast.SubscribeBroadcastCore;
import com.garvato.core.CoreError;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.advertisement.Advertisement;
import com.garvato.core.advertisement.AdvertisementService;
import com.garvato.core.anchortag.AnchorTagInfo;
import com.garvato.core.anchortag.AnchorTagService;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channelofficialInfo.ChannelOfficialInfoCore;
import com.garvato.core.channelofficialInfo.OfficialInfo;
import com.garvato.core.gift.GiftCore;
import com.garvato.core.im.event.RequestUserNickNameByIMEvent;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.subscribe.SubscribeApi;
import com.garvato.core.subscribe.SubscribeNotifyPermissionManager;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.UserInfoCore;

import com.teldafen.mobile.flavor.ServiceLocator;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * <p> 功能： 官方频道的programinfo。
 */
public class OfficialProgramInfoComponent extends Component implements View.OnClickListener,
        FollowGuideHost {
    public static final String TAG = "OfficialProgramInfoComponent";

    protected RelativeLayout basicOfficialLiveProgramComponent;
    protected TextView contribution;
    protected TextView programInfoTxt;
    /** 贡献值文字内容 */
    protected String mContributionNms;
    protected IProgramInfoCore.OnContributionListener mOnContributionListener;
    protected View mRootView;
    protected RecycleImageView imgAdImage;
    protected TextView onlineNums;
    protected TextView imgAttentionIcon;
    protected RelativeLayout realLoveLayout;
    protected BaseChannelCore channelLinkCore;
    protected LinearLayout mRlAnchorTagLayout;
    protected TextView mAnchorTagLeft;
    protected TextView mAnchorTagRight;
    protected RelativeLayout channelIdLayout;
    protected TextView mChannelIdView;

    protected View mChannelIdImageView;
    /**
     * Channel id that is shown and copied: topASid when it is non-zero, otherwise topSid. 0 means
     * not yet known, and isGameWhiteListRoom fills it in lazily.
     */
    protected long mChannelId = 0L;
    protected FollowGuideModule mFollowGuideModule;

    private EventBinder mOfficialProgramInfoComponentSniperEventBinder;

    /**
     * isFollowed records whether the logged-in user follows mUid. isFollowing marks a follow
     * request in flight, so updateFollowState plays the hide animation instead of a plain hide.
     */
    protected boolean isFollowed = false;
    protected boolean isFollowing = false;
    protected boolean hasQueryFollow = false;

    protected boolean isClearScreen = false; //是否是清屏，默认不是
    /**
     * Last value from ChatInputSwitchEvent, reported to the follow guide through isChatInputShow.
     */
    protected boolean chatInputSwitch = false;

    /**
     * Uid of the anchor currently shown; 0 means none. Most reply handlers ignore data whose uid
     * is 0 or differs from this value.
     */
    protected long mUid = 0;

    protected TextView nickName;

    /**
     * True between onStart and onStop; the follow-state handlers and updateFollowState return
     * early while it is false.
     */
    protected boolean isUIVisibleToUser = false;
    /**
     * Set when a profile for mUid arrives. It picks TAG or an empty source for the next
     * follow-query AnchorInfoEvent and is then cleared.
     */
    private boolean isMyProfileReq = false;
    /**
     * Set when the user taps follow in this component. It decides whether onSubscribeResult shows
     * toasts and which source its AnchorInfoEvent carries, and that handler clears it.
     */
    private boolean isMyProfile = false;

    /**
     * Last online count read. It is kept when subSid is not positive, so the label keeps showing
     * the previous value, and it is reset when leaving the channel.
     */
    private long mOnlineAudienceNum = 0;
    protected OfficialPrevAnimManager mOfficialPrevAnimManager;

    public static OfficialProgramInfoComponent newInstance() {
        OfficialProgramInfoComponent programInfoComponent = new OfficialProgramInfoComponent();
        return programInfoComponent;
    }

    /**
     * Events are bound before super.onViewCreated and before logic(), so the handlers are live
     * before logic() sends its first requests. The binder object is reused when the view is
     * recreated.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (mOfficialProgramInfoComponentSniperEventBinder == null) {
            mOfficialProgramInfoComponentSniperEventBinder = new OfficialProgramInfoComponent$$EventBinder();
        }
        mOfficialProgramInfoComponentSniperEventBinder.bindEvent(this);

        super.onViewCreated(view, savedInstanceState);

        logic();
        // Built only after logic() has run and the views exist, because it takes mRootView and the
        // bar layout. The contribution listener null-checks it and reads previewHidden before
        // writing text.
        mOfficialPrevAnimManager = new OfficialPrevAnimManager(getContext(), getHandler(), mRootView, basicOfficialLiveProgramComponent);

        checkIsOfficialChannelAndShow();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here; initView and isChannelOfficial read this field instead of fetching the core
        // again.
        channelLinkCore = CoreManagerBase.getChannelLinkCore();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container. initView must run here because logic(),
        // called from onViewCreated, reads the fields it assigns.
        mRootView = inflater.inflate(R.layout.fragment_official_program_info, container, false);
        initView();
        return mRootView;
    }

    private void initView() {
        basicOfficialLiveProgramComponent = mRootView.findViewById(R.id.basic_offical_live_program_component);
        imgAdImage = mRootView.findViewById(R.id.img_ad_image);
        onlineNums = mRootView.findViewById(R.id.online_nums);
        contribution = mRootView.findViewById(R.id.contribution);
        programInfoTxt = mRootView.findViewById(R.id.program_info_txt);
        channelIdLayout = mRootView.findViewById(R.id.channel_id_layout);
        nickName = mRootView.findViewById(R.id.tv_nick_name);
        imgAttentionIcon = mRootView.findViewById(R.id.img_attention_icon);
        realLoveLayout = mRootView.findViewById(R.id.rl_real_love_layout);
        mRlAnchorTagLayout = mRootView.findViewById(R.id.rl_anchor_tag_layout);
        mAnchorTagLeft = mRootView.findViewById(R.id.anchor_tag_left);
        mAnchorTagRight = mRootView.findViewById(R.id.anchor_tag_right);
        mChannelIdView = mRootView.findViewById(R.id.channel_id);
        mChannelIdImageView = mRootView.findViewById(R.id.liveroom_id_icon);

        // nickName gets this listener first, but logic() later replaces it with
        // mNoRepeatClickListener, so onClick never receives nickName taps.
        programInfoTxt.setOnClickListener(this);
        basicOfficialLiveProgramComponent.setOnClickListener(this);
        nickName.setOnClickListener(this);
        mAnchorTagLeft.setOnClickListener(this);
        mAnchorTagRight.setOnClickListener(this);

        ChannelInfo currentChannelInfo = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
        if (currentChannelInfo != null && CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
            // Prefers topASid when it is non-zero: topASid 0 with topSid 12345 shows 12345, and
            // topASid 888 shows 888.
            mChannelId = (currentChannelInfo.topASid == 0) ? currentChannelInfo.topSid : currentChannelInfo.topASid;
            mChannelIdView.setText(String.valueOf(mChannelId));
            mChannelIdView.setVisibility(View.VISIBLE);
            channelIdLayout.setVisibility(View.VISIBLE);
            mChannelIdImageView.setVisibility(View.VISIBLE);
        }
        // Copying the channel id to the clipboard on tap is wired only in the entertainment scene.
        if (ViewingRoomProcessor.getInstance().getCurrentScene() == Scene.ENTERTAINMENT) {
            mChannelIdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click can arrive after the fragment has detached, when getContext()
                    // returns null.
                    if (getContext() == null) {
                        return;
                    }
                    try {
                        // android.content.ClipboardManager with ClipData exists from API 11; below
                        // that, the older text ClipboardManager is used.
                        if (Build.VERSION.SDK_INT >= 11) {
                            android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) getContext().
                                    getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText("content", String.valueOf(mChannelId));
                            clipboardManager.setPrimaryClip(clipData);
                        } else {
                            //noinspection deprecation
                            android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) getContext()
                                    .getSystemService(Context.CLIPBOARD_SERVICE);
                            //将内容复制到剪贴板
                            clipboardManager.setText(String.valueOf(mChannelId));
                        }

                        toast(getString(R.string.str_channel_copy_tips));
                        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic_Channel_5_2(LoginUtil.getUid(), "51019", "0005");
                    } catch (Throwable e) {
                        MLog.error(TAG, e);
                    }
                }
            });
        }

        // Applies an ad that was loaded before this view existed; later ads arrive through
        // AdvertisementEvent.
        if (CoreManagerBase.getCore(AdvertisementService.class).getCurrentAd() != null) {
            updateAd(CoreManagerBase.getCore(AdvertisementService.class).getCurrentAd());
        }
        // The follow guide module is optional. When SpdtFollowGuide is not registered,
        // mFollowGuideModule stays null, and every use of it in this class is null-checked.
        if (ServiceLocator.ofOrNull(SpdtFollowGuide.class) != null) {
            mFollowGuideModule = ServiceLocator.ofOrNull(SpdtFollowGuide.class).getFollowGuideMode(this, false);
        }
        // Covers a join that happened before the view existed; later joins go through
        // onJoinChannelSuccess.
        if (mFollowGuideModule != null
                && channelLinkCore.getChannelState() == ChannelState.In_Channel &&
                isOfficialChannel()) {
            mFollowGuideModule.onJoinChannelSuccess();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 根据UI更新状态
     */
    private void logic() {

        // Cleared so the first user-info reply always writes the nickname instead of matching a
        // stale cache.
        iconUrlCache = "";
        nameCache = "";

        // Assumes current channel info is non-null; the custom background is applied only for a
        // positive topSid.
        if (CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid > 0) {
            basicOfficialLiveProgramComponent.setBackgroundDrawable(
                    setbg(ChannelInfoModuleUtil.getSidToModuleResource(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid),
                            R.drawable.official_liveroom_logobg_press));
        }

        // Only mic-queue mode while in a channel has a top-mic anchor to track; in other modes
        // mUid keeps its current value.
        if (isCurrentMicMode()) {
            mUid = getUidAbstract();
        }

        // Shows the loading placeholder until a nickname reply replaces it.
        onSetNickName(getString(R.string.str_default_loading_nick));
        initOnlineAudienceNum();
        // User info and live-label data are requested only when anchor info is enabled, an anchor
        // is known and the channel is an official program.
        if (CoreManagerBase.getCore(IProgramInfoCore.class).getIsShowAnchorInfo()
                && mUid != 0 && CoreManagerBase.getCore(ChannelOfficialInfoCore.class).isOfficialProgram(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid)) { //在数据合法的情况下请求用户数据
            CoreManagerBase.getCore(UserInfoCore.class).requestDetailUserInfo(mUid, true);

            CoreManagerBase.getCore(AnchorTagService.class).requestLiveLabelData(mUid);
        }


        // Replaces the listener set in initView; taps now open the personal info card through
        // mNoRepeatClickListener.
        if (mNoRepeatClickListener != null) {
            nickName.setOnClickListener(mNoRepeatClickListener);
        }

        // The tag row stays hidden until onAnchorLiveLabelResponse gets at least two tags for the
        // current anchor.
        mRlAnchorTagLayout.setVisibility(View.GONE);

        imgAttentionIcon.setOnClickListener(officailNeedsToLoginClickListener);

        // The listener stores the text in mContributionNms. It writes the label only when there is
        // no preview animation manager or its preview is hidden; otherwise showContributionNms
        // writes it later.
        mOnContributionListener = new IProgramInfoCore.OnContributionListener() {
            @Override
            public void setContributionNms(long sid, long ssid, String contributionNms) {
                MLog.info(TAG, "OnContributionListener sid = " + sid + "  ssid = " + ssid + "  contributionNms = " + contributionNms);
                // Empty text, or a negative sid or ssid, shows the zero placeholder. For example,
                // sid 10, ssid 20 and "1500" give "1500 贡献值".
                if (contribution != null && !TextUtils.isEmpty(contributionNms) && sid >= 0 && ssid >= 0) {
                    mContributionNms = contributionNms;
                    if (mOfficialPrevAnimManager != null) {
                        if (mOfficialPrevAnimManager.previewHidden) {
                            contribution.setText(contributionNms + " 贡献值");
                        }
                    } else {
                        contribution.setText(contributionNms + " 贡献值");
                    }
                } else {
                    if (contribution != null) {
                        contribution.setText("0" + getString(R.string.channel_contribution));
                    }
                }
            }
        };

        CoreManagerBase.getCore(IProgramInfoCore.class).setOnContributionListener(mOnContributionListener);
        MLog.info(TAG, "[ProgramInfo]## onCreateView : " + mUid);
    }

    /**
     * Builds a two-state background. StateListDrawable uses the first state set that matches, so
     * the pressed-and-enabled entry must be added before the enabled-only entry. A disabled view
     * matches neither entry and gets no drawable.
     */
    public StateListDrawable setbg(int normal, int pressed) {
        StateListDrawable bg = new StateListDrawable();
        Drawable normalx = getResources().getDrawable(normal);
        Drawable pressedx = getResources().getDrawable(pressed);
        bg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressedx);
        bg.addState(new int[]{android.R.attr.state_enabled}, normalx);
        return bg;
    }

    /**
     * Shows the bar only for an official channel while the chat input and emotion panel are
     * closed, and reports the result to IProgramInfoCore. Before the view exists it does nothing.
     */
    protected void checkIsOfficialChannelAndShow() {
        if (mRootView == null) {
            return;
        }
        if (isOfficialChannel() && isAllowShowOfficial()) {
            MLog.info(TAG, "officialInfoView show");
            mRootView.setVisibility(View.VISIBLE);
            CoreManagerBase.getCore(IProgramInfoCore.class).setOfficialInfoShow(true);
            // Reapplies the background for the current topSid, because the channel may have
            // changed since logic() ran.
            initBgStyle();
        } else {
            MLog.info(TAG, "officialInfoView hide");
            mRootView.setVisibility(View.GONE);
            CoreManagerBase.getCore(IProgramInfoCore.class).setOfficialInfoShow(false);
        }
    }

    @Override
    public void onOrientationChanged(boolean isPortrait) {
        super.onOrientationChanged(isPortrait);
        if (mFollowGuideModule != null) {
            mFollowGuideModule.onOrientationChanged(isPortrait);
        }
    }

    /**
     * True only when in a channel with a positive topSid for which ChannelOfficialInfoCore returns
     * an OfficialInfo; every other state gives false.
     */
    private boolean isOfficialChannel() {
        long channelTopSid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
        if (CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel
                && channelTopSid > 0) {
            OfficialInfo officialInfo = CoreManagerBase.getCore(ChannelOfficialInfoCore.class).getOfficialProgramInfo(channelTopSid);
            MLog.info(TAG, "officialInfo = " + officialInfo + "  topSid = " + channelTopSid);
            if (officialInfo != null) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 聊天输入框或表情框显示时，官方条栏隐藏
     */
    private boolean isAllowShowOfficial() {
        return !(CoreManagerBase.getCore(ChatInputView.class).getChatInputState()
                || CoreManagerBase.getCore(GiftCore.class).isChatEmotionShown());
    }

    private void initBgStyle() {
        StateListDrawable bg = setbg(ChannelInfoModuleUtil.getSidToModuleResource(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid), R.drawable.official_liveroom_logobg_press);
        basicOfficialLiveProgramComponent.setBackgroundDrawable(bg);
    }

    /**
     * Both the bar and the program text open the rich top dialog. Each tag view holds its tag text
     * via setTag; that text becomes a path segment of the label-list link and, URI-encoded, the
     * statistic value.
     */
    @SuppressLint("AwfulNavigation")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.basic_offical_live_program_component) {
            showRichTopComponent(getChildFragmentManager());
        } else if (id == R.id.program_info_txt) {
            showRichTopComponent(getChildFragmentManager());
        } else if (id == R.id.anchor_tag_left || id == R.id.anchor_tag_right) {
            String jumpId = (String) v.getTag();
            CoreApiManager.getInstance().getApi(NavigationUtilApi.class).navTo(getActivity(), "garvato://YY5LiveIndex/labelList/" + jumpId + "/1");
            CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic_Channel_5_12(LoginUtil.getUid(), "51024", "0002", Uri.encode(jumpId));
        }
    }


    /**
     * Skipped when the manager is null or its state is already saved, because a fragment
     * transaction must not be committed after onSaveInstanceState.
     */
    public void showRichTopComponent(FragmentManager childFragmentManager) {
        if (childFragmentManager != null && !childFragmentManager.isStateSaved()) {
            RichTopFragment fragment = RichTopFragment.newInstance();
            fragment.show(childFragmentManager, "ChannelInfoComponent");
        }
    }


    /**
     * Only a true flag writes the stored contribution text; false leaves the label unchanged. This
     * is the delayed path for values that arrived while the preview was showing.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void showContributionNms(VisibleFlagEvent event) {
        boolean flag = event.visible;
        MLog.info(TAG, "showContributionNms mContributionNms = " + mContributionNms);
        if (flag) {
            if (contribution != null && !TextUtils.isEmpty(mContributionNms)) {
                contribution.setText(mContributionNms + " 贡献值");
            }
        }
    }

    /**
     * Handed to the personal info card as its icon; this class only ever resets it to empty.
     */
    protected String iconUrlCache = "";
    /**
     * Nickname last written to nickName, so repeated replies skip setText; an empty value lets the
     * next reply through.
     */
    protected String nameCache = "";

    /**
     * Accepts only error-free replies with non-null info for a positive uid equal to mUid.
     * reserve1 wins over nickName: reserve1 "A" with nickName "B" shows "A", and an empty reserve1
     * with "B" shows "B".
     */
    @BusEvent
    public void onRequestDetailUserInfo(UserInfoLoadResult event) {
        long uid = event.getUserId();
        UserInfo userInfo = event.getInfo();
        boolean isLocalData = event.getIsLocalData();
        CoreError coreError = event.getError();

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onRequestDetailUserInfo] info=" + userInfo + " isLocalData=" + isLocalData + " error = "
                    + coreError + " iconUrlCache=" + iconUrlCache + " nameCache=" + nameCache);
        }
        if (coreError != null || userInfo == null) {
            return;
        }
        if (uid > 0 && uid == mUid && nickName != null) {
            // Lets a reply through when at least one of the two names is present; the inner branch
            // then prefers reserve1.
            if (!StringUtils.isEmpty(userInfo.nickName) || !StringUtils.isEmpty(userInfo.reserve1)) {
                if (!StringUtils2.empty(userInfo.reserve1)) {
                    // Comparing with nameCache avoids rewriting a name that has not changed.
                    if (!userInfo.reserve1.equals(nameCache)) {
                        nickName.setText(userInfo.reserve1);
                        nameCache = userInfo.reserve1;
                    }
                } else {
                    if (!userInfo.nickName.equals(nameCache)) {
                        nickName.setText(userInfo.nickName);
                        nameCache = userInfo.nickName;
                    }
                }
            }
        }
    }

    /**
     * Applies an IM nickname for mUid only when nothing is cached yet or it equals the cached
     * name. A different name already set from user info is therefore never overridden here.
     */
    @BusEvent
    public void onRequestUserNickNameByIM(@io.reactivex.annotations.NonNull RequestUserNickNameByIMEvent event) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onRequestUserNickNameByIM] uid=" + event.getUid() + " nickName=" + event.getNick()
                    + " nameCache=" + nameCache);
        }
        if (event.getUid() == mUid && !StringUtils.isEmpty(event.getNick())
                && (StringUtils.isEmpty(nameCache)
                || (!StringUtils.isEmpty(nameCache) && nameCache.equals(event.getNick())))) {
            nickName.setText(event.getNick());
            nameCache = event.getNick();
        }
    }

    /**
     * Rechecks visibility when the component is shown again, because the channel or chat state may
     * have changed while it was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            checkIsOfficialChannelAndShow();
        }
    }

    /**
     * Resets the follow flags and icon, then requests the IM nickname, profile and follow state
     * for mUid. isUIVisibleToUser is set last, so a reply delivered synchronously during these
     * requests is ignored by the visibility-gated handlers.
     */
    @Override
    public void onStart() {
        super.onStart();
        isFollowing = false;
        isFollowed = false;
        updateFollowIcon();

        if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(ProgramInfoApi.class) != null) {
            CoreApiManager.getInstance().getApi(ProgramInfoApi.class).getAnchorNickNameByIM(mUid);
        }

        requestSubscribe();

        // A join that failed before this start leaves the bar in its failed state (blank name,
        // hidden count and icon).
        if (CoreManagerBase.getCore(IProgramInfoCore.class).getJoinChannelError()) {
            initJoinChannelFailed();
        }
        // Removing the runnable first keeps a single polling chain when onStart runs again. Delay
        // 0 posts the first refresh at once, and the runnable then reposts itself every 2000 ms
        // until onDestroy clears the handler; onStop does not stop it.
        getHandler().removeCallbacks(updateRunnable);
        getHandler().postDelayed(updateRunnable, 0L);
        isUIVisibleToUser = true;
    }

    /**
     * Requests the profile of mUid and, only for a logged-in user, whether that user follows mUid,
     * bypassing the cache. mUid may be 0 here, and onRequestProfile ignores profiles while mUid is
     * 0.
     */
    protected void requestSubscribe() {
        CoreManagerBase.getCore(ProfileCore.class).requestProfile(mUid);
        ArrayList<Long> list = new ArrayList<>();
        list.add(mUid);
        MLog.info(TAG, "[requestSubscribe] mUid = " + mUid);
        if (LoginUtil.isLogined()) {
            CoreManagerBase.getCore(SubscribeApi.class).queryBookAnchorBatchReqNoCache(LoginUtil.getUid(), list);
        }
    }

    protected void setAttentionSelectorIcon() {
    }

    /**
     * Also reached before the views exist or after onDestroy has nulled them; the null check turns
     * those calls into no-ops.
     */
    protected void hideFollowIcon() {
        if (imgAttentionIcon != null) {
            MLog.debug(TAG, "hideFollowIcon: ");
            Thread.dumpStack();
            imgAttentionIcon.setVisibility(View.GONE);
        }
    }

    protected void showFollowIcon() {
        // The icon is never shown while the mic queue is empty, whatever the follow state says.
        if (StringUtils2.empty(CoreManagerBase.getChannelLinkCore().getCurrentMicQueue())) {
            return;
        }

        if (imgAttentionIcon != null) {
            MLog.debug(TAG, "showFollowIcon: ");
            Thread.dumpStack();
            imgAttentionIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Self-reposting poll: each run refreshes the count and schedules the next run 2000 ms later.
     * The chain ends only when callbacks are removed, as in onStart before restarting and in
     * onDestroy.
     */
    protected Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            initOnlineAudienceNum();
            getHandler().postDelayed(updateRunnable, 2000);
        }
    };

    /**
     * Reads the online count of the current sub-channel; when subSid is not positive the previous
     * count stays. A count of zero or less shows "0 在线", and 348 shows "348 在线".
     */
    private void initOnlineAudienceNum() {
        if (CoreManagerBase.getChannelLinkCore() != null) {
            ChannelInfo channelInfo = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
            long subSid = channelInfo.subSid;
            if (subSid > 0) {
                mOnlineAudienceNum = CoreManagerBase.getChannelLinkCore().getSubChannelOnlineCount(subSid);
            }
        }
        if (mOnlineAudienceNum <= 0) {
            onlineNums.setText("0 在线");
        } else {
            onlineNums.setText(mOnlineAudienceNum + " 在线");
        }
    }

    /**
     * Stores the profile of the current anchor and sets isMyProfileReq. A profile with uid 0 hides
     * the follow icon for a logged-in user; any other profile is ignored.
     */
    @BusEvent
    public void onRequestProfile(RequestProfileEvent event) {
        EntUserInfo info = event.getInfo();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onRequestProfile info=" + info);
        }
        // mEntUserInfo gates both following from the attention icon and opening the personal info
        // card.
        if (info != null && info.uid == mUid && mUid != 0) {
            mEntUserInfo = info;
            isMyProfileReq = true;
        } else if (info != null && info.uid == 0) {
            if (LoginUtil.isLogined()) {
                hideFollowIcon();
                // 隐藏关注
            }
        }
    }

    /**
     * 关注按钮，对于没有登录，进行 拦截 ，然后进行登录
     */
    public View.OnClickListener officailNeedsToLoginClickListener = new View.OnClickListener() {

        // Checks network first, then login. A logged-out user gets the login dialog, or a toast if
        // showing it throws. Otherwise a follow is sent only when none is in flight, the anchor is
        // not yet followed, and the profile for mUid has loaded.
        @Override
        public void onClick(View paramAnonymousView) {
            if (isNetworkAvailable()) {
                if (!isLogined() && checkActivityValid()) {
                    try {
                        CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
                    } catch (Throwable err) {
                        toast("登录后才能使用该功能");
                    }
                } else {
                    if (!isFollowing && !isFollowed) {
                        if (LoginUtil.isLogined() && mEntUserInfo != null) {
                            isMyProfile = true;
                            CoreManagerBase.getCore(SubscribeApi.class).subscribe(mUid);
                            if (mFollowGuideModule != null
                                    && isOfficialChannel()) {
                                mFollowGuideModule.dismissTips();
                            }
                            // Marked before the result arrives so that updateFollowState, run 500
                            // ms later through mAttentionRunnable, treats this as a follow in
                            // progress.
                            isFollowing = true;
                            imgAttentionIcon.postDelayed(mAttentionRunnable, 500);
                        }
                    }
                }
                long topSid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
                HashMap<String, String> channelInfo = new HashMap<>();
                channelInfo.put("key1", String.valueOf(topSid));
            } else {
                toast("网络不给力");
            }
        }
    };

    protected Runnable mAttentionRunnable = new Runnable() {
        @Override
        public void run() {
            updateFollowState();
        }
    };

    /**
     * Only the visible UI in an official channel reacts, and only to results for a non-zero mUid.
     * The success side effects run once: when isFollowed is already true, only the AnchorInfoEvent
     * and the IProgramInfoCore update happen.
     */
    @BusEvent
    public void onSubscribeResult(SubscribeResult event) {
        long anchorUid = event.getAnchorUid();
        boolean success = event.getSuccess();
        String errorMsg = event.getErrorMsg();
        MLog.info(TAG, "onSubscribeResult anchorUid=" + anchorUid + ",success=" + success);

        if (!isUIVisibleToUser) {
            return;
        }

        if (CoreManagerBase.getCore(ChannelOfficialInfoCore.class).getOfficialProgramInfo(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid) != null) {
            if (anchorUid == mUid && mUid != 0) {
                // Set on both outcomes so that updateFollowState in the success branch plays the
                // hide animation; the failure branch clears it after its own update.
                isFollowing = true;
                if (success) {
                    if (!isFollowed && checkActivityValid()) {
                        // The toast and the subscribed notice appear only for a follow started
                        // from this component's icon.
                        if (isMyProfile) {
                            toast(R.string.str_subscribe_succed);
                            SubscribedNotify.instance().subcribedSuceefulNotifyMessage(getContext(), SubscribedNotify.TYPE.Subcribe);
                        }
                        isFollowed = true;
                        updateFollowState();
                        SubscribeNotifyPermissionManager.showSubscribedNotifyDialog(this, mUid, nickName != null ? nickName.getText().toString() : "",
                                GuidePop.fromSource.getFROM_FOLLOW());
                        // 关注成功后上报
                        CoreManagerBase.getCore(SubscribeBroadcastCore.class).subscribeSuccessFeedBack(String.valueOf(mUid));
                    }

                } else {
                    if (checkActivityValid()) {
                        if (isMyProfile) {
                            if (!StringUtils.isEmpty(errorMsg)) {
                                toast(errorMsg);
                            } else {
                                toast(R.string.str_subscribe_failed);
                            }
                            updateFollowState();
                        }
                    }
                    isFollowing = false;
                }
                // The event source is TAG for follows started here and an empty string for the
                // rest, after which isMyProfile is cleared for the next tap.
                if (isMyProfile) {
                    PluginBus.INSTANCE.get().post(new AnchorInfoEvent(anchorUid, TAG, true, success));
                } else {
                    PluginBus.INSTANCE.get().post(new AnchorInfoEvent(anchorUid, "", true, success));
                }
                isMyProfile = false;
                CoreManagerBase.getCore(IProgramInfoCore.class).setProfileInfo(anchorUid, true, success);
            }
        }
    }

    /**
     * Proceeds only for a visible, logged-in user in an official channel, and only when the event
     * uid equals the logged-in uid, which is the first argument requestSubscribe sends. mUid is
     * then looked up among the getFriendList keys.
     */
    @BusEvent
    public void onQueryBookAnchorBatchResult(AnchorFriendList event) {
        long anchorUid = event.getAnchorUid();

        Map<Long, Boolean> hashmap = event.getFriendList();
        MLog.info(TAG, "onQueryBookAnchorBatchResult uid:" + anchorUid + ",friendList=" + hashmap);
        // Drops results for the logged-in uid when no user is logged in.
        if (anchorUid == LoginUtil.getUid() && !LoginUtil.isLogined()) {
            return;
        }
        if (!isUIVisibleToUser) {
            return;
        }

        // A result whose uid equals the shown anchor hides the follow icon and stops here.
        if (anchorUid != 0 && anchorUid == mUid && imgAttentionIcon != null) {
            hideFollowIcon();
            return;
        }


        if (CoreManagerBase.getCore(ChannelOfficialInfoCore.class).getOfficialProgramInfo(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid) != null) {


            if (anchorUid != 0 && anchorUid == LoginUtil.getUid() && hashmap != null) { //查询是否有关注
                if (anchorUid == mUid) {
                    return;
                }

                // 只处理第一条结果
                for (Map.Entry<Long, Boolean> entry : hashmap.entrySet()) {
                    // The break below ends the loop after the first entry, matched or not. For
                    // example, an entry {mUid: true} sets isFollowed, hides the profile layout
                    // through setProfileLayoutHidden, updates the icon and posts an
                    // AnchorInfoEvent.
                    if (entry.getKey() == mUid) {
                        isFollowed = entry.getValue();
                        CoreManagerBase.getCore(IProgramInfoCore.class).setProfileLayoutHidden(isFollowed);
                        updateFollowState();
                        // The source is TAG when a profile for mUid arrived since the last query,
                        // otherwise empty; the flag is cleared right after.
                        if (isMyProfileReq) {
                            PluginBus.INSTANCE.get().post(new AnchorInfoEvent(mUid, TAG, false, entry.getValue()));
                        } else {
                            PluginBus.INSTANCE.get().post(new AnchorInfoEvent(mUid, "", false, entry.getValue()));
                        }
                        isMyProfileReq = false;
                        CoreManagerBase.getCore(IProgramInfoCore.class).setProfileInfo(mUid, false, entry.getValue());
                    }
                    break;
                }
            }
        }
    }

    /**
     * A successful unfollow of the shown anchor clears isFollowed, removes any real-love view and
     * refreshes the icon; a failed one changes nothing.
     */
    @BusEvent
    public void onUnSubscribeResult(SubscribeState event) {
        long anchorUid = event.getAnchorUid();
        boolean success = event.getSuccess();
        if (!isUIVisibleToUser) {
            return;
        }
        if (anchorUid == mUid && mUid != 0) {
            MLog.info(TAG, "onUnSubscribeResult anchorUid:" + anchorUid + ",success=" + success);
            if (success) {
                isFollowed = false;
                onRemoveRealLoveView();
                updateFollowState();
            }
        }
    }

    /**
     * 显示关注图标，根据数据隐藏或显示
     */
    public void updateFollowState() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[ProgramInfo] 更新关注状态 isFollowing=" + isFollowing + " isFollowed=" + isFollowed
                    + " getProfileLayoutHidden: " + CoreManagerBase.getCore(IProgramInfoCore.class).getProfileLayoutHidden());
        }

        // Does nothing while stopped; onStart resets the flags and the icon itself.
        if (!isUIVisibleToUser) {
            return;
        }


        // The logged-in user is never offered a follow of themselves.
        if (LoginUtil.getUid() == mUid) {
            hideFollowIcon();
            return;
        }

        if (imgAttentionIcon == null) {
            return;
        }

        if (CoreManagerBase.getCore(IProgramInfoCore.class).getProfileLayoutHidden()) { //不显示关注
            hideFollowIcon();
        } else {
            if (!checkActivityValid()) {
                return;
            }
            final Animation iconAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.replay_shoot_screen);
            if (isFollowing) { // 已关注操作中
                // Followed during an in-progress follow: a visible icon waits 400 ms, plays a 300
                // ms animation and hides at its end, or hides at once if the activity is gone by
                // then.
                if (isFollowed) {
                    if (imgAttentionIcon.getVisibility() == View.VISIBLE) {

                        imgAttentionIcon.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (checkActivityValid()) {
                                    iconAnimation.setDuration(300);
                                    iconAnimation.setFillAfter(false); //清除效果镜像
                                    iconAnimation.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            iconAnimation.setFillAfter(false);
                                            hideFollowIcon(); //隐藏
                                            //重置布局状态
                                            imgAttentionIcon.clearAnimation();
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                    imgAttentionIcon.startAnimation(iconAnimation);
                                } else {
                                    iconAnimation.setFillAfter(false); //清除效果镜像
                                    hideFollowIcon(); //隐藏
                                    //重置布局状态
                                    imgAttentionIcon.clearAnimation();
                                }
                            }
                        }, 400);
                    } else {
                        showFollowIcon();
                    }
                }
                // Cleared after every in-progress update, followed or not, so the animated path
                // runs for one update only.
                isFollowing = false;
            } else { // 非关注操作中，按关注状态更新
                // Not in progress: show after 300 ms if not followed, otherwise hide after 300 ms.
                // Both paths use the same delay, so when several updates run close together the
                // last one posted decides the final state.
                if (!isFollowed) {
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showFollowIcon();
                        }
                    }, 300);
                } else {

                    iconAnimation.setFillAfter(false); //清除效果镜像
                    imgAttentionIcon.clearAnimation();
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideFollowIcon(); //隐藏
                        }
                    }, 300);
                }
            }
        }
    }

    /**
     * Moves the supplied view into realLoveLayout, only while in an official channel. A view still
     * attached elsewhere is detached first, because a View can have only one parent and addView
     * would throw. The follow icon is hidden while the view is shown.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onAddRealLoveView(ViewAttachEvent event) {
        View mView = event.mView;
        MLog.info(TAG, "onAddRealLoveView");
        if (CoreManagerBase.getChannelLinkCore() == null) {
            return;
        }
        if (CoreManagerBase.getChannelLinkCore().getChannelState() != ChannelState.In_Channel
                || (CoreManagerBase.getCore(ChannelOfficialInfoCore.class).getOfficialProgramInfo(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid) == null)) {
            return;
        }
        if (mView == null) {
            return;
        }
        if (this.realLoveLayout == null) {
            return;
        }
        if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        if (realLoveLayout != null) {
            realLoveLayout.addView(mView);
            realLoveLayout.setVisibility(View.VISIBLE);
        }
        hideFollowIcon();
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onRemoveRealLoveView(RemoveRealLoveEvent event) {
        onRemoveRealLoveView();
    }

    /**
     * Empties and hides the real-love area, resets the nickname padding and recomputes the follow
     * icon. Outside an official channel it does nothing, and that includes calls from
     * onUnSubscribeResult.
     */
    public void onRemoveRealLoveView() {
        MLog.info(TAG, "onRemoveRealLoveView");

        if (CoreManagerBase.getChannelLinkCore().getChannelState() != ChannelState.In_Channel
                || (CoreManagerBase.getCore(ChannelOfficialInfoCore.class).getOfficialProgramInfo(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid) == null)) {
            return;
        }
        if (realLoveLayout != null) {
            realLoveLayout.removeAllViews();
            realLoveLayout.setVisibility(View.GONE);
        }
        if (nickName != null) {
            nickName.setPadding(0, 0, 0, 0);
        }
        updateFollowIcon();
    }

    @BusEvent
    public void onChatInputSwitch(ChatInputSwitchEvent event) {
        // Stored before the official check, so isChatInputShow reflects the switch in any channel;
        // only the official bar toggles offical_program_info1.
        chatInputSwitch = event.getChatInputSwitch();
        if (CoreManagerBase.getChannelLinkCore().getChannelState() != ChannelState.In_Channel
                || (CoreManagerBase.getCore(ChannelOfficialInfoCore.class).getOfficialProgramInfo(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid) == null)) {
            return;
        }
        MLog.info(TAG, "onChatInputSwitch = " + chatInputSwitch);

        if (mRootView != null) {
            if (chatInputSwitch) {
                mRootView.findViewById(R.id.offical_program_info1).setVisibility(View.GONE);
            } else {
                mRootView.findViewById(R.id.offical_program_info1).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 监听视频数据到来
     */
    @BusEvent(busName = "FlowRxBus", busType = 1)
    public void onMediaVideoArrive(VideoStreamArriveCompatEvent event) {
        // 收到数据时，如果uid不同，那么就是上麦了，主播要变成另外一个了
        // 主播未变更的情况不应该做操作
        long topUid = getUidAbstract();
        // For example, with mUid 100 and the top mic now 200, mUid becomes 200 and its profile,
        // follow state and user info are requested. Tag data is not requested on this path.
        if (isCurrentMicMode() && topUid != 0 && topUid != mUid) { // 主播变了
            mUid = topUid;

            requestSubscribe();
            CoreManagerBase.getCore(UserInfoCore.class).requestDetailUserInfo(mUid, false);
        }
    }

    @BusEvent
    public void updateCurrentChannelMicQueue(TopUidChangeEvent event) {
        event.getMicList();
        event.getOldTopUid();
        event.getNewTopUid();
        event.getChangeTop();

        // Outside mic-queue mode the top mic does not decide the anchor. Otherwise
        // refreshAnchorInfo syncs mUid, and the fans count is shown again when an anchor remains.
        if (!isCurrentMicMode()) {
            MLog.info(TAG, "[updateCurrentChannelMicQueue] is not MicQueue_Mode");
            return;
        }
        refreshAnchorInfo();

        if (mUid != 0) {
            CoreManagerBase.getCore(IProgramInfoCore.class).setFansCountHidden(false);
        }
    }

    /**
     * Handles three cases. No one on the top mic clears the anchor and shows the empty
     * placeholder. A new uid replaces mUid and, in an official program, requests follow state,
     * user info and tags. The same uid keeps the current data. All three end in updateFollowIcon.
     */
    private void refreshAnchorInfo() {
        long topMicUid = getUidAbstract();
        MLog.info(TAG, "[refreshAnchorInfo] topMicUid=" + topMicUid + " mUid=" + mUid);
        if (topMicUid == 0) {
            mUid = 0;
            mEntUserInfo = null;
            initMicModeEmptyInfo();
        } else if (topMicUid != mUid) { //只需要处理topMicUid和mUid不等的情况，相等的情况UI都是一样。
            mUid = topMicUid;

            if (CoreManagerBase.getCore(ChannelOfficialInfoCore.class).isOfficialProgram(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid)) {
                requestSubscribe();
                CoreManagerBase.getCore(UserInfoCore.class).requestDetailUserInfo(mUid, false); //请求最新的mUid对应的信息

                CoreManagerBase.getCore(AnchorTagService.class).requestLiveLabelData(mUid);
            }

        }
        updateFollowIcon();
    }

    @BusEvent
    public void updateCurrentChannelInfo(ChannelChangeEvent2 event) {
        event.getChannelInfo();
        MLog.info(TAG, "[updateCurrentChannelInfo]");
        checkIsOfficialChannelAndShow();
        BaseChannelCore channelLinkCore = CoreManagerBase.getChannelLinkCore();
        // Free and admin modes have no single anchor: the bar shows the channel name, disables
        // clicks, profile, fans and anchor info, and sets mUid to 0. Any other mode, or not being
        // in a channel, re-enables these and refreshes the anchor.
        if (channelLinkCore.getChannelState() == ChannelState.In_Channel
                && (getChannelMode() == ChannelInfo.ChannelMode.Free_Mode
                || getChannelMode() == ChannelInfo.ChannelMode.ADMIN_Mode)) {
            CoreManagerBase.getCore(IProgramInfoCore.class).setProgramInfoClickable(false);
            CoreManagerBase.getCore(IProgramInfoCore.class).setProfileLayoutHidden(true);
            CoreManagerBase.getCore(IProgramInfoCore.class).setFansCountHidden(true);
            CoreManagerBase.getCore(IProgramInfoCore.class).setIsShowAnchorInfo(false);
            CoreManagerBase.getCore(IProgramInfoCore.class).setNickName(channelLinkCore.getCurrentChannelInfo().channelName);
            mUid = 0;
        } else {
            CoreManagerBase.getCore(IProgramInfoCore.class).setProgramInfoClickable(true);
            CoreManagerBase.getCore(IProgramInfoCore.class).setProfileLayoutHidden(false);
            CoreManagerBase.getCore(IProgramInfoCore.class).setFansCountHidden(false);
            CoreManagerBase.getCore(IProgramInfoCore.class).setIsShowAnchorInfo(true);
            refreshAnchorInfo();
        }
    }

    public void initMicModeEmptyInfo() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[initMicModeEmptyInfo]");
        }
        // nameCache is cleared so the next nickname reply is written even if it repeats an earlier
        // name.
        mUid = 0;
        CoreManagerBase.getCore(IProgramInfoCore.class).setNickName("主播暂时不在");
        nameCache = "";
        CoreManagerBase.getCore(IProgramInfoCore.class).setProfileLayoutHidden(true);
        mRlAnchorTagLayout.setVisibility(View.GONE);
    }

    /**
     * Missing channel info or a missing mode counts as MicQueue_Mode, so isCurrentMicMode then
     * depends on the in-channel state alone.
     */
    private ChannelInfo.ChannelMode getChannelMode() {
        BaseChannelCore channelLinkCore = CoreManagerBase.getChannelLinkCore();
        if (channelLinkCore.getCurrentChannelInfo() != null && channelLinkCore.getCurrentChannelInfo().channelMode != null) {
            return channelLinkCore.getCurrentChannelInfo().channelMode;
        }
        return ChannelInfo.ChannelMode.MicQueue_Mode;
    }

    private boolean isCurrentMicMode() {
        return CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel
                && getChannelMode() == ChannelInfo.ChannelMode.MicQueue_Mode;
    }

    @BusEvent
    public void onJoinChannelProgress(TemplatesIdEvent event) {
        // Skipped once the activity is no longer valid, because getString needs an attached
        // fragment.
        if (!checkActivityValid()) {
            return;
        }
        onSetNickName(getString(R.string.str_default_loading_nick));
    }

    @BusEvent
    public void onRequestJoinChannelNoChannel(ChannelCreateResult event) {
        initJoinChannelFailed();
    }

    @BusEvent
    public void onRequestJoinChannelError(ChannelJoinResult event) {
        initJoinChannelFailed();
    }

    @BusEvent
    public void onRequestJoinChannelTimeout(ChannelUpdateResult event) {
        initJoinChannelFailed();
    }


    /**
     * Blanks the nickname, hides the online count and hides the follow icon. onStart also calls it
     * when IProgramInfoCore reports a join error.
     */
    private void initJoinChannelFailed() {
        if (nickName != null) {
            nickName.setText("");
        }

        if (onlineNums != null) {
            onlineNums.setText("");
            onlineNums.setVisibility(View.GONE);
        }
        hideFollowIcon();
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onSetNickName(NickNameEvent event) {
        onSetNickName(event.mNickName);
    }

    /**
     * An empty name is ignored, so it cannot clear the current nickname; nameCache is not updated
     * here.
     */
    public void onSetNickName(String nick) {
        if (nickName != null) {
            if (!StringUtils.isEmpty(nick)) {
                nickName.setText(nick);
            }
        }
    }

    @BusEvent
    public void onScrollStart(ScrollStartEventArgs event) {
        MLog.info(TAG, "onScrollStart() invoked.");
        // Scrolling closes any follow-guide tips.
        if (mFollowGuideModule != null) {
            mFollowGuideModule.dismissAll();
        }
    }

    @BusEvent
    public void onClearScreen(CleanScreenEvent event) {
        MLog.info(TAG, "onClearScreen() invoked.");
        isClearScreen = event.getCleanSceen();
    }

    /**
     * Resets per-channel state for the next room: the anchor, the caches, the count text, the
     * follow flags, the contribution, the real-love views and the ad logo. View work is guarded by
     * checkActivityValid. The flags are reset again outside that guard so they are cleared even
     * when the activity is gone, and any exception is logged instead of thrown.
     */
    @BusEvent
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        event.getInfo();
        MLog.info(TAG, "leaveChannel onEntertaimentTemplateInit data");
        mUid = 0;
        iconUrlCache = "";
        nameCache = "";
        mOnlineAudienceNum = 0;
        if (onlineNums != null) {
            // Placeholder until the next poll writes a number.
            onlineNums.setText("...在线");
        }
        try {
            if (checkActivityValid()) {
                isFollowing = false;
                isFollowed = false;
                hideFollowIcon();
                if (contribution != null) {
                    contribution.setText("");
                }
                if (realLoveLayout != null) {
                    realLoveLayout.removeAllViews();
                }
            }
            isMyProfileReq = false;
            isFollowing = false;
            isFollowed = false;
            if (imgAdImage != null) {
                imgAdImage.setImageResource(R.drawable.lr_official_live_room_default_logo);
            }

            // Clears the logo that ChannelInfoOfficialUICore holds for the official program,
            // alongside the default image set above.
            CoreManagerBase.getCore(ChannelInfoOfficialUICore.class).setOfficialProgramLogo(null);

        } catch (Throwable e) {
            MLog.error(TAG, "Empty Catch on leaveCurrentChannel" + e);
        }
    }

    /**
     * Profile of mUid from onRequestProfile; null until it arrives, and set back to null when
     * refreshAnchorInfo finds no one on the top mic.
     */
    protected EntUserInfo mEntUserInfo;

    /**
     * Nickname tap. It opens the personal info card when program info is clickable and a profile
     * with a non-zero uid is loaded, and otherwise shows the absent-anchor text. userType 1 marks
     * a signed anchor. The statistic at the end is sent on every click this listener receives.
     */
    private NoRepeatClickListener mNoRepeatClickListener = new NoRepeatClickListener() {
        @Override
        public void onNoRepeatClick(View v) {
            if (v == nickName) {
                boolean enableShowProfile = CoreManagerBase.getCore(IProgramInfoCore.class).getProgramInfoClickable();
                MLog.info(TAG, "[onClick] ProgramInfoClickable=" + enableShowProfile + " mEntUserInfo=" + mEntUserInfo);
                if (enableShowProfile) {
                    if (checkActivityValid() && mEntUserInfo != null && mEntUserInfo.uid != 0) {

                        long topMicId = CoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
                        long topSid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
                        HashMap<String, String> enterMap = new HashMap<>();
                        //热点埋点参数
                        enterMap.put("key1", String.valueOf(topMicId));
                        enterMap.put("key2", String.valueOf(topSid));
                        new PersonalInfoCardBuilder(mEntUserInfo.uid)
                                .setUserIcon(iconUrlCache)
                                .setHasDimBehind(false)
                                .setShowTrasureLove(true)
                                .setIsSignAnchor(mEntUserInfo.userType == 1).withFragmentManager(getChildFragmentManager()).show();
                    } else {
                        if (nickName != null) {
                            nickName.setText("主播暂时不在");
                            nameCache = "";
                        }
                    }
                }
            }
            CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic_Channel(LoginUtil.getUid(), "51001", "0001");
        }
    };


    @Override
    public void onStop() {
        super.onStop();
        // Only the flag changes; the online-count poll keeps running until onDestroy.
        isUIVisibleToUser = false;
    }

    /**
     * Unbinds the events bound in onViewCreated, which binds them again when the view is
     * recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mFollowGuideModule != null) {
            mFollowGuideModule.onDestroyView();
        }
        if (mOfficialProgramInfoComponentSniperEventBinder != null) {
            mOfficialProgramInfoComponentSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every callback and message on this handler, including the online-count poll and
        // the 300 ms follow-icon updates, before the view references are dropped.
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        isFollowing = false;
        isFollowed = false;
        CoreManagerBase.getCore(IProgramInfoCore.class).setOfficialInfoShow(false);
        contribution = null;
        programInfoTxt = null;
        mOnContributionListener = null;

        isFollowed = false;
        isFollowing = false;
        mRootView = null;
        officailNeedsToLoginClickListener = null;
        basicOfficialLiveProgramComponent = null;
        imgAdImage = null;
        imgAttentionIcon = null;
        realLoveLayout = null;
        onlineNums = null;
        if (mOfficialPrevAnimManager != null) {
            mOfficialPrevAnimManager.onDestroy();
            mOfficialPrevAnimManager = null;
        }
        CoreManagerBase.getCore(IProgramInfoCore.class).clearOfficialInfo();
    }

    /**
     * Uses the same id rule as initView with the joined channel's info. The follow guide is
     * dismissed, then restarted only for an official program.
     */
    @BusEvent
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        ChannelInfo channelInfo = event.getInfo();
        if (mChannelIdView != null && channelInfo != null) {
            mChannelId = (channelInfo.topASid == 0) ? channelInfo.topSid : channelInfo.topASid;
            mChannelIdView.setText(String.valueOf(mChannelId));
            mChannelIdView.setVisibility(View.VISIBLE);
            mChannelIdImageView.setVisibility(View.VISIBLE);
            channelIdLayout.setVisibility(View.VISIBLE);
        }
        hasQueryFollow = false;
        if (mFollowGuideModule != null) {
            mFollowGuideModule.dismissAll();
            if (isChannelOfficial()) {
                mFollowGuideModule.onJoinChannelSuccess();
            }
        }
    }

    /**
     * Shows the first two tags only for the current anchor in an official program outside the
     * entertainment scene; fewer than two tags hides the row. Each tag is stored as its view's tag
     * for onClick's link, and one display statistic is sent per shown tag.
     */
    @BusEvent
    public void onAnchorLiveLabelResponse(UidInfoEvent event) {
        long uid = event.getUid();
        AnchorTagInfo tagInfo = event.getInfo();
        long currentId = getUidAbstract();

        if (!CoreManagerBase.getCore(ChannelOfficialInfoCore.class).isOfficialProgram(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid)) {
            return;
        }


        if (ViewingRoomProcessor.getInstance().getCurrentScene() == Scene.ENTERTAINMENT) {
            return;
        }


        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "onAnchorLiveLabelResponse official uid =" + uid + "  " + "currentId = " + currentId);
        }

        if (uid == currentId) {

            if (tagInfo.tags.size() > 1 && ViewingRoomProcessor.getInstance().getCurrentScene() != Scene.ENTERTAINMENT) {
                mRlAnchorTagLayout.setVisibility(View.VISIBLE);
                mAnchorTagLeft.setText(tagInfo.tags.get(0));
                mAnchorTagLeft.setTag(tagInfo.tags.get(0));
                mAnchorTagRight.setText(tagInfo.tags.get(1));
                mAnchorTagRight.setTag(tagInfo.tags.get(1));

                //展现埋点
                CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic_Channel_5_12(LoginUtil.getUid(), "51024", "0001", Uri.encode(tagInfo.tags.get(0)));
                CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic_Channel_5_12(LoginUtil.getUid(), "51024", "0001", Uri.encode(tagInfo.tags.get(1)));
            } else {
                mRlAnchorTagLayout.setVisibility(View.GONE);
            }
        } else {
            mRlAnchorTagLayout.setVisibility(View.GONE);
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void updateAd(AdvertisementEvent event) {
        updateAd(event.advertisement);
    }

    public void updateAd(Advertisement ad) {
        MLog.info(TAG, "updateAd ad=" + ad);
        loadAd(ad);
    }

    /**
     * A null ad leaves the current image in place, and nothing loads outside an official program.
     * Glide center-crops the icon and shows the default logo while loading and on error.
     */
    private void loadAd(Advertisement ad) {
        if (ad != null) {
            if (CoreManagerBase.getCore(ChannelOfficialInfoCore.class).getOfficialProgramInfo(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid) != null) {
                Glide.with(getActivity())
                        .load(ad.adIcon)
                        .apply((new RequestOptions().centerCrop().error(R.drawable.lr_official_live_room_default_logo)).placeholder(R.drawable.lr_official_live_room_default_logo)).into(imgAdImage);
            }
        }
    }

    /**
     * isGameTemplate() returns false in this class, so this resolves to the top mic id unless a
     * subclass overrides it.
     */
    public long getUidAbstract() {
        return isGameTemplate() ? getCurrentOwUid() : getCurrentChannelTopMicId();
    }

    public boolean isGameTemplate() {
        return false;
    }

    /**
     * In a whitelisted game room the anchor is mUid, or the channel owner when mUid is 0; anywhere
     * else it is the top mic id.
     */
    public long getCurrentOwUid() {
        boolean isGameRoomWhiteList = isGameWhiteListRoom();
        long owUid = (mUid == 0) ? CoreManagerBase.getChannelLinkCore().getChannelOwUid() : mUid;
        return isGameRoomWhiteList ? owUid : getCurrentChannelTopMicId();
    }

    public long getCurrentChannelTopMicId() {
        return CoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
    }

    /**
     * Fills mChannelId lazily with the same topASid-or-topSid rule; a missing LiveFilterCore means
     * the room is not whitelisted.
     */
    public boolean isGameWhiteListRoom() {
        if (mChannelId == 0) {
            ChannelInfo channelInfo = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
            mChannelId = (channelInfo.topASid == 0) ? channelInfo.topSid : channelInfo.topASid;
        }
        LiveFilterCore liveCore = CoreManagerBase.getCore(LiveFilterCore.class);
        return liveCore != null && liveCore.isGameWhiteListRoom(String.valueOf(mChannelId));
    }


    /**
     * 更新关注图标
     */
    private void updateFollowIcon() {
        // With someone on mic, the icon is hidden only for a logged-in user who already follows
        // and shown otherwise, though showFollowIcon still gives up on an empty mic queue. With
        // nobody on mic it is hidden.
        if (isLiving()) {
            if (isLogined() && isFollowed) {
                hideFollowIcon();
            } else {
                showFollowIcon();
            }
        } else {
            hideFollowIcon();
        }
    }

    private boolean isLiving() {
        // Counts as live when the mic queue string is non-empty or the top mic id is positive.
        return !StringUtils2.empty(CoreManagerBase.getChannelLinkCore().getCurrentMicQueue())
                || getCurrentChannelTopMicId() > 0;
    }


    @Nullable
    @Override
    public Context provideContext() {
        return getContext();
    }

    @Nullable
    @Override
    public View getFollowIcon() {
        return imgAttentionIcon;
    }

    @Override
    public boolean isChannelOfficial() {
        // Uses the channelLinkCore cached in onCreate, so it must not be called before onCreate.
        return CoreManagerBase.getCore(ChannelOfficialInfoCore.class).isOfficialProgram(channelLinkCore.getCurrentChannelInfo().topSid);
    }


    @Override
    public long getUid() {
        return mUid;
    }

    @Override
    public boolean isLandscape() {
        return isLandScapeMode();
    }

    @Override
    public boolean isFollowed() {
        return isFollowed;
    }

    @Override
    public boolean isChatInputShow() {
        return chatInputSwitch;
    }

    @Override
    public boolean hasQueryFollow() {
        return false;
    }
}
