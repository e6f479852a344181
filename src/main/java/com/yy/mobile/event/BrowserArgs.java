/*
 * Carries the host activity, page title and page address used to open a web page.
 */
package com.yy.mobile.event;

import androidx.fragment.app.FragmentActivity;

public class BrowserArgs {
    /**
     * 上下文FragmentActivity
     */
    public FragmentActivity activity;
    /**
     * 网页标题
     */
    public String title;

    /**
     * 要显示的网页的地址
     */
    public String url;
}
