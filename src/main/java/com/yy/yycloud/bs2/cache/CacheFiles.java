/*
 * Provides helpers for the app's cache directory: it measures free space there, checks whether
 * external storage is mounted, checks a file's SHA-1 against a hex string, and builds a temporary
 * file path for a download. Both getAvailableCacheBytes and tempFilePath fetch the context from
 * the Bs2Client singleton on every call and store it in the field. toHex is shared: verifyFile and
 * md5Hex both turn raw digests into lowercase hex with it, so stored hashes and cache keys use the
 * same format.
 */
package com.yy.yycloud.bs2.cache;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.yy.yycloud.bs2.BS2Constants;
import com.yy.yycloud.bs2.Bs2Client;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CacheFiles {
    private Context context;

    /**
     * Free space is block size times free block count of the filesystem holding the cache
     * directory; for example 4096-byte blocks with 1000 free give 4,096,000.
     */
    public long getAvailableCacheBytes() {
        // A Bs2Client create call must have stored a context first, or this fails.
        context = Bs2Client.getInstance().getContent();

        File file = new File(context.getCacheDir().getPath());
        StatFs stats = new StatFs(file.getPath());
        // The cast to long comes before the multiply, so large volumes do not overflow int
        // arithmetic.
        return (long) stats.getBlockSize() * stats.getFreeBlocks();
    }

    /**
     * Only the exact MEDIA_MOUNTED state counts, so a read-only mount returns false.
     */
    public boolean isExternalStorageMounted() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        }
        return false;
    }

    /**
     * Returns a BS2Constants result code rather than a boolean. The expected hash must be non-null
     * and lowercase hex, because toHex emits lowercase and the comparison is exact.
     */
    public int verifyFile(String path, String hash) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("SHA-1");
        }
        catch (NoSuchAlgorithmException e) {
            return BS2Constants.ResultCode.noAlgorithm;
        }

        File file = new File(path);
        // A missing path or a directory is rejected before any stream is opened.
        if (file.isDirectory() || !file.exists()) {
            return BS2Constants.ResultCode.fileNotFound;
        }
        // The result stays hashMismatch unless the digest matches or an exception replaces it.
        int status = BS2Constants.ResultCode.hashMismatch;
        DigestInputStream dis = null;
        try {
            FileInputStream fis = new FileInputStream(path);
            dis = new DigestInputStream(fis, md);
            // Reading through the DigestInputStream updates md as a side effect, so the loop only
            // drains the file in 256 KiB chunks until read stops returning data.
            byte[] buffer = new byte[256 * 1024];
            while (dis.read(buffer) > 0) ;
            MessageDigest fileMd = dis.getMessageDigest();
            // digest() finalizes the running SHA-1 over every byte read, giving 20 bytes that
            // toHex turns into 40 characters.
            byte[] b = fileMd.digest();
            String digestStr = toHex(b);
            dis.close();
            if (digestStr.compareTo(hash) == 0) {
                status = BS2Constants.ResultCode.success;
            }
        }
        catch (FileNotFoundException e){
            // The file can still disappear between the exists check and the open.
            status = BS2Constants.ResultCode.fileNotFound;
        }
        catch (IOException e)  {
            status = BS2Constants.ResultCode.ioError;
        }
        finally {
            if (dis != null) {
                try {
                    dis.close();
                }
                catch (IOException e) {
                    // the result is already decided
                }
            }
        }

        return status;
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns 32 hex characters. An
     * empty string means MD5 is unavailable, and cacheKeyOf treats that as the cue to fall back.
     */
    private String md5Hex(String data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] messageDigest = digest.digest(data.getBytes());
            return toHex(messageDigest);
        }
        catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * A null input gives the fixed key "nokey". Otherwise the key is the MD5 hex, or a small
     * checksum if MD5 is missing: "ab" gives (97*7)%31=28 plus (98*7)%31=4, which is "32".
     */
    private String cacheKeyOf(String data) {
        if (data == null) {
            return "nokey";
        }
        String key = md5Hex(data);
        if (!key.isEmpty()) {
            return key;
        }
        int tmp = 0;
        int n = data.length();
        for (int i = 0; i < n; i++) {
            // Each term is at most 30, so the sum stays far below int overflow for any realistic
            // string.
            tmp = tmp + (data.charAt(i) * 7) % 31;
        }

        return Integer.valueOf(tmp).toString();
    }

    /**
     * temp file path
     * format path: cache dir + "/" + key of the part from "://" on + ".tmp"
     * @param file string containing "://"
     * @return cachepath
     */
    public String tempFilePath(String file) {
        context = Bs2Client.getInstance().getContent();
        String path = context.getCacheDir().getPath() + "/";
        String host = file.substring(file.indexOf("://"));

        // The same input always yields the same path, so requests for the same bucket and key
        // share one temp file.
        String cachepath = path + new String(cacheKeyOf(host).toString());
        cachepath += ".tmp";
        return cachepath;
    }

    /**
     * Each byte becomes two lowercase hex digits, high nibble first.
     */
    public String toHex(byte[] bytes) {
        char[] hex = new char[] {
                '0',
                '1',
                '2',
                '3',
                '4',
                '5',
                '6',
                '7',
                '8',
                '9',
                'a',
                'b',
                'c',
                'd',
                'e',
                'f',
        };
        char[] chars = new char[bytes.length * 2];
        int n = 0;
        for (byte b : bytes) {
            // The byte is widened with sign extension before the shift, so the mask is required.
            // For -91 (0xA5), >>>4 gives 0x0FFFFFFA and masking leaves 0xA, so 'a'; the low nibble
            // gives '5'.
            chars[n++] = hex[(b >>> 4) & 0xf];
            chars[n++] = hex[(b & 0xf)];
        }
        return new String(chars);
    }
}
