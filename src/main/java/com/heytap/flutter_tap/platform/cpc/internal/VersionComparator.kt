/*
 * Compares two version strings, either of which may be null, using ComparableVersion ordering.
 */
package com.heytap.flutter_tap.platform.cpc.internal

object VersionComparator {
    fun compareVersions(version1: String?, version2: String?): Int {
        return ComparableVersion(version1).compareTo(ComparableVersion(version2))
    }
}
