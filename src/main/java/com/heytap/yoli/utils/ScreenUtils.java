/*
 * Static helpers for screen and view geometry: dp-to-pixel conversion, physical and app-visible
 * screen sizes, status and navigation bar heights, throttling of rapid clicks, forcing the factory
 * display density, and placing a temporary bubble view next to a target. The size helpers prefer
 * real display metrics and fall back to reflection on older API levels, returning 0 or -1 when a
 * value cannot be read. getCurrentNavigationBarHeight reports the system dimension only after two
 * private checks agree: that the device has a navigation bar and that it is showing.
 * attachTempBubbleToView uses getPos to express several views in the root's coordinates. The only
 * shared state is the last click time used by both isDoubleClick overloads.
 */
package com.heytap.yoli.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import io.reactivex.functions.Action;

import java.lang.reflect.Method;

public class ScreenUtils {
    /**
     * Shared by both isDoubleClick overloads, so a click accepted by one also throttles the other;
     * it starts at 0, so the first check is never a double click.
     */
    private static long lastClickTime;
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating: 10dp
        // at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean isDoubleClick() {
        long current = System.currentTimeMillis();
        // The time is stored only for an accepted click, so a burst is measured from the last
        // accepted tap: taps at 0, 300 and 600 ms give false, true, false. Math.abs also copes
        // with the clock moving backwards.
        boolean isDouble = Math.abs(current - lastClickTime) < 500;
        if (!isDouble) {
            lastClickTime = current;
        }

        return isDouble;
    }

    public static boolean isDoubleClick(long space) {
        long current = System.currentTimeMillis();
        // Same rule with a caller-chosen window in milliseconds; a space of 0 or less never
        // reports a double click.
        boolean isDouble = Math.abs(current - lastClickTime) < space;
        if (!isDouble) {
            lastClickTime = current;
        }

        return isDouble;
    }

    public static boolean isLayoutRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * 获取默认的屏幕密度（设备出厂时的屏幕密度，不理会用户更改的屏幕密度值）
     */
    public static int getDefaultDisplayDensity() {
        // -1 means unknown and is kept when any reflective step throws; setDefaultDisplay then
        // leaves the configuration unchanged.
        int defaultDensity = -1;
        try {
            // Reaches framework-internal classes by reflection, so any missing class or method on
            // the running platform ends in the catch below.
            Class c = Class.forName("android.view.WindowManagerGlobal");
            Method m = c.getMethod("getWindowManagerService");
            m.setAccessible(true);
            Object wms = m.invoke(null);
            m = wms.getClass().getMethod("getInitialDisplayDensity", int.class);
            m.setAccessible(true);
            // Asks for the initial density of the default display, which is its density before any
            // user override.
            defaultDensity = (int) m.invoke(wms, Display.DEFAULT_DISPLAY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultDensity;
    }

    /**
     * 设置屏幕密度为默认的屏幕密度
     */
    public static void setDefaultDisplay(Context context) {
        // Strictly greater than M, so API 23 and below are skipped.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Configuration configuration = context.getResources().getConfiguration();
            int defaultDensity = getDefaultDisplayDensity();

            if (defaultDensity != -1) {
                // Changes the Resources' own Configuration object and then pushes it back, so
                // later resource lookups through this context use the new density.
                configuration.densityDpi = defaultDensity;
                context.getResources().updateConfiguration(configuration,
                        context.getResources().getDisplayMetrics());
            }
        }

    }

    /**
     * 获得屏幕高度
     */
    public static int getScreenHeight(Activity activity) {
        // A null activity gives 0, the same value as a failed reflective read below.
        if (activity == null) {
            return 0;
        }

        int screenHeight = 0;
        Display display = activity.getWindowManager().getDefaultDisplay();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            // Real metrics cover the whole panel including system bar areas, so this can exceed
            // the no-argument getScreenHeight.
            display.getRealMetrics(realDisplayMetrics);
            screenHeight = realDisplayMetrics.heightPixels;
        } else {

            try {
                // Older API levels read the raw height by reflection; on failure the height stays
                // 0.
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                screenHeight = (Integer) mGetRawH.invoke(display);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return screenHeight;
    }

    /**
     * 获得屏幕宽度
     *
     * @return int
     */
    public static int getScreenWidth(Activity activity) {
        if (activity == null) {
            return 0;
        }

        int screenWidth = 0;
        Display display = activity.getWindowManager().getDefaultDisplay();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            display.getRealMetrics(realDisplayMetrics);
            screenWidth = realDisplayMetrics.widthPixels;
        } else {
            try {
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                screenWidth = (Integer) mGetRawW.invoke(display);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return screenWidth;
    }

    /**
     * 获得屏幕高度
     */
    public static int getScreenHeight() {
        // Uses the application's display metrics rather than real metrics, so unlike
        // getScreenHeight(Activity) the value need not include the system bars.
        int height = com.heytap.yoli.app_instance.AppContextHolder.getInstance().getAppContext().getResources().getDisplayMetrics().heightPixels;
        return height;
    }

    /**
     * 获得屏幕宽度
     *
     * @return int
     */
    public static int getScreenWith() {
        int screenWidth = com.heytap.yoli.app_instance.AppContextHolder.getInstance().getAppContext().getResources().getDisplayMetrics().widthPixels;
        return screenWidth;
    }


    /**
     * 获取状态栏高度
     *
     * @return int
     */
    public static int getStatusBarHeight(Activity activity) {
        int statusBarHeight = 0;
        try {
            Resources resources = activity.getResources();
            // The height is looked up by its framework dimen name; getIdentifier returns 0 when
            // the name is missing, which leaves the result at 0.
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 获取底部虚拟键盘高度
     *
     * @return int
     */
    public static int getNavigationBarHeight(Context context) {
        // Picks the portrait or landscape framework dimen and returns it even when no bar is
        // shown, unlike getCurrentNavigationBarHeight.
        int mResourceId = context.getResources().getIdentifier(isPortrait(context) ? "navigation_bar_height" : "navigation_bar_height_landscape", "dimen", "android");
        if (mResourceId > 0) {
            return context.getResources().getDimensionPixelSize(mResourceId);
        }
        return 0;
    }

    //判断导航栏是否显示
    private static boolean isNavigationBarVisible(Activity activity) {
        boolean isVisible = false;
        // Below API 17 this always reports false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = activity.getWindow().getWindowManager().getDefaultDisplay();
            Point realSize = new Point();
            display.getRealSize(realSize);
            View decorView = activity.getWindow().getDecorView();

            Configuration conf = activity.getResources().getConfiguration();
            // In landscape a content width that differs from the real screen width counts as a
            // visible bar; in portrait the visible frame's bottom is compared with the real height
            // instead. Both rely on the views having been laid out.
            if (Configuration.ORIENTATION_LANDSCAPE == conf.orientation) {
                View contentView = decorView.findViewById(android.R.id.content);
                if (realSize.x != contentView.getWidth()) {
                    isVisible = true;
                }
            } else {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                if (rect.bottom != realSize.y) {
                    isVisible = true;
                }
            }
        }
        return isVisible;
    }


    //判断设备是否有虚拟键盘
    private static boolean checkDeviceHasNavigationBar(Activity activity) {
        boolean hasNavigationBar = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getRealMetrics(displayMetrics);

            int realHeight = displayMetrics.heightPixels;
            int realWidth = displayMetrics.widthPixels;

            DisplayMetrics displayMetrics2 = new DisplayMetrics();
            display.getMetrics(displayMetrics2);

            int displayHeight = displayMetrics2.heightPixels;
            int displayWidth = displayMetrics2.widthPixels;

            // A bar is assumed when the real size exceeds the app's usable size in either
            // direction, e.g. a real size of 1080x2340 against a usable 1080x2208.
            hasNavigationBar = (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
        } else {
            Resources resources = activity.getResources();
            // On older levels the framework bool resource is the starting value, then the system
            // property overrides it: "1" forces no bar, "0" forces a bar, and any other value or a
            // reflection failure keeps the resource value.
            int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");

            if (id > 0) {
                hasNavigationBar = resources.getBoolean(id);
            }
            try {
                Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
                Method m = systemPropertiesClass.getMethod("get", String.class);
                String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");

                if ("1".equals(navBarOverride)) {
                    hasNavigationBar = false;
                } else if ("0".equals(navBarOverride)) {
                    hasNavigationBar = true;
                }
            } catch (Exception e) {
            }
        }

        return hasNavigationBar;
    }

    /**
     * 获取底部虚拟键盘高度
     *
     * @return int
     */
    public static int getCurrentNavigationBarHeight(Activity activity) {
        int height = 0;
        Resources resources = activity.getResources();

        int resourceId = resources.getIdentifier(isPortrait(activity) ? "navigation_bar_height" : "navigation_bar_height_landscape",
                "dimen", "android");

        if (resourceId > 0) {
            // The dimen alone is not enough: a height is reported only when the device has a bar
            // and it is currently showing, otherwise 0.
            if (checkDeviceHasNavigationBar(activity) && isNavigationBarVisible(activity)) {
                height = resources.getDimensionPixelSize(resourceId);
            }
        }
        return height;
    }

    /**
     * 是否竖屏
     */
    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static int getContentHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }

        // Real screen height minus the navigation bar currently shown; the status bar is not
        // subtracted.
        return getScreenHeight(activity) - getCurrentNavigationBarHeight(activity);
    }

    public static int getTitleHeight(Activity activity) {
        Window window = activity.getWindow();
        //获取这个窗体图层的位置、
        View v = window.findViewById(Window.ID_ANDROID_CONTENT);
        // Top of the content view inside its parent, i.e. the space above the content area within
        // the window; this is 0 before layout.
        return v.getTop();
    }


    /**
     * 获取view与键盘顶部的位移量
     *
     * @return int
     */
    public static int getTranslateYTopKeyboard(Activity activity, View view, int editGap) {
        if (view == null)
            return 0;

        int screenHeight = getScreenHeight(activity);
        int[] locationOnScreen = new int[2];
        //获取View在屏幕中的绝对位置
        view.getLocationOnScreen(locationOnScreen);
        // Example: screen 2000, view top 1500, view height 100 and editGap 20 give 2000 - 1600 -
        // 20 = 380.
        int viewBottomYInScreen = locationOnScreen[1] + view.getHeight();
        return screenHeight - viewBottomYInScreen - editGap;
    }

    /**
     * 将临时添加bubble锚定到view
     *
     * @param rootView 添加到哪个容器，必须是直接根View，否则无法定位
     * @param target   锚定到哪个View
     * @param bubble   气泡View
     */
    public static View attachTempBubbleToView(final ViewGroup rootView, final View target, final ViewGroup bubble,
                                              final View hasRedDot, final ImageView anchor, final int duration,
                                              final int gravity, final int shiftX, final int dp22, final Action action,
                                              View.OnClickListener click) {
        rootView.addView(bubble, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        bubble.setVisibility(View.INVISIBLE);
        // Position is computed on the first layout pass, once sizes are known; the listener
        // removes itself first so later layouts do not move the bubble again.
        bubble.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                bubble.removeOnLayoutChangeListener(this);

                // target, hasRedDot and anchor are all measured in rootView coordinates; the
                // formulas below take x and y relative to hasRedDot, and offsetX shifts anchor.
                ViewPosition viewPosition = getPos(target, rootView);
                ViewPosition viewPosition1 = getPos(hasRedDot, rootView);
                ViewPosition viewPosition2 = getPos(anchor, rootView);
                int x;
                int y;
                int offsetX;

                // Gravity is resolved against the root's layout direction first, so START and END
                // become LEFT or RIGHT correctly in RTL.
                int horizontalGravity = Gravity.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(rootView)) & Gravity.HORIZONTAL_GRAVITY_MASK;
                switch (horizontalGravity) {
                    case Gravity.LEFT:
                        // Example: target x 100 and width 200, hasRedDot x 10, anchor width 20,
                        // shiftX 5 give x = 100 - 10 + 5 = 95 and offsetX = (200 - 20) / 2 - 5 =
                        // 85.
                        x = viewPosition.x - viewPosition1.x + shiftX;
                        offsetX = (viewPosition.width - viewPosition2.width) / 2 - shiftX;
                        break;
                    case Gravity.RIGHT: {
                        x = viewPosition.x - viewPosition1.x + (viewPosition.width - viewPosition1.width) + shiftX;
                        offsetX = viewPosition1.width - viewPosition.width / 2 - viewPosition2.width / 2 - shiftX;
                        break;
                    }
                    default:
                        // Any other horizontal gravity centres on the target: target x 100 and
                        // width 200 with hasRedDot x 10 and width 120 give x = 90 + 40 = 130.
                        x = viewPosition.x - viewPosition1.x + (viewPosition.width - viewPosition1.width) / 2;
                        offsetX = (viewPosition1.width - viewPosition2.width) / 2;
                        break;
                }

                int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
                switch (verticalGravity) {
                    case Gravity.TOP: {
                        // TOP subtracts hasRedDot's height and adds 16dp plus dp22; every other
                        // vertical gravity adds hasRedDot's height instead.
                        y = viewPosition.y - viewPosition1.y - viewPosition1.height + dip2px(target.getContext(), 16) + dp22;
                        break;
                    }
                    default:
                        y = viewPosition.y - viewPosition1.y + viewPosition1.height;
                        break;
                }

                bubble.setTranslationX(x);

                int offsetY = dip2px(target.getContext(), 4);
                // In both cases the bubble is also raised by the anchor's height and a fixed 4dp.
                bubble.setTranslationY(y - viewPosition2.height - offsetY);

                anchor.setTranslationX(offsetX);

                if (click != null) {
                    bubble.setOnClickListener(click);
                }
            }

        });

        bubble.setVisibility(View.VISIBLE);
        // -1 keeps the bubble until the caller removes it; any other value removes it after that
        // many milliseconds and then runs action, swallowing its exceptions.
        if (duration != -1) {
            rootView.postDelayed(() -> {
                if (rootView != null && bubble != null) {
                    rootView.removeView(bubble);
                    try {
                        action.run();
                    } catch (Exception ignore) {
                    }
                }
            }, duration);
        }

        return bubble;
    }

    /**
     * Walks from target up through its parents to rootView, adding each view's left/top minus its
     * scroll plus its translation; the compound assignment truncates each float sum to int.
     */
    public static ViewPosition getPos(View target, View rootView) {
        ViewPosition position = new ViewPosition();
        position.width = target.getWidth();
        position.height = target.getHeight();

        View parent = target;
        while (parent != null && parent != rootView) {
            position.x += (parent.getLeft() - parent.getScrollX()) + parent.getTranslationX();
            position.y += (parent.getTop() - parent.getScrollY()) + parent.getTranslationY();
            parent = (View) parent.getParent();
        }

        return position;
    }

    /**
     * Geometry in the root's coordinate space, filled by getPos; x and y start at 0 and are
     * accumulated.
     */
    static class ViewPosition {
        int x;
        int y;
        int height;
        int width;
    }

}
