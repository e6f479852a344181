/*
 * Exposes static entry points that pass every call unchanged to ZipUtil, and holds the suffix and
 * buffer constants that ZipUtil imports.
 */
package tv.athena.util.zip

import java.io.File
import java.io.IOException

/**
 * Android提供了4种接口用于压缩解压缩
 * java.util.zip.ZipOutputStream 侧重于压缩
 * java.util.zip.ZipFile 侧重于解压缩
 * java.util.zip.ZipInputStream 侧重于解压缩
 * java.util.jar.JarInputStream
 */
object CompressUtils {
    private const val TAG = "CompressUtils"
    /**
     * ZIP_SUFFIX and TMP_SUFFIX name the final and temporary archives ZipUtil writes beside a
     * source file, and BUFFER is its copy chunk size in bytes.
     */
    const val ZIP_SUFFIX = ".zip"
    const val TMP_SUFFIX = ".tmp"
    const val BUFFER = 1024
    /**
     * 压缩到同名的zip文件
     */
    @JvmStatic
    @Throws(IOException::class)
    fun compress(srcFile: File) {
        ZipUtil.compress(srcFile)
    }
    /**
     * 解压zip文件到同级目录
     */
    @JvmStatic
    @Throws(Exception::class)
    fun decompress(srcFile: File) {
        ZipUtil.decompress(srcFile)
    }
    /**
     * 解压zip文件到目标目录
     */
    @JvmStatic
    @Throws(Exception::class)
    fun decompress(srcFile: File, destPath: String) {
        ZipUtil.decompress(srcFile, destPath)
    }
    /**
     * 解压zip文件到目标文件夹
     */
    @JvmStatic
    @Throws(Exception::class)
    fun decompress(srcFile: File, destFile: File) {
        ZipUtil.decompress(srcFile, destFile)
    }

    /**
     * Returns the archive's absolute path, or an empty string when the list is empty or writing
     * fails.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun compressFilesIgnoreSubSub(files: List<File>, destPath: String): String =
        ZipUtil.compressFilesIgnoreSubSub(files, destPath)
}
