/*
 * Immutable authorization outcome: a success flag, an optional failure reason and an optional JSON
 * payload.
 */
package com.teldafen.mobile.magnet.core.a

import org.json.JSONObject

data class AuthorizedResult(
    val success: Boolean,
    val failReason: String?,
    val successObj: JSONObject?
)
