/*
 * Mutable retry count paired with a flag, both changeable after construction.
 */
package com.heytap.common.bean

class RetryInfo(
    var retryTime: Int,
    var isRetryStatus: Boolean = false
)
