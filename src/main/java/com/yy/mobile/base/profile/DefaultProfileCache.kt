/*
 * Default profile cache: it loads no image bytes and compares avatars by the avatar string
 * unchanged.
 */
package com.yy.mobile.base.profile

import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
class DefaultProfileCache : SpdtProfileCache {
    override fun getImageByte(avatar: String): ByteArray? {
        return null
    }

    override fun getAvatarToCompare(avatar: String?, img: ByteArray?): String? {
        return avatar
    }
}
