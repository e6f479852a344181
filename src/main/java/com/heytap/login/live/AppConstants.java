/*
 * Holds the app code, set by getConfigOrDefault, which returns its default, and a cast from
 * UserInfo2 to LiveUserInfo.
 */
package com.heytap.login.live;

import com.heytap.login.UserInfo2;

public class AppConstants {

    public static final String APP_CODE = getConfigOrDefault("APPLICATION_ID", "com.heytap.live");

    public static LiveUserInfo toUserInfo(UserInfo2 user) {
        return (LiveUserInfo)user;
    }

    public static String getConfigOrDefault(String key, String defValue) {
        return defValue;
    }


}
