/*
 * Wraps one SidPrivilegeInfo behind a read-only property.
 */
package com.teldafen.mobile.heytap.privilege.event

import com.teldafen.mobile.heytap.privilege.info.SidPrivilegeInfo

class SidInfoHolder(val info: SidPrivilegeInfo) {
}
