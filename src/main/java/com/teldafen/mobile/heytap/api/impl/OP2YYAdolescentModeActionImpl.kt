/*
 * Implements the adolescent-mode action, but the anti-addiction dialog call does nothing.
 */
package com.teldafen.mobile.heytap.api.impl

import com.teldafen.mobile.heytap.api.OP2YYAdolescentModeAction

class OP2YYAdolescentModeActionImpl : OP2YYAdolescentModeAction {
    override fun showAntiAddictionDialog() {
    }
}
