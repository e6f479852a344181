/*
 * Plugin entry point, kept as a single enum instance. initialize sets the plugin up in a fixed
 * order: Darts is initialised first, then the refresh footer factory is registered, JsBinders is
 * set up with this entry point, and a start message is logged. terminate and mainEntry do nothing.
 */
package com.yy.mobile

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import com.duowan.mobile.jsannotation.PluginInit
import com.yy.android.small.pluginbase.IPluginEntryPoint
import com.yy.android.small.pluginbase.IPluginManager
import com.yy.android.sniper.annotation.sneak.DartsInitialize
import com.yy.android.sniper.api.darts.DartsApi
import com.yy.android.sniper.api.darts.DartsFactory
import com.yy.android.sniper.apt.darts.`revenuebussiness$$$DartsFactory$$$proxy`
import com.yy.mobile.android.arouter.facade.annotation.PluginInitalizer
import com.yy.mobile.android.arouter.facade.template.IPluginInitalizer
import com.yy.mobile.entrypoint.annotation.LibEntryPoint
import com.yy.mobile.js.JsBinders
import com.yy.mobile.smartrefresh.layout.SmartRefreshLayout
import com.yy.mobile.util.log.MLog
import kotlin.jvm.JvmField

/**
 * 插件 入口
 */
@LibEntryPoint(priority = 5)
@PluginInit
enum class PluginEntryPoint : IPluginEntryPoint {
    INSTANCE;

    private val TAG = "OPPluginEntryPoint"

    /**
     * JvmField makes this a public Java field with no getter or setter; it stays null until
     * something assigns it.
     */
    @PluginInitalizer
    @JvmField
    var mPluginInitalizer: IPluginInitalizer? = null
    override fun initialize(manager: IPluginManager) {
        MLog.info(TAG, "initialize be called")
        dartsInitialize()
        initAction()
        setRefreshHeader()
        JsBinders.initPlugin(this)
        initPublessDatta()
    }

    override fun terminate(manager: IPluginManager) {

    }

    override fun mainEntry(intent: Intent?, activity: Activity?, container: ViewGroup?) {

    }

    /**
     * 事件
     */
    private fun initAction() {

    }

    /**
     * 控件构建
     */
    private fun setRefreshHeader() {
        //设置 全局的Footer构建器 RefreshFooterFactory
        SmartRefreshLayout.setDefaultRefreshFooterCreater(RefreshFooterFactory)
    }

    private fun initPublessDatta() {
        MLog.info(TAG, "initPublessDatta start")
    }

    /**
     * With automatic = false, Darts is set up only by this explicit call from initialize, using
     * the one generated revenuebussiness factory.
     */
    @DartsInitialize(automatic = false)
    private fun dartsInitialize() {
        DartsApi.init(arrayOf<DartsFactory>(`revenuebussiness$$$DartsFactory$$$proxy`()))
    }
}
