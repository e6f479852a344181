/*
 * Picks the config download base address by area: SEA, EU and SA have their own hosts, and every
 * other code shares the default.
 */
package com.heytap.baselib.cloudctrl.database

fun AreaCode.configUrl(): String {
    return when (this) {
        AreaCode.SEA -> "https://appconf-sgp.configcdn.example"
        AreaCode.EU -> "https://appconf-eu.configcdn.example"
        AreaCode.SA -> "https://appconf-in.configcdn.example"
        else -> "https://appconf.configdownload.example"
    }
}
