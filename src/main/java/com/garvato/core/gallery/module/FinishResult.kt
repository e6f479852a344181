/*
 * Holds one finish result: success and failure counts, an error message, raw Gson JSON data and an
 * index that is never null.
 */
package com.garvato.core.gallery.module

import com.google.gson.JsonObject

data class FinishResult(
    var mSuccessCount: Int?,
    var mFailCount: Int?,
    var mErrMsg: String?,
    var mData: JsonObject?,
    var index: Int,
) {
    /**
     * Lists the fields in declaration order.
     */
    override fun toString(): String {
        return "FinishResult(" +
                "mSuccessCount=$mSuccessCount, " +
                "mFailCount=$mFailCount, " +
                "mErrMsg=$mErrMsg, " +
                "mData=$mData, " +
                "index=$index" +
                ")"
    }
}
