/*
 * Drives the program info header of a replay page. It shows the replay view count, or the anchor's
 * fan count when the replay was opened from the leave-replay flow; it also sets the auth badge and
 * opens the anchor's personal card. Requests go out through CoreManager cores in onCreate and
 * onResume, and answers come back as bus events through the generated binder once onEventBind has
 * run. The profile answer decides which fan count query follows it. mUid, taken from the view,
 * filters the user, auth, profile and fan answers, so only the current anchor's data is used.
 */
package com.yy.mobile.ui.mobilelive.replay;

import android.view.View;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channel.core.ChannelInterceptor;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardParams;
import com.yy.mobile.plugin.main.events.AuthVerifyResult;
import com.yy.mobile.plugin.main.events.CountResult2;
import com.yy.mobile.plugin.main.events.FansNumEvent;
import com.yy.mobile.plugin.main.events.NumEvent;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicfunction.livenotice.util.DecimalRounder;
import com.yy.mobile.ui.programinfo.mvp.IProgramInfoView;
import com.yy.mobile.ui.programinfo.mvp.ProgramInfoPresenter;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.artist.ArtistApi;
import com.garvato.core.authv.IAuthVCore;
import com.garvato.core.domain.DomainManager;
import com.garvato.core.mobilelive.MobileLiveReplayCore;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.user.UserInfo;

import java.util.HashMap;

public class ReplayProgramInfoPresenter implements EventCompat, ProgramInfoPresenter {
    private static final String TAG = "ReplayProgramInfoPresenter";
    private long mUid = 0;
    private IProgramInfoView<Component> view;
    private String userIconUrl = "";
    private View mRootView;
    /**
     * Selects the leave-replay behaviour: a fan count instead of a view count, fan queries after
     * the profile arrives, and extra statistic events. It is set through setIsFromLeaveReplay,
     * which must run before onCreate for the placeholder text to match.
     */
    private boolean isFromLeaveReplay = false;
    private EventBinder eventBinder;
    /**
     * Channel id parsed in setPid and passed to the personal card interceptor; it stays 0 when
     * unknown.
     */
    private Long sid = 0L;
    private String pid;
    private EntUserInfo mEntUserInfo;
    private Component component;

    /**
     * Registers with CoreManager here; onDestroy removes it, so the two calls must stay paired.
     */
    public ReplayProgramInfoPresenter(IProgramInfoView view) {
        this.view = view;
        component = (Component) view.getIViewHost();
        mRootView = view.getRootView();
        CoreManager.addClient(this);
    }

    @Override
    public void onCreate() {
        // A uid of 0 means there is no anchor yet, so no auth query is sent. The answer arrives as
        // an AuthVerifyResult.
        mUid = view.getCurrentUid();
        if(mUid != 0){
            CoreManager.getCore(IAuthVCore.class).querySingerAuthVInfo(mUid,null);
        }

        if (!isFromLeaveReplay){
            view.onUpdateOnlineCount("...人观看");
            // Seeds the count from the value cached in the replay core. A negative value means
            // there is none yet, and a later NumEvent updates the text.
            long num = CoreManager.getCore(MobileLiveReplayCore.class).getReplayViewCount();
            MLog.info(TAG, "[onCreate] num=" + num);
            if (num >= 0) {
                notifyReplayViewCount(num);
            }
        } else {
            view.onUpdateOnlineCount("粉丝:" +"0");
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        mUid = view.getCurrentUid();
        if(mUid != 0){
            // Requested on every resume; the RequestProfileEvent answer is handled in
            // onRequestProfile.
            CoreManager.getCore(ProfileCore.class).requestProfile(mUid);
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Drops the references to the view and resets the per-anchor state; removing the client
        // here matches the add in the constructor.
        CoreManager.removeClient(this);
        isFromLeaveReplay = false;
        view = null;
        component = null;
        mRootView = null;
        mUid = 0;
        userIconUrl = "";
        mEntUserInfo = null;
    }

    @BusEvent
    public void onRequestDetailUserInfo(UserInfoLoadResult event) {
        long uid = event.getUserId();
        UserInfo info = event.getInfo();
        boolean isLocalData = event.getIsLocalData();
        CoreError error = event.getError();
        MLog.info(TAG, "[onRequestDetailUserInfo] info=" + info + " isLocalData=" + isLocalData + " error = " + error);
        // Ignores failed, empty and other users' results, so a result for a different uid never
        // changes the icon.
        if (error != null || info == null || uid <= 0 || uid != mUid)
            return;
        // Takes the first non-empty icon in the order 100, 144, 640; if all are empty, the
        // previous userIconUrl stays. The chosen URL then goes through the domain replacement and
        // is later used on the personal card.
        if (!StringUtils.isEmpty(info.iconUrl_100_100)) {
            userIconUrl = info.iconUrl_100_100;
        } else if (!StringUtils.isEmpty(info.iconUrl_144_144)) {
            userIconUrl = info.iconUrl_144_144;
        } else if (!StringUtils.isEmpty(info.iconUrl_640_640)) {
            userIconUrl = info.iconUrl_640_640;
        }
        userIconUrl = DomainManager.replaceDownhdLogoYyComDomain(userIconUrl);
    }

    @BusEvent(sync = true)
    public void notifyReplayViewCount(NumEvent event) {
        notifyReplayViewCount(event.getNum());
    }

    /**
     * Despite its name, the argument is a count. Below 10000 it is shown as is; otherwise it is
     * shown in units of 10000 with one decimal, e.g. 123456 becomes 12.3456, then "12.3", followed
     * by the ten-thousand suffix. If rounding throws, "0" is shown.
     */
    public void notifyReplayViewCount(long streamId) {
        MLog.info(TAG, "[notifyReplayViewCount] num=" + streamId);
        if (streamId < 0)
            return;
        if (streamId < 10000) {
            view.onUpdateOnlineCount(streamId + "人观看");
        } else {
            double countDouble = (double) streamId / 10000;
            String countStr;
            try {
                // one decimal place, rounding mode 4 (half up)
                countStr = DecimalRounder.round((countDouble + ""), 1, 4);
            } catch (Exception e) {
                MLog.error(TAG, "[notifyReplayViewCount] e=" + e);
                countStr = "0";
            }
            view.onUpdateOnlineCount(countStr + "万人观看");
        }
    }

    @BusEvent(sync = true)
    public void onGetAuthVList(AuthVerifyResult event) {
        int result = event.getResultCode();
        HashMap<Long, Uint32> map = event.getAuthVInfo();
        event.getExtendInfo();
        // Only a successful result that holds an entry for mUid changes the badge. The values 1
        // and 2 each pick a drawable, and any other value leaves the badge unchanged.
        if (result == 0 && map != null && map.size() > 0) {
            if (map.containsKey(mUid)) {
                if (map.get(mUid).intValue() == 1) {
                    view.onLoadAuthV(R.drawable.common_portrait_auth_v_1);
                } else if (map.get(mUid).intValue() == 2) {
                    view.onLoadAuthV(R.drawable.common_portrait_auth_v_10);
                }
            }
        }
    }

    @Override
    public void profileAnchor(long anchorUid) {
        // Only sends a statistic event, and only in the leave-replay flow.
        if (isFromLeaveReplay){
            CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),
                    "50402","0002");
        }
    }

    @BusEvent(sync = true)
    public void onRequestProfile(RequestProfileEvent event) {
        EntUserInfo info = event.getInfo();
        MLog.info(TAG, "onRequestProfile info=" + info + ", mUid=" + mUid + ", IsFromLeaveReplay=" + isFromLeaveReplay);
        if (info == null) {
            return;
        }
        // Keeps the profile for clickAnchorInfo, which reads userType to mark a signed anchor. In
        // the leave-replay flow it also starts the fan count query.
        if (info.uid == mUid && mUid != 0) {
            mEntUserInfo = info;
            if (isFromLeaveReplay){
                requestFollowInfo(info.userType == 1);
            }
        }
    }

    private void requestFollowInfo(boolean isAnchor) {
        MLog.info(TAG, "requestFollowInfo isAnchor:" + isAnchor + ", mUid:" + mUid);
        // userType 1 queries through ProfileCore and every other user through ArtistApi. The two
        // fan answers, FansNumEvent and CountResult2, are handled alike below.
        if (isAnchor) {
            CoreManager.getCore(ProfileCore.class).queryFansNum(mUid);
        } else {
            CoreManager.getCore(ArtistApi.class).queryUserFansNum(mUid);
        }
    }

    @BusEvent(sync = true)
    public void onQueryFansNum(FansNumEvent event) {
        int result = event.getResult();
        long anchorId = event.getAnchorUid();
        int count = event.getCount();
        MLog.info(TAG, "onQueryFansNum result=" + result + ", anchorId=" + anchorId + ",count=" + count);
        // Drops failures, other anchors and negative counts; the text only changes in the
        // leave-replay flow.
        if (result != 0 || anchorId != mUid || count < 0) {
            return;
        }
        if (isFromLeaveReplay) {
            view.onUpdateOnlineCount("粉丝:" + count);
        }
    }

    @BusEvent(sync = true)
    public void onUserFansNumRsp(CountResult2 event) {
        int result = event.getResult();
        long uid = event.getUid();
        int count = event.getCount();
        MLog.info(TAG, "onUserFansNumRsp result=" + result + ",uid=" + uid + ",count=" + count);
        if (result != 0 || uid != mUid || count < 0) {
            return;
        }
        if (isFromLeaveReplay) {
            view.onUpdateOnlineCount("粉丝:" + count);
        }
    }

    @Override
    public void clickAnchorInfo(long anchorUid) {
        // Without a fragment manager no card can be shown, and the statistic below is skipped too.
        if(component.getFragmentManager() == null){
            return;
        }
        ChannelInterceptor core = CoreManager.getCore(ChannelInterceptor.class);
        // A missing interceptor counts as not intercepting. When the interceptor returns true, no
        // card is built here, but the statistic below still fires.
        boolean isInterceptShowPersonalCard = core != null && core.isInterceptShowPersonalCard(anchorUid, true, 0, component.getFragmentManager(), true, "", sid);
        if (!isInterceptShowPersonalCard) {
            PersonalInfoCardBuilder builder = new PersonalInfoCardBuilder(anchorUid);
            // The card is marked as a replay only outside the leave-replay flow, and as a signed
            // anchor only when the stored profile has userType 1. The icon is the one chosen in
            // onRequestDetailUserInfo, which stays empty until that event arrives.
            builder.setIsSignAnchor(mEntUserInfo != null && mEntUserInfo.userType == 1)
                    .setIsReplay(!isFromLeaveReplay)
                    .addViewVisibility(PersonalInfoCardParams.OrignBtn.PrivateChat,false)
                    .setUserIcon(userIconUrl)
                    .setShowTrasureLove(false)
                    .withFragmentManager(component.getFragmentManager())
                    .show();
        }
        if (isFromLeaveReplay){
            CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),
                    "50402","0001");
        }
    }

    public void setIsFromLeaveReplay(boolean isFromLeaveReplay) {
        this.isFromLeaveReplay = isFromLeaveReplay;
    }

    public void setPid(String pid) {
        this.pid = pid;
        try {
            // The sid is the fourth underscore-separated part of pid, e.g. "a_b_c_123" gives 123.
            // A null pid, fewer parts or a non-number all fall back to 0.
            sid = Long.parseLong(pid.split("_")[3]);
        } catch (Exception e) {
            sid = 0L;
            MLog.error(TAG,  "get sid error = " + e.getMessage());
        }
    }

    @Override
    public void onEventBind() {
        // The binder is created once and reused, and its bindEvent ignores repeat calls while it
        // is bound.
        if (eventBinder == null){
            eventBinder = new ReplayProgramInfoPresenter$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null){
            eventBinder.unBindEvent();
        }
    }


}
