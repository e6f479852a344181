package com.yy.config.liveconfig.data

/**
 * A kind of config that the live config server sends as a list; LiveConfigRepo asks for one kind
 * by its class.
 */
interface LiveConfig
