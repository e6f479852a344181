/*
 * Restarts an SDK by looking up a flavor-specific SDKRestartAction through ServiceLocator and
 * calling its start with the Application. Each implementation names its target class by string and
 * reflectively invokes a static initYYSdk(Application), logging success or failure instead of
 * throwing.
 */
package com.yy.mobile.model.startup

import android.app.Application
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.Flavor193Vv
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect
import com.yy.mobile.util.log.MLog

object RestartUnionSDK {
    @JvmStatic
    fun restart(app: Application) {
        // When the lookup returns null, no restart happens.
        ServiceLocator.ofOrNull(SDKRestartAction::class.java)?.start(app)
    }

    @SpdtExpect
    interface SDKRestartAction {
        fun start(app: Application)
    }
    @SpdtActual(values = [Flavor193Vv::class, Flavor193VvAlt::class])
    class VVYYSDKRestartAction : SDKRestartAction {
        override fun start(app: Application) {
            try {
                // invoke with a null receiver works only if initYYSdk is static; otherwise it
                // throws, which the catch below absorbs.
                Class.forName("com.yy.mobile.vivo.VVYYSDK")
                    .getDeclaredMethod("initYYSdk", Application::class.java)
                    .invoke(null, app)
                MLog.info("VVYYSDK", "restart YYSDK!")
            } catch (e: Throwable) {
                MLog.error("VVYYSDK", "restart YYSDK fail! e = $e")
            }
        }

    }

    @SpdtActual(Flavor170Mp::class)
    class MPYYSDKRestartAction : SDKRestartAction {
        override fun start(app: Application) {
            try {
                Class.forName("com.yy.mobile.miyyapi.MPYYSDK")
                    .getDeclaredMethod("initYYSdk", Application::class.java)
                    .invoke(null, app)
                MLog.info("MPYYSDK", "restart YYSDK!")
            } catch (e: Throwable) {
                MLog.error("MPYYSDK", "restart YYSDK fail! e = $e")
            }
        }
    }
}
