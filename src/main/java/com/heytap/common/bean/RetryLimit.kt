package com.heytap.common.bean

/**
 * 功能描述: 需重试的次数
 *
 */
class RetryLimit(var retryTime : Int)
