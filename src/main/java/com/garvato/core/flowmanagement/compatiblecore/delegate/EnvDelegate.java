/*
 * Chooses between production and test settings for the live app id and the horizontal and vertical
 * channel-id arrays. The choice is written into the static LiveAppConfig and ChannelIds, so the
 * whole process sees it.
 */
package com.garvato.core.flowmanagement.compatiblecore.delegate;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.flowmanagement.compatiblecore.BaseDelegate;
import com.garvato.core.flowmanagement.compatiblecore.ChannelIds;
import com.garvato.core.flowmanagement.compatiblecore.LiveAppConfig;

/**
 * 环境、参数配置委托
 */
public class EnvDelegate extends BaseDelegate {
    private static final String TAG = "EnvDelegate";

    //test env channel ids: Default live appId(22014)
    private int[] prodHorizontalChannelIds = {15013, 150131200, 150130800};
    private int[] testHorizontalChannelIds = {22014, 22016, 22017};

    private int[] prodVerticalChannelIds = {22900, 22901, 22902}; // 范围：22900-22902
    private int[] testVerticalChannelIds = {22903, 22904, 22905}; // 范围：22903-22905


    public void setMobileLiveTestEnv(boolean isTestEnv) {
        MLog.info(TAG, "setMobileLiveTestEnv " + isTestEnv);

        // Test values need both a debuggable build and isTestEnv true. For example, a release
        // build with isTestEnv true still gets app id 15013 and the production arrays.
        if (BasicConfig.getInstance().isDebuggable() && isTestEnv) {
            LiveAppConfig.setLiveAppId(LiveAppConfig.TEST_LIVE_APP_ID);
            ChannelIds.setHorizontalChannelIds(testHorizontalChannelIds);
            ChannelIds.setVerticalChannelIds(testVerticalChannelIds);
        } else {
            LiveAppConfig.setLiveAppId(LiveAppConfig.DEFAULT_LIVE_APP_ID);
            ChannelIds.setHorizontalChannelIds(prodHorizontalChannelIds);
            ChannelIds.setVerticalChannelIds(prodVerticalChannelIds);
        }
    }
}
