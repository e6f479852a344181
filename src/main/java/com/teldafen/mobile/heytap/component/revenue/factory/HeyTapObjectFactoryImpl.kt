/*
 * Supplies the medal XML constructor, medal center and medal XML parser by overriding three
 * properties of MedalObjectFactoryImpl, each backed by a HeyTap-side class. The class is annotated
 * with DartsRegister, naming MedalObjectFactory as the dependent type.
 */
package com.teldafen.mobile.heytap.component.revenue.factory

import com.teldafen.mobile.heytap.publicchat.privilege.OPMedalXmlConstructor
import com.teldafen.mobile.heytap.publicchat.privilege.OpMedalXmlParser
import com.teldafen.mobile.heytap.publicchat.privilege.PrivilegeMedalProvider
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.util.log.MLog
import com.garvato.core.medal.MedalCenter
import com.garvato.core.medal.MedalXmlConstructor
import com.garvato.core.medal.MedalXmlParser
import com.garvato.core.medalfactory.MedalObjectFactory
import com.garvato.core.medalfactory.MedalObjectFactoryImpl

@DartsRegister(dependent = MedalObjectFactory::class)
class HeyTapObjectFactoryImpl : MedalObjectFactoryImpl() {
    init {
        MLog.info("HeyTapObjectFactoryImpl", "init")
    }

    /**
     * This is a getter, not a stored value, so each read calls newInstance again. Whether callers
     * share one object depends on what newInstance returns.
     */
    override val medalXmlConstructor: MedalXmlConstructor get() {
        return OPMedalXmlConstructor.newInstance()
    }

    override val medalCenter: MedalCenter get() {
        return PrivilegeMedalProvider.newInstance()
    }

    override val medalXmlparser: MedalXmlParser get() {
        return OpMedalXmlParser.newInstance()
    }
}
