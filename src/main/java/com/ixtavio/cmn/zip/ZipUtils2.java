/*
 * Compresses a file or a directory tree into a zip archive, and extracts a zip archive into a
 * directory, by streaming through java.util.zip with a CRC32-checked stream beneath the zip
 * stream. Compression first creates the output file and any missing parent directories. It then
 * recurses: zipFile(File, ...) sends directories to compressDir and files to compressFile, passing
 * along a folderName prefix that becomes each entry's path inside the archive. Extraction reads
 * the entries in order, creates directory entries and copies file entries through decompressFile.
 * It stops at the first entry whose canonical path falls outside the target directory. Errors are
 * printed and swallowed, so the public methods report no status.
 */
package com.ixtavio.cmn.zip;

import com.ixtavio.cmn.strings.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 提供 ZIP 文件压缩、解压的工具类。
 */
public final class ZipUtils2 {
    private static final String ZIP_SUFFIX = ".zip";
    /**
     * Used only in empty-directory entry names, where the trailing slash marks the entry as a
     * directory.
     */
    private static final String SEPARATOR = "/";
    private static final String EMPTY = "";

    /**
     * 生成 .zip 压缩文件(和待压缩的文件在同级目录下)
     * @param filepath 待压缩的文件路径
     */
    public static void zipFile(String filepath){
        if(StringUtils.isNullOrEmpty(filepath)){
            return;
        }
        // For example, "/sdcard/a.txt" produces "/sdcard/a.txt.zip" beside it.
        zipFile(filepath, filepath + ZIP_SUFFIX);
    }

    /**
     * 生成 .zip 压缩文件
     * @param filepath 待压缩的文件或目录路径
     * @param zipfilepath 生成的 zip 压缩文件路径
     */
    public static void zipFile(String filepath, String zipfilepath) {
        if(StringUtils.isNullOrEmpty(filepath) || StringUtils.isNullOrEmpty(zipfilepath)){
            return;
        }
        File toBeCompress = new File(filepath);
        if (!toBeCompress.exists()) {
            // A missing source creates no archive at all.
            return;
        }
        FileOutputStream fos = null;
        CheckedOutputStream cos = null;
        ZipOutputStream zos = null;
        try {
            File zipFile = new File(zipfilepath);
            // An existing zip is not deleted first; FileOutputStream truncates it below, so the
            // archive is fully rewritten.
            if (!zipFile.exists()) {
                File parentFile = zipFile.getParentFile();
                if(null != parentFile && !parentFile.exists()){
                    if(!parentFile.mkdirs()){
                        // A failure here is only printed; if the parent is still missing,
                        // FileOutputStream then throws, and the catch below handles it.
                        System.out.println("parentFile.mkdirs() failed filepath="+zipfilepath);
                    }
                }
                if(!zipFile.createNewFile()){
                    System.out.println("zipFile.createNewFile() failed filepath="+zipfilepath);
                }
            }
            fos = new FileOutputStream(zipfilepath);
            cos = new CheckedOutputStream(fos, new CRC32());
            zos = new ZipOutputStream(cos);
            // Starting with an empty prefix makes a single file a top-level entry, while a
            // directory's entries begin with that directory's name; for example, zipping
            // /data/logs yields logs/a.txt where the separator is /.
            zipFile(toBeCompress, zos, EMPTY);
            // finish writes the archive's central directory once all entries have been added.
            zos.finish();
            zos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (cos != null) {
                    cos.close();
                }
                if (zos != null) {
                    zos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解压缩zip包到和zip包同级目录
     */
    public static void unzipFile(String filepath) {
        if(StringUtils.isNullOrEmpty(filepath)){
            return;
        }
        // The target is the zip's own parent directory, found from the last File.separator; for
        // example, /sdcard/x/a.zip extracts into /sdcard/x.
        unzipFile(filepath, filepath.substring(0, filepath.lastIndexOf(File.separator)));
    }

    /**
     * 解压缩包
     * @param zipfilepath .zip 文件路径
     * @param descDir 解压的目标目录，如：D:\\test 或 /opt/test
     */
    public static void unzipFile(String zipfilepath, String descDir) {
        if(StringUtils.isNullOrEmpty(zipfilepath) || StringUtils.isNullOrEmpty(descDir)){
            return;
        }
        File zipFile = new File(zipfilepath);
        if (!zipFile.exists()) {
            // A missing archive leaves descDir untouched.
            return;
        }
        FileInputStream fis = null;
        CheckedInputStream cis = null;
        ZipInputStream zis = null;
        try {
            fis = new FileInputStream(zipFile);
            cis = new CheckedInputStream(fis, new CRC32());
            zis = new ZipInputStream(cis);
            // descDir is not created here; directory entries and decompressFile create the folders
            // they need.
            unzipFile(zis, new File(descDir));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (cis != null) {
                    cis.close();
                }
                if (zis != null) {
                    zis.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 使用zipInputStream解压缩zip包
     * @param zis ZipInputStream
     * @param descFile 目标目录
     */
    private static void unzipFile(ZipInputStream zis, File descFile) {
        if(null == zis || null == descFile){
            return;
        }
        try {
            ZipEntry zipEntry = null;
            while ((zipEntry = zis.getNextEntry()) != null) {
                String filepath = descFile + File.separator + zipEntry.getName();
                final File destFile = new File(filepath);
                String canonicalPath = descFile.getCanonicalPath();
                String destCanonicalPath = destFile.getCanonicalPath();

                // 条目必须位于目标目录之内
                if(!destCanonicalPath.equals(canonicalPath)
                        && !destCanonicalPath.startsWith(canonicalPath + File.separator)){
                    // The throw is caught below, which ends the whole extraction: files already
                    // written stay on disk and no later entry is processed.
                    throw new Exception("Entry is outside of the target dir: " + zipEntry.getName());
                }
                // 需要创建的文件是否是目录，是则创建目录
                if (zipEntry.isDirectory()) {
                    // Directories that already exist are left as they are, so extracting twice
                    // works.
                    if (!destFile.exists()) {
                        if(!destFile.mkdirs()){
                            System.out.println("file.mkdirs() failed filepath="+filepath);
                        }
                    }
                } else { // 文件则解压
                    // File entries may come without a preceding directory entry, so decompressFile
                    // creates the parent folders itself.
                    decompressFile(zis, destFile);
                }
                // 释放zip entry
                zis.closeEntry();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 解压一个文件
     * @param zis ZipInputStream
     * @param destFile 解压的目标文件
     */
    private static void decompressFile(ZipInputStream zis, File destFile) {
        if(null == zis || null == destFile){
            return;
        }
        try {
            // An existing file is not skipped; FileOutputStream below truncates it and the entry's
            // bytes overwrite it.
            if (!destFile.exists()) {
                File parentFile = destFile.getParentFile();
                if(null != parentFile && !parentFile.exists()){
                    if(!parentFile.mkdirs()){
                        System.out.println("parentFile.mkdirs() failed filepath="+destFile.getAbsolutePath());
                    }
                }
                if(!destFile.createNewFile()){
                    System.out.println("destFile.createNewFile() failed filepath="+destFile.getAbsolutePath());
                }
            }
            // 解压文件到磁盘
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(destFile);
                int len = 0;
                byte[] buffer = new byte[1024 * 4];
                // zis.read returns -1 at the end of the current entry, not the end of the archive,
                // so only this entry's bytes are copied.
                while (-1 != (len = zis.read(buffer))) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
            } finally {
                if (fos != null) {
                    fos.close();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //------------------------- 压缩文件及目录 ---------------------
    /**
     * 压缩文件
     * @param fileSource 待压缩的文件
     * @param out ZipOutputStream
     * @param folderName zip里的文件夹
     */
    private static void zipFile(File fileSource, ZipOutputStream out, String folderName) {
        if(null == fileSource || null == out || null == folderName|| !fileSource.exists()){
            return;
        }
            // Symbolic links and other non-directories are all handled as files here.
            if (fileSource.isDirectory()) { //压缩目录
                compressDir(fileSource, out, folderName);
            } else {//压缩文件
                compressFile(fileSource, out, folderName);
            }
    }

    /**
     * 压缩目录
     * @param dir 待压缩的目录
     * @param out ZipOutputStream
     * @param folderName zip里的文件夹
     */
    private static void compressDir(File dir, ZipOutputStream out, String folderName){
        if(null == dir || null == out || null == folderName|| !dir.exists()){
            return;
        }
        try {
            // listFiles returns null on an I/O error; that case is skipped and the directory adds
            // no entry.
            File[] files = dir.listFiles();
            if(files != null){
                if (files.length == 0) {// 如果目录为空
                    // An empty directory still gets an entry ending in "/", which
                    // ZipEntry.isDirectory recognizes on extraction; for example, an empty
                    // top-level dir named tmp gives "tmp/".
                    ZipEntry entry = new ZipEntry(folderName + dir.getName() + SEPARATOR);
                    out.putNextEntry(entry);
                    out.closeEntry();
                } else {// 如果目录不为空,则分别处理目录和文件,递归压缩目录里的文件
                    for (File file : files) {
                        // Adds this directory's name to the prefix, so nesting in the archive
                        // mirrors nesting on disk.
                        zipFile(file, out, folderName + dir.getName() + File.separator);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 压缩文件
     * @param sourceFile 待被压缩的文件
     * @param out ZipOutputStream
     * @param folderName zip里的文件夹
     */
    private static void compressFile(File sourceFile, ZipOutputStream out, String folderName) {
        if(null == sourceFile || null == out || null == folderName|| !sourceFile.exists()){
            return;
        }
        try {
            // The entry name is the prefix plus the file name, for example "logs/" + "a.txt".
            out.putNextEntry(new ZipEntry(folderName + sourceFile.getName()));
            FileInputStream in = new FileInputStream(sourceFile);
            try {
                byte[] buffer = new byte[4096];
                int len;
                while (-1 != (len = in.read(buffer))) {
                    out.write(buffer, 0, len);
                }
                out.closeEntry();
            } finally {
                // The input is closed even when copying throws; the exception then goes to the
                // outer catch, where it is printed.
                in.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
