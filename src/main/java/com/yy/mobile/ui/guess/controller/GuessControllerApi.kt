/*
 * Declares what a guess controller offers its view: lifecycle callbacks, H5 push handling, showing
 * and hiding tips, showing results and hiding the view.
 */
package com.yy.mobile.ui.guess.controller

import com.yy.mobile.ui.guess.GuessView
import com.yy.mobile.ui.guess.result.GuessResult
import com.garvato.core.h5push.H5PushBroadcast
import com.garvato.core.guess.protocol.GuessResultProtocolData
import java.util.ArrayList

interface GuessControllerApi {

    fun onCreate(guessView: GuessView)

    fun onReceiveH5Push(h5PushRsp: H5PushBroadcast)

    fun showGuessTips(delayHideTime: Long)
    fun hideGuessTips()

    fun showGuessResult(result: GuessResultProtocolData?)
    fun showGuessResult(guessResult: ArrayList<GuessResult>?)

    fun hideGuessView()

    /**
     * 业务类型
     */
    fun getGuessBiz(): String {
        // Default business type; EntertaimentSportGuessController returns sportQuiz instead.
        return "quiz"
    }

    /** 刷新 web 的方法名。  */
    fun getRefreshWebMethodName(): String? {
        // Null by default, so no refresh method name is given unless an implementation overrides
        // it.
        return null
    }

    fun onPause()
    fun onResume()

    fun onGuessCloseByProduct()

    fun onDestroy()

}
