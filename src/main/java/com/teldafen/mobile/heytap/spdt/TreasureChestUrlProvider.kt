/*
 * Returns the treasure chest init and pre-init URLs, choosing the production host only when
 * EnvUriSetting reports Product.
 */
package com.teldafen.mobile.heytap.spdt

import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ui.treasurechest.spdt.SpdtTreasureChestUrl
import com.garvato.core.EnvUriSetting

@SpdtActual(values = [Flavor236Op::class])
class TreasureChestUrlProvider : SpdtTreasureChestUrl {
    override fun getInitUrl(): String {
        // Any setting other than Product falls through to the test host, not only a setting named
        // for testing.
        return if (EnvUriSetting.getUriSetting() == EnvUriSetting.Product) {
            "https://box.liveservice.example/act/181201/init?"
        } else {
            "https://boxtest.liveservice.example/act/181201/init?"
        }
    }

    override fun getPreInitUrl(): String {
        return if (EnvUriSetting.getUriSetting() == EnvUriSetting.Product) {
            "https://www.liveservice.example/material/mat_boxsetting/14"
        } else {
            "https://test.liveservice.example/material/mat_boxsetting/14"
        }
    }
}
