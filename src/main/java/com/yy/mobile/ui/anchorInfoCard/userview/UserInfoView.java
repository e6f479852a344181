/*
 * Extends the base user card view with a noble-privilege button, a medal wall icon, a companion
 * (true love) button and a dress-up image. updateView adds two asynchronous lookups to the base
 * refresh. For the current top-mic user it may query the anchor's room id, whose RoomInfo reply
 * comes back through onQueryAnchorRoomId. For any user other than the logged-in one it queries
 * medal info, answered through onPQueryShowedMedalRsp. isQueryAnchorRoomId links a RoomInfo reply
 * to a query this view made, and onEventBind must have run for either reply to arrive.
 */
package com.yy.mobile.ui.anchorInfoCard.userview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.duowan.mobile.entlive.events.UserMedalListEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.plugin.main.events.RoomInfo;
import com.yy.mobile.plugin.main.events.TrueLoveClickEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.anchorInfoCard.CardEvent;
import com.yy.mobile.ui.anchorInfoCard.CloseEvent;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.cavalier.TaskProtocol;
import com.garvato.core.cavalier.UserMedalInfo;
import com.garvato.core.cavalier.CavalierService;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveUrls;
import com.garvato.core.noble.NobleStateManager;
import com.garvato.core.pluginsconfig.PluginPropertyCore;
import com.garvato.core.pluginsconfig.PluginPropertyKey;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.truelove.TrueLoveCore;
import com.garvato.core.user.UserInfo;
import com.garvato.core.vip.dressup.DressupInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserInfoView extends AbsUserInfoView implements EventCompat {
    /**
     * Both noblePrivilegeLayoutShow and isNeedNobleOpenButton set its visibility, using different
     * rules, so whichever runs last decides.
     */
    protected Button noblePrivilegeLayout;

    /**
     * It becomes visible only once setMedalImage gets a non-empty URL. Clicking it opens the medal
     * wall page for mUid.
     */
    protected RecycleImageView medalwallIcon;
    // 是否查询过
    protected boolean isQueryAnchorRoomId = false;

    /**
     * 陪伴按钮
     */
    protected RecycleImageView trueloveBtn;

    protected RecycleImageView dressupRiv;

    /**
     * The views are looked up after the base constructor has run, because they come from the root
     * returned by getRootView.
     */
    public UserInfoView(Context context) {
        super(context);
        initView(getRootView());
    }

    @Override
    public RecycleImageView getDressUpView() {
        return dressupRiv;
    }

    /**
     * Binds the views and their click handlers. The companion button starts hidden until
     * updateView or a RoomInfo reply shows it.
     */
    private void initView(View rootView) {
        noblePrivilegeLayout = (Button) rootView.findViewById(R.id.noble_privilege_layout);

        noblePrivilegeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The statistic is sent on every click, whether or not the user is logged in.
                CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),"51010", "0009", HIIDO_CHANNEL_PROPERTY);
                // A logged-in user goes to the noble description page in a web view, and any other
                // user gets the login dialog. Each path does nothing when the API it needs is
                // absent, and both cast mContext to Activity, so the view needs an Activity
                // context.
                if (LoginUtil.isLogined()) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(MobileLiveUrls.nobleDescriptionUrl);
                    if (CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null)
                        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView((Activity) mContext, sb.toString());
                } else {
                    if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null)
                    CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog((Activity) mContext);
                }
            }
        });

        medalwallIcon = (RecycleImageView)rootView.findViewById(R.id.medalwall_icon);
        medalwallIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),"52510", "0002");
                // mUid is read at click time, so the page follows the uid the card holds at that
                // moment.
                long uid = mUid;
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView((Activity) mContext,"https://web.medalwall.example/wall-for-medal/index.html?uid=" + uid);
            }
        });

        trueloveBtn = (RecycleImageView) rootView.findViewById(R.id.truelove_btn_layout);
        trueloveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user only gets the login dialog, and nothing is posted.
                if (!LoginUtil.isLogined()) {
                    LoginUtil.showLoginDialog(mContext);
                    return;
                }
                // The click event is posted first, then CloseEvent(true).
                EventBus.getDefault().post(new TrueLoveClickEvent());
                EventBus.getDefault().post(new CloseEvent(true));
            }
        });
        trueloveBtn.setVisibility(View.GONE);
        dressupRiv = (RecycleImageView) rootView.findViewById(R.id.dressup_riv);
    }

    @Override
    public void updateView(long uid, String subSid) {
        super.updateView(uid, subSid);

        // The companion logic runs only when the card's user is the current top-mic user; for
        // anyone else the button keeps its previous visibility.
        if(uid == CoreManagerBase.getCore(BaseChannelCore.class).getCurrentTopMicId()){
            long truelove = CoreManagerBase.getCore(TrueLoveCore.class).getRoomId(uid);
            // With showTreasureLove off the button is hidden and no query is sent.
            if(!showTreasureLove){
                trueloveBtn.setVisibility(View.GONE);
            }else{
                // A positive room id cached by TrueLoveCore shows the button at once. Zero or less
                // sends queryAnchorRoomId instead, and the flag is set first so that
                // onQueryAnchorRoomId accepts the reply.
                if(truelove > 0){
                    trueloveBtn.setVisibility(View.VISIBLE);
                }else{
                    isQueryAnchorRoomId = true;
                    CoreManagerBase.getCore(TrueLoveCore.class).queryAnchorRoomId(uid);
                }
            }
        }
        // For the logged-in user the medal comes from cached CavalierService info with no request.
        // Only the first medal id is shown, as a data-card image.
        if(uid == LoginUtil.getUid()){
            UserMedalInfo userMedalInfo = CoreManagerBase.getCore(CavalierService.class).getCurrentUserMedalInfo();
            if(userMedalInfo != null){
                List<Uint32> medalIdList = userMedalInfo.medalIdList;
                if(medalIdList != null && !medalIdList.isEmpty()){
                    setMedalImage(CoreManagerBase.getCore(CavalierService.class).getMedalIdUrl(medalIdList.get(0).intValue(), TaskProtocol.MEDAL_TYPE.MOB_DATA_CARD));
                }
            }
        }else{
            // For any other user a medal query is sent for that one uid. The reply arrives through
            // onPQueryShowedMedalRsp, which picks the entry by mUid.
            List<Uint32> uids = new ArrayList<>();
            uids.add(new Uint32(uid));
            CoreManagerBase.getCore(CavalierService.class).queryUserMedalInfo(uids, TaskProtocol.MEDAL_TYPE.MOB_DATA_ALL);
        }
    }

    /**
     * Runs synchronously on the plugin bus. A reply can list several users, so only the entry
     * whose uid equals mUid is used. The loop stops at that entry even when it has no medals, and
     * a null list is ignored.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onPQueryShowedMedalRsp(final UserMedalListEvent event) {
        final List<UserMedalInfo> medals = event.medals;
        if(medals == null){
            return;
        }
        for (UserMedalInfo medal : medals) {
            if(medal.uid != mUid){
               continue;
            }
            List<Uint32> medalIdList = medal.medalIdList;
            if(medalIdList != null && !medalIdList.isEmpty()){
                setMedalImage(CoreManagerBase.getCore(CavalierService.class).getMedalIdUrl(medalIdList.get(0).intValue(), TaskProtocol.MEDAL_TYPE.MOB_DATA_CARD));
            }
            break;
        }
    }

    /**
     * A URL that StringUtils2.empty reports as empty leaves the icon unchanged. Otherwise the icon
     * is made visible and the image loads with a default medal drawable as placeholder.
     */
    private void setMedalImage(String medalIdUrl) {
        if(StringUtils2.empty(medalIdUrl)){
            return;
        }
        medalwallIcon.setVisibility(View.VISIBLE);
        com.yy.mobile.imageloader.ImageLoader2.loadImage(medalIdUrl, medalwallIcon, ImageConfigs.defaultImageConfig(), R.drawable.xunzhang_default_bitmap);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.layout_user_info;
    }

    /**
     * For an anchor, the first positive value among roomId, roomIdLong, topId and subId is shown
     * as the live-room number. For example, with roomId 0, roomIdLong 0 and topId 1234 it shows
     * 直播间号:1234. When none is positive, or the user is not an anchor, the channel id for mUid is
     * requested from MobileLiveCore and no text is set here.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setAnchorGuildLiveRoomId() {
        // Returns early when the user info has not arrived yet or the layout has no room-id view.
        if (entUserInfo == null || mLiveRoomId == null) return;
        //1代表主播
        if (entUserInfo.userType == 1) {
            if (entUserInfo.roomId > 0) {
                mLiveRoomId.setText("直播间号:" + entUserInfo.roomId);
                mLiveRoomId.setVisibility(View.VISIBLE);
            } else if (entUserInfo.roomIdLong > 0) {
                mLiveRoomId.setText("直播间号:" + entUserInfo.roomIdLong);
                mLiveRoomId.setVisibility(View.VISIBLE);
            } else if (entUserInfo.topId > 0) {
                mLiveRoomId.setText("直播间号:" + entUserInfo.topId);
                mLiveRoomId.setVisibility(View.VISIBLE);
            } else if (entUserInfo.subId > 0) {
                mLiveRoomId.setText("直播间号:" + entUserInfo.subId);
                mLiveRoomId.setVisibility(View.VISIBLE);
            } else {
                CoreManagerBase.getCore(MobileLiveCore.class).getChannelIdByUidReq(mUid);
            }
        } else {
            CoreManagerBase.getCore(MobileLiveCore.class).getChannelIdByUidReq(mUid);
        }
    }

    @Override
    public void queryUserInfoCallBack(UserInfo userInfo) {
        super.queryUserInfoCallBack(userInfo);
        if (userInfo != null && entUserInfo != null && entUserInfo.userType == 1
                && !StringUtils2.empty(entUserInfo.signOwYY)
                && StringUtils.safeParseLong(entUserInfo.signOwYY) > 0) {
        }
    }


    /**
     * The button shows only when a noble type is known and that type is not above
     * NobleStateManager's vulgar tag. A missing type or a larger one hides it.
     */
    @Override
    public void noblePrivilegeLayoutShow() {
        if (CoreManagerBase.getCore(NobleStateManager.class).getNobleTypeBean() == null) {
            noblePrivilegeLayout.setVisibility(View.GONE);
 
        } else {
            if (CoreManagerBase.getCore(NobleStateManager.class).getNobleTypeBean().type > CoreManagerBase.getCore(NobleStateManager.class).getVulgarTag()) {
                noblePrivilegeLayout.setVisibility(View.GONE);
            } else {
                noblePrivilegeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * Shows the "成为贵族" button only if both the caller's flag and the NoblePrivilegeLayout plugin
     * config (default true) allow it. With a noble type known, the button appears when the type is
     * above the vulgar tag or is 0, the reverse of noblePrivilegeLayoutShow except for 0. For
     * example, with tag 3, type 5 shows it and type 2 hides it. It is hidden anyway when the
     * logged-in user is live on mobile.
     */
    @Override
    public void isNeedNobleOpenButton(boolean isNeedNoble) {
        // The config value is cast to Boolean, so it has to be stored as a Boolean.
        boolean isCanClick = (Boolean) CoreManagerBase.getCore(PluginPropertyCore.class)
                .getCustomerConfig((PluginPropertyKey.NoblePrivilegeLayout.getKey()), true);


        if (isNeedNoble && isCanClick) { //展示开通贵族的按钮
            if (CoreManagerBase.getCore(NobleStateManager.class).getNobleTypeBean() == null) {
                noblePrivilegeLayout.setVisibility(View.GONE);
                // Returns before the mobile-live check, since the button is already hidden.
                return;
            } else {

                int type = CoreManagerBase.getCore(NobleStateManager.class).getNobleTypeBean().type;
                if (type > CoreManagerBase.getCore(NobleStateManager.class).getVulgarTag() || type == 0) {
                    noblePrivilegeLayout.setText("成为贵族");
                    noblePrivilegeLayout.setVisibility(View.VISIBLE);
                } else {
                    noblePrivilegeLayout.setVisibility(View.GONE);
                }
            }
            if (CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                noblePrivilegeLayout.setVisibility(View.GONE);
            }
        } else {
            noblePrivilegeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDressUp(DressupInfo config) {
        super.onDressUp(config);
        // After the base handling, a non-empty skinUrl in the dress-up extend info is posted as a
        // CardEvent of type 1. A missing extend map or a missing skinUrl posts nothing.
        Map<String, String> map = config.getExtendInfo();
        if (map == null) {
            return;
        }
        String skinUrl = map.get("skinUrl") == null ? "" : map.get("skinUrl");

        if (!StringUtils.isEmpty(skinUrl)) {
            CardEvent cardEvent = new CardEvent(1, skinUrl);
            EventBus.getDefault().post(cardEvent);
        }
    }

    @BusEvent
    public void onQueryAnchorRoomId(RoomInfo roomInfo) {
        // RoomInfo arrives on the default bus for any query, so a reply is ignored unless this
        // view set isQueryAnchorRoomId in updateView.
        if (!isQueryAnchorRoomId) {
            return;
        }
        if(!showTreasureLove){
            trueloveBtn.setVisibility(View.GONE);
            return;
        }
        // Cleared here so that only the first accepted reply changes the button.
        isQueryAnchorRoomId = false;

        long topSId = roomInfo.getRoomId();
        Map<String, String> map = roomInfo.getExtendInfo();
        String type = "";
        if (map != null && map.size() > 0) {
            type = map.get("channeltype");
        }
        // Without a channeltype entry the button is left unchanged.
        if (!TextUtils.isEmpty(type)) {
            int channelType = StringUtils.safeParseInt(type);
            // For channeltype 1 the button shows only if the anchor's room is the channel
            // currently joined; for example, topSId 100 with current topSid 100 shows it. A
            // non-positive topSId with this type leaves the button as it is. Any other type shows
            // the button for any positive room id and hides it otherwise.
            if (channelType == 1) {
                if (topSId > 0) {
                    if (topSId == CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid) {
                        trueloveBtn.setVisibility(View.VISIBLE);
                    } else {
                        trueloveBtn.setVisibility(View.GONE);
                    }
                }
            } else {
                if (topSId > 0) {
                    trueloveBtn.setVisibility(View.VISIBLE);
                } else {
                    trueloveBtn.setVisibility(View.GONE);
                }
            }
        }
    }

    private EventBinder mUserInfoViewSniperEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused, and bindEvent on an already bound binder does
        // nothing.
        if (mUserInfoViewSniperEventBinder == null) {
            mUserInfoViewSniperEventBinder = new UserInfoView$$EventBinder();
        }
        mUserInfoViewSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mUserInfoViewSniperEventBinder != null) {
            mUserInfoViewSniperEventBinder.unBindEvent();
        }
    }
}
