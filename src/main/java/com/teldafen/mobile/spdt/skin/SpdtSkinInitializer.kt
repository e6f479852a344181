package com.teldafen.mobile.spdt.skin

import android.app.Application
import com.teldafen.mobile.spdt.skin.core.SkinResourceHook

/**
 * SPDT 皮肤框架初始化入口，同时提供皮肤资源获取。
 */
interface SpdtSkinInitializer :SkinResources {

    /**
     * 初始化 SPDT 皮肤框架。
     *
     * @param application Application 实例
     * @param configure SkinContext 配置回调
     */
    fun initialize(
        application: Application,
        configure: (SkinContext.() -> Unit)?
    ): SkinResourceHook

    /**
     * Takes no configure callback; still returns a SkinResourceHook like initialize.
     */
    fun initializeDefault(application: Application): SkinResourceHook
}
