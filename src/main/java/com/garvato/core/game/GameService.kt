/*
 * Declares a reactive contract where sendRequest yields a Flowable of responses and
 * observeMessages streams pushed game messages separately.
 */
package com.garvato.core.game

import io.reactivex.Flowable

/**
 * 游戏服务接口,发消息并接收回包,以及监听游戏发过来的消息
 */
interface GameService {
    fun sendRequest(
        name: String, extra: String?,
        payload: ByteArray?
    ): Flowable<GameResponse>

    fun observeMessages(): Flowable<GameMessage>

    /**
     * Unlike a pushed message, a response also carries a result code and a text message.
     */
    class GameResponse(
        val result: Int,
        val msg: String,
        val gameId: String,
        val seqId: Long,
        val payload: ByteArray?
    )

    class GameMessage(
        val gameId: String,
        val seqId: Long,
        val payload: ByteArray?
    )
}
