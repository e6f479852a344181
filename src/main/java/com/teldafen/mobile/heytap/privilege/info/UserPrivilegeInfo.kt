/*
 * Read-only record of the nickNameRed, canEntranceNotify and canColorBarrage flags plus level;
 * toString gives the same text a data class produces by default.
 */
package com.teldafen.mobile.heytap.privilege.info

data class UserPrivilegeInfo(val nickNameRed: Boolean,
                             val canEntranceNotify: Boolean,
                             val canColorBarrage: Boolean,
                             val level: Int) {

    override fun toString(): String {
        return "UserPrivilegeInfo(nickNameRed=$nickNameRed, canEntranceNotify=$canEntranceNotify, canColorBarrage=$canColorBarrage, level=$level)"
    }
}
