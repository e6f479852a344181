/*
 * Contract for showing the anti-addiction dialog in adolescent mode.
 */
package com.teldafen.mobile.heytap.api

interface OP2YYAdolescentModeAction {
    fun showAntiAddictionDialog()
}
