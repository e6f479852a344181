/*
 * Groups compile-time string keys, two integer limits and a log tag, all inlined wherever callers
 * use them.
 */
package com.heytap.yoli.push

object PushExtraKeys {
    const val OCCASION_KEY = "push_key_extra_occasion"
    const val LEVEL_KEY = "push_key_extra_level"
    const val ISOLATED_KEY = "push_key_extra_isolated"
    const val PUSH_ID_KEY = "push_key_extra_pushid"
    const val PUSH_LIMIT = 4
    const val MAX_COUNT = 3
    const val REVOKE_TAG = "RevokeManager"
}
