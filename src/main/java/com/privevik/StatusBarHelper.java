/*
 * Static helpers for the status bar, WebView dark mode, the status-bar height and statistics
 * reporting. The status-bar methods read the decor view's system UI visibility, change only the
 * light-status-bar bit and write the value back, so other visibility flags are kept. Each
 * status-bar method also adds the window flag for drawing system bar backgrounds. Both statistics
 * methods add the caller's package under reqpkg and send the event through UCDispatcherManager.
 */
package com.privevik;

import android.content.Context;
import android.content.res.Configuration;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.heytap.usercenter.accountsdk.UCDispatcherManager;
import com.platform.usercenter.common.lib.utils.Version;

import java.util.HashMap;
import java.util.Map;

/**
 * 状态栏工具类
 *
 */
public class StatusBarHelper {

    /**
     * 判断 uiMode 的夜间模式位是否为 UI_MODE_NIGHT_NO
     * @param context
     * @return
     */
    public static boolean isNightMode(Context context) {
        // The method returns true in day mode and false when the night bits read UI_MODE_NIGHT_YES
        // or UI_MODE_NIGHT_UNDEFINED.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_NO;
    }


    /**
     * 仅在 M 及以上生效
     * @param window
     */
    public static void applyDarkStatusBar(Window window) {
        if (!Version.hasM()) {
            return;
        }
        Window win = window;

        //修改状态栏背景并用该颜色覆盖
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏文字颜色及图标为白色
        if (Version.hasM()) {
            // Clearing SYSTEM_UI_FLAG_LIGHT_STATUS_BAR keeps the other bits and gives light icons;
            // for example, visibility 0x2100 becomes 0x0100.
            win.getDecorView().setSystemUiVisibility(win.getDecorView().getSystemUiVisibility()
                    & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            win.getDecorView().setSystemUiVisibility(win.getDecorView().getSystemUiVisibility()
                    & (~0x10));
        }
    }

    /**
     * 仅在 5.1 及以上生效
     * @param window
     */
    public static void setStatusBarLightMode(Window window, boolean darkFont) {
        // Below Android 5.1 nothing changes; darkFont true asks for dark icons, and false asks for
        // light ones.
        if (Version.hasL_MR1()) {
            final View decorView = window.getDecorView();
            int vis = decorView.getSystemUiVisibility();

            //修改状态栏背景并用该颜色覆盖
            if (Version.hasL()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            if (Version.hasM()) {
                if (darkFont) {
                    // On M, vis 0x0 with darkFont true becomes 0x2000, and vis 0x2000 with
                    // darkFont false becomes 0x0.
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            } else if (Version.hasKitKat()) {
                if (darkFont) {
                    vis |= 0x10; //0x00000010
                } else {
                    vis &= (~0x10); //~0x00000010
                }
            }


            // The visibility is read once and written once, so flags that other code set stay in
            // place.
            window.getDecorView().setSystemUiVisibility(vis);
        }
    }

    /**
     * 仅在 M 及以上生效
     * @param window
     */
    public static void applyLightStatusBar(Window window) {
        if (!Version.hasM()) {
            return;
        }
        Window win = window;

        //修改状态栏背景并用该颜色覆盖
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏文字颜色及图标为深色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Setting SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on top of the current flags gives dark
            // icons, the reverse of applyDarkStatusBar.
            win.getDecorView().setSystemUiVisibility(win.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            win.getDecorView().setSystemUiVisibility(win.getDecorView().getSystemUiVisibility()
                    | 0x10);
        }
    }

    public static void setWebForceDark(WebView webView, boolean forced) {
        // Only Android Q and later with a non-null WebView are changed; otherwise nothing happens.
        if (Version.hasQ() && webView != null) {
            Context context = webView.getContext();
            webView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            WebSettings webSettings = webView.getSettings();

            // The view-level permission and the settings mode switch together: forced gives
            // FORCE_DARK_AUTO, and not forced gives FORCE_DARK_OFF.
            webView.setForceDarkAllowed(forced);
            webSettings.setForceDark(forced ? WebSettings.FORCE_DARK_AUTO : WebSettings.FORCE_DARK_OFF);
        }
    }

    public static boolean applyForceDarkFromUrl(WebView webView, String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                // Only a case-insensitive "true" enables force dark: isHTSystemDarkMode=TRUE gives
                // true, while =1 or a missing parameter gives false and turns force dark off.
                boolean isHTSystemDarkMode = "true".equalsIgnoreCase(sanitizer.getValue("isHTSystemDarkMode"));
                setWebForceDark(webView, isHTSystemDarkMode);
                return isHTSystemDarkMode;
            } catch (Exception e) {
                // Any exception while parsing the URL or applying the setting counts as not dark.
                return false;
            }
        }
        // A null or empty URL returns false without touching the WebView.
        return false;
    }


    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // 获得状态栏高度
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, and the height is then
        // reported as 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }


    /**
     * 积分商城统计上报：
     *      eventName="credits_sdk_statistics"
     *      reqpkg 调用者包名
     *
     * @param pageName pageName
     * @param context context
     */
    public static void reportCreditsStatistics(final String pageName, final Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put("reqpkg", context.getPackageName());
        // The page name is sent after the event name "credits_sdk_statistics", and params holds
        // only reqpkg.
        UCDispatcherManager.getInstance().onStatistics("3012", "credits_sdk_statistics", pageName, params);
    }

    public static void reportSignPage(final Context context, String pageName, Map<String, String> params) {
        // A null map is replaced by a new one. A caller's map is changed in place, and any reqpkg
        // it already held is overwritten.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("reqpkg", context.getPackageName());
        UCDispatcherManager.getInstance().onStatistics("3012", "sign_page", pageName, params);
    }

}
