/*
 * Fetches the extension config through LiveConfigProvider and maps each ExtensionConfig entry into
 * the shared ExtensibleConfig model. The same class serves both the Flavor236Op and Flavor245Op
 * flavors, and the mapper is a stateless singleton reused on every request.
 */
package com.teldafen.mobile.heytap.spdt

import android.annotation.SuppressLint
import com.teldafen.mobile.heytap.remoteconfig.LiveConfigProvider
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.Flavor245Op
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.config.liveconfig.data.ExtensionConfig
import com.yy.mobile.ui.vacancy.SpdtExtensibleConfig
import com.yy.mobile.ui.vacancy.model.ExtensibleConfig
import io.reactivex.Single
import io.reactivex.functions.Function

@SpdtActual(values = [Flavor236Op::class, Flavor245Op::class])
class ExtensibleConfigProvider : SpdtExtensibleConfig {
    /**
     * Copies sixteen fields into a list presized to the input, keeping list order. A null entry
     * throws at the !! and fails the Single. The constructor is positional, so the argument order
     * here must match ExtensibleConfig's parameter order or values land in the wrong fields.
     */
    private object ExtensionConfigMapper : Function<List<ExtensionConfig?>, MutableList<ExtensibleConfig>> {
        override fun apply(list: List<ExtensionConfig?>): MutableList<ExtensibleConfig> {
            val tmp = ArrayList<ExtensibleConfig>(list.size)
            return list.mapTo(tmp) {
                ExtensibleConfig(
                    it!!.action,
                    it.actionType,
                    it.createTime,
                    it.endTime,
                    it.id,
                    it.image,
                    it.imageType,
                    it.showPosition,
                    it.showTarget,
                    it.showType,
                    it.sort,
                    it.startTime,
                    it.title,
                    it.typeId,
                    it.garvaTo,
                    it.timeConfig
                )
            }
        }
    }

    /**
     * Passes false as the second argument to requestConfig, unlike the one-argument call used for
     * the gift config. The mapper runs on the emitted list before it reaches the caller.
     */
    @SuppressLint("CheckResult")
    override fun requestConfig(): Single<List<ExtensibleConfig>> = LiveConfigProvider.requestConfig(ExtensionConfig::class.java, false).map(ExtensionConfigMapper)
}
