/*
 * Immutable value pairing a plugin packageId with its integer versionCode.
 */
package com.heytap.abt.dev

data class SimplePluginInfo(val packageId: String, val versionCode: Int)
