package com.heytap.yolilivetab.view

/**
 * What a live tab page shows instead of its list: loading, no network, empty or a failed load;
 * all false shows the list.
 */
data class LivetabState(
    var isLoading: Boolean = false,
    var isNoNetWork: Boolean = false,
    var isEmpty: Boolean = false,
    var isLoadingFail: Boolean = false
)
