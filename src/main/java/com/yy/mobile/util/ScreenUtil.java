/*
 * Screen-size helper held as a lazily created singleton that reads the app context's display
 * metrics once, at construction. Width and height are reported as the short and long sides, so
 * they do not change with rotation. init(activity) records the decor view's measured size and the
 * status bar height. The static methods look up status bar and navigation bar heights from system
 * resources, with reflection-based fallbacks. The dp/px and percentage helpers use the density and
 * sides captured by the constructor.
 */
package com.yy.mobile.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.log.MLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ScreenUtil {
    public static final int DENSITY_DEFAULT =160;
    public static final int XXXHDPI = 640;
    /**
     * Created by the first getInstance call and reused after that; later changes to display
     * metrics are not picked up.
     */
    static private ScreenUtil instance;
    private float mDensity = 0f;
    private int shortSide = 0;
    private int longSide = 0;
    private int measuredWidth = 0;
    private int measuredHeight = 0;
    private DisplayMetrics displayMetrics;
    /**
     * Static, so one value is shared by init, getStatusBarHeight and the fallback instance. Zero
     * means not yet known.
     */
    private static int statusBarHeight;

    private ScreenUtil() {
        displayMetrics = BasicConfig.getInstance().getAppContext().getResources().getDisplayMetrics();
        mDensity = displayMetrics.density;
        // Orientation-independent: both 1080x1920 and 1920x1080 give width 1080 and height 1920.
        shortSide = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        longSide = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    public static ScreenUtil getInstance() {
        if (instance == null) {
            instance = new ScreenUtil();
        }
        return instance;
    }

    public void init(Activity activity) {
        if (activity == null) {
            return;
        }
        // These are whatever the decor view reports at call time, which is 0 before its first
        // measure pass.
        measuredWidth = measureDecorWidth(activity);
        measuredHeight = measureDecorHeight(activity);
        statusBarHeight = fetchStatusBarHeight(activity);
    }

    public DisplayMetrics getDisplayMetrics() {
        return displayMetrics;
    }

    public float getDensity() {
        return mDensity;
    }

    public int getWidthPixels() {
        return shortSide;
    }

    public int getHeightPixels() {
        return longSide;
    }

    public static int getStatusBarHeight() {
        try {
            // Cached once non-zero. If the system dimen is missing, the value stays 0 and the
            // lookup repeats on the next call.
            if (statusBarHeight == 0) {
                int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
                statusBarHeight = resourceId > 0 ? Resources.getSystem().getDimensionPixelSize(resourceId) : 0;
                return statusBarHeight;
            }
        } catch (Throwable e) {
            MLog.error("ScreenUtil", "gg getStatusBarHeight" + e);
            // Fallback path uses the current activity and a throwaway instance, whose constructor
            // also reads display metrics.
            final Activity activity = YYActivityManager.INSTANCE.getCurrentActivity();
            if (activity != null) {
                statusBarHeight = new ScreenUtil().fetchStatusBarHeight(activity);
            }
        }
        return statusBarHeight;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public int dipToPxInt(int dpValue) {
        // Rounds to nearest for positive values: density 2.75 and 10dp give 27.5 + 0.5 = 28.
        return (int) (mDensity * dpValue + 0.5f);
    }

    public int pxToDipInt(int pxValue) {
        // Example: 100px at density 3 gives 33.33 + 0.5, truncated to 33.
        return (int) (pxValue / mDensity + 0.5f);
    }

    public int dip2px(float dpValue) {
        return (int) (mDensity * dpValue + 0.5f);
    }

    public int pxToDipFloat(float pxValue) {
        // Returns an int despite the float input, rounded the same way as pxToDipInt.
        return (int) (pxValue / mDensity + 0.5f);
    }

    public int percentHeight(float percent) {
        // percent is a fraction of the long side: 0.5 of 1920 gives 960.
        return (int) (percent * getHeightPixels());
    }

    public int percentWidth(float percent) {
        return (int) (percent * getWidthPixels());
    }

    private int fetchStatusBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        int height = 0;
        try {
            // Reads the status bar dimen id from the internal R class by reflection. Any failure
            // falls back to the top of the window's visible frame, which is meaningful only once
            // the window is laid out.
            Class<?> forName = Class.forName("com.android.internal.R$dimen");
            Object obj = forName.newInstance();
            Field field = forName.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            height = activity.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            height = frame.top;
        }
        return height;
    }

    private int measureDecorWidth(Activity activity) {
        return activity.getWindow().getDecorView().getMeasuredWidth();
    }

    private int measureDecorHeight(Activity activity) {
        return activity.getWindow().getDecorView().getMeasuredHeight();
    }

    public static boolean isFullScreen() {
        // Treats landscape orientation as full screen; this is based only on the configuration,
        // not on window flags.
        return BasicConfig.getInstance().getAppContext().getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 获得虚拟按键栏高度
     */
    public static int getNavigationBarHeight() {
        int height = 0;
        if (ScreenUtil.hasNavigationBar(BasicConfig.getInstance().getAppContext())) {
            Resources resources = BasicConfig.getInstance().getAppContext().getResources();
            //获取NavigationBar的高度
            int resourceId = resources.getIdentifier("navigation_bar_height",
                    "dimen", "android");
            // A missing resource id yields 0, as does having no navigation bar at all.
            height = resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
        }
        MLog.info("ScreenUtil", "getNavigationBarHeight %d", height);
        return height;
    }

    /**
     * 是否显示了虚拟按键栏
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean hasNavigationBar(Context context) {
        boolean hasNavBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        // id 0 means the platform has no such resource, so the menu-key check below is used
        // instead.
        if (id != 0) {
            hasNavBar = rs.getBoolean(id);
            // check override flag

            String sNavBarOverride = getMainKeysProperty();
            // Property "1" forces no navigation bar and "0" forces one; null or any other value
            // keeps the resource value.
            if ("1".equals(sNavBarOverride)) {
                hasNavBar = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNavBar = true;
            }
        } else { // fallback
            hasNavBar = !ViewConfiguration.get(context).hasPermanentMenuKey();
        }

        return hasNavBar;
    }

    /**
     * 反射名字为 "qemu.hw.mainkeys" 的系统属性值
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getMainKeysProperty() {
        String sNavBarOverride = null;
        // Returns null below KitKat or when the reflective call fails; the failure is logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                MLog.error("ScreenUtil", "", e);
            }
        }
        return sNavBarOverride;
    }

}
