/*
 * Extends the union auth action with access-code retrieval and bind login, and redeclares three
 * inherited members; getCurrentYYId may return null.
 */
package com.teldafen.mobile.heytap.api

import com.yy.mobile.baseapi.AuthCallback
import com.yy.mobile.baseapi.Union2YYAuthAction

interface OP2YYAuthAction : Union2YYAuthAction {
    fun getAccessCode(): String
    fun bindLogin(accessCode: String, callback: AuthCallback)

    override fun getCurrentYYId(): Long?

    override fun isYYLogined(): Boolean

    override fun logout()
}
