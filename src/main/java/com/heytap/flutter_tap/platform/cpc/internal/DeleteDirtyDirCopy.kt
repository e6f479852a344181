/*
 * Deletes the given directory with all its contents and reports whether every entry went.
 */
package com.heytap.flutter_tap.platform.cpc.internal

import java.io.File

private suspend fun deleteDirtyDirCopy(dirtyDir: File): Boolean {
    return dirtyDir.deleteRecursively()
}
