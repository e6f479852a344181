/*
 * Static helpers for copying, moving, reading and writing files and streams, and for creating and
 * deleting directories. Most write paths first call ensureParentDirectory so the target's parent
 * folders exist. Bytes then go through copyStream's 4 KB buffer, and each stream a method opens is
 * released with closeQuietly in a finally block. Each throwing method has a Safely or Checked
 * companion that catches IOException, logs it under the Files tag and returns false or null; the
 * Checked variants pass deleteOnError as true so a half-written target is removed. The last
 * helpers swap temp, current and backup files by renaming.
 */
package com.heytap.mid_kit.common.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.heytap.browser.common.log.CommonLog;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public final class FileIoUtils {
    private static final String TAG = "Files";
    public static final String TEMP_SUFFIX = ".tmp";
    public static final String DATA_SUFFIX = ".dat";
    /**
     * Chunk size for copyStream: 4 * 1024 = 4096 bytes per read.
     */
    private static final int BUFFER_SIZE = 4 * 1024;

    private FileIoUtils() {
    }
    /**
     * Moves from to to, copying when a rename is not possible.
     */
    public static void renameOrCopy(File from, File to) throws IOException {
        // An existing target is removed first because File.renameTo can fail when the destination
        // exists. If that removal fails, the method stops before the source is touched.
        if (to.exists() && !to.delete()) {
            throw new IOException("Unable to delete " + to);
        }

        // When the rename fails, for example across file systems, the content is copied instead,
        // and the source must then be deleted to finish the move.
        if (!from.renameTo(to)) {
            copyFile(from, to);
            if (!from.delete()) {
                // If the source cannot be removed, the fresh copy is deleted so only one file
                // remains; the exception names whichever deletion failed.
                if (!to.delete()) {
                    throw new IOException("Unable to delete " + to);
                }
                throw new IOException("Unable to delete " + from);
            }
        }
    }

    /**
     * Overwrites to with the full content of from. Both streams are closed even if copying throws,
     * so a failed copy can leave to partly written.
     */
    public static void copyFile(File from, File to) throws IOException {
        ensureParentDirectory(to);
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            copyStream(in, out);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Copies until read returns -1 and leaves both streams open; the caller owns closing them.
     * Each write uses len, the count actually read, because the last chunk is usually shorter than
     * 4096.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[BUFFER_SIZE];
        int len;
        while ((len = in.read(buf, 0, buf.length)) != -1) {
            out.write(buf, 0, len);
        }
    }

    /**
     * Only the output stream opened here is closed; input stays open for the caller.
     */
    public static void writeStreamToFile(InputStream input, File file) throws IOException {
        ensureParentDirectory(file);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            copyStream(input, out);
        } finally {
            closeQuietly(out);
        }
    }

    public static boolean writeStreamToFileChecked(InputStream inputStream, File file) {
        return writeStreamToFileSafely(inputStream, file, true);
    }

    public static boolean writeStreamToFileSafely(InputStream inputStream, File file,
                                                  boolean deleteOnError) {
        // success is set only after the write returns, so the finally block deletes the file when
        // deleteOnError is set and anything was thrown, including runtime exceptions, which still
        // propagate.
        boolean success = false;
        try {
            writeStreamToFile(inputStream, file);
            success = true;
            return true;
        } catch (IOException e) {
            CommonLog.w(TAG, "checkCopy", e);
        } finally {
            if (deleteOnError && !success) {
                deleteFile(file);
            }
        }

        return false;
    }

    /**
     * Closes only the file stream it opened; out stays open for the caller.
     */
    public static void copyFileToStream(File file, OutputStream out) throws IOException {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            copyStream(in, out);
        } finally {
            closeQuietly(in);
        }
    }

    public static boolean copyFileSafely(File from, File to) {
        try {
            copyFile(from, to);
            return true;
        } catch (IOException e) {
            CommonLog.w(TAG, "checkCopy", e);
            return false;
        }
    }

    /**
     * Reads the whole stream as characters with the platform default charset, 1024 chars at a
     * time. Closing the reader also closes input, so the caller's stream is used up and closed.
     */
    public static String readStreamToString(InputStream input) throws IOException {
        char[] cache = new char[1024];
        StringBuilder builder = new StringBuilder();
        InputStreamReader reader = new InputStreamReader(input);

        try {
            int cnt;
            while ((cnt = reader.read(cache)) != -1) {
                builder.append(cache, 0, cnt);
            }
        } finally {
            closeQuietly(reader);
        }
        return builder.toString();
    }

    /**
     * Returns null instead of throwing when reading fails.
     */
    public static String readStreamToStringSafely(InputStream input) {
        try {
            return readStreamToString(input);
        } catch (IOException e) {
            CommonLog.w(TAG, "checkToString", e);
            return null;
        }
    }

    public static String readFileToString(File file) throws IOException {
        // Returns null when file is null, missing or a directory; otherwise returns the whole
        // content.
        if (file != null && file.isFile()) {
            InputStream input = null;
            try {
                input = new FileInputStream(file);
                return readStreamToString(input);
            } finally {
                closeQuietly(input);
            }
        }
        return null;

    }

    public static String readFileToStringSafely(File file) {
        try {
            return readFileToString(file);
        } catch (IOException e) {
            // Null from here means either that there is no regular file or that a read error
            // occurred; errors are logged at debug level.
            CommonLog.d(TAG, e, "checkToString: %s", file);
            return null;
        }
    }

    /**
     * Truncates and rewrites the file with the platform default charset; the value passes through
     * StringUtils.nullToEmpty before writing.
     */
    public static void writeStringToFile(String value, File file) throws IOException {
        ensureParentDirectory(file);
        FileWriter writer = null;
        try {
            writer = new FileWriter(file);
            writer.write(StringUtils.nullToEmpty(value));
            writer.flush();
        } finally {
            closeQuietly(writer);
        }
    }

    public static boolean writeStringToFileChecked(String value, File file) {
        return writeStringToFileSafely(value, file, true);
    }

    public static boolean writeStringToFileSafely(String value, File file, boolean deleteOnError) {
        try {
            writeStringToFile(value, file);
            return true;
        } catch (IOException e) {
            CommonLog.w(TAG, "checkWrite", e);
        }

        // The delete sits after the catch, so it runs only when writeStringToFile threw
        // IOException.
        if (deleteOnError) {
            file.delete();
        }
        return false;
    }

    /**
     * A null array still creates the file, or truncates it to zero bytes.
     */
    public static void writeBytesToFile(byte[] data, File file) throws IOException {
        ensureParentDirectory(file);
        OutputStream output = null;
        try {
            output = new FileOutputStream(file);
            if (data != null) {
                output.write(data);
            }
            output.flush();
        } finally {
            closeQuietly(output);
        }
    }

    public static boolean writeBytesToFileChecked(byte[] data, File file) {
        return writeBytesToFileSafely(data, file, true);
    }

    public static boolean writeBytesToFileSafely(byte[] data, File file, boolean deleteOnError) {
        try {
            writeBytesToFile(data, file);
            return true;
        } catch (IOException e) {
            CommonLog.w(TAG, "checkWrite", e);
        }

        // deleteFile is null-safe, so a null file just returns false here.
        if (deleteOnError) {
            deleteFile(file);
        }
        return false;
    }

    /**
     * Catches Throwable, not only IOException, so a close never throws. Null is ignored, which
     * lets callers pass streams that failed to open.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
                CommonLog.w(TAG, "close", e);
            }
        }
    }

    public static byte[] readFileToBytes(File file) throws IOException {
        if (file != null && file.isFile()) {
            final long len = file.length();
            // A file longer than Integer.MAX_VALUE (2147483647) bytes cannot fit in one array, so
            // it is rejected up front.
            if (len > Integer.MAX_VALUE) {
                throw new IOException();
            }

            InputStream input = new FileInputStream(file);
            try {
                // The file length presizes the buffer. copyStream still reads to the end of the
                // stream, so the result holds the bytes actually read even if the file changed
                // size.
                ByteArrayOutputStream output = new ByteArrayOutputStream((int) len);
                copyStream(input, output);
                return output.toByteArray();
            } finally {
                closeQuietly(input);
            }
        }
        return null;
    }

    public static byte[] readFileToBytesSafely(File file) {
        try {
            return readFileToBytes(file);
        } catch (IOException e) {
            CommonLog.d(TAG, e, "checkToByteArray: %s", file);
            return null;
        }
    }

    /**
     * True when dir is a directory afterwards. The result of mkdirs is ignored and isDirectory is
     * checked again, so a directory that exists by then still counts. Null gives false.
     */
    public static boolean ensureDirectory(File dir) {
        if (dir != null) {
            if (!dir.isDirectory()) {
                dir.mkdirs();
                return dir.isDirectory();
            } else {
                return true;
            }
        }
        return false;
    }

    public static boolean ensureParentDirectory(File dir) {
        // Takes a file and makes sure its parent directory exists. It returns false for null, or
        // for a path with no parent: getParentFile returns null for a bare name such as "a.txt".
        return dir != null && ensureDirectory(dir.getParentFile());
    }

    /**
     * 文件或者文件夹
     */
    public static void deleteRecursively(File dir) {
        if (dir == null) {
            return;
        }

        // Children are deleted depth-first before the directory itself, because File.delete
        // removes only empty directories. If listFiles returns null on an I/O error, only the
        // final delete is attempted.
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteRecursively(f);
                }
            }
        }

        deleteFile(dir);
    }

    /**
     * 删除目录下的所有内容，但不包含当前目录
     */
    public static void deleteChildren(File parent) {
        if (parent != null && parent.isDirectory()) {
            // The filter callback is used only to visit each child. It deletes the child and
            // returns false, so the returned array is empty and is discarded.
            parent.listFiles(child -> {
                deleteRecursively(child);
                return false;
            });
        }
    }

    /**
     * Saves the bitmap as PNG; the file is deleted when saving fails.
     */
    public static boolean saveBitmapSafely(Bitmap bitmap, File file) {
        // result stays false both when compress reports failure and when an exception escapes, so
        // the finally block covers both cases.
        boolean result = false;
        try {
            result = saveBitmapToFile(bitmap, file);
            return result;
        } catch (IOException e) {
            CommonLog.w(TAG, "checkWriteBitmap", e);
        } finally {
            if (!result) {
                deleteFile(file);
            }
        }
        return false;
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, File file) throws IOException {
        ensureParentDirectory(file);
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value of 100.
            boolean result = bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            output.flush();
            return result;
        } finally {
            closeQuietly(output);
        }
    }

    /**
     * @return true(不存在或者大小为0) false(存在并且大小不为0)
     */
    public static boolean isFileMissing(String filePath) {
        // A null or empty path counts as missing, and so does a directory. For example, an
        // existing zero-byte file has length 0, so exists becomes false and the method returns
        // true.
        if (TextUtils.isEmpty(filePath)) {
            return true;
        }

        boolean exists = true;
        File file = new File(filePath);
        if (!file.isFile() || !file.exists() || file.length() <= 0) {
            exists = false;
        }
        return !exists;
    }

    public static boolean deleteFile(File file) {
        return file != null && file.delete();
    }

    /**
     * Moves backup into current's place. If temp is a regular file, current is dropped and backup
     * is renamed over it, then temp is removed. Otherwise an existing current is first moved to
     * temp, backup is renamed into current, and temp is deleted. With neither present, backup is
     * only renamed. Each && chain stops at its first failing step.
     */
    public static boolean replaceFile(File temp, File current, File backup) {
        if (temp.isFile()) {
            current.delete();
            return backup.renameTo(current) && temp.delete();
        }
        if (current.isFile()) {
            return current.renameTo(temp) && backup.renameTo(current) && temp.delete();
        }
        return backup.renameTo(current);
    }

    /**
     * Returns the file that holds the data afterwards: to after a successful rename, or from when
     * the rename fails. If from is not a regular file, to is returned untouched even if it does
     * not exist.
     */
    public static File renameOrKeep(File from, File to) {
        if (from.isFile()) {
            to.delete();
            if (!from.renameTo(to)) {
                return from;
            }
        }
        return to;
    }

    public static boolean appendText(File file, String content) {
        ensureParentDirectory(file);
        FileWriter fw = null;
        try {
            // Append mode plus a leading newline means each call starts a new line, and a new file
            // begins with an empty line. Null content appends only the newline. Any Throwable
            // makes the method return false.
            fw = new FileWriter(file, true);
            fw.append("\n");
            fw.append(content == null ? "" : content);
            fw.flush();
            return true;
        } catch (Throwable e) {
            CommonLog.d(TAG, e, "appendText");
        } finally {
            closeQuietly(fw);
        }
        return false;
    }
}
