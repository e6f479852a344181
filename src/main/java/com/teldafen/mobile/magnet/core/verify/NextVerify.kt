/*
 * Holds one verification step: a strategy plus optional prompt texts, a payload and a data type.
 */
package com.teldafen.mobile.magnet.core.verify

data class NextVerify(
    val strategy: VerifyStrategy,
    val selectTitle: String? = null,
    val promptTitle: String? = null,
    val promptContent: String? = null,
    val data: String? = null,
    val dataType: Int = 0
)
