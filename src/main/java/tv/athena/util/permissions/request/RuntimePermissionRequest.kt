/*
 * Runs a runtime permission request. start finds the denied permissions, then grants at once,
 * shows the rationale for those that need one, or asks right away. execute passes the stored
 * denied list to the permissions fragment with this as listener, and the results come back through
 * onRequestPermissionsResult. deniedPermissions is set only by start, so execute and cancel must
 * run after it.
 */
package tv.athena.util.permissions.request

import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import java.util.Arrays
import tv.athena.util.permissions.helper.PermissionHelper

/**
 * @des： 动态权限申请处理
 */
class RuntimePermissionRequest(private val activity: FragmentActivity, mPermissions: Array<String>) : BaseRequest<List<String>>(), PermissionResultListener, RationaleRequest {

    private var deniedPermissions: Array<String>? = null
    /**
     * 权限数组
     */
    private val permissions = mPermissions
    override fun start() {

        val denied = PermissionHelper.getDeniedPermissions(activity, *permissions).toTypedArray()
        this.deniedPermissions = denied
        if (denied.isNullOrEmpty()) {
            mGranted?.onAction(Arrays.asList(*permissions))
            return
        }

        val rationalePermissions = PermissionHelper.getRationalePermissions(activity, *denied)
        if (!rationalePermissions.isNullOrEmpty()) {
            // The rationale receives only the permissions that need one, while execute later asks
            // for every denied permission; the default rationale calls execute directly.
            getRationale().showRationale(activity, rationalePermissions, this)
        } else {
            execute()
        }
    }

    override fun execute() {
        val fragmentManager = activity.supportFragmentManager
        val fragment = PermissionHelper.getPermissionsFragment(fragmentManager)
        fragment.requestPermissions(deniedPermissions!!, this)
    }

    override fun cancel() {
        mDenied?.onAction(Arrays.asList(*deniedPermissions!!))
    }

    private fun dispatchResult(permissions: Array<String>, grantResults: IntArray) {
        val deniedList = mutableListOf<String>()
        // Example: permissions [A, B] with results [granted, denied] give a denied list of [B].
        // The full list is reported as granted only when nothing is denied.
        for (i in grantResults.indices) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                deniedList.add(permissions[i])
            }
        }
        if (deniedList.isEmpty()) {
            mGranted?.onAction(Arrays.asList(*permissions))
        } else {
            mDenied?.onAction(deniedList)
        }
    }

    override fun onRequestPermissionsResult(permissions: Array<String>, grantResults: IntArray) {
        //这边对结果，延期了处理。
        PermissionHelper.MAIN_HANDLER.postDelayed({
            dispatchResult(permissions, grantResults)
        }, 100L)

    }
}
