/*
 * Produces an upper-cased MD5 signature over a parameter map plus one of two secret keys: entries
 * are sorted by key, null values are dropped, and the secret is appended as a final key entry
 * before hashing.
 */
package com.heytap.yolilivetab.base

import android.annotation.SuppressLint
import com.heytap.browser.tools.util.Md5Util
import java.util.TreeSet

/**
 * 签名工具
 */
class SignUtils {

    companion object HELPER {

        @JvmStatic
        fun signMd5(map:Map<String, Any?>?):String {
            return buildSign(map, RequestConstants.MD5_SECRET)
        }

        @JvmStatic
        fun signPb(map:Map<String, Any?>?):String {
            return buildSign(map, RequestConstants.PB_SECRET)
        }

        @JvmStatic
        @SuppressLint("DefaultLocale")
        private fun buildSign(queryParams:Map<String, Any?>?, secret:String):String {
            val builder = StringBuilder()
            // A null or empty map yields an empty string, and no hash is computed.
            if (queryParams == null || queryParams.isEmpty()) {
                return ""
            } else {
                val keySet = TreeSet<String>()
                keySet.addAll(queryParams.keys)

                val key = ArrayList<String>()
                key.addAll(keySet)
                for (k in key) {
                    if (queryParams[k] == null)
                        continue
                    // Example: {b=2, a=1, c=null} builds "a=1&b=2&" before the key entry is added.
                    builder.append(k).append("=").append(queryParams[k]).append("&")
                }

                builder.append(RequestConstants.KEY).append("=").append(secret)
                val signStr = Md5Util.checkSum(builder.toString()).toUpperCase()
                return signStr
            }
        }
    }

}
