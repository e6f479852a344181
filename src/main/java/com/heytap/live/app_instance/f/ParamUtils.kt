package com.heytap.live.app_instance.f

import com.heytap.live.base.RequestSigner

/**
 * Builds a request's query map: the given arguments plus their signature, as the live module's
 * other requests sign theirs (RequestSigner).
 */
object ParamUtils {
    @JvmStatic
    fun buildParams(args: Map<String, String?>): Map<String, String?> {
        val params = HashMap<String, String?>(args)
        params["sign"] = RequestSigner.sign(args)
        return params
    }
}
