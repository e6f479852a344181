package com.teldafen.mobile.spdt.skin

import android.app.Application
import com.teldafen.mobile.spdt.skin.log.SkinLogger
import com.teldafen.mobile.spdt.skin.factory.SkinFactory

/**
 * SPDT 皮肤框架的配置容器。
 *
 * 通过 [SpdtSkinInitializer.initialize] 的 configure 回调获取。
 */
interface SkinContext {
    /**
     * 全局换肤模式。
     *
     * true：所有 Activity 自动换肤，无需标注 `@SpdtSkin`。
     * false：只有标注 `@SpdtSkin` 的 Activity 才换肤。
     */
    fun isGlobalSkin(): Boolean

    /**
     * Sets the global skin mode that [isGlobalSkin] reports.
     */
    var allActivityEnable: Boolean

    /**
     * 获取 Application 实例。
     */
    fun getApplication(): Application

    /**
     * 设置调试模式。
     */
    fun setDebug(enable: Boolean)

    /**
     * 设置日志输出实现。
     */
    fun setLogger(logger: SkinLogger)

    /**
     * 获取日志实现。
     */
    fun getLogger(): SkinLogger

    /**
     * 注册额外的 SkinFactory。
     */
    fun addFactories(vararg factories: SkinFactory)

    /**
     * 通过 [SkinFactoryRegistry] 增删工厂。
     */
    fun configure(block: SkinFactoryRegistry.() -> Unit)
}
