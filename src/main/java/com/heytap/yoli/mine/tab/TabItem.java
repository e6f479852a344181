/*
 * Plain data holder pairing a fragment resource id and a title resource id with the fragment class
 * one tab shows.
 */
package com.heytap.yoli.mine.tab;

/**
 * 我的页面Tab项
 */
public class TabItem {
    /**
     * fragment 资源 id
     */
    public int mResId;
    /**
     * tab 名称资源id
     */
    public int titleResId;
    /**
     * 显示的fragment
     */
    public Class fragmentClass;

    /**
     * Stores the arguments as given, with no checks, so a null fragmentClass or zero ids are kept.
     */
    public TabItem(int resId, int titleResId, Class fragmentClass) {
        this.mResId = resId;
        this.fragmentClass = fragmentClass;
        this.titleResId = titleResId;
    }

}
