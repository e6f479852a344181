/*
 * Resolves the app's cache directories and, as an instance, stores each cache entry in its own
 * file under rootDir, named by a hash of the key. Each file holds a header int, the key, an
 * optional etag, three longs and the length-prefixed body; get must read these fields in the same
 * order that put writes them. totalSize is a running byte count that starts at 0 and reflects
 * files already on disk only after initialize runs. put adds the size change of the file it
 * rewrites and calls shrink once the count passes maxSize. All instance methods lock the instance,
 * so the nested calls (invalidate into get and put, get into remove, put into shrink) run under
 * one reentrant lock.
 */
package com.yy.mobile.http;

import android.content.Context;
import android.os.Environment;

import com.yy.mobile.util.log.MLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Resolves the app's cache directories, and, as an instance, a Cache2 that keeps one file per
 * key in such a directory, bounded to maxSize bytes.
 */
public class CacheDirUtil implements Cache2 {

    private static final String TAG = "CacheDirUtil";
    /**
     * Written first in every file; get treats any other first int as a broken file and deletes it.
     */
    private static final int MAGIC = 0x20150306;

    /**
     * Environment.getExternalStorageState() as last read by getCacheDir.
     */
    public static volatile String externalStorageState = readExternalStorageState();

    private final File rootDir;
    private final long maxSize;
    private final float shrinkRatio;
    /**
     * Only initialize recounts from disk; put, remove, shrink and clear adjust this by deltas, so
     * files changed outside this instance are not reflected.
     */
    private long totalSize;

    /**
     * @param shrinkRatio the share of maxSize that shrink frees besides the excess
     */
    public CacheDirUtil(File rootDir, long maxSize, float shrinkRatio) {
        this.rootDir = rootDir;
        this.maxSize = maxSize;
        this.shrinkRatio = shrinkRatio;
    }

    public static File getCacheDir(Context context, String uniqueName) {
        return getCacheDir(context, false, uniqueName);
    }

    /**
     * The external cache location while external storage is mounted and forceInner is false,
     * the internal cache dir otherwise; uniqueName is the subdirectory under it. The directory
     * is not created here.
     */
    public static File getCacheDir(Context context, boolean forceInner, String uniqueName) {
        // Refreshed on every call, so the static field always holds the state seen by the latest
        // lookup.
        externalStorageState = readExternalStorageState();
        File base = null;
        if (!forceInner && Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
            base = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null, for example when storage is unavailable, so the
        // internal dir is used then.
        if (base == null) {
            base = context.getCacheDir();
        }
        return new File(base, uniqueName);
    }

    private static String readExternalStorageState() {
        // Any Throwable gives MEDIA_UNKNOWN, so the static field initializer cannot fail class
        // loading.
        try {
            return Environment.getExternalStorageState();
        } catch (Throwable t) {
            return Environment.MEDIA_UNKNOWN;
        }
    }

    @Override
    public synchronized void initialize() {
        // When the dir cannot be created, totalSize keeps its previous value.
        if (!rootDir.exists() && !rootDir.mkdirs()) {
            MLog.error(TAG, "Can't create cache dir " + rootDir);
            return;
        }
        // Reset before recounting, so calling initialize again does not count the same files
        // twice.
        totalSize = 0;
        File[] files = rootDir.listFiles();
        if (files != null) {
            for (File f : files) {
                totalSize += f.length();
            }
        }
    }

    @Override
    public synchronized CacheEntry get(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
            if (in.readInt() != MAGIC) {
                throw new IOException("bad cache header");
            }
            CacheEntry entry = new CacheEntry();
            String storedKey = in.readUTF();
            // Different keys can hash to the same file name; the stored key turns such a clash
            // into a miss instead of wrong data.
            if (!storedKey.equals(key)) {
                return null;
            }
            // An etag is stored as a boolean flag followed, only when true, by the string.
            entry.etag = in.readBoolean() ? in.readUTF() : null;
            entry.lastModified = in.readLong();
            entry.ttl = in.readLong();
            entry.softTtl = in.readLong();
            entry.data = new byte[in.readInt()];
            in.readFully(entry.data);
            return entry;
        } catch (IOException e) {
            MLog.error(TAG, "Read cache " + key + " error", e);
            // The unreadable file is deleted and its length is taken off totalSize.
            remove(key);
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    @Override
    public synchronized void put(String key, CacheEntry entry) {
        if (!rootDir.exists() && !rootDir.mkdirs()) {
            return;
        }
        File file = fileFor(key);
        // A missing file has length 0, so old is 0 for a new key.
        long old = file.length();
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
            out.writeInt(MAGIC);
            out.writeUTF(key);
            out.writeBoolean(entry.etag != null);
            if (entry.etag != null) {
                out.writeUTF(entry.etag);
            }
            out.writeLong(entry.lastModified);
            out.writeLong(entry.ttl);
            out.writeLong(entry.softTtl);
            byte[] data = entry.data != null ? entry.data : new byte[0];
            out.writeInt(data.length);
            out.write(data);
        } catch (IOException e) {
            MLog.error(TAG, "Write cache " + key + " error", e);
            // Closed before deleting, then nulled so that finally does not close it again.
            closeQuietly(out);
            out = null;
            file.delete();
        } finally {
            closeQuietly(out);
        }
        // Example: a 1000-byte file rewritten at 1500 bytes adds 500; a failed write deletes the
        // file, so the change is -1000.
        totalSize += file.length() - old;
        if (totalSize > maxSize) {
            shrink();
        }
    }

    @Override
    public synchronized void invalidate(String key, boolean fullExpire) {
        // Times are absolute milliseconds, so 0 is in the past: a cleared softTtl forces a refresh
        // and a cleared ttl stops use; put also rewrites the file, which updates its modified
        // time.
        CacheEntry entry = get(key);
        if (entry != null) {
            entry.softTtl = 0;
            if (fullExpire) {
                entry.ttl = 0;
            }
            put(key, entry);
        }
    }

    @Override
    public synchronized void remove(String key) {
        File file = fileFor(key);
        long len = file.length();
        // The length is subtracted only when the delete succeeds; a missing file contributes 0.
        if (file.delete()) {
            totalSize -= len;
        }
    }

    @Override
    public synchronized void clear() {
        File[] files = rootDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        totalSize = 0;
    }

    @Override
    public synchronized void shrink() {
        // Nothing is removed while the cache is within maxSize, even when called directly.
        if (totalSize <= maxSize) {
            return;
        }
        File[] files = rootDir.listFiles();
        if (files == null) {
            return;
        }
        // Oldest file modification time first; get does not touch files, so the order follows the
        // last write rather than the last read.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        // Example: maxSize 10,000,000 and shrinkRatio 0.2 give a target of 8,000,000, so the
        // oldest files are deleted until at most 8,000,000 bytes remain.
        long target = (long) (maxSize * (1 - shrinkRatio));
        for (File f : files) {
            if (totalSize <= target) {
                break;
            }
            long len = f.length();
            if (f.delete()) {
                totalSize -= len;
            }
        }
    }

    private File fileFor(String key) {
        // Example: a key of length 5 has half 2, so the name joins the hex hashes of its first 2
        // and last 3 characters.
        int half = key.length() / 2;
        String name = Integer.toHexString(key.substring(0, half).hashCode())
                + Integer.toHexString(key.substring(half).hashCode());
        return new File(rootDir, name);
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
