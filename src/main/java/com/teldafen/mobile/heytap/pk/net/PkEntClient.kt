/*
 * Wraps the two PK requests in Rx types over the ent core: each builds a PkProtocol request, sends
 * it with sendAsSingle against the expected response class, and turns a nonzero errorCode into an
 * error carrying the code and message.
 */
package com.teldafen.mobile.heytap.pk.net

import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.CoreManagerBase
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Sends the PK operate and query requests through the ent core.
 */
object PkEntClient {

    fun sendOperate(targetUid: Long): Completable {
        val ec = CoreManagerBase.getEntCore()
        val req = PkProtocol.PkOperateRequest()
        req.type = Uint32(1)
        req.uid = Uint32(targetUid)
        val single = ec.sendAsSingle(PkProtocol.PkOperateResponse::class.java, req)
                .flatMapCompletable {
                    // Throwing inside flatMapCompletable ends the Completable with onError instead
                    // of crashing the caller.
                    if (it.errorCode.toInt() != 0) {
                        val error = "errorcode:${it.errorCode}, error msg:${it.errorMsg}"
                        throw kotlin.Exception(error)
                    }
                    Completable.complete()
                }
        return single
    }

    fun queryFlag(targetUid: Long): Single<Boolean> {
        val ec = CoreManagerBase.getEntCore()
        val req = PkProtocol.PkQueryRequest()
        req.uid = Uint32(targetUid)
        val single = ec.sendAsSingle(PkProtocol.PkQueryResponse::class.java, req).map {
            if (it.errorCode.toInt() != 0) {
                val error = "errorcode:${it.errorCode}, error msg:${it.errorMsg}"
                throw kotlin.Exception(error)
            }
            // Only a result of exactly 1 yields true; 0 or any other value yields false.
            it.result.toInt() == 1
        }
        return single
    }
}
