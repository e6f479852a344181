/*
 * Builds the shared query parameters attached to each request sent through HttpRequestUtil.
 * fillCommonParam puts device, app, network, login and hdid values into a new RequestParamsImpl.
 * Values that rarely change come from one static CommonParamCache that is created on the first
 * call and fills its fields lazily. ISP, network type, uid and hdid are read again on every call.
 */
package com.garvato.core.utils;

import android.os.Build;
import android.text.TextUtils;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.RequestParamsImpl;
import com.yy.mobile.util.ChannelUtil;
import com.yy.mobile.util.SpdtDeviceInfo;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.ent.protos.SpdtVersion;

public class CommonParamUtil {
    /**
     * Null until the first fillCommonParam call and never replaced after that, so a stored value
     * stays until it reads as empty.
     */
    private static CommonParamCache commonParams;

    public static RequestParams fillCommonParam() {
        RequestParamsImpl params = new RequestParamsImpl();
        try {
            if (commonParams == null) {
                // The cache is assigned before the version lookup. If that lookup throws, later
                // calls skip it and getYyVersion falls back to VersionUtils.
                commonParams = new CommonParamCache();
                commonParams.yyVersion = ServiceLocator.of(SpdtVersion.class).getVersion();
            }
            params.put("os", commonParams.getOs());
            params.put("osVersion", commonParams.getOsVersion());
            params.put("yyVersion", commonParams.getYyVersion());
            params.put("ispType", String.valueOf(getIspType()));
            params.put("netType", String.valueOf(getNetworkType()));
            params.put("model", commonParams.getModel());
            params.put("channel", commonParams.getChannel());
            params.put("uid", LoginUtil.isLogined() ? String.valueOf(LoginUtil.getUid()) : "0");
            params.put("imei", commonParams.getImei());
            params.put("sdkVersion", commonParams.getSdkVersion());
            params.put("mac", commonParams.getMac());
            params.put("hdid", getHdid());
            params.put("appid", "yym");
        } catch (Throwable e) {
            MLog.error("CommonParamUtil", "[rowan] getAuthCore null");
        }
        return params;
    }

    public static int getNetworkType() {
        // Maps a result of 1 from NetworkUtils2 to 2, and every other result to 1.
        if (NetworkUtils2.getNetworkType(BasicConfig.getInstance().getAppContext()) == 1)
            return 2;
        else
            return 1;
    }

    /**
     * @return 1、移动 2、联通 3、电信 4、未识别
     */
    public static int getIspType() {
        String ispType = NetworkUtils2.getOperator(BasicConfig.getInstance().getAppContext());
        int ret;
        // Operator names must match exactly, including case: "CTL" gives 3, while "ctl" or an
        // empty string gives 4.
        if (ispType.equals("CMCC")) {
            ret = 1;
        } else if (ispType.equals("UNICOM")) {
            ret = 2;
        } else if (ispType.equals("CTL")) {
            ret = 3;
        } else {
            ret = 4;
        }
        return ret;
    }

    public static String getPhoneModel() {
        return android.os.Build.MODEL;
    }

    public static String getMac() {
        return NetworkUtils2.getMac(BasicConfig.getInstance().getAppContext());
    }

    public static String getHdid() {
        // Stays empty when there is no app context or the Hiido SDK throws, so the hdid parameter
        // is then an empty string.
        String ret = "";
        try {
            if (BasicConfig.getInstance().getAppContext() != null) {
                ret = HiidoSDK.instance().getHdid(BasicConfig.getInstance().getAppContext());
            }
        } catch (Throwable e) {
            MLog.error("HiidoSDK getHdid error: %s", e.toString());
        }
        return ret;
    }

    /**
     * Each getter fills its field on first use and returns the stored value after that. An empty
     * result from the source is not kept, so the source is asked again on the next call.
     */
    private static class CommonParamCache {
        private String os;
        private String osVersion;
        private String yyVersion;
        private String model;
        private String channel;
        private String imei;
        private String sdkVersion;
        private String mac;

        public String getOs() {
            if (TextUtils.isEmpty(os)) {
                os = "android";
            }
            return os;
        }

        public String getOsVersion() {
            if (TextUtils.isEmpty(osVersion)) {
                osVersion = android.os.Build.VERSION.RELEASE;
            }
            return osVersion;
        }

        public String getYyVersion() {
            if (TextUtils.isEmpty(yyVersion)) {
                // Only reached when the version from SpdtVersion was empty or its lookup failed.
                yyVersion = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
            }
            return yyVersion;
        }

        public String getModel() {
            if (TextUtils.isEmpty(model)) {
                model = CommonParamUtil.getPhoneModel();
            }
            return model;
        }

        public String getChannel() {
            if (TextUtils.isEmpty(channel)) {
                channel = ChannelUtil.getChannelID(BasicConfig.getInstance().getAppContext());
            }
            return channel;
        }

        public String getImei() {
            // Checked before the stored value on every call, so turning IMEI off makes this return
            // an empty string even after a value was stored.
            if (!ServiceLocator.of(SpdtDeviceInfo.class).enableImei()) {
                return "";
            }
            if (TextUtils.isEmpty(imei)) {
                imei = TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext());
            }
            return imei;
        }

        public String getSdkVersion() {
            if (TextUtils.isEmpty(sdkVersion)) {
                // Uses the same source as the yyVersion fallback.
                sdkVersion = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
            }
            return sdkVersion;
        }

        public String getMac() {
            if (TextUtils.isEmpty(mac)) {
                mac = NetworkUtils2.getMac(BasicConfig.getInstance().getAppContext());
            }
            return mac;
        }
    }
}
