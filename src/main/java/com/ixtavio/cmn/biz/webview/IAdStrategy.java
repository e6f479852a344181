/*
 * Supplies AdActivity with device identifiers, location, encrypted values and app or page
 * launching. It extends Serializable so an implementation can travel as an Intent extra.
 */
package com.ixtavio.cmn.biz.webview;

import android.app.Activity;
import android.content.Context;

import java.io.Serializable;

public interface IAdStrategy extends Serializable {
    /**
     * 获取imei
     */
    String getImei(Context context);

    /**
     * 获取AnId
     */
    String getAnId(Context context);

    /**
     * AdActivity always passes the application context here, not the activity.
     */
    String getMac(Context context);

    /**
     * 根据key,获取加密后的数据
     */
    String getCryptValueByKey(Context context, String key, String defaultValue);

    /**
     * AdActivity returns this array to its host caller unchanged.
     */
    double[] getLocation();

    /**
     * 获取即速服务版本
     */
    String getInstantVer();

    /**
     * 获取即速应用sdk版本
     */
    String getInstantSdkVer();

    /**
     * 调用即速应用
     */
    void launchInstant(Activity activity, String packageName, String appName, String extra1, String extra2, String type);

    /**
     * 调用市场下载页
     */
    void launchMarketDLPage(Activity activity, String packageName, String appName, String extra1, String extra2, boolean downloadOnFail);

    /**
     * 打开浏览器页面
     * @return 是否打开成功
     */
    boolean launchBrowserViewPage(Activity activity, String url);

    /**
     * 打开应用主界面
     */
    boolean launchAppHomePage(Activity activity, String packageName);

    /**
     * 打开应用界面
     */
    boolean launchAppPage(Activity activity, String packageName);
}
