// Stand-in for PermissionsKt (com.sembozdemir:permissionskt, JitPack only): askPermissions asks the
// system for the permissions not yet granted, and calls the block at once when all are granted.
package com.sembozdemir.permissionskt

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionsCallback {
    internal var onGranted: () -> Unit = {}
    internal var onDenied: (List<String>) -> Unit = {}

    fun onGranted(f: () -> Unit) {
        onGranted = f
    }

    fun onDenied(f: (List<String>) -> Unit) {
        onDenied = f
    }
}

const val PERMISSIONS_KT_REQUEST_CODE = 3007

fun Activity.askPermissions(vararg permissions: String, callback: PermissionsCallback.() -> Unit) {
    val cb = PermissionsCallback().apply(callback)
    val missing = permissions.filter {
        ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
    }
    if (missing.isEmpty()) {
        cb.onGranted()
    } else {
        ActivityCompat.requestPermissions(this, missing.toTypedArray(), PERMISSIONS_KT_REQUEST_CODE)
    }
}
