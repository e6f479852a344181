/*
 * Copies the "showAudienceMic" boolean from the component's arguments into its field.
 */
package com.teldafen.mobile.heytap.onlineaudience

import com.yy.mobile.android.arouter.facade.service.SerializationService
import com.yy.mobile.android.arouter.facade.template.ISyringe
import com.yy.mobile.android.arouter.launcher.ARouter

class `OPOnlineAudienceComponent$$ARouter$$Autowired` : ISyringe {

  
    private lateinit var serializationService: SerializationService

    override fun inject(target: Any) {
      val substitute = target as OPOnlineAudienceComponent
      serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
      // arguments!! throws if there is no bundle. newInstance sets an empty one, and because the
      // key is missing there, the field keeps its current value of true.
      substitute.showAudienceMic = substitute.arguments!!.getBoolean("showAudienceMic", substitute.showAudienceMic)
    }
}
