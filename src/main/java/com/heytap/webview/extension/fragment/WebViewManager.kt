package com.heytap.webview.extension.fragment

/**
 * Sentinel instance id; zero never denotes a valid instance.
 */
private const val INVALID_INSTANCE_ID = 0
