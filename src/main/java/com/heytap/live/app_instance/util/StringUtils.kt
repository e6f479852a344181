/*
 * Companion helpers that build random lowercase alphanumeric strings, check and default nullable
 * text, and count slashes in a URL.
 */
package com.heytap.live.app_instance.util

import android.text.TextUtils
import java.util.Random

class StringUtils {
    companion object {
         /**
          * Never returns null; a length of 0 or less gives an empty range and therefore "".
          */
         fun getRandomString(length: Int): String? {
            val str = "abcdefghijklmnopqrstuvwxyz0123456789"
            val random = Random()
            val sb = StringBuffer()
            for (i in 0 until length) {
                // nextInt(36) returns 0..35, which is exactly the index range of the 36-character
                // alphabet.
                val number = random.nextInt(36)
                sb.append(str[number])
            }
            return sb.toString()
        }

         fun getStrByDefault(str: String?, defaultValue: String): String {
            // TextUtils.isEmpty is true for both null and "", so the !! below only runs on a
            // non-empty string.
            val ret: String = if (TextUtils.isEmpty(str)) {
                defaultValue
            } else {
                str!!
            }
            return ret
        }

         fun isEmpty(str: CharSequence?): Boolean {
            return str == null || str.isEmpty()
        }

         fun isNonEmpty(str: CharSequence?): Boolean {
            return !isEmpty(str)
        }

         fun isNonEmpty(vararg str: CharSequence?): Boolean {
            // With no arguments the result stays true; with arguments, one null or empty value
            // makes it false.
            var result = true
            for (s in str) {
                result = result and isNonEmpty(s)
            }
            return result
        }

         fun emptyToNull(text: String?): String? {
            return if (isEmpty(text)) null else text
        }

         // True when the url holds at most two '/' characters
         fun isNotSuitableUrl(url: String): Boolean {
            val stringLength = url.length
            var numberFlag = 0
            for (i in 0 until stringLength) {
                if ('/' == url[i]) {
                    numberFlag++
                }
                if (numberFlag > 2) {
                    break
                }
            }
            return numberFlag <= 2
        }
    }
}
