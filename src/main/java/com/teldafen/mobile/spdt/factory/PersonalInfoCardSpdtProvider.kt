/*
 * Picks a PersonalInfoCardSpdt by build flavor: create() takes the runtime class of
 * ServiceLocator.currentFlavor() and builds one of two implementations, never returning null
 * despite the nullable return type.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.liveapi.user.DefaultPersonalInfoCardSpdt
import com.yy.mobile.liveapi.user.MeipaiPersonalInfoCardSpdt
import com.yy.mobile.liveapi.user.PersonalInfoCardSpdt

@SpdtIndex(clsName = "com.yy.mobile.liveapi.user.PersonalInfoCardSpdt")
class PersonalInfoCardSpdtProvider : SpdtFactory<PersonalInfoCardSpdt> {
    override fun create(): PersonalInfoCardSpdt? {
        return when(ServiceLocator.currentFlavor()::class) {
            // Matches only when the flavor's class is exactly Flavor170Mp, since KClass equality
            // does not cover subclasses.
            Flavor170Mp::class -> MeipaiPersonalInfoCardSpdt()
            else -> DefaultPersonalInfoCardSpdt()
        }
    }
}
