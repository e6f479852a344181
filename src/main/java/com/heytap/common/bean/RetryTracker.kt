/*
 * Mutable holder for a retry count that callers update in place.
 */
package com.heytap.common.bean

class RetryTracker(var retryTime: Int)
