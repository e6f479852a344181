/*
 * Returns a base URL per AreaCode: EU, SA and SEA each get their own host, and any other code uses
 * the main host.
 */
package com.heytap.baselib.cloudctrl.database

fun AreaCode.configUrl(): String {
    return when (this) {
        AreaCode.EU -> "https://appconf-eu.cdn.example"
        AreaCode.SA -> "https://appconf-in.cdn.example"
        AreaCode.SEA -> "https://appconf-sgp.cdn.example"
        else -> "https://appconf.cdn-main.example"
    }
}
