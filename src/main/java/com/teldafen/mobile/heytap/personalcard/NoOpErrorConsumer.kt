/*
 * Supplies an RxJava error consumer that silently discards every throwable.
 */
package com.teldafen.mobile.heytap.personalcard

import io.reactivex.functions.Consumer

internal object NoOpErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
