/*
 * Fetches avatar bytes through ProfilePusher.downloadAvatar and turns them into an MD5 digest.
 * decodeAvatar ignores the avatar string and uses only the bytes.
 */
package com.yy.mobile.base.profile

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor236
import com.yy.mobile.util.Md5Utils

@SpdtActual(Flavor236::class)
class UrlProfileCache : SpdtProfileCache {

    override fun loadAvatarBytes(avatar: String): ByteArray? {
        return ProfilePusher.downloadAvatar(avatar)
    }

    override fun decodeAvatar(
        avatar: String?,
        avatarBytes: ByteArray?,
    ): String? {
        return Md5Utils.md5(avatarBytes)
    }
}
