package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.spdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.teldafen.mobile.spdt.annotation.Yym193AltFlavor
import com.teldafen.mobile.spdt.annotation.Yym193Flavor
import com.teldafen.mobile.spdt.annotation.Yym245Flavor
import com.yy.mobile.ui.anchorInfoCard.UserInfoViewFactory

@SpdtIndex("com.yy.mobile.ui.anchorInfoCard.UserInfoViewFactory")
class AnchorUserInfoViewFactory : SpdtFactory<UserInfoViewFactory?> {
    override fun create(): UserInfoViewFactory? {
        // Yym245Flavor reuses the Yym193 factory, while Yym193AltFlavor has its own. Every other
        // flavor gets DefaultFactory, so the result is never null.
        return when (SpdtManager.getFlavor()::class) {
            Yym193AltFlavor::class -> UserInfoViewFactory.Yym193AltFactory()
            Yym193Flavor::class -> UserInfoViewFactory.Yym193Factory()
            Yym245Flavor::class -> UserInfoViewFactory.Yym193Factory()
            else -> UserInfoViewFactory.DefaultFactory()
        }
    }
}
