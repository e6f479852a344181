/*
 * Defines what a guessing-game presenter must handle: view lifecycle events, guess IDs, result
 * protocol data and H5 push messages. The view receiving callbacks is set through setCallback.
 */
package com.yy.mobile.ui.guess.controller

import com.yy.mobile.ui.guess.GuessView
import com.yy.mobile.ui.guess.result.GuessResult
import com.garvato.core.guess.protocol.GuessResultProtocolData
import com.garvato.core.h5push.H5PushMessage
import java.util.ArrayList

interface GuessPresenter {

    /**
     * Returns "quiz" unless an implementation overrides it.
     */
    fun getGameType(): String = "quiz"

    /**
     * Null by default, so no title is supplied unless an implementation overrides it.
     */
    fun getGameTitle(): String? = null

    /**
     * 清除竞猜问题
     */
    fun clearState()

    /**
     * view状态回调
     */
    fun onViewCreated()
    fun onHidden()
    fun onDestroy()
    fun onPause()
    fun onResume()


    /**
     * 协议回调（由presenter自己负责过滤：不同的游戏返回的协议类型不同）
     */
    fun onGuessResultData(data: GuessResultProtocolData?)
    /**
     * Push messages also arrive unfiltered, so each implementation decides which ones apply to its
     * game.
     */
    fun onProtocolEvent(event: H5PushMessage)

    /**
     * 赋值竞猜id
     */
    fun setGuessId(guessId: Long)

    /**
     * 设置监听回调
     */
    fun setCallback(view: GuessView)

    /**
     * 展示竞猜结果
     */
    fun showGuessResult(results: ArrayList<GuessResult>?)

}
