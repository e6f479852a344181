package com.yy.mobile

import com.yy.mobile.sdkwrapper.yylive.PlayerDelegate

object WrapperProvider {
    /** This object, for the Java callers that read it as WrapperProvider.instance. */
    @JvmField
    val instance = this

    /**
     * Nothing is cached; every call builds a new instance.
     */
    fun getWrapper(): PlayerDelegate {
        return PlayerWrapperImpl()
    }

    fun getInitWrapper(): YLKEngineWrapper {
        return YLKEngineWrapper()
    }
}
