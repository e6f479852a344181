/*
 * Picks which nested UserInfoViewFactory variant to return for the current flavor. Flavor193VvAlt
 * gets VivoUserInfoViewFactory, Flavor193Vv and Flavor245Op share YYUserInfoViewFactory, and any
 * other flavor gets BaseUserInfoViewFactory, so the result is never null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor193Vv
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.teldafen.mobile.spdt.annotation.Flavor245Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.anchorInfoCard.UserInfoViewFactory

@SpdtIndex(
        clsName = "com.yy.mobile.ui.anchorInfoCard.UserInfoViewFactory"
)
/**
 * The produced type is UserInfoViewFactory rather than this class, so clsName names that type.
 */
class UserInfoViewProvider : SpdtFactory<UserInfoViewFactory> {

    override fun create(): UserInfoViewFactory? {
        when (ServiceLocator.currentFlavor().javaClass.kotlin) {
            Flavor193VvAlt::class -> return UserInfoViewFactory.VivoUserInfoViewFactory()
            Flavor193Vv::class -> return UserInfoViewFactory.YYUserInfoViewFactory()
            Flavor245Op::class -> return UserInfoViewFactory.YYUserInfoViewFactory()
            else -> return UserInfoViewFactory.BaseUserInfoViewFactory()
        }
    }
}
