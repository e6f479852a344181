package com.example.configcenter

/**
 * What a config group asks the server for; Network.extractKey turns it into a request.
 */
data class MobConfigKey(
    val bssCode: String,
    val bssVersion: Long
)
