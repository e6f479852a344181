package com.heytap.common.bean

/**
 * 功能描述: 需重试的状态
 *
 */
class RetryStatus(var retryTime : Int, var isRetryStatus : Boolean = false)
