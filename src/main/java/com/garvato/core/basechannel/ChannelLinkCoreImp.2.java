package com.garvato.core.basechannel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.perf.PerfTimer;
import com.yy.mobile.plugin.main.events.ChannelInfoListResult;
import com.yy.mobile.plugin.main.events.JoinChannelErrorEvent;
import com.yy.mobile.plugin.main.events.JoinChannelExistEvent;
import com.yy.mobile.plugin.main.events.TemplatesIdEvent;
import com.yy.mobile.plugin.main.events.VideoEnableEvent;
import com.yy.mobile.pref2.PrefHelper;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable.VideoEnableManager;
import com.yy.mobile.sdkwrapper.servicespi.group.GroupServiceProvider;
import com.yy.mobile.sdkwrapper.yylive.LiveProtocolProvider;
import com.yy.mobile.joinchanneltoken.JoinChannelTokenUtil;
import com.yy.mobile.ui.stat.ChannelTimeStatistics;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.NumberUtils;
import com.yy.mobile.util.PasswordCrypto;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.PrefBase;
import com.yy.mobile.ylink.pluginmanager.LinkChannelConstants;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreError;
import com.garvato.core.LiveBusHolder;
import com.garvato.core.basechannel.prepare.ChannelLinkPrepareManager;
import com.garvato.core.basechannel.prepare.ChannelPrepareInfo;
import com.garvato.core.basechannel.prepare.IChannelLinkPrepare;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelLoginUserPowerInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.flowmanagement.compatiblecore.audience.TaskTimeCostRecorder;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

@DartsRegister(dependent = MvpRankItemDataIsEndView.class)
public class ChannelLinkCoreImp extends AbstractBaseCore implements EventCompat, ReflectUtil {

    private static String TAG = "ChannelLinkCoreImp";

    private ChannelInfo currentChannelInfo;
    private List<ChannelInfo> channelInfoList;
    private ChannelLoginUserPowerInfo loginUserPowerInfo;
    /**
     * Bound to the main looper, so retries run on the main thread.
     */
    private SafeDispatchHandler safeDispatchHandler = new SafeDispatchHandler(Looper.getMainLooper());

    /**
     * Read by unsynchronized getters and request methods, so it is volatile.
     */
    private volatile ChannelState channelState;
    private int totalOnlineCount;
    private TreeMap<Long, Integer> micPositions = new TreeMap<Long, Integer>();
    private List<Long> freeMicUids;
    private String bulletinTimestamp;

    private HashMap<String, String> extendInfo;
    private boolean changSubChanneling = false;
    private long lastSid, lastUid;//preTopSid, preSubSid
    private long channelTimestamp;
    private long joiningTopSid;
    private long joiningSubSid;
    private String templateId = "";
    private Runnable channelRetryRunnable;
    private int reportCounter = 0;
    private long enterChannelStartTime = 0;
    private HashMap<String, String> changeExtendInfo;

    private static class ChannelLinkPrefs extends PrefBase {

        private static volatile ChannelLinkPrefs sInstance;

        private ChannelLinkPrefs(SharedPreferences preferences) {
            super(preferences);
        }

        /**
         * Double-checked creation on the volatile field builds the pref wrapper once, on first
         * use.
         */
        private static ChannelLinkPrefs instance() {
            if (sInstance == null) {
                synchronized (ChannelLinkPrefs.class) {
                    if (sInstance == null) {
                        sInstance = new ChannelLinkPrefs(PrefHelper.getSharedPreferences(
                                BasicConfig.getInstance().getAppContext(),
                                "ChannelLinkPref",
                                Context.MODE_PRIVATE)
                        );
                    }
                }
            }
            return sInstance;
        }
    }

    /**
     * Join and sub-channel switch share this object's monitor, so two requests never run their
     * state changes at the same time.
     */
    private synchronized void joinChannel(long topSid, long subSid, SparseArray<byte[]> props, String templateId,
                                          HashMap<String, String> extendInfoMap) {
        // A subSid of 0 means the top channel itself, so (5, 0) becomes (5, 5). This runs before
        // the exist check, so both forms count as the same channel.
        if (subSid == 0) {
            subSid = topSid;
        }
        // A topSid of 0 never joins. Any current channel is left and JoinChannelErrorEvent with
        // code 3000 is posted.
        if (topSid == 0) {
            MLog.info(TAG, "[ChannelLinkCoreImp Request] => [joinChannel] topSid is 0 ");
            if (channelState != ChannelState.No_Channel) {
                MLog.info(TAG, "[ChannelLinkCoreImp Request] => [joinChannel] topSid is 0 leaveChannel  topSid: "
                        + currentChannelInfo.topSid + " subSid: " + currentChannelInfo.subSid + " mTemplateId = "
                        + this.templateId + " mExtendInfo = " + extendInfo);
                leaveChannel();
            }
            EventBus.getDefault().post(new JoinChannelErrorEvent(getCurrentChannelInfo(),
                    new CoreError(CoreError.Domain.Channel, 3000)));
        } else if (currentChannelInfo.topSid == topSid && currentChannelInfo.subSid == subSid
                || channelState == ChannelState.In_Channel && (joiningTopSid == topSid
                || topSid == currentChannelInfo.topSid && joiningTopSid == currentChannelInfo.topASid
                || topSid == currentChannelInfo.topASid && joiningTopSid == currentChannelInfo.topSid)
                && subSid == joiningSubSid) {
            // already in (or joining) the requested channel: only refresh the join token
            if (extendInfo != null && extendInfo.containsKey("token")) {
                // Only a non-empty token is pushed to JoinChannelTokenUtil. The stored extendInfo
                // and the channel state stay as they are.
                String token = extendInfo.get("token");
                if (!TextUtils.isEmpty(token)) {
                    JoinChannelTokenUtil.createOrSetJoinChannelToken(token);
                }
            }
            // This branch is reached when the request matches the current top/sub pair. It is also
            // reached when, in In_Channel, subSid equals joiningSubSid and topSid matches
            // joiningTopSid or the topSid/topASid pair in either direction. No rejoin happens;
            // code 3001 is posted.
            MLog.info(TAG, "[ChannelLinkCoreImp Request] => [joinChannel] topSid: " + topSid + " subSid: " + subSid
                    + " is Join_Exist isLogin = " + LoginUtil.isLogined() + " isAnoymousLogin = "
                    + LoginUtil.isAnoymousLogined() + " AnoymousUid = " + LoginUtil.getAnoymousUid() + " LoginUserId = "
                    + LoginUtil.getUid() + " templateId = " + templateId + " mTemplateId = " + this.templateId
                    + " mExtendInfo = " + extendInfo + " joiningTopSid = " + joiningTopSid + " joiningSubSid = "
                    + joiningSubSid + " preTopSid = " + lastSid);
            EventBus.getDefault().post(new JoinChannelExistEvent(getCurrentChannelInfo(),
                    new CoreError(CoreError.Domain.Channel, 3001)));
        } else {
            cleanReJoinChannelRunnable();
            if (channelState != ChannelState.No_Channel) {
                MLog.info(TAG, "[ChannelLinkCoreImp Request] => [joinChannel] leaveChannel  topSid: "
                        + currentChannelInfo.topSid + " subSid: " + currentChannelInfo.subSid);
                leaveChannel();
            }
            GroupServiceProvider.get().leaveAllGroupBeforeJoinChannel();
            ChannelTimeStatistics.instance().joinChannelTimeStart();
            // The state becomes Entering_Channel only after the old channel is left, so it is the
            // last state set before the new join.
            updateChannelState(ChannelState.Entering_Channel);
            updateTemplateId(templateId);
            // The previous channel's extendInfo is dropped. A null map becomes an empty one, so
            // the token put below always has a map.
            extendInfo = extendInfoMap;
            if (extendInfo == null) {
                extendInfo = new HashMap<>();
            }
            // A missing token is passed on as null; whatever createOrSetJoinChannelToken returns
            // is stored under "token".
            extendInfo.put("token", JoinChannelTokenUtil.createOrSetJoinChannelToken(extendInfo.get("token")));
            // These feed the exist check above, which compares them only while the state is
            // In_Channel.
            joiningTopSid = topSid;
            joiningSubSid = subSid;

            // The prepare hook is picked from the stored templateId that updateTemplateId just
            // set. A null hook means no preparation. The info object gets the raw templateId
            // argument.
            IChannelLinkPrepare channelLinkPrepare = ChannelLinkPrepareManager.getChannelLinkPrepare(
                    LinkChannelConstants.getLinkChannelTypeOrdinalFromTemplateId(this.templateId));

            if (channelLinkPrepare != null) {
                ChannelPrepareInfo channelPrepareInfo = new ChannelPrepareInfo();
                channelPrepareInfo.topSid = topSid;
                channelPrepareInfo.subSid = subSid;
                // 2000 marks a full join; changeSubChannel sends 1000 for a sub-channel switch.
                channelPrepareInfo.joinChannelType = 2000;
                channelPrepareInfo.templateId = templateId;

                MLog.info(TAG, "[ChannelLinkCoreImp Request] => [joinChannel] IChannelLinkPrepare channelPrepareInfo =  "
                        + channelPrepareInfo + " mTemplateId = " + this.templateId);

                channelLinkPrepare.channelLinkPrepare(channelPrepareInfo);
            }
            MLog.info(TAG, "[ChannelLinkCoreImp Request] => [joinChannelEntrance] topSid: " + topSid + " subSid: "
                    + subSid + " templateId = " + templateId + " isLogin = " + LoginUtil.isLogined()
                    + " isAnoymousLogin = " + LoginUtil.isAnoymousLogined() + " AnoymousUid = "
                    + LoginUtil.getAnoymousUid() + " LoginUserId = " + LoginUtil.getUid() + " mExtendInfo = "
                    + extendInfo);
            // The event handler is set up before joinChannelWithVideoStream, joinChannel2 and join
            // are called below.
            LiveProtocolProvider.get().initEventHandler(LiveBusHolder.getInstance());
            // When stream info is present it is joined with that stream; otherwise joinChannel2
            // runs. Either way the protocol join below still follows.
            if (extendInfoMap != null && extendInfoMap.get("channel_stream_info") != null) {
                joinChannelWithVideoStream(topSid, subSid, extendInfoMap.get("channel_stream_info"));
            } else {
                joinChannel2(topSid, subSid);
            }
            initVideoModeOnJoinChannel();
            // A failing subscriber must not stop the protocol join that follows.
            try {
                EventBus.getDefault().post(new TemplatesIdEvent(topSid, subSid, this.templateId));
            } catch (Throwable t) {
                MLog.error(TAG, t);
            }
            // A missing or unparsable "channel_from" is passed as 0.
            int channelFrom = extendInfoMap != null && extendInfoMap.containsKey("channel_from")
                    ? StringUtils.safeParseInt(extendInfoMap.get("channel_from")) : 0;
            // The recorded cost covers only the join call.
            TaskTimeCostRecorder.INSTANCE.startTask("liveprotocolJoinTimeCost");
            LiveProtocolProvider.get().join(topSid, subSid, props, channelFrom, "app_join".getBytes());
            TaskTimeCostRecorder.INSTANCE.stopTask("liveprotocolJoinTimeCost");
            ChannelTimeStatistics.instance().arriveMediaTimeStart();
            // Timer failures are logged and swallowed so they cannot abort the join.
            try {
                PerfTimer.instance().end(50036, "video_click_joinchannel_timecost");
                PerfTimer.instance().end(50036, "live_swipe_joinchannel_timecost");
                PerfTimer.instance().start(50036, "video_joinchannel_broadcast_timecost");
                // join / video / voice timings are only measured with a usable network
                if (NetworkUtils.isNetworkStrictlyAvailable(getContext())) {
                    PerfTimer.instance().start(50036, "chn_join");
                    PerfTimer.instance().start(50036, "chn_video");
                    PerfTimer.instance().start(50036, "chn_voice");
                    // Without a usable network this keeps its earlier value, 0 on first use.
                    enterChannelStartTime = System.currentTimeMillis();
                }
            } catch (Throwable t) {
                MLog.error(TAG, t);
            }
            ChannelTimeStatistics.instance().joinChannelTimeOver();
        }
    }

    private void initVideoModeOnJoinChannel() {
        MLog.info(TAG, "initVideoModeOnJoinChannel() called");
        EventBus.getDefault().post(new VideoEnableEvent(true));
        VideoEnableManager.getInstance().setVideoEnable(true);
    }

    @Override
    public List<Long> getCurrentMicQueue() {
        return freeMicUids;
    }

    /**
     * 切换子频道
     *
     * @param topSid
     * @param subSid
     * @param hasPassword
     * @param password
     * @param templateId
     * @param changeExtendInfo
     */
    @Override
    public synchronized void changeSubChannel(long topSid, long subSid, boolean hasPassword, String password,
                                              String templateId, HashMap<String, String> changeExtendInfo) {
        MLog.info(TAG, "[ChannelLinkCoreImp Request] => [changeSubChannel] topSid: " + topSid + " subSid: " + subSid + " hasPassword = " + hasPassword + " password = " + (TextUtils.isEmpty(password) ? password : "***"));
        // Null is treated as empty so the checks below need no null case.
        if (password == null) {
            password = "";
        }
        // hasPassword with no password reuses a saved one; hasPassword with a password stores it
        // for next time. Without hasPassword the given value is sent unchanged.
        if (StringUtils2.empty(password) && hasPassword) {
            password = getSavedChannelPassword(topSid, subSid);
        } else if (!StringUtils2.empty(password) && hasPassword) {
            saveChannelPassword(topSid, subSid, password);
        }

        // A switch is only sent while In_Channel with a non-zero topSid. Otherwise it is only
        // logged and nothing reaches the server.
        if (channelState == ChannelState.In_Channel && currentChannelInfo.topSid != 0) {

            changSubChanneling = true;
            updateTemplateId(templateId);
            this.changeExtendInfo = changeExtendInfo;

            if (this.changeExtendInfo == null) {
                this.changeExtendInfo = new HashMap<>();
            }

            // The switch reuses the token from the join's extendInfo, not one from
            // changeExtendInfo.
            this.changeExtendInfo.put("token", JoinChannelTokenUtil
                    .createOrSetJoinChannelToken(extendInfo.get("token")));

            MLog.info(TAG, "[ChannelLinkCoreImp Request] => [changeSubChannel templateId = " + this.templateId);

            IChannelLinkPrepare channelLinkPrepare = ChannelLinkPrepareManager.getChannelLinkPrepare(
                    LinkChannelConstants.getLinkChannelTypeOrdinalFromTemplateId(this.templateId));

            if (channelLinkPrepare != null) {
                ChannelPrepareInfo channelPrepareInfo = new ChannelPrepareInfo();
                channelPrepareInfo.topSid = topSid;
                channelPrepareInfo.subSid = subSid;
                // 1000 marks a sub-channel switch, against 2000 for a full join.
                channelPrepareInfo.joinChannelType = 1000;
                channelPrepareInfo.templateId = templateId;

                MLog.info(TAG, "[ChannelLinkCoreImp Request] => [changeSubChannel] IChannelLinkPrepare channelPrepareInfo =  "
                        + channelPrepareInfo + " mTemplateId = " + this.templateId + " mChangeExtendInfo = " + this.changeExtendInfo);

                channelLinkPrepare.channelLinkPrepare(channelPrepareInfo);
            }
            LiveProtocolProvider.get().changeSubChannel(topSid, subSid, password);
        } else {
            MLog.info(TAG, "[ChannelLinkCoreImp Request] => [changeSubChannel] channelState == " + channelState + " topSid: " +
                    topSid + " subSid: " + subSid + " currentChannelInfo.topSid = " + currentChannelInfo.topSid);
        }
    }

    @Override
    public long getPreSubSid() {
        return lastUid;
    }

    @Override
    public long getPreTopSid() {
        return lastSid;
    }

    @Override
    public long getPreTopASid() {
        return channelTimestamp;
    }

    @Override
    public ChannelInfo getCurrentChannelInfo() {
        // Never returns null. The fallback is a fresh ChannelInfo that is not stored, so writes to
        // it are lost.
        if (currentChannelInfo != null)
            return currentChannelInfo;
        else
            return new ChannelInfo();
    }

    @Override
    public ChannelState getChannelState() {
        return channelState;
    }

    /**
     * Lookup order is the local pref key "sub_pwd_<top>_<sub>", e.g. "sub_pwd_10_20", then the
     * SDK. Either value goes through decrypt. A null result or any exception yields "".
     */
    private String getSavedChannelPassword(long topSid, long subSid) {
        String resPwd = null;

        try {
            final String subPwdKey = "sub_pwd_" + topSid + "_" + subSid;
            String localPwd = ChannelLinkPrefs.instance().getString(subPwdKey);
            if (StringUtils.isEmpty(localPwd))
                localPwd = LiveProtocolProvider.get().fetchChannelPassword(topSid, subSid);
            resPwd = localPwd == null ? null : PasswordCrypto.decrypt(localPwd);
        } catch (Exception e) {
            MLog.error(TAG, "getSavedChannelPassword error! topSid = " + topSid + ", subSid = " + subSid + ", error = " + e.toString());
        }
        if (resPwd == null) {
            resPwd = "";
        }
        return resPwd;
    }

    /**
     * An empty password is ignored. The SDK gets the plain text and the prefs get the encrypted
     * form. The pref is written only when it differs, and errors are logged and swallowed.
     */
    private void saveChannelPassword(long topSid, long subSid, String password) {
        if (StringUtils2.empty(password)) {
            return;
        }
        try {
            String encryptString = PasswordCrypto.encrypt(password);
            final String subPwdKey = "sub_pwd_" + topSid + "_" + subSid;
            LiveProtocolProvider.get().saveChannelPassword(topSid, subSid, password);

            if (!StringUtils.equal(ChannelLinkPrefs.instance().getString(subPwdKey), encryptString)) {
                ChannelLinkPrefs.instance().putString(subPwdKey, encryptString);
            }
        } catch (Throwable t) {
            MLog.error(TAG, "saveChannelPassword error! topSid = " + topSid + ", subSid = " + subSid + ", error = " + t.toString());
        }
    }

    @Override
    public long toUnsignedLong(int num) {
        return NumberUtils.toUnsignedLong(num);
    }

    @Override
    public String getTimestamp() {
        return bulletinTimestamp;
    }

    /**
     * 向服务器请求向官方公告
     */
    public void requestOfficialChannelBulletin() {
        if (channelState == ChannelState.In_Channel) {
            LiveProtocolProvider.get().reqBulletin(currentChannelInfo.topSid, currentChannelInfo.subSid);
            MLog.info(TAG, "requestOfficialChannelBulletin topSid = " + currentChannelInfo.topSid + " subSid = " + currentChannelInfo.subSid);
        }
    }

    /**
     * 向服务器请求频道详情信息
     */
    @Override
    public void requestChannelInfo() {
        if (channelState == ChannelState.In_Channel) {
            LiveProtocolProvider.get().requestSubChannelInfo(currentChannelInfo.topSid, currentChannelInfo.subSid);
            requestChannelRuanbable();
            MLog.info(TAG, "requestChannelInfo topSid = " + currentChannelInfo.topSid + " subSid = " + currentChannelInfo.subSid);
        }
    }

    /**
     * Retry loop: while channelType stays NULL_TYPE, the request is repeated every 6000 ms, at
     * most 3 times. Each requestChannelInfo call reposts this runnable.
     */
    private void requestChannelRuanbable() {
        if (channelRetryRunnable == null) {
            channelRetryRunnable = new Runnable() {
                @Override
                public void run() {
                    // Removing itself first avoids a second pending copy once requestChannelInfo
                    // reposts it.
                    safeDispatchHandler.removeCallbacks(this);
                    if (currentChannelInfo.channelType == ChannelInfo.ChannelType.NULL_TYPE && reportCounter < 3) {
                        reportCounter++;
                        MLog.info(TAG, "requestChannelRuanbable");
                        requestChannelInfo();
                    } else {
                        stopRequestChannelRuanbable();
                    }
                }
            };
        }
        // Removing before posting keeps at most one pending retry. A new request restarts the 6 s
        // delay.
        safeDispatchHandler.removeCallbacks(channelRetryRunnable);
        safeDispatchHandler.postDelayed(channelRetryRunnable, 6000);
    }

    /**
     * Dropping the runnable and resetting the counter lets a later requestChannelInfo start a
     * fresh set of 3 retries.
     */
    private void stopRequestChannelRuanbable() {
        if (channelRetryRunnable != null) {
            safeDispatchHandler.removeCallbacks(channelRetryRunnable);
            channelRetryRunnable = null;
            reportCounter = 0;
        }
    }

    /**
     * 向服务器请求当前频道下所有子频道
     */
    @Override
    public void requestChannelInfoList() {
        // In channel, a non-empty cached list is returned at once, topSid 0 yields error 1001, and
        // otherwise the server is asked. Out of channel, only topSid 0 posts an event (1003); any
        // other case posts nothing.
        if (channelState == ChannelState.In_Channel) {
            MLog.info(TAG, "requestChannelInfoList topSid:" + currentChannelInfo.topSid + " channelInfoList = " + channelInfoList.size());
            if (channelInfoList.size() > 0) {
                EventBus.getDefault().post(new ChannelInfoListResult(channelInfoList, null));
            } else if (currentChannelInfo.topSid == 0) {
                EventBus.getDefault().post(new ChannelInfoListResult(null, new CoreError(CoreError.Domain.Channel, 1001)));
            } else {
                LiveProtocolProvider.get().requestChannelInfo(currentChannelInfo.topSid);
            }
        } else {
            MLog.info(TAG, "requestChannelInfoList NO In_Channel topSid:" + currentChannelInfo.topSid + " channelInfoList = " + channelInfoList.size());
            if (currentChannelInfo.topSid == 0) {
                EventBus.getDefault().post(new ChannelInfoListResult(null, new CoreError(CoreError.Domain.Channel, 1003)));
            }
        }
    }

    @Override
    public void subscribeChannelOnlineBC(long topSid, boolean subScribe) {
        LiveProtocolProvider.get().subscribeOnlineStatChangeEvent(topSid, subScribe);
        MLog.info(TAG, "subscribeChannelOnlineBC topSid:" + topSid + ", subscribe:" + subScribe);
    }

    /**
     * 向服务器请求指定子频道下的在线成员列表
     *
     * @param topSid
     * @param subSid
     * @param index
     */
    @Override
    public void requestChannelOnlineList(long topSid, long subSid, int index) {
        LiveProtocolProvider.get().requestSubChannelUserStructByPos(topSid, subSid, index);
    }

    private void requestChannelOnline(long topSid) {
        LiveProtocolProvider.get().requestOnlineCount(topSid);
        MLog.info(TAG, "requestChannelOnline topSid = " + topSid);
    }

    /**
     * 返回指定子频道的在线人数
     *
     * @param subSid
     * @return
     */
    @Override
    public int getSubChannelOnlineCount(long subSid) {
        // A missing key or a null count both give 0.
        if (micPositions != null && micPositions.containsKey(subSid)) {
            Integer i = micPositions.get(subSid);
            if (i != null) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public TreeMap<Long, Integer> getSubChannelOnline() {
        return micPositions;
    }

    /**
     * 频道总的在线人数
     *
     * @return
     */
    @Override
    public int getChannelTotalOnlineCount() {
        return totalOnlineCount;
    }

    /**
     * 用户在频道中的权限
     *
     * @return
     */
    @Override
    public ChannelLoginUserPowerInfo getCurrentChannelLoginUserPowerInfo() {
        return loginUserPowerInfo;
    }

    @Override
    public boolean isChannelPOLICE() {
        return loginUserPowerInfo.isChannelPOLICE(currentChannelInfo.topSid, currentChannelInfo.subSid);
    }
}
