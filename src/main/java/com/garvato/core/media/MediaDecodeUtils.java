/*
 * Decides whether H264 hardware decoding may be used and keeps that decision in shared
 * preferences. initHardwareDecodeState refreshes the codec ignore flag when no decoder is
 * available, then requests the remote switch config. Either HTTP callback runs the statistic
 * report and then checkHardwareDecodeIllegalState(true). A successful response is parsed into the
 * static decodeSwitchInfo first. shouldUseHardwareDecode combines device capability with the
 * stored V4 preference, which the illegal-state check can turn off after repeated decoder crashes.
 */
package com.garvato.core.media;

import android.os.Build;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.sdkwrapper.yylive.media.H264DecoderHelper;
import com.yy.mobile.sdkwrapper.yylive.utils.CodecUtils;
import com.yy.mobile.sdkwrapper.yylive.utils.ConstantsWrapper;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 硬解码工具类
 */
public class MediaDecodeUtils {

    private final static String TAG = "MediaDecodeUtils";

    /**
     * Stays null until a non-empty response has been parsed. Each later successful parse replaces
     * it with a new object.
     */
    private static MediaDecodeConfig.DecodeSwitchInfo decodeSwitchInfo;

    /**
     * 初始化硬件解码状态
     * <p>
     * H264DecRender
     */
    public static void initHardwareDecodeState(String decodeSwitchUrl) {
        MLog.info(TAG, "initHardwareDecodeState");
        // The ignore flag is recomputed only when no decoder is available. Otherwise it keeps its
        // current value.
        if (!H264DecoderHelper.isAvailable()) {
            MediaDecodeConfig.codecIgnoreWhiteList = H264DecoderHelper.upDateCodecIgnoreCodecWhiteList();
        }
        queryMediaDecodeConfig(decodeSwitchUrl);
    }

    /**
     * 处理硬解码状态及上报
     * <p>
     * 只是记录一下，不需要刷新 V4 中的启用状态
     *
     * @param parsed 配置请求是否成功
     */
    public static void handleReportAndIllegalState(boolean parsed) {
        MLog.info(TAG, "handleReportAndIllegalState " + parsed);
        // The parsed flag only affects the log line, so the success and error paths report and
        // check identically. The crash argument is true only for a previous decoder crash whose
        // timestamp is newer than the one stored.
        CoreManagerBase.getCore(StatisticReporter2.class).sendHardwareDecodePrevCrashed(capableHardwareDecode(), shouldUseHardwareDecode(), CodecUtils.isPrevH264DecoderCrashed() && isNewHardwareDecode());
        checkHardwareDecodeIllegalState(true);
    }

    /**
     * 是否能支持硬解
     *
     * @return 是否能支持硬解
     */
    public static boolean capableHardwareDecode() {
        MLog.info(TAG, "capableHardwareDecode HwCodecConfig.getH264DecoderSupport() = " + CodecUtils.getH264DecoderSupport()
                + ", SDK_INT:" + Build.VERSION.SDK_INT
                + ", H264DecRender.IsAvailable:" + H264DecoderHelper.isAvailable()
                + ", codecName:" + H264DecoderHelper.getCodecName());
        // All three conditions must hold: SDK level 16 or higher, a decoder support state other
        // than UNSUPPORTED, and an available decoder.
        return Build.VERSION.SDK_INT >= 16
                && CodecUtils.getH264DecoderSupport() != ConstantsWrapper.SupportWrapper.UNSUPPORTED
                && H264DecoderHelper.isAvailable();
    }


    /**
     * 是否觉得 app 需要硬解
     * <br>
     * <br>有上次配置则按上次配置，否则按登录用户的默认配置
     *
     * @return 是否使用硬解码
     */
    public static boolean shouldUseHardwareDecode() {
        MLog.info(TAG, "shouldUseHardwareDecode " +
                "IsPrevCrashed = " + CodecUtils.isPrevH264DecoderCrashed()
                + ", SDK_INT:" + Build.VERSION.SDK_INT);
        if (!capableHardwareDecode()) {
            return false;
        }

        boolean settingValid = false;
        boolean settingHard = false;
        // contains separates a stored false from no stored value, so an explicit user or program
        // choice overrides the default.
        if (CommonPref.getInstance().contains(MediaDecodeConfig.HW_DECODE_V4_KEY)) {
            settingValid = true;
            settingHard = CommonPref.getInstance().getBoolean(MediaDecodeConfig.HW_DECODE_V4_KEY, false);
        }

        // For example, a capable device with V4 stored as false returns false even when the
        // default would be true.
        return settingValid ? settingHard : isLoginUserDefaultEnableHardwareDecode();
    }

    /**
     * 登陆用户默认配置是否开启硬解码
     *
     * @return 是否默认硬解码
     */
    public static boolean isLoginUserDefaultEnableHardwareDecode() {
        MLog.info(TAG, "isLoginUserCanSwitchDecode uid:" + LoginUtil.getUid()
                + ", H264DecRender.IsAvailable:" + H264DecoderHelper.isAvailable()
                + ", HwCodecConfig.getH264DecoderSupport():" + CodecUtils.getH264DecoderSupport()
                + ", mDecodeSwitchInfo:" + decodeSwitchInfo);
        // Returns false only for an UNSUPPORTED decoder. decodeSwitchInfo and the uid appear only
        // in the log.
        if (CodecUtils.getH264DecoderSupport() == ConstantsWrapper.SupportWrapper.UNSUPPORTED) {
            MLog.info(TAG, "isLoginUserCanSwitchDecode false!");
            return false;
        }
        MLog.info(TAG, "isLoginUserCanSwitchDecode true!");
        return true;
    }

    /**
     * uid 是否默认打开硬解
     *
     * @return 是否默认可以对此 uid 使用硬解码
     */
    private static boolean isUidDefaultEnable() {

        MLog.info(TAG, "isUidDefaultEnable");

        // The checks run in order: OS level, app version, guest status, then uid digits. The first
        // failing check returns false.
        if (decodeSwitchInfo == null) {//没有限制
            return true;
        }

        if (Build.VERSION.SDK_INT < decodeSwitchInfo.osVersion) {//不满足对版本限制
            return false;
        }

        VersionUtils.VersionInfo localVer = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext());
        VersionUtils.VersionInfo limitVer = VersionUtils.getVerFromStr(decodeSwitchInfo.yyVersion);
        if (localVer == null || limitVer == null || localVer.smallThan(limitVer)) {//不满足yy版本限制
            return false;
        }

        long uid = LoginUtil.getUid();
        // A zero uid or a logged-out state uses guestEnable and skips the digit lists.
        if (uid == 0 || !LoginUtil.isLogined()) {//guest是否可用
            return decodeSwitchInfo.guestEnable;
        }

        // Each inner list checks one decimal digit of the uid, starting from the ones digit. An
        // empty uidList lets every logged-in uid through.
        for (List<Integer> ll : decodeSwitchInfo.uidList) {
            int limitLast = (int) uid % 10;
            if (!ll.contains(limitLast)) {
                return false;
            }
            uid /= 10;
        }

        MLog.info(TAG, "isUidDefaultEnable true!");
        return true;
    }

    /**
     * 查询是否默认允许当前设备硬解码
     *
     * @param decodeSwitchUrl 获取是否默认允许当前设备硬解码 url
     */
    public static void queryMediaDecodeConfig(String decodeSwitchUrl) {
        MLog.info(TAG, "queryMediaDecodeConfig");
        // The request is asynchronous, so decodeSwitchInfo is unchanged when this method returns.
        HttpManager.instance().submitStringQueryRequest(decodeSwitchUrl, null, new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                parseHardwareDecodeJson(response);
                handleReportAndIllegalState(true);
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.error(TAG, "queryMediaDecodeConfig error!" + error);
                handleReportAndIllegalState(false);
            }
        });
    }

    //配置字段：osVersion、yyVersion、guestEnable、uidEnable（二维整数数组）
    private static void parseHardwareDecodeJson(String response) {

        MLog.info(TAG, "parseHardwareDecodeJson response:" + response);

        // An empty or null response keeps the previous decodeSwitchInfo.
        if (response == null || response.length() == 0) {
            return;
        }

        try {
            JSONObject json = new JSONObject(response);
            // The new object is assigned before the fields are read. If parsing throws later, it
            // stays in place with only the fields set so far.
            decodeSwitchInfo = new MediaDecodeConfig.DecodeSwitchInfo();
            decodeSwitchInfo.osVersion = StringUtils.safeParseInt(json.optString("osVersion"));
            decodeSwitchInfo.yyVersion = json.optString("yyVersion");
            decodeSwitchInfo.guestEnable = json.optBoolean("guestEnable");
            // optJSONArray gives null when uidEnable is absent. The loop then throws into the
            // catch, leaving uidList empty.
            JSONArray noNoArray = json.optJSONArray("uidEnable");

            for (int i = 0; i < noNoArray.length(); i++) {
                List<Integer> ll = new ArrayList<>();
                for (int j = 0; j < noNoArray.getJSONArray(i).length(); j++) {
                    ll.add(noNoArray.getJSONArray(i).optInt(j));
                }
                decodeSwitchInfo.uidList.add(ll);
            }
        } catch (Throwable e) {
            MLog.error(TAG, "parseHardwareDecodeJson error!" + e);
        }
    }

    /**
     * 最近一次系统硬解协议的硬解码器崩溃是否有新发生
     *
     * @return 最近一次系统硬解协议的硬解码器崩溃是否有新发生
     */
    public static boolean isNewHardwareDecode() {
        long lastHwDecodeTime = getLastHardwareDecodeTime();
        // The stored value defaults to -1, so the first positive crash time counts as new. For
        // example, a crash at 5000 with 4000 stored gives true, and with 5000 stored gives false.
        long prefLastHwDecodeTime = CommonPref.getInstance().getLong(MediaDecodeConfig.LAST_HW_DECODE_TIME_KEY, -1);
        MLog.info(TAG, "isNewHardwareDecode lastHwDecodeTime:" + lastHwDecodeTime
                + ", prefLastHwDecodeTime:" + prefLastHwDecodeTime);
        // A zero time, which getLastHardwareDecodeTime also returns on failure, never counts as
        // new.
        return lastHwDecodeTime > 0 && lastHwDecodeTime > prefLastHwDecodeTime;
    }

    /**
     * 获取系统硬解协议的硬解码器最近一次发生崩溃的时间
     *
     * @return 硬解码器最近一次发生崩溃的时间
     */
    public static long getLastHardwareDecodeTime() {

        // Stays 0 if reading or converting the crash timestamp throws.
        long lastHwDeTime = 0;

        try {
            String crashTsFirst = H264DecoderHelper.getCrashTsFirst();
            lastHwDeTime = CodecUtils.getRunTimeStamp(crashTsFirst);
        } catch (Throwable e) {
            MLog.error(TAG, "getLastHardwareDecodeTime error! " + e);
        }

        return lastHwDeTime;
    }

    /**
     * 是否新发生或未处理完成硬解码器启用禁用处理流程
     *
     * @param init 是否是拉取硬解码配置初始化阶段
     */
    public static void checkHardwareDecodeIllegalState(boolean init) {
        long lastHwDeTime = getLastHardwareDecodeTime();
        boolean isNewHardwareDecode = isNewHardwareDecode();

        MLog.info(TAG, "checkHardwareDecodeIllegalState isInit:" + init
                + ", IsPrevCrashed:" + CodecUtils.isPrevH264DecoderCrashed()
                + ", getNoFrameCnt:" + 0
                + ", lastHardwareDecodeTime:" + lastHwDeTime
                + ", isNewHardwareDecode:" + isNewHardwareDecode);

        // Each crash timestamp is handled once: the first pass stores it at the next step, so
        // later calls for the same crash return here.
        if (!isNewHardwareDecode) {//没有新的崩溃
            return;
        }

        // Stored before the illegal-state test, so the crash is marked as seen even when it is not
        // counted.
        CommonPref.getInstance().putLong(MediaDecodeConfig.LAST_HW_DECODE_TIME_KEY, lastHwDeTime);

        boolean illegalState = false;
        int testNoFrameCount = 0;
        if (BasicConfig.getInstance().isDebuggable() && CommonPref.getInstance().getInt("PREF_HARDWARE_DECODE_NO_FRAME_COUNT", 0) > 0) {
            testNoFrameCount = CommonPref.getInstance().getInt("PREF_HARDWARE_DECODE_NO_FRAME_COUNT", 0);
            MLog.info(TAG, "checkHardwareDecodeIllegalState testNoFrameCount:" + testNoFrameCount);
        }
        // During init, illegality means the decoder crashed previously. Otherwise it needs a debug
        // no-frame count above MAX_NO_FRAME_COUNT, so release builds never count in that path.
        if (init) {
            illegalState = CodecUtils.isPrevH264DecoderCrashed();
        } else {
            illegalState = testNoFrameCount > MediaDecodeConfig.MAX_NO_FRAME_COUNT;
        }

        //本次崩溃尚未被程序记录为禁用，且处于非法状态时累计次数，达到上限则关闭硬解
        if (CommonPref.getInstance().getLong(MediaDecodeConfig.PROGRAM_DISABLE_HW_TIME_KEY, 0L) != lastHwDeTime && illegalState) {
            int illegalStateCount = CommonPref.getInstance().getInt(MediaDecodeConfig.ILLEGAL_STATE_COUNT_KEY, 0) + 1;
            MLog.info(TAG, "checkHardwareDecodeIllegalState illegalStateCount:" + illegalStateCount);
            CommonPref.getInstance().putInt(MediaDecodeConfig.ILLEGAL_STATE_COUNT_KEY, illegalStateCount);
            // For example, the third counted crash reaches MAX_ILLEGAL_STATE_COUNT. It turns the
            // V4 preference off, records the crash time as the disable time, and resets the
            // counter to 0.
            if (illegalStateCount >= MediaDecodeConfig.MAX_ILLEGAL_STATE_COUNT) {
                CommonPref.getInstance().putBoolean(MediaDecodeConfig.HW_DECODE_V4_KEY, false);
                CommonPref.getInstance().putLong(MediaDecodeConfig.PROGRAM_DISABLE_HW_TIME_KEY, lastHwDeTime);
                CommonPref.getInstance().putInt(MediaDecodeConfig.ILLEGAL_STATE_COUNT_KEY, 0);
            }
        }
    }

}
