package com.heytap.mid_kit.common.observer

/**
 * from is the string recorded as the visit source through ModelStat.setBootFrom.
 */
enum class OpenFrom(val from: String) {
    BOOT_FROM_PUSH("push"),
    BOOT_FROM_HOME("homescreen");
}
