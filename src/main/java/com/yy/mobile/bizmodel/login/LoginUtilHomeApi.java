package com.yy.mobile.bizmodel.login;

import com.teldafen.mobile.magnet.core.c.LoginStore;
import com.yy.mobile.config.BasicConfig;

/**
 * Uids for reporting: the current one, and the last one that logged in, which the login store
 * keeps across restarts.
 */
public class LoginUtilHomeApi {

    public static long getUid() {
        return LoginUtil.getUid();
    }

    /**
     * The uid saved by the last login, or 0 after a logout or when none was saved.
     */
    public static long getLastLoginUid() {
        try {
            return Long.parseLong(new LoginStore(BasicConfig.getInstance().getAppContext()).getLastLoginUid());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
