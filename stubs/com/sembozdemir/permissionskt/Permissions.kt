// Stand-in for PermissionsKt (com.sembozdemir:permissionskt, JitPack only): askPermissions asks the
// system for the permissions not yet granted and calls the onGranted or onDenied block with the
// answer; when all are granted already, onGranted runs at once.
package com.sembozdemir.permissionskt

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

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
    when {
        missing.isEmpty() -> cb.onGranted()
        this is FragmentActivity -> {
            // A headless fragment asks, so that the answer comes back to this callback.
            val fragment = PermissionsFragment().also { it.request(missing.toTypedArray(), cb) }
            supportFragmentManager.beginTransaction().add(fragment, PermissionsFragment.TAG).commitNow()
        }
        else -> ActivityCompat.requestPermissions(this, missing.toTypedArray(), PERMISSIONS_KT_REQUEST_CODE)
    }
}

class PermissionsFragment : Fragment() {
    private var pending: Array<String> = emptyArray()
    private var callback: PermissionsCallback? = null

    internal fun request(permissions: Array<String>, callback: PermissionsCallback) {
        pending = permissions
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        if (pending.isNotEmpty()) {
            @Suppress("DEPRECATION")
            requestPermissions(pending, PERMISSIONS_KT_REQUEST_CODE)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == PERMISSIONS_KT_REQUEST_CODE) {
            val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
            callback?.let { if (denied.isEmpty()) it.onGranted() else it.onDenied(denied) }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    companion object {
        const val TAG = "PermissionsKt"
    }
}
