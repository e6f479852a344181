/*
 * User info that also carries sid and ssid values. Both start at zero.
 */
package com.teldafen.mobile.heytap.privilege.info

class SidUserInfo  : BaseInfo() {
    var nickName: String? = null
    var userId: String? = null
    var sid = 0L
    var ssid = 0L
    var level = 0
}
