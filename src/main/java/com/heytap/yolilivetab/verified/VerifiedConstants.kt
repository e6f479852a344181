/*
 * Holds the parameter key used for both query and signature.
 */
package com.heytap.yolilivetab.verified

class VerifiedConstants {
    companion object {
        internal const val TYPE = "type"
    }
}
