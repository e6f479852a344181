/*
 * Holds one user's profile, with equality over all five fields and a mutable avatar so a pusher
 * can replace it.
 */
package com.yy.mobile.base.profile

import com.garvato.core.user.Gender

data class WebDbUserInfo(
    val uid: Long,
    val nick: String?,
    val gender: Gender?,
    val sign: String?,
    var avatar: String?
) {
    override fun toString(): String {
        return "YYWebDbUserInfo(uid=$uid, nick=$nick, gender=$gender, sign=$sign, avatar=$avatar)"
    }
}
