/*
 * Checks permissions without asking the user; the factory uses it below M. It reports granted with
 * the full list when none are denied, and otherwise reports denied with the missing ones.
 */
package tv.athena.util.permissions.request

import android.content.Context
import java.util.Arrays
import tv.athena.util.permissions.helper.PermissionHelper

/**
 * @des： 权限检查处理
 */
class NormalPermissionRequest(private val context: Context, mPermissions: Array<String>) : BaseRequest<List<String>>() {
    /**
     * 权限数组
     */
    val mPermissions = mPermissions
    override fun start() {
        val deniedPermissions = PermissionHelper.getDeniedPermissions(context, *mPermissions)
        if (deniedPermissions.isEmpty()) {
            val permissionList = Arrays.asList(*mPermissions)
            // If the granted callback throws, the denied callback gets the full list instead and
            // the exception is not rethrown.
            try {
                mGranted?.onAction(permissionList)
            } catch (e: Exception) {
                // 异常时回调 denied
                mDenied?.onAction(permissionList)
            }
        } else {
            mDenied?.onAction(deniedPermissions)
        }
    }
}
