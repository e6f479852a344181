package com.teldafen.mobile.meipai.face

/**
 * @Package com.teldafen.mobile.meipai.face
 */
data class FaceInputData(
    /** 用户姓名 */
    var userName:String? = null,
    /** 证件类型 */
    var idType:String? = null,
    /** 证件ID */
    var idNo:String? = null,
    /** 人脸ID */
    var faceId:String? = null,
    /** 协议号 */
    val agreementNo:String,
    /** openapi AppId */
    val openApiAppId: String,
    /** openapi AppVersion */
    val openApiAppVersion: String,
    /** openapi Nonce */
    val openApiNonce:String,
    /** openapi UserId */
    val openApiUserId: String,
    /** openapi Sign */
    val openApiSign: String,
    /** keyLicence */
    val keyLicence:String
)
