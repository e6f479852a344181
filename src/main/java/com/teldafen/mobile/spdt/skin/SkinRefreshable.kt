package com.teldafen.mobile.spdt.skin

/**
 * 皮肤刷新接口。
 */
interface SkinRefreshable {
    /**
     * 执行刷新。
     */
    fun refresh()
}
