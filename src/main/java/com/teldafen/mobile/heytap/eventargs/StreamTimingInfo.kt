package com.teldafen.mobile.heytap.eventargs

/**
 * 流相关信息
 */
internal class StreamTimingInfo
