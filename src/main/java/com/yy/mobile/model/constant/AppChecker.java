/*
 * Tells which app build is running by comparing the appId in AppStore's current HostState with the
 * fixed ids in Constants; each check is false while that appId is null, because equals is called
 * on the constant.
 */
package com.yy.mobile.model.constant;

import com.yy.mobile.model.store.AppStore;

public class AppChecker {

    public static boolean isWereWolfApp() {
        return Constants.YY35_APP_ID.equals(AppStore.INSTANCE.getState().getAppId());
    }

    public static boolean isYYApp() {
        return Constants.YY_APP_ID.equals(AppStore.INSTANCE.getState().getAppId());
    }

    public static boolean isMelonApp() {
        return Constants.YY108_APP_ID.equals(AppStore.INSTANCE.getState().getAppId());
    }
}
