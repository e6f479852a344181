/*
 * Helpers for an Android UI: converting dp to pixels, ignoring repeated taps, reading screen,
 * status-bar and navigation-bar sizes, and forcing the system's initial display density onto a
 * context. The bar helpers combine public display metrics with platform "dimen" resources looked
 * up by name. showAnchoredView adds a popup view to a root layout and, once it has been laid out,
 * places it against an anchor view using getRelativeBounds. Both tap checks share one static
 * timestamp.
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
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import io.reactivex.functions.Action;

import java.lang.reflect.Method;

public class DisplayUtils {

    /**
     * Time in ms of the last tap that was accepted; shared by isRepeatClickDefault and
     * isRepeatClick, so a tap accepted by one counts against the other.
     */
    private static long lastClickTime = 0;

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 3dp at density 1.5 gives
     * 4.5 + 0.5 = 5.0, so 5px.
     */
    public static int dip2px(Context ctx, float dip) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        int pxValue = (int) (dip * scale + 0.5f);
        return pxValue;
    }

    /**
     * Same as isRepeatClick(500).
     */
    public static boolean isRepeatClickDefault() {
        boolean isRepeat;
        long timeCurrent = System.currentTimeMillis();
        isRepeat = Math.abs(timeCurrent - lastClickTime) < 500;
        // Only an accepted tap moves the timestamp, so the window runs from the last accepted tap:
        // with taps at 1000, 1400 and 1600 ms, 1400 is a repeat and 1600 is accepted.
        if (!isRepeat) {
            lastClickTime = timeCurrent;
        }
        return isRepeat;
    }

    public static boolean isRepeatClick(long interval) {
        boolean isRepeat;
        long timeCurrent = System.currentTimeMillis();
        // Math.abs means a clock that jumps backward by less than the interval also counts as a
        // repeat.
        isRepeat = Math.abs(timeCurrent - lastClickTime) < interval;
        if (!isRepeat) {
            lastClickTime = timeCurrent;
        }
        return isRepeat;
    }

    public static boolean isLayoutRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Uses reflection on hidden platform classes to read the default display's initial density.
     * This is the density before any display-size setting is applied. Any failure is printed and
     * gives -1.
     */
    public static int getSystemDisplayDensity() {
        try {
            Class<?> windowManagerClass = Class.forName("android.view.WindowManagerGlobal");
            Method getWindowManagerServiceMethod = windowManagerClass.getMethod("getWindowManagerService");
            getWindowManagerServiceMethod.setAccessible(true);
            Object windowManagerServiceObject = getWindowManagerServiceMethod.invoke(windowManagerClass);
            Class<?> iWindowManagerClass = windowManagerServiceObject.getClass();
            Method getInitialDisplayDensityMethod = iWindowManagerClass.getMethod("getInitialDisplayDensity", int.class);
            getInitialDisplayDensityMethod.setAccessible(true);
            int density = (int) getInitialDisplayDensityMethod.invoke(windowManagerServiceObject, Display.DEFAULT_DISPLAY);
            return density;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static void applySystemDensity(Context context) {
        // Only runs on releases after M; below that, or when the density lookup returns -1, the
        // configuration is left unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Configuration configuration = context.getResources().getConfiguration();
            int density = getSystemDisplayDensity();
            if (density != -1) {
                configuration.densityDpi = density;
                // Writes the initial density back through the deprecated updateConfiguration, so
                // resources loaded afterwards from this context use it.
                context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
            }
        }
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Activity activity) {
        // Returns 0 for a null activity. Before JELLY_BEAN_MR1 it also returns 0 when the
        // reflective getRawHeight call fails.
        if (activity == null) {
            return 0;
        }
        int mScreenHeight = 0;
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            // Real metrics cover the whole panel, including the status and navigation bars.
            display.getRealMetrics(metrics);
            mScreenHeight = metrics.heightPixels;
        } else {
            try {
                Method getRawHeight = Display.class.getMethod("getRawHeight");
                mScreenHeight = (Integer) getRawHeight.invoke(display);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mScreenHeight;
    }

    public static int getStatusBarHeight(Activity activity) {
        int statusBarHeight = 0;
        try {
            Resources resources = activity.getResources();
            // Reads the platform's status_bar_height dimen by name; the result is 0 if it is not
            // found.
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Returns the platform dimen for the current orientation whether or not a bar is actually on
     * screen; use getNavigationBarHeightIfShown for that.
     */
    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        String resName = isPortrait(context) ? "navigation_bar_height" : "navigation_bar_height_landscape";
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(resName, "dimen", "android");
        if (resourceId > 0) {
            navigationBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return navigationBarHeight;
    }

    /**
     * Infers a visible soft bar from laid-out views, so it should be called after the decor view
     * has been laid out. It always returns false before JELLY_BEAN_MR1.
     */
    private static boolean hasSoftNavigationBar(Activity activity) {
        boolean hasSoftNavigationBar = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = activity.getWindow().getWindowManager().getDefaultDisplay();
            Point usableSize = new Point();
            display.getRealSize(usableSize);
            View rootDecorView = activity.getWindow().getDecorView();
            int orientation = activity.getResources().getConfiguration().orientation;
            if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
                View contentView = rootDecorView.findViewById(android.R.id.content);
                // In landscape the bar sits at the side, so the content width is compared with the
                // full panel width.
                hasSoftNavigationBar = (usableSize.x != contentView.getWidth());
            } else {
                Rect rect = new Rect();
                rootDecorView.getWindowVisibleDisplayFrame(rect);
                // In portrait the bar sits at the bottom, so the bottom of the visible frame is
                // compared with the full panel height.
                hasSoftNavigationBar = (rect.bottom != usableSize.y);
            }
        }
        return hasSoftNavigationBar;
    }

    private static boolean hasNavigationBarConfig(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            display.getRealMetrics(realDisplayMetrics);
            int realHeight = realDisplayMetrics.heightPixels;
            int realWidth = realDisplayMetrics.widthPixels;

            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            int displayHeight = displayMetrics.heightPixels;
            int displayWidth = displayMetrics.widthPixels;
            // The app's metrics leave out system decoration, so a gap in either dimension implies
            // a bar.
            return realWidth - displayWidth > 0 || realHeight - displayHeight > 0;
        } else {
            boolean hasNavigationBar = false;
            Resources rs = activity.getResources();
            int resourceId = rs.getIdentifier("config_showNavigationBar", "bool", "android");
            if (resourceId > 0) {
                hasNavigationBar = rs.getBoolean(resourceId);
            }
            String navBarOverride = null;
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method m = c.getMethod("get", String.class);
                // Any reflection failure is ignored, which leaves navBarOverride null and keeps
                // the value read from resources.
                navBarOverride = (String) m.invoke(c, "qemu.hw.mainkeys");
            } catch (Exception e) {
            }

            // The qemu.hw.mainkeys property overrides the resource: "1" means no bar and "0" means
            // a bar.
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
            return hasNavigationBar;
        }
    }

    public static int getNavigationBarHeightIfShown(Activity activity) {
        int navigationBarHeight = 0;
        String resName = isPortrait(activity) ? "navigation_bar_height" : "navigation_bar_height_landscape";
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier(resName, "dimen", "android");
        if (resourceId > 0) {
            // Both the metrics check and the laid-out-view check must agree before the dimen is
            // used; otherwise the result is 0.
            if (hasNavigationBarConfig(activity) && hasSoftNavigationBar(activity)) {
                navigationBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
        return navigationBarHeight;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static int getContentHeight(Activity activity) {
        int screenHeight = DisplayUtils.getScreenHeight(activity);
        int navigationBarHeightIfShown = DisplayUtils.getNavigationBarHeightIfShown(activity);
        // Full panel height minus any visible navigation bar; the status bar is not subtracted.
        // Example: 2400 - 126 = 2274.
        return screenHeight - navigationBarHeightIfShown;
    }

    public static int getContentTop(Activity activity) {
        View contentView = activity.getWindow().findViewById(android.R.id.content);
        // The top of the content view within its parent, which is valid only after layout.
        return contentView.getTop();
    }

    public static int getPopupYOffset(Activity activity, View anchor, int otherOffset) {
        if (anchor == null) {
            return 0;
        }
        int screenHeight = DisplayUtils.getScreenHeight(activity);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Distance from the anchor's bottom edge to the bottom of the screen, less otherOffset.
        // Example: screen 2400, anchor top 1000, height 100, offset 20 gives 1280.
        return screenHeight - location[1] - anchor.getHeight() - otherOffset;
    }

    public static View showAnchoredView(ViewGroup rootView,
                                        View anchor,
                                        final ViewGroup anchoredView,
                                        final View arrowContainerView,
                                        final ImageView arrowView,
                                        int dismissDelayMs,
                                        int gravity,
                                        final int arrowXOffsetDp,
                                        final int marginY,
                                        Action action,
                                        final View.OnClickListener onClickListener) {
        // Adds anchoredView to rootView and positions it with translations after its first layout.
        // arrowContainerView and arrowView give the box and arrow that are lined up with anchor.
        // Both should be descendants of rootView so getRelativeBounds can measure them.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.addView(anchoredView, layoutParams);
        anchoredView.setVisibility(View.INVISIBLE);
        anchoredView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Runs only once: it removes itself so that later layouts do not shift the view
                // again.
                anchoredView.removeOnLayoutChangeListener(this);

                ViewBounds anchorBound = getRelativeBounds(anchor, rootView);
                ViewBounds anchoredViewBound = getRelativeBounds(arrowContainerView, rootView);
                ViewBounds arrowViewBound = getRelativeBounds(arrowView, rootView);
                // START and END are resolved to LEFT or RIGHT using the root's layout direction,
                // and only the horizontal part is kept.
                int mappedGravity = Gravity.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(rootView)) & Gravity.HORIZONTAL_GRAVITY_MASK;
                int vGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
                int offsetX = 0;
                switch (mappedGravity) {
                    case Gravity.LEFT:
                        // Left: the box's left edge follows the anchor's left edge, shifted by
                        // arrowXOffsetDp, and the arrow's translation subtracts the same offset so
                        // it stays over the anchor's centre.
                        offsetX = anchorBound.x - anchoredViewBound.x + arrowXOffsetDp;
                        arrowView.setTranslationX((anchorBound.width - arrowViewBound.width) / 2 - arrowXOffsetDp);
                        break;
                    case Gravity.RIGHT:
                        // Right: the box's right edge follows the anchor's right edge, and the
                        // arrow is placed under the anchor's centre measured from the box's right
                        // side.
                        offsetX = anchorBound.x - anchoredViewBound.x + (anchorBound.width - anchoredViewBound.width) + arrowXOffsetDp;
                        arrowView.setTranslationX(anchoredViewBound.width - anchorBound.width / 2 - arrowViewBound.width / 2 - arrowXOffsetDp);
                        break;
                    default:
                        // Centred: for anchor x 100 width 40 and box x 0 width 200, offsetX = 100
                        // + (40 - 200) / 2 = 20, so both centres sit at 120.
                        offsetX = anchorBound.x - anchoredViewBound.x + (anchorBound.width - anchoredViewBound.width) / 2;
                        arrowView.setTranslationX((anchoredViewBound.width - arrowViewBound.width) / 2);
                        break;
                }
                int offsetY = 0;
                switch (vGravity) {
                    case Gravity.TOP:
                        // TOP puts the box above the anchor, with marginY added; any other
                        // vertical gravity puts it just below the anchor's bottom edge.
                        offsetY = (anchorBound.y - anchoredViewBound.y) - anchoredViewBound.height + marginY;
                        break;
                    default:
                        offsetY = anchorBound.y - anchoredViewBound.y + anchorBound.height;
                }

                anchoredView.setTranslationX(offsetX);
                // The arrow's height is subtracted in both vertical cases.
                anchoredView.setTranslationY(offsetY - arrowViewBound.height);

                if (onClickListener != null) {
                    anchoredView.setOnClickListener(onClickListener);
                }
            }
        });
        anchoredView.setVisibility(View.VISIBLE);

        // -1 keeps the view shown until it is removed elsewhere
        if (dismissDelayMs != -1) {
            // Removes the view after the delay and then runs action.
            rootView.postDelayed(() -> removeViewAndRun(rootView, anchoredView, action), dismissDelayMs);
        }
        return anchoredView;
    }

    /**
     * Removes the view before it runs action. Does nothing if either view is null. Any exception
     * from action, including one from a null action, is swallowed.
     */
    private static void removeViewAndRun(ViewGroup rootView, ViewGroup parentView, Action action) {
        if (rootView != null && parentView != null) {
            rootView.removeView(parentView);
            try {
                action.run();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Adds left minus scroll plus translation for each view from view up to, but not including,
     * parent. The result is view's box in parent's coordinates, so parent must be one of view's
     * ancestors. Float translations are truncated on each step.
     */
    public static ViewBounds getRelativeBounds(View view, View parent) {
        ViewBounds bounds = new ViewBounds();
        bounds.width = view.getWidth();
        bounds.height = view.getHeight();
        View look = view;
        while (look != null && look != parent) {
            bounds.x += look.getLeft() - look.getScrollX() + look.getTranslationX();
            bounds.y += (look.getTop() - look.getScrollY() + look.getTranslationY());
            look = (View) look.getParent();
        }
        return bounds;
    }

     /**
      * Box in pixels relative to an ancestor; x and y start at 0 and are accumulated by
      * getRelativeBounds.
      */
     static class ViewBounds {
        int x;
        int y;
        int width;
        int height;
    }
}
