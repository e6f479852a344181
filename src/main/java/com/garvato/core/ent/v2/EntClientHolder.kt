package com.garvato.core.ent.v2

import com.garvato.core.BaseEnv

/**
 * Holds the ent clients of the service apps: each update re-registers the app with
 * [EntCoreManagerImpl], which releases the core of the old environment and creates the new one.
 */
object EntClientHolder {

    val entCoreManager: EntCoreManager
        get() = EntCoreManagerImpl

    fun updateSvcSetting(app: ServiceApp, environment: BaseEnv.SvcSetting, flavor: BaseEnv.SvcFlavorSetting) {
        EntCoreManagerImpl.register(app, environment, flavor)
    }
}
