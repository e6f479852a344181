/*
 * Single-method contract mapping an attribute and a style to a resource id.
 */
package com.heytap.nearx.template.common;

public interface AbsTemplate {

    //获得模板对应的资源
    int getResId(int attr, int style);
}
