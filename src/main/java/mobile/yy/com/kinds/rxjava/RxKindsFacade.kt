package mobile.yy.com.kinds.rxjava

import com.duowan.mobile.main.kinds.Kind
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Entry point for observing Kinds configuration values as Rx streams.
 */
object RxKindsFacade {

    /**
     * timeout is passed unchanged to Kinds.getLayerValue; defaults to 5000.
     */
    fun <T : Kind> ofFlow(clz: Class<T>, timeout : Long = 5000): Single<T> {
        return RxKindsSource.ofFlow(clz, timeout)
    }

    fun <T : Kind> ofConfigChanged(clz: Class<T>): Observable<T> {
        return RxKindsSource.ofConfigChanged(clz)
    }

}
