/*
 * Implements the login module's statistics callbacks, turning each callback into one ModelStat
 * event. Every method takes the application context from AppContextHolder, so callers pass no
 * Context but the holder must hold a context before any call. logNet uses the network category.
 * loginReq and loginStatus share the login category and the shortVideo module. login uses the
 * general category with the single-argument newStat form.
 */
package com.heytap.mid_kit.common.stat_impl;

import com.heytap.login.yoli.LoginStatisticInterface;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.statistic_api.stat.ModelStat;

public class LoginStat implements LoginStatisticInterface {
    private static final String category = "10099";
    private static final String netCategory = "10006";
    private static final String loginCategory = "10005";
    /**
     * Placeholder -1 for both numeric newStat slots in the network and login events.
     */
    private static final int UNKNOWN = -1;
    private static final String TAG = "LoginStatisticRealImpl";

    @Override
    public void login(String isLogged) {
        /**
         * 有返回值登录验证
         */
        ModelStat.newStat(AppContextHolder.getInstance().getAppContext())
                .statId("20020001")
                .category(category)
                .with("isLogged", isLogged)
                .fire();
    }

    /**
     * host, url and socketTime are sent as the caller's strings; no parsing or timing is done
     * here.
     */
    @Override
    public void logNet(String host, String url, String socketTime) {
        ModelStat.newStat(AppContextHolder.getInstance().getAppContext(),
                "-1",
                UNKNOWN,
                "-1",
                UNKNOWN)
                .category(netCategory)
                .statId("20180077")
                .with("host", host)
                .with("url", url)
                .with("socketTime", socketTime)
                .fire();
    }

    /**
     * Carries no payload beyond category, stat id and module, so each call records one login
     * request.
     */
    @Override
    public void loginReq() {
        ModelStat.newStat(AppContextHolder.getInstance().getAppContext(),
                "-1",
                UNKNOWN,
                "-1",
                UNKNOWN)
                .category(loginCategory)
                .statId("20180173")
                .module("shortVideo")
                .fire();
    }

    /**
     * retCode is attached unchanged under the literal key "retCode " with a trailing space, and
     * any consumer must match that exact string.
     */
    @Override
    public void loginStatus(int retCode) {
        ModelStat.newStat(AppContextHolder.getInstance().getAppContext(),
                "-1",
                UNKNOWN,
                "-1",
                UNKNOWN)
                .category(loginCategory)
                .statId("20180174")
                .module("shortVideo")
                .with("retCode ", retCode)
                .fire();
    }
}
