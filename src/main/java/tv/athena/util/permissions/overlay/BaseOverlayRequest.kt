/*
 * Drives an overlay permission request: start tests the permission and reports granted, or hands
 * off to the rationale, and execute asks the permissions fragment to open the overlay settings
 * with this as callback. onFromSettingReturn rechecks when the user comes back. Subclasses supply
 * testOverlay, which both the start and return paths call.
 */
package tv.athena.util.permissions.overlay

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import tv.athena.util.R
import tv.athena.util.log.Logger2
import tv.athena.util.permissions.callback.OverlayPermissionCallback
import tv.athena.util.permissions.helper.PermissionHelper
import tv.athena.util.permissions.request.BaseRequest
import tv.athena.util.permissions.request.RationaleRequest

/**
 * @des： OverlayPermission Request Handler.
 */
abstract class BaseOverlayRequest(private val activity: FragmentActivity) : BaseRequest<Unit>(),
        RationaleRequest, OverlayPermissionCallback {
    private val TAG = "permissions_BaseOverlayRequest"
    override fun execute() {
        val fragmentManager = activity.supportFragmentManager
        val fragment = PermissionHelper.getPermissionsFragment(fragmentManager)
        fragment.requestOverlayPermission(activity, this)
    }

    override fun cancel() {
        mDenied?.onAction(Unit)
    }

    override fun start() {
        if (testOverlay()) {
            mGranted?.onAction(Unit)
        } else {
            // When a rationale is set, it decides between execute and cancel on this request; with
            // none, the request is denied at once and settings are never opened.
            mRationale?.showRationale(activity, Unit, this)
            if (mRationale == null) {
                mDenied?.onAction(Unit)
            }
        }
    }

    override fun onFromSettingReturn() {
        // 延期检查权限
        PermissionHelper.MAIN_HANDLER.postDelayed({
            if (testOverlay()) {
                mGranted?.onAction(Unit)
            } else {
                mDenied?.onAction(Unit)
            }
        }, 100L)
    }

    /**
     * test it has overlay permission
     * @return true 表示拥有,否则没有
     */
    abstract fun testOverlay(): Boolean
    /**
     * 尝试显示 悬浮窗
     */
    fun tryDisplayDialog(context: Context): Boolean {
        val dialog = Dialog(context, R.style.Permission_Dialog)
        // Below O the system alert type is used, because the application overlay type exists only
        // from O.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        dialog.window!!.setType(type)
        return try {
            dialog.show()
            true
        } catch (e: Exception) {
            Logger2.e(TAG, "tryDisplayDialog ", e)
            false
        } finally {
            // The dialog is only a probe: it is dismissed whether show succeeded or threw, so
            // nothing stays on screen.
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }
}
