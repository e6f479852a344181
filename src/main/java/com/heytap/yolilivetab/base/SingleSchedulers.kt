/*
 * Supplies one shared transformer that runs a Single's upstream work on the io scheduler and
 * delivers its result on the Android main thread.
 */
package com.heytap.yolilivetab.base

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SingleSchedulers {

    companion object Transformers {

        @JvmStatic
        fun <T> ioMain(): SingleTransformer<T, T> {
            // One Any-typed instance serves every T, since it only switches threads and never
            // reads the emitted value.
            return IoMainTransformer as SingleTransformer<T, T>
        }
    }

    private object IoMainTransformer : SingleTransformer<Any, Any> {

        override fun apply(upstream: Single<Any>): SingleSource<Any> {
            return transformUpstream(upstream)
        }

        fun <T> transformUpstream(upstream: Single<T>): Single<T> {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }
}
