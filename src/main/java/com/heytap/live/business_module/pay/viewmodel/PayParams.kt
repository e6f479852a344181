/*
 * Builds signed query parameters for pay requests and checks signatures on balance and order
 * responses. Each builder adds a fresh nonce, gathers the fields to sign through
 * RequestUtils.fillSignParams, signs them with RequestSigner and adds the result as "sign" last,
 * so the signature is never part of its own input. The verify methods rebuild the signed fields
 * from a response and compare RequestSigner's output with the sign the server returned.
 */
package com.heytap.live.business_module.pay.viewmodel

import com.heytap.live.app_instance.util.MapUtils
import com.heytap.yolilivetab.base.RequestUtils
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.base.RequestSigner
import com.heytap.live.pb.PbGetBalance
import com.heytap.live.pb.PbGetOrder
import java.util.HashMap

class PayParams {

    companion object {

        fun buildBaseParams(json: Boolean = false): QueryParam {
            val param = QueryParam.build()
            param.addParam("nonce", RequestUtils.createNonce())
            // With json set, f=json is added before signing, so it is in the param handed to
            // fillSignParams.
            if (json) {
                param.addParam("f", "json")
            }
            param.addParam("sign", RequestSigner.sign(RequestUtils.fillSignParams(HashMap(), param)))
            return param
        }

        fun buildPayParams(fee: Long, productName: String, productDesc: String): QueryParam {
            val param = QueryParam.build()
            param.addParam("price", fee)
            // Quantity is fixed at one and sent as a string.
            param.addParam("productNum", 1.toString())
            param.addParam("productName", productName)
            param.addParam("productDesc", productDesc)
            val param2 = RequestUtils.createNonce()
            param.addParam("nonce", param2)
            // Entries with null values are removed before signing; the cast on the next line needs
            // checkDelNullValue to return a QueryParam.
            val param3 = MapUtils.checkDelNullValue(param as Map<String, Any>)
            val param4 = param3 as QueryParam
            val param5 = signParams(param4)
            val signature = RequestSigner.sign(param5)
            // The signature is added to the same object that was signed, after signing, so it is
            // not in its own input.
            param4.addParam("sign", signature)

            return param4
        }

        fun buildTimelineParams(timeLine: String, json: Boolean = false): QueryParam {
            val param = QueryParam.build()
            param.addParam("nonce", RequestUtils.createNonce())
            param.addParam("timeline", timeLine)
            if (json) {
                param.addParam("f", "json")
            }
            val param2 = RequestUtils.fillSignParams(HashMap(), param)
            param.addParam("sign", RequestSigner.sign(param2))

            return param
        }

        /**
         * Seeds the sign map with price, name and description read from param, lets fillSignParams
         * add to it from the same query, then drops null entries so absent fields are not signed.
         */
        private fun signParams(param: QueryParam): Map<String, Any> {
            val params = HashMap<String, Any?>()
            params["price"] = param["price"]
            params["productName"] = param["productName"]
            params["productDesc"] = param["productDesc"]
            val param2 = RequestUtils.fillSignParams(params, param)
            return MapUtils.checkDelNullValue(param2) as Map<String, Any>
        }

        /**
         * 验证余额接口数据的签名
         *
         * @param pbGetBalance 余额数据
         * @return 是否验证通过
         */
        fun verifyBalanceSign(pbGetBalance: PbGetBalance.Data): Boolean {
            // Only amount, timestamp and nonce are signed; any other balance field can differ
            // without failing this check.
            val params: MutableMap<String, String> = HashMap()
            params["amount"] = pbGetBalance.getAmount()
            params["timestamp"] = pbGetBalance.getTimestamp()
            params["nonce"] = pbGetBalance.getNonce()
            val signature = RequestSigner.sign(params)
            return signature == pbGetBalance.getSign()
        }

        /**
         * 验证订单接口数据的签名
         *
         * @param pbGetOrderData 订单数据
         * @return 是否验证通过
         */
        fun verifyOrderSign(pbGetOrderData: PbGetOrder.Data): Boolean {
            val params: MutableMap<String, String> = HashMap()
            params["orderId"] = pbGetOrderData.getOrderId()
            // price is signed in its toString form, so the comparison matches only if the server
            // signed the same text.
            params["price"] = pbGetOrderData.getPrice().toString()
            params["productName"] = pbGetOrderData.getProductName()
            params["productDesc"] = pbGetOrderData.getProductDesc()
            params["nonce"] = pbGetOrderData.getNonce()
            val signature = RequestSigner.sign(params)
            return signature == pbGetOrderData.getSign()
        }
    }
}
