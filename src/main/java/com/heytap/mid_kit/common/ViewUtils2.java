/*
 * Static helpers for Android views: finding views and wiring click listeners, moving views between
 * parents, measuring and logging measure specs and event codes, visibility and text setters,
 * density scaling from a 480dpi baseline, an animator that moves a view by a fraction of its
 * width, and API-level-aware resource lookups. The methods are independent of one another. The
 * only shared state is two static fields: a scratch location array and a lazily built animation
 * property. A small per-type view pool and a view-holder data class are nested inside. Many
 * methods dereference their arguments without a null check.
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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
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
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * View 工具类
 */
@SuppressLint("DefaultLocale")
public class ViewUtils2 {

    /**
     * The private constructor keeps the class a holder of static methods that cannot be
     * instantiated.
     */
    private ViewUtils2() {}

    /**
     * 简化 findViewById 的方法。
     */
    public static <T extends View> T findViewById(Activity activity, int id) {
        // The return type is inferred from the call site; a wrong target type fails with
        // ClassCastException where the result is assigned, not inside this method.
        return activity.findViewById(id);
    }

    /**
     * 简化 findViewById 的方法。
     */
    public static <T extends View> T findViewById(View view, int id) {
        return view.findViewById(id);
    }

    /**
     * 简化 获取LayoutParams 的方法。
     */
    public static <T extends ViewGroup.LayoutParams> T getViewLayoutParams(View view) {
        //noinspection unchecked
        return (T) view.getLayoutParams();
    }

    /**
     * 为相关 View 设置点击监听。
     */
    public static <T extends View> T setViewClickListener(View root, int viewId,
                                                          View.OnClickListener listener) {
        // Returns the found view after attaching the listener; when the id is absent no listener
        // is set and null is returned rather than an exception thrown.
        View view = findViewById(root, viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        //noinspection unchecked
        return (T) view;
    }

    /**
     * 为相关 View 设置点击监听。
     */
    public static <T extends View> T setViewClickListener(Activity activity, int viewId,
                                                          View.OnClickListener listener) {
        // Same behaviour as the View overload, but the search runs through the activity's views.
        View view = findViewById(activity, viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        // noinspection unchecked
        return (T) view;
    }

    /**
     * 确保 itemView 挂在指定的父布局下
     */
    public static void ensureViewParent(View itemView, ViewGroup parent) {
        // A null view or parent makes the call a no-op.
        if (itemView == null || parent == null) return;
        ViewGroup itemParent = (ViewGroup) itemView.getParent();
        // If the view already sits under the target parent, returning here avoids a remove/add
        // cycle that would move it to the end of its siblings and trigger layout.
        if (itemParent == parent) return;
        // The view must be detached first, because ViewGroup.addView throws IllegalStateException
        // for a child that already has a parent.
        if (itemParent != null) {
            itemParent.removeView(itemView);
        }
        // No index is given, so the view is added after the parent's existing children.
        parent.addView(itemView);
    }

    /**
     * remove view from parent
     *
     * @return removed
     */
    public static boolean checkRemoveFromParent(View view) {
        if (view == null) {
            return false;
        }

        // Only a ViewGroup parent can remove the view; a detached view, or one whose parent is not
        // a ViewGroup, returns false.
        ViewGroup parent = (view.getParent() instanceof ViewGroup) ? (ViewGroup) view.getParent() : null;
        if (parent != null) {
            parent.removeView(view);
            return true;
        }
        return false;
    }


    public static boolean setVisible(View view, int visibility) {
        // Returns true only when the visibility actually changed, so callers can skip follow-up
        // work; a null view returns false.
        if (null != view && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
            return true;
        }
        return false;
    }

    public static void getBoundsInWindow(View view, Rect r) {
        final int[] location = new int[2];
        view.getLocationInWindow(location);
        // Scale is applied to the size: a 100 px wide view with scaleX 1.5 gives a 150 px wide
        // rect starting at its window location.
        final int width = Math.round(view.getWidth() * view.getScaleX());
        final int height = Math.round(view.getHeight() * view.getScaleY());
        r.set(location[0], location[1], location[0] + width, location[1] + height);
    }

    public static void getBoundsInScreen(View view, Rect r) {
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Unlike getBoundsInWindow, width and height here ignore scaleX and scaleY.
        final int width = view.getWidth();
        final int height = view.getHeight();
        r.set(location[0], location[1], location[0] + width, location[1] + height);
    }

    //========================测量工具性方法============================================================

    public static final int getDefaultSize(int size, int measureSpec) {
        int result = size;
        int variableSize = View.MeasureSpec.getSize(measureSpec);

        // UNSPECIFIED and AT_MOST keep the requested size, and EXACTLY takes the spec size; the
        // AT_MOST limit is not applied, so size 600 with AT_MOST 500 returns 600, while EXACTLY
        // 500 returns 500.
        switch (View.MeasureSpec.getMode(measureSpec)) {
            case View.MeasureSpec.UNSPECIFIED:
            case View.MeasureSpec.AT_MOST:
                result = size;
                break;
            default:
                result = variableSize;
                break;
        }
        return result;
    }

    public static final void measureChild(View child, int widthSpec, int widthUsed,
                                          int heightSpec, int heightUsed) {
        // The child must already have LayoutParams. getChildMeasureSpec subtracts the used space
        // from the parent spec and combines the result with lp.width or lp.height: an EXACTLY 500
        // parent with 100 used and MATCH_PARENT gives EXACTLY 400.
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        widthSpec = ViewGroup.getChildMeasureSpec(widthSpec, widthUsed, lp.width);
        heightSpec = ViewGroup.getChildMeasureSpec(heightSpec, heightUsed, lp.height);
        child.measure(widthSpec, heightSpec);
    }

    public static final String measureSpecToString(int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        String modeString = measureSpecModeToString(mode);
        // Produces text such as "mode=MeasureSpec.EXACTLY, size=300" for logging.
        return String.format("mode=%s, size=%d", modeString, size);
    }

    public static final String measureSpecModeToString(int mode) {
        String modeString;
        switch (mode) {
            case View.MeasureSpec.AT_MOST:
                modeString = "MeasureSpec.AT_MOST";
                break;
            case View.MeasureSpec.EXACTLY:
                modeString = "MeasureSpec.EXACTLY";
                break;
            case View.MeasureSpec.UNSPECIFIED:
                modeString = "MeasureSpec.UNSPECIFIED";
                break;
            default:
                modeString = "UNKNOWN";
                break;
        }
        return modeString;
    }

    public static final String viewMeasureSpecs(int widthMeasureSpec, int heightMeasureSpec) {
        // Joins both specs as w[...],h[...] for a single log line.
        return String.format("w[%s],h[%s]", measureSpecToString(widthMeasureSpec),
                measureSpecToString(heightMeasureSpec));
    }

    // 0: 空闲，1: 拖动中，2: 惯性滑动中
    public static String viewPagerStateToString(int value) {
        String string;
        // Any number outside 0 to 2 yields "UNKNOWN".
        switch (value) {
            case 1:
                string = "SCROLL_STATE_DRAGGING";
                break;
            case 0:
                string = "SCROLL_STATE_IDLE";
                break;
            case 2:
                string = "SCROLL_STATE_SETTLING";
                break;
            default:
                string = "UNKNOWN";
                break;
        }
        return string;
    }

    public static String actionToString(int action) {
        String string;
        // The switch uses the raw action rather than the masked one, so a pointer event that
        // carries an index falls to the default: ACTION_POINTER_DOWN for pointer 1 is 0x105 and
        // prints as "MotionEvent(action=261)".
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                string = "ACTION_DOWN";
                break;
            case MotionEvent.ACTION_UP:
                string = "ACTION_UP";
                break;
            case MotionEvent.ACTION_MOVE:
                string = "ACTION_MOVE";
                break;
            case MotionEvent.ACTION_CANCEL:
                string = "ACTION_CANCEL";
                break;
            case MotionEvent.ACTION_OUTSIDE:
                string = "ACTION_OUTSIDE";
                break;
            case MotionEvent.ACTION_HOVER_MOVE:
                string = "ACTION_HOVER_MOVE";
                break;
            case MotionEvent.ACTION_SCROLL:
                string = "ACTION_SCROLL";
                break;
            case MotionEvent.ACTION_HOVER_ENTER:
                string = "ACTION_HOVER_ENTER";
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                string = "ACTION_HOVER_EXIT";
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
            default:
                // Locale.US keeps the number in ASCII digits whatever the device locale is.
                string = String.format(Locale.US, "MotionEvent(action=%d)", action);
                break;
        }
        return string;
    }

    /**
     * Configuration.ORIENTATION_LANDSCAPE 横屏
     * Configuration.ORIENTATION_PORTRAIT 竖屏
     * Configuration.ORIENTATION_SQUARE
     * Configuration.ORIENTATION_UNDEFINED
     */
    public static String configurationToString(Configuration configuration) {
        String string;
        // Only landscape and portrait have their own cases, so ORIENTATION_SQUARE and any
        // unrecognised value are also reported as UNDEFINED.
        switch (configuration.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                string = "Configuration.ORIENTATION_LANDSCAPE";
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                string = "Configuration.ORIENTATION_PORTRAIT";
                break;
            default:
                string = "Configuration.ORIENTATION_UNDEFINED";
                break;
        }
        return string;
    }


    public static final String visibilityToString(int visibility) {
        String string;
        // Anything other than the three standard visibility constants prints as UNKNOWN.
        switch (visibility) {
            case View.VISIBLE:
                string = "VISIBLE";
                break;
            case View.GONE:
                string = "GONE";
                break;
            case View.INVISIBLE:
                string = "INVISIBLE";
                break;
            default:
                string = "UNKNOWN";
                break;
        }
        return string;
    }

    public static final void setTextColorResource(TextView textView, int resId) {
        Resources resources = textView.getResources();
        // The resource is loaded as a ColorStateList, so a plain color resource becomes a
        // single-state list, and a selector keeps its per-state colors.
        textView.setTextColor(resources.getColorStateList(resId));
    }

    public static final void setTextViewStateColor(TextView tv, int resid) {
        // Same effect as setTextColorResource, through the same resource lookup.
        ColorStateList textColors = tv.getResources().getColorStateList(resid);
        tv.setTextColor(textColors);
    }

    public static final void setTextAndVisibility(TextView textView, CharSequence text) {
        textView.setText(text);
        // Null or empty text hides the view with GONE, so it takes no layout space; any other text
        // makes it VISIBLE.
        int visibility = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
        textView.setVisibility(visibility);
    }

    public static final void hideSoftInputFromWindow(View target) {
        if (target == null) return;
        IBinder windowToken = target.getWindowToken();
        // Without a window token the view is not attached to a window, so the call returns early.
        if (windowToken == null) return;
        InputMethodManager imm = (InputMethodManager) target.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    public static final void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
            // Zeroing the layout bounds clears the view's stale position and size at once, without
            // waiting for the next layout pass.
            view.layout(0, 0, 0, 0);
        }
    }

    /**
     * Scratch buffer reused by every call to gatherTransparentRegionsForOpaqueView; its contents
     * are only meaningful right after getLocationInWindow fills it.
     */
    private static final int[] tmpLocation = new int[2];

    public static void gatherTransparentRegionsForOpaqueView(View root
            , Region accumulatedRegion) {
        root.getLocationInWindow(tmpLocation);
        // Subtracting the view's window rect removes its area from the accumulated transparent
        // region. The size comes from right minus left and bottom minus top, so view scale is not
        // applied.
        accumulatedRegion.op(
                tmpLocation[0], tmpLocation[1],
                tmpLocation[0] + root.getRight() - root.getLeft(),
                tmpLocation[1] + root.getBottom() - root.getTop(),
                Region.Op.DIFFERENCE);
    }

    /**
     * Built once on first use and reused by every later animator.
     */
    private static Property<View, Float> translationXFractionProperty;

    public static Animator createTranslateXFractionAnimator(View view, float... values) {
        if (translationXFractionProperty == null) {
            translationXFractionProperty = new Property<View, Float>(float.class, "translation_x_fraction") {
                @Override
                public Float get(View object) {
                    // Reads the translation as a fraction of the width; a view with no width
                    // reports 0 so the division never runs with a zero divisor.
                    return object.getWidth() <= 0 ? 0f : object.getTranslationX() / object.getWidth();
                }

                @Override
                public void set(View object, Float value) {
                    // With a width of 400, a value of 0.5 sets translationX to 200, and a value of
                    // -1 moves the view one full width to the left; the pixel offset uses the
                    // width at the moment each frame is set.
                    object.setTranslationX(object.getWidth() * value);
                }
            };
        }
        // Values are fractions of the view's width; with a single value the animator starts from
        // the fraction the getter reports.
        return ObjectAnimator.ofFloat(view, translationXFractionProperty, values);
    }

    public static void setTextTopDrawable(TextView textView, int drawableResId) {
        // A resource id of 0 leaves that side empty, so any existing left, right or bottom
        // drawable is removed; the drawable is sized to its intrinsic bounds.
        textView.setCompoundDrawablesWithIntrinsicBounds(
                0, drawableResId, 0, 0);

    }

    public static void setTextLeftDrawable(TextView textView, int drawableResId) {
        // Same as setTextTopDrawable but fills only the left slot; the other three are cleared.
        textView.setCompoundDrawablesWithIntrinsicBounds(
                drawableResId, 0, 0, 0);

    }

    public static String getText(TextView tv) {
        CharSequence charSequence = null;
        if (tv != null) {
            charSequence = tv.getText();
        }
        // Never returns null: a null TextView or null text both give "".
        return charSequence != null ? charSequence.toString() : "";
    }

    public static void setContentDescription(View view, int description) {
        // description is a string resource id, resolved through the view's resources.
        view.setContentDescription(view.getResources().getString(description));
    }

    public static void setContentDescription(View view, boolean enable,
                                             int enabledDes, int disabledDes) {
        // The enable flag picks which of the two string resource ids is applied.
        setContentDescription(view, enable ? enabledDes : disabledDes);
    }

    public static <V extends View> V inflate(Context context, ViewGroup root, int layout) {
        // attachToRoot is false, so root only supplies LayoutParams; the inflated view is returned
        // unattached, and root may be null.
        return (V) LayoutInflater.from(context).inflate(layout, root, false);
    }

    public static void disableVerticalFadingEdge(View view) {
        view.setFadingEdgeLength(0);// 禁用渐变滑动边界
        view.setVerticalScrollBarEnabled(false);// 禁用滚动条
        // Also turns off the over-scroll effect at both ends.
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public static boolean isAncestors(@NonNull View view, ViewGroup ancestor) {
        View descendant = view;
        ViewParent viewParent;
        // Climbs the parent chain until it meets ancestor (true) or reaches a parent that is not a
        // View (false). The view itself is never compared, and a detached view with a null
        // ancestor returns true because its null parent equals the argument.
        do {
            viewParent = descendant.getParent();
            if (viewParent == ancestor) {
                return true;
            }
            if (!(viewParent instanceof View)) {
                return false;
            }
            descendant = (View) viewParent;
        } while (descendant != null);
        return false;
    }

    /**
     * 传入在 480dpi（density 为 3）设备上的尺寸，按实际屏幕密度换算后设置到 View 上。
     */
    public static void adjustDimension(View view, int newWidth, int newHeight) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Without LayoutParams there is nothing to size, so the call is a no-op.
        if (layoutParams == null) {
            return;
        }
        DisplayMetrics newDisplayMetrics =
                view.getResources().getDisplayMetrics();
        // At 480dpi the values are used unchanged; otherwise they are scaled by density / 3 and
        // truncated, so 300 on a density-2 screen becomes 200. Negative inputs, including the
        // MATCH_PARENT and WRAP_CONTENT constants, clamp to 0 on other densities.
        if (newDisplayMetrics.densityDpi != 480) {
            newWidth = Math.max((int) (newWidth * newDisplayMetrics.density / 3), 0);
            newHeight = Math.max((int) (newHeight * newDisplayMetrics.density / 3), 0);
        }
        // Skipping an unchanged size avoids setLayoutParams, which requests a new layout.
        if (layoutParams.width == newWidth
                && layoutParams.height == newHeight) {
            return;
        }
        layoutParams.width = newWidth;
        layoutParams.height = newHeight;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 传入在 480dpi（density 为 3）设备上的尺寸，返回按实际屏幕密度换算后的尺寸。
     */
    public static int adjustDimension(Context context, int dimension) {
        DisplayMetrics newDisplayMetrics =
                context.getResources().getDisplayMetrics();
        // Same scaling as the View overload but without clamping, so negatives stay negative; 100
        // at density 2.625 gives 87 after truncation.
        if (newDisplayMetrics.densityDpi != 480) {
            dimension = (int) (dimension * newDisplayMetrics.density / 3);
        }
        return dimension;
    }

    /**
     * Plain holder for an item id, a view type and a position; the fields are public and
     * unchecked.
     */
    public static class ViewHolderInfo {

        public int mViewType;
        public long itemId;
        public int mPosition;

        public ViewHolderInfo(long id, int viewType, int position) {
            this.mViewType = viewType;
            this.itemId = id;
            this.mPosition = position;
        }
    }

    /**
     * Pools views by view type in a SparseArray of lists.
     */
    public static class ViewRecycler {

        private final SparseArray<List<View>> mMap = new SparseArray<List<View>>();

        public View poll(int viewType) {
            // Takes from the front of the list, dropping any null entries it meets; returns null
            // once the type has no list or the list is empty.
            List<View> emptyViews = mMap.get(viewType);// 获取其私有孩子
            while (emptyViews != null && !emptyViews.isEmpty()) {
                View child = emptyViews.get(0);
                if (child != null) {
                    emptyViews.remove(0);
                    return child;
                } else {
                    emptyViews.remove(0);
                }
            }
            return null;
        }

        /**
         * Creates the type's list on first use and skips a view already present (by equals), so
         * one view is never pooled twice under the same type.
         */
        private void addCache(int viewType, View child) {
            List<View> emptyViews = mMap.get(viewType);// 获取其私有孩子
            if (emptyViews == null) {
                emptyViews = new ArrayList<>();
                mMap.put(viewType, emptyViews);
            }
            if (!emptyViews.contains(child)) {
                emptyViews.add(child);
            }
        }

        public void clear() {
            // Each list is emptied before the map is cleared, so any list reference held elsewhere
            // is also left empty.
            int size = mMap.size();
            List<View> value = null;
            for (int i = 0; i < size; ++i) {
                value = mMap.valueAt(i);
                if (value != null) {
                    value.clear();
                }
            }
            mMap.clear();
        }

    }

    public static int getColor(Resources resources, int id) {
        // API 23 added the overload that takes a theme; passing null resolves the color without a
        // theme, and older versions use the one-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return resources.getColor(id, null);
        } else {
            return resources.getColor(id);
        }
    }

    public static ColorStateList getColorStateList(Resources resources, int id) {
        // Same API 23 split as getColor, applied to color state lists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return resources.getColorStateList(id, null);
        } else {
            return resources.getColorStateList(id);
        }
    }

    public static void setBackgroundDrawable(View view, Drawable background) {
        // setBackground exists from API 16; earlier versions use setBackgroundDrawable for the
        // same result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(background);
        } else {
            view.setBackgroundDrawable(background);
        }
    }

    public static Drawable getDrawable(Resources resources, int id) {
        // From LOLLIPOP_MR1 the theme-taking overload is used with a null theme; earlier versions
        // call the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return resources.getDrawable(id, null);
        } else {
            return resources.getDrawable(id);
        }
    }

    /** Draws the drawable into a width x height bitmap and returns that bitmap as a drawable. */
    public static Drawable resizeDrawable(Context context, Drawable drawable, int width, int height) {
        // width and height must be positive, because Bitmap.createBitmap rejects zero or negative
        // sizes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // This changes the bounds of the drawable that was passed in, and they stay changed after
        // the call.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        // The result wraps the rendered pixels, so it does not follow later changes to the
        // original drawable.
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
