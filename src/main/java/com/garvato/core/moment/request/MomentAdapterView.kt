/*
 * A moment view that also supplies its list adapter through a Single.
 */
package com.garvato.core.moment.request

import io.reactivex.Single
import me.drakeet.multitype.MultiTypeAdapter

interface MomentAdapterView : MomentView{
    fun getMultiTypeAdapter(): Single<MultiTypeAdapter>
}
