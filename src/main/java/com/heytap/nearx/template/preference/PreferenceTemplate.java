/*
 * Contract returning a resource id for a preference and an attribute code.
 */
package com.heytap.nearx.template.preference;

public interface PreferenceTemplate {
    int ATTR_STYLE = 0;
    int STYLE_DEFAULT = 1;

    //获得模板对应的资源
    int getResId(int pref, int attr);
}
