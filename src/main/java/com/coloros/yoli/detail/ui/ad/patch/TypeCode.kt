/*
 * Enumerates ad target kinds, each with a numeric code and label.
 */
package com.coloros.yoli.detail.ui.ad.patch

enum class TypeCode(val code: Int, val desc: String) {
    LINK(1, "Link"),//链接
    APP(2, "App"),//应用
    INSTANT_APP(3, "instant app"),//快应用
}
