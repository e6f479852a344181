/*
 * Holds a user's uid with an optional nick and avatar; toString prints it under its own label.
 */
package com.teldafen.mobile.heytap.profile

data class ThirdPartyUserInfo(val yyUid: Long, val nick: String?, val avatar: String?) {

    override fun toString(): String {
        return "OPThirdPartyUserInfo(yyUid=$yyUid, nick=$nick, avatar=$avatar)"
    }
}
