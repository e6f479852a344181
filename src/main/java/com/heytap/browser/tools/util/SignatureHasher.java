/*
 * Derives a short fingerprint from a package's signing certificates: each signature is parsed as
 * X.509, the certificate's encoding is turned into uppercase hex and MD5-hashed, duplicates are
 * dropped, the hashes are sorted and comma-joined, and the result is cut to 32 characters. A
 * missing package, a certificate parse failure or an IO failure yields an empty string.
 */
package com.heytap.browser.tools.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SignatureHasher {

    public static String getPackageSignatureHash(Context context,
            String packageName) {
        return getSignaturesHash(context,
                getPackageSignatures(context, packageName));
    }

    public static String getSignaturesHash(Context context, Signature[] signatures) {
        // Null, which getPackageSignatures returns for a blank name or an unknown package, gives
        // an empty string.
        if (signatures == null) {
            return "";
        }
        List<String> list = new ArrayList<String>();

        try {
            CertificateFactory certificateFactory = CertificateFactory
                    .getInstance("X.509");
            for (Signature signature : signatures) {
                ByteArrayInputStream is = new ByteArrayInputStream(signature.toByteArray());
                try {
                    X509Certificate cert =
                            (X509Certificate) certificateFactory.generateCertificate(is);
                    // The MD5 is taken over the hex text of the certificate, not over its raw
                    // bytes.
                    String s = md5(toHexUpper(cert.getEncoded()));
                    // Duplicate certificates contribute one entry.
                    if (!list.contains(s)) {
                        list.add(s);
                    }
                } finally {
                    is.close();
                }
            }
        } catch (CertificateException e) {
            return "";
        } catch (IOException e) {
            return "";
        }

        if (list.isEmpty()) {
            return "";
        }
        // Sorting makes the output independent of the order in which signatures are returned.
        Collections.sort(list);
        String joined = join(list.toArray(new String[0]), ",");
        if (TextUtils.isEmpty(joined)) {
            return "";
        }
        // Each hash is 32 hex characters, so one certificate yields its hash, and two hashes join
        // to 65 characters that are cut back to the first sorted hash.
        return joined.length() > 32 ? joined.substring(0, 32) : joined;
    }

    private static Signature[] getPackageSignatures(Context context, String packageName) {
        if (packageName == null || context == null || packageName.length() == 0) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (packageInfo == null) {
            return null;
        } else {
            return packageInfo.signatures;
        }
    }

    private static String join(String[] array, String sep) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            sb.append(array[i]).append(sep);
        }
        // Drops the trailing separator, which relies on a one-character separator and a non-empty
        // array; the emptiness check above ensures the latter.
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    private static String toHexUpper(byte[] buffer) {
        StringBuffer hexString = new StringBuffer(buffer.length);
        for (int i = 0; i < buffer.length; i++) {
            // Masking with 0xFF maps each byte to 0..255; e.g. byte -1 becomes 255, hex "ff",
            // appended as "FF".
            String hex = Integer.toHexString(0xFF & (char) buffer[i]);
            // Values below 16 get a leading zero so each byte takes two characters, e.g. 10 gives
            // "0A".
            if (hex.length() < 2) {
                hexString.append(0);
            }
            hexString.append(hex.toUpperCase());
        }
        return hexString.toString();
    }

    private static String md5(String message) throws IOException {
        MessageDigest messageDigest = getDigest("MD5");

        messageDigest.update(message.getBytes());

        return formatMd5(messageDigest.digest());
    }

    private static String formatMd5(byte[] digest) {
        // Signum 1 reads the digest as a positive number, and %032x restores leading zeros that
        // BigInteger drops, giving 32 lowercase hex characters.
        BigInteger bigInt = new BigInteger(1, digest);
        return String.format("%032x", bigInt);
    }

    private static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }
}
