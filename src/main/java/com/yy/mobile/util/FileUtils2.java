package com.yy.mobile.util;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Byte and zip helpers beside FileUtils; existence checks and deleting go through FileUtils.
 */
public final class FileUtils2 {

    private FileUtils2() {
    }

    public static boolean isFileExist(String path) {
        return FileUtils.isFileExisted(path);
    }

    public static boolean removeDir(String path) {
        return FileUtils.removeDir(path);
    }

    /**
     * Deletes a file or a directory with everything in it.
     */
    public static boolean delete(String path) {
        return FileUtils.removeDir(path);
    }

    public static boolean delete(File file) {
        return file != null && FileUtils.removeDir(file.getAbsolutePath());
    }

    public static boolean deleteFile(String dir, String name) {
        return new File(dir, name).delete();
    }

    /**
     * Creates the file (and its missing parent directories) if it does not exist yet.
     */
    public static File createNewFile(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    /**
     * The whole file, or null when it cannot be read.
     */
    public static byte[] readBytes(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return FileUtils.streamToBytes(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Writes the bytes to dir/name, creating the directory; false when that fails.
     */
    public static boolean writeBytes(String dir, String name, byte[] data) {
        try {
            writeBytesToFile(createNewFile(new File(dir, name).getPath()), data, false, true);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes or appends the bytes; with sync the data is forced to the disk before returning.
     */
    public static void writeBytesToFile(File file, byte[] data, boolean append, boolean sync) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(data);
            out.flush();
            if (sync) {
                out.getFD().sync();
            }
        }
    }

    public static void unzip(String zipPath, String destDir, String prefix) throws IOException {
        try (InputStream in = new FileInputStream(zipPath)) {
            unzip(in, destDir, prefix);
        }
    }

    public static void unzip(File zipFile, String destDir, String prefix) throws IOException {
        unzip(zipFile.getPath(), destDir, prefix);
    }

    /**
     * Unpacks a zip from the app's assets.
     */
    public static void unzip(Context context, String assetName, String destDir) throws IOException {
        try (InputStream in = context.getAssets().open(assetName)) {
            unzip(in, destDir, "");
        }
    }

    /**
     * Unpacks the entries whose names start with prefix (all when it is empty) into destDir.
     */
    private static void unzip(InputStream in, String destDir, String prefix) throws IOException {
        File dest = new File(destDir);
        String destPath = dest.getCanonicalPath();
        try (ZipInputStream zip = new ZipInputStream(in)) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (prefix != null && !entry.getName().startsWith(prefix)) {
                    continue;
                }
                File target = new File(dest, entry.getName());
                String targetPath = target.getCanonicalPath();
                if (!targetPath.equals(destPath) && !targetPath.startsWith(destPath + File.separator)) {
                    throw new IOException("Zip entry outside destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
                    int n;
                    while ((n = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
