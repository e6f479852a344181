/*
 * Wraps a SidUserInfo. Only code in the same module can create it.
 */
package com.teldafen.mobile.heytap.privilege.danmu

import com.teldafen.mobile.heytap.privilege.info.SidUserInfo

class UserSidInfoHolder internal constructor(val info: SidUserInfo) {

}
