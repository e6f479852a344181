/*
 * Singleton factory that returns a new bridge or engine wrapper on every call.
 */
package com.yy.mobile

import com.yy.mobile.sdkwrapper.yylive.YyLiveDelegate

object PlayerSdkFactory {

    fun createSdkWrapper(): YyLiveDelegate {
        return PlayerSdkBridge()
    }

    fun createEngineWrapper(): YLKEngineWrapper {
        return YLKEngineWrapper()
    }

}
