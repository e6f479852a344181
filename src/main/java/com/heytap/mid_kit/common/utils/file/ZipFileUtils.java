/*
 * Packs a file or a directory tree into a zip archive and extracts a zip archive into a directory.
 * zip opens one ZipOutputStream on the destination and hands it to the recursive
 * zipFileOrDirectory, which adds one entry per regular file and names it by its path relative to
 * the source. unzip walks the archive's entries, checks that each one resolves inside the
 * destination, then creates folders and copies file contents. I/O errors are printed and rethrown,
 * and each stream opened is closed in a finally block.
 */
package com.heytap.mid_kit.common.utils.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipFileUtils {
    /**
     * 压缩文件
     *
     * @param srcPath  待压缩的文件路径
     * @param dstPath  压缩后存放路径
     * @throws IOException IOException
     */
    public static void zip(String srcPath, String dstPath)
            throws IOException {
        File dstFile = new File(dstPath);
        File srcFile = new File(srcPath);
        ZipOutputStream out = null;

        try {
            // FileOutputStream creates or truncates the destination before any source file is
            // read.
            out = new ZipOutputStream(new FileOutputStream(dstFile));
            // A single file becomes one entry named after the file. For a directory, each child is
            // added with an empty prefix, so the directory's own name is not in the archive.
            // Example: source /a holding x.txt and b/y.txt gives entries x.txt and b/y.txt.
            if (srcFile.isFile()) {
                zipFileOrDirectory(out, srcFile, "");
            } else {
                File[] fileList = srcFile.listFiles();
                for (int i = 0; i < fileList.length; i++) {
                    zipFileOrDirectory(out, fileList[i], "");
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Closing the ZipOutputStream writes the archive's central directory, so it has to run
            // on success as well as on failure; a close failure is only printed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 压缩文件和文件夹
     *
     * @param out          输出ZipOutputStream
     * @param fileOrDirectory  待压缩的文件或文件夹
     * @param curPath      压缩文件保存的路径
     * @throws IOException IOException
     */
    private static void zipFileOrDirectory(ZipOutputStream out, File fileOrDirectory, String curPath)
            throws IOException {
        // Recursive step: curPath is the entry-name prefix built so far, and it ends in a slash
        // unless it is empty. A regular file is streamed into one entry in 4096-byte chunks. A
        // directory recurses into each child with its own name and a slash appended, so an empty
        // directory adds no entry.
        FileInputStream in = null;
        try {
            // 如果待压缩的是文件
            if (!fileOrDirectory.isDirectory()) {
                final int bufferSize = 4096;
                byte[] buffer = new byte[bufferSize];
                in = new FileInputStream(fileOrDirectory);
                ZipEntry entry = new ZipEntry(curPath + fileOrDirectory.getName());
                // Bytes written between putNextEntry and closeEntry form this entry's data, so the
                // copy loop must sit between the two.
                out.putNextEntry(entry);
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                out.closeEntry();
            } else {  // 如果待压缩的是文件夹
                File[] files = fileOrDirectory.listFiles();
                for (int i = 0; i < files.length; i++) {
                    zipFileOrDirectory(out, files[i], curPath + fileOrDirectory.getName() + "/");
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Each file's input stream is closed here as soon as its entry is done, even on
            // failure, so the recursion does not keep earlier files open.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 解压一个压缩文档 到指定位置
     *
     * @param sourceZipFilePath  压缩包名字
     * @param destDirectory     解压路径
     * @throws IOException IOException
     */
    public static void unzip(String sourceZipFilePath, String destDirectory)
            throws IOException {
        // Extracts every entry under destDirectory, creating the destination and any parent
        // folders as needed; a file already at an entry's path is overwritten by FileOutputStream.
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceZipFilePath);
            Enumeration<?> enumeration = zipFile.entries();
            ZipEntry zipEntry;
            String zipEntryName;
            new File(destDirectory).mkdirs();
            // The canonical destination is computed once and compared with each entry's canonical
            // target below.
            String destCanonical = new File(destDirectory).getCanonicalPath();

            while (enumeration.hasMoreElements()) {
                zipEntry = (ZipEntry) enumeration.nextElement();
                zipEntryName = zipEntry.getName();
                String entryCanonical = new File(destDirectory + File.separator + zipEntryName).getCanonicalPath();
                // An entry is accepted only if it resolves to the destination itself or to a path
                // under it. The separator is appended so that a sibling such as /data/outer does
                // not pass as inside /data/out. Example: destination /data/out with entry ../x
                // resolves to /data/x, which aborts the whole extraction.
                if (!entryCanonical.equals(destCanonical)
                        && !entryCanonical.startsWith(destCanonical + File.separator)) {
                    // This is thrown outside the per-entry try, so the outer catch rewraps it and
                    // callers see a message that starts with 解压失败：.
                    throw new IOException("非法的压缩条目：" + zipEntryName);
                }

                // 每个条目的流在处理完该条目后立即关闭
                InputStream inputStream = null;
                FileOutputStream outputStream = null;
                try {
                    // Directory entry names end in a slash, which is dropped before mkdirs; for
                    // example a/b/ becomes a/b.
                    if (zipEntry.isDirectory()) {
                        //获取部件的文件夹名
                        final int end = 1;
                        String name = zipEntry.getName();
                        name = name.substring(0, name.length() - end);
                        File file = new File(destDirectory + File.separator + name);
                        file.mkdirs();
                    } else {
                        // Parent folders are made for both backslash- and slash-separated names:
                        // for a\b.txt the folder a is created, and for c/d.txt the folder c.
                        int index = zipEntryName.lastIndexOf("\\");

                        if (index != -1) {
                            File file = new File(destDirectory + File.separator + zipEntryName.substring(0, index));
                            file.mkdirs();
                        }

                        index = zipEntryName.lastIndexOf("/");
                        if (index != -1) {
                            File file = new File(destDirectory + File.separator + zipEntryName.substring(0, index));
                            file.mkdirs();
                        }
                        File file = new File(destDirectory + File.separator + zipEntry.getName());
                        //保存文件路径
                        inputStream = zipFile.getInputStream(zipEntry);
                        // Copies the entry in 1024-byte chunks. Both streams are closed in the
                        // finally below before the next entry is read, and close errors are
                        // ignored.
                        outputStream = new FileOutputStream(file);
                        int length;
                        byte[] buffer = new byte[1024];
                        while ((length = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, length);
                        }
                        outputStream.flush();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failure here is wrapped once and then wrapped again by the outer catch, so
                    // the final message carries the 解压失败： prefix twice.
                    throw new IOException("解压失败：" + e.toString());
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }

                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw new IOException("解压失败：" + e.toString());
        } finally {
            // The archive is closed whether or not extraction finished; close errors are ignored.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
