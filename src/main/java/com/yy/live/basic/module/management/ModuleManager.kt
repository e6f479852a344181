/*
 * Declares a module manager that also receives orientation changes, component lifecycle callbacks
 * and supplement apply or cancel requests through the interfaces it extends. Implementations are
 * set up through one of the two initManager overloads.
 */
package com.yy.live.basic.module.management

import com.yy.live.basic.ComponentLifecycle
import com.yy.live.basic.LiveModule
import com.yy.live.basic.OrientationListener
import com.yy.live.basic.module.management.a.SupplementHandler

/**
 * @Description: 模块管理器
 */
interface ModuleManager : OrientationListener,ComponentLifecycle,SupplementHandler{

    fun initManager(elModuleContext: ELModuleContext)
    /**
     * 带有延迟加载的功能
     */
    fun initManager(elModuleContext: ELModuleContext, delayLoadModuleMiles:Long)

    fun onBackPressed():Boolean

    fun getAttachedComponentName():String
    
    @Deprecated(message = "Property does not have a getter", level = DeprecationLevel.WARNING)
    fun getModuleByName(name:String): LiveModule
}
