package com.teldafen.mobile.meipai.api

import android.content.Context
import com.teldafen.mobile.meipai.face.FaceInputData
import com.teldafen.mobile.meipai.face.VerifyCallback

/**
 * The result arrives only through callback; what puid means in params depends on the caller's
 * side.
 */
interface MP2YYWebankAction {

    /**
     * @param context can be Activity
     * @param params puid ： YY：主播uid， MP：美拍uid
     */
    fun startWbFaceVerifySdk(context: Context, data: FaceInputData, callback: VerifyCallback, params: Map<String, String>)
}
