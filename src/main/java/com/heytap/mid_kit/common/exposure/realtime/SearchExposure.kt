/*
 * Reporter that holds search exposures queued by exposeSearch.
 */
package com.heytap.mid_kit.common.exposure.realtime

object SearchExposure: RealTimeLogReporter()
