/*
 * Preference row that can hold a second icon for the BP theme. It hands position styling and row
 * binding to a PreferenceHelper.
 */
package com.brivozo.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import com.heytap.nearx.template.utils.ConfigUtil;
import com.brivozo.R;

public class NearPreference extends Preference {

    private PreferenceHelper mPreferenceHelper;

    private Drawable mImageTheme2;

    public NearPreference(Context context) {
        this(context, null);
    }

    public NearPreference(Context context, AttributeSet attrs) {
        // The default style attribute comes from PreferencePresenter for style type 0.
        this(context, attrs, PreferencePresenter.getConstructResId(0));
    }

    public NearPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.NearPreference, defStyle, 0);
        // Read before the array is recycled; it is null when the attribute is absent, and
        // onBindView then keeps the regular icon.
        mImageTheme2 = a.getDrawable(R.styleable.NearPreference_iconTheme2);
        a.recycle();

        mPreferenceHelper = new PreferenceHelper(context);
        mPreferenceHelper.loadFromAttribute(context, attrs, defStyle, 0);
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onBindView(View view) {
        super.onBindView(view);
        // Reapplies the theme-two icon on every bind under BP, before the helper binds the view.
        if (ConfigUtil.isBP() && mImageTheme2 != null) {
            setIcon(mImageTheme2);
        }
        mPreferenceHelper.onBindView(view);
    }

    public void setPositionStyle(int positionStyle) {
        mPreferenceHelper.setPositionStyle(positionStyle);
    }

    public int getPositionStyle() {
        return mPreferenceHelper.getPositionStyle();
    }

    @SuppressWarnings("deprecation")
    public void setIcon(Drawable iconTheme1, Drawable iconTheme2) {
        // The second icon is stored even off BP, but only the icon for the current vendor is
        // applied now.
        mImageTheme2 = iconTheme2;
        if (ConfigUtil.isBP()) {
            setIcon(mImageTheme2);
        } else {
            setIcon(iconTheme1);
        }
    }

    @SuppressWarnings("deprecation")
    public void setIcon(int iconTheme1, int iconTheme2) {
        // Both ids are resolved at once, so an invalid id for either theme throws even if that
        // icon is never shown.
        setIcon(getContext().getResources().getDrawable(iconTheme1), getContext().getResources().getDrawable(iconTheme2));
    }
}
