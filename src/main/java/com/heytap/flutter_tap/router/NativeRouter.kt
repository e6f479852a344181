package com.heytap.flutter_tap.router

import android.content.Context

/**
 * Opens a native page for a url that the Flutter side asks for (TapPageRouter hands on every url
 * that is not a flutter-tap:// one). Returns whether the url was taken.
 */
interface NativeRouter {
    fun openNativeActivity(
        context: Context?,
        url: String?,
        params: Map<String, Any?>?,
        requestCode: Int,
        exts: Map<String, Any?>?
    ): Boolean
}
