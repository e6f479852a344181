package com.yy.mobile.union.api.impl

import com.yy.mobile.android.arouter.facade.service.SerializationService
import com.yy.mobile.android.arouter.facade.template.ISyringe
import com.yy.mobile.android.arouter.launcher.ARouter

// ARouter finds this class by name, so the name has to stay as it is.
class `AuthorizedRelayActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * An extra present in the intent overrides the field; a missing extra keeps the field's
     * current value.
     */
    override fun inject(target: Any) {
        val substitute = target as AuthorizedRelayActivity
        serializationService =
                ARouter.getInstance().navigation(SerializationService::class.java)
        substitute.busName = substitute.getIntent().getStringExtra("busName") ?: substitute.busName
    }
}
