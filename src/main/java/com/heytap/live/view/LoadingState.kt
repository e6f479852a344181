/*
 * Mutable flag holder where every flag defaults to false, with equals and copy supplied by the
 * data class.
 */
package com.heytap.live.view

data class LoadingState(
    var isLoading: Boolean = false,
    var hasNetwork: Boolean = false,
    var isEmpty: Boolean = false,
    var hasError: Boolean = false,
    var needBg: Boolean = false
)
