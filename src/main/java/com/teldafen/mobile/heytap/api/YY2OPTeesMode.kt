/*
 * Contract to show the tees mode dialog and read whether that mode is on.
 */
package com.teldafen.mobile.heytap.api

interface YY2OPTeesMode {
    fun showTeesModeDialog()
    fun isTeesModeState(): Boolean
}
