/*
 * Loads extensible configs for both the Flavor236 and Flavor245 builds by requesting extension
 * configs from OppoConfigRepo and mapping them with ExtensibleConfigMapper.
 */
package com.teldafen.mobile.heytap.spdtimpl

import android.annotation.SuppressLint
import com.teldafen.mobile.heytap.config.OppoConfigRepo
import com.teldafen.mobile.heytap.config.data.OppoExtensionConfig
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor236
import com.teldafen.mobile.spdt.annotation.Flavor245
import com.yy.mobile.ui.vacancy.SpdtExtensibleConfig
import com.yy.mobile.ui.vacancy.model.ExtensibleConfig
import io.reactivex.Single

@SpdtActual([Flavor236::class, Flavor245::class])
class SpdtExtensibleConfigImpl : SpdtExtensibleConfig {

    @SuppressLint("CheckResult")
    override fun loadExtensibleConfigs(): Single<List<ExtensibleConfig>> {
        // No scheduler is applied, so the mapping runs on whatever thread OppoConfigRepo emits on.
        return OppoConfigRepo.requestConfigs(OppoExtensionConfig::class.java).map(ExtensibleConfigMapper)
    }

}
