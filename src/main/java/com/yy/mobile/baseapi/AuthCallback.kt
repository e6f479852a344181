package com.yy.mobile.baseapi

/**
 * Result of a login or bind-login through the union auth actions.
 */
interface AuthCallback {
    fun onSuccess(yyUid: Long, ticket: String, isNewUser: Boolean) {
    }

    fun onFail(reason: String?) {
    }

    /**
     * A failure with a code reaches the callers' onFail(reason).
     */
    fun onFail(code: Int, reason: String) {
        onFail(reason)
    }
}
