package com.teldafen.mobile.meipai.face

/**
 * @Package com.teldafen.mobile.meipai.face
 */
data class FaceVerifyError(
    /** 错误信息域 */
    var domain:String,
    /** error id */
    var code:String,
    /** 错误描述 */
    var desc:String,
    /** 错误原因 */
    var reason:String
)
