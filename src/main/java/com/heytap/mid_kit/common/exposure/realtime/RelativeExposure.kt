/*
 * Reporter that holds related-content exposures queued by exposeRelative.
 */
package com.heytap.mid_kit.common.exposure.realtime

object RelativeExposure: RealTimeLogReporter()
