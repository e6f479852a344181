/*
 * Copies the "showAudienceMic" boolean from the component's arguments into its field, and also
 * looks up the SerializationService. When the key is absent, the current value is kept, which
 * defaults to true.
 */
package com.teldafen.mobile.heytap.onlineaudience

import com.yy.mobile.android.arouter.facade.service.SerializationService
import com.yy.mobile.android.arouter.facade.template.ISyringe
import com.yy.mobile.android.arouter.launcher.ARouter

open class `OppoOnlineAudienceComponent$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        // Any object other than OppoOnlineAudienceComponent causes a ClassCastException. The
        // arguments must be set, which newInstance does by supplying an empty Bundle.
        val substitute = `object` as OppoOnlineAudienceComponent
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        //noinspection ConstantConfiguration
        substitute.showAudienceMic =
            substitute.arguments!!.getBoolean("showAudienceMic", substitute.showAudienceMic)
    }
}
