package com.heytap.live.business_module.service

object ServiceConstants {

    /**
     * Boolean extra read on launcher start; an absent key means false.
     */
    const val NEED_LOGIN_KEY = "need_login"

    /**
     * Class name of LauncherService, for the explicit intents that start it; by name, so the
     * senders build while the service's own start-up chain is left out.
     */
    const val LAUNCHER_SERVICE = "com.heytap.live.business_module.service.LauncherService"

}
