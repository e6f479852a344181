/*
 * Reports the app's online state by building a statistics record and handing it to
 * StatisticReporter2. A heartbeat loop sends type 1 records: startAppStatistic starts it after a
 * 7000 delay, and it then reschedules itself every appTime. A switch between foreground and
 * background sends a type 4 or 5 record and restarts the loop, and regaining the network sends one
 * extra heartbeat. Two sessions are kept, one opened when statistics start and one reopened at
 * each switch. Each record carries both session ids and the seconds elapsed since each began.
 */
package com.garvato.core.pcu;

import android.os.SystemClock;
import android.text.TextUtils;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.DefaultRetryPolicy;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.RequestParamsImpl;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.StringBodyRequest;
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent;
import com.yy.mobile.plugin.main.events.AppToBackgroundEvent;
import com.yy.mobile.plugin.main.events.AppToForegroundEvent;
import com.yy.mobile.util.ChannelUtil;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.MD5Util2;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.SpdtDeviceInfo;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.utils.IConnectivityCore;

import java.util.Random;

/**
 * 终端APP在线状态上报
 **/
@DontProguardClass
@DartsRegister(dependent = ITerminalAPPReportCore.class)
public class TerminalAPPReportImpl extends AbstractBaseCore implements EventCompat, ITerminalAPPReportCore {
    private static final String TAG = "TerminalAPPReportImpl";

    // 类型 1:APP在线时定时上报
    private static final int Type_HEATBEAT = 1;

    // 类型 4:从前台切换到后台
    private static final int Type_Back = 4;

    // 类型5:从后台切换到前台
    private static final int Type_FOREGROUND = 5;

    private EventBinder mTerminalAPPReportImplSniperEventBinder;
    /**
     * Session id of the statistics session. The startAppStatistic runnable resets it, and
     * appSendTask fills it if it is still empty.
     */
    private String inAppSID = "";
    /**
     * Start of the statistics session in seconds since boot. It is set in the constructor and by
     * the startAppStatistic runnable.
     */
    private long inApptime;
    /**
     * Holds "1" in the background and "0" in the foreground. It starts as "1" and is sent as
     * bte/btype on heartbeats.
     */
    private String isAppOnBackground = "1";
    /**
     * Stays true until the first move to the background, so a foreground event before then sends
     * no report.
     */
    private boolean isFirst = true;
    /**
     * Session id and start time of the current foreground or background stretch, reset on every
     * switch.
     */
    private String inAppSateSID = "";
    private long inAppSateTime = 0;
    /**
     * Delay between heartbeats: 3 * 60 * 1000 = 180000, passed on every reschedule.
     */
    private long appTime;//固定时间上报
    /**
     * 一个应用全局 只有一个  ，用于标识
     */
    private String appKey = "YOUR_APP_KEY";

    /**
     * Device id and MAC, cached after the first non-null fetch.
     */
    private String mIMEI, mMAC;

    public TerminalAPPReportImpl() {
        CoreManagerBase.addClient(this);
        appTime = 3 * 60 * 1000;//3分钟上报一次
        isFirst = true;
        // Both start times begin at construction, so dr and dr2 are measured from here until a
        // session is first reset.
        inAppSateTime = inApptime = getSystemClockElapsedRealTime();
        MLog.info(TAG, "init");
    }

    /**
     * Runs once, after the delay, for each startAppStatistic call. It opens both sessions, sends a
     * heartbeat and starts the loop.
     */
    private Runnable startAppStatistic = new Runnable() {

        @Override
        public void run() {
            MLog.info(TAG, "startAppStatistic");
            inApptime = getSystemClockElapsedRealTime();
            inAppSID = getSessionId(inApptime);

            // The state session is made to match the new statistics session, so the heartbeat sent
            // next carries dr and dr2 near 0.
            inAppSateTime = inApptime;
            inAppSateSID = inAppSID;
            sendAPPReport(Type_HEATBEAT, isAppOnBackground);
            // Removing first leaves a single pending heartbeat even if a loop was already
            // scheduled.
            YYTaskExecutor.removeTask(appSendTask);
            YYTaskExecutor.execute(appSendTask, appTime);
        }
    };

    private Runnable appSendTask = new Runnable() {

        @Override
        public void run() {
            MLog.info(TAG, "appSendTask appTime =" + appTime);
            // Fills session ids still empty because the loop started before the startAppStatistic
            // runnable ran, as after an early background switch.
            if (TextUtils.isEmpty(inAppSID)) {
                inAppSID = getSessionId(inApptime);
            }
            if (TextUtils.isEmpty(inAppSateSID)) {
                inAppSateSID = getSessionId(inAppSateTime);
            }
            sendAPPReport(Type_HEATBEAT, isAppOnBackground);
            // The task reschedules itself, so the loop continues until endAppStatistic or a state
            // switch removes it.
            YYTaskExecutor.execute(appSendTask, appTime);
        }
    };

    @BusEvent(sync = true)
    public void onBack2foreground(AppToForegroundEvent aAppCome2Front) {
        MLog.info(TAG, "onBack2foreground isFirst = " + isFirst);
        // The flag flips even on the first event. The report below passes a literal "1", the
        // background state being left.
        isAppOnBackground = "0";
        if (!isFirst) {
            YYTaskExecutor.removeTask(appSendTask);
            // Sent before the state session resets, so dr2 is the time spent in the background.
            // For example, backgrounded at 400 s and foregrounded at 520 s gives dr2 120.
            sendAPPReport(Type_FOREGROUND, "1");
            inAppSateTime = getSystemClockElapsedRealTime();
            inAppSateSID = getSessionId(inAppSateTime);
            YYTaskExecutor.execute(appSendTask, appTime);
        }
    }

    @BusEvent(sync = true)
    public void onFore2background(AppToBackgroundEvent aAppCome2Back) {
        MLog.info(TAG, "onFore2background");
        YYTaskExecutor.removeTask(appSendTask);
        // The report carries the state being left, and the reset comes after it, so dr2 covers the
        // foreground stretch just ended.
        sendAPPReport(Type_Back, isAppOnBackground);

        inAppSateTime = getSystemClockElapsedRealTime();
        inAppSateSID = getSessionId(inAppSateTime);
        isAppOnBackground = "1";
        // From here on, foreground events send reports.
        isFirst = false;
        // The heartbeat loop restarts here whether or not statistics were started or ended before.
        YYTaskExecutor.execute(appSendTask, appTime);
    }

    @BusEvent(sync = true)
    public void onConnectivityChange(ConnectivityChangeEvent evt) {
        IConnectivityCore.ConnectivityState previousState = evt.getPreviousState();
        IConnectivityCore.ConnectivityState currentState = evt.getCurrentState();
        MLog.info(TAG, "onConnectivityChange previousState=" + previousState + ",currentState=" + currentState);
        // Only a move out of NetworkUnavailable sends a heartbeat. The scheduled loop is left
        // untouched.
        if (previousState == IConnectivityCore.ConnectivityState.NetworkUnavailable && currentState != IConnectivityCore.ConnectivityState.NetworkUnavailable) {
            sendAPPReport(Type_HEATBEAT, isAppOnBackground);
        }
    }

    @Override
    public void startAppStatistic() {
        // Clearing both tasks first means repeated calls leave one pending start, and heartbeats
        // pause until it fires 7000 later.
        YYTaskExecutor.removeTask(appSendTask);
        YYTaskExecutor.removeTask(startAppStatistic);
        YYTaskExecutor.execute(startAppStatistic, 7000);
    }

    /**
     * 停止定时上报
     */
    @Override
    public void endAppStatistic() {
        MLog.info(TAG, "endAppStatistic");
        // Removes both the pending start and the pending heartbeat. A later background switch
        // schedules the loop again.
        YYTaskExecutor.removeTask(appSendTask);
        YYTaskExecutor.removeTask(startAppStatistic);
    }

    /**
     * 上报
     */
    private void sendAPPReport(final int type, String isBackground) {
        // params is filled alongside statis and written to the log. statis is the record handed to
        // StatisticReporter2.
        RequestParams params = new RequestParamsImpl();
        long now = getSystemClockElapsedRealTime();
        ChannelInfo channelInfo;
        BaseChannelCore core = CoreManagerBase.getCore(BaseChannelCore.class);
        // Both channel ids stay "0" when there is no channel core or no current channel.
        String topSid = "0";
        String subSid = "0";
        if (core != null) {
            channelInfo = core.getCurrentChannelInfo();
            if (channelInfo != null) {
                topSid = String.valueOf(channelInfo.topSid);
                subSid = String.valueOf(channelInfo.subSid);
            }
        }
        StatisContent statis = new StatisContent();
        // dr and dr2 are derived from now: with inApptime 100, inAppSateTime 400 and now 580, dr
        // is 480 and dr2 is 180.
        fillParams(statis, now, params, inAppSID, type, inApptime, String.valueOf(getLoginUserId()), topSid, subSid, inAppSateSID, inAppSateTime, isBackground);
        MLog.info(TAG, "sendAPPReport param:" + params.toString());
        CoreManagerBase.getCore(StatisticReporter2.class).sendAPPDo(statis);
    }

    private String getSessionId(long now) {
        ChannelInfo channelInfo;
        BaseChannelCore core = CoreManagerBase.getCore(BaseChannelCore.class);
        String topSid = "0";
        if (core != null) {
            channelInfo = core.getCurrentChannelInfo();
            if (channelInfo != null) {
                topSid = String.valueOf(channelInfo.topSid);
            }
        }
        // The session id is the MD5 of now, the device id, the top channel id and a random number
        // from 0 to 9998 joined as text. For example, now 120, top channel 55 and random 7 give
        // 120, then the device id, then 55 and 7.
        String tempStr = String.valueOf(now) + getDeviceId() + topSid + String.valueOf(new Random().nextInt(9999));
        return MD5Util2.getMD5String(tempStr);
    }

    private String getNetWork() {
        String net = "0";
        // Without an app context, or for a type not in the switch, the code stays "0". Known types
        // are remapped to the report's own codes.
        if (BasicConfig.getInstance().getAppContext() != null) {
            int type = NetworkUtils2.getNetworkType(BasicConfig.getInstance().getAppContext());
            switch (type) {
                case 1:
                    net = "3";
                    break;
                case 2:
                    net = "1";
                    break;
                case 3:
                    net = "2";
                    break;
                case 4:
                    net = "4";
                    break;
                default:
                    break;
            }
        }
        return net;
    }

    private void fillParams(StatisContent statisContent, long now, RequestParams params, String aSedBt,
                            int aType, long aAppStart, String mUUID, String topSid, String subSid, String aSedBg, long aBackgroundTime, String isBackground) {
        // drDt is in seconds, since both times come from getSystemClockElapsedRealTime.
        long drDt = now - aAppStart;
        String deviceId = getDeviceId();
        String mac = getMac();
        String source = ChannelUtil.getChannelID(BasicConfig.getInstance().getAppContext());
        String ip = NetworkUtils2.getLocalIpAddress();
        String version = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();

        String net = getNetWork();
        // ot and time use wall-clock seconds, unlike dr and dr2, which count time since boot.
        long out = System.currentTimeMillis() / 1000;
        String ot = String.valueOf(out);
        // params and statisContent carry the same values under different keys. hdid goes only into
        // params, while ip goes into both.
        params.put("ot", ot);
        params.put("sed", aSedBt);
        params.put("te", String.valueOf(aType));// 1：APP在线时定时上报
        // 4：从前台切换到后台
        // 5：从后台切换到前台
        params.put("ak", appKey);
        params.put("vr", version);
        params.put("ii", deviceId);
        params.put("mc", mac);
        params.put("sr", source);
        params.put("ud", mUUID);
        params.put("sd", topSid);
        params.put("sbd", subSid);
        params.put("dr", String.valueOf(drDt));
        params.put("ip", ip);
        params.put("nt", net);
        params.put("in", "null");//extra
        params.put("sed2", aSedBg);
        params.put("dr2", String.valueOf(now - aBackgroundTime));
        params.put("bte", isBackground);//app 前后台状态  0：前台 1：后台
        params.put("hdid", CoreManagerBase.getCore(StatisticReporter2.class).getHdid());


        statisContent.put("time", String.valueOf(out));
        statisContent.put("sessid", aSedBt);
        statisContent.put("type", String.valueOf(aType));// 1：APP在线时定时上报
        // 4：从前台切换到后台
        // 5：从后台切换到前台
        statisContent.put("appkey", appKey);
        statisContent.put("ver", version);
        statisContent.put("imei", deviceId);
        statisContent.put("mac", mac);
        statisContent.put("source", source);
        statisContent.put("uid", mUUID);
        statisContent.put("sid", topSid);
        statisContent.put("subsid", subSid);
        statisContent.put("dr", String.valueOf(drDt));
        statisContent.put("net", net);
        statisContent.put("info", "null");//extra
        statisContent.put("sessid2", aSedBg);//前后台切换时重新赋值
        statisContent.put("dr2", String.valueOf(now - aBackgroundTime));//距上次前后台切换的时长
        statisContent.put("btype", isBackground);//app 前后台状态  0：前台 1：后台
        statisContent.put("ip", ip);


    }

    /**
     * get
     */
    private void requestSend(String url, RequestParams params) {
        // Builds a StringBodyRequest whose listeners only log success or the error.
        StringBodyRequest<String> request = new StringBodyRequest<String>(
                url,
                params,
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

        // setUrl replaces the bare url with one that carries params as a query string.
        request.setUrl(HttpManager.getUrlWithQueryString(url, params));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 0f));
        MLog.info(TAG, "[requestSend] request: %s", request.getUrl());
        HttpManager.instance().submitRequest(request);
    }

    private long getLoginUserId() {
        // Prefers the logged-in uid, then the anonymous uid unless it is -1, else 0. Any Throwable
        // from LoginUtil is logged and also yields 0.
        try {
            if (LoginUtil.getUid() != 0) {
                return LoginUtil.getUid();
            } else if (LoginUtil.getAnoymousUid() != -1) {
                return LoginUtil.getAnoymousUid();
            } else {
                return 0;
            }
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
        return 0;
    }

    private long getSystemClockElapsedRealTime() {
        // Integer division truncates to whole seconds since boot, deep sleep included. For
        // example, 125999 ms becomes 125.
        return SystemClock.elapsedRealtime() / 1000;//秒
    }

    private String getDeviceId() {
        final SpdtDeviceInfo spdtDeviceInfo = ServiceLocator.of(SpdtDeviceInfo.class);
        // With IMEI disabled, the empty string is returned and nothing is cached, so enabling it
        // later fetches the id.
        if(!spdtDeviceInfo.enableImei()) return "";
        // A null from StatisticReporter2 is not kept, so the next call asks again.
        if (mIMEI == null) {
            mIMEI = CoreManagerBase.getCore(StatisticReporter2.class).getDeviceId(BasicConfig.getInstance().getAppContext());
        }
        return mIMEI;
    }

    private String getMac() {
        // A null answer is not kept, so the next call asks again.
        if (mMAC == null) {
            mMAC = CoreManagerBase.getCore(StatisticReporter2.class).getMac(BasicConfig.getInstance().getAppContext());
        }
        return mMAC;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created on first bind and reused on every rebind.
        if (mTerminalAPPReportImplSniperEventBinder == null) {
            mTerminalAPPReportImplSniperEventBinder = new TerminalAPPReportImpl$$EventBinder();
        }
        mTerminalAPPReportImplSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // If bind never ran, there is no binder and nothing to release.
        if (mTerminalAPPReportImplSniperEventBinder != null) {
            mTerminalAPPReportImplSniperEventBinder.unBindEvent();
        }
    }

}
