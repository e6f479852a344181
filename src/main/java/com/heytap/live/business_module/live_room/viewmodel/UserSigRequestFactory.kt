/*
 * Builds the signed query for the user-signature request. Timestamp, nonce, format flag and user
 * id are added first, a signature is computed over a map derived from them, and that signature is
 * appended last.
 */
package com.heytap.live.business_module.live_room.viewmodel

import com.heytap.live.app_instance.util.MapUtils
import com.heytap.yolilivetab.base.RequestUtils
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.base.RequestSigner

class UserSigRequestFactory {
    companion object {
        fun getUserSigParamsRequest(userId: String): QueryParam {
            val queryParam = QueryParam.build()
            queryParam.addParam("timestamp", RequestUtils.getTimestamp())
            queryParam.addParam("nonce", RequestUtils.createNonce())
            queryParam.addParam("f", "pb")
            queryParam.addParam("userId", userId)
            // The sign parameter is added only after signing, so it is never part of its own
            // input.
            val sign = RequestSigner.sign(getUserSignMap(queryParam))
            queryParam.addParam("sign", sign)
            return queryParam
        }

        private fun getUserSignMap(sourceMap: QueryParam): MutableMap<String, Any?>? {
            val paramMap: MutableMap<String, Any?> = HashMap<String, Any?>()
            // Only timestamp and userId are copied from the query here. This map and the full
            // query are then passed together to RequestUtils.fillSignParams.
            paramMap["timestamp"] =
                sourceMap["timestamp"]
            paramMap["userId"] =
                sourceMap["userId"]
            return MapUtils.checkDelNullValue(
                RequestUtils.fillSignParams(
                    paramMap,
                    sourceMap
                )
            )
        }
    }
}
