package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.teldafen.mobile.spdt.annotation.Flavor193Alt
import com.teldafen.mobile.spdt.annotation.Flavor193
import com.teldafen.mobile.spdt.annotation.Flavor245
import com.yy.mobile.ui.anchorInfoCard.UserInfoViewFactory

@SpdtIndex("com.yy.mobile.ui.anchorInfoCard.UserInfoViewFactory")
class AnchorUserInfoViewFactory : SpdtFactory<UserInfoViewFactory?> {
    override fun create(): UserInfoViewFactory? {
        // Flavor245 reuses the Yym193 factory, while Flavor193Alt has its own. Every other
        // flavor gets DefaultFactory, so the result is never null.
        return when (SpdtManager.getFlavor()::class) {
            Flavor193Alt::class -> UserInfoViewFactory.Yym193AltFactory()
            Flavor193::class -> UserInfoViewFactory.Yym193Factory()
            Flavor245::class -> UserInfoViewFactory.Yym193Factory()
            else -> UserInfoViewFactory.DefaultFactory()
        }
    }
}
