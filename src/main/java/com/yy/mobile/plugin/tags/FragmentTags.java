/*
 * Holds string key constants used as fragment tags and argument names; writers and readers must
 * use the same literal values.
 */
package com.yy.mobile.plugin.tags;

public class FragmentTags {
    public static final String TAG_FRAGMENT = "tag_fragment";
    public static final String TAG_CHILD_FRAGMENT = "tag_child_fragment";
    public static final String ROW_URL = "row_url_123asdf";
    public static final String CHILD_TAB = "childTab";
    // 给yymand页面传递参数
    public static final String YYMAND = "yymand";
    public static final String FROM = "from";
}
