/*
 * Checkbox preference that hands attribute loading, row binding and the position style to a
 * PreferenceHelper.
 */
package com.brivozo.preference;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;

import com.brivozo.R;

public class NearCheckboxPreference extends CheckBoxPreference {

    private PreferenceHelper mPreferenceHelper;

    public NearCheckboxPreference(Context context) {
        this(context, null);
    }

    public NearCheckboxPreference(Context context, AttributeSet attrs) {
        // The default style comes from the CheckBoxPreferenceShare theme attribute.
        this(context, attrs, R.attr.CheckBoxPreferenceShare);
    }

    public NearCheckboxPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The helper is created after super returns and reads the same attrs and defStyle;
        // onBindView uses it, so it must exist before any bind.
        mPreferenceHelper = new PreferenceHelper(context);
        mPreferenceHelper.loadFromAttribute(context, attrs, defStyle, 0);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        mPreferenceHelper.onBindView(view);
    }

    public void setPositionStyle(int positionStyle) {
        mPreferenceHelper.setPositionStyle(positionStyle);
    }

    public int getPositionStyle() {
        return mPreferenceHelper.getPositionStyle();
    }
}
