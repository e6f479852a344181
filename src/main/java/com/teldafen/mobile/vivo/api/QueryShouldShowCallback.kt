/*
 * Callback for YY2VVModifyInfoGuide.queryShouldShowGuide, whose integer result the constants name,
 * from 0 (nothing modified) to 3 (all).
 */
package com.teldafen.mobile.vivo.api

interface QueryShouldShowCallback {
    fun onQueryResult(result: Int)

    companion object {
        const val MODIFIED_NOTHING = 0
        const val ONLY_MODIFIED_NICKNAME = 1
        const val ONLY_MODIFIED_PORTRAIT = 2
        const val MODIFIED_ALL = 3
    }
}
