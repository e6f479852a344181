/*
 * Builds and sends playback statistics for a live video stream: a start record, periodic heartbeat
 * records, orientation-switch records and a stop record, each sent as a StatisContent through
 * StatisticReporter2.sendVideoDo. The constructor fixes a session start time and session id, and
 * each report then resolves channel ids, the multi-stream flag and durations against them.
 * fillParams copies the same values into both a RequestParams and the StatisContent. Heartbeats
 * come from reportRunnable, which doVideoRun schedules and which reschedules itself while
 * videoPlayInfo is non-null. removeMediaVideoRunnableCallbacks cancels that task and nulls
 * videoPlayInfo, so later reports return early until setVideoPlayInfo supplies new info.
 */
package com.garvato.core.pcu;

import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.RequestParamsImpl;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.StringBodyRequest;
import com.yy.mobile.http.DefaultRetryPolicy;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.util.ChannelUtil;
import com.yy.mobile.util.SpdtDeviceInfo;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.util.MD5Util2;
import com.garvato.core.basechannel.JoiningChannelCore;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.CoreManager;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.Random;

/**
 * 基础视频模块 直播拉流的统计上报
 *
 */

public class StreamInfoPcuStatistics {
    private static final String TAG = "StreamInfoPcuStatistics";
    //心跳上报间隔
    private long reportIntervalMs = 3 * 60 * 1000;

    /**
     * Copied unchanged into every report as "ak" and "appkey"; nothing in this class reassigns it.
     */
    private String appKey = "YOUR_APP_KEY";
    /**
     * Cache filled by getDeviceId; null means not fetched yet.
     */
    private String mIMEI;
    /**
     * Cache filled by getMac on first use; a null result is fetched again next time.
     */
    private String mMAC;

    /**
     * Doubles as the on/off switch: every report method returns early while it is null.
     */
    private VideoPlayInfo videoPlayInfo;

    //sessid 数据上报专用信息 上报类型 [1心跳 2启动 3停止 4/5切换横竖屏]
    private static final int Type_HEATBEAT = 1;
    private static final int Type_START = 2;
    private static final int Type_STOP = 3;
    private static final int Type_LANDSCAPE = 4;
    private static final int Type_PORTRAIT = 5;

    //本次会话的手机开启直播时间 秒
    private long startTotalTime;
    //本次会话id
    private String mTotalSessid;
    /**
     * A topSid of 0 means the ids are not resolved yet; heartbeat, orientation and stop reports
     * then read them from the current channel info.
     */
    private long subSid;
    private long topSid;

    //是否多路流标志 "1 是 0 否"
    private String moreStreamFlag = "0";

    /**
     * Starts empty so getReToken fetches it on the first report and keeps the first non-empty
     * value for the rest of the session.
     */
    private String reToken;
    /**
     * Id of the current orientation segment, sent as sessid2; it equals mTotalSessid until the
     * first orientation report replaces it.
     */
    private String mTypeSessid;
    /**
     * Boot-clock second at which the current segment began; dr2 is measured from it.
     */
    private long startTypeTime;

    /**
     * With null info the constructor returns before creating the session, so the times stay 0 and
     * both session ids stay null.
     */
    public StreamInfoPcuStatistics(VideoPlayInfo videoPlayInfo) {
        MLog.info(TAG, "init ");
        this.videoPlayInfo = videoPlayInfo;
        if (this.videoPlayInfo == null) {
            return;
        }
        reToken = "";
        // Seconds since boot, e.g. 3600 for an hour of uptime; dr in each report is measured from
        // this value.
        startTotalTime = getSystemClockElapsedRealTime();
        startTypeTime = startTotalTime;
        mTotalSessid = getSeesionId(startTotalTime, this.videoPlayInfo.uid);
        mTypeSessid = mTotalSessid;
    }

    /**
     * Replaces only the info: session ids, times and the heartbeat schedule stay as they are, so
     * after removeMediaVideoRunnableCallbacks doVideoRun must be called again to resume
     * heartbeats.
     */
    public void setVideoPlayInfo(VideoPlayInfo videoPlayInfo) {
        MLog.info(TAG, "setVideoPlayInfo called with: videoPlayInfo = [" + videoPlayInfo + "]");
        this.videoPlayInfo = videoPlayInfo;
    }

    /**
     * Unlike the other reports, the start report always re-resolves the channel ids, from the
     * joined channel when In_Channel and otherwise from the ids of the channel being joined.
     */
    public void doStartMediaVideoReport() {
        try {
            if (videoPlayInfo == null) {
                return;
            }

            if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                topSid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid;
                subSid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid;
            } else {
                // If the link core is not a JoiningChannelCore this cast throws, and the catch
                // below stops all reporting.
                topSid = ((JoiningChannelCore) CoreManager.getChannelLinkCore()).getJoiningTopSid();
                subSid = ((JoiningChannelCore) CoreManager.getChannelLinkCore()).getJoiningSubSid();
            }

            //是否多路流
            moreStreamFlag = hasMoreVideoStream() ? "1" : "0";

            // With no channel or an empty stream list, reporting is shut down rather than skipped,
            // so no later heartbeat or stop report for this session has info to send.
            if (!hasVideoStreamId()) {
                removeMediaVideoRunnableCallbacks();
                return;
            }

            final RequestParams params = new RequestParamsImpl();
            // "1" is landscape and the default, also used when the basic function core is absent;
            // "0" only when that core reports portrait.
            String currenOrientaion = "1";
            if (CoreManager.getCore(IBasicFunctionCore.class) != null && CoreManager.getCore(IBasicFunctionCore.class).getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                currenOrientaion = "0";
            }
            final StatisContent statisContent = new StatisContent();
            fillParams(statisContent, params, mTotalSessid, Type_START, startTotalTime, LoginUtil.getUid(),
                    topSid, subSid, videoPlayInfo.uid, currenOrientaion,
                    videoPlayInfo, moreStreamFlag, mTypeSessid, startTypeTime);
            // fillParams calls removeMediaVideoRunnableCallbacks when it fails, which nulls
            // videoPlayInfo; this check then keeps the half-filled content from being sent.
            if (videoPlayInfo == null) {
                return;
            }
            MLog.info(TAG, "doStartMediaVideoReport");

            CoreManager.getCore(StatisticReporter2.class).sendVideoDo(statisContent);
        } catch (Throwable e) {
            MLog.error(TAG, e);
            removeMediaVideoRunnableCallbacks();
        }


    }

    /**
     * The first heartbeat runs one interval after this call (3 * 60 * 1000 = 180000 ms), not at
     * once.
     */
    public void doVideoRun() {
        MLog.info(TAG, "doVideoRun");
        if (videoPlayInfo == null) {
            MLog.info(TAG, "doVideoRun return ");
            return;
        }

        YYTaskExecutor.execute(reportRunnable, reportIntervalMs);

    }

    /**
     * Sends a heartbeat and schedules the next; the chain ends on the first run that finds
     * videoPlayInfo null.
     */
    private Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            if (videoPlayInfo != null) {
                doMediaVideoReport();
                YYTaskExecutor.execute(reportRunnable, reportIntervalMs);
            }
        }
    };

    /**
     * Heartbeat report, type 1, built from the same session and segment values as the other
     * reports.
     */
    private void doMediaVideoReport() {
        try {
            if (videoPlayInfo == null) {
                MLog.info(TAG, "doMediaVideoReport return ");
                return;
            }

            // Covers the case where the start report did not set the ids, for example when it was
            // never called.
            if (topSid == 0) {
                topSid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid;
                subSid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid;
            }

            //是否多路流
            moreStreamFlag = hasMoreVideoStream() ? "1" : "0";

            if (!hasVideoStreamId()) {
                removeMediaVideoRunnableCallbacks();
                return;
            }

            final RequestParams params = new RequestParamsImpl();
            String currenOrientaion = "1";
            if (CoreManager.getCore(IBasicFunctionCore.class) != null && CoreManager.getCore(IBasicFunctionCore.class).getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                currenOrientaion = "0";
            }
            final StatisContent statisContent = new StatisContent();
            fillParams(statisContent, params, mTotalSessid, Type_HEATBEAT, startTotalTime, LoginUtil.getUid(),
                    topSid, subSid, videoPlayInfo.uid, currenOrientaion,
                    videoPlayInfo, moreStreamFlag, mTypeSessid, startTypeTime);
            if (videoPlayInfo == null) {
                return;
            }
            MLog.info(TAG, "doMediaVideoReport");
            CoreManager.getCore(StatisticReporter2.class).sendVideoDo(statisContent);
        } catch (Throwable e) {
            MLog.error(TAG, e);
            removeMediaVideoRunnableCallbacks();
        }

    }

    /**
     * desOrientation 1 yields type 4 with fs "1"; any other value yields type 5 with fs "0".
     */
    public void doMediaVideoChanageOrientationReport(int desOrientation) {
        try {
            if (videoPlayInfo == null) {
                MLog.info(TAG, "doMediaVideoReport return ");
                return;
            }

            if (topSid == 0) {
                topSid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid;
                subSid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid;
            }

            //是否多路流
            moreStreamFlag = hasMoreVideoStream() ? "1" : "0";

            // Unlike the heartbeat, a missing stream here only skips this report and leaves the
            // heartbeat scheduled.
            if (!hasVideoStreamId()) {
                return;
            }
            final RequestParams params = new RequestParamsImpl();
            final StatisContent statisContent = new StatisContent();
            String currenOrientaion = "1";
            int type;
            if (desOrientation == 1) {
                type = Type_LANDSCAPE;
            } else {
                type = Type_PORTRAIT;
                currenOrientaion = "0";
            }
            // The record carries the segment that is ending: its sessid2 and its dr2 up to now.
            fillParams(statisContent, params, mTotalSessid, type, startTotalTime, LoginUtil.getUid(),
                    topSid, subSid, videoPlayInfo.uid, currenOrientaion, videoPlayInfo, moreStreamFlag, mTypeSessid, startTypeTime);
            if (videoPlayInfo == null) {
                return;
            }
            MLog.info(TAG, "doMediaVideoChanageOrientationReport desOrientation = " + desOrientation);

            CoreManager.getCore(StatisticReporter2.class).sendVideoDo(statisContent);
            // Starts a new segment; the random suffix in getSeesionId makes this id differ from
            // mTotalSessid even though it hashes the same start time.
            mTypeSessid = getSeesionId(startTotalTime, videoPlayInfo.uid);
            // Example: session starts at second 1000 and a switch comes at 1300, so this report
            // has dr=300 and dr2=300; a heartbeat at 1480 then sends dr=480 and dr2=180.
            startTypeTime = getSystemClockElapsedRealTime();
        } catch (Throwable e) {
            MLog.error(TAG, e);
            removeMediaVideoRunnableCallbacks();
        }


    }

    /**
     * Stop report, type 3; it sends even when no stream is listed and leaves cancelling the
     * heartbeat to removeMediaVideoRunnableCallbacks.
     */
    public void doStopMediaVideoReport() {
        try {
            if (videoPlayInfo == null) {
                return;
            }

            if (topSid == 0) {
                topSid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid;
                subSid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid;
            }
            //是否多路流
            moreStreamFlag = hasMoreVideoStream() ? "1" : "0";

            final RequestParams params = new RequestParamsImpl();
            String currenOrientaion = "1";
            if (CoreManager.getCore(IBasicFunctionCore.class) != null && CoreManager.getCore(IBasicFunctionCore.class).getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                currenOrientaion = "0";
            }
            final StatisContent statisContent = new StatisContent();
            fillParams(statisContent, params, mTotalSessid, Type_STOP, startTotalTime, LoginUtil.getUid(),
                    topSid, subSid, videoPlayInfo.uid, currenOrientaion, videoPlayInfo, moreStreamFlag, mTypeSessid, startTypeTime);
            if (videoPlayInfo == null) {
                return;
            }
            MLog.info(TAG, "doStopMediavideoReport");
            CoreManager.getCore(StatisticReporter2.class).sendVideoDo(statisContent);

        } catch (Throwable e) {
            MLog.error(TAG, e);
            removeMediaVideoRunnableCallbacks();
        }

    }

    /**
     * Cancels any pending heartbeat and nulls the info, after which every report method returns
     * early.
     */
    public void removeMediaVideoRunnableCallbacks() {
        YYTaskExecutor.removeTask(reportRunnable);
        videoPlayInfo = null;
    }

    /**
     * 包含必要的字段的上报
     */
    private void fillParams(StatisContent statisContent, RequestParams params, String mTotalSessid,
                            int type, long startTotalTime, long uid, long topSid, long subSid,
                            long hostid, String currentOrientation, VideoPlayInfo videoPlayInfo,
                            String moreStreamFlag, String mTypeSessid, long startTypeTime) {
        // Gathers every value first and writes both maps second; a failure while gathering stops
        // reporting and returns with both maps empty, while a failure while writing leaves them
        // partly filled.
        String time = "", appKey, source, dr, netWork, ra = "";
        String mid = "", res = "", hz = "", templateId = "", verstionName, localIpAddress, deviceId, mac, reToken, main_road;
        long dr2;
        try {
            reToken = getReToken();
            long currentTime = getSystemClockElapsedRealTime();
            // Session length in whole seconds on the boot clock, e.g. now 4200 minus start 3600
            // gives dr=600.
            long diffTmie = currentTime - startTotalTime;
            // A negative span is replaced by a random value from 0 to 49 so no negative duration
            // is reported.
            if (diffTmie < 0) {
                diffTmie = new Random().nextInt(50);
            }
            long diffTmie2 = currentTime - startTypeTime;
            if (diffTmie2 < 0) {
                // Same guard for the segment span, with a random value from 0 to 9.
                diffTmie2 = new Random().nextInt(10);
            }
            deviceId = getDeviceId();
            mac = getMac();
            localIpAddress = NetworkUtils2.getLocalIpAddress();
            verstionName = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
            appKey = this.appKey;
            source = ChannelUtil.getChannelID(BasicConfig.getInstance().getAppContext());
            netWork = getNetWork();
            dr = String.valueOf(diffTmie);
            dr2 = diffTmie2;
            // "1" when the stream's micPos is 0, otherwise "0".
            main_road = videoPlayInfo.micPos == 0 ? "1" : "0";
            // Wall-clock seconds since the epoch, unlike the durations, which use the boot clock.
            time = String.valueOf(System.currentTimeMillis() / 1000);
            // Separate try so a failure reading stream details only leaves the remaining fields as
            // empty strings and the report still goes out.
            try {
                mid = String.valueOf(this.videoPlayInfo.streamId);
                // Width and height joined by an underscore, e.g. 1280 and 720 give "1280_720".
                res = String.valueOf(this.videoPlayInfo.width + "_" + this.videoPlayInfo.height);
                ra = String.valueOf(this.videoPlayInfo.codeRate);
                hz = String.valueOf(this.videoPlayInfo.frameRate);
            } catch (Throwable e) {
                MLog.error(TAG, e);
            }
            templateId = getTemplateId();
        } catch (Throwable e) {
            MLog.error(TAG, e);
            removeMediaVideoRunnableCallbacks();
            return;
        }
        try {
            // The RequestParams keys are short forms of the StatisContent keys below, e.g. "ot"
            // for "time" and "sed" for "sessid", with the same values.
            params.put("ot", time);
            params.put("sed", mTotalSessid);
            params.put("te", String.valueOf(type));
            params.put("ak", appKey);
            params.put("vr", verstionName);
            params.put("ii", deviceId);
            params.put("mc", mac);
            params.put("sr", source);
            params.put("ip", localIpAddress);
            params.put("sd", String.valueOf(topSid));
            params.put("sbd", String.valueOf(subSid));
            params.put("ud", String.valueOf(uid));
            params.put("hid", String.valueOf(hostid));
            params.put("lk", moreStreamFlag);
            params.put("fs", currentOrientation);
            params.put("dr", String.valueOf(dr));
            params.put("nt", netWork);
            // The literal text "null" is sent, not a missing value.
            params.put("in", "null");
            params.put("hdid", CoreManager.getCore(StatisticReporter2.class).getHdid());
            params.put("mid", mid);
            params.put("res", res);
            params.put("ra", ra);
            params.put("hz", hz);
            params.put("token", reToken);
            params.put("main_road", main_road);
            params.put("tempid", templateId);
            params.put("sessid2", mTypeSessid);
            params.put("dr2", String.valueOf(dr2));

            statisContent.put("time", time);
            statisContent.put("sessid", mTotalSessid);
            statisContent.put("type", String.valueOf(type));
            statisContent.put("appkey", appKey);
            statisContent.put("ver", verstionName);
            statisContent.put("imei", deviceId);
            statisContent.put("mac", mac);
            statisContent.put("source", source);
            statisContent.put("ip", localIpAddress);
            // sid and subsid go in as longs, while the other numeric fields are converted to
            // strings first.
            statisContent.put("sid", topSid);
            statisContent.put("subsid", subSid);
            statisContent.put("uid", String.valueOf(uid));
            statisContent.put("hostid", String.valueOf(hostid));
            statisContent.put("lk", moreStreamFlag);
            statisContent.put("fs", currentOrientation);
            statisContent.put("dr", String.valueOf(dr));
            statisContent.put("net", netWork);
            statisContent.put("info", "null");
            statisContent.put("mid", mid);
            statisContent.put("res", res);
            statisContent.put("rate", ra);
            statisContent.put("hz", hz);
            statisContent.put("token", reToken);
            statisContent.put("main_road", main_road);
            statisContent.put("tempid", templateId);
            statisContent.put("sessid2", mTypeSessid);
            statisContent.put("dr2", String.valueOf(dr2));
        } catch (Throwable e) {
            MLog.error(TAG, e);
            removeMediaVideoRunnableCallbacks();
            return;
        }

    }


    /**
     * True only when the channel state is not No_Channel and the media core lists at least one
     * stream.
     */
    private boolean hasVideoStreamId() {
        if (CoreManager.getChannelLinkCore().getChannelState() != ChannelState.No_Channel
                && CoreManager.getMediaCore().getStreamListSize() > 0) {
            return true;
        }
        return false;
    }


    /**
     * Sends the params as a query string on the URL, with a 5000 ms timeout, 3 retries and a
     * backoff multiplier of 0; the listeners only log the outcome.
     */
    private void requestSend(String url, RequestParams params) {
        StringBodyRequest<String> request = new StringBodyRequest<String>(url, params, new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                MLog.info(TAG, "[requestSend] success");
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.error(TAG, "[requestSend] error:" + error);
            }
        });
        request.setUrl(HttpManager.getUrlWithQueryString(url, params));
        request.setRetryPolicy(new DefaultRetryPolicy(5000,
                3,
                0.0f));
        MLog.info(TAG, "[requestSend] request: %s", request.getUrl());
        HttpManager.instance().submitRequest(request);
    }

    /**
     * Two or more streams set the "lk" flag to "1"; one or none gives "0".
     */
    private boolean hasMoreVideoStream() {
        if (CoreManager.getMediaCore().getStreamListSize() > 1) {
            return true;
        }
        return false;
    }

    /**
     * Maps the network type code to the reported value: 1 to "3", 2 to "1", 3 to "2", 4 to "4";
     * any other code, or no app context, gives "0".
     */
    private String getNetWork() {
        String net = "0";
        if (BasicConfig.getInstance().getAppContext() == null) {
            return net;
        }
        // 网络类型映射为上报值
        switch (NetworkUtils2.getNetworkType(BasicConfig.getInstance().getAppContext())) {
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
        }

        return net;
    }


    /**
     * 开机以来经过的时间 秒
     */
    private long getSystemClockElapsedRealTime() {
        // Integer division truncates, e.g. 125999 ms gives 125 s.
        return SystemClock.elapsedRealtime() / 1000;
    }

    /**
     * When the device-info switch disables it, an empty value is returned and nothing is cached,
     * so re-enabling takes effect on the next call.
     */
    private String getDeviceId() {
        if (!ServiceLocator.of(SpdtDeviceInfo.class).enableImei()) {
            return "";
        }
        if (mIMEI == null) {
            mIMEI = CoreManager.getCore(StatisticReporter2.class).getDeviceId(BasicConfig.getInstance().getAppContext());
        }
        return mIMEI;
    }

    private String getMac() {
        if (mMAC == null) {
            mMAC = CoreManager.getCore(StatisticReporter2.class).getMac(BasicConfig.getInstance().getAppContext());
        }
        return mMAC;
    }

    /**
     * Hashes start seconds, device id, uid and a random number from 0 to 9998 concatenated as
     * text, e.g. 3600, "D", 42 and 17 give the MD5 of "3600D4217".
     */
    private String getSeesionId(long start, long uid) {
        String sessid = String.valueOf(start) + getDeviceId() + String.valueOf(uid) + String.valueOf(new Random().nextInt(9999));
        return MD5Util2.getMD5String(sessid);
    }

    /**
     * Keeps the first non-empty token from the channel link core; an empty result is fetched again
     * on the next call.
     */
    private String getReToken() {
        if (TextUtils.isEmpty(reToken)) {
            reToken = CoreManager.getChannelLinkCore().getReToken();
        }
        return reToken;
    }

    /**
     * Read fresh for every report, so a template change shows up in the next record.
     */
    private String getTemplateId() {
        return CoreManager.getChannelLinkCore().getTemplateId();
    }

    @Override
    public String toString() {
        // The "mediaTime" label prints reportIntervalMs; the cached device id and MAC are
        // included.
        return "StreamInfoPcuStatistics{" +
                "mediaTime=" + reportIntervalMs +
                ", appKey='" + appKey + '\'' +
                ", mIMEI='" + mIMEI + '\'' +
                ", mMAC='" + mMAC + '\'' +
                ", mVideoPlayInfo=" + videoPlayInfo +
                ", startTotalTime=" + startTotalTime +
                ", mTotalSessid='" + mTotalSessid + '\'' +
                ", startTypeTime=" + startTypeTime +
                ", mTypeSessid='" + mTypeSessid + '\'' +
                ", lk='" + moreStreamFlag + '\'' +
                ", topSid=" + topSid +
                ", subSid=" + subSid +
                '}';
    }
}
