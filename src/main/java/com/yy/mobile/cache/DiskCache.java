package com.yy.mobile.cache;

import com.yy.mobile.util.MD5Util2;
import com.yy.mobile.util.log.MLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Text values kept one file per key (named by the key's MD5) in one directory. When the files
 * together pass maxSize bytes, the least recently written ones are deleted, never the one just
 * written.
 */
public class DiskCache {
    private static final String TAG = "DiskCache";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final File directory;
    private final long maxSize;

    protected DiskCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    /**
     * Creates the directory when missing; returns null only for a null directory.
     */
    public static DiskCache openCache(File directory, long maxSize) {
        return prepareDir(directory) ? new DiskCache(directory, maxSize) : null;
    }

    /**
     * False only for a null directory; a directory that cannot be made is logged and still used.
     */
    protected static boolean prepareDir(File directory) {
        if (directory == null) {
            return false;
        }
        if (!directory.exists() && !directory.mkdirs()) {
            MLog.error(TAG, "cannot create cache dir " + directory);
        }
        return true;
    }

    private File fileFor(String key) {
        return new File(directory, MD5Util2.getMD5String(key));
    }

    public synchronized void putText(String key, String value) {
        File file = fileFor(key);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(value.getBytes(UTF_8));
        } catch (IOException e) {
            MLog.error(TAG, "putText failed, key=" + key, e);
            closeQuietly(out);
            if (file.exists() && !file.delete()) {
                MLog.error(TAG, "cannot delete " + file);
            }
        } finally {
            closeQuietly(out);
        }
        trimToSize(file);
    }

    /**
     * Returns the stored text, or null when nothing is stored under the key.
     */
    public synchronized String getRaw(String key) throws IOException {
        File file = fileFor(key);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), UTF_8);
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Deletes every stored value.
     */
    public synchronized void clearCache() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && !file.delete()) {
                MLog.error(TAG, "cannot delete " + file);
            }
        }
    }

    /**
     * Deletes the value stored under the key, if any.
     */
    public synchronized void clearCache(String key) {
        File file = fileFor(key);
        if (file.isFile() && !file.delete()) {
            MLog.error(TAG, "cannot delete " + file);
        }
    }

    private void trimToSize(File keep) {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : files) {
            if (size <= maxSize) {
                break;
            }
            if (!file.equals(keep)) {
                long length = file.length();
                if (file.delete()) {
                    size -= length;
                }
            }
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
