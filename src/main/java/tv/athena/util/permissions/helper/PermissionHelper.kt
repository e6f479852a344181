/*
 * Shared permission utilities: a lazily created main-thread handler, the checker instances, a
 * lookup that finds or attaches the headless PermissionsFragment, and queries that sort a set of
 * permissions by their state. getDeniedPermissions picks a checker by OS level and keeps the
 * permissions it reports as missing. The three rationale-based queries rely on
 * Activity.shouldShowRequestPermissionRationale, so they target API 23 and later. They give
 * meaningful answers only for permissions already known to be denied.
 */
package tv.athena.util.permissions.helper

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import tv.athena.util.permissions.checker.DoubleChecker
import tv.athena.util.permissions.checker.PermissionChecker2
import tv.athena.util.permissions.checker.StandardChecker
import tv.athena.util.permissions.checker.StrictChecker

internal object PermissionHelper {
    val MAIN_HANDLER: Handler by lazy { Handler(Looper.getMainLooper()) }
    const val FRAGMENT_TAG = "permission_fragment_tag"
    val STANDARD_CHECKER = StandardChecker()
    val STRICT_CHECKER: StrictChecker by lazy { StrictChecker() }
    val DOUBLE_CHECKER: DoubleChecker by lazy { DoubleChecker() }

    fun getPermissionsFragment(fragmentManager: FragmentManager): PermissionsFragment {
        // Reuses a fragment already found under the tag, so repeated calls share one fragment and
        // its table of pending requests instead of adding duplicates.
        var fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG) as? PermissionsFragment
        if (fragment == null) {
            fragment = PermissionsFragment()
            // commitNow attaches the fragment before returning, so the caller can start a request
            // on it straight away.
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG)
                .commitNow()
        }
        return fragment
    }

    fun getDeniedPermissions(
        context: Context,
        vararg permissions: String,
    ): List<String> {
        // From API 23 on, runtime grants are checked with the standard checker; older levels fall
        // back to the strict checker.
        val permissionChecker: PermissionChecker2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            STANDARD_CHECKER
        } else {
            STRICT_CHECKER
        }
        val deniedPermissions = ArrayList<String>()
        // Example: CAMERA and RECORD_AUDIO with only CAMERA granted give [RECORD_AUDIO]; an empty
        // argument list gives an empty list.
        for (permission in permissions) {
            if (!permissionChecker.hasPermission(context, permission)) {
                deniedPermissions.add(permission)
            }
        }
        return deniedPermissions
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun getRationalePermissions(
        activity: Activity,
        vararg permissions: String,
    ): List<String> {
        val rationalePermissions = ArrayList<String>(1)
        for (permission in permissions) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                rationalePermissions.add(permission)
            }
        }
        return rationalePermissions
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun hasAlwaysDeniedPermission(
        activity: Activity,
        vararg deniedPermissions: String,
    ): Boolean {
        for (deniedPermission in deniedPermissions) {
            // A denied permission with no rationale to show is treated as permanently denied; the
            // first such permission ends the loop with true, and an empty argument list gives
            // false.
            if (activity.shouldShowRequestPermissionRationale(deniedPermission) == false) {
                return true
            }
        }
        return false
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun getAlwaysDeniedPermissions(
        activity: Activity,
        vararg deniedPermissions: String,
    ): List<String> {
        val alwaysDeniedPermissions = ArrayList<String>(1)
        for (permission in deniedPermissions) {
            // Same test as hasAlwaysDeniedPermission, but every match is collected instead of
            // stopping at the first.
            if (!activity.shouldShowRequestPermissionRationale(permission)) {
                alwaysDeniedPermissions.add(permission)
            }
        }
        return alwaysDeniedPermissions
    }
}
