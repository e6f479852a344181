/*
 * Holds one authorization outcome: a success flag, an optional failure reason and an optional JSON
 * payload, which successData returns unchanged.
 */
package com.teldafen.mobile.magnet.core.auth

import org.json.JSONObject

data class AuthResult(val success: Boolean,
                      val failReason: String?,
                      val successObj: JSONObject?) {

    val successData: JSONObject? get() = successObj

    override fun toString(): String {
        return "AuthorizedResult(success=$success, failReason=$failReason, successObj=$successObj)"
    }

}
