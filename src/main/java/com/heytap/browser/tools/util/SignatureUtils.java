/*
 * Reads an installed package's signing certificates from the package manager and turns them into a
 * character string, a concatenated MD5 text, or a lowercase hex SHA-1 of the first certificate.
 * Package lookups return null on any failure, and the digest methods pass that null through. The
 * MD5 result lives in one static cache shared by both getSignatureMd5 overloads: the array
 * overload stores the value and clears its package, and the package overload then records the
 * package so that a later call with the same name can reuse it.
 */
package com.heytap.browser.tools.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;

public class SignatureUtils {

    private static final String SHA1_ALGORITHM = "SHA1";
    /**
     * This is one cache holding the last computed value. getSignatureMd5(context, pkgName)
     * returns it only when it was computed for the same package name.
     */
    private static String signatureMd5Cache;
    private static String signatureMd5CachePkg;

    /**
     * 获取指定包名的原始签名，失败时返回null。
     */
    public static Signature[] getRawSignaturesByPkg(Context context, String pkgName) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            return pi.signatures;
        } catch (Throwable t) {
        }
        return null;
    }

    /**
     * 获取指定包名第一个签名的字符串形式。
     */
    public static String getSignaturesByPkg(Context context, String pkgName) {
        return getSignaturesByRaw(context, getRawSignaturesByPkg(context, pkgName));
    }

    /**
     * 获取第一个签名的字符串形式，失败时返回异常信息。
     */
    public static String getSignaturesByRaw(Context context, Signature[] sigs) {
        try {
            // Only the first signature is used. A null or empty array throws inside the try, and
            // the exception's message, possibly null, is returned in place of a signature.
            return sigs[0].toCharsString();
        } catch (Throwable t) {
            return t.getMessage();
        }
    }

    /**
     * 获取签名的md5，结果会被缓存。
     */
    public static String getSignatureMd5(Context context, String pkgName) {
        // A cache hit needs a non-empty value computed for an equal package name; TextUtils.equals
        // also treats two nulls as equal.
        if (!TextUtils.isEmpty(signatureMd5Cache) && TextUtils.equals(pkgName, signatureMd5CachePkg)) {
            return signatureMd5Cache;
        }
        String md5 = getSignatureMd5(context, getRawSignaturesByPkg(context, pkgName));
        if (md5 != null) {
            // The package is recorded only for a non-null result, right after the array overload
            // has stored the value and cleared the old package.
            signatureMd5CachePkg = pkgName;
        }
        return md5;
    }

    /**
     * 拼接所有签名的md5，并更新缓存。
     */
    public static String getSignatureMd5(Context context, Signature[] sigs) {
        if (sigs == null || sigs.length == 0) {
            return null;
        }

        StringBuilder md5Sign = new StringBuilder();
        for (Signature signature : sigs) {
            // Each certificate's digest text is appended in array order, so a package with several
            // signers yields a longer joined string.
            md5Sign.append(Md5Util.getMessageDigest(signature.toByteArray()));
        }
        signatureMd5CachePkg = null;
        signatureMd5Cache = md5Sign.toString();
        return signatureMd5Cache;
    }

    /**
     * 获取指定包名第一个签名的sha1。
     */
    public static String getSignatureSha1(Context context, String pkgName) {
        return getSignatureSha1(context, getRawSignaturesByPkg(context, pkgName));
    }

    /**
     * 获取第一个签名的sha1。
     */
    public static String getSignatureSha1(Context context, Signature[] sigs) {
        String sig = null;
        if (sigs == null || sigs.length == 0) {
            return sig;
        }

        try {
            MessageDigest digest = MessageDigest.getInstance(SHA1_ALGORITHM);
            if (sigs.length > 0) {
                sig = getSignatureSha1String(sigs[0], digest);
            }
            return sig;
        } catch (Throwable exc) {
        }
        return sig;
    }

    private static String getSignatureSha1String(Signature sig, MessageDigest digest) {
        try {
            byte[] sigBytes = sig.toByteArray();
            byte[] hexBytes = digest.digest(sigBytes);
            StringBuilder sha1 = new StringBuilder();
            for (int i = 0; i < hexBytes.length; ++i) {
                // Adding 0x100 forces three hex digits, so substring(1, 3) keeps a zero-padded
                // byte: 0x0A becomes "10a" and then "0a". A 20-byte SHA-1 therefore becomes 40
                // characters.
                sha1.append( Integer.toHexString(0x0100 + (hexBytes[i] & 0x00FF)).substring(1, 3 ));
            }
            return sha1.toString();
        } catch (Throwable exc) {
            return null;
        }
    }
}
