/*
 * Returns a new implementation object for either of two plugin API interfaces, creating a fresh
 * instance on every call. Any other class is logged as an error and yields null.
 */
package com.heytap.yoli.plugin.maintabact;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.pluginmanager.plugin_api.api.maintabact.IMainTabActCommonMethodCall;
import com.heytap.yoli.pluginmanager.plugin_api.api.maintabact.IMainTabActGo2Activity;

public class CommonMainTabActInterfaceImpl {
    private static String TAG = "CommonMainTabActInterfaceImpl";

    public static Object lazyGetImpl(Class<?> tClass) {
        if (tClass == IMainTabActCommonMethodCall.class) {
            return new com.heytap.yoli.plugin.maintabact.bridge.MainTabActCommonMethodCallImpl();
        } else if (tClass == IMainTabActGo2Activity.class) {
            return new com.heytap.yoli.plugin.maintabact.bridge.Go2ActivityImpl();
        }
        // tClass must be non-null, because this path calls getName on it.
        CommonLog.e(TAG, "lazyGetImpl, can not find the impl[%s]", tClass.getName() + " empty class");
        return null;
    }
}
