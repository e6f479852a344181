package com.garvato.core.media

interface LiveConfigProvider {

    /**
     * get the LiveEncodeConfig object instance
     */
    fun getLiveConfig(): LiveEncodeConfig

    /**
     * Reads the type from the current config on every call; nothing is cached.
     */
    fun getLiveType() = getLiveConfig().type
}
