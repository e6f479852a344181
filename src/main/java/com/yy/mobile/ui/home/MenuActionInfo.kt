/*
 * Represents the menu-opening action, passing TYPE_MENU to ActionInfo.
 */
package com.yy.mobile.ui.home

/**
 * 点击打开菜单
 */
class MenuActionInfo : ActionInfo(type = TYPE_MENU) {
    init {
        TODO("点击打开菜单，未实现")
    }
}
