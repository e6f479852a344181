package com.heytap.mid_kit.common.exposure.realtime

/**
 * 列表曝光的上报
 */
object ListExposureReporter : ExposureReporter()
