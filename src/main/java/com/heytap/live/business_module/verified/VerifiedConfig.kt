/*
 * Holds the parameter key under which the verification type is sent.
 */
package com.heytap.live.business_module.verified

class VerifiedConfig {
    companion object {
        const val TYPE = "type"
    }
}
