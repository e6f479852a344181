/*
 * Service contract, extending CoreService, that hands out the medal XML parser, medal center and
 * XML constructor as read-only properties.
 */
package com.garvato.core.medalfactory

import com.garvato.core.CoreService
import com.garvato.core.medal.MedalCenter
import com.garvato.core.medal.MedalXmlConstructor
import com.garvato.core.medal.MedalXmlParser

interface MedalObjectFactory : CoreService {
    // Medal XML Parser
    val medalXmlparser: MedalXmlParser

    // Medal Center
    val medalCenter: MedalCenter

    // Medal XML Constructor
    val medalXmlConstructor: MedalXmlConstructor
}
