/*
 * Encrypts and decrypts byte arrays with triple DES through the JCA, either in CBC mode with a
 * caller-supplied IV or in ECB mode without one, both with PKCS5 padding. Every call turns the raw
 * key bytes into a key through the shared private toDesKey, builds a fresh Cipher and rethrows any
 * failure as RuntimeException; generateKey produces raw key bytes that either cipher accepts.
 */
package com.heytap.common.util

import java.security.Key
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESedeKeySpec
import javax.crypto.spec.IvParameterSpec

object TripleDesUtil {

    object DesCbcCipher {
        val algorithm: String = "DESede/CBC/PKCS5Padding"

        /**
         * The IV must be 8 bytes, the DESede block size. Padding rounds the output up to the next
         * multiple of 8, so 10 input bytes give 16 and 16 give 24.
         */
        fun encrypt(data: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
            try {
                val secretKey = toDesKey(key)
                val cips: Cipher = Cipher.getInstance(algorithm)
                cips.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))
                return cips.doFinal(data)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }

        /**
         * Needs the same key and IV that were used for encryption; a wrong key can surface as a
         * padding error wrapped in RuntimeException.
         */
        fun decrypt(data: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
            try {
                val secretKey = toDesKey(key)
                val cips: Cipher = Cipher.getInstance(algorithm)
                cips.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
                return cips.doFinal(data)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }

    object DesEcbCipher {
        val transformation: String = "DESede/ECB/PKCS5Padding"

        /**
         * Without an IV, the same data and key always give the same output bytes, which decrypt3
         * reverses.
         */
        fun encrypt3(data: ByteArray, key: ByteArray): ByteArray {
            try {
                val secretKey = toDesKey(key)
                val cips: Cipher = Cipher.getInstance(transformation)
                cips.init(Cipher.ENCRYPT_MODE, secretKey)
                return cips.doFinal(data)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }

        fun decrypt3(data: ByteArray, key: ByteArray): ByteArray {
            try {
                val secretKey = toDesKey(key)
                val cips: Cipher = Cipher.getInstance(transformation)
                cips.init(Cipher.DECRYPT_MODE, secretKey)
                return cips.doFinal(data)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }

    /**
     * DESedeKeySpec reads the first 24 bytes and rejects shorter arrays. A failure here is wrapped
     * once in this method and wrapped again by the calling encrypt or decrypt, because their catch
     * also takes RuntimeException.
     */
    private fun toDesKey(key: ByteArray): Key {
        try {
            val desKeySpec = DESedeKeySpec(key)
            val f = SecretKeyFactory.getInstance("DESede")
            return f.generateSecret(desKeySpec)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    /**
     * The argument is passed as the key size in bits, which DESede accepts as 112 or 168. Either
     * way the encoded result is 24 bytes, which is the length toDesKey expects.
     */
    fun generateKey(index: Int): ByteArray {
        try {
            val kg = KeyGenerator.getInstance("DESede")
            kg.init(index)
            val sk = kg.generateKey()
            return sk.encoded
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

}
