/*
 * Copies the showBtnEmotion and showHotWords arguments into an OppoChatEmotionComponent, and keeps
 * each field's current value when its key is absent.
 */
package com.teldafen.mobile.heytap.publicchat

import com.yy.mobile.android.arouter.facade.service.SerializationService
import com.yy.mobile.android.arouter.facade.template.ISyringe
import com.yy.mobile.android.arouter.launcher.ARouter

class OppoChatEmotionComponentARouterAutowired : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        val component: OppoChatEmotionComponent = target as OppoChatEmotionComponent
        serializationService = ARouter.getInstance()
            .navigation(
                SerializationService::class.java
            )
        // The target must be an OppoChatEmotionComponent with arguments set; otherwise the cast or
        // the !! throws.
        component.showBtnEmotion = component.getArguments()!!
            .getBoolean("showBtnEmotion", component.showBtnEmotion)
        component.showHotWords = component.getArguments()!!.getBoolean("showHotWords", component.showHotWords)
    }
}
