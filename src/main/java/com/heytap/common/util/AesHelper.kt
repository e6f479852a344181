/*
 * Wraps the JCA AES cipher in two modes, both with PKCS5 padding: CBC, which needs a
 * caller-supplied initialization vector, and ECB, which takes none. Each call builds a fresh
 * Cipher, so calls share no cipher state. Keys come as raw bytes or as a hex string decoded by
 * CodecUtils.fromHex. Crypto exceptions are rethrown as RuntimeException.
 */
package com.heytap.common.util

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesHelper {

  /**
   * Generates a random AES key with the specified key size.
   *
   * @param keySize The desired key size in bits (e.g., 128, 192, or 256).
   * @return A ByteArray representing the generated AES key.
   */
  fun generateAesKey(keySize: Int): ByteArray {
    // An unsupported size such as 100 makes init throw, and that is surfaced wrapped in
    // RuntimeException.
    return try {
      val keyGenerator = KeyGenerator.getInstance("AES")
      keyGenerator.init(keySize)
      val secretKey = keyGenerator.generateKey()
      secretKey.encoded
    } catch (e: Exception) {
      throw RuntimeException(e)
    }
  }

  /**
   * CBC 方式加解密会依赖初始化的向量
   */
  object CbcCipher {

    private var transformation = "AES/CBC/PKCS5Padding"

    fun encrypt(data: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
      return try {
        // The key length selects AES-128, -192 or -256 (16, 24 or 32 bytes). Any other length
        // makes init throw, which is then rethrown wrapped.
        val secretKey = SecretKeySpec(key, "AES")
        val cipher = Cipher.getInstance(transformation)
        // The IV must be 16 bytes, one AES block, and the same IV is needed again to decrypt.
        val ivParameterSpec = IvParameterSpec(iv)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec)
        cipher.doFinal(data)
      } catch (e: Exception) {
        throw RuntimeException(e)
      }
    }

    fun encryptWithHexKey(data: ByteArray, keyHex: String, iv: ByteArray): ByteArray {
      // A 32-character hex key decodes to a 16-byte key. An empty string decodes to null and hits
      // the "wrong key format" exception, while non-hex characters throw NumberFormatException
      // from the decoding instead.
      return CodecUtils.fromHex(keyHex)?.let { encrypt(data, it, iv) }
          ?: throw IllegalArgumentException("wrong key format")
    }

    fun decrypt(encryptedData: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
      return try {
        val secretKey = SecretKeySpec(key, "AES")
        val cipher = Cipher.getInstance(transformation)
        val ivParameterSpec = IvParameterSpec(iv)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)
        cipher.doFinal(encryptedData)
      } catch (e: Exception) {
        throw RuntimeException(e)
      }
    }

    fun decryptWithHexKey(encryptedData: ByteArray, keyHex: String, iv: ByteArray): ByteArray {
      return CodecUtils.fromHex(keyHex)?.let { decrypt(encryptedData, it, iv) }
          ?: throw IllegalArgumentException("wrong key format")
    }
  }

  /**
   * ECB 方式加解密不会依赖初始化的向量
   */
  object EcbCipher {
    private var transformation = "AES/ECB/PKCS5Padding"

    fun encrypt2(data: ByteArray, key: ByteArray): ByteArray {
      return try {
        val secretKey = SecretKeySpec(key, "AES")
        val cipher = Cipher.getInstance(transformation)
        // ECB encrypts each 16-byte block independently, so equal plaintext blocks under one key
        // give equal ciphertext blocks.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        cipher.doFinal(data)
      } catch (e: Exception) {
        throw RuntimeException(e)
      }
    }

    fun encryptWithHexKey(data: ByteArray, keyHex: String): ByteArray {
      return CodecUtils.fromHex(keyHex)?.let { encrypt2(data, it) }
          ?: throw IllegalArgumentException("wrong key format")
    }

    fun decrypt2(encryptedData: ByteArray, key: ByteArray): ByteArray {
      return try {
        val secretKey = SecretKeySpec(key, "AES")
        val cipher = Cipher.getInstance(transformation)
        cipher.init(Cipher.DECRYPT_MODE, secretKey)
        cipher.doFinal(encryptedData)
      } catch (e: Exception) {
        throw RuntimeException(e)
      }
    }

    fun decryptWithHexKey(encryptedData: ByteArray, keyHex: String): ByteArray {
      return CodecUtils.fromHex(keyHex)?.let { decrypt2(encryptedData, it) }
          ?: throw IllegalArgumentException("wrong key format")
    }
  }
}
