/*
 * Packs a file, or a directory with everything under it, into a zip archive. zipFolder checks that
 * the source exists, opens the output and walks the tree through zipFiles. zipFiles recurses,
 * building each entry's path from its parent's. The output stream is closed even when copying a
 * file fails.
 */
package com.duowan.qa.ybug.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Zips a file, or a folder with everything under it, into zipFilePath. Entry names are
     * relative to the folder's parent, so the folder's own name is the archive's top level.
     */
    public static void zipFolder(String srcFilePath, String zipFilePath) throws Exception {
        File src = new File(srcFilePath);
        if (!src.exists()) {
            throw new IOException("nothing to zip at " + srcFilePath);
        }
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFilePath));
        try {
            zipFiles(src, src.getName(), out);
            out.finish();
        } finally {
            out.close();
        }
    }

    private static void zipFiles(File file, String name, ZipOutputStream out) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // Each directory gets its own entry ending in "/", written before its children, so
            // empty folders survive. When listFiles() gives null for an unreadable folder, only
            // that entry is kept.
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            if (children == null) return;
            for (File child : children) {
                zipFiles(child, name + "/" + child.getName(), out);
            }
            return;
        }
        FileInputStream in = new FileInputStream(file);
        try {
            out.putNextEntry(new ZipEntry(name));
            byte[] buf = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read reports the end of the stream.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.closeEntry();
        } finally {
            in.close();
        }
    }
}
