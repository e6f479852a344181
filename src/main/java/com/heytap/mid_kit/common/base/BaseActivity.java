/*
 * Base activity that prepares each screen before and after the framework's onCreate. It filters
 * the launch intent, clears the manifest orientation of translucent or floating windows on Android
 * 8.0, applies the theme, and makes sp text follow dp density. Subclasses opt into immersive mode
 * and status bar tinting through hooks read in onCreate. Below Android 10 it can ask for
 * READ_PHONE_STATE, and the two boolean fields track that flow across requestImeiPermission and
 * onRequestPermissionsResult. Activity results go to a registered share handler and to the Tencent
 * SDK.
 */
package com.heytap.mid_kit.common.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.video.common.R;
import com.heytap.login.webservice.KKUAUtils;
import com.heytap.mid_kit.common.immersive.ImmersiveUtils;
import com.heytap.mid_kit.common.utils.MiscUtils;
import com.heytap.mid_kit.common.view.PrivacyViewHelper;
import com.heytap.mid_kit.common.view.swip.SwipeBackActivity;
import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.heytap.webview.extension.theme.WebViewTheme;
import com.heytap.yoli.pluginmanager.plugin_api.singleton.AskedImeiPermission;
import com.heytap.yoli.share.ShareHandler;
import com.heytap.yoli.utils.PermissionHelper;
import com.tencent.tauth.Tencent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseActivity extends SwipeBackActivity {
    private static final String TAG = "BaseActivity";

    //是否已收到权限弹框结果
    @Deprecated
    boolean isGotPermissionResult = false;
    //权限弹框正在显示
    @Deprecated
    public boolean isPermissionDialogShowing = false;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Replaced before anything else reads the intent, so subclasses see only the filtered copy
        // from getIntent().
        setIntent(MiscUtils.filterIntent(getIntent()));
        /*
            8.0 不能设置某些透明 activity 的屏幕方向，
            否则会出现 Only fullscreen activities can request orientation 崩溃问题。
         */
        changeOrientationInAndoridO(this);
        // Must run before super.onCreate so the window and its views are built with the chosen
        // style.
        setTheme(getCurrentTheme());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Setting scaledDensity to density makes sp equal dp, so text size ignores the system font
        // scale; doing it before super.onCreate means the first inflation already uses it.
        metrics.scaledDensity = metrics.density;
        super.onCreate(savedInstanceState);

        if (enableImmersiveMode()) {
            // make the window to be immersive mode if it needs use immersive mode.
            ImmersiveUtils.enableImmersiveMode(this);
        }
        // With the default invertStatusBar() of false this passes true; subclasses that return
        // true pass false.
        ImmersiveUtils.invertStatusBarColor(getWindow().getDecorView(), !invertStatusBar());
    }

    /**
     * 设置微博分享回调用
     */
    public void setWBShareHandler(ShareHandler mWBShareHandler) {
        this.mWBShareHandler = mWBShareHandler;
    }

    /**
     * Null unless setWBShareHandler was called; once set, it receives every activity result.
     */
    private ShareHandler mWBShareHandler = null;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Deprecated
    private Handler mHandler = new Handler(message -> {
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            requestImeiPermission();
        }
        return true;
    });

    /**
     * 延迟请求浏览器IMEI权限
     */
    @Deprecated
    protected void requestPermissionDelayed() {
        // Each call queues one more message, and the resume check happens only when that message
        // is delivered a second later.
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Deprecated
    protected void requestImeiPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 如果系统版本大于等于10，不需要请求信息了
            return;
        }
        // Keeps asking only until a result for code 16 has been received.
        if (!isGotPermissionResult) {
            // Code 16 must match the check in onRequestPermissionsResult. The callback acts only
            // on a denial, showing a non-cancelable dialog whose positive button opens system
            // settings.
            if (PermissionHelper.checkRuntimePermissions(this, new String[]{
                            Manifest.permission.READ_PHONE_STATE
                    },
                    16,
                    (permissionList, granted) -> {
                        if (!granted) {
                            String handlerRequestToastDesc = PermissionHelper.getNotAllowPermission(this, permissionList);
                            //弹框引导去系统设置开启权限
                            AlertDialog dialog = new AlertDialog.Builder(this)
                                    .setTitle(R.string.permission_request_title)
                                    .setMessage(handlerRequestToastDesc)
                                    .setPositiveButton(R.string.permission_request_agree,
                                            (dialog1, which) -> {
                                                PermissionHelper.goToSetting(this, 10001);
                                                dialog1.dismiss();
                                            })
                                    .setNegativeButton(R.string.cancel,
                                            (dialog1, which) -> dialog1.dismiss())
                                    .setCancelable(false)
                                    .create();
                            dialog.show();
                            PrivacyViewHelper.reviseDialogButtonColor(dialog);
                        }
                    })) {
                // Both flags are set only when the helper returns true; AskedImeiPermission
                // records the request in shared static state.
                isPermissionDialogShowing = true;
                AskedImeiPermission.isAskedImeiPermission = true;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permissions array returns here and leaves both flags unchanged, including
        // isPermissionDialogShowing.
        if (permissions.length == 0) {
            return;
        }
        if (requestCode == 16) {
            isGotPermissionResult = true;
            PermissionHelper.onRequestPermissionsResult(this, 16, permissions, grantResults);
            if (PermissionHelper.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
                // resetKKUA runs only when the permission is held after this result.
                KKUAUtils.INSTANCE.resetKKUA();
            }
        }
        // Cleared for any non-empty result, whatever its request code.
        isPermissionDialogShowing = false;
    }


    /**
     * 8.0 上透明或浮动的 activity 重置屏幕方向
     *
     * @param activity
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static void changeOrientationInAndoridO(Activity activity) {
        // Acts only on API 26 exactly; 8.1 and every other version return at once.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            return;
        }
        if (BaseActivity.isTranslucentOrFloating(activity)) {
            BaseActivity.changeOrientation(activity);
        }
    }

    private static void changeOrientation(Activity activity) {
        try {
            // Reads the hidden mActivityInfo field through reflection and sets its orientation to
            // unspecified in place, so the manifest orientation is not enforced for this instance.
            // Any failure is logged and the activity keeps its declared orientation.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);

            ActivityInfo o = (ActivityInfo) field.get(activity);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
            CommonLog.e(TAG, e.getMessage());
        }
    }

    @SuppressLint("PrivateApi")
    public static boolean isTranslucentOrFloating(Context ctx) {
        boolean result = false;
        TypedArray ta = null;
        try {
            // Obtains the hidden Window styleable array and passes the resulting attributes to
            // ActivityInfo's hidden static isTranslucentOrFloating. Any reflection failure leaves
            // result false, so the window is treated as opaque.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            ta = ctx.obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Once obtained, the TypedArray is recycled on both success and failure.
            if (ta != null) {
                ta.recycle();
            }
        }
        return result;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 the theme is checked through reflection on every call.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating(this)) {
            // 8.0 上透明或浮动的 activity 不设置屏幕方向
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * 获取当前的主题
     *
     * @return 主题 <code>Resource</code>
     */
    protected int getCurrentTheme() {
        // The default supportRtl() of true selects common_activity; overriding it to return false
        // selects the non-RTL style.
        return supportRtl() ? R.style.common_activity : R.style.common_activity_not_support_rtl;
    }

    /**
     * 是否支持 RTL
     *
     * @return 是否支持
     */
    protected boolean supportRtl() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Reapplied so that sp still equals dp after the framework updates the metrics for the new
        // configuration.
        metrics.scaledDensity = metrics.density;
        WebViewTheme.onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request code, even when data is null.
        if (mWBShareHandler != null) {
            mWBShareHandler.doResultIntent(data, mWBShareHandler);
        }

        // QQ / QQ空间分享的回调
        if (requestCode == 10103
                || requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
        }
    }

    /**
     * 是否使用沉浸模式(onCreate调用)
     *
     * @return true 使用
     */
    protected boolean enableImmersiveMode() {
        // Read once in onCreate, after super.onCreate; a later change to the return value does not
        // affect the current window.
        return false;
    }

    /**
     * false状态栏字体颜色不变
     */
    protected boolean invertStatusBar() {
        return false;
    }

}
