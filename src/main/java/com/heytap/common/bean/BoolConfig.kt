package com.heytap.common.bean

/**
 * A per-request switch: NONE leaves the client's own setting in force.
 */
enum class BoolConfig {
    NONE,
    TRUE,
    FALSE
}
