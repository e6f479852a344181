/*
 * Schedules curtain plays per level for one activity: each level has a priority queue of requests
 * and at most one recorded current play. requestPlay enqueues and calls tryPlay, which moves queue
 * work off the main thread and starts the head item only when its level is idle. Starting records
 * the play, runs prePlay, arms an optional timeout on the main thread and publishes the play
 * through getCurrentPlay. requestPlayEnd, the timeout or a failed check ends a play and calls
 * tryPlay again so the next item runs. While the lifecycle is stopped, a start first waits on a
 * timer.
 */
package com.yy.mobile.ui.curtain

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.taskexecutor.YYTaskExecutor
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.TimeUnit

class CurtainPlayMaster : ViewModel(), LifecycleObserver {

    /**
     * Written by lifecycle callbacks on the main thread and read from worker and io threads, hence
     * volatile.
     */
    @Volatile
    internal var isStop = false

    //已经开始播放的
    private val currentPlayData = MutableLiveData<CurtainPlayable>()
    fun getCurrentPlay() = currentPlayData

    // level ： status
    private val playStatusMap = ConcurrentHashMap<Int,CurtainPlayable>()

    // level ： play list
    private val levelQueueMap: MutableMap<Int, PriorityBlockingQueue<CurtainQueueItem>> = ConcurrentHashMap()

    /**
     * Holds startPlay subscriptions so onCleared can drop deliveries still pending.
     */
    private val compositeDisposable = CompositeDisposable()


    fun requestPlay(play: CurtainPlayable){
        MLog.info(TAG,"[Curtain Status] requestPlay# receive  request play info = " + play.name() +" of level is "+play.playOnLevelNumber())
        getPriorityBlockingQueueAndInsert(play.playOnLevelNumber(), CurtainQueueItem(play))
        tryPlay(play.playOnLevelNumber())
    }

    /**
     * Get-or-create under the map lock so two threads cannot install separate queues for one
     * level; 10 is only the initial capacity, and the queue grows without bound.
     */
    private fun getPriorityBlockingQueue(level: Int): PriorityBlockingQueue<CurtainQueueItem> {
        synchronized(levelQueueMap) {
            val queue = levelQueueMap[level]
            return if (queue == null) {
                val newQueue = PriorityBlockingQueue<CurtainQueueItem>(10)
                levelQueueMap[level] = newQueue
                newQueue
            } else {
                queue
            }
        }
    }

    /**
     * Same get-or-create, with the offer made inside the same lock.
     */
    private fun getPriorityBlockingQueueAndInsert(i: Int,queueItem: CurtainQueueItem):PriorityBlockingQueue<CurtainQueueItem> {
        synchronized(levelQueueMap){
            val queue = levelQueueMap[i]
            return if (queue == null) {
                val newQueue = PriorityBlockingQueue<CurtainQueueItem>(10)
                newQueue.offer(queueItem)
                MLog.info(TAG,"[Curtain Status] getPriorityBlockingQueueAndInsert# queue size is ${newQueue.size}")
                levelQueueMap[i] = newQueue
                newQueue
            } else{
                queue.offer(queueItem)
                MLog.info(TAG,"[Curtain Status] getPriorityBlockingQueueAndInsert# queue size is ${queue.size}")
                queue
            }
        }
    }

    //结束播放
    fun requestPlayEnd(b: CurtainPlayable){
        // Acts only when b equals the recorded current play for its level, so late or repeated end
        // calls do nothing. Otherwise it disposes the level's timeout, calls endPlay, clears the
        // status and tries the next queued item.
        MLog.info(TAG,"[Curtain Status] requestPlayEnd# receive end notify of play = ${b.name()}, level is ${b.playOnLevelNumber()}")
        //检查是自己的
        if (checkPlayStatusTarget(b)){
            //清除定时器
            val remove: Disposable? = timeoutDisposables.remove(b.playOnLevelNumber())
            if (remove != null){
                MLog.info(TAG,"timeOutDisposableMap# dispose of level = ${b.playOnLevelNumber()}")
                remove.dispose()
            }
            //自己的关掉
            b.endPlay()
            //清除状态
            removePlayStatus(b.playOnLevelNumber())
            //尝试播放下一个
            tryPlay(b.playOnLevelNumber())
        }
    }



    private fun removePlayStatus(level: Int){
        synchronized(playStatusMap){
            playStatusMap.remove(level)
        }
    }
    private fun containsPlayStatus(level: Int): Boolean {
        synchronized(playStatusMap){
            return playStatusMap.containsKey(level)
        }
    }
    private fun checkPlayStatusTarget(b: CurtainPlayable): Boolean {
        synchronized(playStatusMap){
            val get = playStatusMap[b.playOnLevelNumber()]
            return get != null && get == b
        }
    }
    private fun getPlayStatusTarget(i: Int): CurtainPlayable? {
        synchronized(playStatusMap){
            return playStatusMap[i]
        }
    }
    private fun updatePlayStatus(i: Int, b: CurtainPlayable) {
        synchronized(playStatusMap){
            playStatusMap[i] = b
        }
    }

    // 尝试去开启播放
    internal fun tryPlay(level: Int){
        // On the main thread the work is handed to YYTaskExecutor; from any other thread
        // realTryPlay runs inline.
        if (Looper.getMainLooper() == Looper.myLooper()){
            YYTaskExecutor.execute(Runnable { realTryPlay(level) })
        }else{
            realTryPlay(level)
        }
    }

    /**
     * Locks the level's queue so concurrent calls cannot both poll it. The head stays queued while
     * its level has a current play or a pending invisible wait. Otherwise it is polled: a play
     * that cannot play is ended and the next tried; while stopped, a timer of invisibleAwaitTime
     * seconds decides later; otherwise it starts at once.
     */
    private fun realTryPlay(level: Int){
        MLog.info(TAG,"[Curtain Status] realTryPlay# level is $level")
        val priorityBlockingQueue = getPriorityBlockingQueue(level)
        synchronized(priorityBlockingQueue){
            MLog.info(TAG,"tryPlay# be call, start check")
            val getCurtain = priorityBlockingQueue.peek()?.curtain
            getCurtain?.let {
                //如果队列中播放的是当前的，那么先不开
                if (containsPlayStatus(it.playOnLevelNumber())){
                    MLog.info(TAG,"[Curtain Status] realTryPlay# play level=${getCurtain.playOnLevelNumber()} is plaing")
                } else if(invisibleDisposables.containsKey(it.playOnLevelNumber())){
                    MLog.info(TAG,"tryPlay# play=${getCurtain.name()} has checking about invisible")
                }else{ //否则可以播放
                    val curtain = priorityBlockingQueue.poll().curtain
                    // The curtain getter can return null; the polled item is then simply dropped.
                    if (curtain == null){
                        MLog.info(TAG,"tryPlay# poll getCurtain  is null")
                        return
                    }

                    MLog.info(TAG,"tryPlay# play=${curtain.name()}, isStop: $isStop, isCanPlay: ${curtain.canPlay()}")
                    //检查是否可以播放
                    if (!curtain.canPlay()){
                        curtain.endPlayWithCanNotPlay()
                        // From a worker thread this runs inline and takes the same queue lock
                        // again, which Java monitors allow, walking on until a playable item or an
                        // empty queue.
                        tryPlay(curtain.playOnLevelNumber())
                        return
                    }

                    // 检查是否在前台
                    if (isStop){
                        val timerDisposable = Single.timer(curtain.invisibleAwaitTime().toLong(), TimeUnit.SECONDS, Schedulers.io())
                                .subscribe(InvisibleWaitConsumer(curtain,priorityBlockingQueue,this),
                                        InvisibleWaitErrorConsumer(curtain,priorityBlockingQueue,this))
                        // One wait per level; while its key is present realTryPlay leaves the
                        // level's queue alone, until InvisibleWaitConsumer removes it.
                        invisibleDisposables[curtain.playOnLevelNumber()] = timerDisposable
                    } else {
                        startPlay(curtain)
                    }
                }
            } ?:MLog.info(TAG,"tryPlay# peek getCurtain is null")
        }
    }

    /**
     * The status is recorded before prePlay so a concurrent realTryPlay already sees the level
     * busy; the timeout setup and publishing run on the main thread.
     */
    internal fun startPlay(hiu: CurtainPlayable){
        MLog.info(TAG,"tryPlay# prePlay play=${hiu.name()}")
        updatePlayStatus(hiu.playOnLevelNumber(),hiu)
        hiu.prePlay()
        compositeDisposable.add(Single.just(hiu)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        object : Consumer<CurtainPlayable>{
                            override fun accept(b: CurtainPlayable) {
                                //超时处理
                                if (!(hiu.maxPlayTime() == -1)){
                                    val timeDisposable = Single.timer(hiu.maxPlayTime().toLong(), TimeUnit.SECONDS, Schedulers.io())
                                            .subscribe(object : Consumer<Long> {
                                                override fun accept(l: Long) {
                                                    MLog.info(TAG,"timeOutCheck# call, play = ${hiu.name()}")
                                                    // Removing its own entry first keeps requestPlayEnd
                                                    // from disposing this timer while it fires; both
                                                    // endPlayWithPlayDurationOfTimeOut and endPlay then
                                                    // run.
                                                    timeoutDisposables.remove(hiu.playOnLevelNumber())
                                                    hiu.endPlayWithPlayDurationOfTimeOut()
                                                    requestPlayEnd(hiu)
                                                }
                                            },
                                                    TimeoutErrorLogger)
                                    timeoutDisposables[hiu.playOnLevelNumber()] = timeDisposable
                                }
                                getCurrentPlay().value = hiu
                            }
                        },
                        object:Consumer<Throwable>{
                            override fun accept(e: Throwable) {
                                MLog.error(TAG,"tryPlay# error play=${hiu.name()}",e)
                                hiu.endPlayWithError()
                                tryPlay(hiu.playOnLevelNumber())
                            }
                        }
                ))
    }

    /**
     * ON_START and ON_STOP drive isStop; the events come from whichever lifecycle registered this
     * observer, the CurtainComponent's in the code here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(){
        MLog.info(TAG,"onStart")
        isStop = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(){
        MLog.info(TAG,"onResume")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(){
        MLog.info(TAG,"onPause")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(){
        MLog.info(TAG,"onStop")
        isStop = true
    }

    /**
     * Timeout timer per level, set in startPlay and removed on timeout or in requestPlayEnd.
     */
    private val timeoutDisposables: MutableMap<Int, Disposable> = ConcurrentHashMap()

    internal val invisibleDisposables: MutableMap<Int, Disposable> = ConcurrentHashMap()

    /**
     * After the wait, a still-stopped lifecycle ends the play as invisible and tries the level's
     * next item; if the lifecycle started meanwhile, the play starts now.
     */
    private class InvisibleWaitConsumer(private val curtain: CurtainPlayable, private val queue: PriorityBlockingQueue<CurtainQueueItem>, private val master: CurtainPlayMaster): Consumer<Long>{
        override fun accept(l: Long) {
            master.invisibleDisposables.remove(curtain.playOnLevelNumber())
            if (master.isStop){
                curtain.endPlayWithInvisible()
                master.tryPlay(curtain.playOnLevelNumber())
            }else {
                master.startPlay(curtain)
            }
        }
    }
    /**
     * A failed wait timer ends the play with an error and tries the level's next item.
     */
    private class InvisibleWaitErrorConsumer(private val curtain: CurtainPlayable, private val queue: PriorityBlockingQueue<CurtainQueueItem>, private val master: CurtainPlayMaster): Consumer<Throwable>{
        override fun accept(e: Throwable) {
            MLog.error(TAG,"tryPlay# timer",e)
            curtain.endPlayWithError()
            master.tryPlay(curtain.playOnLevelNumber())
        }
    }

    object TimeoutErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            MLog.error(TAG,"timeOutCheck#",e)
        }
    }

    /**
     * Runs when the activity's ViewModel store is cleared: drops queued and current state and
     * disposes every pending timer so none fires afterwards.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
        levelQueueMap.clear()
        playStatusMap.clear()
        isStop = false
        timeoutDisposables.forEach {
            it.value.dispose()
        }
        timeoutDisposables.clear()
        invisibleDisposables.forEach {
            it.value.dispose()
        }
        invisibleDisposables.clear()
    }

    companion object {
        const val TAG = "CurtainPlay"

        @JvmStatic
        fun get(activity: FragmentActivity?): CurtainPlayMaster? {
            return activity?.let {
                ViewModelProviders.of(it).get(CurtainPlayMaster::class.java)
            }
        }
    }
}
