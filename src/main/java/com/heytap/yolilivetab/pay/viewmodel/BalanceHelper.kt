/*
 * Builds signed query parameters for the balance request and checks the signature on a returned
 * balance. Both sides sign with SignUtils.HELPER.signPb: the request signs with a fresh nonce, and
 * the response is signed over amount, timestamp and nonce.
 */
package com.heytap.yolilivetab.pay.viewmodel

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.yolilivetab.base.RequestUtils
import com.heytap.yolilivetab.base.SignUtils
import com.heytap.yolilivetab.pay.PayConstants
import com.heytap.live.pb.PbGetBalance

/**
 * 余额帮助类
 *
 */
class BalanceHelper {
    companion object {
        fun buildQueryParam(): QueryParam {
            val param = QueryParam.build()

            param.addParam("nonce",
                    RequestUtils.HELPER.createNonce())

            // The nonce is added before signing so that param already holds it when it is passed
            // to fillSignParams.
            param.addParam("sign",
                    SignUtils.HELPER.signPb(RequestUtils.HELPER.fillSignParams(HashMap(), param)))

            return param
        }

        fun isSignatureValid(data: PbGetBalance.Data?): Boolean {
            // A null data gives false; otherwise the signature is recomputed from the three fields
            // and compared with sign.
            return data?.run {
                val params = HashMap<String, String>()
                params[PayConstants.AMOUNT_KEY] = amount
                params["timestamp"] = timestamp
                params["nonce"] = nonce

                SignUtils.HELPER.signPb(params) == sign
            } ?: false
        }
    }
}
