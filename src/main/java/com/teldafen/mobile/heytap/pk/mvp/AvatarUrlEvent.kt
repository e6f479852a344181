/*
 * Event that carries one avatar URL string as a data class.
 */
package com.teldafen.mobile.heytap.pk.mvp

data class AvatarUrlEvent(
    val avatar: String
){
    override fun toString(): String = "MvpAvatarUrlEvent(avatar=$avatar)"
}
