package com.yy.mobile.ui.report;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The report steps fade as they slide: a page is opaque in the middle and clear one page away.
 */
public class ReportPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
