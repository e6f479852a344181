/*
 * Wraps one NamePrivilegeInfo behind a read-only property.
 */
package com.teldafen.mobile.heytap.privilege.event

import com.teldafen.mobile.heytap.privilege.info.NamePrivilegeInfo

class UserInfoHolder(val info: NamePrivilegeInfo) {
}
