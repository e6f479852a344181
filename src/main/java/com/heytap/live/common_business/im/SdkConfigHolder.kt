package com.heytap.live.common_business.im

import com.tencent.imsdk.v2.V2TIMSDKConfig

/**
 * Description: holds the config LiveTIMManager.init starts the SDK with, the one passed or the default

 */
object SdkConfigHolder {

    /**
     * Null until setSdkConfig is first called, so getSdkConfig callers must handle null.
     */
    private var sdkConfig: V2TIMSDKConfig? = null

    fun getSdkConfig(): V2TIMSDKConfig? {
        return sdkConfig
    }

    fun setSdkConfig(timSdkConfig: V2TIMSDKConfig) {
        sdkConfig = timSdkConfig
    }

}
