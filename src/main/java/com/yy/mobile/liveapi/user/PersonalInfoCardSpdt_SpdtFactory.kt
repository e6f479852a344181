/*
 * Creates a PersonalInfoCardSpdt from the listed providers and returns the first non-null one, or
 * null if none gives one.
 */
package com.yy.mobile.liveapi.user

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.PersonalInfoCardSpdtProvider

@SpdtKeep
class PersonalInfoCardSpdt_SpdtFactory : SpdtFactory<PersonalInfoCardSpdt> {
    override fun create(): PersonalInfoCardSpdt? {
        // Only one provider is listed, so the result is whatever it creates.
        val providers = listOf(
            PersonalInfoCardSpdtProvider()
        )
        for (provider in providers) {
            val instance = provider.create()
            if (instance != null) {
                return instance
            }
        }
        return null
    }
}
