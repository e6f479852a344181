package com.yy.mobile.ui.vacancy

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect
import com.yy.mobile.ui.vacancy.model.ExtensibleConfig
import io.reactivex.Single

/**
 * Source of the remote extensible-slot configs; each flavor picks its own implementation.
 */
@SpdtExpect
interface SpdtExtensibleConfig {

    fun requestConfig(): Single<List<ExtensibleConfig>>
}
