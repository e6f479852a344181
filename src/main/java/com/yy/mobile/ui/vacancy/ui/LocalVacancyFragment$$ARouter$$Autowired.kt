/*
 * Fills LocalVacancyFragment's config from its arguments. It fetches a SerializationService
 * through ARouter, parses the "config" string argument into ExtensibleViewConfig and assigns the
 * result. If no service is registered, it only logs an error and leaves config unassigned.
 */
package com.yy.mobile.ui.vacancy.ui

import android.util.Log

import com.yy.mobile.android.arouter.facade.annotation.model.TypeWrapper
import com.yy.mobile.android.arouter.facade.service.SerializationService
import com.yy.mobile.android.arouter.facade.template.ISyringe
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.ui.vacancy.model.ExtensibleViewConfig

class `LocalVacancyFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        // Throws ClassCastException if given any other target type.
        val substitute = target as LocalVacancyFragment
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val service = serializationService
        if (service != null) {
            // Throws if the fragment has no arguments bundle. The TypeWrapper subclass carries the
            // full generic type to the parser.
            val config = service.parseObject<ExtensibleViewConfig>(substitute.arguments!!.getString("config"), object : TypeWrapper<ExtensibleViewConfig>() {}.type)
            // A null parse result leaves the lateinit config unassigned, so the fragment's later
            // onCreateView throws.
            if (config != null) {
                substitute.config = config
            }
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'config' in class 'LocalVacancyFragment' , then you should implement 'SerializationService' to support object auto inject!")
        }
    }
}
