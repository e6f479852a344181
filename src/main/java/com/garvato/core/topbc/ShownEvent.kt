package com.garvato.core.topbc

/**
 *
 * 顶部公屏显示或隐藏调动事件
 */
class ShownEvent(val isShown: Boolean)
