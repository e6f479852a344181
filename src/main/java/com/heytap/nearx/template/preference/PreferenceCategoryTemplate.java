/*
 * Contract for category templates: resource ids for the declared attribute codes, plus handling of
 * the first category item.
 */
package com.heytap.nearx.template.preference;

import android.view.View;

public interface PreferenceCategoryTemplate {
    int ATTR_STYLE = 0;
    int STYLE_DEFAULT = 1;
    int DIMEN_PADDING = 2;

    //获得模板对应的资源
    int getResId(int pref, int attr);

    //进行各个模板需要的首个条目为TItem的处理动作
    boolean handleFirstCategory(View pref, int attr);
}
