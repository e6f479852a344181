/*
 * Event payload for the PK variant; its callback has no default.
 */
package com.teldafen.mobile.heytap.eventargs

/**
 * 是否可以显示PK首充引导
 * @property callback Function0<Unit>
 */
data class PkFirstChargeGuideEventArgs(val callback: () -> Unit) {
    /**
     * Replaces the generated data-class text with an event-style name.
     */
    override fun toString(): String =
        "OP_LiveTips_OnShowPkFirstChargeGuide_EventArgs(callback=$callback)"
}
