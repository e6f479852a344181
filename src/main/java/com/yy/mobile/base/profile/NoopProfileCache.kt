package com.yy.mobile.base.profile

import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
class NoopProfileCache : SpdtProfileCache {
    /**
     * Never downloads, so the avatar string itself is compared and stored.
     */
    override fun loadAvatarBytes(avatar: String): ByteArray? = null

    override fun decodeAvatar(avatar: String?, avatarBytes: ByteArray?): String? {
        return avatar
    }

}
