/*
 * Static helpers for Android views: finding views and wiring click listeners, moving or detaching
 * views between parents, measuring with MeasureSpec values, turning layout, touch and visibility
 * constants into readable text, and loading colors, drawables and strings by resource id with
 * version checks. The methods are independent of each other and keep no state, except two static
 * fields: a location buffer that is refilled and read within one call, and an animator property
 * that is created once and then shared. Sizes passed to adjustDimension are scaled from a 480 dpi
 * base to the current screen density. Two nested classes hold a list item's position data and a
 * per-view-type queue of cached views.
 */
package com.heytap.live.app_instance.util;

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

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("DefaultLocale")
public class ViewUtils2 {
    /**
     * Refilled by every gatherTransparentRegionsForOpaqueView call and read straight away, so that
     * method allocates no array of its own.
     */
    private static final int[] locationBuffer = new int[2];
    /**
     * Created on the first createTranslateXFractionAnimator call and reused by every later
     * animator.
     */
    private static Property<View, Float> translationXFractionProperty;

    private ViewUtils2() {
    }

    /**
     * The result type is taken from the caller's target variable, so asking for the wrong view
     * class fails with ClassCastException at the call site, not here.
     */
    public static <T extends View> T findViewById(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static <T extends View> T findViewById(View container, int id) {
        return container.findViewById(id);
    }

    /**
     * Unchecked cast to whatever LayoutParams subclass the caller expects; null comes back when
     * the view has no params yet.
     */
    public static <T extends ViewGroup.LayoutParams> T getViewLayoutParams(View view) {
        return (T) view.getLayoutParams();
    }

    /**
     * Returns the found view so the caller can keep using it; when the id matches nothing, no
     * listener is set and null is returned.
     */
    public static <T extends View> T setViewClickListener(View container, @IdRes int id, View.OnClickListener listener) {
        T v = findViewById(container, id);
        if (v != null) {
            v.setOnClickListener(listener);
        }
        return v;
    }

    public static <T extends View> T setViewClickListener(Activity activity, @IdRes int id, View.OnClickListener listener) {
        T v = findViewById(activity, id);
        if (v != null) {
            v.setOnClickListener(listener);
        }
        return v;
    }

    /**
     * A null view or parent makes this a no-op, as does a view already under newParent. The view
     * is removed from its old parent first because addView rejects a child that still has a
     * parent.
     */
    public static void ensureViewParent(View view, ViewGroup newParent) {
        if (view != null && newParent != null) {
            ViewGroup parentGroup = (ViewGroup) view.getParent();
            if (parentGroup == newParent) {
                return;
            }
            if (parentGroup != null) {
                parentGroup.removeView(view);
            }
            newParent.addView(view);
        }
    }

    /**
     * Returns true only when the view was actually detached; a null view, no parent, or a parent
     * that is not a ViewGroup gives false.
     */
    public static boolean checkRemoveFromParent(View child) {
        if (child == null) {
            return false;
        } else {
            ViewGroup parent = null;
            if (child.getParent() instanceof ViewGroup) {
                parent = (ViewGroup) child.getParent();
            }
            if (parent != null) {
                parent.removeView(child);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns whether the visibility changed; a null view, or a value equal to the current
     * visibility, does nothing and returns false.
     */
    public static boolean setVisible(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
            return true;
        } else {
            return false;
        }
    }

    public static void getBoundsInWindow(View v, Rect outRect) {
        int[] location = new int[2];
        v.getLocationInWindow(location);
        // Size includes scale, so a 100 px wide view at scaleX 1.5 gives a rect 150 px wide
        // starting at its window position.
        int w = Math.round((float) v.getWidth() * v.getScaleX());
        int h = Math.round((float) v.getHeight() * v.getScaleY());
        outRect.set(location[0], location[1], location[0] + w, location[1] + h);
    }

    public static void getBoundsInScreen(View v, Rect outRect) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Unlike getBoundsInWindow, the size here ignores scaleX and scaleY and uses only the
        // laid-out width and height.
        int w = v.getWidth();
        int h = v.getHeight();
        outRect.set(location[0], location[1], location[0] + w, location[1] + h);
    }

    /**
     * Example: a requested size of 300 gives 300 under UNSPECIFIED, 200 under AT_MOST 200, and 500
     * under EXACTLY 500; any unknown mode is treated like EXACTLY.
     */
    public static final int getDefaultSize(int size, int measureSpec) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = size;
                break;
            // AT_MOST caps the requested size at the spec size.
            case MeasureSpec.AT_MOST:
                result = Math.min(size, specSize);
                break;
            case MeasureSpec.EXACTLY:
            default:
                result = specSize;
                break;
        }
        return result;
    }

    /**
     * Builds each child spec from the parent spec, with the used space passed as padding so it is
     * subtracted from the available size. The child must already have layout params, since their
     * width and height are read here.
     */
    public static final void measureChild(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        int childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec, widthUsed, lp.width);
        int childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(parentHeightMeasureSpec, heightUsed, lp.height);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    public static final String measureSpecToString(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // Gives text such as "mode=MeasureSpec.EXACTLY, size=200" for logging.
        return String.format("mode=%s, size=%d", ViewUtils2.measureSpecModeToString(mode), size);
    }

    public static final String viewMeasureSpecs(int widthMeasureSpec, int heightMeasureSpec) {
        // Joins both specs, as in "w[mode=MeasureSpec.AT_MOST,
        // size=100],h[mode=MeasureSpec.EXACTLY, size=50]".
        return String.format("w[%s],h[%s]", new Object[]{ViewUtils2.measureSpecToString(widthMeasureSpec), ViewUtils2.measureSpecToString(heightMeasureSpec)});
    }

    public static final String measureSpecModeToString(final int specMode) {
        String ms;
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                ms = "MeasureSpec.UNSPECIFIED";
                break;
            case MeasureSpec.EXACTLY:
                ms = "MeasureSpec.EXACTLY";
                break;
            case MeasureSpec.AT_MOST:
                ms = "MeasureSpec.AT_MOST";
                break;
            default:
                ms = "UNKNOWN";
        }
        return ms;
    }

    public static String actionToString(int action) {
        String actionName;
        // Pointer down and up, and values that still carry pointer index bits, fall through to the
        // default text.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                actionName = "ACTION_DOWN";
                break;
            case MotionEvent.ACTION_UP:
                actionName = "ACTION_UP";
                break;
            case MotionEvent.ACTION_MOVE:
                actionName = "ACTION_MOVE";
                break;
            case MotionEvent.ACTION_CANCEL:
                actionName = "ACTION_CANCEL";
                break;
            case MotionEvent.ACTION_OUTSIDE:
                actionName = "ACTION_OUTSIDE";
                break;
            case MotionEvent.ACTION_HOVER_MOVE:
                actionName = "ACTION_HOVER_MOVE";
                break;
            case MotionEvent.ACTION_SCROLL:
                actionName = "ACTION_SCROLL";
                break;
            case MotionEvent.ACTION_HOVER_ENTER:
                actionName = "ACTION_HOVER_ENTER";
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                actionName = "ACTION_HOVER_EXIT";
                break;
            default:
                // Unlisted actions show their raw number, formatted with Locale.US so the digits
                // do not follow the device locale.
                actionName = String.format(Locale.US, "MotionEvent(action=%d)", action);
                break;
        }
        return actionName;
    }

    public static final String visibilityToString(final int v) {
        String vs;
        switch (v) {
            case View.VISIBLE:
                vs = "VISIBLE";
                break;
            case View.INVISIBLE:
                vs = "INVISIBLE";
                break;
            case View.GONE:
                vs = "GONE";
                break;
            default:
                vs = "UNKNOWN";
        }
        return vs;
    }

    /**
     * Maps the raw scroll state values 0, 1 and 2 to names; any other value stays "UNKNOWN".
     */
    public static String viewPagerStateToString(final int state) {
        String result = "UNKNOWN";
        switch (state) {
            case 0:
                result = "SCROLL_STATE_IDLE";
                break;
            case 1:
                result = "SCROLL_STATE_DRAGGING";
                break;
            case 2:
                result = "SCROLL_STATE_SETTLING";
            default:
        }
        return result;
    }

    public static String configurationToString(final Configuration configuration) {
        String result;
        // Only the orientation field is reported; any value other than portrait or landscape gives
        // the undefined text.
        switch (configuration.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                result = "Configuration.ORIENTATION_PORTRAIT";
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                result = "Configuration.ORIENTATION_LANDSCAPE";
                break;
            default:
                result = "Configuration.ORIENTATION_UNDEFINED";
                break;
        }
        return result;
    }

    public static final void setTextColorResource(TextView tv, @ColorRes final int colorId) {
        // Sets a color state list, not a single color, so the text color can follow pressed,
        // selected or disabled states.
        tv.setTextColor(tv.getResources().getColorStateList(colorId));
    }

    public static final void setTextViewStateColor(TextView tv, @ColorRes final int colorRes) {
        tv.setTextColor(tv.getResources().getColorStateList(colorRes));
    }

    public static final void setTextAndVisibility(TextView tv, CharSequence text) {
        tv.setText(text);
        // Null or empty text hides the view with GONE so it takes no layout space; any other text
        // makes it visible.
        tv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public static final void hideSoftInputFromWindow(final View v) {
        // Nothing happens when the view is null or has no window token, since without an attached
        // window there is no keyboard to close for it.
        if (v != null) {
            final IBinder windowToken = v.getWindowToken();
            if (windowToken != null) {
                final InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(windowToken, 0);
            }
        }
    }

    public static final void hide(final View v) {
        if (v != null) {
            v.setVisibility(View.GONE);
            // Zeroing the bounds as well as setting GONE makes the view report zero size and
            // position at once, before the next layout pass.
            v.layout(0, 0, 0, 0);
        }
    }

    public static void gatherTransparentRegionsForOpaqueView(View opaqueView, Region region) {
        opaqueView.getLocationInWindow(locationBuffer);
        // Removes the view's rectangle in window coordinates from the region, using unscaled size.
        // Example: a 100 by 50 view at window position (10, 20) removes the rect from (10, 20) to
        // (110, 70).
        region.op(locationBuffer[0], locationBuffer[1], opaqueView.getRight() - opaqueView.getLeft() + locationBuffer[0], opaqueView.getBottom() - opaqueView.getTop() + locationBuffer[1], Region.Op.DIFFERENCE);
    }

    /**
     * Values are fractions of the view's width, so 0 is in place, 1 shifts right by one full width
     * and -1 shifts left. Example: width 400 and value 0.5 set translationX to 200.
     */
    public static Animator createTranslateXFractionAnimator(View view, float... values) {
        if (translationXFractionProperty == null) {
            translationXFractionProperty = new Property<View, Float>(float.class, "translation_x_fraction") {
                @Override
                public Float get(View object) {
                    // An unmeasured view would divide by zero, so a width of 0 or less reports a
                    // fraction of 0.
                    return object.getWidth() <= 0 ? 0.0F : object.getTranslationX() / (float) object.getWidth();
                }

                @Override
                public void set(View object, Float value) {
                    // The width is read on every frame, so a view resized mid-animation keeps
                    // moving by fractions of its new width.
                    object.setTranslationX((float) object.getWidth() * value);
                }
            };
        }
        return ObjectAnimator.ofFloat(view, translationXFractionProperty, values);
    }

    public static void setTextTopDrawable(TextView view, @DrawableRes int id) {
        // Passing 0 for the other three sides clears them, and the drawable is sized to its
        // intrinsic bounds.
        view.setCompoundDrawablesWithIntrinsicBounds(0, id, 0, 0);
    }

    public static void setTextLeftDrawable(TextView view, @DrawableRes int id) {
        view.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
    }

    public static void setTextRightDrawable(TextView view, @DrawableRes int id) {
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0);
    }

    public static String getText(TextView view) {
        // Never returns null: a null view or null text gives an empty string.
        CharSequence text = view != null ? view.getText() : null;
        return text != null ? text.toString() : "";
    }

    public static void setContentDescription(View view, int stringId) {
        view.setContentDescription(view.getResources().getString(stringId));
    }

    public static void setContentDescription(View view, boolean isOpen, int openStringId, int closeStringId) {
        // Picks the open or close string by state, so an accessibility description can follow a
        // toggle.
        setContentDescription(view, isOpen ? openStringId : closeStringId);
    }

    public static <T extends View> T inflate(Context context, ViewGroup viewGroup, @LayoutRes int id) {
        // attachToRoot is false: the parent only supplies layout params, and the caller must add
        // the view itself.
        return (T) LayoutInflater.from(context).inflate(id, viewGroup, false);
    }

    public static void disableVerticalFadingEdge(View view) {
        view.setFadingEdgeLength(0);
        view.setVerticalScrollBarEnabled(false);
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Walks up the parent chain and returns true when parent is found at any level. The walk stops
     * with false at the first parent that is not a View; if parent is null, a chain that ends in
     * null matches it.
     */
    public static boolean isAncestors(@NonNull View child, ViewGroup parent) {
        ViewParent viewParent;
        do {
            if ((viewParent = child.getParent()) == parent) {
                return true;
            }
            if (viewParent instanceof View) {
                child = (View) viewParent;
            } else {
                return false;
            }
        } while (viewParent != null);
        return false;
    }

    // Sizes are given for a 480 dpi (density 3) screen and scaled to the current density.
    public static void adjustDimension(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        DisplayMetrics d = view.getResources().getDisplayMetrics();
        // At 480 dpi the values pass through unchanged. Example: at 320 dpi (density 2), 300
        // becomes 300 × 2 / 3 = 200; negative results are clamped to 0.
        if (d.densityDpi != 480) {
            width = Math.max((int) (width * d.density / 3f), 0);
            height = Math.max((int) (height * d.density / 3f), 0);
        }
        // The layout params are updated when either width or height differs from the current
        // values; if both already match, they stay as they are.
        if (params.width != width || params.height != height) {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /**
     * Same scaling as the method above but without the clamp, truncated toward zero; at 420 dpi
     * (density 2.625), 100 becomes 87.
     */
    public static int adjustDimension(Context context, int width) {
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        if (d.densityDpi != 480) {
            width = (int) (width * d.density / 3f);
        }
        return width;
    }

    public static int getColor(Resources resources, int colorId) {
        // API 23 and above use the overload that takes a theme, passing null; older versions use
        // the one-argument call.
        if (Build.VERSION.SDK_INT >= 23) {
            return resources.getColor(colorId, null);
        }
        return resources.getColor(colorId);
    }

    public static ColorStateList getColorStateList(Resources resources, int id) {
        if (Build.VERSION.SDK_INT >= 23) {
            return resources.getColorStateList(id, null);
        }
        return resources.getColorStateList(id);
    }


    public static void setBackgroundDrawable(View view, Drawable background) {
        // setBackground only exists from API 16; older versions fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(background);
        } else {
            view.setBackgroundDrawable(background);
        }
    }

    public static Drawable getDrawable(Resources resources, @DrawableRes int id) {
        // From API 22 the overload with a theme is used, with null passed; below that the
        // one-argument call is used.
        if (Build.VERSION.SDK_INT >= 22) {
            return resources.getDrawable(id, null);
        } else {
            return resources.getDrawable(id);
        }
    }


    /**
     * Mutable holder for a list item's id, view type and position, with public fields set once by
     * the constructor.
     */
    public static class ItemPosition {
        public int mViewType;

        public long itemId;


        public int mPosition;

        public ItemPosition(long itemId, int viewType, int position) {
            this.mViewType = viewType;
            this.itemId = itemId;
            this.mPosition = position;
        }
    }

    /**
     * Keeps views grouped by view type in a SparseArray of lists, so a view of the right type can
     * be taken back out for reuse.
     */
    public static class ViewCache {


        private final SparseArray<List<View>> mMap = new SparseArray();

        public ViewCache() {
        }

        /**
         * Takes views from the front of the list, so the earliest cached view comes out first, and
         * drops any null entries it meets. Returns null when the type has no list or the list
         * holds no usable view.
         */
        public View poll(int viewType) {
            List cacheList = this.mMap.get(viewType);

            while (cacheList != null && !cacheList.isEmpty()) {
                View view = (View) cacheList.get(0);
                if (view != null) {
                    cacheList.remove(0);
                    return view;
                }

                cacheList.remove(0);
            }

            return null;
        }

        /**
         * Creates the list for a type on first use; a view already in that type's list is not
         * added twice, checked with a linear contains.
         */
        private void addCache(int viewType, View view) {
            List cacheList = this.mMap.get(viewType);
            if (cacheList == null) {
                cacheList = new ArrayList();
                this.mMap.put(viewType, cacheList);
            }

            if (!cacheList.contains(view)) {
                cacheList.add(view);
            }

        }

        /**
         * Empties each list and then the map, so later polls return null until views are cached
         * again.
         */
        public void clear() {
            int size = this.mMap.size();

            for (int i = 0; i < size; ++i) {
                List removeList = (List) this.mMap.valueAt(i);
                if (removeList != null) {
                    removeList.clear();
                }
            }

            this.mMap.clear();
        }
    }
}
