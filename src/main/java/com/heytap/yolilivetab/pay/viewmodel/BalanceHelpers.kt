/*
 * Builds balance request params and checks returned balance data by hashing the same fields again.
 * Both helpers call SignVerifier.getVerifiedSignYY, so the server's signing must match it.
 */
package com.heytap.yolilivetab.pay.viewmodel

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.yolilivetab.base.SignHelper
import com.heytap.yolilivetab.base.SignVerifier
import com.heytap.yolilivetab.pay.PayKeys
import com.heytap.live.pb.PbGetBalance

import java.util.HashMap

/**
 * Builds signed balance request params and verifies the signature of returned balance data.
 */
class BalanceHelpers {

    companion object {

        fun getBalanceParamsRequest(): QueryParam {
            val param = QueryParam.build()
            // The nonce goes in before signing, so it is part of what the signature covers.
            param.addParam("nonce", SignHelper.getRandomNonce())
            // An empty map is passed, so the signed input comes only from what commonSignMap takes
            // from param.
            val signMap = HashMap<String, Any>()
            val sign = SignVerifier.getVerifiedSignYY(SignHelper.commonSignMap(signMap, param))
            // The sign is added after it is computed, so it is never part of its own input.
            param.addParam("sign", sign)
            return param
        }

        /**
         * Returns true only for non-null data whose recomputed sign equals its sign field. Null
         * data and a mismatch both give false.
         */
        fun checkBalanceInvalide(pbGetBalance: PbGetBalance.Data?): Boolean {
            pbGetBalance?.apply {
                val map = HashMap<String, Any>()
                // Only amount, timestamp and nonce are signed. Any other field in the data is not
                // checked.
                map.put(PayKeys.KEY_AMOUNT, amount)
                map.put("timestamp", timestamp)
                map.put("nonce", nonce)
                val sign = SignVerifier.getVerifiedSignYY(map)
                if (sign == this.sign) {
                    return true
                } else {
                    return false
                }
            }
            return false
        }
    }
}
