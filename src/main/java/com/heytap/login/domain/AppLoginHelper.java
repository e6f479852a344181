/*
 * Helper calls for login: checkLogin returns true when a local login exists. Otherwise it starts a
 * local-and-server login and returns false straight after starting it.
 */
package com.heytap.login.domain;

import com.heytap.login.LoginManager;
import com.heytap.login.UserInfo2;

public class AppLoginHelper {

    /**
     * Resolves to "com.heytap.live", because the lookup below ignores its key and returns the
     * default.
     */
    public static final String APP_CODE = getStringObjFromLiveBuildConfig("APPLICATION_ID","com.heytap.live");

    public static boolean checkLogin(){
        if (LoginManager.getInstance().isLocalLogin()) {
            return true;
        }
        LoginManager.getInstance().loginLocalAndServer();
        return false;
    }

    public static UserInfo2 changeObject(UserInfo2 userInfo){
        return userInfo;
    }

    public static String getStringObjFromLiveBuildConfig(String key, String defaultValue) {
        return defaultValue;
    }
}
