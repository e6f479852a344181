/*
 * Static helpers for Android views, all stateless except for two static members shared by every
 * call. The lookup helpers cast without checking, so a wrong requested type fails where the result
 * is used. Other groups reparent views, change visibility only when needed, and read bounds in
 * window or screen coordinates. Further helpers measure children, turn density-relative sizes into
 * real pixels, and pick resource or background APIs by SDK level. ScrapPool keeps detached views
 * in per-type lists, and the *Name and describe* helpers turn framework ints into readable strings
 * for logs.
 */
package com.heytap.live.app_instance.f;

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
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("DefaultLocale")
public class ViewUtils {
    /**
     * Keeps spare views grouped by an int view type, and hands each one back at most once through
     * getScrap.
     */
    public static class ScrapPool {
        private final SparseArray<List<View>> mMap = new SparseArray<>();

        /**
         * Takes from the front of the type's list and drops any null entries it meets on the way.
         * It returns null when the type was never added or its list has run out.
         */
        public View getScrap(int viewType) {
            List<View> views = this.mMap.get(viewType);
            while (views != null && !views.isEmpty()) {
                View view = views.get(0);
                if (view != null) {
                    views.remove(0);
                    return view;
                }
                views.remove(0);
            }
            return null;
        }

        private void addScrap(int viewType, View view) {
            List<View> views = this.mMap.get(viewType);
            if (views == null) {
                views = new ArrayList<>();
                this.mMap.put(viewType, views);
            }
            // View does not override equals, so contains compares by identity and the same
            // instance is never queued twice.
            if (!views.contains(view)) {
                views.add(view);
            }
        }

        /**
         * Empties each list before dropping the map, so a list reference held elsewhere also ends
         * up empty.
         */
        public void clear() {
            int size = this.mMap.size();
            for (int i = 0; i < size; i++) {
                List<View> views = this.mMap.valueAt(i);
                if (views != null) {
                    views.clear();
                }
            }
            this.mMap.clear();
        }
    }

    public static class ViewHolderInfo {
        public long itemId;
        public int mPosition;
        public int mViewType;

        public ViewHolderInfo(long itemId, int viewType, int position) {
            this.mViewType = viewType;
            this.itemId = itemId;
            this.mPosition = position;
        }
    }

    /**
     * Created on the first animateTranslationXFraction call and reused after that, since the
     * property holds no per-view state.
     */
    private static Property<View, Float> translationXFractionProperty;
    /**
     * Scratch buffer for clipOutWindowRegion, filled anew by getLocationInWindow on each call.
     */
    private static final int[] windowLocation = new int[2];

    private ViewUtils() {
    }

    /**
     * Unchecked generic cast: asking for the wrong View subtype throws ClassCastException at the
     * caller's assignment, not here.
     */
    public static <T extends View> T findViewById(Activity root, int id) {
        return (T) root.findViewById(id);
    }

    public static <T extends View> T findViewById(View root, int id) {
        return (T) root.findViewById(id);
    }

    public static <T extends ViewGroup.LayoutParams> T getLayoutParams(View v) {
        return (T) v.getLayoutParams();
    }

    public static <T extends View> T findViewAndSetClick(View root, int id, View.OnClickListener listener) {
        T view = findViewById(root, id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return view;
    }

    public static <T extends View> T findActivityViewAndSetClick(Activity root, int id, View.OnClickListener listener) {
        T view = findViewById(root, id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return view;
    }

    /**
     * Returns early when v is already a child of parent, so it is not removed and re-appended at
     * the end. Otherwise it is detached from its old parent first, because addView on a view that
     * still has a parent throws.
     */
    public static void moveToParent(View v, ViewGroup parent) {
        if (v != null && parent != null) {
            ViewGroup parentParent = (ViewGroup) v.getParent();
            if (parentParent == parent) {
                return;
            }
            if (parentParent != null) {
                parentParent.removeView(v);
            }
            parent.addView(v);
        }
    }

    /**
     * Returns true only when the view had a ViewGroup parent and was removed. A null view, or one
     * with no parent or a non-ViewGroup parent, gives false.
     */
    public static boolean removeFromParent(View view) {
        ViewGroup parent = null;
        if (view == null) {
            return false;
        }
        if (view.getParent() instanceof ViewGroup) {
            parent = (ViewGroup) view.getParent();
        }
        if (parent != null) {
            parent.removeView(view);
            return true;
        }
        return false;
    }

    /**
     * The result tells the caller whether setVisibility actually ran. A null view counts as
     * unchanged.
     */
    public static boolean setVisibilityIfChanged(View view, int visibility) {
        if (view == null || view.getVisibility() == visibility) {
            return false;
        }
        view.setVisibility(visibility);
        return true;
    }

    /**
     * Size includes the view's scale, so width 200 with scaleX 0.5 gives a rect 100 wide. The
     * origin comes from getLocationInWindow.
     */
    public static void getBoundsInWindow(View view, Rect bounds) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int scaledWidth = Math.round(((float) view.getWidth()) * view.getScaleX());
        int scaledHeight = Math.round(((float) view.getHeight()) * view.getScaleY());
        bounds.set(location[0], location[1], location[0] + scaledWidth, location[1] + scaledHeight);
    }

    /**
     * Unlike getBoundsInWindow, this uses the unscaled width and height.
     */
    public static void getBoundsOnScreen(View view, Rect bounds) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int width = view.getWidth();
        int height = view.getHeight();
        bounds.set(location[0], location[1], location[0] + width, location[1] + height);
    }

    /**
     * Integer.MIN_VALUE is AT_MOST and 0 is UNSPECIFIED. An EXACTLY spec overrides size and an
     * AT_MOST spec caps it. For example, EXACTLY 300 gives 300, AT_MOST 300 with size 120 gives 120
     * and AT_MOST 300 with size 500 gives 300.
     */
    public static final int getDefaultSize(int size, int measureSpec) {
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        if (specMode == Integer.MIN_VALUE) {
            return Math.min(size, specSize);
        }
        if (specMode != Integer.MIN_VALUE && specMode != 0) {
            return specSize;
        }
        return size;
    }

    /**
     * Builds each child spec from the parent spec, the space already used and the child's
     * LayoutParams size. The child must have LayoutParams, and margins are only accounted for if
     * passed in the used values.
     */
    public static final void measureChild(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        child.measure(ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec, widthUsed, lp.width), ViewGroup.getChildMeasureSpec(parentHeightMeasureSpec, heightUsed, lp.height));
    }

    /**
     * Formats with the default locale, for example "mode=MeasureSpec.EXACTLY, size=300".
     */
    public static final String describeMeasureSpec(int measureSpec) {
        return String.format("mode=%s, size=%d", measureSpecModeName(View.MeasureSpec.getMode(measureSpec)), Integer.valueOf(View.MeasureSpec.getSize(measureSpec)));
    }

    public static final String describeWidthHeight(int widthSpec, int heightSpec) {
        return String.format("w[%s],h[%s]", describeMeasureSpec(widthSpec), describeMeasureSpec(heightSpec));
    }

    /**
     * Matches raw action values only, so a value that still carries pointer-index bits, or
     * ACTION_POINTER_DOWN (5), falls to the default and gives "MotionEvent(action=5)".
     */
    public static String actionToString(int action) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                return "ACTION_DOWN";
            case MotionEvent.ACTION_UP:
                return "ACTION_UP";
            case MotionEvent.ACTION_MOVE:
                return "ACTION_MOVE";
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
            default:
                return String.format(Locale.US, "MotionEvent(action=%d)", Integer.valueOf(action));
        }
    }

    public static String orientationName(Configuration configuration) {
        switch (configuration.orientation) {
            case 0:
                return "Configuration.ORIENTATION_UNDEFINED";
            case 1:
                return "Configuration.ORIENTATION_PORTRAIT";
            case 2:
                return "Configuration.ORIENTATION_LANDSCAPE";
            // Unknown orientation values are reported as undefined, the same as 0.
            default:
                return "Configuration.ORIENTATION_UNDEFINED";
        }
    }

    public static final void setTextColorFromRes(TextView textView, int colorResId) {
        // Loads a ColorStateList rather than a single color, so state-dependent colors such as
        // pressed or disabled still apply.
        textView.setTextColor(textView.getResources().getColorStateList(colorResId));
    }

    public static final void setTextColorFromResource(TextView textView, int colorResId) {
        textView.setTextColor(textView.getResources().getColorStateList(colorResId));
    }

    public static final void setTextOrHide(TextView textView, CharSequence text) {
        textView.setText(text);
        // 8 is GONE and 0 is VISIBLE. Null or empty text hides the view, but the text is still set
        // first.
        textView.setVisibility(TextUtils.isEmpty(text) ? 8 : 0);
    }

    public static final void hideSoftInput(View sourceView) {
        if (sourceView != null) {
            IBinder binder = sourceView.getWindowToken();
            // A view that is not attached has no window token, and then nothing is asked of the
            // input method service.
            if (binder != null) {
                ((InputMethodManager) sourceView.getContext().getSystemService("input_method")).hideSoftInputFromWindow(binder, 0);
            }
        }
    }

    public static final void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
            // Zeroing the bounds makes the hidden view report an empty frame until the next layout
            // pass.
            view.layout(0, 0, 0, 0);
        }
    }

    /**
     * Subtracts the content view's rectangle, in window coordinates and unscaled, from region. A
     * view at (0, 72) that is 1080x1848 removes the rect (0, 72, 1080, 1920).
     */
    public static void clipOutWindowRegion(View windowContentView, Region region) {
        windowContentView.getLocationInWindow(windowLocation);
        region.op(windowLocation[0], windowLocation[1],
                windowLocation[0] + windowContentView.getRight() - windowContentView
                        .getLeft(),
                windowLocation[1] + windowContentView.getBottom() - windowContentView.getTop(),
                Region.Op.DIFFERENCE);
    }

    /**
     * Animates translationX as a fraction of the view's width. Fraction 0.5 on a 400 px wide view
     * sets translationX to 200. A single fraction animates from the value the getter returns.
     */
    public static Animator animateTranslationXFraction(View contentView, float... fractions) {
        if (translationXFractionProperty == null) {
            translationXFractionProperty = new Property<View, Float>(Float.TYPE, "translation_x_fraction") {
                @Override
                public Float get(View object) {
                    // Guards against division by zero before the view is laid out. The setter then
                    // also yields 0 because width is 0.
                    if (object.getWidth() <= 0) {
                        return Float.valueOf(0.0f);
                    }
                    return Float.valueOf(object.getTranslationX() / ((float) object.getWidth()));
                }

                @Override
                public void set(View object, Float value) {
                    object.setTranslationX(value * ((float) object.getWidth()));
                }
            };
        }
        return ObjectAnimator.ofFloat(contentView, translationXFractionProperty, fractions);
    }

    public static void setDrawableTop(TextView textView, int topDrawable) {
        // Takes drawable resource ids, and 0 clears a side. All four sides are replaced, so any
        // existing left, right or bottom drawable is removed.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, topDrawable, 0, 0);
    }

    public static void setDrawableLeft(TextView textView, int leftDrawable) {
        textView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, 0, 0);
    }

    public static String getTextOrEmpty(TextView textView) {
        // A null TextView or null text both give "".
        CharSequence sequence = textView != null ? textView.getText() : null;
        return sequence != null ? sequence.toString() : "";
    }

    public static void setContentDescriptionRes(View view, int id) {
        view.setContentDescription(view.getResources().getString(id));
    }

    public static void setContentDescriptionConditional(View view, boolean isConditionTrue, int ifTrue, int ifFalse) {
        setContentDescriptionRes(view, isConditionTrue ? ifTrue : ifFalse);
    }

    public static <T extends View> T inflateView(Context context, ViewGroup parent, int resId) {
        // attachToRoot is false, so parent only supplies LayoutParams and the caller must add the
        // returned view itself.
        return (T) LayoutInflater.from(context).inflate(resId, parent, false);
    }

    public static void disableEdgeEffects(View view) {
        view.setFadingEdgeLength(0);
        view.setVerticalScrollBarEnabled(false);
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Walks up the parent chain and returns true when some ancestor is parent. It stops with false
     * at the first non-View parent, such as the window root. With a null parent, it returns true
     * as soon as a view with no parent is reached.
     */
    public static boolean isDescendantOf(@NonNull View target, ViewGroup parent) {
        ViewParent targetParent;
        do {
            targetParent = target.getParent();
            if (targetParent == parent) {
                return true;
            }
            if (!(targetParent instanceof View)) {
                return false;
            }
            target = (View) targetParent;
        } while (target != null);
        return false;
    }

    /**
     * Width and height are pixels at 480 dpi (density 3.0) and are rescaled by density/3, so 300
     * on a 2.0-density screen becomes 200. The Math.max clamp turns MATCH_PARENT or WRAP_CONTENT
     * into 0 except at exactly 480 dpi. setLayoutParams, which requests layout, runs only when the
     * size changes.
     */
    public static void setScaledLayoutSize(View view, int width, int height) {
        ViewGroup.LayoutParams vglp = view.getLayoutParams();
        if (vglp == null) {
            return;
        }
        DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
        if (displayMetrics.densityDpi != 480) {
            width = Math.max((int) ((((float) width) * displayMetrics.density) / 3.0f), 0);
            height = Math.max((int) ((((float) height) * displayMetrics.density) / 3.0f), 0);
        }
        if (vglp.width != width || vglp.height != height) {
            vglp.width = width;
            vglp.height = height;
            view.setLayoutParams(vglp);
        }
    }

    /**
     * Same scaling without the clamp, truncated toward zero: 100 at density 2.625 gives 87.
     */
    public static int scaleDimension(Context context, int xxhdpiPx) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        if (displayMetrics.densityDpi != 480) {
            return (int) ((((float) xxhdpiPx) * displayMetrics.density) / 3.0f);
        }
        return xxhdpiPx;
    }

    public static int getColorCompat(Resources res, int id) {
        // From API 23 this uses the theme-aware overload with no theme, and it falls back to the
        // older one below that.
        if (Build.VERSION.SDK_INT >= 23) {
            return res.getColor(id, null);
        }
        return res.getColor(id);
    }

    public static ColorStateList getColorStateListCompat(Resources res, int id) {
        if (Build.VERSION.SDK_INT >= 23) {
            return res.getColorStateList(id, null);
        }
        return res.getColorStateList(id);
    }

    public static void setBackgroundCompat(View view, Drawable drawable) {
        // setBackground exists from API 16, and older versions take the earlier
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public static Drawable getDrawableCompat(Resources res, int id) {
        if (Build.VERSION.SDK_INT >= 22) {
            return res.getDrawable(id, null);
        }
        return res.getDrawable(id);
    }

    public static final String measureSpecModeName(int mode) {
        switch (mode) {
            case 0:
                return "MeasureSpec.UNSPECIFIED";
            case View.MeasureSpec.EXACTLY /*1073741824*/:
                return "MeasureSpec.EXACTLY";
            case View.MeasureSpec.AT_MOST /*-2147483648*/:
                return "MeasureSpec.AT_MOST";
            default:
                return "UNKNOWN";
        }
    }

    public static final String visibilityName(int visibility) {
        switch (visibility) {
            case 0:
                return "VISIBLE";
            case 4:
                return "INVISIBLE";
            case 8:
                return "GONE";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Covers the three scroll states 0, 1 and 2. Other values give "UNKNOWN".
     */
    public static String scrollStateName(int scrollState) {
        switch (scrollState) {
            case 0:
                return "SCROLL_STATE_IDLE";
            case 1:
                return "SCROLL_STATE_DRAGGING";
            case 2:
                return "SCROLL_STATE_SETTLING";
            default:
                return "UNKNOWN";
        }
    }
}
