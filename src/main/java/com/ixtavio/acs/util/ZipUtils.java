/*
 * Extracts each file entry of a zip into outputDir, creating parent folders as needed. Directory
 * entries and entries whose path resolves outside outputDir are skipped, existing files are
 * overwritten, and errors are thrown rather than reported through the boolean.
 */
package com.ixtavio.acs.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {
    private static void ensureParentDir(File file) {
        // 文件之前的目录是否存在
        File fileParent = file.getParentFile();
        // getParentFile is non-null here because unzip always builds the file with outputDir as
        // its parent.
        if (!fileParent.exists()) {
            fileParent.mkdirs();
        }
    }

    private static void copyStream(InputStream ins, File dFile) throws Exception {
        // Truncates any existing file at this path; the stream is closed even if the copy fails.
        FileOutputStream fos = new FileOutputStream(dFile);
        try {
            byte[] buf = new byte[4096];
            int ch = -1;
            while ((ch = ins.read(buf)) != -1) {
                fos.write(buf, 0, ch);
            }
            fos.flush();
        } finally {
            fos.close();
        }

    }

    public static boolean unzip(String zipFilename, String outputDir) throws Exception {
        ZipFile zipfile = new ZipFile(zipFilename);
        try {
            Enumeration<? extends ZipEntry> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.isDirectory()) {
                    // 不处理目录
                    continue;
                }
                File file = new File(outputDir, entry.getName());
                // 跳过解压后位于输出目录之外的条目
                if (!file.getCanonicalPath().startsWith(new File(outputDir).getCanonicalPath() + File.separator)) {
                    continue;
                }
                ensureParentDir(file);

                InputStream ins = zipfile.getInputStream(entry);
                try {
                    copyStream(ins, file);
                } finally {
                    ins.close();
                }
            }
        } finally {
            zipfile.close();
        }
        return true;
    }
}
