/*
 * Holds whether an operation succeeded and, on failure, an error code and message.
 */
package com.heytap.yolilivetab.home_list.bean

/**
 * 操作结果
 */
class OperationResult {
  var success = false
  internal var error: ErrorInfo? = null // 错误结果

  internal class ErrorInfo {
    var  code = -1
    var  message: String? = null
  }
}
