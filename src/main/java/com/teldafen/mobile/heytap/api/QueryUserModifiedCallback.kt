/*
 * Callback that reports whether the user's info has been modified.
 */
package com.teldafen.mobile.heytap.api

interface QueryUserModifiedCallback {
    fun onQueryResult(hasModified: Boolean)
}
