/*
 * Answers a web page's questions about the host app: whether the WeChat, QQ and Weibo clients are
 * installed, each checked through its own share helper or SDK, plus two fixed answers that
 * identify this host.
 */
package com.heytap.yoli.info.ui;

import android.webkit.JavascriptInterface;

import com.heytap.mid_kit.common.share.QqShareHelper;
import com.heytap.mid_kit.common.share.WeChatShare;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.sina.weibo.sdk.WbSdk;

public class AppCheckerJsInterface {


    @JavascriptInterface
    public boolean isWeixinInstalled() {
        return WeChatShare.isWeChatInstalled();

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
    public boolean isHeytap() {
        return false;
    }

    @JavascriptInterface
    public boolean isInYoliVideo() {
        return true;
    }

    public String getInterfaceName() {
        return "yoliAppChecker";
    }
}
