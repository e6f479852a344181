/*
 * Holds a list's loading, error, network and empty flags.
 */
package com.heytap.mid_kit.common.publish.pojo

data class LoadingState(
    var isLoading: Boolean,
    var hasError: Boolean,
    var hasNetwork: Boolean,
    var isEmpty: Boolean = false
)
