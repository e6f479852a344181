package com.heytap.mid_kit.common.exposure.realtime

/**
 * 真正展示播放器的上报 会进行去重的处理
 */
object PlayerExposureReporter : ExposureReporter()
