package com.teldafen.mobile.heytap.eventargs

/**
 * 是否可以显示鼓励送礼
 * @property seqNum Int
 * @property callback Function0<Unit>
 */
data class EncourageGiftEventArgs(val seqNum: Int, val callback: () -> Unit = {}) {
    // Overrides the data class default so the printed name reads
    // OP_LiveTips_OnShowEncourageGift_EventArgs rather than the class name.
    override fun toString(): String =
        "OP_LiveTips_OnShowEncourageGift_EventArgs(seqNum=$seqNum, callback=$callback)"
}
