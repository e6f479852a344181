package com.heytap.baselib.cloudctrl.database

/**
 * The area whose configuration host the cloud control reads from; CN is the main host.
 */
enum class AreaCode {
    CN,
    EU,
    SA,
    SEA
}
