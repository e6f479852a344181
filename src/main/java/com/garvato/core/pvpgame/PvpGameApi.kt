/*
 * Contract for exchanging game payloads. A send returns a Flowable of PvpGameResponse, and
 * incoming data arrives on a separate Flowable of PvpGamePayload; both types are keyed by gameId
 * and seqId.
 */
package com.garvato.core.pvpgame

import io.reactivex.Flowable

interface PvpGameApi {
    class PvpGamePayload (
            val gameId: String,
            val seqId: Long,
            val payload: ByteArray?
    )

    class PvpGameResponse (
            val result: Int,
            val msg: String,
            val gameId: String,
            val seqId: Long,
            val payload: ByteArray?
    )

    fun sendPvpGamePayload(askType: String, gameId: String?, payload: ByteArray?)
            : Flowable<PvpGameResponse>

    fun getPvpGamePayloadReceivedFlowable(): Flowable<PvpGamePayload>
}
