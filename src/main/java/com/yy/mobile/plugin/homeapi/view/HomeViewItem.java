/*
 * Pairs a name key with its View; both fields are public.
 */
package com.yy.mobile.plugin.homeapi.view;

import android.view.View;

public class HomeViewItem {
    /**
     * 对应的key值：频道推荐，热门主播等
     */
    public String name;
    public View view;
}
