package com.heytap.common

/**
 * How much the network library logs, from everything (LEVEL_VERBOSE) to nothing (LEVEL_NONE);
 * a line is written when its level is at or above the logger's.
 */
enum class LogLevel {
    LEVEL_VERBOSE,
    LEVEL_DEBUG,
    LEVEL_INFO,
    LEVEL_WARNING,
    LEVEL_ERROR,
    LEVEL_NONE
}
