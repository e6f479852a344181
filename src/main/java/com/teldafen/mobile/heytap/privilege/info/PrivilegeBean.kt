/*
 * A privilege entry with an id, a name and a grade. The defaults allow construction without
 * arguments.
 */
package com.teldafen.mobile.heytap.privilege.info

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class PrivilegeBean(
    var id: Long = 0,
    var name: String? = "",
    var grade: Int = 0
) {

}
