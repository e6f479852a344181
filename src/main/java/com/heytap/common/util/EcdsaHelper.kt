/*
 * Generates EC key pairs and signs and verifies byte data with SHA1withECDSA through the standard
 * Java security providers. Keys pass between the methods as hex strings. generateKeyPair
 * hex-encodes the X.509 public key and the PKCS#8 private key, and sign and verify decode that hex
 * back before rebuilding key objects through a KeyFactory. generateKeyPair, sign and verify each
 * rethrow any failure as a RuntimeException.
 */
package com.heytap.common.util

import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec

/**
 * Ecdsa 算法的签名与验签
 */
object EcdsaHelper {
    /**
     * The key generator and both key factories share this value, so a key pair made here is parsed
     * with the same algorithm when signing and verifying.
     */
    private var algorithm = "EC"

    class EcdsaKey(val publicKey: String, val privateKey: String) {
        override fun toString(): String {
            return "ECDSAKey{" +
                    "publicKey='" + publicKey + '\''.toString() +
                    ", privateKey='" + privateKey + '\''.toString() +
                    '}'.toString()
        }
    }

    fun generateKeyPair(keySize: Int): EcdsaKey {
        try {
            val keyGen = KeyPairGenerator.getInstance(algorithm)
            // The size selects one of the provider's supported curves; a size it does not support
            // fails here and surfaces as the RuntimeException below.
            keyGen.initialize(keySize)
            val pair = keyGen.generateKeyPair()
            val pk = pair.public
            val sk = pair.private
            val publicKey = CodecUtils.toHex(pk.encoded)
            val privateKey = CodecUtils.toHex(sk.encoded)
            return EcdsaKey(publicKey, privateKey)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    fun sign(data: ByteArray, privateKey: String): ByteArray {
        try {
            // Expects the hex PKCS#8 string that generateKeyPair returns as privateKey.
            val keySpec = PKCS8EncodedKeySpec(CodecUtils.fromHex(privateKey))
            val keyFactory = KeyFactory.getInstance(algorithm)
            val privateK = keyFactory.generatePrivate(keySpec)
            val signature = Signature.getInstance("SHA1withECDSA")
            signature.initSign(privateK)
            signature.update(data)
            return signature.sign()
        } catch (e: Exception) {
            throw RuntimeException("sign with ecdsa error", e)
        }

    }

    fun verify(data: ByteArray, sign: ByteArray, publicKey: String): Boolean {
        try {

            val publicKeySpec = X509EncodedKeySpec(CodecUtils.fromHex(publicKey))
            val keyFactory = KeyFactory.getInstance(algorithm)
            val publicK = keyFactory.generatePublic(publicKeySpec)
            val signature = Signature.getInstance("SHA1withECDSA")
            signature.initVerify(publicK)
            signature.update(data)
            // A signature that does not match returns false, while a malformed key or signature
            // encoding throws and is wrapped below.
            return signature.verify(sign)
        } catch (e: Exception) {
            throw RuntimeException("verify sign with ecdsa error", e)
        }

    }
}
