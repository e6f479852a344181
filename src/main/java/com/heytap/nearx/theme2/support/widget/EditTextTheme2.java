/*
 * Styles a Theme1EditText. init reads the XML attributes once, then sets text size, text and hint
 * colors, collapsed hint appearance, padding and cursor, and builds two underline paints that it
 * hands to the edit text's UI helper. The paints are kept as fields, so the later setters recolor
 * or dash them in place and pass them to the helper again. init must run first because it stores
 * the edit text that every other method uses. The setters act only when colorHintEnabled was read
 * as true, while resetUI always reapplies padding.
 */
package com.heytap.nearx.theme2.support.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.heytap.nearx.theme1.com.color.support.util.NearContextUtil;
import com.heytap.nearx.theme1.com.color.support.widget.Theme1EditText;
import com.brivozo.R;

import java.lang.reflect.Field;

public class EditTextTheme2  {

    /**
     * The normal paint draws the resting underline and the focused paint the focused or error
     * underline. The same two objects are reused on every call.
     */
    private  Paint mFocusedPaint = new Paint();
    private  Paint mNormalPaint = new Paint();

    private boolean enableTopHint;

    private int mFocusedStrokeColor;
    private int mDefaultStrokeColor;
    /**
     * In pixels. init replaces it with a value that falls back to 2dp, unless init returns early.
     */
    private int mStrokeWidth = 3;
    private boolean colorHintEnabled;

    private Theme1EditText editText;
    /**
     * A value of -1 means no top padding was requested, so the helper's mode padding top is used
     * instead. getDimension keeps -1 when the attribute is absent.
     */
    private int requestPaddingTop = -1;

    /**
     * Rows for the two-color lists, unfocused first and focused second: colors[0] applies when the
     * view is not focused and colors[1] when it is.
     */
    int[][] states = new int[][]{
            new int[]{-android.R.attr.state_focused},
            new int[]{android.R.attr.state_focused}
    };

    public void init(Theme1EditText editText, Context context, AttributeSet attrs, int defStyleAttr) {
        this.editText = editText;


        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Theme1EditText, defStyleAttr, 0);

        requestPaddingTop = (int) a.getDimension(R.styleable.Theme1EditText_requestPaddingTop, -1);
        int backgroundMode = a.getInt(R.styleable.Theme1EditText_colorBackgroundMode, 0);
        // Background mode 2 leaves everything else unset. colorHintEnabled stays false, so the
        // color and enabled setters do nothing, and no paints reach the helper.
        if (backgroundMode == 2) {
            a.recycle();
            return;
        }

        colorHintEnabled = a.getBoolean(R.styleable.Theme1EditText_colorHintEnabled, false);
        enableTopHint = a.getBoolean(R.styleable.Theme1EditText_enableTopHint, true);

        mFocusedStrokeColor = a.getColor(R.styleable.Theme1EditText_colorStrokeColor,
                NearContextUtil.getAttrColor(context, R.attr.colorPrimaryColor, 0));
        // Example: the default 2dp at density 3.0 gives mStrokeWidth 6 pixels.
        mStrokeWidth = a.getDimensionPixelOffset(R.styleable.Theme1EditText_colorStrokeWidth,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, editText.getResources().getDisplayMetrics()));

        TypedArray textSizeTypeArray = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.textSize});
        // Falls back to 17sp converted to pixels. It is then applied in pixel units, so it is not
        // scaled a second time.
        float textSize = textSizeTypeArray.getDimensionPixelSize(0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, editText.getResources().getDisplayMetrics()));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textSizeTypeArray.recycle();


        // A hintcolor attribute takes priority; without one, the hint switches between two
        // resource colors depending on focus.
        if (a.hasValue(R.styleable.Theme1EditText_hintcolor)) {
            editText.setHintTextColor(a.getColorStateList(R.styleable.Theme1EditText_hintcolor));
        } else {
            final int[] colors = new int[]{
                    context.getResources().getColor(R.color.edittext_hintcolor),
                    context.getResources().getColor(R.color.edittext_hintcolor_press),
            };
            final ColorStateList hintColorlist = new ColorStateList(states, colors);
            editText.setHintTextColor(hintColorlist);
        }


        TypedArray textColorTypedArray = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.textColor});
        int textColor = textColorTypedArray.getColor(0,context.getResources().getColor(R.color.toolbar_titletextcolor));
        editText.setTextColor(textColor);
        textColorTypedArray.recycle();


        // Collapsed hint text size defaults to 13sp converted to pixels.
        int collapsedTextSize = a.getDimensionPixelSize(R.styleable.Theme1EditText_collapsedTextSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, editText.getResources().getDisplayMetrics()));

        // The collapsed hint color comes from the same attribute as the focused stroke color. When
        // that attribute is missing, both states use the plain hint color.
        ColorStateList collapsedTextColor = a.getColorStateList(R.styleable.Theme1EditText_colorStrokeColor);
        if (collapsedTextColor == null) {
            final int[] colors = new int[]{
                    context.getResources().getColor(R.color.edittext_hintcolor),
                    context.getResources().getColor(R.color.edittext_hintcolor),
            };
            collapsedTextColor = new ColorStateList(states, colors);
        }

        editText.setCollapsedTextAppearance(collapsedTextSize, collapsedTextColor);

        if (colorHintEnabled) {//modify padding
            // With a top hint, padding is fixed at 24dp on both sides and 2dp at the bottom, and
            // the helper's line mode top padding is set to 6dp beforehand. The top edge uses
            // requestPaddingTop unless it is -1, in which case it uses the helper's mode padding
            // top.
            if (enableTopHint) {
                editText.getUiAndHintUtil().setLineModePaddingTop((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, editText.getResources().getDisplayMetrics()));

                int _24dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, editText.getResources().getDisplayMetrics());

                editText.setPaddingRelative(
                        _24dp,
                        requestPaddingTop == -1 ? editText.getUiAndHintUtil().getModePaddingTop() : requestPaddingTop,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, editText.getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, editText.getResources().getDisplayMetrics())
                );
            } else {
                // Without a top hint, each padding edge comes from its own android attribute, with
                // defaults of 24dp for start and end and 3dp for top and bottom.
                TypedArray paddingStartTypedArray = context.obtainStyledAttributes(attrs,
                        new int[]{android.R.attr.paddingStart});

                float paddingStart = paddingStartTypedArray.getDimension(0,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, editText.getResources().getDisplayMetrics()));
                paddingStartTypedArray.recycle();

                TypedArray paddingTopTypedArray = context.obtainStyledAttributes(attrs,
                        new int[]{android.R.attr.paddingTop});

                float paddingTop = paddingTopTypedArray.getDimension(0,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, editText.getResources().getDisplayMetrics()));
                paddingTopTypedArray.recycle();

                TypedArray paddingEndTypedArray = context.obtainStyledAttributes(attrs,
                        new int[]{android.R.attr.paddingEnd});

                float paddingEnd = paddingEndTypedArray.getDimension(0,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, editText.getResources().getDisplayMetrics()));
                paddingEndTypedArray.recycle();

                TypedArray paddingBottomTypedArray = context.obtainStyledAttributes(attrs,
                        new int[]{android.R.attr.paddingBottom});

                float paddingBottom = paddingBottomTypedArray.getDimension(0,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, editText.getResources().getDisplayMetrics()));
                paddingBottomTypedArray.recycle();

                // The XML top padding goes to the helper's line mode top, while the view's own top
                // padding still follows requestPaddingTop or the helper's value.
                editText.getUiAndHintUtil().setLineModePaddingTop((int) paddingTop);

                editText.setPaddingRelative(
                        (int) paddingStart,
                        requestPaddingTop == -1 ? editText.getUiAndHintUtil().getModePaddingTop() : requestPaddingTop,
                        (int) paddingEnd,
                        (int) paddingBottom
                );

                // The top hint text becomes the ordinary hint and the top hint is emptied.
                editText.setHint(editText.getUiAndHintUtil().getTopHint());
                editText.setTopHint("");

            }
        }


        editText.getUiAndHintUtil().setExpandedTextSizeAndColor();

        //normal
        mDefaultStrokeColor = 0x1f000000;
        mNormalPaint.setColor(mDefaultStrokeColor);
        // The resting line is half as thick. A 6 pixel stroke gives 3 pixels, and an odd width
        // rounds down, so 5 gives 2.
        mNormalPaint.setStrokeWidth(mStrokeWidth >> 1);
        // A view that is disabled when init runs gets a dash of 10 pixels drawn and 5 skipped.
        // This happens even when colorHintEnabled is false, unlike setEnabled.
        if (!editText.isEnabled()) {
            PathEffect pe = new DashPathEffect(new float[]{10, 5}, 0);
            mNormalPaint.setPathEffect(pe);
        }


        //focused
        mFocusedPaint.setColor(mFocusedStrokeColor);
        mFocusedPaint.setStrokeWidth(mStrokeWidth);

        // The setters below change these same paint objects and pass them to the helper again.
        editText.getUiAndHintUtil().setNormalPaint(mNormalPaint);
        editText.getUiAndHintUtil().setFocusedPaint(mFocusedPaint);

        if (colorHintEnabled) {
            // Line padding of 24dp is set here only when colorHintEnabled is true, while resetUI
            // sets it every time.
            editText.getUiAndHintUtil().setLinePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics()));
        }
        // Up to API 28, the cursor is set by writing TextView's private mCursorDrawableRes field
        // through reflection, and any exception is swallowed, which leaves the existing cursor in
        // place. From API 29 on, the public setTextCursorDrawable is used.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            try {
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(editText, R.drawable.cursor_default);

            } catch (Exception ignored) {

            }
        }else {
            editText.setTextCursorDrawable(R.drawable.cursor_default);
        }
        // The main TypedArray is recycled only after every read above. The mode-2 early return
        // recycles it on its own path.
        a.recycle();
    }


    /**
     * 设置选中非错误状态颜色
     *
     * @param color int color
     */
    public void setFocusedStrokeColor(int color) {
        // All four setters return early unless colorHintEnabled is true, and that flag is set only
        // in init after the mode-2 check.
        if (!colorHintEnabled) {
            return;
        }
        mFocusedPaint.setColor(color);
        editText.getUiAndHintUtil().setFocusedPaint(mFocusedPaint);
    }

    /**
     * 设置错误状态
     */
    public void setErrorStatus() {
        if (!colorHintEnabled) {
            return;
        }
        // A fixed error color replaces the focused paint's color; the normal paint is left
        // unchanged.
        mFocusedPaint.setColor(-1376216);
        editText.getUiAndHintUtil().setFocusedPaint(mFocusedPaint);
    }

    /**
     * 重置错误状态
     */
    public void resetErrorStatus() {
        if (!colorHintEnabled) {
            return;
        }
        // Restores the color read in init, not any color passed later to setFocusedStrokeColor.
        mFocusedPaint.setColor(mFocusedStrokeColor);
        editText.getUiAndHintUtil().setFocusedPaint(mFocusedPaint);

    }

    /**
     * set disabled
     *
     * @param enabled Set enabled
     */
    public void setEnabled(boolean enabled) {
        if (!colorHintEnabled) {
            return;
        }

        // Decides from the given enabled state. The dash effect is added when disabled and
        // cleared when enabled.
        if (!enabled) {
            // Each disable call creates a new 10-on, 5-off dash effect, and enabling clears it
            // with null. In both cases the paint is passed to the helper again.
            PathEffect pe = new DashPathEffect(new float[]{10, 5}, 0);
            mNormalPaint.setPathEffect(pe);
            editText.getUiAndHintUtil().setNormalPaint(mNormalPaint);
        } else {
            mNormalPaint.setPathEffect(null);
            editText.getUiAndHintUtil().setNormalPaint(mNormalPaint);
        }
    }

    /**
     * Reapplies line padding and view padding with fixed values. It does not check
     * colorHintEnabled, and in the branch without a top hint it ignores XML padding and uses 24dp
     * sides and 3dp top and bottom.
     */
    public void resetUI() {

        // Example: at density 2.0, 24dp becomes 48 pixels of line padding.
        editText.getUiAndHintUtil().setLinePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, editText.getResources().getDisplayMetrics()));

        if (enableTopHint) {
            editText.getUiAndHintUtil().setLineModePaddingTop((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, editText.getResources().getDisplayMetrics()));
            int _24dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, editText.getResources().getDisplayMetrics());

            editText.setPaddingRelative(
                    _24dp,
                    requestPaddingTop == -1 ? editText.getUiAndHintUtil().getModePaddingTop() : requestPaddingTop,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, editText.getResources().getDisplayMetrics()),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, editText.getResources().getDisplayMetrics())
            );
        } else {


            float paddingStart =TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, editText.getResources().getDisplayMetrics());


            float paddingTop =TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, editText.getResources().getDisplayMetrics());

            float paddingEnd =TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, editText.getResources().getDisplayMetrics());


            float paddingBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, editText.getResources().getDisplayMetrics());


            editText.getUiAndHintUtil().setLineModePaddingTop((int) paddingTop);

            editText.setPaddingRelative(
                    (int) paddingStart,
                    requestPaddingTop == -1 ? editText.getUiAndHintUtil().getModePaddingTop() : requestPaddingTop,
                    (int) paddingEnd,
                    (int) paddingBottom
            );

            // As in init, the top hint becomes the regular hint and is then emptied.
            editText.setHint(editText.getUiAndHintUtil().getTopHint());
            editText.setTopHint("");

        }
    }
}
