/*
 * Wraps JCA AES with key generation and with ECB and CBC encryption and decryption, both using
 * PKCS5 padding. Each call builds a fresh Cipher, so these objects keep no state between calls.
 * Crypto exceptions are rethrown wrapped in RuntimeException. The String-key overloads parse the
 * key as hex with hexToBin and then delegate to the byte-array versions, so a 32-character hex key
 * becomes 16 bytes.
 */
package com.heytap.common.util

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCrypto {

    /**
     * size is in bits, so 128 returns 16 bytes; an unsupported size comes back wrapped in
     * RuntimeException.
     */
    fun genKey(size: Int): ByteArray {
        try {
            val kg: KeyGenerator = KeyGenerator.getInstance("AES")
            kg.init(size)
            val sk: SecretKey = kg.generateKey()
            return sk.encoded
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    /**
     * Output length is the input length rounded up to the next multiple of 16: 20 bytes give 32,
     * and 16 bytes also give 32.
     */
    object AesEcbCipher {
        private val transformation = "AES/ECB/PKCS5Padding"

        fun encrypt(data: ByteArray, key: ByteArray): ByteArray {
            try {
                // The key must be 16, 24 or 32 bytes. Any other length fails in init and comes
                // back wrapped in RuntimeException.
                val sks = SecretKeySpec(key, "AES")
                val cipher = Cipher.getInstance(transformation)
                cipher.init(Cipher.ENCRYPT_MODE, sks)
                return cipher.doFinal(data)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }

        fun encrypt(data: ByteArray, key: String): ByteArray {
            // hexToBin returns null only for an empty string. Malformed hex throws
            // NumberFormatException from it, so this message is never reached in that case.
            val k: ByteArray = hexToBin(key) ?: throw IllegalArgumentException("wrong key format")
            return encrypt(data, k)
        }

        fun decrypt(encryptedData: ByteArray, key: ByteArray): ByteArray {
            try {
                val sks = SecretKeySpec(key, "AES")
                val cipher = Cipher.getInstance(transformation)
                cipher.init(Cipher.DECRYPT_MODE, sks)
                return cipher.doFinal(encryptedData)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }

        fun decrypt(encryptedData: ByteArray, key: String): ByteArray {
            val k: ByteArray = hexToBin(key) ?: throw IllegalArgumentException("wrong key format")
            return decrypt(encryptedData, k)
        }
    }

    object AesCbcCipher {
        private val transformation = "AES/CBC/PKCS5Padding"

        fun encrypt(data: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
            try {
                val sks = SecretKeySpec(key, "AES")
                val cipher = Cipher.getInstance(transformation)
                // The IV must be 16 bytes, and decryption needs the same IV that was used for
                // encryption.
                val ivps = IvParameterSpec(iv)
                cipher.init(Cipher.ENCRYPT_MODE, sks, ivps)
                return cipher.doFinal(data)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }

        fun encrypt(data: ByteArray, key: String, iv: ByteArray): ByteArray {
            val k: ByteArray = hexToBin(key) ?: throw IllegalArgumentException("wrong key format")
            return encrypt(data, k, iv)
        }

        fun decrypt(encryptedData: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
            try {
                val sks = SecretKeySpec(key, "AES")
                val cipher = Cipher.getInstance(transformation)
                val ivps = IvParameterSpec(iv)
                cipher.init(Cipher.DECRYPT_MODE, sks, ivps)
                // A wrong key or IV typically surfaces here as a padding failure, wrapped in
                // RuntimeException.
                return cipher.doFinal(encryptedData)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }

        fun decrypt(encryptedData: ByteArray, key: String, iv: ByteArray): ByteArray {
            val k: ByteArray = hexToBin(key) ?: throw IllegalArgumentException("wrong key format")
            return decrypt(encryptedData, k, iv)
        }
    }
}
