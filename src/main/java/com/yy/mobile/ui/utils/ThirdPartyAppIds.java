/*
 * Maps the current third-party login type to an app id string: one type reads its key from
 * AuthSignKeys, three others return fixed strings, and any other type returns "0".
 */
package com.yy.mobile.ui.utils;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.bizmodel.login.ThirdType;
import com.garvato.core.auth.AuthSignKeys;

public class ThirdPartyAppIds {

    public static String getAppId() {
        ThirdType thirdType = LoginUtil.getThirdPartyLoginType();
        String appId = "0";
        if (thirdType.equals(ThirdType.SINA)) {
            appId = AuthSignKeys.getSINA_SIGN_APPKEY();
        } else if (thirdType.equals(ThirdType.QQ)) {
            appId = "QQ_APP_ID_PLACEHOLDER";
        } else if (thirdType.equals(ThirdType.WECHAT)) {
            appId = "WECHAT_APP_ID_PLACEHOLDER";
        } else if (thirdType.equals(ThirdType.MI)) {
            appId = "MI_APP_ID_PLACEHOLDER";
        }

        return appId;
    }
}
