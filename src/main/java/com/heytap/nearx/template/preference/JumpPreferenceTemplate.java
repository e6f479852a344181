/*
 * Contract for a preference template that supplies resource ids and binds a jump preference's view
 * from its icon, title, category flag and padding values.
 */
package com.heytap.nearx.template.preference;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

public interface JumpPreferenceTemplate {
    int ATTR_STYLE = 0;

    //获得模板对应的资源
    int getResId(int pref, int attr);

    boolean onBindView(View pref, @Nullable Drawable icon, CharSequence title, boolean isCategory,
                       float dimensionLeft, float mPaddingRight);
}
