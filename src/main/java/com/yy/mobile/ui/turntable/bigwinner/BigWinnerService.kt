/*
 * Declares the core service the delegates call to read game status, start or cancel matching,
 * fetch round and watch results, and run history queries. Only cancelGameMatching reports back
 * directly, as a Flowable of success. The other actions return nothing, and results are read later
 * through the nullable getters.
 */
package com.yy.mobile.ui.turntable.bigwinner

import com.garvato.core.CoreService

import io.reactivex.Flowable

/**
 * 9人拼人气
 */
interface BigWinnerService : CoreService {

    fun getCurGameStatus(): Int

    fun getLastGameStatus(): Int

    fun resetGameStatus()

    fun getSeatInfos(): Map<String, String>

    fun queryGameStatus()

    fun startGameMatching()

    fun cancelGameMatching(): Flowable<Boolean>

    /**
     * Null, or an empty per-seat list, makes GamePlayDelegate treat the results as not yet ready.
     */
    fun getWinnerResults(): BigWinnerResults?

    fun getWatchResults(): BigWinnerResults?

    // 开始盲看某一局的比赛
    fun startWatch()

    /**
     * 查询中奖名单
     */
    fun queryWinnerHistory(type: Int, start: Int, size: Int)

    // 查询中奖纪录
    fun queryWinnerRecord()

    // 查询实时数据
    fun queryLuckyLotteryRealTimeData()

    // 设置游戏结束标记
    fun setGameFinishedFlag()
}
