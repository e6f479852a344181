/*
 * Builds a UserInfoViewFactory by asking each listed provider in turn and returning the first
 * non-null result, or null when none gives one.
 */
package com.yy.mobile.ui.anchorInfoCard

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.UserInfoViewProvider

@SpdtKeep
class UserInfoViewFactory_SpdtFactory: SpdtFactory<UserInfoViewFactory> {
    override fun create(): UserInfoViewFactory? {
        for (provider in listOf<UserInfoViewProvider>(UserInfoViewProvider())) {
            provider.create()?.let { return it }
        }
        return null
    }
}
