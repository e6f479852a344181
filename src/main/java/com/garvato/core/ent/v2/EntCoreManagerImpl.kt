/*
 * Keeps one EntCore per app id in a concurrent map. Each core is built lazily by the factory and
 * subscribed through SvcUtils when it is first created. register changes an app's environment and
 * flavor. If either setting differs, it cancels the subscription, then releases and removes the
 * core held under the old id. It then updates the app and looks it up again, so a core exists
 * under the new id. Creation and removal both lock the map.
 */
package com.garvato.core.ent.v2

import com.yy.mobile.sdkwrapper.servicespi.ServiceProtocol
import com.yy.mobile.sdkwrapper.yylive.utils.SvcUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.BaseEnv
import com.garvato.core.ent.IEntClient
import com.garvato.core.ent.v2.EntCoreManagerConstants.TAG

import java.util.concurrent.ConcurrentHashMap

/**
 * Ent core manager implementation.
 */
internal object EntCoreManagerImpl : EntCoreManager {

    private val entCoreFactory: EntCoreFactory = EntCoreV2Factory()

    private val entCoreMap: ConcurrentHashMap<Int, EntCore> = ConcurrentHashMap()

    override val allEntCoreV2: Collection<EntCore>
        get() = entCoreMap.values

    override fun getEntCoreV2ByApp(app: ServiceApp): EntCore? = getEntCoreV2ByApp(app, true)

    override fun getSvcConnectState(): IEntClient.SvcConnectState {
        return IEntClient.SvcConnectState.toSvcConnectState(ServiceProtocol.Factory.get().svcState)
    }

    /**
     * The unlocked read serves hits. The read is repeated inside the lock so that two threads that
     * miss at once create and subscribe only one core. With create false, a miss returns null.
     */
    private fun getEntCoreV2ByApp(app: ServiceApp, create: Boolean): EntCore? {
        var result = entCoreMap[app.appId]
        if (result == null && create) {
            MLog.info(TAG, "Create new EntCoreV2: %s", app)
            synchronized(entCoreMap) {
                result = entCoreMap[app.appId]
                if (result == null) {
                    result = entCoreFactory.createInstance(app)
                    entCoreMap[app.appId] = result!!
                    SvcUtils.subscribe(app.appId)
                }
            }
        }
        return result
    }

    /**
     * Register a service app to regist [EntCoreV2].
     * @param app Service app to be registed to [EntCoreV2].
     * @param environment Wanted environment of new [EntCoreV2].
     * @param flavor Wanted flavor of new [EntCoreV2].
     */
    fun register(app: ServiceApp, environment: BaseEnv.SvcSetting, flavor: BaseEnv.SvcFlavorSetting) {
        MLog.info(TAG, "Register service: %s, env: %s, flavor: %s.", app, environment, flavor)
        if (!(app.currentEnvironment == environment && app.currentFlavor == flavor)) {
            synchronized(entCoreMap) {
                SvcUtils.cancelSubscribe(app.appId)
                // Runs before the settings change, so this finds the core keyed by the old app id.
                getEntCoreV2ByApp(app, false)?.let { entCore ->
                    entCore.release()
                    entCoreMap.remove(app.appId)
                }
            }
            // Update service app environment and flavor.
            app.currentEnvironment = environment
            app.currentFlavor = flavor
        }
        // Runs after the update, so a new core is created and subscribed under the new id.
        getEntCoreV2ByApp(app)
    }
}
