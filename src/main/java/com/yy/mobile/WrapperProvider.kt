package com.yy.mobile

import com.yy.mobile.sdkwrapper.yylive.PlayerDelegate

object WrapperProvider {
    /**
     * Nothing is cached; every call builds a new instance.
     */
    fun getWrapper(): PlayerDelegate {
        return PlayerWrapperImpl()
    }

    fun getInitWrapper(): PlayerInitWrapper {
        return PlayerInitWrapper()
    }
}
