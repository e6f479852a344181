/*
 * Holds one verification step: its strategy plus optional prompt texts and data, with dataType
 * defaulting to 0.
 */
package com.teldafen.mobile.magnet.core.verify

data class VerifyStep(
    val strategy: VerifyStrategy,
    val selectTitle: String? = null,
    val promptTitle: String? = null,
    val promptContent: String? = null,
    val data: String? = null,
    val dataType: Int = 0
) {
    /**
     * Prints every field, data included, under a NextVerify label.
     */
    override fun toString(): String =
        "NextVerify(strategy=$strategy, selectTitle=$selectTitle, promptTitle=$promptTitle, promptContent=$promptContent, data=$data, dataType=$dataType)"
}
