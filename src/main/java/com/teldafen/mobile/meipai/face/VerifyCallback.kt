/*
 * Callback receiving a FaceVerifyResult when face verification ends.
 */
package com.teldafen.mobile.meipai.face

interface VerifyCallback {
    /**
     * 验证结束回调
     */
    fun onFinish(result: FaceVerifyResult)
}
