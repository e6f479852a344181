/*
 * Cached credential as JSON: owner uid, value, millisecond expiry.
 */
package com.heytap.live.cache.model

class CachedUserCode {
    var expireTime: Long = 0
    var uid : String? = ""
    var code: String = ""
}
