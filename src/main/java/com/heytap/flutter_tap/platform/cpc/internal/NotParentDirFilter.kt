/*
 * Builds a predicate that rejects only dir's parent; when dir has no parent, every file passes.
 */
package com.heytap.flutter_tap.platform.cpc.internal

import java.io.File

internal fun notParentDirFilter(dir: File): (File) -> Boolean = {
    it != dir.parentFile
}
