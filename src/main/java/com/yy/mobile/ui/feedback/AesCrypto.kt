package com.yy.mobile.ui.feedback

import android.util.Base64
import com.yy.mobile.guid.CryptoCodec

/**
 * Encrypts the feedback "nyy" text with the app's AES codec (com.yy.mobile.guid.AesCrypto, whose
 * key is read from the asset "guk") and gives the bytes as Base64 text. No key is held here:
 * without that asset the codec fails and the result is null.
 */
object AesCrypto {
    private val codec: CryptoCodec = com.yy.mobile.guid.AesCrypto()

    fun encrypt(text: String): String? =
        codec.encode(text.toByteArray(Charsets.UTF_8))?.let { Base64.encodeToString(it, Base64.NO_WRAP) }
}
