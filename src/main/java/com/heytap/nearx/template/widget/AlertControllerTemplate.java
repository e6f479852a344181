/*
 * Declares a resource ID lookup from attribute and style resource values.
 */
package com.heytap.nearx.template.widget;

public interface AlertControllerTemplate {
    public int ATTR_STYLE = 0;

    int getResId(int attr,int styleRes);
}
