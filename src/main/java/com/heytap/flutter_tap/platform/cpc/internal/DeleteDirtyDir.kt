/*
 * Removes a directory tree bottom-up; false means some entry could not be deleted.
 */
package com.heytap.flutter_tap.platform.cpc.internal

import java.io.File

private suspend fun deleteDirtyDir(dirtyDir: File): Boolean {
    return dirtyDir.deleteRecursively()
}
