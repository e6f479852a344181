/*
 * Profile cache that keeps nothing: getImageByte returns null, and getAvatarToCompare returns the
 * given avatar unchanged.
 */
package com.yy.mobile.base.profile

import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
class NoopProfileCache : SpdtProfileCache {
    override fun getImageByte(avatar: String): ByteArray? = null

    override fun getAvatarToCompare(avatar: String?, img: ByteArray?): String? {
        return avatar
    }

}
