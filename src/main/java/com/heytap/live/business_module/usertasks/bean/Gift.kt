/*
 * Serializable gift entry, with every field defaulted so it can be built empty.
 */
package com.heytap.live.business_module.usertasks.bean

import java.io.Serializable

class Gift : Serializable {
    var id: String = ""

    var name: String = ""

    var imageUrl: String = ""

    var count: Int = 0
}
