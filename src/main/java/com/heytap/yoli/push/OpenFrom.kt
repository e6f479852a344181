/*
 * Names the two ways the app gets started, each with a string tag.
 */
package com.heytap.yoli.push

enum class OpenFrom(val from: String) {
    BOOT_FROM_PUSH("push") //由推送启动
    , BOOT_FROM_HOME("homescreen") //由桌面启动
}
