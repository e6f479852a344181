package com.heytap.webview.extension.jsapi;

import androidx.annotation.NonNull;

/**
 * Receives the outcome of JsApiHost.requestPermissions. grantResults follows the same order as
 * permissions.
 */
public interface PermissionCallback {

    /**
     * 权限申请结果回调
     *
     * @param permissions 权限
     * @param grantResults 权限结果 {@link android.content.pm.PackageManager#PERMISSION_GRANTED}和{@link android.content.pm.PackageManager#PERMISSION_DENIED}
     */
    void onRequestPermissionsResult(@NonNull String[] permissions,
        @NonNull int[] grantResults);
}
