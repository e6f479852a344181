/*
 * Encrypts and decrypts byte arrays with AES, reading the key on each call from an app asset named
 * guk that holds a serialized Key object. encode and decode each build a Cipher, initialise it
 * with that key and run doFinal once. Any failure is logged and becomes a null result instead of
 * an exception, so callers must check for null.
 */
package com.yy.mobile.guid;

import android.util.Log;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.security.Key;

import javax.crypto.Cipher;

public class AesCrypto implements CryptoCodec {
    protected static final String ALGORITHM = "AES";

    public AesCrypto() {
    }

    public byte[] encode(byte[] data) {
        OutputStream os = null;

        byte[] result;
        try {
            Cipher cipher = Cipher.getInstance("AES");
            // Mode 1 is Cipher.ENCRYPT_MODE; getKey runs per operation, so the asset is reopened
            // and deserialised on every call.
            cipher.init(1, this.getKey());
            result = cipher.doFinal(data);
            return result;
        } catch (Exception e) {
            MLog.error("GUID_LOG", "Encode error.", e, new Object[0]);
            result = null;
        } finally {
            this.closeOutputStream(os);
        }

        return result;
    }

    protected void closeOutputStream(OutputStream os) {
        if (os != null) {
            try {
                os.close();
            } catch (IOException e) {
                Log.e("AESCrypto", "Empty Catch on safeOsClose", e);
            }
        }

    }

    public byte[] decode(byte[] data) {
        InputStream is = null;

        byte[] result;
        try {
            Cipher cipher = Cipher.getInstance("AES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, this.getKey());
            result = cipher.doFinal(data);
            return result;
        } catch (Exception e) {
            // data.length is read inside the handler, so a null input throws from here instead of
            // returning null.
            MLog.error("GUID_LOG", "Decode error.Data len=" + data.length, e, new Object[0]);
            result = null;
        } finally {
            this.closeInputStream(is);
        }

        return result;
    }

    /**
     * Opens the asset, wraps it in an ObjectInputStream and casts the object read to Key; on any
     * failure it logs and returns null.
     */
    private Key getKey() {
        InputStream is = null;
        ObjectInputStream ois = null;

        Key key;
        try {
            is = BasicConfig.getInstance().getAppContext().getAssets().open("guk");
            ois = new ObjectInputStream(is);
            key = (Key)ois.readObject();
        } catch (Exception e) {
            MLog.error("GUID_LOG", "Get key error.", e, new Object[0]);
            key = null;
        } finally {
            // The object stream is closed before the asset stream it wraps; each close skips nulls
            // and only logs an IOException.
            this.closeInputStream(ois);
            this.closeInputStream(is);
        }

        return key;
    }

    protected void closeInputStream(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                Log.e("AESCrypto", "Empty Catch on safeIsClose", e);
            }
        }

    }
}
