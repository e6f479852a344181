/*
 * Shows the anchor bar of a live room: avatar, nickname, auth badge, online count, channel id,
 * anchor tags and a follow icon. onCreate fetches the channel and program-info cores and a
 * presenter, onCreateView binds the views, and onViewCreated binds the bus handlers before it
 * loads the first anchor info. Channel, mic-queue and video-stream events call refreshAnchorInfo,
 * which sets mUid and requests follow state, user info and tags; the replies come back as bus
 * events that update the name, head icon and follow icon. The handlers share mUid,
 * isFollowed/isFollowing, the name and icon caches and a set of uids already refreshed. Subclasses
 * fill the abstract hooks at fixed points in this flow.
 */
package com.yy.mobile.ui.programinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.MutableLiveData;

import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoomProcessor;
import com.duowan.mobile.basemedia.watchlive.template.Scene;
import com.duowan.mobile.entlive.events.BooleanFlagEvent2;
import com.duowan.mobile.entlive.events.AnchorInfoEvent;
import com.duowan.mobile.entlive.events.BitmapEvent;
import com.duowan.mobile.entlive.events.CleanScreenEvent;
import com.duowan.mobile.entlive.events.DrawableEvent;
import com.duowan.mobile.entlive.events.NickNameEvent;
import com.duowan.mobile.entlive.events.RemoveNobleGradeEvent;
import com.duowan.mobile.entlive.events.RemoveRealLoveEvent;
import com.duowan.mobile.entlive.events.ScrollStartEventArgs;
import com.duowan.mobile.entlive.events.SetAuthVListenerEvent;
import com.duowan.mobile.entlive.events.ViewAttachEvent;
import com.duowan.mobile.entlive.events.ViewEvent2;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.live.module.followguide.FollowGuideHost;
import com.yy.live.module.followguide.FollowGuideModule;
import com.yy.live.module.LeftTopWebView.AnchorLabelState;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channel.core.ChannelInterceptor;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView;
import com.yy.mobile.liveapi.i.GameStartChangedEventArgs;
import com.yy.mobile.liveapi.i.MultiFightPkApi;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.plugin.main.events.AnchorFriendList;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2;
import com.yy.mobile.plugin.main.events.ChannelCreateResult;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChannelJoinResult;
import com.yy.mobile.plugin.main.events.ChannelUpdateResult;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.OnlineCountEvent;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.main.events.SubscribeResult;
import com.yy.mobile.plugin.main.events.SubscribeState;
import com.yy.mobile.plugin.main.events.TemplatesIdEvent;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.main.events.UidInfoEvent;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.home.HomeColorHelper;
import com.yy.mobile.ui.pop.GuidePop;
import com.yy.mobile.ui.programinfo.mvp.IProgramInfoView;
import com.yy.mobile.ui.programinfo.mvp.ProgramInfoPresenter;
import com.yy.mobile.ui.programinfo.mvp.ProgramInfoPresenterImpl;
import com.yy.mobile.ui.programinfo.uicore.IProgramInfoCore;
import com.yy.mobile.ui.subscribebroadcast.SubscribeBroadcastCore;
import com.yy.mobile.ui.subscribeNotify.SubscribedNotify;
import com.yy.mobile.ui.utils.NoRepeatClickListener;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.ProgramInfoApi;
import com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamArriveCompatEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamStopEvent;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.garvato.core.CoreError;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.anchortag.AnchorTagInfo;
import com.garvato.core.anchortag.AnchorTagService;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channelofficialInfo.ChannelOfficialInfoCore;
import com.garvato.core.channelofficialInfo.OfficialChannelRequestEvent;
import com.garvato.core.gift.GiftCore;
import com.garvato.core.im.event.RequestUserNickNameByIMEvent;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.statistic.IDataReportCore;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.subscribe.SubscribeApi;
import com.garvato.core.subscribe.SubscribeNotifyPermissionManager;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.UserInfoCore;
import com.garvato.programinfo.ProgramInfoVisibilityArgs;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Map;

/**
 * Abstract base for the anchor bar. It also serves as the presenter's view (IProgramInfoView) and
 * as the follow guide's host, so both read its state through the getters near the end of the
 * class.
 */
public abstract class BaseProgramInfoFragment extends Component
        implements View.OnClickListener, FollowGuideHost, IProgramInfoView<Component> {

    /**
     * Log tag. It is also posted as the source in AnchorInfoEvent when a follow result or follow
     * query came from this bar's own click or profile request; other cases post an empty source.
     */
    public static final String TAG = "BaseProgramInfoFragment";
    public static final String IS_NEED_CLEAR_DATA = "IS_NEED_CLEAR_DATA";
    /*主页显示贵族*/
    public static final String UNNEED_NOBLE = "showNoble";

    public static final String EXTRA_UID = "extra_uid";

    /**
     * Bound in onCreateView. tvOnlineCount shows the sub-channel count with a trailing unit, or a
     * placeholder when the count is not known.
     */
    protected TextView tvOnlineCount;
    protected TextView mAnchorName;
    protected CircleImageView mAnchorImg;
    protected RelativeLayout rlNobleGradeView;
    protected RelativeLayout rlAnchorInfoLayout;
    protected RelativeLayout rlRealLoveLayout;
    //认证图标
    protected RecycleImageView mAuthVImg;
    /*主持人头像旁边的标签*/
    protected LinearLayout mRlAnchorTagLayout;
    protected TextView mAnchorTagLeft;
    protected TextView mAnchorTagRight;
    protected TextView mChannelIdView;
    protected TextView mChannelTextView;

    /**
     * Container of the channel id views. updateChannelId toggles it, and the noble-grade handlers
     * move it by replacing its layout params.
     */
    protected View mChannelIdLayout;

    protected View mRootView;
    protected FollowGuideModule mFollowGuideModule;
    protected ProgramInfoPresenter mIProgramInfoPresenter;

    private EventBinder mBaseProgramInfoFragmentSniperEventBinder;

    /*Attention Control*/
    protected boolean isFollowed = true;
    /**
     * True while a subscribe request started by a click is waiting for its result.
     * updateFollowState reads it to take the just-answered branch and clears it there.
     */
    protected boolean isFollowing = false;
    /**
     * Set by every batch follow-query result and cleared on each channel join. Read by the follow
     * guide through hasQueryFollow().
     */
    protected boolean hasQueryFollow = false;
    protected boolean isClearScreen = false;
    protected boolean chatInputSwitch = false;
    /**
     * Marks a subscribe that this bar's click started. Only then does onSubscribeResult show
     * toasts and the notify dialog and tag the posted event with TAG. It is cleared after each
     * matching result.
     */
    protected boolean isMyProfile = false;

    /**
     * Gate for onRemoveRealLoveView. It starts true and, in this class, is only read.
     */
    protected boolean isNeedClearData = true;

    /**
     * Uid of the anchor being shown. 0 means nobody is on the top mic, and the bar then shows the
     * channel name and logo or the empty-mic placeholder instead.
     */
    public long mUid;

    /**
     * Channel number shown and copied to the clipboard: topASid when it is non-zero, else topSid.
     */
    protected long mChannelId = 0;

    /**
     * True between onStart and onStop. The follow and subscribe result handlers and
     * updateFollowState do nothing while it is false.
     */
    protected boolean isUIVisibleToUser = false;

    public View mIvAttentionIcon;


    protected long mOnlineAudienceNum = 0;


    /**
     * Read from the fragment arguments in onCreate and passed to the personal info card that opens
     * when the anchor is clicked.
     */
    private boolean anchorCardTrueLove = true;
    private boolean anchorCardContribution = true;
    protected boolean showNoble = false;

    /**
     * Set when the profile for mUid arrives. It selects TAG as the source of the AnchorInfoEvent
     * posted from the next follow-query result, then it is cleared.
     */
    protected boolean isMyProfileReq = false;

    protected BaseChannelCore channelLinkCore;
    protected IProgramInfoCore programInfoCore;
    /**
     * Last visibility requested through ProgramInfoVisibilityArgs. While it is false,
     * showProgramInfoComponent keeps the root INVISIBLE. onLeaveChannel resets it to true.
     */
    protected boolean isRootVisible = true;
    /**
     * URL of the head image now shown. An empty value makes the next user-info result reload the
     * icon, and the value is passed to the personal card. The channel logo URL is also stored
     * here.
     */
    protected String iconUrlCache = "";
    protected int userInfoIndexCache = -1;
    /**
     * Name now shown. onRequestUserNickNameByIM applies an IM nickname only when this is empty or
     * already equal to it.
     */
    protected String nameCache = "";

    /**
     * Must be called before onCreate to replace the default ProgramInfoPresenterImpl.
     * isLiveRoomUsage tests for that class, so any other presenter turns off every live-room
     * branch in this class.
     */
    public void setProgramInfoPresenter(ProgramInfoPresenter presenter) {
        this.mIProgramInfoPresenter = presenter;
    }

    /**
     * Passes the orientation change on to the follow guide, if one was created.
     */
    @Override
    public void onOrientationChanged(boolean landscape) {
        super.onOrientationChanged(landscape);
        if (mFollowGuideModule != null)
            mFollowGuideModule.onOrientationChanged(landscape);
    }

    /**
     * Uids already refreshed. refreshAnchorInfo skips an unforced refresh for a uid stored here.
     * The set is cleared on a top-mic change, on leaving the channel and when the mic becomes
     * empty.
     */
    protected LongSparseArray<Boolean> sparseUidLongArray = new LongSparseArray<>();
    /**
     * Throttle for requestSubscribe. A follow query for the same uid within 500 ms of the last one
     * is skipped.
     */
    private long lastQueryUid = -1L;
    private long lastQueryTime = 0L;
    /**
     * Mirrors the follow icon's visibility for observers. hideFollowIcon and showFollowIcon set it
     * together with the view.
     */
    public MutableLiveData<Boolean> subscribeIconVisible = new MutableLiveData<>();

    protected Context mContext;

    /**
     * The cores and the presenter are set before onCreateAbstract runs, so subclasses can use them
     * there. isLiveRoomUsage depends on the presenter, so it gives a meaningful answer only after
     * this point.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = getActivity();
        programInfoCore = CoreManager.getCore(IProgramInfoCore.class);
        channelLinkCore = CoreManager.getChannelLinkCore();
        if (null == this.mIProgramInfoPresenter) {
            this.mIProgramInfoPresenter = new ProgramInfoPresenterImpl(this);
        }

        if (getArguments() != null) {

            // Each argument falls back to the field's current value: true for contribution and
            // true love, false for noble.
            anchorCardContribution = getArguments().getBoolean("anchorCardContribution", anchorCardContribution);
            anchorCardTrueLove = getArguments().getBoolean("anchorCardTrueLove", anchorCardTrueLove);
            showNoble = getArguments().getBoolean("anchorCardNoble", showNoble);
        }

        onCreateAbstract(savedInstanceState);
    }

    public abstract void onCreateAbstract(Bundle savedInstanceState);

    protected int getLayoutResId() {
        return R.layout.fragment_program_info;
    }

    /**
     * Binds the views before initOnlineAudienceNum and the subclass hook, because both write to
     * them. The follow guide is optional and comes from the service locator.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutResId(), container, false);
        rlAnchorInfoLayout = mRootView.findViewById(R.id.rl_anchor_info_layout);
        mAnchorImg = mRootView.findViewById(R.id.img_anchor_head_big);
        mAuthVImg = mRootView.findViewById(R.id.img_auth_v_big);
        mIvAttentionIcon = mRootView.findViewById(R.id.img_attention_icon);
        // The follow icon's listener also handles logged-out users by opening the login dialog.
        mIvAttentionIcon.setOnClickListener(needsToLoginClickListener);
        mAnchorName = mRootView.findViewById(R.id.tv_nick_name);
        tvOnlineCount = mRootView.findViewById(R.id.tv_online_count);
        rlRealLoveLayout = mRootView.findViewById(R.id.rl_real_love_layout);
        rlNobleGradeView = mRootView.findViewById(R.id.rl_noble_grade);
        mRlAnchorTagLayout = mRootView.findViewById(R.id.rl_anchor_tag_layout);
        mChannelIdLayout = mRootView.findViewById(R.id.channel_id_layout);
        mAnchorTagLeft = mRootView.findViewById(R.id.anchor_tag_left);
        mAnchorTagRight = mRootView.findViewById(R.id.anchor_tag_right);
        mChannelIdView = mRootView.findViewById(R.id.channel_id);
        mChannelTextView = mRootView.findViewById(R.id.liveroom_id_icon);
        mAnchorTagLeft.setOnClickListener(this);
        mAnchorTagRight.setOnClickListener(this);
        initOnlineAudienceNum();
        onCreateViewAbstract(mRootView);
        SpdtFollowGuide spdtFollowGuide = ServiceLocator.ofOrNull(SpdtFollowGuide.class);
        if(spdtFollowGuide != null) {
            mFollowGuideModule = spdtFollowGuide.getFollowGuideMode(this, false);
        }
        // A bar created after the channel is already joined still starts the guide here, as
        // onJoinChannelSuccess does for later joins. Official channels get no guide.
        if (mFollowGuideModule != null && channelLinkCore.getChannelState() == ChannelState.In_Channel && !isChannelOfficial()) {
            mFollowGuideModule.onJoinChannelSuccess();
        }
        return this.mRootView;
    }

    public abstract void onCreateViewAbstract(View mRootView);

    /**
     * Bus handlers are bound first, so replies to the requests that initProgramInfo and the
     * presenter send from here reach this fragment. The binder object is kept and reused when the
     * view is created again.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (this.mBaseProgramInfoFragmentSniperEventBinder == null) {
            this.mBaseProgramInfoFragmentSniperEventBinder = new BaseProgramInfoFragment$$EventBinder();
        }
        this.mBaseProgramInfoFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
        initProgramInfo();
        if (null != mIProgramInfoPresenter) {
            mIProgramInfoPresenter.onCreate();
        }
        initChannelId();
        showProgramInfoComponent();
        // A bar that the room builds once its channel is joined shows the anchor already on the
        // top mic: the mic queue and the video stream that name it came in before the bar.
        long topMicId = getUidAbstract();
        if (mUid == 0 && topMicId != 0 && channelLinkCore.getChannelState() == ChannelState.In_Channel) {
            refreshAnchorInfo(true, topMicId, "onViewCreated");
        }
        MLog.info(TAG, "[onCreateViewAbstract] mUid: " + mUid);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Sets the channel id, then makes it copy to the clipboard on click, except in the
     * entertainment scene. A failure while copying is logged and the click is dropped.
     */
    private void initChannelId() {

        updateChannelId(channelLinkCore.getCurrentChannelInfo());

        if (ViewingRoomProcessor.getInstance().getCurrentScene() != Scene.ENTERTAINMENT) {
            mChannelIdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkActivityValid()) {
                        try {
                            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            if (null != cmb) {
                                // Copies the number from mChannelId as plain text, so the copy
                                // matches what updateChannelId last showed.
                                cmb.setPrimaryClip(ClipData.newPlainText("content", String.valueOf(mChannelId)));
                            }

                            toast(getString(R.string.str_channel_copy_tips));
                            CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic_Channel_5_2(LoginUtil.getUid(), "51019", "0005");
                        } catch (Throwable e) {
                            MLog.error(TAG, e);
                        }

                    }
                }
            });
        }
    }

    /**
     * Does nothing unless channel info is given, the view is bound and the user is in the channel.
     * The id is then hidden while a multi-fight PK runs, shown in live-room usage with one of two
     * styles, and hidden otherwise. Example: topASid 0 and topSid 12345 show 12345.
     */
    protected void updateChannelId(ChannelInfo currentChannelInfo) {
        if (null != currentChannelInfo && null != mChannelIdView) {
            if (channelLinkCore.getChannelState() == ChannelState.In_Channel) {
                mChannelId = currentChannelInfo.topASid != 0 ? currentChannelInfo.topASid : currentChannelInfo.topSid;
                mChannelIdView.setText(String.valueOf(mChannelId));
                if (isMultiLiveTemplate() && isMultiFightPKStarted()) {
                    mChannelIdLayout.setVisibility(View.GONE);
                } else if (isLiveRoomUsage()) {
                    mChannelIdLayout.setVisibility(View.VISIBLE);
                    // The entertainment business id gets a plain style with no background. Every
                    // other business gets the bg_channel_id background and dark text.
                    if (isEntTemplate()) {
                        mChannelIdLayout.setBackgroundResource(0);
                        mChannelIdLayout.setPadding(4, 0, 0, 0);
                        mChannelIdView.setTextColor(0x80ffffff);
                        mChannelIdView.setTextSize(10.0f);
                        mChannelTextView.setText("直播间号 ");
                        mChannelTextView.setTextSize(10.0f);
                        mChannelTextView.setTextColor(0x80ffffff);
                    } else {
                        mChannelIdLayout.setBackgroundResource(R.drawable.bg_channel_id);
                        mChannelIdLayout.setPadding(8, 0, 8, 0);
                        mChannelIdView.setTextColor(0x99000000);
                        mChannelIdView.setTextSize(9.0f);
                        mChannelTextView.setText("直播间号：");
                        mChannelTextView.setTextColor(0x99000000);
                        mChannelTextView.setTextSize(9.0f);
                    }
                } else {
                    mChannelIdLayout.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Delivered synchronously. PK start or end changes whether the channel id is hidden, so the
     * visibility is worked out again.
     */
    @BusEvent(sync = true)
    public void onMultiFightPKGameStartChanged(GameStartChangedEventArgs gameStartEvent) {
        updateChannelId(channelLinkCore.getCurrentChannelInfo());
    }

    private boolean isMultiFightPKStarted() {
        MultiFightPkApi api = CoreManager.getCore(MultiFightPkApi.class);
        return api.isGameStarted();
    }

    private boolean isEntTemplate() {
        return "entertainment".equals(BusinessIdHolder.getCurrentBussinessId());
    }

    /**
     * The official status of the channel is now known. Official channels hide the bar, so its
     * visibility is worked out again.
     */
    @BusEvent
    public void onOfficialChannelRequest(OfficialChannelRequestEvent channelOfficialEvent) {
        showProgramInfoComponent();
    }

    /**
     * The subclass hook runs first, then the channel id is updated. Follow state is marked as not
     * yet queried for the new channel, and the guide drops old tips and starts again unless the
     * channel is official.
     */
    @BusEvent
    public void onJoinChannelSuccess(ChannelInfoLoadEvent channelInfoLoadEvent) {
        ChannelInfo info = channelInfoLoadEvent.getInfo();
        onJoinChannelSuccessAbstract(info);
        updateChannelId(info);
        hasQueryFollow = false;
        if (mFollowGuideModule != null) {
            mFollowGuideModule.dismissAll();
            if (!isChannelOfficial())
                mFollowGuideModule.onJoinChannelSuccess();
        }
    }

    /**
     * Restores the follow icon from the cached isFollowed. A logged-out user gets isFollowed false
     * and a visible icon, so the click leads to the login dialog. A join error that happened while
     * the fragment was stopped is shown again here.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (MLog.isLogLevelAboveDebug())
            MLog.debug(TAG, "[onStart]");

        if (LoginUtil.isLogined()) {
            if (isFollowed) {
                hideFollowIcon();
            } else {
                showFollowIcon(false);
            }
        } else {
            isFollowed = false;
            showFollowIcon(true);
        }

        // The nickname result arrives later as a RequestUserNickNameByIMEvent.
        if (null != CoreApiManager.getInstance() && null != CoreApiManager.getInstance().getApi(ProgramInfoApi.class)) {
            CoreApiManager.getInstance().getApi(ProgramInfoApi.class).getAnchorNickNameByIM(mUid);
        }

        // Subclasses decide whether starting the fragment also refreshes the profile and the
        // follow state.
        if (requestSubscribeActionAbstract()) {
            requestSubscribe();
        }

        if (programInfoCore.getJoinChannelError()) {
            initJoinChannelFailed();
        }

        if (null != mIProgramInfoPresenter) {
            mIProgramInfoPresenter.onStart();
        }

        // Set at the end. Until here, result handlers that check it drop their events.
        isUIVisibleToUser = true;
    }

    public abstract boolean requestSubscribeActionAbstract();

    /**
     * The profile request is sent on every call. The follow query is sent only when logged in and
     * not throttled. Example: calls for uid 42 at t=1000 ms and t=1300 ms send one query; a call
     * at t=1600 ms sends another. An interceptor can veto the query for this uid.
     */
    public void requestSubscribe() {
        CoreManager.getCore(ProfileCore.class).requestProfile(mUid);
        ArrayList<Long> uids = new ArrayList<>();
        uids.add(mUid);
        if (LoginUtil.isLogined()) {

            if (lastQueryUid == mUid && System.currentTimeMillis() - lastQueryTime < 500) {
                return;
            }
            lastQueryUid = mUid;
            lastQueryTime = System.currentTimeMillis();
            MLog.info(TAG, "[requestSubscribe] mUid = " + mUid);
            ChannelInterceptor channelInterceptor = CoreManager.getCore(ChannelInterceptor.class);
            if (null == channelInterceptor || !channelInterceptor.isInterceptSecondVideoQuerySubscribe(mUid)) {
                CoreManager.getCore(SubscribeApi.class).queryBookAnchorBatchReqNoCache(LoginUtil.getUid(), uids);
            }
        }
    }


    /**
     * Outside live-room usage, the root follows isRootVisible, and it is not made visible while
     * the chat input or the emotion panel is open. In live-room usage the same rule applies only
     * in a non-official channel with topSid above 0. An official channel hides the bar, and being
     * out of the channel makes it INVISIBLE.
     */
    protected void showProgramInfoComponent() {

        if (!isLiveRoomUsage()) {
            if (null != mRootView) {
                if (!isRootVisible) {
                    mRootView.setVisibility(View.INVISIBLE);
                } else if (!CoreManager.getCore(ChatInputView.class).getChatInputState() &&
                        !CoreManager.getCore(GiftCore.class).isChatEmotionShown()) {
                    mRootView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // If the channel info is missing or topSid is not positive, the current visibility is
            // left as it is.
            if (null != channelLinkCore && channelLinkCore.getChannelState() == ChannelState.In_Channel) {
                if (CoreManager.getChannelLinkCore().getCurrentChannelInfo() != null) {
                    if (CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid > 0) {
                        if (!isChannelOfficial()) {
                            if (!CoreManager.getCore(ChatInputView.class).getChatInputState() &&
                                    !CoreManager.getCore(GiftCore.class).isChatEmotionShown()) {
                                if (null != mRootView) {
                                    if (!isRootVisible) {
                                        mRootView.setVisibility(View.INVISIBLE);
                                    } else {
                                        mRootView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else {
                            if (null != mRootView) {
                                // In an official channel, the bar is INVISIBLE when hidden by
                                // request and GONE otherwise, so it never shows there.
                                if (!isRootVisible) {
                                    mRootView.setVisibility(View.INVISIBLE);
                                } else {
                                    mRootView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            } else {
                if (null != mRootView) {
                    mRootView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mIProgramInfoPresenter) {
            mIProgramInfoPresenter.onResume();
        }
    }

    /**
     * Clears both caches, so the first user-info result always loads the icon and name. The auth
     * badge prefers the background drawable over the bitmap.
     */
    protected void initProgramInfo() {
        iconUrlCache = "";
        nameCache = "";
        if (null != programInfoCore) {
            if (programInfoCore.getAuthVBackground() != null) {
                onSetAuthVBackground(programInfoCore.getAuthVBackground());
            } else {
                if (programInfoCore.getAuthV() != null) {
                    onSetAuthV(programInfoCore.getAuthV());
                }
            }
        }
        mAnchorImg.setOnClickListener(mNoRepeatClickListener);
        rlAnchorInfoLayout.setOnClickListener(mNoRepeatClickListener);
        // With no anchor, or in an official channel in live-room usage, the channel name and logo
        // are shown, but only outside mic-queue mode. Otherwise full user info for mUid is
        // requested.
        if (((isChannelOfficial() || mUid == 0) && isLiveRoomUsage())) {
            if (!isCurrentMicMode()) {
                onSetNickName(channelLinkCore.getCurrentChannelInfo().channelName);
                setHeadIconAsChannelLogo();
            }
        } else {
            CoreManager.getCore(UserInfoCore.class).requestDetailUserInfo(mUid, true);
        }
        // Anchor tags are requested only for a real anchor in a non-official live room. The reply
        // arrives in onAnchorLiveLabelResponse.
        if (!isChannelOfficial() && isLiveRoomUsage() && mUid != 0) {
            CoreManager.getCore(AnchorTagService.class).requestLiveLabelData(mUid);
        }

        onSetAuthVListener();

        if (null != programInfoCore) {

            // programInfoCore holds one shared shown flag. If another bar has already claimed it,
            // this root is GONE. Otherwise this bar claims it, and onDestroy releases it.
            if (programInfoCore.isProgramInfoShow()) {
                mRootView.setVisibility(View.GONE);
            } else {
                mRootView.setVisibility(View.VISIBLE);
                programInfoCore.setProgramInfoShow(true);
            }
        }
    }

    /**
     * Accepts only an error-free result for the current anchor (a positive uid equal to mUid) that
     * has a nickname or reserve1. The head picks the first non-empty URL among the 100, 144 and
     * 640 pixel sizes.
     */
    @BusEvent
    public void onRequestDetailUserInfo(UserInfoLoadResult userInfoLoadResult) {
        long myUid = userInfoLoadResult.getUserId();
        UserInfo userInfo = userInfoLoadResult.getInfo();
        boolean isLocalData = userInfoLoadResult.getIsLocalData();
        CoreError coreError = userInfoLoadResult.getError();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onRequestDetailUserInfo] info=" + userInfo + " isLocalData=" + isLocalData + " error = " + coreError
                    + " iconUrlCache=" + iconUrlCache + " nameCache=" + nameCache);
        }

        if (null == coreError && null != userInfo && myUid > 0 && myUid == mUid && null != mAnchorName) {
            if (!StringUtils.isEmpty(userInfo.nickName) || !StringUtils.isEmpty(userInfo.reserve1)) {

                String iconUrl = "";
                if (!StringUtils.isEmpty(userInfo.iconUrl_100_100)) {
                    iconUrl = userInfo.iconUrl_100_100;
                } else if (!StringUtils.isEmpty(userInfo.iconUrl_144_144)) {
                    iconUrl = userInfo.iconUrl_144_144;
                } else if (!StringUtils.isEmpty(userInfo.iconUrl_640_640)) {
                    iconUrl = userInfo.iconUrl_640_640;
                }
                // Loads the icon when nothing is cached yet, or when the head URL for this info
                // differs from the cached one.
                boolean needLoadIcon = StringUtils.isEmpty(iconUrlCache)
                        || !iconUrlCache.equals(HomeColorHelper.getFriendHeadUrl(iconUrl, userInfo.iconIndex));
                if (needLoadIcon) {
                    if (mAnchorImg != null) {
                        HomeColorHelper.loadFace(
                                iconUrl,
                                userInfo.iconIndex,
                                FaceHelperFactory.FaceType.FriendFace,
                                mAnchorImg,
                                ImageConfigs.defaultImageConfig(),
                                getDefaultPortraitResId());
                    }
                    iconUrlCache = HomeColorHelper.getFriendHeadUrl(iconUrl,
                            userInfo.iconIndex);
                    userInfoIndexCache = userInfo.iconIndex;
                }
                // The name comes from setUserInfo, which prefers reserve1 over nickName. The
                // subclass hook runs after the name and icon are set.
                setUserInfo(userInfo);

                setOnRequestDetailUserInfo(myUid, userInfo, isLocalData, coreError);
            }

        }
    }

    public abstract void setOnRequestDetailUserInfo(long myUid, UserInfo userInfo, boolean isLocalData, CoreError coreError);


    /**
     * Hook for subclasses. It is called with true after a successful follow and with false after a
     * follow-query result.
     */
    protected void dealWithUnionFansClub(boolean isSubscribeEvent) {
    }

    /**
     * Stores the request for later showProgramInfoComponent calls, then switches only between
     * VISIBLE and INVISIBLE. A GONE root becomes VISIBLE when visible is true.
     */
    @BusEvent(busType = 0)
    public void onChangeProgramInfoVisibility(@NonNull ProgramInfoVisibilityArgs visibilityArgs) {
        if (mRootView == null)
            return;

        isRootVisible = visibilityArgs.visible;

        if (mRootView.getVisibility() != View.VISIBLE && visibilityArgs.visible)
            mRootView.setVisibility(View.VISIBLE);
        else if (mRootView.getVisibility() == View.VISIBLE && !visibilityArgs.visible)
            mRootView.setVisibility(View.INVISIBLE);

    }

    /**
     * Applies an IM nickname for mUid only when no name is cached or the cached name equals it.
     * Example: nameCache "A" with IM nick "B" is ignored, so a name from user info is never
     * replaced.
     */
    @BusEvent
    public void onRequestUserNickNameByIM(@NonNull RequestUserNickNameByIMEvent imNickNameEvent) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onRequestUserNickNameByIM] uid=" + imNickNameEvent.getUid() + " nickName=" + imNickNameEvent.getNick() + " nameCache=" + nameCache);
        }
        if (imNickNameEvent.getUid() == mUid && !StringUtils.isEmpty(imNickNameEvent.getNick())) {
            boolean needSetName = false;
            if (StringUtils.isEmpty(nameCache)) {
                needSetName = true;
            } else if (!StringUtils.isEmpty(nameCache) && nameCache.equals(imNickNameEvent.getNick())) {
                needSetName = true;
            }

            if (needSetName) {
                onSetNickName(imNickNameEvent.getNick());
                nameCache = imNickNameEvent.getNick();
            }
        }
    }

    /**
     * Reads the count of the current sub-channel. Example: a count of 0 shows the placeholder
     * text, and 37 shows 37 followed by the unit.
     */
    protected void initOnlineAudienceNum() {

        if (isLiveRoomUsage()) {
            if (CoreManager.getChannelLinkCore() != null) {
                long currentSubSid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid;
                mOnlineAudienceNum = CoreManager.getChannelLinkCore().getSubChannelOnlineCount(currentSubSid);
            }

            MLog.info(TAG, " initOnlineAudienceNum  mOnlineAudienceNum =" + mOnlineAudienceNum);

            if (mOnlineAudienceNum <= 0) {
                tvOnlineCount.setText("...人");
            } else {
                tvOnlineCount.setText(String.format("%s人", String.valueOf(mOnlineAudienceNum)));
            }
        }

    }

    /**
     * Unlike initOnlineAudienceNum, a count of 0 is shown as a number, not as the placeholder.
     */
    @BusEvent
    public void updateCurrentChannelOnlineCount(OnlineCountEvent event) {
        if (!checkActivityValid() || !isLiveRoomUsage())
            return;

        if (CoreManager.getChannelLinkCore() != null) {
            long currentSubSid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid;
            mOnlineAudienceNum = CoreManager.getChannelLinkCore().getSubChannelOnlineCount(currentSubSid);
        }

        if (null != tvOnlineCount) {
            tvOnlineCount.setText(String.format("%s人", String.valueOf(mOnlineAudienceNum)));
        }
    }

    /**
     * Keeps the profile of the current anchor; the click listener needs it to open the personal
     * card. A profile with uid 0 while logged in hides the follow icon.
     */
    @BusEvent
    public void onRequestProfile(RequestProfileEvent requestProfileEvent) {
        EntUserInfo entUserInfo = requestProfileEvent.getInfo();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onRequestProfile info=" + entUserInfo);
        }
        if (null != entUserInfo && entUserInfo.uid == mUid && mUid != 0) {
            mEntUserInfo = entUserInfo;
            isMyProfileReq = true;
        } else {
            if (null != entUserInfo && entUserInfo.uid == 0) {
                if (LoginUtil.isLogined()) {
                    hideFollowIcon();
                }
            }
        }
    }

    /**
     * Ignores the result while the bar is not visible, in an official live room, with no anchor,
     * or for another anchor. isFollowing is set to true before updateFollowState, so that call
     * takes its just-answered branch and hides the icon when the anchor is followed.
     */
    @BusEvent
    public void onSubscribeResult(SubscribeResult event) {
        final long anchorUid = event.getAnchorUid();
        boolean success = event.getSuccess();
        String errorMsg = event.getErrorMsg();
        MLog.info(TAG, "onSubscribeResult anchorUid=" + anchorUid + ",success=" + success);

        if (!isUIVisibleToUser)
            return;

        if (isChannelOfficial() && isLiveRoomUsage()) {
            return;
        }

        if (mUid == 0) {
            return;
        }

        if (anchorUid == mUid && checkActivityValid()) {
            isFollowing = true;
            if (success) {
                // Only a change from not followed to followed counts as new. The toast, the notify
                // message and the notify dialog appear only when this bar's click started the
                // subscribe.
                if (!isFollowed) {
                    if (isMyProfile) {
                        toast(R.string.str_subscribe_succed);
                        SubscribedNotify.instance().subcribedSuceefulNotifyMessage(getContext(), SubscribedNotify.TYPE.Subcribe);
                        SubscribeNotifyPermissionManager.showSubscribedNotifyDialog(this,
                                mUid,
                                mAnchorName != null ? mAnchorName.getText().toString() : "",
                                GuidePop.fromSource.getFROM_FOLLOW());
                    }
                    isFollowed = true;
                    MLog.debug(TAG, "update isFollowed true");
                    CoreManager.getCore(SubscribeBroadcastCore.class).subscribeSuccessFeedBack(String.valueOf(mUid));
                }
            } else {
                if (isMyProfile) {
                    if (!StringUtils.isEmpty(errorMsg)) {
                        toast(errorMsg);
                    } else {
                        toast(R.string.str_subscribe_failed);
                    }
                }
            }
            updateFollowState();
            if (isFollowed) {
                dealWithUnionFansClub(true);
            }
            if (isMyProfile) {
                PluginBus.INSTANCE.get().post(
                        new AnchorInfoEvent(anchorUid, TAG, true, success));
            } else {
                PluginBus.INSTANCE.get().post(
                        new AnchorInfoEvent(anchorUid, "", true, success));
            }
            isMyProfile = false;
            // Records the anchor, the subscribe flag and the outcome in the program-info core
            // after the event is posted.
            CoreManager.getCore(IProgramInfoCore.class).setProfileInfo(anchorUid, true, success);

        }
    }

    /**
     * Acts only on a successful unsubscribe of the current anchor. Clearing both flags makes
     * updateFollowState show the icon again after its 500 ms delay.
     */
    @BusEvent
    public void onUnSubscribeResult(SubscribeState event) {
        long anchorUid = event.getAnchorUid();
        boolean success = event.getSuccess();
        if (!isUIVisibleToUser)
            return;

        if (anchorUid != mUid || mUid == 0)
            return;

        MLog.info(TAG, "onUnSubscribeResult anchorUid:" + anchorUid + ",success=" + success);
        if (success) {
            isFollowed = false;
            isFollowing = false;
            onRemoveRealLoveView();
            unionFansClubState(false);
            updateFollowState();
            SubscribeNotifyPermissionManager.unSubscribeAnchor(mUid);
        }
    }

    /**
     * Here the event's anchorUid is the uid that sent the query and is compared with the logged-in
     * uid. hasQueryFollow is set before any check, so even ignored results mark the state as
     * queried.
     */
    @BusEvent
    public void onQueryBookAnchorBatchResult(AnchorFriendList event) {
        final long anchorUid = event.getAnchorUid();
        final Map<Long, Boolean> friendList = event.getFriendList();
        MLog.info(TAG, "onQueryBookAnchorBatchResult reqUid:" + anchorUid + ", myUid:" + LoginUtil.getUid() + ", friendList=" + friendList + ", mUid:" + mUid);
        hasQueryFollow = true;
        if (anchorUid != LoginUtil.getUid() || !LoginUtil.isLogined()) {
            MLog.info(TAG, "onQueryBookAnchorBatchResult but is not my req.");
            return;
        }

        if (!isUIVisibleToUser) {
            MLog.info(TAG, "onQueryBookAnchorBatchResult but UI is not VisibleToUser.");
            return;
        }

        // The logged-in user is the anchor being shown, so there is no follow icon to offer.
        if (anchorUid != 0 && anchorUid == mUid && null != mIvAttentionIcon) {
            MLog.info(TAG, "onQueryBookAnchorBatchResult but is my self.");
            hideFollowIcon();
            return;
        }

        if (isChannelOfficial() && isLiveRoomUsage()) {
            MLog.info(TAG, "onQueryBookAnchorBatchResult but is Official or isLiveRoomUsage.");
            return;
        }

        // Reads this anchor's entry from the friend map. Example: mUid 42 with map {42=false} sets
        // isFollowed to false and schedules the icon to appear.
        if (anchorUid != 0 && anchorUid == LoginUtil.getUid() && friendList != null && anchorUid != mUid && friendList.containsKey(mUid)) {
            Boolean isHasFollowed = friendList.get(mUid);
            isFollowed = isHasFollowed;
            MLog.info(TAG, "update uid = " + mUid + ", isFollowed:" + isFollowed);
            updateFollowState();
            if (isMyProfileReq) {
                PluginBus.INSTANCE.get().post(
                        new AnchorInfoEvent(mUid, TAG, false, isHasFollowed));
            } else {
                PluginBus.INSTANCE.get().post(
                        new AnchorInfoEvent(mUid, "", false, isHasFollowed));
            }
            isMyProfileReq = false;
            CoreManager.getCore(IProgramInfoCore.class).setProfileInfo(mUid, false, isHasFollowed);
            dealWithUnionFansClub(false);
        }


    }

    /**
     * @return 是否由于获取到了其他的UI隐藏查询关注情况，不需要在这个里面设置了，由外部处理。
     */
    public abstract boolean hideUpdateFollow();

    /**
     * Checks run in order: not visible, no icon, the user is the anchor, a subclass veto. Then a
     * just-answered subscribe hides the icon if followed and clears isFollowing. Otherwise the
     * icon is shown after 500 ms or hidden after 300 ms on the fragment's handler.
     */
    public void updateFollowState() {
        MLog.info(TAG, "[updateFollowState] isFollowing=" + isFollowing + ", isFollowed=" + isFollowed);
        if (!isUIVisibleToUser)
            return;
        if (null == mIvAttentionIcon) {
            return;
        }
        if (LoginUtil.getUid() == mUid) {
            hideFollowIcon();
            return;
        }
        if (hideUpdateFollow()) {
            hideFollowIcon();
            return;
        }

        if (checkActivityValid()) {
            if (isFollowing) {
                if (isFollowed) {
                    hideFollowIcon();
                }
                isFollowing = false;
            } else {
                if (!isFollowed) {
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mIvAttentionIcon) {
                                showFollowIcon(true);
                            }
                        }
                    }, 500);
                } else {
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideFollowIcon();
                        }
                    }, 300);
                }
            }
        }

    }

    /**
     * Keeps subscribeIconVisible in step with the view.
     */
    protected void hideFollowIcon() {
        MLog.info(TAG, "hideFollowIcon icon = " + (mIvAttentionIcon != null));
        if (null != mIvAttentionIcon) {
            mIvAttentionIcon.setVisibility(View.GONE);
            subscribeIconVisible.setValue(false);
        }
    }

    /**
     * Refused while the activity is not valid, or when a LiveTemplateActivity has an empty mic
     * queue. With isNeedQueryFollowState false the icon's visibility is not changed, but the
     * true-love layout is still cleared and the name padding reset.
     */
    protected void showFollowIcon(boolean isNeedQueryFollowState) {
        MLog.info(TAG, "showFollowIcon: " + isNeedQueryFollowState + ", isFollowed:" + isFollowed + ", icon = " + (mIvAttentionIcon != null));
        if (!checkActivityValid()) {
            MLog.info(TAG, "showFollowIcon but act not valid");
            return;
        }
        if (getActivity() instanceof LiveTemplateActivity) {
            if (StringUtils2.empty(CoreManager.getChannelLinkCore().getCurrentMicQueue())) {
                MLog.info(TAG, "showFollowIcon but empty mic queue");
                return;
            }
        }

        if (null != mIvAttentionIcon && !isFollowed) {
            if (isNeedQueryFollowState) {
                mIvAttentionIcon.setVisibility(View.VISIBLE);
                subscribeIconVisible.setValue(true);
            }
            if (rlRealLoveLayout != null && rlRealLoveLayout.getVisibility() == View.VISIBLE) {
                rlRealLoveLayout.removeAllViews();
                rlRealLoveLayout.setVisibility(View.GONE);
            }
            if (null != mAnchorName) {
                mAnchorName.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * After login, the follow state and the user info are queried again for the current anchor.
     */
    @BusEvent
    public void onLoginSucceed(UserIdEvent event) {
        requestSubscribe();
        CoreManager.getCore(UserInfoCore.class).requestDetailUserInfo(mUid, false);
    }

    public abstract void onJoinChannelSuccessAbstract(ChannelInfo channelInfo);

    /**
     * Subclasses can return true to skip the repeat check in refreshAnchorInfo.
     */
    protected boolean isCanRefreshAnchorInfo() {
        return false;
    }

    /**
     * Goes ahead when overridden, forced, or when the uid was not refreshed yet. Example: uid 42
     * the first time is stored and refreshed, and 42 again unforced is skipped. Uid 0 is never
     * stored, so it always goes ahead. Then mUid is set, and in live-room usage uid 0 clears the
     * bar while a real uid is queried.
     */
    protected synchronized void refreshAnchorInfo(boolean erform, long uid, String from) {
        MLog.info(TAG, "refreshAnchorInfo uid: " + uid + " refresh: " + erform + " mUid: " + mUid + " sparseUidLongArray : " + sparseUidLongArray + " form = "+from);

        if (isCanRefreshAnchorInfo() || erform || sparseUidLongArray.indexOfKey(uid) < 0 || !sparseUidLongArray.get(uid, false)) {

            if (uid > 0 && sparseUidLongArray.indexOfKey(uid) < 0) {
                sparseUidLongArray.put(uid, true);
            }

            mUid = uid;

            if (!LoginUtil.isLogined()) {
                showFollowIcon(true);
            }

            // Outside live-room usage only mUid and the logged-out icon change here.
            if (isLiveRoomUsage()) {
                if (0 == mUid) {
                    if (null != mAuthVImg) {
                        mAuthVImg.setImageDrawable(null);
                        mAuthVImg.setBackgroundResource(0);
                        mAuthVImg.setVisibility(View.GONE);
                    }
                    hideFollowIcon();
                    initMicModeEmptyInfo();
                } else {
                    if (!isChannelOfficial()) {
                        requestSubscribe();
                        CoreManager.getCore(UserInfoCore.class).requestDetailUserInfo(mUid, false);
                        CoreManager.getCore(AnchorTagService.class).requestLiveLabelData(mUid);
                    }
                }
            }
        } else {
            MLog.info(TAG, "refreshAnchorInfo  return ");
        }


    }

    @BusEvent
    public void updateCurrentChannelInfo(ChannelChangeEvent2 channelChangeEvent) {
        ChannelInfo channelInfo = channelChangeEvent.getChannelInfo();
        updateCurrentChannelInfoEvent(channelInfo);
    }

    /**
     * Runs only in live-room usage. In mic-queue mode or with a top-mic anchor, the follow icon
     * and the anchor info are refreshed. Otherwise the bar shows the channel name and logo with no
     * follow icon.
     */
    protected void updateCurrentChannelInfoEvent(ChannelInfo channelInfo) {

        MLog.info(TAG, "[updateCurrentChannelInfo]");
        if (!isLiveRoomUsage())
            return;
        showProgramInfoComponent();
        BaseChannelCore channelCore = CoreManager.getChannelLinkCore();
        long currentTopMicId = getUidAbstract();
        if (isCurrentMicMode() || currentTopMicId != 0) {
            updateFollowState();
            // The refresh is for the top mic uid. It is forced only when mUid differs from the
            // top mic uid.
            refreshAnchorInfo(mUid != currentTopMicId, currentTopMicId, "updateCurrentChannelInfoEvent");
        } else {
            hideFollowIcon();
            unionFansClubState(false);
            onSetNickName(channelCore.getCurrentChannelInfo().channelName);
            setHeadIconAsChannelLogo();
            onRemoveRealLoveView();
        }
    }




    /**
     * Resets the bar to the empty-mic state: no anchor, no profile, empty caches, an empty repeat
     * set, the default portrait and hidden tags. The cleared set lets the next anchor be refreshed
     * without forcing.
     */
    public void initMicModeEmptyInfo() {
        MLog.info(TAG, "[initMicModeEmptyInfo]");
        if (!isLiveRoomUsage()) return;
        mUid = 0;
        this.mEntUserInfo = null;
        onSetNickName("主播暂时不在");
        nameCache = "";

        iconUrlCache = "";
        sparseUidLongArray.clear();
        ImageLoader2.loadImageResource(getDefaultPortraitResId(), mAnchorImg, ImageConfigs.defaultImageConfig());
        updateFollowState();
        unionFansClubState(false);
        mRlAnchorTagLayout.setVisibility(View.GONE);
        AnchorLabelState.getInstance().onAnchorLabelLayoutChange(false);
    }

    protected void unionFansClubState(boolean isShow) {
    }

    /**
     * Stores the logo URL as the icon cache, or empty when there is no logo, so a later user-info
     * result for an anchor reloads the head. Tags are hidden while the channel stands in for the
     * anchor.
     */
    public void setHeadIconAsChannelLogo() {
        MLog.info(TAG, "[setHeadIconAsChannelLogo]");
        if (!StringUtils.isEmpty(channelLinkCore.getCurrentChannelInfo().channelLogo)) {
            String logoPath = channelLinkCore.getCurrentChannelInfo().channelLogo;
            ImageLoader2.loadImage(logoPath, mAnchorImg, new ImageConfigs(mAnchorImg.getWidth(), mAnchorImg.getHeight()), getDefaultPortraitResId(), getDefaultPortraitResId());
            iconUrlCache = channelLinkCore.getCurrentChannelInfo().channelLogo;
        } else {
            if (checkActivityValid()) {
                ImageLoader2.loadImageResource(R.drawable.channel_icon_default, mAnchorImg, ImageConfigs.defaultImageConfig());
            }
            iconUrlCache = "";
        }
        mRlAnchorTagLayout.setVisibility(View.GONE);
        AnchorLabelState.getInstance().onAnchorLabelLayoutChange(false);
    }

    /**
     * Falls back to MicQueue_Mode when the channel info or its mode is missing.
     */
    protected ChannelInfo.ChannelMode getChannelMode() {
        BaseChannelCore channelCore = CoreManager.getChannelLinkCore();
        if (channelCore.getCurrentChannelInfo() != null && channelCore.getCurrentChannelInfo().channelMode != null) {
            return channelCore.getCurrentChannelInfo().channelMode;
        }
        return ChannelInfo.ChannelMode.MicQueue_Mode;

    }

    protected boolean isCurrentMicMode() {
        return CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel &&
                getChannelMode() == ChannelInfo.ChannelMode.MicQueue_Mode;
    }

    public abstract void leaveCurrentChannelAbstract(ChannelInfo channelInfo);

    /**
     * While joining, live-room usage shows the loading nickname until real info arrives.
     */
    @BusEvent
    public void onJoinChannelProgress(TemplatesIdEvent event) {
        final long topSid = event.getTopSid();
        final long subSid = event.getSubSid();
        onJoinChannelProgressEvent(topSid, subSid);
    }

    protected void onJoinChannelProgressEvent(long topSid, long subSid) {
        if (checkActivityValid() && isLiveRoomUsage()) {
            onSetNickName(mContext.getString(R.string.str_default_loading_nick));
        }
    }

    @Override
    public void onLoadFace(String string, int type) {

    }

    /**
     * Channel creation, join and update failures all reset the bar in the same way.
     */
    @BusEvent
    public void onRequestJoinChannelNoChannel(ChannelCreateResult event) {
        initJoinChannelFailed();
    }

    @BusEvent
    public void onRequestJoinChannelError(ChannelJoinResult channelJoinResult) {
        initJoinChannelFailed();
    }

    @BusEvent
    public void onRequestJoinChannelTimeout(ChannelUpdateResult result) {
        initJoinChannelFailed();
    }

    /**
     * Sets the texts to empty directly, because setAnchorName ignores empty names.
     */
    private void initJoinChannelFailed() {
        if (null != mAnchorName) {
            mAnchorName.setText("");
        }
        if (null != tvOnlineCount) {
            tvOnlineCount.setText("");
        }
        if (null != mIvAttentionIcon) {
            hideFollowIcon();
            MLog.debug(TAG, "mIvAttentionIcon gone 10");
        }
    }


    /**
     * Drops the pending follow check posted by a click and marks the bar as not visible, so later
     * results are ignored until onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (getHandler() != null) {
            getHandler().removeCallbacks(this.mAttentionRunnable);
        }

        if (null != mIProgramInfoPresenter) {
            mIProgramInfoPresenter.onStop();
        }

        isUIVisibleToUser = false;

    }
    /**
     * Releases the shared shown flag so the next bar can claim it. Clearing every handler callback
     * also stops the delayed show and hide tasks that updateFollowState posted.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        isFollowing = false;
        isFollowed = false;
        mContext = null;

        if (null != programInfoCore) {
            programInfoCore.setProgramInfoShow(false);
        }
        if (null != rlRealLoveLayout) {
            rlRealLoveLayout.removeAllViews();
            rlRealLoveLayout = null;
        }
        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(null);
            getHandler().removeCallbacks(this.mAttentionRunnable);
        }
        if (mIProgramInfoPresenter != null) {
            mIProgramInfoPresenter.onDestroy();
            mIProgramInfoPresenter = null;
        }
    }

    /**
     * Unbinds the bus handlers bound in onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mFollowGuideModule != null) {
            mFollowGuideModule.onDestroyView();
        }

        if (mBaseProgramInfoFragmentSniperEventBinder != null) {
            this.mBaseProgramInfoFragmentSniperEventBinder.unBindEvent();
        }

    }

    /**
     * Posted 500 ms after a follow click to check the follow state again.
     */
    protected Runnable mAttentionRunnable = new Runnable() {
        @Override
        public void run() {
            updateFollowState();
        }
    };

    /**
     * Logged out, it opens the login dialog. Logged in with no follow pending or done, it marks
     * the subscribe as started here, sends it unless an interceptor takes it, and checks the state
     * again after 500 ms. The presenter is told about the anchor either way, while the network is
     * available.
     */
    protected View.OnClickListener needsToLoginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isNetworkAvailable()) {
                // dataReport
                IDataReportCore core = ServiceLocator.ofOrNull(IDataReportCore.class);
                if (core != null) core.reportOnLiveSubscribe();
                // dataReport

                if (!isLogined()) {
                    // 未登陆调起登陆框，可见未登陆场景下仍可点击关注按钮
                    if (CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                        CoreApiManager.getInstance().getApi(BaseFragmentApi.class)
                                .showLoginDialog(getActivity());
                    }
                } else {

                    if (!isFollowing && !isFollowed) {
                        isMyProfile = true;
                        ChannelInterceptor o = CoreManager.getCore(ChannelInterceptor.class);
                        if (o == null || !o.isInterceptSubscribe(mUid)) {
                            // 已登陆调起调起订阅接口
                            CoreManager.getCore(SubscribeApi.class).subscribe(mUid);
                        }
                        if (mFollowGuideModule != null && !isChannelOfficial()) {
                            mFollowGuideModule.dismissTips();
                        }

                        MLog.info(TAG, "[ProgramInfoFragment fucus] onclick");
                        isFollowing = true;
                        if (getHandler() != null)
                            getHandler().postDelayed(mAttentionRunnable, 500);
                    }
                }

                if (null != mIProgramInfoPresenter) {
                    mIProgramInfoPresenter.profileAnchor(mUid);
                }

            } else {
                toast("网络不给力");
            }
        }
    };


    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onSetAuthVListener(SetAuthVListenerEvent event) {
        onSetAuthVListener();
    }


    /**
     * Does nothing without a valid activity or an anchor. The core then loads the badge for mUid
     * into the view.
     */
    public void onSetAuthVListener() {
        if (!checkActivityValid() || mUid == 0)
            return;
        if (null != mAuthVImg) {
            if (mAuthVImg.getVisibility() != View.VISIBLE) {
                mAuthVImg.setVisibility(View.VISIBLE);
            }
            CoreManager.getCore(IProgramInfoCore.class).getAuthVBitmap(mUid, mAuthVImg);
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onSetAuthV(BitmapEvent event) {
        onSetAuthV(event.mBitmap);
    }

    /**
     * Shows the badge bitmap and makes the view visible.
     */
    public void onSetAuthV(Bitmap bitmap) {
        if (null != mAuthVImg) {
            mAuthVImg.setImageBitmap(bitmap);
            if (mAuthVImg.getVisibility() != View.VISIBLE) {
                mAuthVImg.setVisibility(View.VISIBLE);
            }
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onSetAuthVBackground(DrawableEvent event) {
        onSetAuthVBackground(event.mDrawable);
    }

    /**
     * Errors while setting the background are caught and logged.
     */
    public void onSetAuthVBackground(Drawable drawable) {
        try {
            mAuthVImg.setBackgroundDrawable(drawable);
            if (mAuthVImg.getVisibility() != View.VISIBLE) {
                mAuthVImg.setVisibility(View.VISIBLE);
            }
        } catch (Throwable e) {
            MLog.error(TAG, "Empty Catch on onSetAuthVBackground" + e);
        }

    }

    /**
     * The event flag true hides the badge and false shows it.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onSetAuthVImgHidden(BooleanFlagEvent2 event) {
        boolean isHidden = event.flag;

        if (null != mAuthVImg) {
            if (isHidden) {
                if (mAuthVImg.getVisibility() != View.GONE) {
                    mAuthVImg.setVisibility(View.GONE);
                }
            } else {
                if (mAuthVImg.getVisibility() != View.VISIBLE) {
                    mAuthVImg.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * A view can have only one parent, so the noble view is first removed from its old one. The
     * noble grade replaces the anchor tags, and the channel id moves down.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onAddNobleGradeView(ViewEvent2 event) {
        View view = event.mView;

        MLog.info(TAG, "onAddNobleGradeView");
        if (null != view && null != rlNobleGradeView) {
            if (view.getParent() != null) {
                ((ViewGroup) (view.getParent())).removeView(view);
            }
            rlNobleGradeView.addView(view);
            mRlAnchorTagLayout.setVisibility(View.GONE);
            AnchorLabelState.getInstance().onAnchorLabelLayoutChange(false);
            rlNobleGradeView.setVisibility(View.VISIBLE);
            onAddNobleGradeViewLayoutParams();
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onRemoveNobleGradeView(RemoveNobleGradeEvent event) {
    }

    /**
     * Replaces the channel id's layout params with a 70 dp top margin and no rules, so a previous
     * BELOW rule is dropped.
     */
    protected void onAddNobleGradeViewLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, DensityUtil2.dip2px(getContext(), 70.0f), 0, 0);
        mChannelIdLayout.setLayoutParams(params);
    }

    /**
     * Only in a joined, non-official channel and only for a followed anchor. The name gets 30 dp
     * of right padding for the view, the follow icon is hidden, and the view is moved into the
     * true-love layout.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onAddRealLoveView(ViewAttachEvent event) {
        View realLoveView = event.mView;
        MLog.info(TAG, "onAddRealLoveView");
        if (channelLinkCore == null
                || channelLinkCore.getChannelState() != ChannelState.In_Channel)
            return;
        if (isChannelOfficial() || !isFollowed)
            return;

        if (mAnchorName != null) {
            mAnchorName.setPadding(0, 0, (int) DisplayUtils2.convertDpToPixel(30, getContext()), 0);
        }
        if (null != mIvAttentionIcon) {
            hideFollowIcon();
        }
        if (null != realLoveView && null != rlRealLoveLayout) {
            if (realLoveView.getParent() != null) {
                ((ViewGroup) (realLoveView.getParent())).removeView(realLoveView);
            }
            rlRealLoveLayout.addView(realLoveView);
            rlRealLoveLayout.setVisibility(View.VISIBLE);
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onRemoveRealLoveView(RemoveRealLoveEvent removeRealLoveEvent) {
        onRemoveRealLoveView();
    }

    /**
     * Skipped outside the channel, in official channels, or while isNeedClearData is false.
     * Otherwise it clears the layout and resets the name padding.
     */
    public void onRemoveRealLoveView() {
        MLog.info(TAG, "onRemoveRealLoveView");
        if (channelLinkCore == null
                || channelLinkCore.getChannelState() != ChannelState.In_Channel) {
            return;
        }
        if (isChannelOfficial()) {
            return;
        }
        if (!isNeedClearData) {
            return;
        }
        if (null != rlRealLoveLayout) {
            rlRealLoveLayout.removeAllViews();
            rlRealLoveLayout.setVisibility(View.GONE);
        }
        if (mAnchorName != null) {
            mAnchorName.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * The flag is stored before the guards, so isChatInputShow reflects every event. Only in a
     * joined, non-official live room with the bar not hidden by request does the inner layout hide
     * while chat input is on.
     */
    @BusEvent
    public void onChatInputSwitch(ChatInputSwitchEvent event) {
        chatInputSwitch = event.getChatInputSwitch();
        MLog.info(TAG, "onChatInputSwitch");
        if (!isLiveRoomUsage()) {
            return;
        }

        if (!isRootVisible) {
            return;
        }

        BaseChannelCore channelLinkCore = this.channelLinkCore;
        if (!(null != channelLinkCore
                && channelLinkCore.getChannelState() == ChannelState.In_Channel)) {
            return;
        }

        if (isChannelOfficial()) {
            return;
        }

        MLog.info(TAG, "onChatInputSwitch = " + chatInputSwitch);

        if (null != mRootView) {
            if (chatInputSwitch) {
                mRootView.findViewById(R.id.program_info_llt).setVisibility(View.GONE);
            } else {
                mRootView.findViewById(R.id.program_info_llt).setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Any scroll closes the follow guide's tips.
     */
    @BusEvent
    public void onScrollStart(ScrollStartEventArgs scrollStartEventArgs) {
        MLog.info(TAG, "onScrollStart() invoked.");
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
     * Delivered synchronously.
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent channelInfoEvent) {
        ChannelInfo channelInfo = channelInfoEvent.getInfo();
        onLeaveChannel(channelInfo);
    }

    /**
     * isRootVisible is reset even outside live-room usage. The subclass hook runs before mUid is
     * cleared, so it still sees the old anchor. isFollowed becomes true, which keeps the follow
     * icon hidden until the next query. View resets run only with a valid activity, and errors are
     * logged.
     */
    protected void onLeaveChannel(ChannelInfo channelInfo) {
        MLog.info(TAG, "onLeaveChannel");
        isRootVisible = true;
        if (!isLiveRoomUsage()) {
            return;
        }
        leaveCurrentChannelAbstract(channelInfo);
        mUid = 0;

        iconUrlCache = "";

        nameCache = "";
        sparseUidLongArray.clear();
        mOnlineAudienceNum = 0;
        if (null != tvOnlineCount) tvOnlineCount.setText("...人");
        try {
            if (checkActivityValid()) {
                ImageLoader2.loadImageResource(getDefaultPortraitResId(), mAnchorImg, ImageConfigs.defaultImageConfig());
                isFollowing = false;
                isFollowed = true;

                hideFollowIcon();
                unionFansClubState(false);
                if (null != mAuthVImg) {
                    mAuthVImg.setImageDrawable(null);
                    mAuthVImg.setBackgroundResource(0);
                    mAuthVImg.setVisibility(View.GONE);
                }
                isMyProfileReq = false;
                if (null != rlNobleGradeView) {
                    rlNobleGradeView.removeAllViews();
                }
                if (rlRealLoveLayout != null) {
                    rlRealLoveLayout.removeAllViews();
                }
            }
        } catch (Throwable e) {
            MLog.error(TAG, "Empty Catch on leaveCurrentChannel", e);
        }


    }

    /**
     * Ignored outside live-room usage, with no top-mic anchor, or when the anchor is already
     * shown. The follow icon is set from the cached state, then the refresh for the new anchor is
     * forced because its uid differs from mUid.
     */
    @BusEvent(busName = "FlowRxBus", busType = 1)
    public void onMediaVideoArrive(VideoStreamArriveCompatEvent mediaVideoArriveEvent) {
        if (channelLinkCore == null
                || !isLiveRoomUsage()) {
            return;
        }
        long currentTopMicId = getUidAbstract();
        if (currentTopMicId == 0 || currentTopMicId == mUid || null == mIvAttentionIcon) {
            return;
        }
        if (LoginUtil.isLogined()) {
            if (isFollowed) {
                hideFollowIcon();
            } else {
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mIvAttentionIcon) {
                            showFollowIcon(false);
                        }

                    }
                }, 500);
            }
        } else {
            showFollowIcon(true);
        }


        refreshAnchorInfo(mUid != currentTopMicId, currentTopMicId, "onMediaVideoArrive");
    }

    /**
     * Acts in mic-queue mode when the top mic changed or the mic became empty. The repeat set is
     * cleared so the refresh is not skipped.
     */
    @BusEvent
    public void updateCurrentChannelMicQueue(TopUidChangeEvent event) {
        event.getMicList();
        long oldMicId = event.getOldTopUid();
        long newTopMicId = event.getNewTopUid();

        boolean isTopMicChange = event.getChangeTop();
        MLog.info(TAG, "[updateCurrentChannelMicQueue] changeTop: " + isTopMicChange + " newTopUid = " + newTopMicId + " oldTopUid = " + oldMicId);

        if (isLiveRoomUsage() && isCurrentMicMode()) {
            if (isTopMicChange || newTopMicId == 0) {
                sparseUidLongArray.clear();
                long currentTopMicId1 = getUidAbstract();
                refreshAnchorInfo(mUid != currentTopMicId1, currentTopMicId1, "updateCurrentChannelMicQueue");
            }
        }
    }

    /**
     * Unlike the arrive handler, this has no live-room guard. It forces a refresh only when the
     * top-mic uid differs from mUid.
     */
    @BusEvent(busName = "FlowRxBus", busType = 1)
    public void onVideoStreamStopEvent(VideoStreamStopEvent event) {
        MLog.info(TAG, "onVideoStreamStopEvent called with: event = [" + event + "]");
        long currentTopMicId1 = getUidAbstract();
        refreshAnchorInfo(mUid != currentTopMicId1, currentTopMicId1, "onMobileVideoStop");
    }

    /**
     * 获取People当前的Uid
     */
    protected long getUidAbstract() {
        return ProgramInfoUidUtil.getCurrentChannelTopMicId();
    }

    /**
     * Profile of the current anchor. It must be present with a non-zero uid for the click to open
     * the personal card.
     */
    protected EntUserInfo mEntUserInfo;

    /**
     * True only for a ProgramInfoPresenterImpl presenter; null or any other presenter gives false.
     */
    public boolean isLiveRoomUsage() {
        return mIProgramInfoPresenter != null && mIProgramInfoPresenter instanceof ProgramInfoPresenterImpl;
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public Component getIViewHost() {
        return this;
    }

    /**
     * Loads the badge from a resource and shows it.
     */
    @Override
    public void onLoadAuthV(int colorResId) {
        if (null != mAuthVImg) {
            ImageLoader2.loadImageResource(colorResId, mAuthVImg, ImageConfigs.fullImageConfig());
            mAuthVImg.setVisibility(View.VISIBLE);
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onSetNickName(NickNameEvent event) {
        onSetNickName(event.mNickName);
    }

    /**
     * Every name goes through onSetNickNameEvent, so subclasses can override one place.
     */
    @Override
    public void onSetNickName(String nickName) {
        onSetNickNameEvent(nickName);
    }

    protected void onSetNickNameEvent(String nickName) {
        setAnchorName(nickName);
    }

    /**
     * Empty names are ignored, so the previous name stays on screen.
     */
    protected void setAnchorName(CharSequence name) {
        MLog.info(TAG, "setAnchorName：" + name);
        if (null != mAnchorName) {
            if (!StringUtils2.empty(name))
                mAnchorName.setText(name);
        }
    }

    @Override
    public void onProfileAnchor(long uid) {

    }

    @Override
    public void onUpdateFollowState() {

    }

    @Override
    public void onUpdateOnlineCount(String onlineCountText) {
        if (null != tvOnlineCount) {
            tvOnlineCount.setText(onlineCountText);
        }
    }

    /**
     * Subclasses can override the fallback portrait used for heads and the empty-mic state.
     */
    protected int getDefaultPortraitResId() {
        return R.drawable.default_portrait;
    }

    @Override
    public long getCurrentUid() {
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
    public Context provideContext() {
        return getContext();
    }

    @Override
    public long getUid() {
        return mUid;
    }

    @Override
    public View getFollowIcon() {
        return mIvAttentionIcon;
    }

    @Override
    public boolean hasQueryFollow() {
        return hasQueryFollow;
    }

    @Override
    public boolean isChatInputShow() {
        return this.chatInputSwitch;
    }

    /**
     * Tag views carry their label as the view tag, set in onAnchorLiveLabelResponse. A click
     * routes to the label list for that label and reports the URL-encoded label.
     */
    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.anchor_tag_left || vId == R.id.anchor_tag_right) {
            String label = (String) view.getTag();
            ARouter.getInstance().build(Uri.parse("garvato://YY5LiveIndex/labelList/" + label + "/1")).navigation(mContext);
            CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic_Channel_5_12(LoginUtil.getUid(),
                    "51024",
                    "0002",
                    android.net.Uri.encode(label));
        }
    }

    /**
     * Outside live-room usage the presenter handles the click. In a live room, a loaded profile
     * opens the personal card unless an interceptor shows its own. Without a profile the subclass
     * hook runs.
     */
    protected NoRepeatClickListener mNoRepeatClickListener = new NoRepeatClickListener() {
        @Override
        public void onNoRepeatClick(View view) {
            if (view == rlAnchorInfoLayout || view == mAnchorImg) {
                MLog.info(TAG, "[onNoRepeatClick]   mEntUserInfo = " + mEntUserInfo);
                if (mIProgramInfoPresenter != null && !isLiveRoomUsage()) {
                    mIProgramInfoPresenter.clickAnchorInfo(mUid);
                } else {
                    if (checkActivityValid() && (mEntUserInfo != null && mEntUserInfo.uid != 0)) {
                        ChannelInterceptor channelInterceptor = CoreManager.getCore(ChannelInterceptor.class);
                        if(null == channelInterceptor || !channelInterceptor.isInterceptShowPersonalCard(mUid,true,0,getChildFragmentManager(),false,iconUrlCache)){
                            // userType 1 marks a signed anchor. The card uses the cached head URL
                            // and the options read in onCreate.
                            new PersonalInfoCardBuilder(mEntUserInfo.uid)
                                    .setIsSignAnchor(mEntUserInfo.userType == 1)
                                    .setShowTrasureLove(anchorCardTrueLove)
                                    .setShowContribution(anchorCardContribution)
                                    .setHasNoble(showNoble)
                                    .setUserIcon(iconUrlCache)
                                    .setHasDimBehind(false)
                                    .withFragmentManager(getChildFragmentManager())
                                    .show();
                        }
                    } else {
                        noRepeatClickAbstract();
                    }
                }
            }
        }
    };

    public abstract void noRepeatClickAbstract();

    // 是否展示主持人标签
    @BusEvent
    public void onAnchorLiveLabelResponse(UidInfoEvent event) {
        long uid = event.getUid();
        AnchorTagInfo anchorTagInfo = event.getInfo();
        if (isChannelOfficial()) {
            return;
        }

        // 娱乐厅模板不显示标签
        if (ViewingRoomProcessor.getInstance().getCurrentScene() == Scene.ENTERTAINMENT) {
            return;
        }

        if (uid != mUid || anchorTagInfo.tags.size() <= 1 || rlNobleGradeView.getVisibility() != View.GONE) {
            mRlAnchorTagLayout.setVisibility(View.GONE);
            AnchorLabelState.getInstance().onAnchorLabelLayoutChange(false);
            return;
        }
        if (onShowUnNeedNobleAbstract()) {
            return;
        }
        mRlAnchorTagLayout.setVisibility(View.VISIBLE);
        AnchorLabelState.getInstance().onAnchorLabelLayoutChange(true);
        mAnchorTagLeft.setText(anchorTagInfo.tags.get(0));
        mAnchorTagLeft.setTag(anchorTagInfo.tags.get(0));
        mAnchorTagRight.setText(anchorTagInfo.tags.get(1));
        mAnchorTagRight.setTag(anchorTagInfo.tags.get(1));
        // Each shown tag sends its own exposure report with its URL-encoded label.
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic_Channel_5_12(LoginUtil.getUid(),
                "51024",
                "0001",
                android.net.Uri.encode(anchorTagInfo.tags.get(0)));

        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic_Channel_5_12(LoginUtil.getUid(),
                "51024",
                "0001",
                android.net.Uri.encode(anchorTagInfo.tags.get(1)));
    }

    /**
     * @return true 表示当前有贵族展示
     */
    public abstract boolean onShowUnNeedNobleAbstract();

    /**
     * Puts the channel id below the tag layout with a 28 dp top margin. This undoes the placement
     * made when a noble view was added.
     */
    protected void onRemoveNobleGradeViewLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R.id.rl_anchor_tag_layout);
        params.setMargins(0, DensityUtil2.dip2px(getContext(), 28.0f), 0, 0);
        mChannelIdLayout.setLayoutParams(params);
    }

    /**
     * Prefers reserve1 over nickName and always sets the cached name on the view, where empty
     * names are ignored.
     */
    protected void setUserInfo(UserInfo userInfo) {
        if (!StringUtils2.empty(userInfo.reserve1)) {
            if (!userInfo.reserve1.equals(nameCache)) {
                nameCache = userInfo.reserve1;
            }
        } else {
            if (!userInfo.nickName.equals(nameCache))
                nameCache = userInfo.nickName;
        }
        setAnchorName(nameCache);
    }

    /**
     * Asks the official-info core about the current channel's topSid.
     */
    @Override
    public boolean isChannelOfficial() {
        return CoreManager.getCore(ChannelOfficialInfoCore.class).isOfficialProgram(channelLinkCore.getCurrentChannelInfo().topSid);
    }


    private boolean isMultiLiveTemplate() {
        return false;
    }
}
