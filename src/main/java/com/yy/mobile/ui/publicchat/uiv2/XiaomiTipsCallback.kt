/*
 * Completes the Xiaomi tip Single from the HTTP result: a non-null list is emitted as tip messages
 * without filtering, and a failure emits an error.
 */
package com.yy.mobile.ui.publicchat.uiv2

import com.yy.mobile.util.log.MLog
import com.garvato.core.utils.JsonListCallback
import io.reactivex.SingleEmitter

class XiaomiTipsCallback(
        private val emitter: SingleEmitter<List<ChatTipsConfigRepository.HttpTipMessage>>,
        clazz: Class<out Any>) : JsonListCallback(clazz) {

    override fun onSuccess(t: Any?) {
        onListSuccess(t as List<Any>?)
    }

    override fun onListSuccess(t: List<Any>?) {
        // A null list sends no signal, so the Single stays pending.
        if (t != null) {
            MLog.info("ChatTipsConfigRepository", "xiaomi getChatTipsConfig: result = $t")
            emitter.onSuccess(t as List<ChatTipsConfigRepository.HttpTipMessage>)
        }
    }

    override fun onFailure(statusCode: Int, message: String) {
        emitter.onError(Throwable(message))
    }
}
