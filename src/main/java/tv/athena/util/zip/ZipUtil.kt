/*
 * Creates and extracts zip archives with java.util.zip streams. Compressing one file or folder
 * walks it recursively into a temporary archive, which is then renamed to the final .zip name. The
 * list-based variant writes one flat archive and deletes it on failure. Extraction streams entries
 * from a ZipInputStream, rejects any entry whose canonical path leaves the destination, creates
 * missing parent directories and then writes each directory or file.
 */
package tv.athena.util.zip

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.CRC32
import java.util.zip.CheckedInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

import tv.athena.util.log.Logger2
import tv.athena.util.zip.CompressUtils.BUFFER
import tv.athena.util.zip.CompressUtils.TMP_SUFFIX
import tv.athena.util.zip.CompressUtils.ZIP_SUFFIX

object ZipUtil {
    private const val TAG = "UtilZip"

    /**
     * 压缩文件到zip文件
     */
    @Throws(IOException::class)
    fun compress(srcFile: File) {
        val srcFileName = srcFile.name
        val basePath = srcFile.parent
        // The name is cut at its first dot, so "a.b.txt" is packed into a.tmp and then renamed to
        // a.zip; a name without a dot is kept whole.
        val tmpPath = (basePath
            + File.separator
            + srcFileName.substringBefore(".") + TMP_SUFFIX)
        ZipUtil.compress(null, srcFile, tmpPath)
        val tmpFile = File(tmpPath)
        val zipFile = File(basePath
            + File.separator
            + srcFileName.substringBefore(".") + ZIP_SUFFIX)
        renameZip(tmpFile, zipFile)
    }

    private fun compress(zipOutputStream: ZipOutputStream? = null, srcFile: File, destPath: String) {
        val destFile = File(destPath)
        //如果外部已经给定了一个zip输出流，则直接使用，这样可以实现单个zip里面多次调用的效果
        val zos = zipOutputStream?: ZipOutputStream(FileOutputStream(destFile))
        try {
            //压缩源文件或目录
            val fileName = srcFile.name
            compress(srcFile, zos, fileName)
        } catch (e: Exception) {
            // Failures inside the tree walk are logged and not rethrown, so the public compress
            // still renames whatever temporary archive was written.
            Logger2.e(TAG, "compressFile", e)
        } finally {
            zos.flush()
            zos.close()
        }
    }

    /**
     * Entry names are paths relative to the root passed in, so a directory logs holding a.txt
     * yields the entry logs/a.txt.
     */
    private fun compress(sourceFile: File, zos: ZipOutputStream, name: String) {
        // 如果路径为文件
        if (sourceFile.isFile) {
            //压缩单个文件
            zos.putNextEntry(ZipEntry(name))
            val ins = BufferedInputStream(sourceFile.inputStream())
            var read: Int
            val buffer = ByteArray(BUFFER)
            try {
                while (ins.read(buffer, 0, buffer.size).also { read = it } != -1) {
                    zos.write(buffer, 0, read)
                }
            } finally {
                ins.close()
            }
            zos.closeEntry()
        } else {
            val fileList = sourceFile.listFiles()
            // listFiles returns null for an unreadable directory, which is handled the same way as
            // an empty one.
            if (fileList.isNullOrEmpty()) {
                // 需要保留原来的文件结构时,需要对空文件夹进行处理
                zos.putNextEntry(ZipEntry(name + File.separator))
                zos.closeEntry()
            } else {
                // 循环将文件夹中的文件按照目录结构打包
                for (file in fileList) {
                    compress(file, zos, name + File.separator + file.name)
                }
            }
        }
    }

    /**
     * Replaces any existing zip with the temporary file, and does nothing when no temporary file
     * exists.
     */
    private fun renameZip(tmpFile: File, zipFile: File) {
        if (tmpFile.exists()) {
            if (zipFile.exists()) {
                zipFile.delete()
            }
            tmpFile.renameTo(zipFile)
        }
    }

    /**
     * Each existing plain file becomes an entry under its own name. Each directory adds only its
     * direct regular files, as dirName/fileName, and its subfolders are skipped. Missing files are
     * skipped without notice.
     */
    @Throws(IOException::class)
    fun compressFilesIgnoreSubSub(files: List<File>, zipPath: String): String {
        if (files.isEmpty()) {
            return ""
        }

        // 创建Zip包
        val zipFile = File(zipPath)
        if (zipFile.exists()) {
            zipFile.delete()
        }
        zipFile.createNewFile()

        // Create the ZIP file
        val fileOutputStream = FileOutputStream(zipPath)
        val zipOutputStream = ZipOutputStream(fileOutputStream)

        // 压缩
        for (file in files) {
            // 对于不存在的文件，不执行写回操作，跳过
            if (!file.exists()) {
                continue
            }
            // 如果是文件夹的话，将里面文件写入zip
            if (file.isDirectory) {
                val srcFiles = file.listFiles()
                for (aSrcFile in srcFiles!!) {
                    if (!aSrcFile.isDirectory) {
                        val zipEntryName = file.name + File.separator + aSrcFile.name
                        // On any entry failure the file stream is closed, the partial archive
                        // deleted and an empty string returned; a repeated entry name, which
                        // ZipOutputStream rejects, ends here the same way.
                        try {
                            addFileToZipOutStream(zipOutputStream, aSrcFile, zipEntryName)
                        } catch (e: Exception) {
                            Logger2.e(TAG, "printStackTrace", e)
                            fileOutputStream.close()
                            if (zipFile.exists()) {
                                zipFile.delete()
                            }
                            return ""
                        }
                    }
                }
            } else {
                try {
                    val zipEntryName = file.name
                    addFileToZipOutStream(zipOutputStream, file, zipEntryName)
                } catch (e: Exception) {
                    Logger2.e(TAG, "printStackTrace", e)
                    fileOutputStream.close()
                    if (zipFile.exists()) {
                        zipFile.delete()
                    }
                    return ""
                }
            }
        }
        try {
            // Entries are left open by addFileToZipOutStream and closed by the next putNextEntry,
            // so this closes only the last one before close writes the central directory.
            zipOutputStream.closeEntry()
            zipOutputStream.close()
        } catch (e: IOException) {
            Logger2.e(TAG, "printStackTrace", e)
            fileOutputStream.close()
            if (zipFile.exists()) {
                zipFile.delete()
            }
            return ""
        }
        return zipFile.absolutePath
    }

    /**
     * 添加单个文件到ZipOutputStream
     *
     * @param zipOutputStream ZipOutputStream
     * @param srcFile         原文件
     * @param zipEntryName 文件名称
     * @throws IOException
     */
    @Throws(IOException::class)
    private fun addFileToZipOutStream(zipOutputStream: ZipOutputStream, srcFile: File, zipEntryName: String) {
        val zipEntry = ZipEntry(zipEntryName)
        val buffer = ByteArray(1024)
        zipOutputStream.putNextEntry(zipEntry)
        val inFile = FileInputStream(srcFile)
        var readLen: Int
        try {
            while (inFile.read(buffer).also { readLen = it } > 0) {
                zipOutputStream.write(buffer, 0, readLen)
            }
        } finally {
            inFile.close()
        }
    }

    @Throws(Exception::class)
    fun decompress(srcFile: File) {
        // The trailing separator makes entries extract beside the archive, so /x/a.zip holding
        // b.txt yields /x/b.txt.
        decompress(srcFile, srcFile.parent + File.separator)
    }

    @Throws(Exception::class)
    fun decompress(srcFile: File, destFile: File) {
        // Closing zis in finally also closes the wrapped checked and file streams, whether
        // extraction succeeds or throws.
        val cis = CheckedInputStream(FileInputStream(srcFile), CRC32())
        val zis = ZipInputStream(cis)
        try {
            decompress(destFile, zis)
        } finally {
            zis.close()
        }
    }

    @Throws(Exception::class)
    fun decompress(srcFile: File, destPath: String) {
        decompress(srcFile, File(destPath))
    }

    @Throws(Exception::class)
    private fun decompress(destFile: File, zis: ZipInputStream) {
        var mEntry: ZipEntry? = null
        // The canonical destination is computed once, so every entry is compared against the same
        // resolved base.
        val basePath = File(destFile.path + File.separator).canonicalPath
        while (zis.nextEntry.also { mEntry = it } != null) {
            val file = File(destFile.path + File.separator + mEntry!!.name)
            // The containment check must run before fileProber or any write; otherwise an entry
            // such as ../x would create directories or files outside the destination before being
            // rejected. Entries already extracted stay on disk when it throws.
            checkInsideBase(basePath, file, mEntry!!.name)
            fileProber(file)
            if (mEntry!!.isDirectory) {
                file.mkdirs()
            } else {
                decompressFile(file, zis)
            }
            zis.closeEntry()
        }
    }

    @Throws(Exception::class)
    private fun decompressFile(destFile: File, zis: ZipInputStream) {
        val bos = BufferedOutputStream(FileOutputStream(destFile))
        var count: Int
        val data = ByteArray(BUFFER)
        try {
            // ZipInputStream.read returns -1 at the end of the current entry, not of the whole
            // archive, so only this entry's bytes are copied.
            while (zis.read(data, 0, BUFFER).also {
                    count = it
                } != -1) {
                bos.write(data, 0, count)
            }
        } finally {
            bos.close()
        }
    }

    @Throws(IOException::class)
    private fun checkInsideBase(basePath: String, file: File, entryName: String) {
        val targetPath = file.canonicalPath
        // Comparing against the base plus a separator stops a sibling such as /data/out2/x from
        // passing for base /data/out, while the base itself is still accepted.
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        if (targetPath != basePath && !targetPath.startsWith(prefix)) {
            throw IOException("Zip entry is outside of the target dir: $entryName")
        }
    }

    /**
     * Creates missing ancestor directories from the top down by recursing before calling mkdir;
     * the directory passed in is not created.
     */
    private fun fileProber(dirFile: File) {
        val parentFile = dirFile.parentFile
        if (!parentFile.exists()) {
            fileProber(parentFile)
            parentFile.mkdir()
        }
    }
}
