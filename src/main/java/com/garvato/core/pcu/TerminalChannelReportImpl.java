/*
 * Tracks a user's stay in a channel and reports it in two ways. The first is beacon reports: join,
 * leave, a heartbeat every three minutes, and background and foreground switches. Each one is
 * built by doReport as an HTTP request and also as a StatParams map given to StatisticApi. The
 * second is a separate "MI" path: a join report, a 60-second interval tick that reports 60000 ms,
 * and a leave report carrying the leftover milliseconds. Channel events delivered by the event
 * binder drive the state fields: the sids, two session ids, start times, isBack and
 * mStartChannelStatistic. startChannelStatistic must fill these before any heartbeat or leave
 * report reads them.
 */
package com.garvato.core.pcu;

import android.os.SystemClock;

import com.teldafen.mobile.meipai.api.YY2MPInfoAction;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.api.StatParams;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.BasicRequestParams;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.DefaultRetryPolicy;
import com.yy.mobile.http.StringRequest;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoUpdateEvent;
import com.yy.mobile.plugin.main.model.Fore2BackgroundEvent;
import com.yy.mobile.plugin.main.model.Back2ForegroundEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent2;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.streamcompat.StreamCompatManager;
import com.yy.mobile.sdkwrapper.flowmanagement.rxbus.event.stream.VideoStreamArriveCompatEvent;
import com.yy.mobile.bridge.RepluginBridge;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.util.AppVersionUtil;
import com.yy.mobile.util.ChannelUtil;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.MD5Util2;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.UriConfig;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.basechannel.ChannelModeUtil;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.statistic.StatisticApi;
import com.garvato.core.statistic.Yy2MiReportBuilder;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;
import java.util.concurrent.TimeUnit;

@DontProguardClass
@DartsRegister(dependent = ITerminalChannelReportCore.class, lazyLoad = false)
public class TerminalChannelReportImpl extends AbstractBaseCore implements EventCompat, ITerminalChannelReportCore {
    private static final String TAG = "TerminalChannelReportImpl";
    /**
     * 心跳上报
     */
    private static final int Type_HEATBEAT = 1;
    /**
     * 进频道上报
     */
    private static final int Type_IN = 2;
    /**
     * 出频道上报
     */
    private static final int Type_LEAVE = 3;
    /**
     * 进入后台
     */
    private static final int Type_Back = 4;
    /**
     * 后台播放返回到前台
     */
    private static final int Type_FOREGROUND = 5;

    private static final int Type_Float_Window_Playing = 6;

    private static final int Type_Quit_Float_Window_Enter_Ent = 7;

    /**
     * Set true on every Fore2BackgroundEvent, even outside a channel. It is cleared on returning
     * to the foreground or leaving the channel. The join and heartbeat reports turn it into btype
     * 1.
     */
    private boolean isBack = false;
    private long anchorId = 0;
    /**
     * Top and sub sids are stored as strings. They stay "0" after reset() until
     * startChannelStatistic reads the current channel.
     */
    private String channelTopSid = "0";
    private String channelSubSid = "0";
    /**
     * mTotalSessid identifies the whole stay and is set only at start. mTypeSessid is renewed on
     * each background or foreground switch, so the two differ after the first switch.
     */
    private String mTotalSessid = "";
    private String mTypeSessid = "";
    private static final String PASSWORDKEY = "YOUR_PASSWORD_KEY";
    /**
     * Filled by onMediaVideoArrive and read by doReport, but only for entertainment-type channels.
     * Cleared only on leaving the channel.
     */
    private VideoStatisticsData mVideoStatisticsData = new VideoStatisticsData();
    private String appKey = "YOUR_APP_KEY";
    private String reToken;
    /**
     * inChannelTimeStart is in seconds of elapsed realtime and feeds tdr. inChannelTimeStartMs is
     * in milliseconds for the MI path, where 0 means no MI session is open.
     */
    private long inChannelTimeStart;
    private long inChannelTimeStartMs;
    private String mIMEI;
    /**
     * Subscription for the 60-second MI interval. It is replaced on each start and disposed on
     * each end.
     */
    private Disposable channelHeartForMI;
    /**
     * Guards the Type_LEAVE, Type_Back and Type_FOREGROUND reports, so they only go out after a
     * Type_IN report in the same stay.
     */
    private boolean mStartChannelStatistic = false;
    private String mMAC;

    /**
     * Only logs the current flags and changes no state. endBackGroupStatistic behaves the same
     * way.
     */
    @Override
    public void startBackGroupStatistic() {
        MLog.info(TAG, "startBackGroupStatistic isBack " + isBack + " mStartChannelStatistic = " + mStartChannelStatistic);
    }

    @Override
    public void endBackGroupStatistic() {
        MLog.info(TAG, "endBackGroupStatistic isBack = " + isBack  + " mStartChannelStatistic = " + mStartChannelStatistic);
    }


    /**
     *上报时间间隔
     *单位是毫秒
     */
    private long channelTime;
    
    /**
     * Start, in elapsed seconds, of the current foreground or background period. Each report's dr
     * is measured from it.
     */
    private long typeChannelTimeStart;//当前状态开始时间

    public TerminalChannelReportImpl() {
        // Events are bound before the in-channel check, so a channel event arriving after
        // construction still reaches the handlers.
        CoreManagerBase.bindEvents(this);
        // Gives dr and tdr a defined base in case a report happens before any join sets real start
        // times.
        typeChannelTimeStart = inChannelTimeStart = getSystemClockElapsedRealTime();
        inChannelTimeStartMs = 0;
        channelTime = 3 * 60 * 1000;
        MLog.info(TAG, "onEntertaimentTemplateInit");
        BaseChannelCore channel = CoreManagerBase.getBaseChannelCore();
        // If the core is created while already inside a channel, a join event is built from the
        // current channel info. That way a stay which began earlier still gets its Type_IN report
        // and heartbeats.
        if (channel != null && channel.getChannelState() == ChannelState.In_Channel) {
            onJoinChannelSuccess(new ChannelInfoLoadEvent(channel.getCurrentChannelInfo()));
        }
    }
    /**
     * Assumes getCurrentChannelInfo() is non-null. Times, sids and session ids are set before
     * doReport because the Type_IN report reads them, and every later report reuses them.
     */
    private void startChannelStatistic() {
        MLog.info(TAG, "startChannelStatistic");
        mStartChannelStatistic = true;
        typeChannelTimeStart = inChannelTimeStart = getSystemClockElapsedRealTime();
        channelTopSid = String.valueOf(CoreManagerBase.getBaseChannelCore().getCurrentChannelInfo().topSid);
        channelSubSid = String.valueOf(CoreManagerBase.getBaseChannelCore().getCurrentChannelInfo().subSid);
        // Both session ids start equal. Background and foreground switches later replace only
        // mTypeSessid.
        mTypeSessid = mTotalSessid = getSessionId(inChannelTimeStart, channelTopSid);
        // A join that happens while the app is in the background is reported with btype 1.
        doReport(isBack ? 1 : 0, Type_IN, typeChannelTimeStart, mTypeSessid, channelTopSid, channelSubSid, inChannelTimeStart, mTotalSessid, getReComeType(), getReToken());
        // Any pending heartbeat is removed before scheduling, so only one self-rescheduling chain
        // exists.
        YYTaskExecutor.removeTask(channelSendTask);
        YYTaskExecutor.execute(channelSendTask, channelTime);
        startMIChannelStatistic();
    }
    
    /**
     * Sends a heartbeat and then re-posts itself after channelTime. The chain stops once the
     * channel state is not In_Channel when it runs, or once removeTask cancels it.
     */
    private Runnable channelSendTask = new Runnable() {
        @Override
        public void run() {
            if (CoreManagerBase.getBaseChannelCore().getChannelState() == ChannelState.In_Channel) {
                int backType = 0;
                if (isBack) {
                    backType = 1;
                }
                MLog.info(TAG, "channelSendTask backType  = " + backType);
                // dr here is the time since the current period began, not since the previous
                // heartbeat. For example, a period starting at 1000 s with this run at 1360 s
                // gives dr 360.
                doReport(backType, Type_HEATBEAT, typeChannelTimeStart, mTypeSessid, channelTopSid, channelSubSid, inChannelTimeStart, mTotalSessid, getReComeType(), getReToken());
                YYTaskExecutor.execute(channelSendTask, channelTime);
            }
        }
    };

    /**
     * Sends the MI join report, records the millisecond start, and replaces any earlier interval.
     * Flowable.interval emits its first tick 60 s after subscribing, so the first heartbeat comes
     * a minute after the join.
     */
    private void startMIChannelStatistic() {
        anchorId = CoreManagerBase.getBaseChannelCore().getCurrentTopMicId();
        ChannelInfo info = CoreManagerBase.getBaseChannelCore().getCurrentChannelInfo();
        reportJoinChannel2MI(info.topSid, info.subSid);
        inChannelTimeStartMs = getSystemClockElapsedRealTimeMs();
        RxUtils.dispose(channelHeartForMI);
        channelHeartForMI = Flowable.interval(60, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        doReportHeart2MI();
                    }
                }, RxUtils.logErrorConsumer("TerminalChannelReportImpl"));
    }

    /**
     * The leave report is sent only if a stay was started. The heartbeat cancel and the MI end run
     * unconditionally, so they are harmless when nothing is open.
     */
    private void endChannelStatistic() {
        MLog.info(TAG, "endChannelStatistic isBack " + isBack + " mStartChannelStatistic = " + mStartChannelStatistic);
        if (mStartChannelStatistic) {
            doReport(isBack ? 1 : 0, Type_LEAVE, typeChannelTimeStart, mTypeSessid, channelTopSid, channelSubSid, inChannelTimeStart, mTotalSessid, getReComeType(), getReToken());
            mStartChannelStatistic = false;
        }
        YYTaskExecutor.removeTask(channelSendTask);
        endMIChannelStatistic();
    }

    /**
     * Synchronized like doReportHeart2MI, which runs on an io thread. A tick therefore cannot read
     * inChannelTimeStartMs or anchorId halfway through this reset.
     */
    private synchronized void endMIChannelStatistic() {
        // Must come before zeroing inChannelTimeStartMs, because the leave report returns early
        // when that value is 0.
        reportLeaveChannel2MI();

        inChannelTimeStartMs = 0;
        RxUtils.dispose(channelHeartForMI);
        anchorId = 0;
    }

    /**
     * 进入后台
     */
    @BusEvent
    public void onFore2BackgroundEvent(Fore2BackgroundEvent event) {
        MLog.debug(TAG, "onFore2Background");
        isBack = true;
        if (CoreManagerBase.getBaseChannelCore().getChannelState() == ChannelState.In_Channel) {
            if (mStartChannelStatistic) {
                doReport(0, Type_Back, typeChannelTimeStart, mTypeSessid, channelTopSid, channelSubSid, inChannelTimeStart, mTotalSessid, getReComeType(), getReToken());
            }
            typeChannelTimeStart = getSystemClockElapsedRealTime();
            mTypeSessid = getSessionId(typeChannelTimeStart, channelTopSid);
            YYTaskExecutor.removeTask(channelSendTask);
            YYTaskExecutor.execute(channelSendTask, channelTime);
        }
    }

    /**
     * 从后台回到前台
     */
    @BusEvent
    public void onBack2ForegroundEvent(Back2ForegroundEvent event) {
        MLog.debug(TAG, "onBack2Foreground");
        if (isBack) {
            isBack = false;
            if (CoreManagerBase.getBaseChannelCore().getChannelState() == ChannelState.In_Channel) {
                if (mStartChannelStatistic) {
                    doReport(1, Type_FOREGROUND, typeChannelTimeStart, mTypeSessid, channelTopSid, channelSubSid, inChannelTimeStart, mTotalSessid, getReComeType(), getReToken());
                }
                typeChannelTimeStart = getSystemClockElapsedRealTime();
                mTypeSessid = getSessionId(typeChannelTimeStart, channelTopSid);
                YYTaskExecutor.removeTask(channelSendTask);
                YYTaskExecutor.execute(channelSendTask, channelTime);
            }
        }
    }

    /**
     * 进入频道
     */
    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent stat) {
        stat.getInfo();

        if (!"3".equals(getTemplateId())) {
            reset();
            startChannelStatistic();
        }
    }

    @BusEvent(sync = true)
    public void onMicStateChange(TopUidChangeEvent event) {
        anchorId = event.getNewTopUid();
    }

    /**
     * 切换频道
     */
    @BusEvent(sync = true)
    public void onChangeSubChannelSuccess(ChannelInfoEvent2 subChannelChangeInfo) {
        subChannelChangeInfo.getChannelInfo();
        if (!"3".equals(getTemplateId())) {
            endChannelStatistic();
        }
    }

    /**
     * 离开频道事件
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent leaveChannelEvent) {
        leaveChannelEvent.getInfo();
        if (!"3".equals(getTemplateId())) {
            endChannelStatistic();
            resetVideoStatisticsData();
            reset();
            isBack = false;
        }
    }

    /**
     * 托人
     */
    @BusEvent
    public void onChannelTuoRenChanged(ChannelInfoUpdateEvent event) {
        event.getInfo();
        if (!"3".equals(getTemplateId())) {
            endChannelStatistic();
            reset();
            startChannelStatistic();
        }
    }


    @BusEvent(busName = "FlowRxBus", busType = 1)
    public void onMediaVideoArrive(VideoStreamArriveCompatEvent event) {
        int videoStreamListSize = StreamCompatManager.getInstance().getVideoStreamListSize();
        mVideoStatisticsData.second = videoStreamListSize > 1 ? "1" : "0";
        int index = event.getMicNo();
        int width = event.getVideoWidth();
        int height = event.getVideoHeight();
        int rate = event.getCodeRate();
        try {
            if (index == 0) {
                mVideoStatisticsData.resolution = width + "_" + height;
                mVideoStatisticsData.rate = String.format("%.2f", rate / 1000.0F);
            } else if (index == 1) {
                mVideoStatisticsData.resolution2 = width + "_" + height;
                mVideoStatisticsData.rate2 = String.format("%.2f", rate / 1000.0F);
            }
        } catch (Throwable tr) {
            MLog.error(TAG, tr);
        }
    }
    
    /**
     * Clears only the sids and reToken and cancels the heartbeat. Session ids, start times and
     * mStartChannelStatistic are left unchanged.
     */
    private void reset() {
        channelTopSid = "0";
        channelSubSid = "0";
        reToken = "";
        YYTaskExecutor.removeTask(channelSendTask);
    }

    private void resetVideoStatisticsData() {
        if (mVideoStatisticsData != null) {
            mVideoStatisticsData.reset();
        }
    }

    private String getReComeType() {
        return CoreManagerBase.getBaseChannelCore().getReComeType();
    }

    private String getReToken() {
        return CoreManagerBase.getBaseChannelCore().getReToken();
    }

    /**
     * 生成唯一标识
     *
     * @param reportTime 上报时间
     */
    private String getSessionId(long reportTime, String mTopSid) {
        String result = String.valueOf(reportTime) + getDeviceId() + mTopSid + String.valueOf((new Random()).nextInt(9999));
        result = MD5Util2.getMD5String(result);
        return result;
    }

    /**
     * Maps NetworkUtils2 types 1, 2, 3 and 4 to "3", "1", "2" and "4". Any other type, or a
     * missing app context, gives "0".
     */
    private String getNetWork() {
        String result = "0";
        if (BasicConfig.getInstance().getAppContext() != null) {
            switch (NetworkUtils2.getNetworkType(BasicConfig.getInstance().getAppContext())) {
                case 1:
                    result = "3";
                    break;
                case 2:
                    result = "1";
                    break;
                case 3:
                    result = "2";
                    break;
                case 4:
                    result = "4";
                    break;
            }

        }
        return result;
    }

    /**
     * 上报字段
     * @param btype 后台类型，0前台，1后台
     * @param now 当前开机时长（秒）
     * @param params 请求参数
     * @param type 类型值：1 心跳上报 2 进频道上报 3 出频道上报 4 后台上报 5 后台返回前台上报
     * @param reportTime 该上报类型开始时间
     */
    private void fillParams(StatParams qiDianMap, int btype, long now, RequestParams params, String mTypeSessid, int type, long reportTime, String uid, String mTopSid, String channelSubSid, long inTime, String mTotalSessid, String recomeType, String refreshToken) {
        long dr = now - reportTime;//这种类型的上报间间隔时间
        String ii = getDeviceId();//imei
        String mc = getMac();
        String sr = ChannelUtil.getChannelSource(BasicConfig.getInstance().getAppContext());
        String ip = NetworkUtils2.getLocalIpAddress();
        YY2MPInfoAction mpInfoAction = RepluginBridge.INSTANCE.getApi(YY2MPInfoAction.class);
        // The version comes from the plugin info API when that API is available, and from the app
        // version otherwise.
        String vr = (mpInfoAction == null ? AppVersionUtil.getAppVersion(BasicConfig.getInstance().getAppContext()).getVersion() : mpInfoAction.getMPInfo().getMpVersion());
        String nt = getNetWork();
        long curReportTime = System.currentTimeMillis() / 1000;//毫秒转化为秒
        params.put("ot", String.valueOf(curReportTime));//上报时间(不是开机时长，而是本地真实时间)
        qiDianMap.put("time", String.valueOf(curReportTime));
        params.put("sed", mTypeSessid);//type类型上报唯一标示
        qiDianMap.put("sessid", mTypeSessid);
        params.put("te", String.valueOf(type));
        qiDianMap.put("type", String.valueOf(type));
        params.put("ak", appKey);
        qiDianMap.put("appkey", appKey);
        params.put("vr", vr);
        qiDianMap.put("ver", vr);
        params.put("ii", ii);
        qiDianMap.put("imei", ii);
        params.put("mc", mc);
        qiDianMap.put("mac", mc);
        params.put("sr", sr);
        qiDianMap.put("source", sr);
        params.put("ud", uid);
        qiDianMap.put("uid", uid);
        params.put("sd", mTopSid);
        qiDianMap.put("sid", mTopSid);
        params.put("sbd", channelSubSid);
        qiDianMap.put("subsid", channelSubSid);
        params.put("dr", String.valueOf(dr));
        qiDianMap.put("dr", String.valueOf(dr));
        params.put("ip", ip);
        params.put("nt", nt);//网络类型
        qiDianMap.put("net", nt);//网络类型
        params.put("in", "null");
        qiDianMap.put("info", "null");
        // The key is the MD5 of the type session id, the elapsed-seconds now and PASSWORDKEY, so
        // it changes with every report.
        String key = MD5Util2.getMD5String(mTypeSessid + String.valueOf(now) + PASSWORDKEY);
        String tdr = String.valueOf(now - inTime);
        params.put("tdr", tdr);
        qiDianMap.put("tdr", tdr);
        params.put("tsed", mTotalSessid);
        qiDianMap.put("tsed", mTotalSessid);
        params.put("rt", recomeType);
        qiDianMap.put("rt", recomeType);
        params.put("key", key);
        qiDianMap.put("token", key);
        params.put("bte", String.valueOf(btype));
        qiDianMap.put("btype", String.valueOf(btype));
        StatisticApi statisticApi = CoreManagerBase.getCore(StatisticApi.class);
        String hdid = statisticApi.getHdid();
        params.put("hdid", hdid);
        params.put("rk", refreshToken);
        qiDianMap.put("rk", refreshToken);
        // The shown report paths always send float_type 0.
        qiDianMap.put("float_type", 0);
    }

    /**
     * Builds the request parameters and the StatParams map side by side. In entertainment-type
     * channels it also adds the video fields. The request is sent and the same map is passed to
     * bindObjectV. One now value is used for dr, tdr and key.
     */
    private void doReport(int bType, int type, long reportTime, String mTypeSessid, String mTopSid, String channelSubSid, long inTime, String mTotalSessid, String recomeType, String refreshToken) {
        //1、填充上报参数
        RequestParams params = new BasicRequestParams();
        StatParams qiDianMap = new StatParams();
        if (ChannelModeUtil.isEntTypeChannel()) {
            MLog.info(TAG, "mVideoStatisticsData=" + mVideoStatisticsData);
            if (mVideoStatisticsData != null) {
                String fs;
                // Portrait (orientation 1) reports fs "0". Landscape, or a missing core, reports "1".
                if (CoreManagerBase.getCore(IBasicFunctionCore.class) != null && CoreManagerBase.getCore(IBasicFunctionCore.class).getScreenOrientation() == 1) {
                    fs = "0";
                } else {
                    fs = "1";
                }
                // Uses add here, while fillParams uses put.
                params.add("fs", fs); // 是否全屏
                params.add("ra", mVideoStatisticsData.rate); // 码率
                params.add("ra2", mVideoStatisticsData.rate2); // 码率2
                params.add("res", mVideoStatisticsData.resolution); // 分辨率
                params.add("rs2", mVideoStatisticsData.resolution2); // 分辨率2
                params.add("sc", mVideoStatisticsData.second); // 是否有第二路视频

                qiDianMap.put("fs", fs); // 是否全屏
                qiDianMap.put("ra", mVideoStatisticsData.rate); // 码率
                qiDianMap.put("ra2", mVideoStatisticsData.rate2); // 码率2
                qiDianMap.put("res", mVideoStatisticsData.resolution); // 分辨率
                qiDianMap.put("rs2", mVideoStatisticsData.resolution2); // 分辨率2
                qiDianMap.put("sc", mVideoStatisticsData.second); // 是否有第二路视频
            }
        }
        String uid = String.valueOf(LoginUtil.getUid());
        // The current elapsed seconds become now, the end point for dr and tdr.
        fillParams(qiDianMap, bType, getSystemClockElapsedRealTime(), params, mTypeSessid, type, reportTime, uid, mTopSid, channelSubSid, inTime, mTotalSessid, recomeType, refreshToken);
        MLog.info(TAG, "doReport param:" + params.toString() + ", statisContent = " + qiDianMap);
        //2、发送上报
        requestSend(UriConfig.BeaconBUrl, params);
        CoreManagerBase.getCore(StatisticApi.class).bindObjectV(qiDianMap);
    }
    
    /**
     * 获取手机开机时长
     */
    private long getSystemClockElapsedRealTime(){
        return SystemClock.elapsedRealtime()/1000;//毫秒转化为秒
    }

    private long getSystemClockElapsedRealTimeMs(){
        return SystemClock.elapsedRealtime();
    }

    /**
     * Skipped when no MI session is open. It reports only the milliseconds past the last full
     * minute, because each 60-second tick has already reported 60000. For example, a stay of
     * 150000 ms sends 150000 % 60000 = 30000.
     */
    private void reportLeaveChannel2MI() {
        if (inChannelTimeStartMs <= 0) {
            return;
        }
        reportJoinChannleTime2MI(anchorId, channelTopSid, channelSubSid, (getSystemClockElapsedRealTimeMs() - inChannelTimeStartMs) % (60 * 1000));
    }

    /**
     * Ticks do nothing when the channel core is missing or out of channel. The sids are read from
     * the current channel info, not from the fields.
     */
    private synchronized void doReportHeart2MI() {
        BaseChannelCore channelApi = CoreManagerBase.getBaseChannelCore();
        if (channelApi == null || channelApi.getChannelState() != ChannelState.In_Channel) {
            return;
        }
        ChannelInfo channelInfo = channelApi.getCurrentChannelInfo();
        // Checked under the same lock as endMIChannelStatistic, so a tick that runs just after the
        // end sees 0.
        if (inChannelTimeStartMs <= 0) {
            // If no start time is set, the MI session has ended, so the tick sends nothing.
            return;
        }
        reportJoinChannleTime2MI(anchorId, String.valueOf(channelInfo.topSid), String.valueOf(channelInfo.subSid), (60 * 1000));
    }

    /**
     * Sends an MI report of type 4 with the anchor id, the top and sub sid pair, and the duration
     * in ms.
     */
    private void reportJoinChannleTime2MI(long anchorId, String channelTopSid, String channelSubSid, long l) {
        MLog.debug(TAG, "reportJoinChannleTime2MI->anchorId:%d，channelId:%s，time:%d", anchorId, channelTopSid, l);
        Yy2MiReportBuilder.create(4)
                .put("oid", String.valueOf(anchorId))
                .putStringPair("room_id", channelTopSid, channelSubSid)//顶部频道号
                .put("time", String.valueOf(l))
                .report();
    }

    /**
     * Sends an MI report of type 3. The anchor is read fresh from the channel core and the local
     * variable hides the field.
     */
    private void reportJoinChannel2MI(long topId, long subId) {
        long anchorId = CoreManagerBase.getBaseChannelCore().getCurrentTopMicId();
        MLog.debug(TAG, "reportJoinChannel2MI->anchorId:%d,roomId:%d", anchorId, topId);
        Yy2MiReportBuilder.create(3)
                .put("oid", String.valueOf(anchorId))
                .putLongPair("room_id", topId, subId)//顶部频道号
                .report();
    }

    /**
     * 发送StringRequest请求
     */
    private void requestSend(String url, RequestParams params) {
        StringRequest<String> stringRequest = new StringRequest<>(url, params,
                new ResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        MLog.info(TAG, "[requestSend] success");
                    }
                },
                new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        MLog.error(TAG, "[requestSend] error:" + error);
                    }
                });
        stringRequest.setUrl(HttpManager.getUrlWithQueryString(url, params));
        // The values 5000, 3 and 0f configure the request's DefaultRetryPolicy.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(5000, 3, 0f);
        stringRequest.setRetryPolicy(retryPolicy);
        MLog.info(TAG, "[requestSend] request: %s", stringRequest.getUrl());
        HttpManager.instance().submitRequest(stringRequest);
    }

    /**
     * 获取IMEI码
     */
    private String getDeviceId() {
        if (mIMEI == null) {
            mIMEI = CoreManagerBase.getCore(StatisticApi.class).getDeviceId(BasicConfig.getInstance().getAppContext());
        }
        return mIMEI;
    }

    private String getMac() {
        if (mMAC == null) {
            mMAC = CoreManagerBase.getCore(StatisticApi.class).getMac(BasicConfig.getInstance().getAppContext());
        }
        return mMAC;
    }

    private String getTemplateId() {
        return CoreManagerBase.getBaseChannelCore().getTemplateId();
    }

    /**
     * Created lazily once and reused across binds. Its own compareAndSet makes a repeated
     * bindEvent a no-op.
     */
    private EventBinder mTerminalChannelReportImplSniperEventBinder;
    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mTerminalChannelReportImplSniperEventBinder == null) {
            mTerminalChannelReportImplSniperEventBinder = new TerminalChannelReportImpl$$EventBinder();
        }
        mTerminalChannelReportImplSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mTerminalChannelReportImplSniperEventBinder != null) {
            mTerminalChannelReportImplSniperEventBinder.unBindEvent();
        }
    }
}
