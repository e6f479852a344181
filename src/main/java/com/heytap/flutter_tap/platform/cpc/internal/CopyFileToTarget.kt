/*
 * Copies a source file into target through a buffered stream, failing fast with
 * FileNotFoundException when the source does not exist.
 */
package com.heytap.flutter_tap.platform.cpc.internal

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.copyFileToTarget(
    file: File,
    target: File
) = run {
    if (!file.exists()) {
        throw FileNotFoundException("file $file is not exist")
    }
    // use closes the stream even when toFile throws.
    FileInputStream(file).buffered().use {
        it.toFile(target, this)
    }
}
