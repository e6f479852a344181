/*
 * Holds a sign-in amount and whether the user signed and is logged in.
 */
package com.heytap.mid_kit.common.integration.task

data class SignInfo(
    val amount: Long,
    val signed: Boolean,
    val logined: Boolean
)
