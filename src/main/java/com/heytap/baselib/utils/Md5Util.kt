/*
 * Computes the MD5 of a string's UTF-8 bytes as 32 lowercase hex characters, plus a 16-character
 * form cut from its middle.
 */
package com.heytap.baselib.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.text.Charsets

/**
 * md5工具类
 */
object Md5Util {
    fun md5_16(sourceStr: String): String? {
        var result = md5(sourceStr)
        if (!result.isNullOrEmpty()) {
            // Keeps characters 8 to 23 of the 32-character hex, which are digest bytes 4 through
            // 11.
            result = result.substring(8, 24)
        }
        return result
    }

    fun md5(sourceStr: String): String? {
        var result: String?
        try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(sourceStr.toByteArray(Charsets.UTF_8))
            val byteData: ByteArray = digest.digest()

            val sb = StringBuffer("")
            for (i in byteData.indices) {
                var bt: Int = byteData[i].toInt()
                if (bt < 0) {
                    // toInt sign-extends negative bytes, so adding 256 maps -1 back to 255.
                    bt += 256
                }
                if (bt < 16) {
                    sb.append("0")
                }
                sb.append(Integer.toHexString(bt))
            }
            result = sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            // If MD5 is unavailable, the result is an empty string, and md5_16 passes it through
            // unchanged.
            result = ""
        }
        return result
    }
}
