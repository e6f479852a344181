/*
 * Profile cache contract: fetch the image bytes for an avatar and derive a key for comparing
 * avatars.
 */
package com.yy.mobile.base.profile

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

@SpdtExpect
interface SpdtProfileCache {
    fun getAvatarToCompare(avatar: String?, img: ByteArray?): String?
    fun getImageByte(avatar: String): ByteArray?
}
