/*
 * Declares a core service whose two Flowable calls answer a whitelist membership check and return
 * the raw whitelist query response.
 */
package com.garvato.core.guess

import com.garvato.core.CoreService
import com.garvato.core.guess.protocol.GuessProtocol

import io.reactivex.Flowable

interface LiveGuessCore : CoreService {
    /**
     * 是否在娱乐竞猜白名单中，娱黄项目
     */
    fun isInEntertaimentSportGuestWhiteList(): Flowable<Boolean>

    /**
     * 娱黄项目，是否在白名单
     */
    fun queryEntertaimentSportGuessWhiteList(): Flowable<GuessProtocol.GuessListRsp>
}
