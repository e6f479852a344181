/*
 * Wraps a UserInfo2. Only code in the same module can create it.
 */
package com.teldafen.mobile.heytap.privilege.danmu

import com.teldafen.mobile.heytap.privilege.info.UserInfo2

class UserInfoHolder internal constructor(val info: UserInfo2) {

}
