/*
 * Implements the medal factory with getter-only properties and logs once each time an instance is
 * constructed.
 */
package com.garvato.core.medalfactory

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.util.log.MLog
import com.garvato.core.medal.MedalCenter
import com.garvato.core.medal.MedalXmlConstructor
import com.garvato.core.medal.MedalXmlParser

@DartsRegister(dependent = MedalObjectFactory::class)
open class MedalObjectFactoryImpl : MedalObjectFactory {

    init {
        MLog.info("ObjectFactoryImpl", "init")
    }

    /**
     * A get() with no backing field calls newInstance on every read, so whether two reads share
     * one object depends on newInstance.
     */
    override val medalXmlparser: MedalXmlParser
        get() = MedalXmlParser.newInstance()

    override val medalCenter: MedalCenter
        get() = MedalCenter.newInstance()

    override val medalXmlConstructor: MedalXmlConstructor
        get() = MedalXmlConstructor.newInstance()
}
