/*
 * Writes text or bytes by first writing a sibling file with a .tmp suffix and then moving it onto
 * the target, and deletes the temp file whenever the write does not succeed. Both entry points
 * refuse an existing target unless overwriting is allowed, log exceptions instead of throwing
 * them, and report success as a boolean.
 */
package com.heytap.mid_kit.common.utils;

import com.heytap.browser.common.log.CommonLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;

public class SafeFileWriter {
    private static final String TAG = "AndroidFileUtils";

    public static final String TEMP_SUFFIX = ".tmp";
    public static final String DATA_SUFFIX = ".dat";

    private SafeFileWriter() {
    }

    /**
     * 写入文本
     *
     * @param file    目标文件
     * @param content 要写的内容
     * @return true为成功
     */
    public static boolean writeText(File file, String content) {
        // Overwrites an existing target by default.
        return writeText(file, content, true);
    }

    public static boolean writeText(File file, String content, boolean overwrite) {
        if (file.exists()) {
            // An existing target makes the call fail when overwriting is off; otherwise the
            // rename below replaces it.
            if (!overwrite) {
                return false;
            }
        }

        boolean result = false;
        // The temp name is the target's absolute path plus ".tmp", so /data/a.txt becomes
        // /data/a.txt.tmp in the same directory, which is why only the temp file's parent needs to
        // exist.
        File temp = new File(file.getAbsolutePath() + TEMP_SUFFIX);

        FileIoUtils.ensureParentDirectory(temp);

        FileWriter fileWriter = null;
        // 写入文本到文件
        try {
            fileWriter = new FileWriter(temp);
            fileWriter.write(StringUtils.nullToEmpty(content));
            fileWriter.flush();
            // Success depends only on renameTo; if the rename fails, result stays false and the
            // finally block deletes the temp file.
            result = temp.renameTo(file);
        } catch (Exception e) {
            CommonLog.w(TAG, "writeText", e);
        } finally {
            FileIoUtils.closeQuietly(fileWriter);
            if (!result) {
                //noinspection ResultOfMethodCallIgnored
                temp.delete();
            }
        }
        return result;
    }

    /**
     * 将字节流写入文件，先写临时文件再移动到目标文件
     *
     * @return true为成功
     */
    public static boolean writeBytes(File file, byte[] bytes, boolean force) {
        if (file.exists()) {
            if (!force) {
                return false;
            }
        }

        // Unlike writeText, this creates the target's parent directory, which is also the temp
        // file's directory.
        FileIoUtils.ensureParentDirectory(file);

        final File tempFile = new File(file.getAbsolutePath() + TEMP_SUFFIX);
        BufferedOutputStream outputStream = null;
        boolean success = false;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(tempFile));
            outputStream.write(bytes);
            outputStream.flush();
            FileIoUtils.renameOrCopy(tempFile, file);
            // Reached only when no step above threw, so a throw from renameOrCopy also leads to
            // the temp file being deleted.
            success = true;
        } catch (Exception e) {
            CommonLog.e(TAG, "writeText", e);
        } finally {
            FileIoUtils.closeQuietly(outputStream);
            if (!success) {
                //noinspection ResultOfMethodCallIgnored
                tempFile.delete();
            }
        }
        return success;
    }

    /**
     * 将字节流写入文件，先写临时文件再移动到目标文件
     *
     * @return true为成功
     */
    public static boolean writeBytes(File file, byte[] bytes) {
        // Overwrites an existing target by default.
        return writeBytes(file, bytes, true);
    }
}
