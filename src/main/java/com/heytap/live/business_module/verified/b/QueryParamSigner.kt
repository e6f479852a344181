/*
 * Builds the query for a verification request: the type parameter plus a sign computed over a
 * fixed set of fields.
 */
package com.heytap.live.business_module.verified.b

import com.heytap.live.app_instance.util.MapUtils
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.base.RequestSigner
import com.heytap.live.business_module.verified.VerifiedConstants

object QueryParamSigner {

    fun buildParams(type: String): QueryParam? {
        var queryParams = QueryParam.build()
        queryParams.addParam(VerifiedConstants.TYPE, type)
        val signParams: MutableMap<String, String> = HashMap()
        signParams["f"] = "pb"
        signParams["systemId"] = "video"
        signParams[VerifiedConstants.TYPE] = type
        // The signed map holds "f", "systemId" and the type, but only the type and the sign go
        // into the query itself.
        val uri: String? = RequestSigner.sign(signParams)
        queryParams.addParam("sign", uri)
        // Entries with null values, such as a null sign, are removed before the query is returned.
        queryParams = MapUtils.checkDelNullValue(queryParams) as QueryParam
        return queryParams
    }
}
