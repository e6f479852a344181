package com.heytap.mid_kit.common.exposure.realtime

/**
 * 收藏兴趣曝光
 */
object InterestExposureReporter : ExposureReporter()
