/*
 * Decides whether the user task entry is shown and which state it takes, and pushes both to the
 * view. On creation it subscribes to entry info and pause animation events on the main thread and
 * queries the task if a channel is already joined; login and channel join events repeat the query.
 * A query that allows the box fetches entry info before showing it, and each successful query
 * posts a sticky VisibilityHolder, which onDestroy removes along with all subscriptions.
 */
package com.teldafen.mobile.heytap.usertask

import android.content.Context
import android.os.Bundle
import com.teldafen.mobile.heytap.api.EntryInfo
import com.teldafen.mobile.heytap.api.EntryState
import com.teldafen.mobile.heytap.api.PauseAnimationEvent
import com.teldafen.mobile.heytap.usertask.state.CloseState
import com.teldafen.mobile.heytap.usertask.state.EmptyState
import com.teldafen.mobile.heytap.usertask.state.OpenState
import com.teldafen.mobile.heytap.usertask.state.TaskListState
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.EventBus
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.main.events.UserIdEvent
import com.yy.mobile.plugin.main.events.VisibilityHolder
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.channel.ChannelState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class UserTaskPresenter : MvpPresenter<UserTaskEntryView>(), EventCompat {

    private var eventBinder: EventBinder<UserTaskPresenter>? = null


    /**
     * Holds the bus subscriptions and every query, so clearing it in onDestroy stops their
     * callbacks.
     */
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * Built on first use by a query or a dialog request.
     */
    private val mModule : UserTaskModule by lazy {
        UserTaskModule()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Login and channel events are bound before the in-channel check below, so a join that
        // completes later still triggers a query.
        onEventBind()

        MLog.debug(TAG, "onCreate")
        // 接收入口信息
        mCompositeDisposable.add(EventBus.getDefault().register(EntryInfo::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                MLog.info(TAG, "receive state = $it")
                setTaskEntry(it)
            }, RxUtils.errorConsumer(TAG)))
        // 暂停当前动画
        mCompositeDisposable.add(EventBus.getDefault().register(PauseAnimationEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                getView()?.pauseAnimation(it)
            }, PauseAnimationErrorHandler.PAUSE_ERROR_HANDLER))

        // 只要进频道就查用户任务
        val channelInfo = CoreManagerBase.getChannelLinkCore().currentChannelInfo
        // Covers a channel joined before this presenter existed; it needs both the In_Channel
        // state and non-null channel info.
        if (CoreManagerBase.getChannelLinkCore().channelState === ChannelState.In_Channel
            && channelInfo != null
        ) {
            queryUserTask()
        }
    }

    /**
     * Each call adds its own subscription, so queries from onCreate, login and channel join can
     * overlap, and each result updates the view separately.
     */
    private fun queryUserTask() {
        mCompositeDisposable.add(
            mModule.queryUserTask()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe({ task ->
                    val show = task.displayUserBox == 1
                    MLog.info(TAG, "queryUserTask show=$show")

                    if (show) {
                        // The entry is made visible whether the info fetch succeeds or fails; only
                        // success also sets its state.
                        mCompositeDisposable.add(mModule.getTaskEntryInfo()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ info ->
                                MLog.info(TAG, "getTaskEntryInfo $info")
                                getView()?.showEntry(show)
                                setTaskEntry(info)
                            }, { e ->
                                getView()?.showEntry(show)
                                MLog.error(TAG, "getTaskEntryInfo error ${e.message}")
                            })
                        )
                    } else {
                        getView()?.showEntry(show)
                    }

                    // Posted sticky as soon as the query succeeds, before the entry info arrives,
                    // so later subscribers still get the latest visibility.
                    EventBus.getDefault().postStick(VisibilityHolder(show))
                }, QueryUserTaskErrorHandler.QUERY_ERROR_HANDLER)
        )
    }

    private fun setTaskEntry(info: EntryInfo) {
        // CLOSE and both task list states receive the whole info, OPEN and EMPTY only its id; any
        // other state leaves the view unchanged.
        when (info.state) {
            EntryState.CLOSE -> {
                getView()?.setState(CloseState(info))
            }
            EntryState.OPEN -> {
                getView()?.setState(OpenState(info.id))
            }
            EntryState.EMPTY -> {
                getView()?.setState(EmptyState(info.id))
            }
            EntryState.TASK_LIST, EntryState.TASK_LIST_WITH_DOT -> {
                getView()?.setState(TaskListState(info))
            }
            else -> {
            }
        }
    }

    @BusEvent(sync = true)
    fun onLoginSucceed(event: UserIdEvent?) {
        MLog.info(TAG, "onLoginSucceed")
        // Queries again after login; the event's contents are not read.
        queryUserTask()
    }

    @BusEvent(sync = true)
    fun onJoinChannelSuccess(event: ChannelInfoLoadEvent?) {
        MLog.info(TAG, "onJoinChannelSuccess")
        queryUserTask()
    }

    override fun onDestroy() {
        super.onDestroy()
        MLog.debug(TAG, "onDestroy")
        onEventUnBind()
        // Removing the sticky holder keeps later subscribers from receiving this presenter's last
        // visibility.
        EventBus.getDefault().removeSticky(VisibilityHolder::class.java)
        // clear disposes every subscription but leaves the container usable.
        mCompositeDisposable.clear()
    }


    fun showMyTaskDialog(context: Context, id: String, state: EntryState, currentSec: Int) {
        MLog.info(TAG, "showMyTaskDialog $id $state $currentSec")
        // Passes the arguments unchanged to the module.
        mModule.showMyTaskDialog(context, id, state, currentSec)
    }

    override fun onEventBind() {
        // One binder is reused, and its bindEvent returns early while already bound, so a repeated
        // bind adds no second subscription.
        if(null == eventBinder){
            eventBinder = `UserTaskPresenter$$EventBinder`()
        }
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
    }

    companion object {
        private const val TAG = "UserTaskPresenter"
    }
}
