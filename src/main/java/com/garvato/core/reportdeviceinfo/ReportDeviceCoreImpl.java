/*
 * Sends two device reports over HTTP: an activation report and a next-day stay report. Both carry
 * the same device identifiers and an MD5 signature in the query string. The two calls share state
 * through CommonPref: reportDeviceInfo stores "reportTime" when it submits, and
 * reportSecondStayInfo reads it to decide whether to send. Each call sets its own success flag
 * only when a response arrives, and errors are only logged.
 */
package com.garvato.core.reportdeviceinfo;

import android.content.Context;
import android.provider.Settings;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.ui.utils.DateFormatUtils;
import com.yy.mobile.util.AppVersionUtil;
import com.yy.mobile.util.ChannelUtil;
import com.yy.mobile.util.DeviceInfoUtil;
import com.yy.mobile.util.Md5Utils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.UriConfig;
import com.garvato.core.utils.CommonParamUtil;

import java.util.Calendar;

@DartsRegister(dependent = ReportDeviceCore.class)
public class ReportDeviceCoreImpl extends AbstractBaseCore implements ReportDeviceCore {

    private static final String TAG = "ReportDeviceCoreImpl";

    /**
     * Used both as the "os" parameter and as the first part of the signed string, so changing it
     * changes both.
     */
    private static String PLATFORM = "android";

    @Override
    public void reportDeviceInfo(Context context) {
        String url = UriConfig.AdActivateUrl;
        RequestParams params = CommonParamUtil.fillCommonParam();
        params.put("wifimac", DeviceInfoUtil.getMac(context));
        params.put("imei", DeviceInfoUtil.getImei(context));
        params.put("hdid", HiidoSDK.instance().getHdid(BasicConfig.getInstance().getAppContext()));
        params.put("yyVersion", AppVersionUtil.getLocalVersion(BasicConfig.getInstance().getAppContext()).getVersionName());
        params.put("os", PLATFORM);
        // The signature covers only os, wifimac, imei and hdid; the other parameters are sent
        // unsigned.
        params.put("sign", buildSignature(context));
        params.put("ua", System.getProperty("http.agent"));
        params.put("androidId", Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("appstore", ChannelUtil.getChannel(context));
        // Sends the parameters as a query string with no body. The callbacks run later, after this
        // method has returned.
        HttpManager.instance().submitStringQueryRequest(HttpManager.getUrlWithQueryString(url, params), null, new ResponseListener<String>() {
            @Override
            public void onResponse(String data) {
                MLog.info(TAG, data + "   agent:" + System.getProperty("http.agent"));
                // Set only on a successful response, so a failed request leaves the flag unset.
                CommonPref.getInstance().putBoolean("reportedDeviceInfo", true);
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                // No retry: the error is logged and nothing is stored.
                MLog.error(TAG, error);
            }
        });
        // Written right after submitting and outside the callbacks, so it is stored even when the
        // request later fails. reportSecondStayInfo measures from this time.
        CommonPref.getInstance().putLong("reportTime", System.currentTimeMillis());
    }

    @Override
    public void reportSecondStayInfo(Context context) {
        // Skips the report unless isNextDay accepts the stored "reportTime"; when none was stored,
        // the current time is used instead.
        if (!DateFormatUtils.isNextDay(Calendar.getInstance(), CommonPref.getInstance().getLong("reportTime", System.currentTimeMillis())))
            return;
        // Apart from the URL and the log text, the request is built the same way as in
        // reportDeviceInfo, but this method writes no reportTime.
        String url = UriConfig.AdRemainUrl;
        RequestParams params = CommonParamUtil.fillCommonParam();
        params.put("wifimac", DeviceInfoUtil.getMac(context));
        params.put("imei", DeviceInfoUtil.getImei(context));
        params.put("hdid", HiidoSDK.instance().getHdid(BasicConfig.getInstance().getAppContext()));
        params.put("yyVersion", AppVersionUtil.getLocalVersion(BasicConfig.getInstance().getAppContext()).getVersionName());
        params.put("os", PLATFORM);
        params.put("sign", buildSignature(context));
        params.put("ua", System.getProperty("http.agent"));
        params.put("androidId", Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("appstore", ChannelUtil.getChannel(context));
        HttpManager.instance().submitStringQueryRequest(HttpManager.getUrlWithQueryString(url, params), null, new ResponseListener<String>() {
            @Override
            public void onResponse(String data) {
                MLog.info(TAG, "reportSecondStayDeviceInfo : " + data + "   agent:" + System.getProperty("http.agent"));
                CommonPref.getInstance().putBoolean("reportedSecondDeviceInfo", true);
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.error(TAG, error);
            }
        });
    }

    /**
     * Builds key=<PLATFORM>&wifimac=<mac>&imei=<imei>&hdid=<hdid> and returns its MD5 through
     * Md5Utils; with PLATFORM "android", the input starts "key=android&wifimac=". The field order
     * is fixed, so reordering it changes every signature.
     */
    private String buildSignature(Context context) {
        StringBuilder builder = new StringBuilder();
        builder.append("key=");
        builder.append(PLATFORM);
        builder.append("&wifimac=");
        builder.append(DeviceInfoUtil.getMac(context));
        builder.append("&imei=");
        builder.append(DeviceInfoUtil.getImei(context));
        builder.append("&hdid=");
        builder.append(HiidoSDK.instance().getHdid(BasicConfig.getInstance().getAppContext()));
        return Md5Utils.getMD5String(builder.toString());
    }
}
