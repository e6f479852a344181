/*
 * Helpers for the system navigation bar: detecting whether the device has one, hiding it with
 * system UI flags, and telling whether it is drawn in an activity's window. All methods are static
 * and share no state.
 */
package com.yy.mobile.uiutil;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.yy.mobile.util.log.MLog;

import java.lang.reflect.Method;

public class NavigationBarUtils {

    /******************************Navigation Bar*****************************************/
    public static final String TAG = "NavigationBarUtils";

    /**
     * @param context 上下文
     * @return true 有，false没有
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // Framework boolean resource. getIdentifier returns 0 when the resource is absent, which
        // leaves the default false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool",
                "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // The hidden SystemProperties API is read by reflection. A value of "1" forces no
            // navigation bar and "0" forces one; any other value keeps the resource result.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            // On a reflection failure the error is logged and the resource result is returned.
            MLog.error(TAG, "checkDeviceHasNavigationBar: e=" + e);
        }
        return hasNavigationBar;
    }

    /**
     * 底部虚拟导航栏隐藏
     */
    public static void solveNavigationBar(Window window) {
        MLog.info(TAG, "solveNavigationBar:");
        int uiFlags = 0;
        // API 19 and later get sticky immersive mode, so the bars stay hidden and only reappear
        // briefly after an edge swipe.
        if (Build.VERSION.SDK_INT >= 19) {
            uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            // Older versions use low profile instead of immersive mode; without sticky mode, the
            // navigation bar returns after user interaction.
            uiFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        window.getDecorView().setSystemUiVisibility(uiFlags);
    }

    /**
     * 检查虚拟导航栏是否显示：根据获取视图id（navigationBarBackground）
     */
    public static boolean checkNavigationBarShowing(@NonNull Activity mActivity) {
        ViewGroup rootView = (ViewGroup) mActivity.getWindow().getDecorView();
        if (rootView != null) {
            // Only direct children of the decor view are checked.
            for (int i = 0; i < rootView.getChildCount(); i++) {
                // Views without an id are skipped before the resource lookup.
                if (rootView.getChildAt(i).getId() != View.NO_ID) {
                    String id = null;
                    try {
                        id = mActivity.getResources().getResourceEntryName(rootView.getChildAt(i).getId());
                    } catch (Resources.NotFoundException e) {
                        // Ids generated at runtime have no resource entry name.
                    }
                    // A view matches by its entry name. A NotFoundException leaves id null, and
                    // null never matches.
                    if ("navigationBarBackground".equals(id)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
