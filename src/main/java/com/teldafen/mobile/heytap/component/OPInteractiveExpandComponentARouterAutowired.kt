/*
 * Copies two boolean fragment arguments onto an OPInteractiveExpandComponent, each falling back to
 * the field's current value when its key is absent. inject throws if target is not that component
 * or if its arguments bundle is null.
 */
package com.teldafen.mobile.heytap.component

import com.yy.mobile.android.arouter.facade.service.SerializationService
import com.yy.mobile.android.arouter.facade.template.ISyringe
import com.yy.mobile.android.arouter.launcher.ARouter

class `OPInteractiveExpandComponent$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        val substitute = target as OPInteractiveExpandComponent
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        substitute.enableNecklace = substitute.arguments!!.getBoolean("enableNecklace", substitute.enableNecklace)

        substitute.enableEncourageGift = substitute.arguments!!.getBoolean("enableEncourageGift", substitute.enableEncourageGift)

    }
}
