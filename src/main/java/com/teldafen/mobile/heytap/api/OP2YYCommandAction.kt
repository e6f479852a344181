/*
 * Single-method action that runs a command given by a path; the context may be null.
 */
package com.teldafen.mobile.heytap.api

import android.content.Context

interface OP2YYCommandAction {

    fun execCommand(context: Context?, path: String)
}
