/*
 * Supplies one shared, lazily created RxJava Disposable consumer that ignores what it receives,
 * used as the adapter timer's onSubscribe callback.
 */
package com.teldafen.mobile.heytap.gift

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class EmptyDisposableConsumer : Consumer<Disposable> {
    override fun accept(t: Disposable?) {
    }

    companion object {
        val EMPTY_CONSUMER: EmptyDisposableConsumer by lazy { EmptyDisposableConsumer() }
    }

}
