package com.yy.mobile.ui.truelove;

/**
 * 真爱主入口弹窗（TreasureNewMainEntrance）对外的类型，个人页按 tag 找回它再显示。
 */
public interface TreasureMainEntranceApi {
}
