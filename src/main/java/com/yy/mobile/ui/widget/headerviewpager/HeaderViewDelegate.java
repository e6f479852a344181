package com.yy.mobile.ui.widget.headerviewpager;

import android.widget.ScrollView;

/**
 * ViewDelegate of a page that scrolls in a ScrollView under the pager's header.
 */
public class HeaderViewDelegate implements ViewDelegate<ScrollView> {
}
