/*
 * Fills an InteractiveExpandComponent's two boolean flags from its arguments when inject is called
 * on it.
 */
package com.yy.mobile.ui.profile

import com.yy.mobile.android.arouter.facade.service.SerializationService
import com.yy.mobile.android.arouter.facade.template.ISyringe
import com.yy.mobile.android.arouter.launcher.ARouter

open class `InteractiveExpandComponent$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        // The cast throws if target is not an InteractiveExpandComponent.
        val substitute = target as InteractiveExpandComponent
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Each flag's current value serves as the default, so a missing key leaves it unchanged.
        // The arguments must be non-null or the !! throws.
        substitute.enableNecklace = substitute.arguments!!.getBoolean("enableNecklace", substitute.enableNecklace)
        substitute.enableEncourageGift =
            substitute.arguments!!.getBoolean("enableEncourageGift", substitute.enableEncourageGift)
    }
}
