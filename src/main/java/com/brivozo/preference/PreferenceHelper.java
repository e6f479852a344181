package com.brivozo.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.brivozo.R;

/**
 * The row look that NearPreference and NearCheckboxPreference share: the row's place in its group
 * (head, middle, tail or full, from colorPreferencePosition) picks its background, as
 * Theme1SwitchPreference does; in group mode, or for any other place, the row gets the selector.
 */
public class PreferenceHelper {
    public static final int HEAD = 0;
    public static final int MIDDLE = 1;
    public static final int TAIL = 2;
    public static final int FULL = 3;
    private static final int[] DRAWABLEIDS = new int[]{
            R.drawable.color_listitem_backgroud_head,
            R.drawable.color_listitem_backgroud_middle,
            R.drawable.color_listitem_backgroud_tail,
            R.drawable.color_listitem_backgroud_full
    };

    private int mPositionStyle = FULL;
    private boolean mIsGroupStyle = true;

    public PreferenceHelper(Context context) {
    }

    public void loadFromAttribute(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorPreference, defStyleAttr, defStyleRes);
        mPositionStyle = a.getInt(R.styleable.ColorPreference_colorPreferencePosition, FULL);
        mIsGroupStyle = a.getBoolean(R.styleable.ColorPreference_colorIsGroupMode, true);
        a.recycle();
    }

    public void onBindView(View view) {
        if (!mIsGroupStyle && mPositionStyle >= HEAD && mPositionStyle <= FULL) {
            view.setBackgroundResource(DRAWABLEIDS[mPositionStyle]);
        } else {
            view.setBackgroundResource(R.drawable.color_group_list_selector_item);
        }
    }

    /** The new place shows from the next bind on. */
    public void setPositionStyle(int positionStyle) {
        mPositionStyle = positionStyle;
    }

    public int getPositionStyle() {
        return mPositionStyle;
    }
}
