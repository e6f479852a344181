/*
 * Profile cache marked for Flavor236Op: it takes avatar bytes from ProfilePusher and compares
 * avatars by image content.
 */
package com.yy.mobile.base.profile

import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.util.MD5Util2

@SpdtActual(Flavor236Op::class)
class ImageProfileCache : SpdtProfileCache {
    override fun getImageByte(avatar: String): ByteArray? {
        return ProfilePusher.getImage(avatar)
    }

    /**
     * The avatar string is ignored, so two avatars match only when the MD5 of their image bytes is
     * the same.
     */
    override fun getAvatarToCompare(avatar: String?, img: ByteArray?): String? {
        return MD5Util2.getMD5String(img)
    }
}
