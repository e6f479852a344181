/*
 * Static helpers that copy, move, read, write and delete files and streams, plus a three-file
 * save/load scheme. The throwing methods do the I/O and close any stream they open themselves in a
 * finally block through close, which logs instead of rethrowing. The check-prefixed wrappers catch
 * IOException, log it through CommonLog and return false or null, and several of them also delete
 * the destination on failure. Methods that create a file call makeParentDirs first but ignore its
 * result, so a missing directory shows up as the stream's open failure.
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

public final class FileUtils {
    private static final String TAG = "Files";
    /**
     * Chunk size used by the stream-to-stream copy loop, which every copy overload ends up
     * calling.
     */
    private static final int BUFFER_SIZE = 4096;

    public static final String TEMP_SUFFIX = ".tmp";
    public static final String DATA_SUFFIX = ".dat";

    private FileUtils() {
    }

    /**
     * Any existing target is deleted first, then a rename is tried. If the rename fails, the
     * method falls back to copy-then-delete. If the source then cannot be deleted, the fresh copy
     * is removed so the data does not end up in two places. An IOException from copy itself
     * propagates out of this method unchanged.
     */
    public static void move(File from, File to) throws IOException {
        if (to.exists()) {
            if (!to.delete()) {
                throw new IOException("Unable to delete " + to);
            }
        }

        if (!from.renameTo(to)) {
            copy(from, to);

            if (!from.delete()) {
                if (!to.delete()) {
                    throw new IOException("Unable to delete " + to);
                }
                throw new IOException("Unable to delete " + from);
            }
        }
    }

    /**
     * Both streams are closed in finally even when the copy throws, and the destination is
     * truncated when it is opened.
     */
    public static void copy(File srcFile, File destFile) throws IOException {
        makeParentDirs(destFile);
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(srcFile);
            out = new FileOutputStream(destFile);
            copy(in, out);
        } finally {
            FileUtils.close(in);
            FileUtils.close(out);
        }
    }

    /**
     * Reads until read returns -1. Neither stream is flushed or closed here, so the caller keeps
     * ownership of both.
     */
    public static void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];

        int len;
        while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
            outputStream.write(buffer, 0, len);
        }
    }

    public static void copy(InputStream inputStream, File destFile) throws IOException {
        makeParentDirs(destFile);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(destFile);
            copy(inputStream, out);
        } finally {
            close(out);
        }
    }

    public static boolean checkCopy(InputStream inputStream, File destFile) {
        return checkCopy(inputStream, destFile, true);
    }

    /**
     * The success flag is needed because finally runs after the return statement, and this flag is
     * the only way it can tell whether copy completed.
     */
    public static boolean checkCopy(
            InputStream inputStream, File destFile, boolean autoDeleteFailedFile) {
        boolean success = false;
        try {
            copy(inputStream, destFile);
            success = true;
            return true;
        } catch (IOException e) {
            CommonLog.w(TAG, "checkCopy", e);
            return false;
        } finally {
            // only a failed copy leaves its partial file behind for deletion
            if (autoDeleteFailedFile && !success) {
                FileUtils.checkDelete(destFile);
            }
        }
    }

    /**
     * Only the input stream opened here is closed, and the caller's output stream stays open.
     */
    public static void copy(File inFile, OutputStream outputStream) throws IOException {
        FileInputStream in = null;
        try {
            in = new FileInputStream(inFile);
            copy(in, outputStream);
        } finally {
            FileUtils.close(in);
        }
    }

    /**
     * Unlike the stream variant, a failed copy here leaves whatever partial destination was
     * written.
     */
    public static boolean checkCopy(File src, File dest) {
        try {
            copy(src, dest);
            return true;
        } catch (IOException e) {
            CommonLog.w(TAG, "checkCopy", e);
            return false;
        }
    }

    /**
     * InputStreamReader without a charset decodes with the platform default. Closing the reader in
     * finally also closes the caller's stream.
     */
    public static String toString(InputStream inputStream) throws IOException {
        char[] buffer = new char[1024];
        StringBuilder builder = new StringBuilder();
        InputStreamReader streamReader = new InputStreamReader(inputStream);
        try {
            int lengthRead;
            while ((lengthRead = streamReader.read(buffer)) != -1) {
                builder.append(buffer, 0, lengthRead);
            }
            return builder.toString();
        } finally {
            close(streamReader);
        }
    }

    public static String checkToString(InputStream in) {
        try {
            return toString(in);
        } catch (IOException e) {
            CommonLog.w(TAG, "checkToString", e);
            return null;
        }
    }

    /**
     * A null path, a missing path or a directory returns null instead of throwing.
     */
    public static String toString(File src) throws IOException {
        InputStream in = null;
        if (src != null && src.isFile()) {
            try {
                in = new FileInputStream(src);
                return toString(in);
            } finally {
                close(in);
            }
        } else {
            return null;
        }
    }

    public static String checkToString(File src) {
        try {
            return toString(src);
        } catch (IOException e) {
            CommonLog.w(TAG, e, "checkToString: %s", src);
            return null;
        }
    }

    /**
     * FileWriter truncates the target and encodes with the platform default charset.
     */
    public static void write(final String text, final File to) throws IOException {
        makeParentDirs(to);
        FileWriter writer = null;
        try {
            writer = new FileWriter(to);
            writer.write(StringUtils.nullToEmpty(text));
            writer.flush();
        } finally {
            close(writer);
        }
    }

    public static boolean checkWrite(final String text, final File to) {
        return checkWrite(text, to, true);
    }

    public static boolean checkWrite(
            final String text, final File to, boolean autoDeleteFailedFile) {
        try {
            write(text, to);
            return true;
        } catch (IOException e) {
            CommonLog.w(TAG, "checkWrite", e);
            // The null check keeps the cleanup from throwing when the target itself was null.
            if (autoDeleteFailedFile && to != null) {
                to.delete();
            }
            return false;
        }
    }

    /**
     * With null data the file is still created or truncated, so it ends up empty.
     */
    public static void write(byte[] data, File to) throws IOException {
        makeParentDirs(to);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(to);
            if (data != null) {
                out.write(data);
            }
            out.flush();
        } finally {
            close(out);
        }
    }

    public static boolean checkWrite(byte[] data, File to) {
        return checkWrite(data, to, true);
    }

    public static boolean checkWrite(byte[] data, File to, boolean autoDeleteFailedFile) {
        try {
            write(data, to);
            return true;
        } catch (IOException e) {
            CommonLog.w(TAG, "checkWrite", e);
            if (autoDeleteFailedFile) {
                checkDelete(to);
            }
            return false;
        }
    }

    /**
     * Catches Throwable so that closing never throws out of a finally block. A null target is
     * ignored.
     */
    public static void close(Closeable target) {
        if (target != null) {
            try {
                target.close();
            } catch (Throwable e) {
                CommonLog.w(TAG, "close", e);
            }
        }
    }

    public static byte[] toByteArray(File src) throws IOException {
        if (src != null && src.isFile()) {
            // The file size must fit in an int because the byte array holds at most that many
            // bytes. Pre-sizing the buffer to the file length avoids regrowth while copying.
            if (src.length() > (long) Integer.MAX_VALUE) {
                throw new IOException();
            }
            FileInputStream in = new FileInputStream(src);
            try {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream((int) src.length());
                copy(in, outputStream);
                return outputStream.toByteArray();
            } finally {
                close(in);
            }
        } else {
            return null;
        }
    }

    public static byte[] checkToByteArray(File src) {
        try {
            return toByteArray(src);
        } catch (IOException e) {
            CommonLog.w(TAG, e, "checkToByteArray: %s", src);
            return null;
        }
    }

    /**
     * The result of mkdirs is ignored and isDirectory is checked again, so a directory created by
     * someone else at the same moment still counts as success. A null directory returns false.
     */
    public static boolean makeDirs(File directory) {
        if (directory != null) {
            if (!directory.isDirectory()) {
                directory.mkdirs();
                return directory.isDirectory();
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public static boolean makeParentDirs(File file) {
        // A path with no parent makes getParentFile return null, so the result is false.
        return file != null && makeDirs(file.getParentFile());
    }

    /**
     * Depth-first: the children are removed before their directory, because File.delete fails on a
     * non-empty directory. A null listing is skipped, and every failure is silent.
     */
    public static void deleteFile(File file) {
        if (file == null) {
            return;
        }
        if (file.isDirectory()) {
            File[] fileList = file.listFiles();
            if (fileList != null) {
                for (File f : fileList) {
                    deleteFile(f);
                }
            }
        }
        checkDelete(file);
    }

    public static void deleteDirItems(final File file) {
        if (file != null && file.isDirectory()) {
            // The filter is used only to visit each entry. It deletes the entry and returns false,
            // so the returned array is empty and discarded, and the directory itself is kept.
            file.listFiles(
                    pathname -> {
                        deleteFile(pathname);
                        return false;
                    });
        }
    }

    /**
     * result stays false both on an exception and when compress reports failure, so the partial
     * file is deleted in either case.
     */
    public static boolean checkWriteBitmap(Bitmap bitmap, File file) {
        boolean result = false;
        try {
            result = writeBitmap(bitmap, file);
            return result;
        } catch (IOException e) {
            CommonLog.w(TAG, "checkWriteBitmap", e);
            return false;
        } finally {
            if (!result) {
                checkDelete(file);
            }
        }
    }

    public static boolean writeBitmap(Bitmap bitmap, File file) throws IOException {
        makeParentDirs(file);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The stream is flushed and closed even when compress returns false, and that false is
            // handed back to the caller.
            boolean result = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return result;
        } finally {
            close(out);
        }
    }

    /**
     * Counts as deleted unless the name is non-empty and names a regular file longer than zero
     * bytes.
     */
    public static boolean isDeleted(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return true;
        }
        File file = new File(fileName);
        return !file.isFile() || !file.exists() || file.length() <= 0;
    }

    /**
     * Null-safe delete that returns false when the file is null or deletion fails.
     */
    public static boolean checkDelete(File file) {
        return file != null && file.delete();
    }

    /**
     * On success the new content sits at memberFileBackup and memberFile is gone. When an old
     * memberFile exists, it is kept until the temp rename succeeds, so a failure leaves it in
     * place for load. When only a backup exists, it is first moved to memberFile to survive a
     * failed temp rename, then removed. All three arguments must be non-null.
     */
    public static boolean save(File memberFile, File memberFileBackup, File memberTempFile) {
        if (memberFile.isFile()) {
            memberFileBackup.delete();
            if (memberTempFile.renameTo(memberFileBackup)) {
                if (memberFile.delete()) {
                    return true;
                }
            }
            return false;
        } else if (memberFileBackup.isFile()) {
            if (memberFileBackup.renameTo(memberFile)) {
                if (memberTempFile.renameTo(memberFileBackup)) {
                    if (memberFile.delete()) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return memberTempFile.renameTo(memberFileBackup);
        }
    }

    /**
     * A leftover memberFile, as left by an interrupted save, wins over the backup. It is promoted
     * to the backup path, or returned directly if that rename fails. The returned file may not
     * exist.
     */
    public static File load(File memberFile, File memberFileBackup) {
        if (memberFile.isFile()) {
            memberFileBackup.delete();
            if (!memberFile.renameTo(memberFileBackup)) {
                return memberFile;
            }
        }
        return memberFileBackup;
    }

    public static boolean appendText(final File file, final String text) {
        FileUtils.makeParentDirs(file);
        FileWriter writer = null;
        try {
            // Append mode with a newline written before the text, so each entry starts on its own
            // line and a new file begins with an empty line. Throwable is caught, so this never
            // throws.
            writer = new FileWriter(file, true);
            writer.append("\n");
            writer.append(text != null ? text : "");
            writer.flush();
            return true;
        } catch (final Throwable e) {
            CommonLog.w(TAG, e, "appendText");
            return false;
        } finally {
            FileUtils.close(writer);
        }
    }
}
