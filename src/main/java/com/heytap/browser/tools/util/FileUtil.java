package com.heytap.browser.tools.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.heytap.browser.tools.log.LogManager;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * utility for io stream & file read/write operations.
 * at the mean time, some io corresponding operations also include.
 */
public class FileUtil {
    private static final String TAG = "g";

    private static final int BUFFER_SIZE = 4 * 1024;
    public static final String TMP_SUFFIX = ".tmp";
    public static final String DAT_SUFFIX = ".dat";

    private FileUtil() {
    }

    /**
     * 读取APK的asset文件
     *
     * @param context {@link Context}
     * @param filename 文件名
     * @return {@link InputStream}
     */
    public static InputStream openAsset(Context context, String filename) {
        AssetManager am = context.getAssets();
        InputStream is = null;
        // Null when the asset cannot be opened; the caller must close the returned stream.
        try {
            is = am.open(filename);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return is;
    }

    /**
     * copy asset file to target file location
     *
     * @param context {@link Context}
     * @param srcFilename 资源文件名称
     * @param dstFile 写入的目标文件
     * @return 是否写入成功
     */
    public static boolean copyAssetToFile(Context context, String srcFilename, String dstFile) {
        File writeTo = new File(dstFile);
        if (!ensureParentDirs(writeTo)) {
            return false;
        }

        AssetManager am = context.getAssets();
        InputStream is = null;
        boolean succeeded = false;
        try {
            is = am.open(srcFilename);
            if (is != null) {
                writeStreamToFile(writeTo, is);
                succeeded = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(is);
        }
        return succeeded;
    }

    /**
     * 将 InputStream 写入到 OutputStream. Note, this no close the inputstream, must be closed by caller.
     *
     * @param in 输入流
     * @param out 写入目标流
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        // Neither stream is closed or flushed here; callers own both.
        byte[] buffer = new byte[BUFFER_SIZE];
        int readBytes;
        while ((readBytes = in.read(buffer, 0, buffer.length)) != -1) {
            out.write(buffer, 0, readBytes);
        }
    }

    /**
     * 将 inputstream 写入目标文件 file.
     *
     * @param file 写入目标文件
     * @param strm 输入流
     */
    public static void writeStreamToFile(File file, InputStream strm) throws IOException {
        if (!atomicWriteStream(file, strm, false)) {
            throw new IOException("Unable to write " + file);
        }
    }

    /**
     * 将 <code>strm</code> 内容写到文件 <code>file</code> 中
     *
     * @param file 写入目标文件
     * @param strm 输入流
     * @param closeStream 是否要进行strm的close
     * @return 是否成功写入
     */
    public static boolean atomicWriteStream(File file, InputStream strm, boolean closeStream) {
        ensureParentDirs(file);
        File tmpFile = new File(file.getAbsolutePath() + TMP_SUFFIX);
        boolean succeeded = false;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(tmpFile);
            copyStream(strm, out);
            moveFile(tmpFile, file);
            succeeded = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
            if (closeStream) {
                closeQuietly(strm);
            }
            // After a successful move the temp file no longer exists, so this delete only matters
            // after a failure.
            tmpFile.delete();
        }
        return succeeded;
    }

    /**
     * write text <code>text</code> to file <code>file</code> atomically.
     *
     * @param file text写入目标文件
     * @param text text的文本字符串s
     * @return 是否写入成功
     */
    public static boolean writeText(File file, String text) {
        return atomicWriteText(file, text, true);
    }

    /**
     *
     * @param file text写入目标文件
     * @param text text的文本字符串
     * @param overwrite 是否覆盖写，若不是且当前文件存在，则返回false
     * @return 是否写入成功
     */
    public static boolean atomicWriteText(File file, String text, boolean overwrite) {
        boolean exists = file.exists();
        // With overwrite true the existing file is deleted before the temp file is written, and a
        // failed delete returns false; with overwrite false an existing file returns false
        // untouched.
        if (exists) {
            if (overwrite) {
                if (!file.delete()) {
                    return false;
                }
            } else {
                return false;
            }
        }

        File tmpFile = new File(file.getAbsolutePath() + TMP_SUFFIX);

        FileWriter out = null;
        boolean succeeded = false;
        ensureParentDirs(tmpFile);
        try {
            out = new FileWriter(tmpFile);
            out.write((text == null ? "" : text));
            out.flush();
            // Success is decided by the rename; the temp file is removed only when the rename did
            // not happen.
            succeeded = tmpFile.renameTo(file);
        } catch (Exception e) {
            LogManager.warnWithThrowable(TAG, e, "writeText");
        } finally {
            closeQuietly(out);
            if (!succeeded) {
                tmpFile.delete();
            }
        }
        return succeeded;
    }

    /**
     * write bytes to file atomically.
     *
     * @param file text写入目标文件
     * @param bytes 二进制byte数组
     * @param overwrite 是否破坏性完全覆盖
     * @return 是否写入成功
     */
    public static boolean atomicWriteBytes(File file, byte[] bytes, boolean overwrite) {
        boolean exists = file.exists();
        if (exists) {
            if (overwrite) {
                if (!file.delete()) {
                    return false;
                }
            } else {
                return false;
            }
        }

        ensureParentDirs(file);

        File tmpFile = new File(file.getAbsolutePath() + TMP_SUFFIX);

        BufferedOutputStream out = null;
        boolean succeeded = false;
        try {
            out = new BufferedOutputStream(new FileOutputStream(tmpFile));
            // A null array throws here and is reported as false.
            out.write(bytes);
            out.flush();
            moveFile(tmpFile, file);
            succeeded = true;
        } catch (Exception e) {
            LogManager.e(TAG, e, "writeText");
        } finally {
            closeQuietly(out);
            tmpFile.delete();
        }
        return succeeded;
    }

    /**
     * write bytes to file, overwriting an existing file.
     *
     * @param dstFile 写入目标文件
     * @param bytes 二进制byte数组
     * @return 是否写入成功
     */
    public static boolean writeBytes(File dstFile, byte[] bytes) {
        return atomicWriteBytes(dstFile, bytes, true);
    }

    /**
     * read bytes from file.
     *
     * @param file 读取的来源文件
     * @return 读取的字节内容
     */
    public static byte[] readBytes(File file) {
        // Null for a missing path, a directory or any read error; an empty file yields an empty
        // array.
        if (file == null || !file.isFile()) {
            return null;
        }
        ByteArrayOutputStream bos = null;
        InputStream is = null;
        try {
            bos = new ByteArrayOutputStream();
            is = new FileInputStream(file);
            copyStream(is, bos);
            return bos.toByteArray();
        } catch (Throwable e) {
            // ignored;
        } finally {
            closeQuietly(bos);
            closeQuietly(is);
        }
        return null;
    }

    /**
     * copy file to stream
     *
     * @param file 源文件
     * @param out 输出目标流
     */
    public static void copyFileToStream(File file, OutputStream out) throws IOException {
        InputStream input = null;
        try {
            input = new FileInputStream(file);
            copyStream(input, out);
        } finally {
            closeQuietly(input);
        }
    }

    /**
     * read text from file.
     *
     * @param file 读取的文件
     * @return 返回的字符串
     */
    public static String readText(File file) {
        // Null for a missing or unreadable file and on error; FileReader uses the platform default
        // charset.
        if (file == null || !file.isFile() || !file.canRead()) {
            return null;
        }
        char[] data = new char[4 * 1024];
        int bytes;
        FileReader in = null;
        try {
            in = new FileReader(file);
            StringBuilder result = new StringBuilder();
            while ((bytes = in.read(data, 0, data.length)) != -1) {
                result.append(data, 0, bytes);
            }
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
        }
        return null;
    }

    /**
     * 删除文件夹
     *
     * @param file file
     */
    public static void deleteRecursively(File file) {
        if (file == null) {
            return;
        }
        // Unlike deleteFile, failures are ignored and every entry is still attempted; nothing is
        // reported.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File target : files) {
                    deleteRecursively(target);
                }
            }
        }
        file.delete();
    }

    /**
     * 清空目录下的所有内容，目录本身保留
     */
    public static void clearDirectory(File dir) {
        if (dir != null && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteRecursively(f);
                }
            }
        }
    }

    /**
     * unzip file to destination directory
     * @param zipFile ZipFile
     * @param destDir File
     */
    public static boolean unzipFile(File zipFile, File destDir) {
        InputStream is = null;

        try {
            is = new ZipInputStream(new FileInputStream(zipFile));
            ZipEntry entry;
            // A failing entry ends the loop and returns false; entries already extracted stay on
            // disk.
            while ((entry = ((ZipInputStream)is).getNextEntry()) != null) {
                extractZipEntry((ZipInputStream)is, entry, destDir);
            }
            return true;
        } catch (Throwable e) {
            LogManager.e(TAG, e, "doUnzipFile");
        } finally {
            closeQuietly(is);
        }
        return false;
    }

    public static void extractZipEntry(ZipInputStream is, ZipEntry entry, File destDir) throws IOException {
        if (entry == null) return;
        File destFile = new File(destDir.getAbsolutePath() + File.separator + entry.getName());
        // reject entries that would escape the destination directory
        String destRoot = destDir.getCanonicalPath() + File.separator;
        // The separator is appended before the prefix test so a sibling such as "out2" does not
        // pass as inside "out"; an entry like "../x" resolves outside destRoot and aborts the
        // whole unzip.
        if (!destFile.getCanonicalPath().startsWith(destRoot)) {
            throw new IOException(String.format("illegal zip entry:[%s]", entry.getName()));
        }
        if (entry.isDirectory()) {
            if (!ensureDirectory(destFile)) {
                throw new IOException(String.format("makeDirs:[%s] failure",
                    destFile.getAbsolutePath()));
            }
            return;
        }
        if (!ensureParentDirs(destFile)) {
            throw new IOException(String.format("makeParentDirs:[%s] failure",
                destFile.getAbsolutePath()));
        }

        // Only the current entry's bytes are copied, since ZipInputStream signals end of stream at
        // each entry boundary.
        writeStreamToFile(destFile, is);
    }

    /**
     * Create a Zip output stream.
     */
    public static ZipOutputStream createZipOutputStream(File destFile) throws IOException {
        try {
            return new ZipOutputStream(new FileOutputStream(destFile));
        } catch (FileNotFoundException e) {
            // The FileNotFoundException is not attached; callers get an IOException with no
            // message or cause.
            throw new IOException();
        }
    }

    /**
     * Add file to target Zip file.
     *
     * @param out ZipOutputStream
     * @param path Current file base path
     * @param file File or directory to add
     * @throws IOException
     */
    public static void addToZip(ZipOutputStream out, String path, File file) throws IOException {
        if (path == null) {
            path = "";
        }
        // Zip entry names are joined with "/": path "" and file "a" give "a"; path "a" and file
        // "b.txt" give "a/b.txt".
        String zipPath = path.length() > 0 ? path + "/" + file.getName() : path + file.getName();
        // File
        if (file.isFile()) {
            // Write file begin tag
            ZipEntry zipEntry = new ZipEntry(zipPath);
            out.putNextEntry(zipEntry);
            // Copy file
            copyFileToStream(file, out);
            // Close entry for append new entry
            out.closeEntry();
        } else {
            // Directory
            if (file.isDirectory()) {
                // Directories add no entry of their own, so empty directories are not stored.
                File[] files = file.listFiles();
                if (files != null) {
                    for (File subFile : files) {
                        addToZip(out, zipPath, subFile);
                    }
                }
            }
        }
    }

    public static long unitToBytes(String unit) {
        if ("kb".equalsIgnoreCase(unit)) {
            // The cast keeps the shift in long; "MB" in any case gives 1 << 20 = 1048576. Null or
            // unrecognized units give a multiplier of 1.
            return (long)1 << 10;
        } else if ("mb".equalsIgnoreCase(unit)) {
            return (long)1 << 20;
        } else if ("gb".equalsIgnoreCase(unit)) {
            return (long)1 << 30;
        } else if ("tb".equalsIgnoreCase(unit)) {
            return (long)1 << 40;
        }

        // "bytes" or other un-defined return 1
        return 1;
    }

    /**
     * 以 PNG 格式保存位图
     *
     * @param file 存储目标文件
     * @param bitmap 位图
     * @return 是否成功保存
     */
    public static boolean saveBitmapPng(File file, Bitmap bitmap) {
        if (!prepareFileForWrite(file)) {
            return false;
        }

        // check parent dirs whether exists.
        ensureParentDirs(file);

        boolean succeeded = false;
        FileOutputStream fos = null;
        try {
            // False here means the file reappeared after prepareFileForWrite removed it; the
            // method then fails.
            if (!file.createNewFile()) {
                return false;
            }
            fos = new FileOutputStream(file);
            // The PNG encoder ignores the quality argument since PNG is lossless; success is the
            // compress result.
            succeeded = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (Throwable e) {
            // ignore
        } finally {
            closeQuietly(fos);
            if (!succeeded) {
                file.delete();
            }
        }
        return succeeded;
    }

    public static void saveBitmap(Bitmap bmp, String path) {
        saveBitmapPng(new File(path), bmp);
    }

    /**
     * whether file can be over-wrote now.
     *
     * @param file 目标文件
     * @return 能否破坏性文件写入
     */
    public static boolean prepareFileForWrite(File file) {
        // A null or absent file counts as writable; otherwise the answer is whether deleting it
        // worked.
        if (file == null) {
            return true;
        }
        if (!file.exists()) {
            return true;
        }
        // 对文件进行删除操作
        return file.delete();
    }

    /**
     * remove files recursively.
     *
     * @param target 目标文件
     * @param goDeep 是否深入子目录
     * @return 是否删除成功
     */
    public static boolean deleteFile(File target, boolean goDeep) {
        if (target == null || !target.exists()) {
            return true;
        }

        // leaving directory, then remove all child branches.
        if (goDeep && target.isDirectory()) {
            File[] children = target.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Stops at the first child that cannot be deleted and returns false, leaving
                    // later children in place. Without goDeep a non-empty directory fails to
                    // delete.
                    if (!deleteFile(child, true)) {
                        return false;
                    }
                }
            }
        }
        // remove itself.
        return target.delete();
    }

    /**
     * 确保目录存在
     *
     * @param target 目标目录
     * @return 是否后建立成功
     */
    public static boolean ensureDirectory(File target) {
        if (target == null) {
            return false;
        }

        if (target.isDirectory()) {
            return true;
        }

        target.mkdirs();
        // The mkdirs result is ignored and isDirectory decides, so a directory created
        // concurrently elsewhere still counts as success.
        return target.isDirectory();
    }

    public static String readStreamAsText(final InputStream stFile) throws IOException {
        char[] CHAR_BUFFER = new char[1024];

        StringBuilder sbStringBuild = new StringBuilder();
        int length = 0;
        InputStreamReader inputStreamReader = new InputStreamReader(stFile);
        try {
            while ((length = inputStreamReader.read(CHAR_BUFFER)) != -1) {
                sbStringBuild.append(CHAR_BUFFER, 0, length);
            }
            return sbStringBuild.toString();
        } finally {
            // Unlike copyStream, this closes the caller's stream through the reader. Characters
            // are decoded with the platform default charset.
            closeQuietly(inputStreamReader);
        }
    }

    public static String readStreamAsTextQuietly(final InputStream stFile) {
        try {
            // IOException becomes null; the stream is closed either way.
            return readStreamAsText(stFile);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 以 source 替换 branch，trunk 作为旧 branch 的临时备份，结束后删除.
     * trunk和branch要在同一文件夹下
     *
     * @return 是否全部操作成功
     */
    public static boolean rotateFiles(File trunk, File branch, File source) {
        // A leftover trunk already holds a backup of earlier branch content, so the current branch
        // is dropped and trunk removed once source is in place.
        if (trunk.isFile()) {
            branch.delete();
            if (!source.renameTo(branch) || !trunk.delete()) {
                return false;
            }
            return true;
        }

        if (branch.isFile()) {
            // Order matters: the old branch is parked as trunk before source takes its name, so a
            // failure at any step still leaves the old content on disk.
            if (!branch.renameTo(trunk) || !source.renameTo(branch) || !trunk.delete()) {
                return false;
            }
            return true;
        }

        // With neither file present, source simply takes branch's name.
        return source.renameTo(branch);
    }

    /**
     * 如果 trunk 是文件，删除 branch 并将 trunk 重命名为 branch.
     *
     * @param trunk 基准文件
     * @param branch 分支文件
     * @return 重命名失败时返回 trunk，否则返回 branch
     */
    public static File renameIfPossible(File trunk, File branch) {
        if (trunk.isFile()) {
            branch.delete();
            // Returns whichever file now holds the data: trunk if the rename failed, otherwise
            // branch.
            if (!trunk.renameTo(branch)) {
                return trunk;
            }
        }
        return branch;
    }

    /**
     * 写文件
     *
     * @param file 写入目标文件
     * @param text text的文本字符串
     * @return 是否写入成功
     */
    public static boolean writeTextDirect(File file, String text) {
        ensureParentDirs(file);
        FileWriter out = null;
        boolean succeeded = false;
        try {
            // Writes in place with no temp file, so a failure mid-write can leave a truncated
            // file.
            out = new FileWriter(file);
            out.write((text == null ? "" : text));
            out.flush();
            succeeded = true;
        } catch (Exception e) {
            LogManager.warnWithThrowable(TAG, e, "writeText");
        } finally {
            closeQuietly(out);
        }
        return succeeded;
    }

    /**
     * 读取Asset文件
     *
     * @param context {@link Context}
     * @param fileName 资源文件名
     * @return 返回读取的文件内容
     */
    public static String readAssetText(Context context, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        AssetManager am = context.getAssets();
        InputStream is = null;
        try {
            is = am.open(fileName);
            byte[] bytes = readStreamBytes(is);
            // Decoded with the platform default charset; any failure returns null.
            return new String(bytes);
        } catch (Exception e) {
            // ignored
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 读取{@link InputStream}总数据流(内容是有限的)
     *
     * @param is {@link InputStream}
     * @return byte[]
     */
    public static byte[] readStreamBytes(InputStream is) {
        byte[] buffer = new byte[1024];
        int len;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // A read error discards anything read so far and yields an empty array rather than
            // null.
            return "".getBytes();
        }
        return baos.toByteArray();
    }

    /**
     * 移动文件，重命名失败时复制内容后删除源文件
     *
     * @param src 来源文件
     * @param dst 目标文件
     * @throws IOException 抛出异常
     */
    public static void moveFile(File src, File dst) throws IOException {
        // if dst is already exists, then try delete it
        if (dst.exists()) {
            // Clearing dst first means rename and copy both start from an absent target; an
            // undeletable dst aborts before src is touched.
            if (!dst.delete()) {
                throw new IOException("Unable to delete " + dst);
            }
        }
        // if src rename is ok, then it's done
        if (src.renameTo(dst)) {
            return;
        }

        // here means src rename failed. try copying content.
        copyFile(src, dst);
        // Copy fallback for when rename fails, e.g. across filesystems. If src cannot be deleted,
        // dst is deleted as well so the content is not left in two places, and the call throws.
        if (src.delete()) {
            return;
        }

        if (!dst.delete()) {
            throw new IOException("Unable to delete " + dst);
        }

        throw new IOException("Unable to delete " + src);
    }

    /**
     * 复制文件
     *
     * @param src The source file
     * @param dst The destination file
     * @throws IOException 抛出异常
     */
    public static void copyFile(File src, File dst) throws IOException {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;

        try {
            inputStream = new FileInputStream(src);
            outputStream = new FileOutputStream(dst);

            copyStream(inputStream, outputStream);
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
    }

    /**
     * 关闭文件
     *
     * @param closeable 关闭方法{@link Closeable}
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Any Throwable from close is swallowed, errors included.
                closeable.close();
            } catch (Throwable e) {
                // we do not care exception here.
            }
        }
    }

    public static boolean ensureParentDirs(File targetFile) {
        if (targetFile == null) {
            return false;
        }
        // A file with no parent path gives null here, which ensureDirectory reports as false.
        return ensureDirectory(targetFile.getParentFile());
    }
}
