/*
 * Entity for one stored key-value pair with its expiry, which can also be built from an OkHttp
 * cookie.
 */
package com.heytap.yoli.abt

import androidx.room.Entity
import androidx.room.PrimaryKey
import okhttp3.Cookie
import java.util.Objects

@Entity(tableName = "abt_info")
class AbtInfo {

    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    var key: String? = null
    var value: String? = null
    var expires: Long? = null
    var maxAge: String? = null

    /**
     * Equality and hash leave out the generated id, so a loaded row and a fresh copy with the same
     * content compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbtInfo) return false
        return key == other.key &&
                value == other.value &&
                expires == other.expires &&
                maxAge == other.maxAge
    }

    override fun hashCode(): Int {
        return Objects.hash(key, value, expires, maxAge)
    }

    companion object {
        /**
         * Copies name, value and expiresAt; maxAge stays null.
         */
        fun convortCookies(cookie: Cookie): AbtInfo {
            val mAbtInfo = AbtInfo()
            mAbtInfo.key = cookie.name()
            mAbtInfo.value = cookie.value()
            mAbtInfo.expires = cookie.expiresAt()
            return mAbtInfo
        }
    }
}
