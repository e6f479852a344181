/*
 * Counts ticks on an RxJava interval that can be paused and resumed, and reports to one listener
 * the total ticks elapsed across all runs. setMaxTime and setOnTickListener only take effect in
 * the Prepared state and must come before start. pause disposes the interval and folds the ticks
 * of that run into timeOffset and remainingTime, so the next start continues the count. A
 * generation counter makes ticks and completion from a disposed subscription ignore themselves. A
 * call made in a state it does not accept is logged, and it disposes the current interval instead
 * of running.
 */
package com.teldafen.mobile.heytap.tips

import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * 一个可以暂停的计时器.
 */
class PausableTimer {

    private var onTick: (Long) -> Unit = {}

    private var disposable: Disposable? = null
    private var state = State.Prepared
    private var maxTimeRecord = 0L
    private var remainingTime = 0L
    private var period = 1L
    private var unit = TimeUnit.SECONDS

    private var currentTime = 0L
    private var timeOffset = 0L
    private var generation = 0

    val isResumed
        get() = state == State.Resumed
    val isPaused
        get() = state == State.Paused

    fun setMaxTime(maxTime: Long, period: Long = 1L, unit: TimeUnit = TimeUnit.SECONDS) =
        checkState("setMaxTime", State.Prepared) {
            this.maxTimeRecord = maxTime
            this.remainingTime = maxTime
            this.period = period
            this.unit = unit
        }

    fun setOnTickListener(onTick: (Long) -> Unit) = checkState("setOnTickListener", State.Prepared) { this.onTick = onTick }

    fun start() = checkState("start", State.Prepared, State.Paused, State.Finished) {
        MLog.info(TAG, "start")
        // Starting again after finishing restores remainingTime from maxTimeRecord and clears the
        // offsets, so the count begins from 1.
        if (state == State.Finished) reset()
        state = State.Resumed
        // Raising the generation before subscribing makes every callback from an earlier
        // subscription fail its gen check.
        val gen = ++generation
        disposable = Observable.interval(period, unit)
            .take(remainingTime)
            .map { it.plus(1) }
            .subscribeOn(Schedulers.computation())
            .doOnComplete { synchronized(this) { if (gen == generation) state = State.Finished } }
            .subscribe({
                synchronized(this) {
                    if (gen == generation && state == State.Resumed) {
                        // currentTime counts ticks within this run only; with timeOffset 3 from
                        // earlier runs, the first tick of this run reports 4.
                        currentTime = it
                        onTick(it + timeOffset)
                    }
                }
            }, RxUtils.errorConsumer(TAG))
    }

    fun pause() = checkState("pause", State.Resumed) {
        MLog.info(TAG, "pause")
        state = State.Paused
        disposable?.dispose()
        // Example: maxTime 10 paused after 3 ticks gives offset 3 and remainingTime 7, so the next
        // start takes only 7 more ticks.
        timeOffset += currentTime
        remainingTime -= currentTime
        currentTime = 0
    }

    fun stop() {
        // Finished lets a later start reset and run the full maxTime again.
        state = State.Finished
        disposable?.dispose()
    }

    private fun checkState(
        funcName: String,
        vararg states: State,
        onCheck: () -> Unit
    ) {
        synchronized(this) {
            if (state !in states) {
                disposable?.dispose()
                MLog.error(TAG, "$funcName: The state is expected to be ${states.map { it.name }}, but current state is ${state.name}.")
            } else {
                onCheck()
            }
        }
    }

    private fun reset() {
        remainingTime = maxTimeRecord
        currentTime = 0
        timeOffset = 0
    }

    private enum class State {
        Prepared, Resumed, Paused, Finished
    }

    companion object {
        private const val TAG = "PausableTimer"
    }
}
