/*
 * Static Android view helpers: typed view lookup and click binding, reparenting and visibility
 * changes, window and screen rectangles, child measurement, debug strings for measure specs, touch
 * actions, orientation, visibility and scroll states, xxhdpi-based size scaling, and API-level
 * wrappers for colors, drawables and backgrounds. A few helpers build on others: setClickListener
 * uses findViewById, measureSpecsToString uses measureSpecToString and measureSpecModeToString,
 * and setContentDescriptionByFlag delegates to setContentDescriptionRes. Two pieces of static
 * state are kept: a reused location buffer for subtractFromRegion and a lazily built animation
 * property. The nested RecycleBin pools views in per-type lists, and ViewHolderInfo carries an
 * item's id, type and position.
 */
package com.heytap.mid_kit.common;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Property;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 视图辅助类.
 */
@SuppressLint("DefaultLocale")
public class ViewUtils {

    /**
     * Scratch buffer overwritten by every subtractFromRegion call so that it does not allocate per
     * call.
     */
    private static final int[] tmpLocation = new int[2];
    /**
     * Built on the first animateTranslationXFraction call and shared by every later animator.
     */
    private static Property<View, Float> translationXFractionProperty;

    private ViewUtils() {
    }


    /**
     * The result type is inferred from the caller's assignment, so a view of another class fails
     * with ClassCastException there rather than here.
     */
    public static <T extends View> T findViewById(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static <T extends View> T findViewById(View containerView, int id) {
        return containerView.findViewById(id);
    }

    /**
     * Unchecked cast: asking for a LayoutParams subclass the parent did not create fails at the
     * caller's assignment.
     */
    @SuppressWarnings("unchecked")

    public static <T extends ViewGroup.LayoutParams> T getLayoutParams(View view) {
        return (T) view.getLayoutParams();
    }

    /**
     * Returns null and binds nothing when no view with this id exists under containerView.
     */
    @SuppressWarnings("unchecked")

    public static <T extends View> T setClickListener(
            View containerView, int id, View.OnClickListener listener) {

        T view = (T) findViewById(containerView, id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return view;
    }

    /**
     * Same as the container overload but searches the activity's content.
     */
    @SuppressWarnings("unchecked")

    public static <T extends View> T setClickListener(
            Activity activity, int id, View.OnClickListener listener) {

        T view = (T) findViewById(activity, id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return view;
    }

    /**
     * No-op when either argument is null or the view already sits in parent; otherwise it is
     * detached first, because addView rejects a child that still has a parent, then appended as
     * the last child.
     */
    public static void moveToParent(View view, ViewGroup parent) {
        if (view == null || parent == null) {
            return;
        }
        ViewGroup lastParent = (ViewGroup) view.getParent();
        if (lastParent == parent) {
            return;
        }

        if (lastParent != null) {
            lastParent.removeView(view);
        }

        parent.addView(view);
    }

    /**
     * Returns true only when the view had a ViewGroup parent and was removed from it; a detached
     * view gives false.
     */
    public static boolean removeFromParent(View view) {
        if (view == null) {
            return false;
        }
        ViewGroup parent = (view.getParent() instanceof ViewGroup) ? (ViewGroup) view.getParent() : null;
        if (parent != null) {
            parent.removeView(view);
            return true;
        }
        return false;
    }

    /**
     * Returns whether the visibility was actually changed, so callers can skip follow-up work when
     * it already matched.
     */
    public static boolean setVisibilityIfChanged(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
            return true;
        }
        return false;
    }

    /**
     * The size includes the view's own scale, e.g. width 100 with scaleX 1.5 gives a
     * 150-pixel-wide rect; the position comes from getLocationInWindow.
     */
    public static void getRectInWindow(View view, Rect rect) {

        int location[] = new int[2];
        view.getLocationInWindow(location);
        int width = view.getWidth();
        int height = view.getHeight();
        width = Math.round(width * view.getScaleX());
        height = Math.round(height * view.getScaleY());
        rect.set(location[0], location[1], location[0] + width, location[1] + height);
    }

    /**
     * Unlike getRectInWindow, width and height are the unscaled layout size.
     */
    public static void getRectOnScreen(View view, Rect rect) {
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        int width = view.getWidth();
        int height = view.getHeight();
        rect.set(location[0], location[1], location[0] + width, location[1] + height);
    }

    /**
     * UNSPECIFIED keeps the requested size, and EXACTLY or any unrecognised mode takes the spec's
     * size, e.g. size 500 with EXACTLY 300 gives 300.
     */
    public static final int getDefaultSize(int size, int measureSpec) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            // AT_MOST caps the requested size at the limit. For example, size 500 with AT_MOST 300
            // gives 300.
            case MeasureSpec.AT_MOST: {
                result = Math.min(size, specSize);
                break;
            }
            case MeasureSpec.UNSPECIFIED: {
                result = size;
                break;
            }
            case MeasureSpec.EXACTLY:
            default: {
                result = specSize;
                break;
            }
        }

        return result;
    }

    /**
     * The child must already have layout params; widthUsed and heightUsed are taken off the
     * parent's available space before getChildMeasureSpec combines it with lp.width and lp.height.
     */
    public static final void measureChild(
            View child,
            int parentWidthMeasureSpec, int widthUsed,
            int parentHeightMeasureSpec, int heightUsed) {

        final ViewGroup.LayoutParams lp = child.getLayoutParams();

        final int childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec,
                widthUsed, lp.width);
        final int childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(parentHeightMeasureSpec,
                heightUsed, lp.height);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    /**
     * Produces text such as "mode=MeasureSpec.EXACTLY, size=300" for logging.
     */
    public static final String measureSpecToString(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        return String.format("mode=%s, size=%d", measureSpecModeToString(mode), size);
    }

    public static final String measureSpecsToString(int widthMeasureSpec, int heightMeasureSpec) {
        return String.format("w[%s],h[%s]",
                measureSpecToString(widthMeasureSpec),
                measureSpecToString(heightMeasureSpec));
    }

    public static final String measureSpecModeToString(int mode) {
        String text;
        switch (mode) {
            case MeasureSpec.AT_MOST: {
                text = "MeasureSpec.AT_MOST";
                break;
            }
            case MeasureSpec.EXACTLY: {
                text = "MeasureSpec.EXACTLY";
                break;
            }
            case MeasureSpec.UNSPECIFIED: {
                text = "MeasureSpec.UNSPECIFIED";
                break;
            }
            default: {
                text = "UNKNOWN";
                break;
            }
        }
        return text;
    }

    /**
     * Compares the whole action value, so pointer actions or values carrying a pointer index fall
     * through, e.g. ACTION_POINTER_DOWN gives "MotionEvent(action=5)"; Locale.US keeps the digits
     * ASCII.
     */
    public static String actionToString(int action) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                return "ACTION_DOWN";
            case MotionEvent.ACTION_MOVE:
                return "ACTION_MOVE";
            case MotionEvent.ACTION_UP:
                return "ACTION_UP";
            case MotionEvent.ACTION_CANCEL:
                return "ACTION_CANCEL";
            case MotionEvent.ACTION_OUTSIDE:
                return "ACTION_OUTSIDE";
            case MotionEvent.ACTION_HOVER_MOVE:
                return "ACTION_HOVER_MOVE";
            case MotionEvent.ACTION_SCROLL:
                return "ACTION_SCROLL";
            case MotionEvent.ACTION_HOVER_ENTER:
                return "ACTION_HOVER_ENTER";
            case MotionEvent.ACTION_HOVER_EXIT:
                return "ACTION_HOVER_EXIT";
        }
        return String.format(Locale.US, "MotionEvent(action=%d)", action);
    }

    public static String orientationToString(Configuration config) {
        String orientation;
        switch (config.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE: {
                orientation = "Configuration.ORIENTATION_LANDSCAPE";
                break;
            }
            case Configuration.ORIENTATION_PORTRAIT: {
                orientation = "Configuration.ORIENTATION_PORTRAIT";
                break;
            }
            // ORIENTATION_UNDEFINED and any other value share this label.
            default: {
                orientation = "Configuration.ORIENTATION_UNDEFINED";
                break;
            }
        }
        return orientation;
    }

    public static final String visibilityToString(int visibility) {
        String text;
        switch (visibility) {
            case View.VISIBLE: {
                text = "VISIBLE";
                break;
            }
            case View.INVISIBLE: {
                text = "INVISIBLE";
                break;
            }
            case View.GONE: {
                text = "GONE";
                break;
            }
            default: {
                text = "UNKNOWN";
                break;
            }
        }
        return text;
    }

    /**
     * Uses the theme-less Resources lookup directly rather than getColorStateListCompat.
     */
    public static final void setTextColorRes(TextView view, int resid) {
        ColorStateList colorStateList = view.getResources().getColorStateList(resid);
        view.setTextColor(colorStateList);
    }

    public static final void setTextColorRes2(TextView view, int resid) {
        ColorStateList colorStateList = view.getResources().getColorStateList(resid);
        view.setTextColor(colorStateList);
    }

    /**
     * 设置TextView的内容.
     *
     * @param view 设置TextView的内容
     * @param text 为空时隐藏TextView
     */
    public static final void setTextOrHide(TextView view, CharSequence text) {
        // The text is set even when it is empty, so a hidden view also drops any previous text;
        // null or "" gives GONE, anything else VISIBLE.
        view.setText(text);
        int visibility = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
        view.setVisibility(visibility);
    }

    public static final void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        // A view with no window token is not attached to a window, so there is no input method to
        // hide and the call returns early.
        IBinder windowToken = view.getWindowToken();
        if (windowToken == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was shown.
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    /**
     * 隐藏View.
     *
     * @param view 需要隐藏的View
     */
    public static final void hide(View view) {
        // Zeroing the bounds right away makes getWidth and getHeight read 0 before the next layout
        // pass instead of keeping the old size.
        if (view != null) {
            view.setVisibility(View.GONE);
            view.layout(0, 0, 0, 0);
        }
    }

    /**
     * Cuts the view's window rectangle out of region; the size is the unscaled layout width and
     * height, and the method must not run concurrently because it shares tmpLocation.
     */
    public static void subtractFromRegion(View view, Region region) {
        view.getLocationInWindow(tmpLocation);
        region.op(tmpLocation[0], tmpLocation[1],
                tmpLocation[0] + view.getRight() - view.getLeft(),
                tmpLocation[1] + view.getBottom() - view.getTop(),
                Region.Op.DIFFERENCE);
    }

    /**
     * Animates translationX as a fraction of the view's width, e.g. width 200 and value 0.5 set
     * translationX to 100; a single value animates from the current fraction. The animator is
     * returned unstarted.
     */
    public static Animator animateTranslationXFraction(View view, float... values) {
        if (translationXFractionProperty == null) {
            translationXFractionProperty = new Property<View, Float>(float.class, "translation_x_fraction") {
                @Override
                public Float get(View view) {
                    // Guards the division: a view that is not laid out yet reports fraction 0.
                    if (view.getWidth() <= 0) {
                        return 0.0F;
                    } else {
                        return view.getTranslationX() / view.getWidth();
                    }
                }

                @Override
                public void set(View view, Float value) {
                    view.setTranslationX(view.getWidth() * value);
                }
            };
        }

        return ObjectAnimator.ofFloat(view, translationXFractionProperty, values);
    }

    /**
     * Passing 0 for the other three sides removes any drawables already set there.
     */
    public static void setDrawableTop(TextView v, int resId) {
        v.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public static void setDrawableLeft(TextView v, int resId) {
        v.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /**
     * A null view or null text both give an empty string, never null.
     */
    public static String getTextString(TextView view) {
        CharSequence content = view != null ? view.getText() : null;
        return content != null ? content.toString() : "";
    }

    public static void setContentDescriptionRes(View view, int resid) {
        Resources res = view.getResources();
        String msg = res.getString(resid);
        view.setContentDescription(msg);
    }

    /**
     * Picks resIdIfFlagTrue when isEnable is true, else resIdIfFlagFalse, and loads it as a
     * string.
     */
    public static void setContentDescriptionByFlag(View view, boolean isEnable,
                                                   int resIdIfFlagTrue, int resIdIfFlagFalse) {
        final int resid = isEnable ? resIdIfFlagTrue : resIdIfFlagFalse;
        setContentDescriptionRes(view, resid);
    }

    public static <T extends View> T inflateView(Context context, ViewGroup parent, int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot false lets parent supply the root's LayoutParams without adding the view to
        // it; the caller must add it.
        View view = inflater.inflate(layoutId, parent, false);
        @SuppressWarnings("unchecked")
        final T result = (T) view;
        return result;
    }

    /**
     * Removes fading edges, the vertical scrollbar and overscroll glow in one call.
     */
    public static void resetScrollEffects(View view) {
        view.setFadingEdgeLength(0);
        view.setVerticalScrollBarEnabled(false);
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Walks up the parent chain starting from child's parent, so child itself never matches. The
     * walk stops at the first parent that is not a View, such as the window root. A null ancestor
     * matches a view whose chain ends in a null parent, such as a detached one.
     */
    public static boolean isDescendantOf(@NonNull View child, ViewGroup ancestor) {
        do {
            ViewParent parent = child.getParent();
            if (parent == ancestor) {
                return true;
            }

            if (parent instanceof View) {
                child = (View) parent;
            } else {
                break;
            }

        } while (child != null);

        return false;
    }

    /**
     * At xxhdpi the values pass through unchanged. Otherwise they scale by density/3, e.g. 300 at
     * density 2.0 gives 200. Negative values such as MATCH_PARENT (-1) are clamped to 0 when
     * scaled.
     */
    public static void setLayoutSizeDp(View target, int widthDp, int heightDp) {
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        if (lp == null) {
            return;
        }

        Resources res = target.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();

        // Sizes are given for xxhdpi and scaled to the current density
        if (dm.densityDpi != DisplayMetrics.DENSITY_XXHIGH) {
            widthDp = Math.max((int) (widthDp * dm.density / 3f), 0);
            heightDp = Math.max((int) (heightDp * dm.density / 3f), 0);
        }
        // setLayoutParams, which requests a new layout, runs only when a dimension actually
        // changed.
        if (lp.width != widthDp || lp.height != heightDp) {
            lp.width = widthDp;
            lp.height = heightDp;
            target.setLayoutParams(lp);
        }
    }

    /**
     * Same density/3 scaling as setLayoutSizeDp but without clamping, and the cast truncates, e.g.
     * 90 at density 2.625 gives 78.
     */
    public static int dpToPx(Context context, int dpValue) {

        int pxValue = dpValue;

        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        if (dm.densityDpi != DisplayMetrics.DENSITY_XXHIGH) {
            pxValue = (int) (dpValue * dm.density / 3f);
        }

        return pxValue;
    }

    /**
     * API 23 and up use the theme-aware overload with a null theme.
     */
    public static int getColorCompat(Resources resources, int resId) {
        //noinspection deprecation
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? resources.getColor(resId, null) : resources.getColor(resId);
    }

    public static ColorStateList getColorStateListCompat(Resources resources, int resId) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? resources.getColorStateList(resId, null) : resources.getColorStateList(resId);
    }

    /**
     * The drawable for the background of this view.
     * The framework will not try or scale the background.
     * Developers should ensure the drawable & drawable bounds are correct
     */
    public static void setBackgroundCompat(View target, Drawable drawable) {
        // setBackground exists from API 16; older releases use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            target.setBackground(drawable);
        } else {
            target.setBackgroundDrawable(drawable);
        }
    }

    /**
     * The theme-aware overload is used on API 22 and up, here with a null theme.
     */
    public static Drawable getDrawableCompat(Resources resources, int resId) {
        //noinspection deprecation
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                ? resources.getDrawable(resId, null) : resources.getDrawable(resId);
    }

    /**
     * Maps the integer states 0, 1 and 2 to the names returned below; every other value gives
     * "UNKNOWN".
     */
    public static String scrollStateToString(int state) {
        switch (state) {
            case 1:
                return "SCROLL_STATE_DRAGGING";

            case 0:
                return "SCROLL_STATE_IDLE";

            case 2:
                return "SCROLL_STATE_SETTLING";
        }

        return "UNKNOWN";
    }

    /**
     * 按类型缓存View的回收池.
     */
    public static class RecycleBin {
        /**
         * Keyed by view type id; each list holds its views in the order they were added, without
         * duplicates.
         */
        private final SparseArray<List<View>> mMap = new SparseArray<>();


        /**
         * Removes and returns the oldest non-null view for this type, dropping any null entries in
         * front of it; returns null when the type has no list or the list runs out.
         */
        public View getRecycledView(int id) {
            final List<View> views = mMap.get(id);
            while (views != null && !views.isEmpty()) {
                final View view = views.get(0);
                if (view != null) {
                    views.remove(0);
                    return view;
                }

                views.remove(0);
            }

            return null;
        }

        private void addScrapView(int id, View view) {
            List<View> views = mMap.get(id);
            if (views == null) {
                views = new ArrayList<>();
                mMap.put(id, views);
            }

            if (!views.contains(view)) {
                views.add(view);
            }
        }


        /**
         * Empties every per-type list before dropping the map entries.
         */
        public void clear() {
            final int count = mMap.size();
            for (int i = 0; i < count; i++) {
                List<View> views = mMap.valueAt(i);
                if (views != null) {
                    views.clear();
                }
            }
            mMap.clear();
        }
    }

    public static class ViewHolderInfo {
        public int mViewType;
        public long itemId;
        public int mPosition;

        /**
         * The argument order (id, viewType, position) differs from the field order, so check call
         * sites when changing it.
         */
        public ViewHolderInfo(long id, int viewType, int position) {
            mViewType = viewType;
            itemId = id;
            mPosition = position;
        }
    }
}
