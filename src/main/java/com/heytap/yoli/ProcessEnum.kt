/*
 * Lists the app's process kinds, each paired with the name ending kept in processEndName.
 */
package com.heytap.yoli

enum class ProcessEnum(val processEndName: String) {
    Main("main"),
    Dcs("dcs"),
    DcsV2("dcsV2"),
    Patch("patch"),
    Leakcanary("leakcanary"),
    Media("media"),
    Loader0("loader0"),
    Loader1("loader1"),
    GuardService("GuardService"),
    P0("p0"),
    P1("p1"),
    P2("p2"),
    OTHER("other")
}
