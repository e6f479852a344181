/*
 * Supplies the medal object factory's three parts from this package: the medal XML constructor,
 * the medal center and the privilege XML parser. The DartsRegister annotation registers the class
 * for MedalObjectFactory. Each override returns its class's getInstance() result instead of
 * building a new object.
 */
package com.teldafen.mobile.heytap.component.revenue.objectfactory

import com.teldafen.mobile.heytap.publicchat.privilege.OPMedalXmlConstructor
import com.teldafen.mobile.heytap.publicchat.privilege.OPPrivilegeMedalParser
import com.teldafen.mobile.heytap.publicchat.privilege.OPPrivilegeXmlParser
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.util.log.MLog
import com.garvato.core.medal.MedalCenter
import com.garvato.core.medal.MedalXmlConstructor
import com.garvato.core.medal.MedalXmlParser
import com.garvato.core.medalfactory.MedalObjectFactory
import com.garvato.core.medalfactory.MedalObjectFactoryImpl

@DartsRegister(dependent = MedalObjectFactory::class)
class OppoObjectFactory : MedalObjectFactoryImpl() {
    init {
        MLog.info("OppoObjectFactoryImpl", "init")
    }

    override fun createMedalXmlConstructor(): MedalXmlConstructor {
        return OPMedalXmlConstructor.getInstance()
    }

    override fun createMedalCenter(): MedalCenter {
        // The medal center role is filled by the privilege medal parser class.
        return OPPrivilegeMedalParser.getInstance()
    }

    override fun createMedalXmlParser(): MedalXmlParser {
        return OPPrivilegeXmlParser.getInstance()
    }
}
