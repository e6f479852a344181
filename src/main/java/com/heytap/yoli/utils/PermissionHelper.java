/*
 * Checks and requests Android runtime permissions and records permission dialog statistics.
 * checkRuntimePermissions requests only the permissions not yet granted, parks the optional
 * callback in a static map under a key built from the request code, and returns false. The host
 * activity must then pass its result to onRequestPermissionsResult here with the same code, which
 * logs the user's choice, removes and calls the callback once and reports whether all were
 * granted. Other helpers test grants for this process, open the app's settings page and show a
 * dialog leading there.
 */
package com.heytap.yoli.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.IdentityUtil;
import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.view.PrivacyViewHelper;
import com.heytap.nearx.uikit.widget.dialog.AlertDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PermissionHelper {
    private static final String TAG = "PermissionCompat";
    private static final boolean DEBUG = false;
    private static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    public static final int REQUEST_IMEI_FLAG = 1;
    private static final int REQUEST_STORAGE_FLAG = 2;
    public static final int EXTRA_REQUEST_FLAG = 16;
    public static final int SETTINGS_REQUEST_CODE = 10001;
    public static final String[] STORAGE_PERMISSIONS = {
            READ_EXTERNAL_STORAGE,
            WRITE_EXTERNAL_STORAGE
    };
    private static final int PERMISSION_GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final String WAITING_KEY_FORMAT = "waiting-%d";
    /**
     * Callbacks waiting for a result, one per request code; storing again under the same code
     * before the result arrives replaces the earlier callback, which then never runs.
     */
    private static final Map<String, PermissionResultCallback> pendingCallbacks = new HashMap<>(3);

    public interface PermissionResultCallback {
        void onPermissionsResult(String[] permissions, boolean isGranted);
    }

    /**
     * Returns true only when the platform says a rationale should be shown for every listed
     * permission; null or empty input gives false, and the loop stops at the first permission
     * without one.
     */
    public static boolean needNotRemindUser(Activity activity, String[] permissions) {
        if (permissions == null || permissions.length <= 0) {
            return false;
        }

        boolean result = true;
        for (String permission : permissions) {
            result = result && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            if (!result) {
                return result;
            }
        }
        return result;
    }

    /**
     * Returns the message for the first permission, in order, that is not granted and is a storage
     * or phone-state permission; denied permissions of other kinds are passed over, null comes
     * back when none match, and permissions must not be null.
     */
    public static String getNotAllowPermission(Activity activity, String[] permissions) {
        for (int i = 0; i < permissions.length; i++) {
            if (activity.checkCallingOrSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                switch (permissions[i]) {
                    case READ_EXTERNAL_STORAGE:
                    case WRITE_EXTERNAL_STORAGE:
                        return activity.getResources().getString(R.string.permission_request_storage_msg);
                    case READ_PHONE_STATE:
                        return activity.getResources().getString(R.string.permission_request_phone_msg);
                }
            }
        }
        return null;
    }

    /***
     * 处理权限列表授予回调结果.
     * @param requestCode The request code passed in
     * {@link Activity#onRequestPermissionsResult(int, String[], int[])}
     * @param permissions The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     * which is either {@link PackageManager#PERMISSION_GRANTED}
     * or {@link PackageManager#PERMISSION_DENIED}. Never null.
     * @return If true is all granted else reject any.
     */
    public static boolean onRequestPermissionsResult(Activity target, int requestCode, @NonNull String[] permissions,
                                                     @NonNull int[] grantResults) {
        for (String permission : permissions) {
            // Phone state logs its own grant, while storage logs the grant of the whole array and
            // is triggered only by READ_EXTERNAL_STORAGE, so the usual read and write pair
            // produces one click stat.
            if (READ_PHONE_STATE.equals(permission)) {
                DialogStatistics.clickDialog(target, "8002", DialogStatistics.IMEI,
                        DialogStatistics.IMEI_FRAME_NAME, hasPermissions(target, permission));
            } else if (READ_EXTERNAL_STORAGE.equals(permission)) {
                DialogStatistics.clickDialog(target, "8002", DialogStatistics.STORAGE,
                        DialogStatistics.STORAGE_FRAME_NAME, hasPermissions(target, permissions));
            }

            checkPermissionImpl(target, permission);
        }

        // Removing rather than reading makes each stored callback run at most once; the key is
        // built as in checkRuntimePermissions, so a callback stored under flag 2 is found only by
        // requestCode 2.
        PermissionResultCallback callback = pendingCallbacks.remove(getWaitingKey(requestCode));
        // An empty result array counts as not granted, so both the callback and the caller see
        // false.
        final boolean isGranted = isAllGranted(grantResults);
        if (callback != null) {
            callback.onPermissionsResult(permissions, isGranted);
        }

        switch (requestCode) {
            // Identity initialisation runs after an IMEI request whatever the user chose.
            case REQUEST_IMEI_FLAG:
                IdentityUtil.initIdentity(target);
                break;
            default:
                break;
        }
        return isGranted;
    }

    private static boolean isAllGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * 跳转到系统权限设置页面.
     *
     * @param activity 活动组件
     */
    public static void goToSetting(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean hasPermissions(@NonNull Context context,
                                         @NonNull String permission) {
        return checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 判定某个权限是否已经授权.
     *
     * @return true 如果 {@code permissions} 对应的权限全部授权； false
     * 如果至少一个权限未被授权.
     */
    public static boolean hasPermissions(@NonNull Context context,
                                         @NonNull String[] permissions) {
        for (String permission : permissions) {
            if (!TextUtils.isEmpty(permission)) {
                if (!hasPermissions(context, permission)) {
                    return false;
                }
            }
        }

        return true;
    }

    public static boolean hasIMEIPermissions(@NonNull Context context) {
        return hasPermissions(context, READ_PHONE_STATE);
    }

    public static boolean hasStoragePermissions(@NonNull Context context) {
        return hasPermissions(context, STORAGE_PERMISSIONS);
    }

    /**
     * 检查权限并申请权限.
     *
     * @param permissions  待申请的权限列表
     * @param callback     结果回调
     * @return true 如果权限全部已经获取；
     * false 未获取权.；
     */
    public static boolean checkRuntimePermissions(@NonNull Activity target,
                                                  @NonNull String[] permissions,
                                                  int requestFlags,
                                                  @Nullable PermissionResultCallback callback) {
        if (!shouldShowRequestPermissionRationale()) {
            return true;
        }

        List<String> waitings = new ArrayList<>();
        for (String permission : permissions) {
            // 获得当前权限状态是否已授权
            int permissionState = checkPermissionImpl(target, permission);
            // 权限未授权, 添加到waitings
            if (permissionState == 2) {
                waitings.add(permission);
            }
        }

        if (!waitings.isEmpty()) {
            String[] wantRequest = waitings.toArray(new String[0]);
            if (callback != null) {
                pendingCallbacks.put(getWaitingKey(requestFlags), callback);
            }
            requestPermissions(target, wantRequest, requestFlags);
            return false;
        }
        return true;
    }

    /**
     * Example: flag 2 gives waiting-2; put and remove both build keys here, so they match.
     */
    private static String getWaitingKey(int requestFlags) {
        return String.format(Locale.getDefault(), WAITING_KEY_FORMAT, requestFlags);
    }

    // 返回 2 表示未授权, 0 表示已授权
    private static int checkPermissionImpl(Context target, String permission) {
        if (checkSelfPermission(target, permission) != PERMISSION_GRANTED) {
            return 2;
        }
        return PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Check that an application has been granted a particular permission.
     */
    public static boolean checkPermission(Context target, String permission) {
        return (checkSelfPermission(target, permission) == PERMISSION_GRANTED);
    }

    /**
     * Determine whether <em>you</em> have been granted a particular permission.
     *
     * @param context    The context to use.
     * @param permission The name of the permission being checked.
     * @return {@link android.content.pm.PackageManager#PERMISSION_GRANTED} if you have the
     * permission, or {@link android.content.pm.PackageManager#PERMISSION_DENIED} if not.
     */
    private static int checkSelfPermission(@NonNull Context context, @NonNull String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    @TargetApi(23)
    public static boolean shouldShowRequestPermissionRationale() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * The show stat follows the first entry only: phone state logs the IMEI dialog and anything
     * else the storage dialog, and an empty array throws ArrayIndexOutOfBoundsException. Below API
     * 23 nothing is logged or requested.
     */
    public static void requestPermissions(@NonNull Activity target,
                                          @NonNull String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (READ_PHONE_STATE.equals(permissions[0])) {
                DialogStatistics.showDialog(target, "8002", DialogStatistics.IMEI,
                        DialogStatistics.IMEI_FRAME_NAME);
            } else {
                DialogStatistics.showDialog(target, "8002", DialogStatistics.STORAGE,
                        DialogStatistics.STORAGE_FRAME_NAME);
            }
            target.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * 授予运行时权限
     */
    @TargetApi(23)
    public static boolean grantRuntimePermission(Context context, String permission) {

        if (checkPermission(context, permission)) {
            return true;
        }

        PackageManager packageManager = context.getPackageManager();
        try {
            Method grantRuntimePermissionMethod = PackageManager.class.getMethod("grantRuntimePermission",
                    String.class, String.class, android.os.UserHandle.class);
            grantRuntimePermissionMethod.invoke(
                    packageManager,
                    context.getPackageName(),
                    permission,
                    Binder.getCallingUserHandle());
            return true;
        } catch (Throwable tx) {
            CommonLog.w(TAG, "grantRuntimePermission: %s", tx.getMessage());
        }
        return false;
    }

    /**
     * Both overloads do nothing for a null host or below API 23; the result goes to that
     * fragment's or activity's onRequestPermissionsResult.
     */
    public static void requestPermission(Fragment fragment, String permission, int requestCode) {
        if (fragment == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        fragment.requestPermissions(new String[]{permission}, requestCode);
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        activity.requestPermissions(new String[]{permission}, requestCode);
    }

    /**
     * Fragment 内部申请权限通用方法
     *
     * @param fragment      申请权限的 Fragment，申请权限结果也会调用到这个 Fragment
     * @param attachedActivity 当前绑定的Activity,用于判断权限状态和弹窗
     * @param permission    申请的单个权限
     * @param permissionName 申请的权限名称(权限被拒绝时提示用)
     * @param requestCode   申请权限的请求码
     */
    @TargetApi(23)
    public static boolean requestPermissionCommon(Fragment fragment, Activity attachedActivity,
                                                  String permission,
                                                  String permissionName,
                                                  int requestCode) {
        if (fragment == null || attachedActivity == null) {
            return false;
        }
        if (TextUtils.isEmpty(permission)) {
            return false;
        }
        int permissionCheck = ContextCompat.checkSelfPermission(attachedActivity, permission);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // When the platform reports no rationale is due, no request is made here; a non-cancelable
        // dialog showing permissionName offers the settings page, whose result returns to
        // attachedActivity, not the fragment.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                attachedActivity, permission)) {
            // Nothing is shown on a finishing or destroyed activity, and false is returned.
            if (attachedActivity.isFinishing() || attachedActivity.isDestroyed()) {
                CommonLog.i(TAG,
                        "fragment: activity is finishing/destroyed when request permission");
                return false;
            }
            AlertDialog dialog = new AlertDialog.Builder(attachedActivity)
                    .setTitle(R.string.permission_request_title)
                    .setMessage(permissionName)
                    .setNegativeButton(R.string.cancel, (dialog12, which) -> {
                        dialog12.dismiss();
                    })
                    .setCancelable(false)
                    .setPositiveButton(R.string.permission_request_agree,
                            (dialog1, which) -> {
                                goToSetting(attachedActivity, SETTINGS_REQUEST_CODE);
                                dialog1.dismiss();
                            })
                    .create();
            dialog.show();
            PrivacyViewHelper.reviseDialogButtonColor(dialog);
        } else {
            // Requesting through the fragment sends the result to the fragment's
            // onRequestPermissionsResult.
            fragment.requestPermissions(new String[]{permission}, requestCode);
        }
        return false;
    }

    /**
     * 跳转到应用设置页面的申请权限弹窗
     */
    public static void showGo2SettingDialog(Activity activity, String permissionName) {
        if (activity != null && !(activity.isFinishing() || activity.isDestroyed())) {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(R.string.permission_request_title)
                    .setMessage(permissionName)
                    .setNegativeButton(R.string.cancel, (dialog12, which) -> {
                        dialog12.dismiss();
                    })
                    .setCancelable(false)
                    .setPositiveButton(R.string.permission_request_agree,
                            (dialog1, which) -> {
                                goToSetting(activity, SETTINGS_REQUEST_CODE);
                                dialog1.dismiss();
                            })
                    .create();
            dialog.show();
            PrivacyViewHelper.reviseDialogButtonColor(dialog);
        }
    }
}
