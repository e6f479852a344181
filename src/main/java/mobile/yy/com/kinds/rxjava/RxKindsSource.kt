/*
 * Wraps Kinds configuration callbacks in Rx streams for a Kind class: ofFlow succeeds once when
 * the layer value callback fires, and ofConfigChanged emits on every config change. Both emit
 * Kinds.of(clz) rather than the JSON handed to the callback.
 */
package mobile.yy.com.kinds.rxjava

import com.duowan.mobile.main.kinds.Kind
import com.duowan.mobile.main.kinds.KindsManager
import com.duowan.mobile.main.kinds.Kinds
import com.duowan.mobile.main.kinds.Logger
import com.yy.abtest.ConfigCallback
import com.yy.abtest.LayerConfigCallback
import io.reactivex.Observable
import io.reactivex.Single
import org.json.JSONObject

/**
 * Builds Rx streams on top of the Kinds layer value and config change listeners.
 */
object RxKindsSource {

    fun <T: Kind> ofFlow(clz: Class<T>, timeout : Long): Single<T> {
        return Single.create<T> {
            val wrapper = Kinds.create(clz)
            // A null wrapper or null storage key fails the stream with a RuntimeException, and
            // return@create skips registering any callback.
            val key = wrapper?.storageKey() ?: run {
                it.onError(RuntimeException())
                return@create
            }

            Kinds.getLayerValue(key, object : LayerConfigCallback {
                override fun onCallback(json: JSONObject, errorCode: Int) {
                    Logger.i("Kinds", "[ofFlow] json = ${json.toString()}, errorCode = $errorCode")
                    // errorCode is only logged, so the Single succeeds even when it reports an
                    // error.
                    it.onSuccess(Kinds.of(clz))
                }
            }, timeout)
        }
    }

    fun <T : Kind> ofConfigChanged(clz: Class<T>): Observable<T> {
        // defer gives each subscriber its own callback variable, so disposal removes only that
        // subscriber's listener.
        return Observable.defer<T> {
        // Shared with doOnDispose so the listener can be unregistered
        var callback: ConfigCallback? = null
        Observable.create<T> { emitter ->
            val wrapper = Kinds.create(clz)
            val key = wrapper?.storageKey() ?: run {
                emitter.onError(RuntimeException())
                return@create
            }
            callback = object : ConfigCallback {
                override fun onCallback(jsonConfig: JSONObject?, errorCode: Int) {
                    // Drops this key's int cache entry before Kinds.of builds the emitted value.
                    KindsManager.ABStorageCache.abTestCacheForInt.remove(key)
                    Logger.i("Kinds", "[ofFlow] json = ${jsonConfig.toString()}, errorCode = $errorCode")
                    emitter.onNext(Kinds.of(clz))
                }

            }
            Kinds.addConfigChangedListener(key, callback)
        }.doOnDispose {
            Kinds.removeConfigChangedListener(callback)
        }
        }
    }

}
