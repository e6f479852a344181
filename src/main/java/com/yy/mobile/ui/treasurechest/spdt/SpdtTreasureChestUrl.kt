/*
 * Supplies two treasure chest URLs, init and pre-init, and EmptyTreasureChestUrl returns empty
 * strings for both.
 */
package com.yy.mobile.ui.treasurechest.spdt

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

@SpdtExpect
interface SpdtTreasureChestUrl {
    /** 获取宝箱初始化url */
    fun getInitUrl(): String

    /** 获取宝箱预初始化url */
    fun getPreInitUrl(): String
}
