package com.yy;

import java.util.Map;

/**
 * Receives data that the live SDK passes up to the cloud side, such as the transfer server's PTS
 * strategy (TransferServerCfg). Registered through MediaVideoSdkManager.setYYLiveSdk2YCloudListener.
 */
public interface LiveSdkCloudListener {
    void onPassthroughDataUp(int type, int subType, Map<String, Object> data);
}
