package com.yy.mobile.sdkwrapper.yylive.sdk;

import com.yy.mobile.YYHandlerDispatcher;

/**
 * The SDK set-up steps of SdkAdapter under the names that the start-up code calls, plus the
 * process-wide session that SdkWrapper hands out.
 */
public class YyLiveSdk {

    private YyLiveSdk() {
    }

    public static void setLibraryPath(String libPath) {
        SdkAdapter.setLibPath(libPath);
    }

    public static void setDebugMode(boolean debug) {
        SdkAdapter.initSdk(debug);
    }

    public static YYHandlerDispatcher getSession() {
        return YYHandlerDispatcher.getInstance();
    }
}
