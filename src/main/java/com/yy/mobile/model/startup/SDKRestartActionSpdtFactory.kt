/*
 * Builds the SDKRestartAction by asking each provider in order and returning the first non-null
 * action, or null when none yields one.
 */
package com.yy.mobile.model.startup

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.SDKRestartActionProvider

@SpdtKeep
class `RestartUnionSDK$SDKRestartAction_SpdtFactory` : SpdtFactory<RestartUnionSDK.SDKRestartAction> {
    override fun create(): RestartUnionSDK.SDKRestartAction? {
        // With one provider, the result is exactly that provider's create() output.
        val createFactories = listOf(
            SDKRestartActionProvider(),
        )
        // The first provider that yields an action wins
        createFactories.forEach {
            val action = it.create()
            if (action != null) {
                return action
            }
        }
        return null
    }
}
