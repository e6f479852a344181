/*
 * Shows a user info card for one uid and keeps it current from asynchronous replies. The
 * constructor registers the view with CoreManagerBase and inflates the subclass's layout.
 * updateView(uid, iconUrl) records mUid and fires requests for profile, detail info, noble type,
 * chat control, gold singer state, cavalier info, VIP level and dress-up. Most replies return as
 * bus events, which reach the @BusEvent methods only after onEventBind, and most of those methods
 * compare the reply's uid with mUid. VIP, dress-up and contribution results come through Rx
 * subscriptions kept in mDisposableList and disposed by deInit.
 */
package com.yy.mobile.ui.anchorInfoCard.userview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.UserLevelInfo;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.EventBus;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.liveapi.statistic.LiveStatistic;
import com.yy.mobile.plugin.main.events.CountResult2;
import com.yy.mobile.plugin.main.events.FansNumEvent;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.main.events.ResultCidShortCid;
import com.yy.mobile.plugin.main.events.TextVoiceDisableEvent;
import com.yy.mobile.plugin.main.events.TopSubChannelResult;
import com.yy.mobile.plugin.main.events.TrueLoveAnchorResult;
import com.yy.mobile.plugin.main.events.UidStateResult;
import com.yy.mobile.plugin.main.events.UserAnchorPair;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.anchorInfoCard.LevelIcons;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.richtop.core.RichTopCore;
import com.yy.mobile.ui.richtop.core.RichTopProtocols;
import com.yy.mobile.ui.startask.NobleResources;
import com.yy.mobile.ui.truelove.TrueLoveMedalHelper;
import com.yy.mobile.channelpk.ui.pknor.ui.MarqueeLayout;
import com.yy.mobile.ui.widget.MarqueeTextView;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.LoginApi;
import com.yy.mobile.ylink.bridge.coreapi.ProgramInfoApi;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.artist.ArtistApi;
import com.garvato.core.authv.IAuthVCore;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.cavalier.CavalierManager;
import com.garvato.core.channel.heart.HeartService;
import com.garvato.core.event.args.UidCheckArgs;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.noble.NobleCoreService;
import com.garvato.core.noble.NobleInfo;
import com.garvato.core.noble.NobleStateManager;
import com.garvato.core.noble.event.NobleEvent;
import com.garvato.core.pluginsconfig.PluginPropertyCore;
import com.garvato.core.pluginsconfig.PluginPropertyKey;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.truelove.TrueLoveCore;
import com.garvato.core.user.UserInfo;
import com.garvato.core.vip.VipInfo;
import com.garvato.core.vip.VipService;
import com.garvato.core.vip.dressup.DressupInfo;
import com.garvato.core.vip.dressup.DressupService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbsUserInfoView extends View implements EventCompat, AnchorUserInfoView {

    /** The layout of the view's own flavor. */
    protected abstract int getLayoutResource();

    /** Shows the live room id of an anchor's guild. */
    protected abstract void setAnchorGuildLiveRoomId();


    private static final String TAG = "AbsUserInfoView";
    /**
     * This field is static, so every card shares one Property. Each construction overwrites key1
     * with the current top channel id.
     */
    public static final Property HIIDO_CHANNEL_PROPERTY = new Property();
    protected CircleImageView headView;
    protected MarqueeTextView nameTv;
    protected AnchorUserInfoView.HeadClickListener mCustomHeadIconClickListener;

    protected RecycleImageView vipIcon, officialIcon;
    protected BaseChannelCore channelLinkCore;
    protected RecycleImageView comboTaskMedalIcon;

    protected TextView tvAnchorDynamic;
    protected TextView mLiveRoomId;

    protected RecycleImageView speakForbidIv;
    protected MarqueeLayout marqueeLayout;

    /**
     * Fans count last shown. setFansNumText clamps it to at least 0, and addSubscribe and
     * cencelSubscribe move it by one.
     */
    protected int mFansCount;
    protected TextView mFansNum;
    protected EntUserInfo entUserInfo;
    protected UserInfo userInfo;

    protected View numbersContainer;
    protected View contributionContainer;
    protected TextView dayContribution;
    protected TextView weekContribution;

    /**
     * uid the card shows. 0 means none, and most handlers compare the uid of incoming replies with
     * this field.
     */
    public long mUid = 0;
    public String mIconUrl = "";
    /**
     * Set only by setTreasureAnchorCard and never cleared in this class. It gates true-love
     * queries and the medal in onQueryLumMaiPushRsp.
     */
    protected boolean anchorCardChange = false;
    protected boolean showTreasureLove = false;

    protected Context mContext;
    protected View rootView = null;
    protected AnchorInfoHolder mAnchorInfoHolder = new AnchorInfoHolder();

    /**
     * Set by onLoginSucceed when the logged-in uid equals mUid. The next onNobleV2TypeRsp for mUid
     * clears it and takes the privilege-hook path instead of the medal path.
     */
    protected boolean isCheckNobleByLogin = false;
    protected boolean showAndHideNobleMedal = false;
    /**
     * Read by setUserInfo. A change takes effect on the next setUserInfo call, not at once.
     */
    protected boolean needContribution = true;
    protected Map<String, String> extend;

    /**
     * Created lazily in onEventBind and reused on later binds.
     */
    private EventBinder mAbsUserInfoViewSniperEventBinder;

    public AbsUserInfoView(Context context) {
        super(context);
        CoreManagerBase.addClient(this);
        this.mContext = context;
        // getLayoutResource runs from this superclass constructor, before any subclass field
        // initializers. Subclasses must return the id without reading their own instance fields.
        rootView = LayoutInflater.from(context).inflate(getLayoutResource(), null);
        initView(rootView);
        extend = new HashMap<>();
        // mDisposableList is created here, not at its declaration. It is a CopyOnWriteArrayList,
        // so the loop in deInit walks a snapshot while callbacks may still add to the list.
        mDisposableList = new CopyOnWriteArrayList<>();
    }

    @Override
    public void setExtendData(Map<String, String> map) {
        // Replaces the map reference held in extend; the given map is not copied.
        extend = map;
    }

    private void initView(View rootView) {
        // channelLinkCore is only assigned further down, so this line fetches the channel link
        // core directly.
        HIIDO_CHANNEL_PROPERTY.putString("key1", String.valueOf(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid));
        headView = (CircleImageView) rootView.findViewById(R.id.head);
        nameTv = (MarqueeTextView) rootView.findViewById(R.id.nameTxt);
        speakForbidIv = (RecycleImageView) rootView.findViewById(R.id.speakForbidIv);
        officialIcon = (RecycleImageView) rootView.findViewById(R.id.offical_icon);

        mAnchorInfoHolder.medalImage = (RecycleImageView) rootView.findViewById(R.id.medal_image);
        mAnchorInfoHolder.nobleLayout = (View) rootView.findViewById(R.id.noble_layout);
        mAnchorInfoHolder.headerNobleIcon = (RecycleImageView) rootView.findViewById(R.id.header_noble_icon);
        mAnchorInfoHolder.anchorLevelIcon = (RecycleImageView) rootView.findViewById(R.id.zhubo_lv);
        mAnchorInfoHolder.nobleMedal = (RecycleImageView) rootView.findViewById(R.id.noble_medal);
        channelLinkCore = CoreManagerBase.getChannelLinkCore();

        tvAnchorDynamic = (TextView) rootView.findViewById(R.id.anchor_dynamic_tv);
        mLiveRoomId = (TextView) rootView.findViewById(R.id.live_room_id_text);
        mFansNum = (TextView) rootView.findViewById(R.id.user_info_fansNum);
        // Installs the default head click listener. setOnClickHeadIconListener can replace it
        // later.
        headView.setOnClickListener(mPersonaHeadOnClickListener);
        marqueeLayout = (MarqueeLayout) rootView.findViewById(R.id.layout_marquee);
        vipIcon = (RecycleImageView) rootView.findViewById(R.id.vip_icon);

        numbersContainer = rootView.findViewById(R.id.numbers_container);
        contributionContainer = rootView.findViewById(R.id.contribution_container);
        dayContribution = (TextView) rootView.findViewById(R.id.day_contribution);
        weekContribution = (TextView) rootView.findViewById(R.id.week_contribution);
    }

    @Override
    public void updateSpeakForbidIv() {
        // Shows the icon when mUid is in the channel's forbidden-text list, and hides it
        // otherwise.
        if (CoreManagerBase.getChannelLinkCore().getForbiddenTextUserIdList().contains(mUid)) {
            speakForbidIv.setVisibility(VISIBLE);
        } else {
            speakForbidIv.setVisibility(GONE);
        }
    }

    @Override
    public void updateView(long uid, String iconUrl) {
        mUid = uid;
        // With uid 0 the method returns before any request, so the widgets keep whatever they
        // showed before. A negative uid skips only the official-account check and still sends
        // every request below.
        if (mUid == 0) {
            return;
        } else if (mUid > 0) {
            YYStore.INSTANCE.dispatch(new UidCheckArgs(mUid))
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@NonNull Boolean isOfficialAccount) throws Exception {
                            officialIcon.setVisibility(isOfficialAccount ? VISIBLE : GONE);
                        }
                    }, RxUtils.errorConsumer("AbsUserInfoView", "IsOfficialAccountAction error"));
        }
        updateSpeakForbidIv();
        mIconUrl = iconUrl;

        ImageLoader2.loadImage(iconUrl, headView, ImageConfigs.defaultImageConfig(), R.drawable.default_portrait);

        CoreManagerBase.getUserCore().requestDetailUserInfo(uid, false);

        // A cached profile is applied at once, including setUserInfo at the end. On a cache miss
        // the same steps run later in onRequestProfile, when the reply arrives.
        entUserInfo = CoreManagerBase.getCore(ProfileCore.class).getCachedProfileInfo(uid);
        if (entUserInfo == null) {
            CoreManagerBase.getCore(ProfileCore.class).requestProfile(mUid);
        } else {
            setAnchorGuildLiveRoomId();
            // userType 1 marks an anchor. requestFansNum picks a different service for anchors
            // than for other users.
            requestFansNum(entUserInfo.userType == 1);
            onAnchorLvIcon(entUserInfo.anthorLv);
        }

        CoreManagerBase.getCore(NobleStateManager.class).reqNobleV2Type(uid);
        CoreManagerBase.getCore(HeartService.class).queryUserInfo(uid);

        updateNobleView(true);

        CoreManagerBase.getChannelLinkCore().reqeustUserChatCtrl(mUid);

        // 查询是否为金歌手请求给服务器
        CoreManagerBase.getCore(MobileLiveCore.class).querySingerIsGoldSingerReq(mUid);

        /**
         *  查询大V认证
         */

        CoreManagerBase.getCore(IAuthVCore.class).querySingerAuthVInfo(mUid, null);

        CoreManagerBase.getCore(CavalierManager.class).queryCavalierOtherInfo(mUid);

        // The VIP icon is set only for a level above 0. A level of 0 leaves the icon as it already
        // was.
        mDisposableList.add(CoreManagerBase.getCore(VipService.class).getCacheUserVip(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VipInfo>() {
                    @Override
                    public void accept(final VipInfo vipInfo) throws Exception {
                        if (vipInfo.vipLevel > 0) {
                            int vipResource = CoreManagerBase.getCore(VipService.class)
                                    .getVipIcon(vipInfo.vipLevel);
                            if (vipIcon != null) {
                                vipIcon.setImageDrawable(mContext.getResources()
                                        .getDrawable(vipResource));
                                vipIcon.setVisibility(VISIBLE);
                            }
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "getCacheUserVip error")));

        mDisposableList.add(CoreManagerBase.getCore(DressupService.class)
                .onQueryInfoCardReq(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DressupInfo>() {
                    @Override
                    public void accept(final DressupInfo dressUpInfo) throws Exception {
                        // A null dress-up result skips the onDressUp hook.
                        if (dressUpInfo == null) {
                            return;
                        }
                        onDressUp(dressUpInfo);
                    }
                }, RxUtils.errorConsumer(TAG, "onQueryInfoCardReq error")));
        if (entUserInfo != null) {
            setUserInfo();
        }
    }

    /**
     * Needs entUserInfo to be non-null, because its first read is entUserInfo.uid. Each call adds
     * two new subscriptions to mDisposableList.
     */
    private void setUserInfo() {
        boolean bool = false;
        long uid = CoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
        // The card's user is treated as the top-mic holder when the profile uid equals the
        // channel's current top mic id.
        if (entUserInfo.uid == uid) {
            bool = true;
        }
        // INVISIBLE keeps the container's layout space, whereas GONE would collapse it.
        if (bool) {
            numbersContainer.setVisibility(View.VISIBLE);
        } else {
            numbersContainer.setVisibility(View.INVISIBLE);
        }
        // Contributions are queried only for a user who is not the top-mic holder, and only while
        // needContribution is true. Otherwise the container is hidden and no query is made.
        if (!bool && needContribution) {
            contributionContainer.setVisibility(View.VISIBLE);

            mDisposableList.add(CoreFactory.getCore(RichTopCore.class)
                    .queryDayContributionByUid(mUid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<RichTopProtocols.DayContributionRsp>() {
                        @Override
                        public void accept(RichTopProtocols.DayContributionRsp dayContributionRsp) throws Exception {
                            MLog.info(TAG, "dayContributionRsp = " + dayContributionRsp.toString());
                            // result 0 means success. A total of 25000 is above 10000, so it shows
                            // as 25000 / 10000 = 2.5 followed by the ten-thousand unit. A total of
                            // 10000 is not above 10000, so it is shown as received.
                            if (dayContributionRsp.result == 0) {
                                if (dayContribution != null) {
                                    double total = dayContributionRsp.total;
                                    if (total > 10000) {
                                        dayContribution.setText(String.format("本场贡献：%.1f万", total / 10000));
                                    } else {
                                        dayContribution.setText("本场贡献：" + dayContributionRsp.total);
                                    }
                                }
                            } else {
                                MLog.error(TAG, "[queryDayContributionByUid] result != 0");
                                if (dayContribution != null) {
                                    dayContribution.setText("本场贡献：查询失败");
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MLog.error(TAG, throwable);
                            if (dayContribution != null) {
                                dayContribution.setText("本场贡献：查询失败");
                            }
                        }
                    }));


            mDisposableList.add(CoreFactory.getCore(RichTopCore.class)
                    .queryWeekContributionByUid(mUid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<RichTopProtocols.WeekContributionRsp>() {
                        @Override
                        public void accept(RichTopProtocols.WeekContributionRsp weekContributionRsp) throws Exception {
                            MLog.info(TAG, "weekContributionRsp = " + weekContributionRsp.toString());
                            if (weekContributionRsp.result == 0) {
                                // Same scaling as the day value: a total of 123456 is shown as
                                // 12.3 ten-thousands.
                                double total = weekContributionRsp.total;
                                if (total > 10000) {
                                    weekContribution.setText(String.format("7天贡献：%.1f万", total / 10000));
                                } else {
                                    weekContribution.setText("7天贡献：" + weekContributionRsp.total);
                                }
                            } else {
                                MLog.error(TAG, "[queryWeekContributionByUid] result != 0");
                                if (weekContribution != null) {
                                    weekContribution.setText("7天贡献：查询失败");
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MLog.error(TAG, throwable);
                            if (weekContribution != null) {
                                weekContribution.setText("7天贡献：查询失败");
                            }
                        }
                    }));
        } else {
            contributionContainer.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public void onAnchorLvIcon(int anthorLv) {
        // The level comes from entUserInfo.anthorLv, not from the argument, so entUserInfo must
        // already be set. A level of 0 or less hides the icon.
        if (entUserInfo.anthorLv > 0) {
            mAnchorInfoHolder.anchorLevelIcon.setImageResource(LevelIcons.getZhuBoDrawable(entUserInfo.anthorLv));
            mAnchorInfoHolder.anchorLevelIcon.setVisibility(VISIBLE);
        } else {
            mAnchorInfoHolder.anchorLevelIcon.setVisibility(GONE);
        }
    }

    protected void requestFansNum(boolean isAnchor) {
        MLog.info(TAG, "requestFollowInfo isAnchor:" + isAnchor + ", mUid:" + mUid);
        // Anchors are queried through ProfileCore and other users through ArtistApi. Replies land
        // in onQueryFansNum and onUserFansNumRsp.
        if (isAnchor) {
            CoreManagerBase.getCore(ProfileCore.class).queryFansNum(mUid);
        } else {
            CoreManagerBase.getCore(ArtistApi.class).queryUserFansNum(mUid);
        }
    }

    @Override
    public String getNikeName() {
        // Returns an empty string while no name has been shown yet.
        if (nameTv != null && !StringUtils2.empty(nameTv.getText())) {
            return nameTv.getText().toString();
        }
        return "";
    }

    @BusEvent(sync = true)
    public void onRequestProfile(RequestProfileEvent event) {
        EntUserInfo profile = event.getInfo();
        // Replies with no profile or for another uid are ignored.
        if (profile == null) {
            return;
        }
        if (profile.uid == this.mUid) {
            // entUserInfo has to be assigned first, because every call below reads it.
            entUserInfo = profile;
            requestFansNum(entUserInfo.userType == 1);
            setAnchorGuildLiveRoomId();
            if (mAnchorInfoHolder.anchorLevelIcon != null) {
                onAnchorLvIcon(entUserInfo.anthorLv);
            }
            setUserInfo();
            setDetailUserInfo();
        }
    }

    /**
     * 精确个人信息
     */
    @BusEvent
    public void onRequestDetailUserInfo(UserInfoLoadResult event) {
        long uid = event.getUserId();
        UserInfo userInfo = event.getInfo();
        event.getIsLocalData();
        event.getError();
        // Replies for other uids, and replies with no info, are ignored.
        if (mUid == uid && userInfo != null) {
            // The plugin config flag defaults to true. When it is true, a non-empty reserve1 is
            // shown in place of nickName.
            boolean canNickName = (boolean) CoreManagerBase.getCore(PluginPropertyCore.class).getCustomerConfig(PluginPropertyKey.UserInfoCardUseReserve.getKey(), true);
            this.userInfo = userInfo;
            if (nameTv != null) {
                if (canNickName) {
                    nameTv.setText(StringUtils.isEmpty(userInfo.reserve1).booleanValue() ? userInfo.nickName : userInfo.reserve1);
                } else {
                    nameTv.setText(StringUtils.isEmpty(userInfo.nickName).booleanValue() ? "" : userInfo.nickName);
                }
            }
            // iconUrl is used only when the 100x100 url is empty and iconIndex is 0. In every
            // other case the 100x100 url is used, and that field must not be null for equals to
            // run.
            if (userInfo.iconUrl_100_100.equals("") && userInfo.iconIndex == 0) {
                FaceHelperFactory.loadFace(userInfo.iconUrl, userInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace,
                        headView, ImageConfigs.defaultImageConfig(), R.drawable.default_portrait);
            } else {
                FaceHelperFactory.loadFace(userInfo.iconUrl_100_100, userInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace,
                        headView, ImageConfigs.defaultImageConfig(), R.drawable.default_portrait);
            }
            // Runs after this.userInfo is stored, because it reads the signature from it.
            setDetailUserInfo();
            queryUserInfoCallBack(this.userInfo);
        }
    }

    /**
     * Empty hook that subclasses can override. It receives each accepted detail-info result.
     */
    public void queryUserInfoCallBack(UserInfo userInfo) {

    }

    /**
     * Needs both sources: it does nothing until entUserInfo is known, and it reads the signature
     * from userInfo when that is present. For anchors it shows the signature, or a fixed
     * placeholder text when the signature is empty.
     */
    private void setDetailUserInfo() {
        if (entUserInfo != null) {
            if (entUserInfo.userType == 1) { //this is anchor
                // 主播身上显示动态
                tvAnchorDynamic.setVisibility(VISIBLE);
                if (userInfo != null && userInfo.signature != null && !userInfo.signature.equals("")) {
                    tvAnchorDynamic.setText(userInfo.signature);
                } else {
                    tvAnchorDynamic.setText("这家伙很懒，什么也没留下来！");
                }
            } else {
                tvAnchorDynamic.setVisibility(GONE);
            }
        }
    }

    private View.OnClickListener mPersonaHeadOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A custom listener that returns true consumes the click and skips the default action.
            if (mCustomHeadIconClickListener != null && mCustomHeadIconClickListener.onClick(v)) {
                //do nothing
            } else {
                // The last argument of showProfileActivity is true only when the logged-in user is
                // live on mobile. Only the other branch records the statistic. userType is sent as
                // 0 while the profile is unknown.
                if (!CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                    LiveStatistic.liveChannelBaseProperty(LoginUtil.getUid(), "51001", "0044");
                    if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(ProgramInfoApi.class) != null) {
                        CoreApiManager.getInstance().getApi(ProgramInfoApi.class).showProfileActivity(mContext, mUid, entUserInfo == null ? 0 : entUserInfo.userType, false);
                    }
                } else {
                    if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(ProgramInfoApi.class) != null) {
                        CoreApiManager.getInstance().getApi(ProgramInfoApi.class).showProfileActivity(mContext, mUid, entUserInfo == null ? 0 : entUserInfo.userType, true);
                    }
                }
            }
        }
    };

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * 更新贵族信息.
     */
    private void updateNobleView(boolean isFirst) {
        // With no cached noble info, nobleLevel becomes 0, replacing the holder's initial -1, and
        // actNobleType is left as it was.
        NobleInfo info = CoreManagerBase.getCore(NobleCoreService.class).getCachedUserNobleLevel(mUid);
        int nobelLevel = 0;
        int actNobleType = 0;
        if (info != null) {
            nobelLevel = info.level;
            actNobleType = info.actNobleType;
            mAnchorInfoHolder.actNobleType = actNobleType;
        }

        // True-love anchors are queried only when the user is logged in and either the card is a
        // treasure card or a game template is active with this uid holding the top mic.
        if ((anchorCardChange || (CoreManagerBase.getCore(BaseChannelCore.class).isGameTeplate()
                && CoreManagerBase.getChannelLinkCore().getCurrentTopMicId() == mUid))
                && CoreApiManager.getInstance().getApi(LoginApi.class) != null
                && CoreApiManager.getInstance().getApi(LoginApi.class).isLogined()) {
            CoreManagerBase.getCore(TrueLoveCore.class).queryAllTloveAnchor(mUid);
        }
        mAnchorInfoHolder.nobleLevel = nobelLevel;
    }

    /**
     * Arrives on the plugin bus and uses the UserLevelInfo type imported from the entlive package.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onNobleV2TypeRsp(UserLevelInfo event) {
        long uid = event.mUid;
        int type = (int) event.mType;
        int level = (int) event.mLevel;
        Map<String, String> map = event.extend;
        if (uid == mUid) {
            // A pending login check is used up here. The privilege hook runs and the method
            // returns before NobleEvent is posted and before the medal is handled.
            if (isCheckNobleByLogin) {
                isCheckNobleByLogin = false;
                noblePrivilegeLayoutShow();
                return;
            } else {
                if (anchorCardChange && CoreApiManager.getInstance().getApi(LoginApi.class) != null
                        && CoreApiManager.getInstance().getApi(LoginApi.class).isLogined()) {
                    CoreManagerBase.getCore(TrueLoveCore.class).queryAllTloveAnchor(mUid);
                }
            }
            EventBus.getDefault().post(new NobleEvent(type));
            // Any positive type except exactly 1000 goes to the medal logic. For example, 5 loads
            // vulgarResIds2(5) and 1003 loads vulgarResIds(1003, level). 0, negative values and
            // 1000 hide the layout and the medal.
            if ((type > 0 && type < 1000)  || type > 1000) {
                judgeShowOrHideNobleMedal(type, level, map);
            } else {
                mAnchorInfoHolder.nobleLayout.setVisibility(GONE);
                hideNobleMedalView();
            }
        }
    }

    public void judgeShowOrHideNobleMedal(int type, int level, Map<String, String> map) {
        // When the map marks an old noble with status "1", the layout and header icon are hidden
        // and the medal's visibility is not touched.
        if (map != null && "1".equals(map.get("isOldNobleKey")) && "1".equals(map.get("oldNobleStatus"))) {
            mAnchorInfoHolder.nobleLayout.setVisibility(GONE);
            mAnchorInfoHolder.headerNobleIcon.setVisibility(GONE);
        } else {
            mAnchorInfoHolder.nobleLayout.setVisibility(GONE);
            // The medal is made visible before the type check. A type of 1000 or below 1 passed
            // here directly shows it without loading an image.
            mAnchorInfoHolder.nobleMedal.setVisibility(VISIBLE);
            if (type > 0 && type < 1000) {
                ImageLoader2.loadImageResource(NobleResources.vulgarResIds2(type), mAnchorInfoHolder.nobleMedal, ImageConfigs.defaultImageConfig());
            } else if (type > 1000) {
                ImageLoader2.loadImageResource(NobleResources.vulgarResIds(type, level), mAnchorInfoHolder.nobleMedal, ImageConfigs.defaultImageConfig());
            }
        }
    }

    protected void hideNobleMedalView() {
        // Null checks let this run before the widgets exist.
        if (mAnchorInfoHolder != null && mAnchorInfoHolder.nobleMedal != null) {
            mAnchorInfoHolder.nobleMedal.setVisibility(GONE);
        }
    }

    @Override
    public void isNeedContribution(boolean bool) {
        needContribution = bool;
    }

    @Override
    public void isNeedYYLevelIcon(boolean bool) {
    }

    @Override
    public void isNeedNobleOpenButton(boolean bool) {
    }

    @Override
    public void isNeedAnchorLevelIcon(boolean bool) {
        // The visibility change is immediate, but any later onAnchorLvIcon call sets it again from
        // the level.
        if (bool) {
            showAndHideNobleMedal = true;
            mAnchorInfoHolder.anchorLevelIcon.setVisibility(VISIBLE);
        } else {
            showAndHideNobleMedal = false;
            mAnchorInfoHolder.anchorLevelIcon.setVisibility(GONE);
        }
    }

    @Override
    public void addOnHeadClickListener(
            AnchorUserInfoView.HeadClickListener customHeadIconClickListener) {
        mCustomHeadIconClickListener = customHeadIconClickListener;
    }

    /**
     * Groups the noble, medal and level widgets with their noble state. nobleLevel stays -1 until
     * updateNobleView runs.
     */
    public static class AnchorInfoHolder {
        public RecycleImageView medalImage;
        public View nobleLayout;
        public RecycleImageView headerNobleIcon;
        public RecycleImageView nobleMedal;
        public RecycleImageView anchorLevelIcon;
        public int nobleLevel = -1;
        public int actNobleType = 0;
    }

    /**
     * Empty hook, called from onNobleV2TypeRsp after a login check for this uid.
     */
    public void noblePrivilegeLayoutShow() {

    }

    /**
     * Empty hook, called from onCavalierOtherInfo.
     */
    public void onStarTaskIcon() {

    }

    /**
     * Empty hook, called with each non-null dress-up result.
     */
    public void onDressUp(DressupInfo dressupInfo) {

    }

    /**
     * Empty hook, called with every combo level received for mUid.
     */
    public void onComboTaskMedalIcon(int comboLevel) {

    }

    public void setOnClickHeadIconListener(View.OnClickListener headOnClickListener) {
        // A null argument keeps the current listener but still re-attaches it. A non-null one
        // replaces the default listener for good, and with it the HeadClickListener check inside
        // it.
        if (headOnClickListener != null) {
            mPersonaHeadOnClickListener = headOnClickListener;
        }
        if (headView != null) {
            headView.setOnClickListener(mPersonaHeadOnClickListener);
        }
    }

    @Override
    public RecycleImageView getDressUpView() {
        return null;
    }

    @Override
    public void deInit() {
        // Does not unbind the event binder. onEventUnBind must be called separately, or bus
        // handlers keep updating this view.
        mCustomHeadIconClickListener = null;
        CoreManagerBase.removeClient(this);
        if (marqueeLayout != null) {
            marqueeLayout.reserverAnimation();
        }
        if (!StringUtils2.empty(mDisposableList)) {
            for (Disposable disposable : mDisposableList) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            // The list is cleared after disposing, so a later updateView starts with an empty
            // list.
            mDisposableList.clear();
        }
    }

    protected List<Disposable> mDisposableList;

    /**
     * 登陆成功后查询贵族身份和贵族权益
     */
    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent event) {
        long uid = event.getUid();
        // The flag is true only when the logged-in uid is the card's uid. Any other login clears a
        // pending check.
        isCheckNobleByLogin = uid == mUid;
        List<Uint32> uids = new ArrayList<Uint32>();
        uids.add(new Uint32(uid));
        CoreManagerBase.getCore(NobleCoreService.class).queryNobleInfoByUids(LoginUtil.getUid(), uids, 3);
    }

    @BusEvent(sync = true)
    public void onRequestUserChatCtrl(TextVoiceDisableEvent event) {
        long topSid = event.getTopSid();
        long subSid = event.getSubSid();
        long userId = event.getUid();
        boolean disableText = event.getDisableText();
        boolean disableVoice = event.getDisableVoice();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onRequestUserChatCtrl [disableText=" + disableText + ", disableVoice=" + disableVoice + "]");
        }
        // Only a reply for the current top and sub channel and for mUid changes the icon.
        // disableVoice is only logged.
        if (topSid == channelLinkCore.getCurrentChannelInfo().topSid
                && subSid == channelLinkCore.getCurrentChannelInfo().subSid
                && userId == mUid) {
            if (speakForbidIv != null) {
                if (disableText) {
                    speakForbidIv.setVisibility(VISIBLE);
                } else {
                    speakForbidIv.setVisibility(GONE);
                }
            }
        }
    }

    @Override
    public void addSubscribe() {
        // Adjusts the count locally by one without waiting for a server reply.
        mFansCount++;
        setFansNumText(mFansCount);
    }

    @Override
    public void cencelSubscribe() {
        // From 0 this gives -1, which setFansNumText clamps back to 0.
        mFansCount--;
        setFansNumText(mFansCount);
    }

    public void setFansNumText(int count) {
        if (count < 0) {
            count = 0;
        }
        mFansCount = count;
        String text = "";
        // 9999 shows as is. 12345 becomes 1.2345 and is formatted as 1.2 followed by the
        // ten-thousand unit. With Locale.getDefault the decimal separator follows the device
        // locale.
        if (mFansCount < 10000) {
            text = "粉丝:" + String.valueOf(mFansCount);
        } else {
            double shownum_d = (double) mFansCount / 10000;
            text = "粉丝:" + String.valueOf(String.format(Locale.getDefault(), "%.1f", shownum_d) + "万");
        }
        if (mFansNum != null) {
            mFansNum.setText(text);
        }
    }

    @BusEvent(sync = true)
    public void onUserFansNumRsp(CountResult2 event) {
        onUserFansNumRsp(event.getResult(), event.getUid(), event.getCount());
    }

    /**
     * Only a successful result for mUid updates the count.
     */
    public void onUserFansNumRsp(int result, long uid, int count) {
        if (result == 0) {
            if (uid == mUid) {
                setFansNumText(count);
            }
        }
    }

    @BusEvent
    public void onQueryFansNum(FansNumEvent event) {
        onQueryFansNum(event.getResult(), event.getAnchorUid(), event.getCount());
    }

    /**
     * Same rule as the CountResult2 overload: success and a matching uid only.
     */
    public void onQueryFansNum(int result, long anchorUid, int num) {
        if (result == 0) {
            if (anchorUid == mUid) {
                setFansNumText(num);
            }
        }
    }

    @BusEvent(sync = true)
    public void onGetChannelIdByUidRsp(ResultCidShortCid event) {
        int result = (int) event.getResult();
        long cid = event.getCid();
        long shortCid = event.getShortCid();
        // There is no uid check, so any successful reply sets the room id.
        if (mLiveRoomId != null) {
            if (result == 0) {
                // A short id above 0 wins. cid 123456 with shortCid 88 shows 88, and shortCid 0
                // shows 123456.
                long id = shortCid > 0 ? shortCid : cid;
                mLiveRoomId.setText("直播间号:" + String.valueOf(id));
                mLiveRoomId.setVisibility(View.VISIBLE);
            } else {
                mLiveRoomId.setVisibility(GONE);
            }
        }
    }

    @BusEvent(sync = true)
    public void onPQuerySingerIsGoldSingerRsp(UidStateResult event) {
        int result = (int) event.getResult();
        long uid = event.getUid();
        int state = event.getState();

        if (result == 0) {
            if (uid == mUid) {
            }
        }
    }

    @Override
    public void setTreasureAnchorCard() {
        // The flag is never cleared here, so the card stays in treasure mode for its lifetime.
        anchorCardChange = true;
    }

    @Override
    public void showTreasureLove(boolean showTreasureLove) {
        this.showTreasureLove = showTreasureLove;
    }

    @BusEvent(sync = true)
    public void onQueryLumMaiPushRsp(TopSubChannelResult event) {
        int result = event.getResult().intValue();
        long topCid = event.getTopcid();
        long subCid = event.getSubcid();
        Map<String, String> extendInfo = event.getExtendInfo();
        String roomId = "", bkPic = "", bgLevel = "";
        // Keys that are absent leave the locals null, not empty.
        if (extendInfo != null && extendInfo.size() > 0) {
            bgLevel = extendInfo.get("bglevel");
            roomId = extendInfo.get("roomid");
            bkPic = extendInfo.get("v5FansMURLM");
            String anchorId = extendInfo.get("anchorid");
            if (anchorId != null) {
                // An anchorid in the push re-runs updateView with an empty icon url. That replaces
                // mUid, so later uid checks compare against the new id.
                updateView(StringUtils.safeParseLong(anchorId), "");
            }
        }
        // The medal needs the treasure card flag, true-love info, and both roomid and bglevel
        // parsing to values above 0.
        if (anchorCardChange && TrueLoveMedalHelper.getTrueLoveInfo() != null
                && !TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(bgLevel)
                && StringUtils.safeParseInt(roomId) > 0 && StringUtils.safeParseInt(bgLevel) > 0) {
            // The noble layout is hidden only when the medal came from cache and is shown at once.
            if (onMedalImageShow(bgLevel, bkPic)) {
                mAnchorInfoHolder.nobleLayout.setVisibility(GONE);
            }
        }
    }

    @BusEvent(sync = true)
    public void onQueryMobPushRsp(UserAnchorPair event) {
        long uid = event.getUid();
        long anchorid = event.getAnchorid();
        Map extendInfo = event.getExtendInfo();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "wwd [onQueryMobPushRsp],extendInfo=" + extendInfo + "uid=" + uid + "anchorid=" + anchorid);
        }
        // The reply is matched on its anchor id, not on its uid.
        if (mUid == anchorid) {
            Map<String, String> map = extendInfo;
            setTLoveIcon(map);
        }
    }

    @BusEvent(sync = true)
    public void onAllTloveAnchor(TrueLoveAnchorResult event) {
        Uint32 result = event.getResult();
        long uid = event.getUid();
        Map mAchorList = event.getMAnchorList();
        Map extendInfo = event.getExtendInfo();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "wwd onAllTloveAnchor,result=" + result.intValue() + ",uid=" + uid
                    + ",mAchorList=" + mAchorList.size() + ",extendInfo=" + extendInfo);
        }
        // There is no uid check here; every reply's extend info is applied.
        setTLoveIcon(extendInfo);
    }

    private void setTLoveIcon(Map<String, String> extendInfo) {
        if (extendInfo != null && extendInfo.size() > 0) {
            if (extendInfo != null && extendInfo.size() > 0) {
                String duanweiLevel = extendInfo.get("showDuanweiLevel");
                String bkPic = extendInfo.get("phone_dw_an_bk_pic_url");
                // Unlike onQueryLumMaiPushRsp, a game template also qualifies here. On a cache hit
                // the layout is set INVISIBLE, which keeps its space.
                if ((anchorCardChange || CoreManagerBase.getCore(BaseChannelCore.class).isGameTeplate())
                        && TrueLoveMedalHelper.getTrueLoveInfo() != null) {
                    if (onMedalImageShow(duanweiLevel, bkPic)) {
                        mAnchorInfoHolder.nobleLayout.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    public boolean onMedalImageShow(final String duanweiLevel, final String bkPic) {
        // The cache key is the url together with a 71x24 dp size, which must match the size used
        // when adding to the cache.
        ImageConfigs imageConfigs = new ImageConfigs((int) DisplayUtils2.convertDpToPixel(71, mContext), (int) DisplayUtils2.convertDpToPixel(24, mContext));
        BitmapDrawable cachedDraw = ImageLoader2.getBitmapFromCache(bkPic, imageConfigs);
        if (cachedDraw == null) {
            // On a cache miss the bitmap loads asynchronously, is resized to 71x24 dp, cached and
            // shown. A failed load leaves the medal untouched.
            ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), bkPic, new ImageLoader2.BitmapLoadListener() {
                @Override
                public void onResourceReady(Bitmap resource) {
                    if (resource != null) {
                        BitmapDrawable bd = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), TrueLoveMedalHelper.instance().getResizedBitmap(resource, (int) DisplayUtils2.convertDpToPixel(71, mContext), (int) DisplayUtils2.convertDpToPixel(24, mContext)));
                        ImageLoader2.addBitmapToCache(bkPic, bd, imageConfigs);
                        mAnchorInfoHolder.medalImage.setVisibility(VISIBLE);
                        mAnchorInfoHolder.medalImage.setImageDrawable(bd);
                    }
                }

                @Override
                public void onLoadFailed(Exception e) {
                }
            });
            // false tells callers the medal is not shown yet, so they leave the noble layout as it
            // is.
            return false;
        } else {
            mAnchorInfoHolder.medalImage.setVisibility(VISIBLE);
            mAnchorInfoHolder.medalImage.setImageDrawable(cachedDraw);
            return true;
        }


    }

    /**
     * Responses for other uids are ignored. The combo level is always forwarded. The star-task hook runs from
     * cavalier level 9 unless the profile marks a live anchor (isLiving 1 and userType 1); a
     * missing profile counts as not live.
     */
    @BusEvent(sync = true)
    public void onCavalierOtherInfo(com.yy.mobile.plugin.main.events.UserLevelInfo event) {
        long uid = event.getUid();
        int cavalierLevel = event.getLevel();
        int medalLevel = event.getMedalLevel();
        int comboLevel = event.getComboLevel();
        if (uid != mUid) {
            return;
        }
        onComboTaskMedalIcon(comboLevel);
        if (cavalierLevel >= 9) {
            if (entUserInfo == null || entUserInfo.isLiving != 1 || entUserInfo.userType != 1) {
                onStarTaskIcon();
            }
        }
    }

    @Override
    public void onEventBind() {
        // One binder instance serves the view's lifetime. While it is bound, its compareAndSet
        // makes a repeated bind a no-op.
        if (mAbsUserInfoViewSniperEventBinder == null) {
            mAbsUserInfoViewSniperEventBinder = new AbsUserInfoView$$EventBinder();
        }
        mAbsUserInfoViewSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Does nothing if onEventBind was never called.
        if (mAbsUserInfoViewSniperEventBinder != null) {
            mAbsUserInfoViewSniperEventBinder.unBindEvent();
        }
    }

}
