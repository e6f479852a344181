/*
 * Builds QueryParam sets for the user-grade requests. buildParams makes a signed set, and
 * buildArgParams makes an unsigned set from caller args.
 */
package com.heytap.live.business_module.user_grade.viewmodel

import com.heytap.live.app_instance.util.MapUtils
import com.heytap.yolilivetab.base.RequestUtils
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.base.RequestSigner
import java.util.HashMap

class UserGradeParams {

    companion object {

        /**
         * needResponseJson defaults to false, so callers that omit it get no f param.
         */
        fun buildParams(needResponseJson: Boolean = false): QueryParam {
            val queryParams = QueryParam.build()
            queryParams.addParam("timestamp", RequestUtils.getTimestamp())
            queryParams.addParam("nonce", RequestUtils.createNonce())
            if (needResponseJson) queryParams.addParam("f", "json")
            val signMap = buildSignMap(queryParams)
            val sign = RequestSigner.sign(signMap)
            // sign is added last, after the sign map is built, so the signature is never part of
            // its own input.
            queryParams.addParam("sign", sign)
            return queryParams
        }

        // The map to sign: the timestamp merged with the request params, null values removed.
        private fun buildSignMap(queryParam: QueryParam): Map<String, Any> {
            val params: MutableMap<String, Any?> = HashMap()
            params["timestamp"] = queryParam["timestamp"]
            return MapUtils.checkDelNullValue(RequestUtils.fillSignParams(params, queryParam)) as Map<String, Any>
        }

        fun buildArgParams(args: Map<String, String>, needResponseJson: Boolean = false): QueryParam {
            val queryParam = QueryParam.build()
            // No timestamp, nonce or sign is added here, unlike in buildParams.
            queryParam.putAll(args)
            if (needResponseJson) queryParam.addParam("f", "json")
            return queryParam
        }
    }
}
