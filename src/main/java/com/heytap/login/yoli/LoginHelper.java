/*
 * Exposes the build's application ID as the app code and narrows generic user info to the
 * Yoli-specific type.
 */
package com.heytap.login.yoli;

import com.heytap.login.UserInfo2;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;

public class LoginHelper {
    /**
     * 当前应用的app识别码
     */
    public static final String APP_CODE = CommonBuildConfig.APPLICATION_ID;

    public static YoliUserInfo asUserInfo(final UserInfo2 source) {
        // Plain cast, so any source that is not a YoliUserInfo throws ClassCastException.
        return (YoliUserInfo) source;
    }
}
