package com.yy.mobile.config

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue

/**
 * Test address of the signal server, for the environment settings.
 */
@BssConfig(name = "SignalTestAddress", rH = "meipai-union")
class SignalTestConfig {
    @BssValue(key = "configTxt", rI = "signalTestAddress")
    var configTxt: String = ""

    override fun toString(): String {
        return "SignalTestConfig(configTxt=$configTxt)"
    }
}
