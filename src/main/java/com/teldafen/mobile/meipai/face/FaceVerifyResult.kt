/*
 * Data class carrying the outcome of a face verification, with optional details and an error.
 */
package com.teldafen.mobile.meipai.face

data class FaceVerifyResult(
        var isSuccess: Boolean,
        var sign: String?,
        var liveRate: String?,
        var similarity: String?,
        var userImageString: String?,
        var orderNo: String?,
        /** 失败错误信息 */
        var error: FaceVerifyError) {
}
