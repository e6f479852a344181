/*
 * Holds whether tracing is on and a config id defaulting to zero.
 */
package com.heytap.trace

data class AppTraceConfig(
    val enableTrace: Boolean,
    val traceConfigId: Long = 0
)
