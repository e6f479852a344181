/*
 * Builds a short fingerprint of an installed package's signing certificates and logs it for this
 * app. getPackageSignatures asks PackageManager for the package's signatures. getAppSignatureHash
 * parses each one as an X.509 certificate and renders its DER encoding as uppercase hex via toHex.
 * It then takes the MD5 of that text through md5, getDigest and md5ToHex. The distinct digests are
 * sorted, comma-joined by joinStrings and cut to 32 characters. Lookup and certificate failures
 * yield an empty string or null, while a missing MD5 algorithm surfaces instead as a
 * RuntimeException.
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

/**
 * 应用签名信息相关的工具方法。
 */
public class AppSignatureUtils {

    private static final String TAG = "AppUtils";


    /**
     * 打印本应用的签名摘要和原始签名信息。
     */
    public static void printSignatureInfo() {
        // Logs the digest for this app's own package name; an empty value in the log means the
        // lookup or parsing failed.
        String md5 = getAppSignatureHash(AppContextHolder.getInstance().getAppContext(), "com.heytap.yoli");
        Log.d(TAG, "printSignPackage=" + md5);

        Signature[] signatures = getPackageSignatures(AppContextHolder.getInstance().getAppContext(), "com.heytap.yoli");
        if (signatures == null) {
            return;
        }
        // toCharsString renders the first signature's raw bytes as hex characters; any further
        // signatures are not logged.
        Log.d(TAG, "11getRawSignature=" + new String(signatures[0].toCharsString()));
    }


    /**
     * 计算指定包签名证书的MD5摘要，多个摘要排序后以逗号连接，最长32位。
     *
     * @param context Context
     * @param packageName PackageName
     * @return 签名摘要，失败时为空字符串
     */
    public static String getAppSignatureHash(Context context, String packageName) {
        // Holds one lowercase 32-character MD5 hex per distinct certificate; the contains() check
        // keeps repeats out, so insertion order only matters until the sort below.
        List<String> hashSignatures = new ArrayList<>();
        Signature[] sgns = getPackageSignatures(context, packageName);
        if (sgns == null) {
            return "";
        }
        try {
            // A certificate that fails to parse ends the whole method with "", not just that
            // entry.
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            for (Signature sgn : sgns) {
                ByteArrayInputStream is = new ByteArrayInputStream(sgn.toByteArray());
                try {
                    X509Certificate cert = (X509Certificate) cf.generateCertificate(is);
                    // The digest is taken over the hex text of the encoded certificate, not over
                    // its raw bytes, so it differs from a plain MD5 of the certificate.
                    String hexString = toHex(cert.getEncoded());
                    String hash = md5(hexString);
                    if (!hashSignatures.contains(hash)) {
                        hashSignatures.add(hash);
                    }
                } finally {
                    is.close();
                }
            }
        } catch (CertificateException | IOException e) {
            return "";
        }

        if (hashSignatures.isEmpty()) {
            return "";
        }

        // Sorting makes the result independent of the order in which PackageManager returns the
        // signatures.
        Collections.sort(hashSignatures);
        String appSignatures = joinStrings(hashSignatures.toArray(new String[0]), ",");
        if (TextUtils.isEmpty(appSignatures)) {
            return "";
        } else {
            // Each hash is already 32 characters, so a single certificate passes unchanged; with
            // two, the joined "a…,b…" is 65 characters and truncation leaves only the
            // lexicographically smaller hash.
            int maxAppSignaturesLen = 32;
            if (appSignatures.length() > maxAppSignaturesLen) {
                return appSignatures.substring(0, maxAppSignaturesLen);
            } else {
                return appSignatures;
            }
        }
    }

    /**
     * 通过给定的包名信息，获取该应用对应的签名信息。
     *
     * @param context 上下文
     * @param packageName PackageName
     * @return Signature[]
     */
    @SuppressLint("PackageManagerGetSignatures")
    private static Signature[] getPackageSignatures(Context context, String packageName) {
        // A null context, a null or empty package name, an unknown package and a null PackageInfo
        // all map to null, which callers treat as "no signatures".
        if (null == packageName || null == context || packageName.length() == 0) {
            return null;
        }

        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            // GET_SIGNATURES is the flag that makes PackageManager fill PackageInfo.signatures.
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }

        if (packageInfo == null) {
            return null;
        }

        return packageInfo.signatures;
    }


    /**
     * {A,B,C....} -> A,B,C
     *
     * @param strings  list
     * @param delim split String
     * @return 连接字符串
     */
    private static String joinStrings(String[] strings, String delim) {
        // Needs a non-empty array and a one-character delimiter: every element is followed by the
        // delimiter and the last character is then dropped, e.g. {"a","b"} with "," builds "a,b,"
        // and returns "a,b"; getAppSignatureHash checks for an empty list before calling.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strings.length; i++) {
            sb.append(strings[i]).append(delim);
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    /**
     * byte to Hex 字节转换成Hex字符串。
     *
     * @param tmp 源字节。
     * @return 转换后的Hex字符串。
     */
    private static String toHex(byte[] tmp) {
        StringBuffer buf = new StringBuffer(tmp.length);
        for (int j = 0; j < tmp.length; j++) {
            // Masking with 0xFF maps negative bytes to 0–255, e.g. (byte)-1 becomes "ff"; a single
            // digit such as "a" gets a leading 0, giving "0A" after upper-casing.
            String hexString = Integer.toHexString(tmp[j] & 0xFF);
            if (hexString.length() < 2) {
                buf.append(0);
            }
            buf.append(hexString.toUpperCase());
        }
        return buf.toString();
    }

    /**
     * 返回 32 位小写的十六进制字符串。
     *
     * @param sharedSecret 需要计算摘要的字符串。
     * @return MD5值后的32位小写字符串。
     */
    private static String md5(final String sharedSecret) throws IOException {
        MessageDigest digest = getDigest("MD5");
        // The input is ASCII hex text, so any ASCII-compatible default charset produces the same
        // bytes.
        digest.update(sharedSecret.getBytes());
        byte messageDigest[] = digest.digest();
        return md5ToHex(messageDigest);
    }

    /**
     * 将MD5值转换为十六进制字符串。
     *
     * @param messageDigest  MD5之后的value。
     * @return 32位十六进制字符串，全小写。
     */
    private static String md5ToHex(byte[] messageDigest) {
        // Signum 1 reads the digest as unsigned, and %032x restores leading zeros that BigInteger
        // drops, so a 16-byte MD5 always gives 32 lowercase hex digits.
        BigInteger number = new BigInteger(1, messageDigest);
        return String.format("%032x", number);
    }

    /**
     * 通过一个MessageDigest实例。
     *
     * @param algorithm  MessageDigest算法，具体可以通过java.security.MessageDigest 查看。
     * @return MessageDigest实例。
     */
    private static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            // Only the message is kept; the NoSuchAlgorithmException is not attached as the cause.
            throw new RuntimeException(e.getMessage());
        }
    }

}
