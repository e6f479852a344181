/*
 * Keeps two position snapshots for a paged gift grid: the current selection, and the selection at
 * the last send. recordSelectPosition sets the selection, and recordSendPosition copies the
 * selection into the send fields. cancelSelectPositionRecord copies the send fields back, so the
 * selection returns to where it was at the last send.
 */
package com.teldafen.mobile.heytap.gift

class GiftSelectRecorder {
    /**
     * The three send fields change only through recordSendPosition and resetAll.
     */
    var lastSendPageIndex    = 0
        private set
    var lastSendPosition     = 0
        private set
    var lastSendPagerCount   = 0
        private set
    /**
     * The three select fields hold page index, slot in the page and page size, in that order.
     */
    var lastSelectIndex      = 0
        private set
    var lastSelectPosition   = 0
        private set
    var lastSelectPagerCount = 0
        private set

    fun recordSelectPosition(pageIndex: Int, position: Int, pagerCount: Int) {
        this.lastSelectIndex = pageIndex
        this.lastSelectPosition = position
        this.lastSelectPagerCount = pagerCount
    }

    fun recordSendPosition() {
        this.lastSendPageIndex = this.lastSelectIndex
        this.lastSendPosition = this.lastSelectPosition
        this.lastSendPagerCount = this.lastSelectPagerCount
    }

    /**
     * cancel select position
     */
    fun cancelSelectPositionRecord() {
        // If nothing has been sent since creation or resetAll, this sets the selection back to 0,
        // 0, 0.
        recordSelectPosition(this.lastSendPageIndex, this.lastSendPosition, this.lastSendPagerCount)
    }

    /**
     * reset all
     */
    fun resetAll() {
        this.lastSelectIndex = 0
        this.lastSendPageIndex = 0
        this.lastSendPosition = 0
        this.lastSelectPosition = 0
        this.lastSendPagerCount = 0
        this.lastSelectPagerCount = 0
    }

    override fun toString(): String {
        return ("GiftSelectRecorder{"
                + "mLastSendIndex=" + lastSendPageIndex
                + ", mLastSendPosition=" + lastSendPosition
                + ", mLastSendPagerCount=" + lastSendPagerCount
                + ", mLastSelectIndex=" + lastSelectIndex
                + ", mLastSelectPosition=" + lastSelectPosition
                + ", mLastSelectPagerCount=" + lastSelectPagerCount
                + "}")
    }
}
