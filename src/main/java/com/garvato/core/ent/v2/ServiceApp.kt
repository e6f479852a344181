/*
 * Describes an app by id and name, with mutable environment and flavor settings.
 */
package com.garvato.core.ent.v2

import com.garvato.core.BaseEnv

interface ServiceApp {

    val appId: Int

    val appName: String

    var currentEnvironment: BaseEnv.SvcSetting

    var currentFlavor: BaseEnv.SvcFlavorSetting
}
