/*
 * Reports upload progress as current index and total count, with optional Gson JSON data and a
 * message; only index is non-null.
 */
package com.garvato.core.gallery.module

import com.google.gson.JsonObject

data class UploadProgress(
    var mCurrentUploadingIndex: Int?,
    var mTotalUploadCount: Int?,
    var mData: JsonObject?,
    var mMsg: String?,
    var index: Int
) {

    override fun toString(): String {
        return "UploadProgress(mCurrentUploadingIndex=$mCurrentUploadingIndex, mTotalUploadCount=$mTotalUploadCount, mData=$mData, mMsg=$mMsg, index=$index)"
    }
}
