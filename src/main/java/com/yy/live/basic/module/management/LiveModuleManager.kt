/*
 * Combines the module lifecycle, orientation and capability contracts into one manager interface.
 * It adds a module name, back-press handling with a Boolean result, and attachment to an
 * ELModuleContext either at once or after a delay.
 */
package com.yy.live.basic.module.management

import androidx.annotation.Nullable
import com.yy.live.basic.ELModule
import com.yy.live.basic.ModuleLifecycle
import com.yy.live.basic.OrientationListener
import com.yy.live.basic.module.management.diff.ModuleCapabilities

/**
 * 直播间模块管理
 */
interface LiveModuleManager : OrientationListener, ModuleLifecycle, ModuleCapabilities {
    fun getModuleName(): String

    fun onBackPressed(): Boolean

    fun attach(liveBasicContext: ELModuleContext)

    fun attachWithDelay(liveBasicContext: ELModuleContext, delayTime: Long)

    /**
     * 根据模块名获取模块
     */
    @Deprecated("Property does not have a getter")
    @Nullable
    fun getModuleByName(name: String) : ELModule
}
