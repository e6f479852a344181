/*
 * Adds a user id, nickname and level to the shared SVGA fields.
 */
package com.teldafen.mobile.heytap.privilege.info

class NamePrivilegeInfo : PrivilegeBaseInfo() {

    var userId: String? = null
    var nickName: String? = null
    var level: Int = 0
}
