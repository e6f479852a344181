/*
 * Builds a request signature from a parameter map by joining its sorted non-null entries with a
 * secret and passing the result through Md5Util.checkSum. sign and signAlt run the same builder
 * and differ only in which secret is appended.
 */
package com.heytap.live.base

import android.annotation.SuppressLint
import com.heytap.browser.tools.util.Md5Util
import java.util.TreeSet

/**
 * 签名计算器，支持两套秘钥
 *
 */
class RequestSigner {

    companion object {
        private const val KEY_V2 = "key"
        private const val SECRET = "YOUR_SIGN_SECRET"
        private const val SECRET_ALT = "YOUR_ALT_SIGN_SECRET"

        @JvmStatic
        fun sign(params: Map<String, Any?>?): String {
            return buildSignature(params, SECRET)
        }

        @JvmStatic
        fun signAlt(params: Map<String, Any?>?): String {
            return buildSignature(params, SECRET_ALT)
        }

        /**
         * Entries are joined as key=value&, then key= plus the secret is added. For example, {b=2,
         * a=1, c=null} becomes "a=1&b=2&key=" followed by the secret, which is hashed and
         * upper-cased with the default locale.
         */
        @JvmStatic
        @SuppressLint("DefaultLocale")
        private fun buildSignature(params: Map<String, Any?>?, secret: String): String {
            val sb = StringBuilder()
            val keys = ArrayList<String>()
            if (params != null && !params.isEmpty()) {
                //按照key升序排序
                val set = TreeSet<String>()
                // The TreeSet puts keys in ascending natural String order, so the signature does
                // not depend on the map's iteration order.
                set.addAll(params.keys)
                keys.addAll(set)

                for (key in keys) {
                    // Null values are dropped, but a non-empty map holding only nulls still signs
                    // the secret alone.
                    if (null == params[key]) continue
                    sb.append(key).append("=").append(params[key]).append("&")
                }
                sb.append(KEY_V2).append("=").append(secret)
                return Md5Util.checkSum(sb.toString()).toUpperCase()
            }
            // A null or empty map gives an empty string rather than a hash.
            return ""
        }
    }

}
