/*
 * Tells the caller of YY2VVModifyInfoGuide.showModifyInfoDialog whether the info was modified.
 */
package com.teldafen.mobile.vivo.api

interface ModifyInfoCallback {
    fun onModifyResult(hasModified: Boolean)
}
