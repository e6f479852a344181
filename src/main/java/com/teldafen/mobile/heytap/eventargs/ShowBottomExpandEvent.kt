package com.teldafen.mobile.heytap.eventargs

/**
 * 是否显示BottomExpand
 */
internal class ShowBottomExpandEvent
