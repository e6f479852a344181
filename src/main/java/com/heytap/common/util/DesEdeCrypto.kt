/*
 * Wraps the JCE Triple-DES ("DESede") cipher. genKey makes raw key bytes. EcbMode and CbcMode turn
 * raw key bytes back into a Key through toKey on every call, then run a one-shot Cipher.doFinal
 * with PKCS5 padding. No state is kept between calls. Each method wraps any exception in a
 * RuntimeException, so a toKey failure inside a cipher call ends up wrapped twice.
 */
package com.heytap.common.util

import java.security.Key
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESedeKeySpec
import javax.crypto.spec.IvParameterSpec

object DesEdeCrypto {

    /**
     * length is the key size in bits handed to KeyGenerator.init; a size the provider rejects
     * surfaces as a RuntimeException.
     */
    fun genKey(length: Int): ByteArray {
        try {
            val generator = KeyGenerator.getInstance("DESede")
            generator.init(length)
            val key = generator.generateKey()
            return key.encoded
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    /**
     * DESedeKeySpec uses the first 24 bytes of key and throws if fewer are given.
     */
    private fun toKey(key: ByteArray): Key {
        try {
            val dks = DESedeKeySpec(key)
            val keyFactory = SecretKeyFactory.getInstance("DESede")
            return keyFactory.generateSecret(dks)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

    }

    object EcbMode {

        val ECB = "DESede/ECB/PKCS5Padding"

        fun decrypt(data: ByteArray, key: ByteArray): ByteArray {
            try {
                val k = toKey(key)
                // A new Cipher is obtained on each call, so concurrent callers share no cipher
                // state.
                val cipher = Cipher.getInstance(ECB)
                cipher.init(Cipher.DECRYPT_MODE, k)
                // Decryption strips the PKCS5 padding; input whose length is not a multiple of 8,
                // or whose padding is bad, throws.
                return cipher.doFinal(data)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }

        }

        fun encrypt(data: ByteArray, key: ByteArray): ByteArray {
            try {
                val k = toKey(key)
                val cipher = Cipher.getInstance(ECB)
                cipher.init(Cipher.ENCRYPT_MODE, k)
                return cipher.doFinal(data)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }

        }
    }

    object CbcMode {
        val CBC = "DESede/CBC/PKCS5Padding"
        fun decrypt(data: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
            try {
                val k = toKey(key)
                val cipher = Cipher.getInstance(CBC)
                // iv must be 8 bytes, the DESede block size, and must match the iv used to
                // encrypt.
                cipher.init(Cipher.DECRYPT_MODE, k, IvParameterSpec(iv))
                return cipher.doFinal(data)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }

        }

        fun encrypt(data: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
            try {
                val k = toKey(key)
                val cipher = Cipher.getInstance(CBC)
                cipher.init(Cipher.ENCRYPT_MODE, k, IvParameterSpec(iv))
                // Output is padded up to the next multiple of 8, always adding at least one byte:
                // 10 bytes become 16, and 16 become 24.
                return cipher.doFinal(data)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }

        }
    }

}
