/*
 * Base for disk-file requests. It resolves a request's directory under the external storage root
 * from the DataConfig directory name, caches that directory per instance under a lock, and maps a
 * key to a file name inside it. Subclasses set dataConfig before calling getDataFile, which
 * creates the directory on first use and passes naming to the overridable buildDataFile.
 * streamToBytes reads an exact byte count into a buffer taken from the shared pool.
 */
package com.yy.mobile.file.request;

import android.os.Build;
import android.os.Environment;

import com.yy.mobile.file.BaseFileRequest;
import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.NoExternalStorageException;
import com.yy.mobile.http.ByteArrayPool;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 磁盘文件请求基类
 */
public abstract class CacheFileRequest<T> extends BaseFileRequest<T> {

    /**
     * Size passed to the shared byte array pool.
     */
    public static final int DEFAULT_POOL_SIZE = 4096;

    /**
     * Shared pool of byte arrays used when reading files.
     */
    protected static final ByteArrayPool bufferPool = new ByteArrayPool(
            DEFAULT_POOL_SIZE);

    /**
     * Must be set by the subclass constructor; getDataDir dereferences it on the first call and
     * throws NullPointerException if it is null.
     */
    protected DataConfig dataConfig;
    /** 请求文件所在的文件夹 */
    protected File cachedDataDir;

    /**
     * Guards the lazy setup of cachedDataDir, so concurrent getDataDir calls on one instance
     * resolve the directory only once.
     */
    protected final Object mSync = new Object();

    public File getDataDir() throws FileRequestException {
        synchronized (mSync) {
            if (cachedDataDir == null) {
                // If creation throws, cachedDataDir stays null and the next call tries again; once
                // set, later changes to the config's directory no longer affect this instance.
                cachedDataDir = createOrGetDataDir(dataConfig.getDataDir());
            }
            return cachedDataDir;
        }
    }

    public File getDataFile(String dataKey) throws FileRequestException {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("FileRequest", "Data file key=" + dataKey);
        }
        return buildDataFile(getDataDir(), dataKey);
    }

    protected File buildDataFile(File dataDir, String dataKey) {
        return new File(dataDir, getFilenameForKey(dataKey));
    }

    protected static byte[] streamToBytes(InputStream in, int length)
            throws IOException {
        byte[] bytes = bufferPool.getBuf(length);
        int count;
        int pos = 0;
        // read may return fewer bytes than asked, so the loop keeps reading until length bytes
        // arrive or the stream ends. For example, with length 10 and a 6-byte stream, the check
        // below throws "Expected 10 bytes, read 6 bytes".
        while (pos < length
                && ((count = in.read(bytes, pos, length - pos)) != -1)) {
            pos += count;
        }
        if (pos != length) {
            throw new IOException("Expected " + length + " bytes, read " + pos
                    + " bytes");
        }
        return bytes;
    }

    /**
     * Returns a file name for the given key.
     */
    protected String getFilenameForKey(String key) {
        // Splits the key at its midpoint and joins the decimal hashCode of each half, with an odd
        // extra character going to the second half. For example, key "abcd" gives "ab" → 3105 and
        // "cd" → 3169, so the name is "31053169". A negative hash adds a minus sign inside the
        // name, and different keys can map to the same name.
        int firstHalfLength = key.length() / 2;
        String localFilename = String.valueOf(key.substring(0,
                firstHalfLength).hashCode());
        localFilename += String.valueOf(key.substring(firstHalfLength)
                .hashCode());
        return localFilename;
    }

    public static File createOrGetDataDir(String dataDirPath)
            throws NoExternalStorageException {
        String state = Environment.getExternalStorageState();
        // Throws only when storage is both unmounted and removable; unmounted non-removable
        // storage still goes on to the path below.
        if (!Environment.MEDIA_MOUNTED.equals(state)
                && isExternalStorageRemovable()) {
            throw new NoExternalStorageException();
        }
        String externalCacheDirPath = getExternalCacheDir().getPath();
        File result = new File(externalCacheDirPath + File.separator
                + dataDirPath);
        if (!result.exists()) {
            // A directory that cannot be created is reported with the same
            // NoExternalStorageException as missing storage.
            if (!result.mkdirs()) {
                MLog.error("FileRequest",
                        "Can't create data dir : %s", result.getAbsolutePath());
                throw new NoExternalStorageException();
            }
        }
        return result;
    }

    protected static boolean isExternalStorageRemovable() {
        if (Build.VERSION.SDK_INT >= 9) {
            return Environment.isExternalStorageRemovable();
        }
        // Below API level 9 the platform query is not available, so storage counts as removable
        // and an unmounted state fails.
        return true;
    }

    protected static File getExternalCacheDir() {
        // Returns the external storage root itself, so each data directory is created directly
        // under it.
        return new File(Environment.getExternalStorageDirectory().getPath());
    }
}
