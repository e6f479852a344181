package com.heytap.nearx.theme1.color.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The theme 1 app bar: the material AppBarLayout that holds a page's toolbar.
 */
public class NearAppBarLayout extends AppBarLayout {

    public NearAppBarLayout(Context context) {
        super(context);
    }

    public NearAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
