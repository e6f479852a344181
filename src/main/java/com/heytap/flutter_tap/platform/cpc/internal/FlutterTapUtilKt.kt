/*
 * Shared helpers for the flutter-tap platform code: packing version strings into integer codes and
 * back, streaming copies and zip extraction that stop when an optional coroutine scope is
 * cancelled, filtered deletes, JSON array conversions and flutter-tap URL checks. toVersionCode
 * packs through versionCode and toVersionName reverses it. unZipTo writes each entry through
 * toFile, which runs the copyTo loop.
 */
package com.heytap.flutter_tap.platform.cpc.internal

import android.net.Uri
import com.heytap.browser.common.log.CommonLog
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import org.json.JSONArray

internal const val TAG_PREFIX = "FlutterTap"

/**
 * Codes are major*100000000 + minor*1000000 + patch*1000 + snapshot, and a low part of 999 marks a
 * release: "1.2.3" becomes 100000000 + 2000000 + 3000 + 999 = 102003999.
 */
internal const val MAJOR_MULTIPLIER = 100000000
internal const val MINOR_MULTIPLIER = 1000000
internal const val PATCH_MULTIPLIER = 1000
internal const val SNAPSHOT_MARKER = 999
internal const val MINOR_LIMIT = MINOR_MULTIPLIER

/**
 * Works digit by digit: 102003999 gives "1.2.3", while 102003005 gives 1, 102 % 100 = 2, 102003 %
 * 1000 = 3 and a low part of 5, so "1.2.3-SNAPSHOT.5".
 */
internal fun Int.toVersionName(): String =
    (this / MAJOR_MULTIPLIER).toString() +
            "." + ((this / MINOR_MULTIPLIER) % 100).toString() +
            "." + ((this / PATCH_MULTIPLIER) % PATCH_MULTIPLIER).toString() +
            if (this % PATCH_MULTIPLIER == SNAPSHOT_MARKER) "" else "-SNAPSHOT." + (this % PATCH_MULTIPLIER).toString()

/**
 * Accepts "M.m.p" or "M.m.p-SNAPSHOT.s". Any parse error or failed require, including the
 * RuntimeException below, is rethrown as an IllegalArgumentException that names the input.
 */
internal fun String.toVersionCode(): Int {
    val parts = split('.')
    try {
        if (parts.size == 3) {
            val major = parts[0].toInt()
            val minor = parts[1].toInt()
            val patch = parts[2].toInt()

            require(major in 0..99)
            require(minor in 0..99)
            require(patch in 0..999)
            // The sum is done in Long to catch Int overflow, so a major such as 22 is rejected
            // even though it passes the 0..99 check, because 22 * 100000000 exceeds Int.MAX_VALUE.
            require(major.toLong() * MAJOR_MULTIPLIER + minor.toLong() * MINOR_MULTIPLIER + patch.toLong() * PATCH_MULTIPLIER + SNAPSHOT_MARKER <= Int.MAX_VALUE)

            return versionCode(major, minor, patch, SNAPSHOT_MARKER)
        } else if (parts.size == 4) {
            // Splitting "1.2.3-SNAPSHOT.5" on '.' gives ["1", "2", "3-SNAPSHOT", "5"], so the
            // suffix sits on the third part.
            val finalVersion = parts[2]
            require(finalVersion.endsWith("-SNAPSHOT"))
            val patch = finalVersion.removeSuffix("-SNAPSHOT").toInt()
            val major = parts[0].toInt()
            val minor = parts[1].toInt()
            val snapShot = parts[3].toInt()

            require(major in 0..99)
            require(minor in 0..99)
            require(patch in 0..999)
            require(snapShot in 0..999)
            require(major.toLong() * MAJOR_MULTIPLIER + minor.toLong() * MINOR_MULTIPLIER + patch.toLong() * PATCH_MULTIPLIER + snapShot <= Int.MAX_VALUE)

            return versionCode(major, minor, patch, snapShot)
        } else {
            throw RuntimeException() // we will catch it below and wrap it again
        }

    } catch (ex: Exception) {
        throw IllegalArgumentException("wrong version format " + this)
    }
}

internal fun String.compareVersionTo(version: String): Int {
    return VersionComparator.compareVersions(this, version)
}

/**
 * Creates parent directories and overwrites the file. Only the output stream is closed here, and
 * the caller keeps ownership of the input.
 */
internal fun InputStream.toFile(file: File, scope: CoroutineScope? = null): File {
    file.parentFile.mkdirs()
    FileOutputStream(file).use { output ->
        copyTo(output, scope)
    }
    return file
}

/**
 * Cancellation is checked before the first read and after each chunk. If it is cancelled, the
 * CancellationException leaves a partly written output.
 */
internal fun InputStream.copyTo(out: OutputStream, coroutineScope: CoroutineScope? = null): Long {
    coroutineScope?.ensureActive()

    var bytesCopied: Long = 0
    val buffer = ByteArray(8096)
    var bytes = read(buffer)
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)

        coroutineScope?.ensureActive()
    }
    out.flush()
    return bytesCopied
}

internal fun File.unZipTo(
    target: File,
    coroutineScope: CoroutineScope? = null
): File {
    require(isFile) {
        "file $this is not a file"
    }
    require(!target.isFile) {
        "target $target is a file."
    }

    coroutineScope?.ensureActive()

    target.mkdirs()
    val targetPath = target.canonicalPath
    ZipFile(this).use { zipFile ->
        for (entry in zipFile.entries()) {
            val entryPath = target.resolve(entry.name)
            // Entries must not escape the target directory
            val entryCanonicalPath = entryPath.canonicalPath
            // Compares canonical paths and adds a separator, so an entry like "../x" is rejected
            // and a sibling such as "/out/app2" does not pass as being inside "/out/app".
            require(entryCanonicalPath == targetPath || entryCanonicalPath.startsWith(targetPath + File.separator)) {
                "entry ${entry.name} is outside of target"
            }
            if (entry.isDirectory) {
                entryPath.mkdirs()
            } else {
                CommonLog.d("FileUtil", "copy ${entry.name} to ${entryPath}")
                // Each entry stream is buffered and closed by use once it has been copied.
                zipFile.getInputStream(entry).buffered(4096)
                    .use { it.toFile(entryPath, coroutineScope) }
            }
        }
    }

    return target
}

/**
 * Only direct children are tested by the filter, and each matching child is deleted with all its
 * contents. Returns true when nothing matches.
 */
internal fun File.deleteRecursively(filter: (File) -> Boolean): Boolean {
    // Once a deletion fails, the remaining matching files are left in place
    return listFiles().fold(true) { result, file ->
        if (filter(file)) result && file.deleteRecursively() else result
    }
}

internal fun <T> Iterable<T>.toJsonArray(transformToJson: (T) -> Any): JSONArray {
    val jsonArray = JSONArray()
    forEach { item ->
        jsonArray.put(transformToJson(item))
    }
    return jsonArray
}

/**
 * The mapper receives the raw array elements in index order.
 */
internal fun <T> JSONArray.toList(mapper: (Any) -> T): List<T> = (0 until length())
    .asSequence()
    .map { mapper(get(it)) }
    .toList()

/**
 * Returns the receiver unchanged. The builder runs only when the receiver is null.
 */
internal inline fun <T> T.ensureNotNull(crossinline exceptionBuilder: () -> Exception): T {
    if (this == null) {
        throw exceptionBuilder()
    }
    return this
}

internal fun validateFlutterTapUrl(url: String): Uri {
    val uri = Uri.parse(url)

    val flutterTapUrlPresent =
        uri.scheme == "flutter-tap" && !uri.host.isNullOrBlank()
    require(flutterTapUrlPresent) {
        "flutter-tap app url must be like flutter-tap://app_name/xxxx"
    }

    return uri
}

/**
 * Uses the same test as validateFlutterTapUrl but returns false instead of throwing.
 */
internal fun isValidUrl(url: String): Boolean {
    val uri = Uri.parse(url)

    val flutterTapUrlPresent =
        uri.scheme == "flutter-tap" && !uri.host.isNullOrBlank()
    return flutterTapUrlPresent
}

/**
 * Plain Int arithmetic with no range checks, so its inputs must already be in range, as
 * toVersionCode ensures.
 */
internal fun versionCode(major: Int, minor: Int, path: Int, snapshot: Int) =
    major * MAJOR_MULTIPLIER + minor * MINOR_MULTIPLIER + path * PATCH_MULTIPLIER + snapshot
