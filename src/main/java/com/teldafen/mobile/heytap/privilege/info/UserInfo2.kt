/*
 * User info with a nickname, user id and level. These start as null or zero.
 */
package com.teldafen.mobile.heytap.privilege.info

class UserInfo2  : BaseInfo() {

    var nickName: String? = null
    var userId: String? = null
    var level = 0
}
