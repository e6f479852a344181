/*
 * Keeps the live app id in one static field. It starts at the default constant, and EnvDelegate
 * switches it between the default and test values.
 */
package com.garvato.core.flowmanagement.compatiblecore;

public class LiveAppConfig {
    private static int liveAppId = LiveAppConfig.DEFAULT_LIVE_APP_ID;

    public static final int DEFAULT_LIVE_APP_ID = 15013;
    public static final int TEST_LIVE_APP_ID = 22014;

    public static void setLiveAppId(int appId){
        liveAppId = appId;
    }

    public static int getLiveAppId(){
        return liveAppId;
    }
}
