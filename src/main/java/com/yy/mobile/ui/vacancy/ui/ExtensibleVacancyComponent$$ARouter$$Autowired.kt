/*
 * Copies the isAudience flag from an ExtensibleVacancyComponent's arguments into the component
 * during ARouter injection, after fetching a SerializationService.
 */
package com.yy.mobile.ui.vacancy.ui

import com.yy.mobile.android.arouter.facade.service.SerializationService
import com.yy.mobile.android.arouter.facade.template.ISyringe
import com.yy.mobile.android.arouter.launcher.ARouter

class `ExtensibleVacancyComponent$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        val substitute = target as ExtensibleVacancyComponent
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // An absent key keeps the current value, and null arguments throw.
        substitute.isAudience = substitute.arguments!!.getBoolean("isAudience", substitute.isAudience)
    }
}
