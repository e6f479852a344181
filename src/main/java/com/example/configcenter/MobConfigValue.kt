/*
 * Carries one fetched config result: its code, version number and string key-value entries.
 */
package com.example.configcenter

data class MobConfigValue(
    val bssCode: String,
    val bssVersion: Long,
    val config: Map<String, String>
)
