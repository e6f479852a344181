package com.yy.mobile.util;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import java.io.File;
import java.io.IOException;

/**
 * Unpacks zip files, also those locked with a password (zip4j reads both the standard and the
 * AES encryption), and removes unpacked folders.
 */
public class ZipFileUtil {

    /**
     * Unpacks zipPath into destDir; an empty password reads a zip without encryption.
     */
    public static void unzip(String zipPath, String destDir, String password) throws IOException {
        ZipFile zipFile = password == null || password.isEmpty()
                ? new ZipFile(zipPath) : new ZipFile(zipPath, password.toCharArray());
        try {
            zipFile.extractAll(destDir);
        } catch (ZipException e) {
            throw new IOException(e);
        } finally {
            zipFile.close();
        }
    }

    /**
     * Deletes the folder and all it holds; a missing folder is left as it is.
     */
    public static void removeDir(String dirPath) {
        if (dirPath != null) {
            delete(new File(dirPath));
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
