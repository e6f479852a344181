/*
 * Helps with a download's local files: free space in the app cache, external storage state, a
 * SHA-1 check of a finished file, and the cache path a URL is downloaded to. The Context is read
 * from Bs2Client on each call that needs it, so that client must already be set up. The cache file
 * name is the lowercase MD5 hex of the URL past its scheme, with a fallback hash when MD5 is
 * unavailable.
 */
package com.yy.yycloud.bs2.download.impl;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.yy.yycloud.bs2.Bs2Client;
import com.yy.yycloud.bs2.Bs2Codes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StorageHelper {

    private Context context;

    public StorageHelper() {

    }

    /**
     * Free bytes on the filesystem that holds the cache directory.
     */
    public long getRomFeeBlockSize() {
        context = Bs2Client.getInstance().getContent();
        File file = new File(context.getCacheDir().getPath());
        StatFs stat = new StatFs(file.getPath());
        // Both factors are widened before multiplying, since 4096-byte blocks times 1,000,000 free
        // blocks already passes the int range.
        return (long) stat.getBlockSize() * (long) stat.getFreeBlocks();
    }

    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Returns successCode on a match and forbidden on a mismatch. It returns conflict if the path
     * is missing or a directory, notFound if SHA-1 is unavailable, and throttled on a read error.
     */
    public int verifySha1(String file, String hash) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e1) {
            return Bs2Codes.ResultCode.notFound;
        }

        File f = new File(file);
        if (f.isDirectory() || !f.exists()) {
            return Bs2Codes.ResultCode.conflict;
        }

        InputStream is = null;
        try {
            is = new FileInputStream(file);
            DigestInputStream dis = new DigestInputStream(is, md);
            byte[] bytes = new byte[256 * 1024];
            // Reading only serves to feed the digest; the buffer contents are thrown away.
            while (dis.read(bytes) > 0) {
            }
            md = dis.getMessageDigest();
            byte[] data = md.digest();
            String h = byteArrayToHex(data);
            dis.close();
            // byteArrayToHex produces lowercase hex and compareTo is case-sensitive, so the
            // expected hash must be lowercase too.
            if (h.compareTo(hash) == 0) {
                return Bs2Codes.ResultCode.successCode;
            }
        } catch (FileNotFoundException e) {
            return Bs2Codes.ResultCode.conflict;
        } catch (IOException e1) {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e2) {
                }
            }
            return Bs2Codes.ResultCode.throttled;
        }

        return Bs2Codes.ResultCode.forbidden;
    }

    private String keyMd5Hash(String keyFile) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // An empty result is how keyHash knows to fall back to its own hash.
            return "";
        }

        // The key is turned into bytes with the platform default charset.
        md.update(keyFile.getBytes());
        byte[] hash = md.digest();
        return byteArrayToHex(hash);
    }

    private String keyHash(String keyFile) {
        if (keyFile == null) {
            return "nokey";
        }

        String hash = keyMd5Hash(keyFile);
        if (!hash.isEmpty()) {
            return hash;
        }

        int hashKey = 0;
        int pos = 0;
        int lens = keyFile.length();
        while (pos < lens) {
            // Each character adds (c * 7) % 31, a value from 0 to 30: "ab" gives 28 + 4 = 32,
            // returned as "32".
            hashKey += keyFile.charAt(pos) * 7 % 31;
            pos++;
        }

        return Integer.valueOf(hashKey).toString();
    }

    public String genDownloadUrlFile(String url) {
        context = Bs2Client.getInstance().getContent();
        String tempFile = context.getCacheDir().getPath() + "/";
        // Keeps "://" and everything after it, so http and https URLs with the same rest share one
        // file. For a URL without "://", indexOf returns -1 and substring throws.
        String urlpath = url.substring(url.indexOf("://"));
        tempFile += new String(keyHash(urlpath).toString());
        tempFile += ".tmp";
        return tempFile;
    }

    /**
     * Writes two lowercase digits per byte, high nibble first; an empty array gives an empty
     * string.
     */
    public String byteArrayToHex(byte[] a) {
        char[] hexChars = "0123456789abcdef".toCharArray();
        char[] newHexChars = new char[a.length * 2];
        int p = 0;
        for (byte b : a) {
            // The byte is sign-extended to int before the shift, and the mask keeps only the
            // wanted nibble: 0xA5 gives 'a' then '5'.
            newHexChars[p] = hexChars[(b >>> 4) & 0xF];
            newHexChars[p + 1] = hexChars[b & 0xF];
            p += 2;
        }

        return new String(newHexChars);

    }
}
