/*
 * Reads the "enableNecklace" and "enableEncourageGift" booleans from an
 * OppoInteractiveExpandComponent's arguments bundle into its fields, using each field's current
 * value as the default.
 */
package com.teldafen.mobile.heytap.component

import com.yy.mobile.android.arouter.facade.service.SerializationService
import com.yy.mobile.android.arouter.facade.template.ISyringe
import com.yy.mobile.android.arouter.launcher.ARouter

class `OppoInteractiveExpandComponent$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        val substitute = target as OppoInteractiveExpandComponent
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must already have an arguments bundle, because `!!` throws otherwise. A
        // missing key leaves the field unchanged, so it stays true.
        substitute.enableNecklace = substitute.arguments!!.getBoolean("enableNecklace", substitute.enableNecklace)
        substitute.enableEncourageGift = substitute.arguments!!
                .getBoolean("enableEncourageGift", substitute.enableEncourageGift)
    }
}
