package com.heytap.mid_kit.common.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;

import com.heytap.browser.common.log.CommonLog;

public class AndroidFileUtils {
    private static final String TAG = "AndroidFileUtils";

    private AndroidFileUtils() {
    }

    /**
     * 临时文件后缀
     */
    public static final String TEMP_SUFFIX = ".tmp";

    /**
     * 数据文件后缀
     */
    public static final String DATA_SUFFIX = ".dat";

    public static boolean writeText(File file, String data) {
        return writeText(file, data, true);
    }

    /**
     * The data goes to "<path>.tmp" first and is then renamed onto the target, which replaces an
     * existing one. The method returns false if the target exists and overwrite is false.
     * Null data is written as empty.
     */
    public static boolean writeText(File file, String data, boolean overwrite) {
        if (file.exists()) {
            if (!overwrite) {
                return false;
            }
        }

        File tempFile = new File(file.getAbsolutePath() + TEMP_SUFFIX);
        FileWriter writer = null;
        FileUtils.makeParentDirs(tempFile);
        boolean success = false;
        try {
            writer = new FileWriter(tempFile);
            writer.write(StringUtils.nullToEmpty(data));
            writer.flush();
            // Success depends on the rename alone. The temp file delete in finally only matters
            // when the rename did not happen.
            success = tempFile.renameTo(file);
        } catch (Exception e) {
            CommonLog.w(TAG, "writeText", e);
        } finally {
            FileUtils.close(writer);
            tempFile.delete();
        }
        return success;
    }

    /**
     * 写数据到文件
     *
     * @param file      要写入的文件
     * @param data      数据
     * @param overwrite 是否覆盖原文件，如果为false,则当前文件存在时不写入数据
     * @return 是否写入成功
     */
    public static boolean writeBytes(File file, byte[] data, boolean overwrite) {
        if (file.exists()) {
            if (!overwrite) {
                return false;
            }
        }
        // The parents are created for the target, and the temp file sits beside it in the same
        // directory.
        FileUtils.makeParentDirs(file);

        File tempFile = new File(file.getAbsolutePath() + TEMP_SUFFIX);
        BufferedOutputStream os = null;
        boolean success = false;
        try {
            os = new BufferedOutputStream(new FileOutputStream(tempFile));
            os.write(data);
            os.flush();
            FileUtils.move(tempFile, file);
            success = true;
        } catch (Exception e) {
            CommonLog.e(TAG, "writeText", e);
        } finally {
            FileUtils.close(os);
            // After a successful move the temp file no longer exists, so it is deleted only on
            // failure.
            if (!success) {
                tempFile.delete();
            }
        }
        return success;
    }

    public static boolean writeBytes(File file, byte[] bytes) {
        return writeBytes(file, bytes, true);
    }
}
