/*
 * Helpers for request signing: a random nonce, a millisecond timestamp, and copying the nonce,
 * system id and format entries from a QueryParam into another map.
 */
package com.heytap.yolilivetab.base

import java.util.Random

class RequestUtils {

    companion object HELPER {

        /**
         * fill sign param
         */
        @JvmStatic
        fun fillSignParams(resuleMap:MutableMap<String, Any?>, sourceMap: QueryParam): MutableMap<String, Any?> {
            // Each key is written even when it is absent from sourceMap, in which case its value
            // is null.
            resuleMap[RequestConstants.NONCE] = sourceMap[RequestConstants.NONCE]
            resuleMap[RequestConstants.SYSTEM_ID] = sourceMap[RequestConstants.SYSTEM_ID]
            resuleMap[RequestConstants.F] = sourceMap[RequestConstants.F]
            return resuleMap
        }

        @JvmStatic
        fun createNonce():String {
            val result = StringBuilder()
            val random = Random()
            // Any int may come out, including negatives such as "-42".
            result.append(Integer.toString(random.nextInt()))
            return result.toString()
        }

        @JvmStatic
        fun getTimestamp():String {
            return System.currentTimeMillis().toString()
        }
    }

}
