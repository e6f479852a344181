/*
 * Serializable privilege entry holding a level and an animation string.
 */
package com.heytap.live.business_module.usertasks.bean

import java.io.Serializable

class Privilege : Serializable {

    var level: Int = 0
    var animation: String = ""
}
