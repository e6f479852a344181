/*
 * One shared RealTimeLogReporter instance with no added behaviour.
 */
package com.heytap.mid_kit.common.exposure.realtime

object DefaultRealTimeLogReporter : RealTimeLogReporter()
