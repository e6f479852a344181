package com.yy.mobile.sdkwrapper.yylive.loader;

import com.yy.mobile.sdkwrapper.yylive.sdk.SdkAdapter;

/**
 * Loads the live SDK step by step through SdkAdapter. setLibDir comes first; initSdk comes last,
 * since it hands the signalling dispatcher that initNetwork made to the media SDK.
 */
public class YyLiveSdk {

    private YyLiveSdk() {
    }

    public static void setLibDir(String libDir) {
        SdkAdapter.setLibPath(libDir);
    }

    /** The native sign-in (udb) SDK. */
    public static void initNative() {
        SdkAdapter.initAuthSdk();
    }

    /** The live media kit, from the native libraries under the lib dir. */
    public static void initMedia() {
        SdkAdapter.initYYLiveKit();
    }

    /** The signalling dispatcher and its watchers. */
    public static void initNetwork() {
        SdkAdapter.setupYYHandler();
    }

    public static void initSdk() {
        SdkAdapter.setupMediaHandler();
    }
}
