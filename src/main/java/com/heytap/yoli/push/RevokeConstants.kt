/*
 * Holds the log tag and the active-notification limits used by revoke logic.
 */
package com.heytap.yoli.push

object RevokeConstants {
    const val TAG = "RevokeManager"
    const val MAX_COUNT = 3
    const val MAX_FOLD_COUNT = MAX_COUNT + 1
}
