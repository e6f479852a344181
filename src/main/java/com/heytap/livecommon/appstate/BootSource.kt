/*
 * String constants that name where an app launch came from.
 */
package com.heytap.livecommon.appstate

object BootSource {

    const val HOMESCREEN = "homescreen"

    //推送启动
    const val PUSH = "push"

}
