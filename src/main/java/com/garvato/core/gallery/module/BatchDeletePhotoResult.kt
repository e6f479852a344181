/*
 * Carries the outcome of a batch photo delete, with every field nullable.
 */
package com.garvato.core.gallery.module

data class BatchDeletePhotoResult(
    var mAnchorId: Long?,
    var mAlumId: Long?,
    var mPhotoId: Long?,
    var mSuccCount: Int?,
    var mSuccPhotoIds: IntArray?,
    var mFailCount: Int?,
    var mFailPhotoIds: IntArray?,
    var mResultCode: Int?,
    val mErrorMsg: String?
) {
    /**
     * Prints the IntArray fields' contents through Arrays.toString, where the data class default
     * would print only array identity.
     */
    override fun toString(): String {
        return "BatchDetelePhotoResult(mAnchorId=$mAnchorId, mAlumId=$mAlumId, mPhotoId=$mPhotoId, mSuccCount=$mSuccCount, mSuccPhotoIds=${java.util.Arrays.toString(mSuccPhotoIds)}, mFailCount=$mFailCount, mFailPhotoIds=${java.util.Arrays.toString(mFailPhotoIds)}, mResultCode=$mResultCode, mErrorMsg=$mErrorMsg)"
    }
}
