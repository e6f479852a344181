/*
 * Completes the vivo tip Single from the HTTP result: on success it emits the data of the wrapper
 * whose type equals the vivo tip type, and on failure it emits an error.
 */
package com.yy.mobile.ui.publicchat.uiv2

import com.yy.mobile.util.log.MLog
import com.garvato.core.utils.JsonListCallback
import io.reactivex.SingleEmitter

class VivoTipsCallback(private val emitter: SingleEmitter<List<ChatTipsConfigRepository.HttpTipMessage>>,
                       clazz: Class<out Any>) : JsonListCallback(clazz) {

    override fun onSuccess(t: Any?) {
        onListSuccess(t as List<Any>?)
    }

    override fun onListSuccess(t: List<Any>?) {
        val result = t as? List<ChatTipsConfigRepository.HttpTipMessageWrapper>
        // Only the wrapper of the vivo tip type carries the messages for this flavor
        result?.forEach {
            // If the list is null or no wrapper matches, the emitter gets no signal and the Single
            // stays pending.
            if (it.type == VivoChatTips.VIVO_TIP_TYPE) {
                MLog.info("ChatTipsConfigRepository", "vivo getChatTipsConfig: result = ${it.data}")
                emitter.onSuccess(it.data)
            }
        }
    }

    override fun onFailure(statusCode: Int, message: String) {
        emitter.onError(Throwable(message))
    }
}
