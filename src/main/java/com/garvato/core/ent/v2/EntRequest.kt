package com.garvato.core.ent.v2

import com.garvato.core.ent.RetryPolicy
import com.garvato.core.ent.protos.PMobcli.MobPacket
import com.garvato.core.ent.protos.TypeRangeProvider

import io.reactivex.FlowableEmitter

/**
 * Service entertainment [MobPacket] request wrapper.
 * @property serviceApp Service app.
 * @property mobPacket Service entertainment mobile packet.
 * @property responseClasses Response class types.
 * @property emitter Response emitter.
 * @property entProtocol request service entertainment protocol.
 * @property entRetryPolicy The retry policy.
 */
class EntRequest(
    val serviceApp: ServiceApp,
    val mobPacket: MobPacket,
    val entRetryPolicy: RetryPolicy,
    val entProtocol: TypeRangeProvider
) {

    var emitter: FlowableEmitter<TypeRangeProvider>? = null

    var responseClasses: List<Class<out TypeRangeProvider>>? = null

    /**
     * Zero until markSendTime runs; only this class can set it.
     */
    var sendTime: Long = 0

        private set

    /**
     * Zero until a caller records the receive time.
     */
    var receiveTime: Long = 0

    /**
     * Read from the packet head on each access, not stored.
     */
    val appData: String?
        get() = mobPacket.head.appData

    /**
     * Mark send time.
     */
    fun markSendTime() {
        sendTime = System.currentTimeMillis()
    }
}
