/*
 * Reports to page JavaScript whether three sharing apps are installed, each check delegated to a
 * share helper or SDK, and returns two fixed flags that the page can read to detect the host app.
 */
package com.heytap.yoli.info.ui;

import android.webkit.JavascriptInterface;

import com.heytap.mid_kit.common.share.QqShareHelper;
import com.heytap.mid_kit.common.share.WechatShareUtils;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.sina.weibo.sdk.WbSdk;

public class AppCheckerBridge {
    @JavascriptInterface
    public boolean isWeixinInstalled() {
        return WechatShareUtils.isWxInstalled();
    }

    @JavascriptInterface
    public boolean isQQInstalled() {
        return QqShareHelper.isQQInstalled();
    }

    @JavascriptInterface
    public boolean isSinaInstalled() {
        return WbSdk.isWbInstall(AppContextHolder.getInstance().getAppContext());
    }

    @JavascriptInterface
    public boolean isInYoliVideo() {
        // A constant, so the page always sees true here and false from isHeytap.
        return true;
    }

    @JavascriptInterface
    public boolean isHeytap() {
        return false;
    }


    /**
     * Not marked for JavaScript; the host reads it to get the name under which this object is
     * exposed to the page.
     */
    public String getJSName() {
        return "yoliAppChecker";
    }
}
