/*
 * Maps each extension config entry to the ExtensibleConfig at the same position, copying every
 * field shown. An empty list yields an empty list.
 */
package com.teldafen.mobile.heytap.spdtimpl

import com.teldafen.mobile.heytap.config.data.OppoExtensionConfig
import com.yy.mobile.ui.vacancy.model.ExtensibleConfig
import io.reactivex.functions.Function

internal object ExtensibleConfigMapper : Function<List<OppoExtensionConfig>, List<ExtensibleConfig>> {

    override fun apply(list: List<OppoExtensionConfig>): List<ExtensibleConfig> {
        return list.map {
            // The arguments are positional, so their order must match the ExtensibleConfig
            // constructor. Swapping two fields of the same type would still compile but would put
            // data in the wrong fields.
            ExtensibleConfig(
                it.action,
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
