/*
 * Config source that always emits one empty list, so subscribers get a success with no entries.
 */
package com.yy.mobile.ui.vacancy

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ui.vacancy.model.ExtensibleConfig
import io.reactivex.Single

@SpdtActual
class EmptyExtensibleConfig : SpdtExtensibleConfig {
    override fun requestConfig(): Single<List<ExtensibleConfig>> {
        return Single.just(emptyList())
    }
}
