/*
 * Pairs each dispatch result with a numeric code and a message.
 */
package com.heytap.abt.interactive

enum class ErrorCode(val errorCode: Int, val errorMsg: String) {
    SUCCESS(1, "success"),
    HANDLER_NOT_FOUND(2, "handler not found")
}
