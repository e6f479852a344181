/*
 * Immutable record of an account uid plus a nickname and avatar, either of which may be null.
 */
package com.teldafen.mobile.heytap.profile

data class OppoThirdPartyUserInfo(val yyUid: Long, val nick: String?, val avatar: String?)
