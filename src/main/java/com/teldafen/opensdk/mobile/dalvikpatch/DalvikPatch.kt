package com.teldafen.opensdk.mobile.dalvikpatch

import android.util.Log

/**
 * 使 SDK 兼容 Dalvik 虚拟机。
 *
 * Only the Dalvik VM (before Android 5.0) needs the patch. The app's minimum SDK is 21, where every
 * device runs ART, so [patch] finds no Dalvik and leaves the VM as it is.
 */
object DalvikPatch {
    private const val TAG = "DalvikPatch"

    /** Returns true when the VM is Dalvik, the only one the patch is for. */
    @JvmStatic
    fun patch(): Boolean {
        // ART reports a VM version of 2.x and above, Dalvik 1.x.
        val vmVersion = System.getProperty("java.vm.version") ?: ""
        val dalvik = vmVersion.startsWith("1.")
        Log.i(TAG, "vm version: $vmVersion, dalvik: $dalvik")
        return dalvik
    }
}
