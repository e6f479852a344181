/*
 * Opens a web view of one of five WebViewType kinds, passing extra string values whose entries may
 * be null.
 */
package com.teldafen.mobile.meipai.api

import android.content.Context

interface MP2YYOpenWebPageAction {
    fun openWebViewByType(context: Context, type: WebViewType, extendInfo: Map<String, String?>)
    enum class WebViewType {
        CarMarket, AnchorRank, HourRank, WeekStar, FansRank
    }
}
