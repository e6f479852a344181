/*
 * Computes a short fingerprint of an installed package's signing certificates. getRawSignature
 * reads the signature array from PackageManager. getSignFormPackage parses each signature as an
 * X.509 certificate, turns its encoded bytes into uppercase hex text and MD5-hashes that text into
 * 32 lowercase hex characters. It then drops duplicates, sorts, joins with commas and keeps the
 * first 32 characters. Lookup or parse failures return the empty string instead of throwing, and
 * printSignPackage logs the result for the app's own package through the shared application
 * context.
 */
package com.heytap.yoli.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.yoli.app_instance.AppContextHolder;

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

public class AppSignUtils {
    private static final String TAG = "AppUtils";

    public static void printSignPackage() {
        String signPackage = AppSignUtils.getSignFormPackage(AppContextHolder.getInstance().getAppContext(), "com.heytap.yoli");
        Log.d(TAG, "printSignPackage=" + signPackage);
    }

    public static String getSignFormPackage(Context context, String packageName){
        String ret="";
        // Each MD5 hex string is 32 characters, so cutting to this length keeps exactly the first
        // hash after sorting; for example, two certificates give a 65-character "a…,b…" string
        // that is cut back to the smaller hash.
        int offset=32;
        List<String> sign=new ArrayList<>();
        Signature[] signatures=getRawSignature(context,packageName);
        if (signatures == null) {
            return ret;
        }
        try {
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            // The digest covers the ASCII hex text of the certificate, not its raw bytes, so only
            // the same pipeline reproduces these values.
            for(Signature s:signatures){
                ByteArrayInputStream bis=new ByteArrayInputStream(s.toByteArray());
                try {
                    X509Certificate cert=(X509Certificate) certFactory.generateCertificate(bis);
                    String hex_sign=md5Digest(byteToHexString(cert.getEncoded()));
                    // A repeated certificate adds a single entry, so duplicate signatures do not
                    // change the result.
                    if (!sign.contains(hex_sign)) {
                        sign.add(hex_sign);
                    }
                } finally {
                    bis.close();
                }
            }
        } catch (CertificateException | IOException e) {
            return ret;
        }

        if(sign.isEmpty()){
            return ret;
        }

        // Sorting makes the output independent of the order in which PackageManager lists the
        // signatures.
        Collections.sort(sign);

        ret=join(sign.toArray(new String[0]),",");
        if(TextUtils.isEmpty(ret)){
            return ret;
        }
        if(ret.length()>offset){
            ret=ret.substring(0,offset);
        }
        return ret;
    }

    @SuppressLint("PackageManagerGetSignatures")
    private static Signature[] getRawSignature(Context context, String packageName) {
        if (packageName == null || context ==null || packageName.length() == 0) {
            return null;
        }
        PackageManager pm=context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (pi == null){
                return null;
            }
            return pi.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }

    }

    private static String join(String[] elements, String separator) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < elements.length; i++) {
            builder.append(elements[i]).append(separator);
        }

        // Drops the trailing separator by removing the last character, which only fits a
        // one-character separator: ["ab","cd"] builds "ab,cd," and returns "ab,cd".
        return builder.toString().substring(0, builder.toString().length() - 1);
    }

    private static String byteToHexString(final byte[] b) {
        StringBuffer sb = new StringBuffer(b.length);
        String sTemp;
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF maps a signed byte to 0–255, so -1 becomes "ff"; a single digit
            // such as "a" gets a leading zero so every byte takes two characters.
            sTemp = Integer.toHexString(0xFF & b[i]);
            if (sTemp.length() < 2) {
                sb.append(0);
            }
            //转化为大写的16进制
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }

    private static String md5Digest(final String input)
            throws IOException {
        MessageDigest digest = getDigest("MD5");
        digest.update(input.getBytes());
        return getHexString(digest.digest());
    }

    private static String getHexString(final byte[] bytes) {
        // Signum 1 makes the digest read as a positive number, and %032x pads leading zeros so a
        // 16-byte MD5 always yields 32 characters.
        return String.format("%032x", new BigInteger(1, bytes));
    }

    private static MessageDigest getDigest(final String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            // Converts the checked exception into an unchecked one, so md5Digest only declares
            // IOException.
            throw new RuntimeException(e.getMessage());
        }
    }
}
