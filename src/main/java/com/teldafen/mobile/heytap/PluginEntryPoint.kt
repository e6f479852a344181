/*
 * Plugin entry point that the host calls to set up the plugin and to dispatch Intent actions.
 * initialize runs in a fixed order: Darts factory setup, ARouter injection and route-map
 * registration, action bridge registration through ActionRegister, core lookups and JS binder
 * setup. mainEntry reads the Intent action and switches ViewingRoomProcessor to or from
 * OPAudienceViewingRoom.
 */
package com.teldafen.mobile.heytap

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoomProcessor
import com.duowan.mobile.jsannotation.PluginInit
import com.teldafen.mobile.heytap.api.ActionRegister
import com.teldafen.mobile.heytap.privilege.PrivilegeCore
import com.teldafen.mobile.heytap.template.audience.OPAudienceViewingRoom
import com.teldafen.mobile.heytap.turntable.core.TurntableCore
import com.yy.android.small.pluginbase.IPluginEntryPoint
import com.yy.android.small.pluginbase.IPluginManager
import com.yy.android.sniper.annotation.sneak.DartsInitialize
import com.yy.android.sniper.api.darts.DartsApi
import com.yy.android.sniper.apt.darts.`heytap$$$DartsFactory$$$proxy`
import com.yy.android.sniper.apt.darts.`mellevex$$$DartsFactory$$$proxy`
import com.yy.mobile.android.arouter.facade.annotation.PluginInitalizer
import com.yy.mobile.android.arouter.facade.template.IPluginInitalizer
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.entrypoint.annotation.LibEntryPoint
import com.yy.mobile.js.JsBinders
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.gift.GiftCore
import io.reactivex.disposables.CompositeDisposable

/**
 * @Des 插件入口
 */
@PluginInit
@LibEntryPoint(priority = 5)
enum class PluginEntryPoint : IPluginEntryPoint {
    /**
     * The single constant makes PluginEntryPoint.INSTANCE the one entry point object.
     */
    INSTANCE;

    private val TAG = "OPPluginEntryPoint"
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Null until inject runs in initialize; the autowired syringe sets it to the heytap route
     * initializer.
     */
    @PluginInitalizer
    @JvmField
    var mPluginInitalizer: IPluginInitalizer? = null

    override fun initialize(manager: IPluginManager) {
        MLog.info(TAG, "initialize be called")
        dartsInitialize()
        ARouter.getInstance().inject(this)
        // Must stay after inject(this), because inject is what assigns mPluginInitalizer; in the
        // reverse order this call would receive null.
        ARouter.getInstance().addPluginRouteMap(mPluginInitalizer)
        ActionRegister.register()
        initAction()
        JsBinders.initPlugin(this)
        setRefreshHeader()
        initPublessDatta()
    }

    /**
     * darts 初始化
     */
    @DartsInitialize(automatic = false)
    private fun dartsInitialize() {
        DartsApi.init(arrayOf(
                `heytap$$$DartsFactory$$$proxy`(),
                `mellevex$$$DartsFactory$$$proxy`()
        ))
    }

    override fun mainEntry(intent: Intent, activity: Activity?, parentView: ViewGroup?) {
        // Intents without an action return early, and actions other than the two below do nothing.
        val action = intent.action ?: return
        MLog.info(TAG, "mainEntry: action = %s", action)
        when (action) {
            "START_OPPO_AUDIENCE_ACTION" -> {
                ViewingRoomProcessor.instance.upgradeRoomClz(OPAudienceViewingRoom::class.java)
            }
            "DESTROY_OPPO_AUDIENCE_ACTION" -> {
                // Reverses the START action's upgrade of the same room class.
                ViewingRoomProcessor.instance.downgradeRoomClz(OPAudienceViewingRoom::class.java)
            }
        }
    }

    override fun terminate(manager: IPluginManager) {
    }

    private fun setRefreshHeader() {
    }

    private fun initAction() {
        // Each result is discarded, so these calls only fetch the cores by class during
        // initialize.
        CoreManagerBase.getCore(GiftCore::class.java)
        CoreManagerBase.getCore(PrivilegeCore::class.java)
        CoreManagerBase.getCore(TurntableCore::class.java)
    }

    private fun initPublessDatta() {
        MLog.info(TAG, "initPublessDatta start")
    }

}
