/*
 * Pairs each listed entry kind with a fixed, distinct integer enterId code.
 */
package com.heytap.mid_kit.common.ad

enum class EnterId( val enterId: Int) {
    IFLOW_LIST(1),
    DEEP_LINK(7),
    OPEN_APP_MAIN(8),
    OPEN_INSTANT_APP(9),
    MARKET_DOWNLOAD(15),
}
